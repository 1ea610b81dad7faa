/*
 * Holds the query state for one skill's SKU list and loads pages and level options through
 * HomeApi. Each filter setter ignores an unchanged value and otherwise calls refresh, which clears
 * anchorId and reloads. loadMore keeps anchorId, so its request carries the value from the last
 * response. isRefresh records which kind of load ran last, and the fragment reads it to decide
 * whether to replace or append.
 */
package cn.fenlador.core.skill.sku

import android.app.Application
import android.text.TextUtils
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.home.HomeApi
import cn.fenlador.core.entity.home.HomeSkillSkuModel
import cn.fenlador.core.entity.home.SkillListData

class SkillSkuViewModel(application: Application) : RxViewModel(application) {

    /**
     * Starts true so the first loadSkuList result is treated as a refresh.
     */
    private var isRefresh: Boolean = true
    /**
     * Sent with each page request and replaced by the anchorId of each response, or by an empty
     * string when the response or its anchorId is null.
     */
    private var anchorId: String = ""
    var skillId: String = ""
    var sortType = "1"
        set(value) {
            if (TextUtils.equals(value, field)) return
            field = value
            refresh()
        }
    var genderType = ""
        set(value) {
            if (TextUtils.equals(value, field)) return
            field = value
            refresh()
        }

    var filterType = ""
        set(value) {
            if (TextUtils.equals(value, field)) return
            field = value
            refresh()
        }
    var levelType = ""
        set(value) {
            if (TextUtils.equals(value, field)) return
            field = value
            refresh()
        }

    val skuListLiveData = SingleLiveData<List<HomeSkillSkuModel>>()
    val filterItems = mutableListOf<SkillFilterItem>()

    val isDefaultFilter: Boolean
        get() = "1" == filterType

    val isRefreshing: Boolean
        get() = isRefresh

    fun loadSkillLevels() {
        HomeApi.getSkillLevelList(skillId)
            .subscribeWith(object : ApiSubscriber<List<String>>() {
                override fun onSuccess(data: List<String>?) {
                    // A null result leaves filterItems untouched. Otherwise the list is rebuilt
                    // with a leading entry marked true, followed by one entry per returned name.
                    data?.let {
                        filterItems.clear()
                        filterItems.add(SkillFilterItem("不限段位", true))
                        it.forEach { name -> filterItems.add(SkillFilterItem(name)) }
                    }
                }
            }).also { register(it) }
    }

    fun loadSkuList() {
        HomeApi.getSkillSkuList(
            anchorId,
            skillId,
            sortType,
            levelType,
            genderType,
            filterType
        ).subscribeWith(object : ApiSubscriber<SkillListData>() {
            override fun onSuccess(data: SkillListData?) {
                anchorId = data?.anchorId ?: ""
                skuListLiveData.postValue(data?.dataList)
            }
        }).also { register(it) }
    }

    fun loadMore() {
        isRefresh = false
        loadSkuList()
    }

    fun refresh() {
        isRefresh = true
        anchorId = ""
        loadSkuList()
    }
}
