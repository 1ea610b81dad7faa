/*
 * Loads relation groups and a paged friend list through RelationApi2 and publishes them as
 * LiveData for the screen. loadRelations stores goods and the intimacy cap in AffinityManager,
 * then rebuilds parallel name, member-count and invite-type lists, sets listReady and fills up to
 * four relation slots. loadFriends keeps the page index and the hasMore flag, rolling the index
 * back when a load-more request fails. Each subscription is registered with the view model for
 * disposal.
 */
package cn.fenlador.core.affinity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.core.affinity.model.InviteType
import cn.fenlador.core.affinity.model.RelationFriend
import cn.fenlador.core.affinity.model.RelationItem
import cn.fenlador.core.affinity.model.RelationList
import cn.fenlador.core.affinity.relation2.RelationApi2

class AffinityViewModel(application: Application) : RxViewModel(application) {

    val listReady = MutableLiveData<Boolean>()

    private var pageIndex: Int = 0
    val friendList = MutableLiveData<List<RelationFriend>>()
    val firstRelation = MutableLiveData<RelationItem>()
    val secondRelation = MutableLiveData<RelationItem>()
    val thirdRelation = MutableLiveData<RelationItem>()
    val fourthRelation = MutableLiveData<RelationItem>()
    /**
     * isHasNextPage reads false until a value is posted here.
     */
    var hasNextPage = MutableLiveData<Boolean>()
    val unreadNotification = MutableLiveData<Boolean>()

    val names = mutableListOf<String>()
    val memberCounts = mutableListOf<String>()
    val inviteTypes = mutableListOf<InviteType>()


    private var refresh = true
    fun isRefresh() = refresh

    private var hasMore = true
    fun isHasMore() = hasMore
    fun setHasMore(flag: Boolean) {
        hasMore = flag
    }

    val isHasNextPage: Boolean
        get() = hasNextPage.value ?: false


    fun loadRelations() {
        val disposable = RelationApi2.getRelationList()
                .subscribeWith(object : ApiSubscriber<RelationList?>() {
                    override fun onSuccess(relationList: RelationList?) {
                        relationList?.run {
                            GoodsList?.run {
                                // Goods are replaced only when the response carries them, so a
                                // response without goods keeps the previous list.
                                AffinityManager.instance.goodsList = GoodsList
                            }
                            applyRelationItems(this.RelationList)

                        }
                        // Set even when the response is null, which posts null.
                        unreadNotification.value = relationList?.hasUnReadNotification()
                    }

                })
        register(disposable)
    }

    private fun applyRelationItems(relationItems: List<RelationItem>?) {
        // An empty or null list leaves the earlier lists and relation slots unchanged.
        if (relationItems == null || relationItems.isEmpty()) {
            return
        }

        // The first relation's Min becomes the cap that FriendListAdapter scales progress bars
        // against.
        AffinityManager.instance.maxIntimacy = NumberConvertUtils.toInt(relationItems[0].Min)

        names.clear()
        memberCounts.clear()
        inviteTypes.clear()
        relationItems.forEach {
            names.add(it.Name ?: "")
            // Three users with Max 5 gives "(3/5)"; a null user list counts as 0.
            memberCounts.add("(${it.UserList?.size ?: 0}/${it.Max})")

            inviteTypes.add(InviteType(it.RelationId,it.Name,it.AllowType))

        }
        // Raised only after all three lists are rebuilt, so observers read them complete.
        listReady.value = true


        firstRelation.value = relationItems[0]
        // Slots past the returned count keep their earlier values; two items leave the third and
        // fourth slots as before.
        relationItems.getOrNull(1)?.let { secondRelation.value = it }
        relationItems.getOrNull(2)?.let { thirdRelation.value = it }
        relationItems.getOrNull(3)?.let { fourthRelation.value = it }

    }

    fun loadFriends(refresh: Boolean = true) {
        this.refresh = refresh
        if (refresh) {
            setHasMore(true)
            pageIndex = 0
        } else {
            // Load-more advances the page before requesting, so after page 0 the next call asks
            // for page 1.
            pageIndex += 1
        }
        val disposable = RelationApi2.getFriendList(pageIndex)
                .subscribeWith(object : ApiSubscriber<List<RelationFriend>>() {
                    override fun onSuccess(data: List<RelationFriend>?) {
                        // a page with fewer than 20 entries is the last one
                        if ((data?.size ?: 0) < 20) {
                            setHasMore(false)
                        }
                        friendList.value = data
                    }

                    override fun onFailure(throwable: Throwable?) {
                        if (!refresh) {
                            // Rolling back makes a retry request the same page again.
                            pageIndex -= 1
                        }
                        // Null tells observers the request failed.
                        friendList.value = null
                    }
                })
        register(disposable)
    }
}
