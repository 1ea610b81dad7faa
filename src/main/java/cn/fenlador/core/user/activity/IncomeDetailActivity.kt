/*
 * Shows income records of one kind, starlight or diamond, chosen by detailType, which ARouter
 * injects from the route extras. Three tabs (all, income, expense) are bound to a pager holding
 * three IncomeDetailFragment pages, each built with the same detailType.
 */
package cn.fenlador.core.user.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.core.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_income_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/income/detail")
class IncomeDetailActivity : BaseActivity() {
    companion object {
        const val charm_detail = "1"// 星光明细
        const val diamond_detail = "2"// 钻石明细
        @JvmStatic
        fun start(context: Context, detailType: String) {
            ARouter.getInstance()
                .build("/income/detail")
                .withString("detailType", detailType)
                .navigation(context)
        }
    }

    //明细类型 2：钻石明细 1：星光明细
    @Autowired
    @JvmField
    var detailType: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_income_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so detailType already holds the routed value
        // during the base class's creation steps.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(if (TextUtils.equals(diamond_detail, detailType)) "钻石明细" else "星光明细")
            .showNavIcon()
    }

    override fun initView() {
        // Tab order must match the fragment order below, since tabs and pages are paired by index.
        val tabList = mutableListOf<String>("全部", "收入", "支出")

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = UnderlineNavigatorAdapter(
            tabList,
            vp_detail
        )
        tab_layout.navigator = commonNavigator

        // The first page gets no second argument, and the next two get "1" and "2", lining up with
        // the all, income and expense tabs. A null detailType is passed as "".
        vp_detail.adapter = BaseFragmentStatePagerAdapter(
            supportFragmentManager, mutableListOf(
                IncomeDetailFragment.newInstance(detailType ?: ""),
                IncomeDetailFragment.newInstance(detailType ?: "", "1"),
                IncomeDetailFragment.newInstance(detailType ?: "", "2")
            )
        )
        // Links the indicator to the pager, so swipes move the underline and tab taps change the
        // page.
        ViewPagerHelper.bind(tab_layout, vp_detail)
    }

}
