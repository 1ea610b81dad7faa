/*
 * Lets the user pick one of their skills and hands it back to the calling screen as the activity
 * result. Accounts for which hasApplyGod is true load their skill list from TimelineApi, while
 * others get only the fixed first entry with id "-1". A tap on the first entry or on an open skill
 * finishes with RESULT_OK and the chosen UserSkillModel under KEY_SELECT_SKILL; a tap on any other
 * entry shows a toast and leaves the screen open.
 */
package com.fenlador.timeline.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlador.timeline.R
import com.fenlador.timeline.data.UserSkillModel
import com.fenlador.timeline.data.api.TimelineApi
import kotlinx.android.synthetic.main.activity_related_skill.*

@Route(path = "/related/skill")
class RelatedSkillActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_related_skill

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("关联技能")
            .showNavIcon()
    }

    override fun initView() {
        if (isGodAccount()) {
            val disposable =
                TimelineApi.fetchMySkillList().subscribeWith(object :
                    ApiSubscriber<List<UserSkillModel>>() {


                    // Only success is handled here, so the list is built from fetched skills on
                    // success alone.
                    override fun onSuccess(t: List<UserSkillModel>?) {
                        updateSkill(t)
                    }
                })
            register(disposable)
        } else {
            updateSkill(null)
        }
    }

    private fun isGodAccount(): Boolean {
        return LoginUserManager.getInstance().userInfo?.hasApplyGod() == true
    }

    // The list always starts with the placeholder, so index 0 is never a fetched skill, and of the
    // fetched skills only those passing canShow are added.
    private fun updateSkill(list: List<UserSkillModel>?) {
        val model = UserSkillModel()
        model.SkillName = "不选择"
        model.SkillId = "-1"
        val dataList = ArrayList<UserSkillModel>()
        dataList.add(model)
        if (list != null) {
            for (skill in list) {
                if (skill.canShow()) {
                    dataList.add(skill)
                }
            }
        }

        val adapter = UserSKillAdapter(dataList)
        adapter.setOnItemClickListener { ad, view, index ->
            val skillModel = ad.data[index] as UserSkillModel
            // Index 0 skips the isOpen check and returns the placeholder with SkillId "-1".
            if (index == 0 || skillModel.isOpen()) {
                val data = Intent()
                data.putExtra("KEY_SELECT_SKILL", skillModel)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                ToastUtil.show("当前技能未开启接单")
            }
        }
        rv_skill.adapter = adapter
        val dimension = ResourceUtils.getDimension(R.dimen.dp_half)
        // Adds a dp_half gap below every row, the last one included.
        rv_skill.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = dimension
            }
        })
    }
}
