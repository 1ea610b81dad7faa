/*
 * Shows the skill category groups returned by HomeApi.getAllSkillList. initView sets up the list,
 * inflates an empty view and attaches a group adapter over mDataSource. initData subscribes to the
 * request and either hands the groups to that adapter or shows the empty view. The subscription is
 * passed to register, which ties it to the base activity.
 */
package cn.fenlador.core.skill.allcategory

import android.view.LayoutInflater
import android.view.View

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.home.AllSkillCategoryModel

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.activity_home_all_skill_category.*

@Route(path = "/skill/all")
class AllSkillCategoryActivity: BaseActivity() {

    var mAdapter: AllSkillCategoryGroupAdapter? = null
    var mDataSource: List<AllSkillCategoryModel> = mutableListOf()
    var viewEmpty: View? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_home_all_skill_category
    }

    override fun initData() {
        register(HomeApi.getAllSkillList().subscribeWith(object : ApiSubscriber<List<AllSkillCategoryModel>>() {
            override fun onSuccess(result: List<AllSkillCategoryModel>?) {
                super.onSuccess(result)

                // A null or empty result takes the empty-view branch. Because of the safe calls,
                // nothing is shown if initAdapter has not yet created mAdapter.
                if (!result.isNullOrEmpty()){
                    mAdapter?.setNewData(result)
                    // After setNewData, mDataSource is pointed at the adapter's own data list.
                    this@AllSkillCategoryActivity.mDataSource = mAdapter?.data as List<AllSkillCategoryModel>
                }else{
                    mAdapter?.setEmptyView(viewEmpty)
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        }))
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle("全部服务").showNavIcon()
    }

    override fun initView() {
        ViewUtil.initRecyclerViewNoDivider(rvAllSkillCategory)
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null)

        initAdapter()
    }

    fun initAdapter(){
        mAdapter = AllSkillCategoryGroupAdapter(mDataSource)
        rvAllSkillCategory?.adapter = mAdapter
    }
}
