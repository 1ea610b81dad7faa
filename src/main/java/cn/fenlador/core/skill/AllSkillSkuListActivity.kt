/*
 * Shows skill categories as a tab strip over a ViewPager, with one SkillSkuListFragment per
 * category, after loading the categories from HomeApi.getRecommendSkillList in initView. The
 * routed skillId is injected before super.onCreate. Once the categories arrive and the pager is
 * built, the page whose category SkillId matches it is selected. Titles, fragments and categories
 * are built in the same order, so index i in each refers to the same category.
 */
package cn.fenlador.core.skill

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import cn.fenlador.baselib.baseui.VBBaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SimpleScalePagerTitleView
import cn.fenlador.core.R
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.databinding.ActivityAllSkillSkuListBinding
import cn.fenlador.core.main.recommend.data.SkillCategory
import cn.fenlador.core.skill.sku.SkillSkuListFragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 显示所有技能
 */
@Route(path = "/skill/skulist")
class AllSkillSkuListActivity : VBBaseActivity<ActivityAllSkillSkuListBinding>() {

    /**
     * Filled from the "skillId" extra by the generated injector; when it is empty, the pager stays
     * on its first page.
     */
    @kotlin.jvm.JvmField
    @Autowired(name = "skillId")
    var mSkillId: String = ""

    /**
     * fragments[i] is built from categories[i], and both are filled only in bindCategories.
     */
    private val fragments = ArrayList<Fragment>()
    private val categories = ArrayList<SkillCategory>()

    override fun createViewBinding(inflater: LayoutInflater): ActivityAllSkillSkuListBinding {
        return ActivityAllSkillSkuListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar() {
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun initView() {
        register(
            HomeApi.getRecommendSkillList()
                .subscribeWith(object : ApiSubscriber<List<SkillCategory>>() {
                    override fun onSuccess(data: List<SkillCategory>?) {
                        bindCategories(data)
                    }
                })
        )
    }

    private fun bindCategories(skills: List<SkillCategory>?) {
        // A null or empty response leaves the tab strip and the pager without adapters.
        if (skills.isNullOrEmpty()) return

        categories.addAll(skills)

        val titles = ArrayList<String>()
        for (category in categories) {
            // A missing name becomes an empty title, so title positions stay aligned with
            // categories.
            titles.add(category.SkillName ?: "")
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimpleScalePagerTitleView(context)
                // Only the first title gets the left baseline.
                if (index == 0) {
                    titleView.setLeftBaseline()
                }
                titleView.normalColor = ResourceUtils.getColor(R.color.color_9B9B9B)
                titleView.selectedColor = ResourceUtils.getColor(R.color.color_222222)
                titleView.text = titles[index]
                titleView.textSize = 16f
                titleView.setScaleRate(0.875f)
                titleView.typeface = Typeface.DEFAULT_BOLD
                // Tapping a title moves the pager to the same index.
                titleView.setOnClickListener { binding.vpSkillList.currentItem = index }
                return titleView
            }

            // Returning null means no indicator is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        binding.tabLayout.navigator = commonNavigator

        for (category in categories) {
            // A missing SkillId is passed as "" to the fragment.
            fragments.add(SkillSkuListFragment.newInstance(category.SkillId ?: ""))
        }

        binding.vpSkillList.adapter = BaseFragmentStatePagerAdapter(supportFragmentManager, fragments)
        // The offscreen limit is min(size, 3): for example 2 categories give 2 and 5 categories
        // give 3.
        if (categories.size >= 3) {
            binding.vpSkillList.offscreenPageLimit = 3
        } else {
            binding.vpSkillList.offscreenPageLimit = categories.size
        }
        // Binds after the pager adapter is set, so the tab strip follows pager scrolling and page
        // changes.
        ViewPagerHelper.bind(binding.tabLayout, binding.vpSkillList)

        // Runs after the adapter is attached, because setting currentItem needs the pages to
        // exist.
        scrollToSkill(mSkillId)
    }

    /**
     * A linear search where the first matching SkillId wins; an empty id or no match leaves the
     * current page unchanged.
     */
    private fun scrollToSkill(skillId: String?) {
        if (skillId.isNullOrEmpty()) return
        val size = categories.size
        for (i in 0 until size) {
            if (categories[i].SkillId == skillId) {
                binding.vpSkillList.currentItem = i
                return
            }
        }
    }
}
