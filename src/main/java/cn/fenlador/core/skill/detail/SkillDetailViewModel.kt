/*
 * Loads one skill's detail and its paged rating list through UserApi, and follows or unfollows the
 * skill's owner through RelationApi. Each result is published on its own LiveData. Every request
 * is passed to register, and the ApiSubscriber callbacks write the results into the LiveData. Both
 * loads send skillIdValue, so skillId should be set before loadDetail or loadRateList. The follow
 * calls take the owner id from the loaded detail, so they pass null unless loadDetail has already
 * succeeded.
 */
package cn.fenlador.core.skill.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.relation.RelationApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.order.OrderRateModel
import cn.fenlador.core.entity.user.UserSkillDetailModel

class SkillDetailViewModel(application: Application): RxViewModel(application){

    val detailLiveData: MutableLiveData<UserSkillDetailModel> = MutableLiveData()

    val rateListLiveData: MutableLiveData<List<OrderRateModel>?> = MutableLiveData()

    val followLiveData : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Page index sent with the next rate-list request; it only moves forward after a full page
     * arrives.
     */
    private var page = 0
    /**
     * Becomes false once a response holds fewer than 20 rates or is null, so callers can stop
     * asking for more pages.
     */
    var hasMore = true

    // Raw value as set; requests use it unchanged, the getter maps null to ""
    private var skillIdValue: String? = ""
    var skillId: String?
        get() = skillIdValue ?: ""
        set(value) {
            skillIdValue = value
        }

    fun getSkillAudioUrl(): String{
        detailLiveData.value?.apply {
            // This returns from getSkillAudioUrl itself because apply is inline; a null detail
            // falls through to the empty string below.
            return SkillAudioUrl ?: ""
        }
        return ""
    }

    val detail: UserSkillDetailModel?
        get() = detailLiveData.value

    fun loadDetail(){
        register(UserApi.getUserSkillDetail(skillIdValue).subscribeWith(object : ApiSubscriber<UserSkillDetailModel>(){
            override fun onSuccess(entity: UserSkillDetailModel?) {
                detailLiveData.value = entity
            }

            override fun onFailure(throwable: Throwable?) {
                // A failure and a null success both leave observers holding null.
                detailLiveData.value = null
            }
        }))
    }

    fun loadRateList(){
        register(UserApi.getUserSkillRateList(skillIdValue, page).subscribeWith(object : ApiSubscriber<List<OrderRateModel>?>(){
            override fun onSuccess(entity: List<OrderRateModel>?) {
                // Read as (size ?: 0) >= 20. For example, 20 rates gives true and page advances,
                // while 7 rates or a null list gives false and page stays where it is.
                hasMore = entity?.size ?: 0 >= 20
                if(hasMore){
                    page++
                }
                // Posts only this page's items; appending them to earlier pages is left to
                // observers.
                rateListLiveData.value = entity
            }

            override fun onFailure(throwable: Throwable?) {
                rateListLiveData.value = null
            }
        }))
    }

    fun unfollowUser(){
        register(RelationApi.unFollowUser(detail?.UserId).subscribeWith(object : ApiSubscriber<Boolean>(){
            override fun onSuccess(entity: Boolean?) {
                // Changes the flag on the loaded model in place without reposting detailLiveData,
                // so the UI learns of the change through followLiveData.
                detailLiveData.value?.apply {
                    MeFollowTa = "0"
                }
                followLiveData.value = false
            }
        }))
    }

    fun followUser(){
        register(RelationApi.followUser(detail?.UserId).subscribeWith(object : ApiSubscriber<Boolean>(){
            override fun onSuccess(entity: Boolean?) {
                detailLiveData.value?.apply {
                    MeFollowTa = "1"
                }
                followLiveData.value = true
            }
        }))
    }

}
