/*
 * Collects a new user's profile fields, checks the nickname with the server, and registers the
 * account, then finishes the login. submitProfile starts the chain. When an avatar path is set,
 * the photo is uploaded first and its key goes into signUp; otherwise signUp runs directly. A
 * sign-up that returns a non-empty access token starts fetchMyInfo and loadUserAccount side by
 * side. fetchMyInfo leads on to loginIm, whose callback posts the final true to registerResult,
 * while each failing step posts false. The screen observes three LiveData results, and onCleared
 * clears the AccountManager state that signUp reads to pick its sign-up source.
 */
package cn.fenlador.core.login

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.data.entity.user.LoginTokenBean
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.widget.RegionCodeCache
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.register.RegisterParamBean
import cn.fenlador.core.helper.session.LoginHelper
import cn.fenlador.core.prefs.AppPrefs

import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo

import io.reactivex.disposables.Disposable

import java.io.File

class CompleteUserInfoViewModel(application: Application) : RxViewModel(application) {
    /**
     * Holds false for an empty name or a rejected check, and true only when verifyNickname was
     * called with notifyResult set.
     */
    private val nicknameCheckResult = MutableLiveData<Boolean>()
    /**
     * Final outcome of submitProfile: true only after the IM login succeeds, false from whichever
     * step fails first.
     */
    private val registerResult = MutableLiveData<Boolean>()
    /**
     * Set, not posted, by cacheAvatar; true once a cached file's path has become the avatar path.
     */
    private val avatarCacheResult = MutableLiveData<Boolean>()

    private var nickname = ""
    private var birthday = ""
    private var gender = ""
    private var inviteCode = ""
    private var avatarPath = ""
    private var userInfo: MTUserInfo? = null
    /**
     * Keeps its initial value unless uploadAvatar replaces it with the upload's response key,
     * which may be null.
     */
    private var photoKey: String? = ""

    fun getNicknameCheckResult(): MutableLiveData<Boolean> = nicknameCheckResult

    fun getRegisterResult(): MutableLiveData<Boolean> = registerResult

    fun getAvatarCacheResult(): MutableLiveData<Boolean> = avatarCacheResult

    fun setGender(gender: String) {
        this.gender = gender
    }

    /**
     * Parses the stored gender string, with -1 given as the fallback for a value that is not a
     * number, such as a gender never set.
     */
    val genderCode: Int
        get() = NumberConvertUtils.toInt(gender, -1)

    fun setInviteCode(inviteCode: String) {
        this.inviteCode = inviteCode
    }

    fun setBirthday(birthday: String) {
        this.birthday = birthday
    }

    fun getAvatarPath() = avatarPath

    fun setAvatarPath(avatarPath: String) {
        this.avatarPath = avatarPath
    }

    fun hasAvatarPath() = avatarPath.isNotEmpty()

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    /**
     * Checks birthday before gender and stops with a toast at the first one missing; the nickname
     * is not checked here.
     */
    fun validateInput(): Boolean {
        if (birthday.isEmpty()) {
            ToastUtil.show("请选择出生日期")
            return false
        }
        if (gender.isEmpty()) {
            ToastUtil.show("请选择性别")
            return false
        }
        return true
    }

    /**
     * A null or empty name clears the stored nickname and posts false without any request. After a
     * server success the name is stored, but true is posted only when notifyResult is set. A
     * failure clears the stored name and always posts false.
     */
    fun verifyNickname(nickname: String?, notifyResult: Boolean = false) {
        if (nickname.isNullOrEmpty()) {
            setNickname("")
            nicknameCheckResult.postValue(false)
            return
        }

        val disposable: Disposable = LoginApi.verifyNickName(nickname!!)
            .subscribeWith(object : ApiSubscriber<String>() {
                override fun onSuccess(result: String?) {
                    setNickname(nickname)
                    if (notifyResult) {
                        nicknameCheckResult.postValue(true)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    setNickname("")
                    nicknameCheckResult.postValue(false)
                }
            })
        register(disposable)
    }

    /**
     * Only entry point that uploads the avatar; calling signUp directly skips the upload and sends
     * whatever photoKey already holds.
     */
    fun submitProfile() {
        if (hasAvatarPath()) {
            uploadAvatar()
        } else {
            signUp()
        }
    }

    fun signUp() {
        val bean = RegisterParamBean()
        bean.nickname = nickname
        bean.birthday = birthday
        bean.gender = gender
        bean.InviteCode = inviteCode
        bean.photoKey = photoKey

        // The first matching branch wins: stored credentials take priority over WeChat user info.
        // The last branch covers neither case and fills the mobile, region and verification fields
        // from AccountManager and RegionCodeCache.
        when {
            AccountManager.getInstance().hasCredentials() -> {
                bean.signupSource = "5"
                bean.YiDunToken = AccountManager.getInstance().mobile
            }
            AccountManager.getInstance().hasWechatUserInfo() -> {
                bean.signupSource = "2"
                val user = AccountManager.getInstance().wechatUserInfo
                bean.wxUnionId = user?.unionid
            }
            else -> {
                bean.signupSource = "1"
                bean.mobile = AccountManager.getInstance().token
                bean.regionCode = RegionCodeCache.regionCode
                bean.verificationCode = AccountManager.getInstance().openId
            }
        }

        val disposable: Disposable = LoginApi.signUp(bean)
            .subscribeWith(object : ApiSubscriber<LoginTokenBean>() {
                override fun onSuccess(t: LoginTokenBean?) {
                    // A null bean or a missing or empty access token counts as failure. Neither
                    // follow-up request waits for the other, and only fetchMyInfo can lead to a
                    // result being posted.
                    if (t != null && t.AccessToken?.isNotEmpty() == true) {
                        fetchMyInfo()
                        loadUserAccount()
                    } else {
                        registerResult.postValue(false)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    registerResult.postValue(false)
                }
            })
        register(disposable)
    }

    fun fetchMyInfo() {
        val disposable: Disposable = UserApi.getMySelfInfo()
            .subscribeWith(object : ApiSubscriber<MTUserInfo>() {
                override fun onSuccess(result: MTUserInfo?) {
                    // Stored before the null check because loginIm reads the userInfo field
                    // instead of taking the result as an argument.
                    userInfo = result
                    if (userInfo != null) {
                        loginIm()
                    } else {
                        registerResult.postValue(false)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    registerResult.postValue(false)
                }
            })
        register(disposable)
    }

    private fun loadUserAccount() {
        val disposable: Disposable = UserApi.getUserAccount()
            .subscribeWith(DiamondBalanceSubscriber())
        register(disposable)
    }

    /**
     * Overrides nothing, so the account response is dropped and neither its success nor its
     * failure reaches registerResult.
     */
    private class DiamondBalanceSubscriber : ApiSubscriber<DiamondBalanceBean?>(false)

    private fun loginIm() {
        /**
         * Does nothing when userInfo is null. The prefs are written before login2 is called with
         * the fetched user's id, and registerResult waits on that callback.
         */
        userInfo?.let {
            AppPrefs.setLoginName(AccountManager.getInstance().token)
            AppPrefs.setLoggedIn(true)

            // The login name stays; the logged-in flag is cleared again when this IM login fails.
            LoginHelper.login2(it.UserId, object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    registerResult.postValue(true)
                }

                override fun onFailed(code: Int) {
                    AppPrefs.setLoggedIn(false)
                    registerResult.postValue(false)
                }

                override fun onException(exception: Throwable) {
                    AppPrefs.setLoggedIn(false)
                    registerResult.postValue(false)
                }
            })
        }
    }

    /**
     * Ties the AccountManager sign-up state to this view model's lifetime, so signUp has to run
     * before the screen is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        AccountManager.getInstance().clear()
    }

    /** 上传修改头像 */
    private fun uploadAvatar() {
        val observer: Disposable =
            TimelineUploader.uploadPhoto(avatarPath).subscribeWith(object : SimpleObserver<FileUploadResult?>() {
                // Upload results are cleared on both paths. Here the response key becomes photoKey
                // for the signUp that follows.
                override fun onNext(result: FileUploadResult?) {
                    TimelineUploader.clearResults()
                    photoKey = result?.responseKey
                    signUp()
                }

                // An upload error ends the chain with false, and no sign-up is attempted.
                override fun onError(throwable: Throwable) {
                    TimelineUploader.clearResults()
                    registerResult.postValue(false)
                }
            })
        register(observer)
    }

    fun cacheAvatar(url: String) {
        // Uses value rather than postValue, so this callback has to arrive on the main thread.
        val disposable = ImageLoader.getCacheFile(url).subscribeWith(object : SimpleObserver<File?>() {
            override fun onNext(file: File?) {
                // A null file leaves the avatar path unchanged and sets no result.
                if (file != null) {
                    setAvatarPath(file.path)
                    avatarCacheResult.value = true
                }
            }

            override fun onError(throwable: Throwable) {
                avatarCacheResult.value = false
            }
        })
        register(disposable)
    }
}
