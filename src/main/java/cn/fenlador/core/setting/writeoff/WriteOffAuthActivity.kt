/*
 * Collects three identity photos (ID front, ID back, holding the ID), uploads each one, then
 * submits a write-off request with the routed verification code and logs the user out. Each tap
 * target puts the placeholder in its own key and clears the placeholder from the other two, so at
 * most one slot waits at a time. A picked path goes from onSelectPhoto through onCropSuccess to
 * uploadPhoto, whose onNext writes the returned key into the slot holding the placeholder. The
 * apply button checks all three keys before showing a confirm dialog. Confirming posts the
 * request, and a successful response starts logout, which ends in logoutAndExit either way.
 */
package cn.fenlador.core.setting.writeoff

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.FloatWindowManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.NetStatusUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.setting.SettingApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.setting.LogoutHelper
import cn.fenlador.core.util.TextStyleHelper

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.BaseUploadActivity
import com.fenlador.album.SelectPhotoActivity
import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader

@Route(path = "/writeoff/auth")
class WriteOffAuthActivity : BaseUploadActivity() {

    // Marks the slot that is waiting for the next uploaded photo
    private val placeholder: String = "-1"
    /**
     * Each key is "" with no photo, the placeholder while its photo is being picked or uploaded,
     * and the upload response key once done; isPhotoSet accepts only the last state.
     */
    private var frontImageKey: String = ""
    private var backImageKey: String = ""
    private var handImageKey: String = ""

    /**
     * JvmField makes this a plain public field so the generated injector can assign it; it stays
     * "" when the intent has no verificationCode extra.
     */
    @kotlin.jvm.JvmField
    @Autowired
    var verificationCode: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_writeoff_auth

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(ResourceUtils.getString(R.string.setting_userauth))
            .showNavIcon()
    }

    override fun initView() {
        TextStyleHelper.applyRoundCorner(findViewById<ImageView>(R.id.iv_hand))
        TextStyleHelper.applyRoundCorner(findViewById<ImageView>(R.id.iv_front))
        TextStyleHelper.applyRoundCorner(findViewById<ImageView>(R.id.iv_back))
        TextStyleHelper.applyRoundCorner(findViewById<ImageView>(R.id.iv_hand_sample))

        // Example: tapping front while back still holds the placeholder from a cancelled pick sets
        // front to the placeholder and back to "", so the next upload fills front only.
        findViewById<FrameLayout>(R.id.fl_front).setOnClickListener {
            frontImageKey = placeholder
            if (backImageKey.isPlaceholder()) backImageKey = ""
            if (handImageKey.isPlaceholder()) handImageKey = ""
            ARouter.getInstance().build("/photo/select").withBoolean("preview", true)
                .navigation(this, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM)
        }

        findViewById<FrameLayout>(R.id.fl_back).setOnClickListener {
            backImageKey = placeholder
            if (frontImageKey.isPlaceholder()) frontImageKey = ""
            if (handImageKey.isPlaceholder()) handImageKey = ""
            ARouter.getInstance().build("/photo/select").withBoolean("preview", true)
                .navigation(this, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM)
        }

        findViewById<FrameLayout>(R.id.fl_hand).setOnClickListener {
            handImageKey = placeholder
            if (frontImageKey.isPlaceholder()) frontImageKey = ""
            if (backImageKey.isPlaceholder()) backImageKey = ""
            ARouter.getInstance().build("/photo/select").withBoolean("preview", true)
                .navigation(this, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM)
        }

        // The button only validates and asks for confirmation; nothing is sent until the positive
        // action is pressed.
        findViewById<Button>(R.id.btn_apply).setOnClickListener {
            showDeleteConfirm()
        }
    }

    /**
     * Injection runs before super.onCreate so verificationCode already holds the routed extra
     * during the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The picked path goes straight to onCropSuccess; no cropping step happens in this class.
     */
    override fun onSelectPhoto(path: String) {
        onCropSuccess(path)
    }

    /**
     * Checks front, back, then hand, and shows a toast only for the first missing photo; a slot
     * still holding the placeholder counts as missing.
     */
    private fun showDeleteConfirm() {
        if (!frontImageKey.isPhotoSet()) {
            ToastUtil.show("请上传身份证正面照")
            return
        }
        if (!backImageKey.isPhotoSet()) {
            ToastUtil.show("请上传身份证反面照")
            return
        }
        if (!handImageKey.isPhotoSet()) {
            ToastUtil.show("请上传手持身份证照")
            return
        }

        // The dialog warns that submitting logs the account out and makes it unusable; only the
        // positive action calls submitDeleteApply.
        val dialog = MaterialDialog.Builder(this)
        dialog.content("注销申请提交后,当前登录帐号将自动退出登录且帐号不可继续使用。")
        dialog.positiveText(R.string.confirm)
        dialog.onPositive { _: MaterialDialog?, _: DialogAction? -> submitDeleteApply() }
        dialog.negativeText(R.string.cancel)
        dialog.contentColorRes(R.color.mainThemeContentColor)
        dialog.positiveColorRes(R.color.mainThemeTextColor)
        dialog.titleColorRes(R.color.mainThemeDescriptionColor)
        dialog.show()
    }

    private fun submitDeleteApply() {
        // Sends the verification code and the three upload keys; only onSuccess is overridden, so
        // errors fall to ApiSubscriber's default handling.
        register(SettingApi.userDeleteApply(verificationCode, frontImageKey, backImageKey, handImageKey)
            .subscribeWith(object : ApiSubscriber<String>() {
                override fun onSuccess(data: String?) {
                    ToastUtil.show("申请已提交")
                    logout()
                }
            }))
    }

    /**
     * Both the success and failure callbacks run logoutAndExit, so local logout and navigation
     * happen even when the server logout call fails.
     */
    fun logout() {
        register(UserApi.userLogout()
            .subscribeWith(object : ApiSubscriber<String?>(false) {
                override fun onSuccess(data: String?) {
                    logoutAndExit()
                }

                override fun onFailure(e: Throwable?) {
                    logoutAndExit()
                }
            }))
    }

    /**
     * Clears the local login through LogoutHelper, then calls FloatWindowManager.doExit, then
     * opens the login route, in that order.
     */
    private fun logoutAndExit() {
        LogoutHelper.logout()
        FloatWindowManager.doExit(this)
        ARouter.getInstance().build("/user/login").navigation(this)
    }

    /**
     * The network check comes first, so when offline a toast appears even for an empty path; a
     * null or empty path returns silently and leaves the placeholder in place.
     */
    private fun onCropSuccess(photoPath: String?) {
        if (!NetStatusUtil.isConnected(this)) {
            ToastUtil.show(this@WriteOffAuthActivity, "网络连接失败,请检查网络连接")
            return
        }
        if (photoPath.isNullOrEmpty()) {
            return
        }
        uploadPhoto(photoPath)
    }

    /**
     * True only for a key that is neither empty nor the placeholder.
     */
    private fun String.isPhotoSet(): Boolean = !TextUtils.isEmpty(this) && !TextUtils.equals(this, placeholder)

    private fun String.isPlaceholder(): Boolean = TextUtils.equals(this, placeholder)

    private fun uploadPhoto(photoPath: String) {
        // Both onError and onNext close this loading dialog, and both clear TimelineUploader
        // results first.
        showLoadingDialog()
        register(TimelineUploader.uploadPhoto(photoPath)
            .subscribeWith(object : SimpleObserver<FileUploadResult?>() {
                override fun onError(e: Throwable) {
                    TimelineUploader.clearResults()
                    closeLoadingDialog()
                    ToastUtil.show(e.message)
                }

                override fun onNext(data: FileUploadResult?) {
                    TimelineUploader.clearResults()
                    // A null key updates no slot, so the placeholder stays and the apply check
                    // still reports that photo as missing. Otherwise the first slot holding the
                    // placeholder, checked in front, back, hand order, gets the key.
                    val key = data?.responseKey
                    if (key != null) {
                        if (frontImageKey.isPlaceholder()) {
                            frontImageKey = key
                            // The preview shows the local file path, not the uploaded key.
                            ImageLoader.displayImage(findViewById(R.id.iv_front), photoPath)
                        } else if (backImageKey.isPlaceholder()) {
                            backImageKey = key
                            ImageLoader.displayImage(findViewById(R.id.iv_back), photoPath)
                        } else if (handImageKey.isPlaceholder()) {
                            handImageKey = key
                            ImageLoader.displayImage(findViewById(R.id.iv_hand), photoPath)
                        }
                    }
                    closeLoadingDialog()
                }
            }))
    }
}
