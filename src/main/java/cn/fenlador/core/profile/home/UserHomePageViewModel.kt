/*
 * Holds the state of one user's home page: it fetches that user's profile and chat room, changes
 * follow and blacklist relations, and saves images to the gallery. setUserId must come first,
 * because the profile, chat room, follow and unfollow requests all read the stored userId. Results
 * reach the screen through the LiveData fields. After each relation call, updateRelation patches
 * the cached userInfo in place, so later reads such as buildShareBean see the new flags. Each
 * subscription is handed to register from RxViewModel.
 */
package cn.fenlador.core.profile.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.dialog.ShareBean
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.relation.RelationApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.profile.UserProfileChatRoomModel
import io.reactivex.functions.Function
import java.io.File

class UserHomePageViewModel(application: Application) : RxViewModel(application) {
    /**
     * Last profile returned by loadUserDetail, kept even when the account is frozen; null until
     * then.
     */
    var userInfo: MTUserInfo? = null
        private set
    private var chatRoom: UserProfileChatRoomModel? = null

    val userInfoLiveData = MutableLiveData<MTUserInfo?>()
    val chatRoomLiveData = MutableLiveData<UserProfileChatRoomModel?>()
    val followLiveData = MutableLiveData<Boolean?>()
    val freezeLiveData = MutableLiveData<Boolean?>()

    var chatRoomId: String? = null
    var backgroundUrl: String? = ""
    private var userId = ""

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun isSelf(): Boolean {
        return BussinessUtil.isMyself(userId)
    }

    fun getNickName(): String {
        val userInfo = userInfo ?: return ""
        return userInfo.NickName ?: ""
    }

    /**
     * Writes the string flags straight into the cached userInfo and does nothing while it is still
     * null. Each relation call below passes the current value for any flag it wants to keep; for
     * example, unfollow passes the existing MeLaHeiTa back in.
     */
    fun updateRelation(followTa: String?, blackTa: String?) {
        userInfo?.MeFollowTa = followTa
        userInfo?.MeLaHeiTa = blackTa
    }

    fun loadUserDetail() {
        register(UserApi.getUserDetail(userId).subscribeWith(object : ApiSubscriber<MTUserInfo>() {

            override fun onSuccess(info: MTUserInfo?) {
                userInfo = info
                // A frozen account is reported only through freezeLiveData, posted rather than
                // set. userInfoLiveData is left untouched in that case, so profile observers
                // receive nothing.
                if (info != null && info.isFreeze) {       //账号已冻结
                    freezeLiveData.postValue(true)
                } else {
                    userInfoLiveData.value = userInfo
                }

            }

            override fun onFailure(e: Throwable?) {
                // Null here tells profile observers that the load failed. A success with a null
                // body also reaches them as null, through the else branch above.
                userInfoLiveData.value = null
            }
        }))
    }

    fun loadChatRoom() {
        register(UserApi.getUserChatroom(userId).subscribeWith(object : ApiSubscriber<UserProfileChatRoomModel>() {
            override fun onSuccess(model: UserProfileChatRoomModel?) {
                // A null model is dropped, so the previous chat room stays and no update is
                // emitted.
                model ?: return
                chatRoom = model
                chatRoomLiveData.value = chatRoom
            }
        }))
    }

    fun follow() {
        register(RelationApi.followUser(userId).subscribeWith(object : ApiSubscriber<Boolean>(false) {
            override fun onSuccess(response: Boolean?) {
                updateRelation("1", "0")
                followLiveData.value = true
                ToastUtil.show(ResourceUtils.getString(R.string.follow_success))
            }
        }))
    }

    fun unfollow() {
        register(RelationApi.unFollowUser(userId).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(response: Boolean?) {
                updateRelation("0", userInfo?.MeLaHeiTa)
                followLiveData.value = false
                ToastUtil.show(ResourceUtils.getString(R.string.unfollow_success))
            }
        }))
    }

    fun buildShareBean(shareUserBean: MTUserInfo.ShareUserBean): ShareBean {
        val shareBean = ShareBean()
        shareBean.ShareIconUrl = shareUserBean.ShareIconUrl
        shareBean.ShareTitle = shareUserBean.ShareTitle
        shareBean.ShareLink = shareUserBean.ShareLink
        shareBean.ShareDescription = shareUserBean.ShareDescription
        // Needs userInfo from a finished loadUserDetail; the !! throws if it has not been set yet.
        shareBean.meBlackTa = userInfo!!.isMeLaHeiTa
        shareBean.meFollowTa = userInfo!!.isMeFollowTa
        return shareBean
    }

    fun addToBlacklist(targetUserId: String) {
        // Returns silently, sending no request, when there is no login manager or its current user
        // id fails isValid; removeFromBlacklist uses the same check.
        if (LoginUserManager.getInstance() == null
                || !BussinessUtil.isValid(LoginUserManager.getInstance().currentUserId)) {
            return
        }
        register(RelationApi.addToBlackList(targetUserId).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(response: Boolean?) {
                // Blacklisting also clears the follow flag and emits false on followLiveData, so
                // the screen shows the user as unfollowed.
                updateRelation("0", "1")
                followLiveData.value = false
                ToastUtil.show(ResourceUtils.getString(R.string.pull_black))
            }
        }))
    }

    fun removeFromBlacklist(targetUserId: String) {
        if (LoginUserManager.getInstance() == null
                || !BussinessUtil.isValid(LoginUserManager.getInstance().currentUserId)) {
            return
        }
        register(RelationApi.removeFromBlackList(targetUserId).subscribeWith(object : ApiSubscriber<Boolean>() {

            override fun onSuccess(response: Boolean?) {
                // Only the blacklist flag changes here; the follow flag and followLiveData keep
                // their values.
                updateRelation(userInfo?.MeFollowTa, "0")
                ToastUtil.show(ResourceUtils.getString(R.string.remove_user_from_blacklist))
            }
        }))
    }

    /**
     * ImageLoader.cacheFile yields a File, and ImageSaveMapper turns it into the string returned
     * by saveImageToGallery. RxSchedulers.transformer then applies its schedulers, and
     * ImageSaveObserver toasts the result.
     */
    fun cacheImage(url: String) {
        register(ImageLoader.cacheFile(url)
                .map(ImageSaveMapper)
                .compose(RxSchedulers.transformer())
                .subscribeWith(ImageSaveObserver()))
    }

    class ImageSaveObserver : SimpleObserver<String>() {
        override fun onNext(str: String?) {
            ToastUtil.show(str)
        }

        override fun onError(e: Throwable) {
            // Any error in the chain shows this fixed failure text instead of the exception
            // message.
            ToastUtil.show("保存失败")
        }
    }

    private object ImageSaveMapper : Function<File, String> {
        override fun apply(file: File): String {
            // A missing file maps to an empty string rather than an error, so onNext still runs
            // instead of onError.
            return if (file != null && file.exists()) {
                FileUtils.saveImageToGallery(file)
            } else {
                ""
            }
        }
    }
}
