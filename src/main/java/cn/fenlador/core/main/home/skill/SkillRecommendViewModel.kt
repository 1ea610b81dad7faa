/*
 * Loads the home page data for the key home_god and flattens its groups into one list of HomeItem
 * rows. The list goes to resultLiveData as Success or Error for the fragment to render. Each call
 * subscribes anew through register, and each known DataType maps to its own row kind.
 */
package cn.fenlador.core.main.home.skill

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResultState
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.main.home.data.BannerItem2
import cn.fenlador.core.main.home.data.HomeItem
import cn.fenlador.core.main.home.data.RecommendGroupItem
import cn.fenlador.core.main.home.data.RecommendItem
import cn.fenlador.core.main.home.data.SkillItem
import cn.fenlador.core.main.home.data.TitleItem
import cn.fenlador.core.main.recommend.data.SkillUserModel

class SkillRecommendViewModel(application: Application) : RxViewModel(application) {
    /**
     * Only Success and Error are posted here, and nothing in this class posts Loading.
     */
    val resultLiveData: MutableLiveData<ResultState<List<HomeItem>>> = MutableLiveData()

    fun loadSkillRecommendations() {
        register(HomeApi.getHomePageData("home_god").subscribeWith(object :
            ApiSubscriber<List<RecommendItem>>() {

            override fun onSuccess(data: List<RecommendItem>?) {
                // Null or empty data returns without posting, so observers receive no new state
                // for that load.
                if (data.isNullOrEmpty()) {
                    return
                }

                val totalList = mutableListOf<HomeItem>()
                for (item in data) {
                    // Items with no DataType are skipped, and a DataType outside the three cases
                    // below adds no row.
                    val dataType = item.DataType ?: continue
                    when (dataType) {
                        "SKILL_LIST" -> {
                            val skillItem = SkillItem()
                            skillItem.skills = item.categoryList()
                            totalList.add(skillItem)
                        }
                        "BANNER_LIST" -> {
                            val banner2Item = BannerItem2()
                            banner2Item.banners = item.bannerList()
                            totalList.add(banner2Item)
                        }
                        "SKILL_SKU_LIST" -> {
                            // A SKU group becomes a title row plus one RecommendGroupItem per SKU, so
                            // three SKUs give four rows. The title is added even when dataList is
                            // null.
                            val titleItem = TitleItem()
                            // A null GroupName becomes an empty title, and GroupIcon is passed as
                            // it is.
                            titleItem.setTitleAndSubtitle(item.GroupName ?: "", item.GroupIcon)
                            totalList.add(titleItem)
                            val dataList = item.DataList
                            if (dataList != null) {
                                for (sku in dataList) {
                                    val groupItem = RecommendGroupItem()
                                    // Each SKU is wrapped in its own SkillUserModel, the section
                                    // the fragment reads for schemeLink and skillAudioUrl.
                                    groupItem.section = SkillUserModel(sku)
                                    totalList.add(groupItem)
                                }
                            }
                        }
                    }
                }
                // Success is posted even if every item was skipped, which gives an empty list.
                resultLiveData.value = ResultState.Success(totalList)
            }

            override fun onFailure(e: Throwable?) {
                // A null throwable is replaced by a plain Exception, so Error always carries one.
                resultLiveData.value = ResultState.Error(e ?: Exception())
            }
        }))
    }
}
