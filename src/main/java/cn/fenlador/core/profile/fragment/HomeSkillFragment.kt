/*
 * Lists the skills of the user shown on the home page and lets the viewer open a skill or start an
 * order for it. The list is fed by userInfoLiveData on the activity-scoped UserHomePageViewModel,
 * so it changes whenever that user info is replaced. A row tap routes to "/skill/detail" with the
 * skill id, while the row's make-order button opens CreateOrderActivity with the user and skill
 * ids.
 */
package cn.fenlador.core.profile.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.core.R
import cn.fenlador.core.order.activity.CreateOrderActivity
import cn.fenlador.core.profile.adapter.UserInfoSkillAdapter
import cn.fenlador.core.profile.home.UserHomePageViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.R.color
import com.fenlador.timeline.R.dimen
import android.view.LayoutInflater
import kotlinx.android.synthetic.main.fragment_home_skill.*

class HomeSkillFragment: BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_skill
    }

    private lateinit var mSkillAdapter: UserInfoSkillAdapter

    private lateinit var mViewModel: UserHomePageViewModel
    override fun initView() {

        // Scoping the ViewModel to the activity shares one instance, and its user info, with other
        // fragments of the same activity.
        mViewModel = ViewModelProvider(requireActivity()).get(UserHomePageViewModel::class.java)

        // The observer uses the lateinit mSkillAdapter, so setupSkillList must have run before the
        // first value is delivered. A null value is ignored and leaves the current list in place.
        mViewModel.userInfoLiveData.observe(this, Observer {
            if (it == null) return@Observer
            mSkillAdapter.setNewData(it.UserSkillList)

            showEmptyView()
        })

        setupSkillList()
    }


    private fun setupSkillList() {
        mSkillAdapter =
                UserInfoSkillAdapter(null)
        rv_skill.adapter = mSkillAdapter
        rv_skill.addItemDecoration(
                BottomDividerItemDecoration(
                        ResourceUtils.getDimension(dimen.dp_half),
                        ResourceUtils.getColor(color.divider_color),
                        ResourceUtils.getDimension(dimen.dp_12)
                )
        )

        mSkillAdapter.setOnItemClickListener { _, _, position ->
            val item = mSkillAdapter.data[position]
            ARouter.getInstance().build("/skill/detail")
                    .withString("userSkillId", item.UserSkillId)
                    .navigation(activity)
        }
        mSkillAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as MTUserInfo.UserInfoSkillModel
            when (view.id) {
                R.id.btn_make_order -> {
                    CreateOrderActivity.start(context, item.UserId, item.UserSkillId)
                }
            }
        }
    }


    private fun showEmptyView() {
        // A fresh empty view is inflated on every update, and the adapter shows it only when the
        // skill list is empty.
        val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_empty_no_skill, null)
        mSkillAdapter.setEmptyView(emptyView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
