/*
 * Shows the logged-in user's profile from LoginUserManager. Each row opens an editor for a result,
 * passing the current value as an extra under that row's key. Text and hobby editors return the
 * new value, which is written into the shared user info. A picked avatar is first uploaded with
 * TimelineUploader, its response key is then sent through AvatarPresenter, and only the
 * presenter's success callback stores the new avatar. Every accepted change goes through
 * userChanged, which saves the user info, sets RESULT_OK and redraws the rows.
 */
package cn.fenlador.core.profile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.data.entity.user.Hobby
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.view.DrawerItemLayout
import cn.fenlador.core.R
import cn.fenlador.core.contract.AvatarUploadView
import cn.fenlador.core.presenter.AvatarPresenter
import cn.fenlador.core.util.PhotoUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader
import java.io.Serializable

/**
 * 编辑资料：头像、昵称、签名、生日、兴趣爱好，各项点开对应的编辑页（头像从相册选取后上传）。
 * 有改动时返回 RESULT_OK，打开它的页面据此重新加载资料。
 */
@Route(path = "/user/editinfo")
class EditUserInfoActivity : BaseActivity(), AvatarUploadView {

    /**
     * Nullable because it is created in initView; the ?. calls skip it until then.
     */
    private var presenter: AvatarPresenter? = null

    override fun getLayoutResId(): Int = R.layout.activity_edit_user_info

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.title_edit_user_info)).showNavIcon()
    }

    override fun initView() {
        presenter = AvatarPresenter(this)
        findViewById<DrawerItemLayout>(R.id.view_nickname).setStartText(getString(R.string.nickname))
        findViewById<DrawerItemLayout>(R.id.view_sign).setStartText(getString(R.string.sign))
        findViewById<DrawerItemLayout>(R.id.view_birthday).setStartText(getString(R.string.birthday))
        findViewById<DrawerItemLayout>(R.id.view_hobby).setStartText(getString(R.string.hobby))

        findViewById<android.view.View>(R.id.layout_avatar).setOnClickListener {
            // The album result comes back under REQUEST_AVATAR and is read from either
            // "imagepathlist" or "imagepath".
            PhotoUtils.openAlbum(this, false, REQUEST_AVATAR)
        }
        findViewById<android.view.View>(R.id.view_nickname).setOnClickListener {
            open(EditNickNameActivity::class.java, REQUEST_NICKNAME, "nickname", LoginUserManager.getInstance().userInfo?.NickName)
        }
        findViewById<android.view.View>(R.id.view_sign).setOnClickListener {
            open(EditSignActivity::class.java, REQUEST_SIGN, "sign", LoginUserManager.getInstance().userInfo?.Sign)
        }
        findViewById<android.view.View>(R.id.view_birthday).setOnClickListener {
            open(EditAgeActivity::class.java, REQUEST_BIRTHDAY, "birthday", LoginUserManager.getInstance().userInfo?.Birthday)
        }
        findViewById<android.view.View>(R.id.view_hobby).setOnClickListener {
            // Hobbies are copied into an ArrayList so the value satisfies open's Serializable
            // parameter; a null hobby list is passed as null.
            open(EditHobbyActivity::class.java, REQUEST_HOBBY, "hobby", LoginUserManager.getInstance().userInfo?.Hobbies?.let { ArrayList(it) })
        }
        bindUserInfo()
    }

    /**
     * Each editor receives its current value under the same key that onActivityResult later reads
     * the new value from.
     */
    private fun open(target: Class<out Activity>, requestCode: Int, key: String, value: Serializable?) {
        val intent = Intent(this, target)
        intent.putExtra(key, value)
        startActivityForResult(intent, requestCode)
    }

    private fun bindUserInfo() {
        // With no user info, nothing is filled in and only the row labels set in initView remain.
        val userInfo = LoginUserManager.getInstance().userInfo ?: return
        ImageLoader.displaySmallCircleImage(findViewById<ImageView>(R.id.iv_avatar), ImageLoader.formatterMiddleSize(userInfo.Avatar))
        findViewById<DrawerItemLayout>(R.id.view_nickname).setEndText(userInfo.NickName)
        findViewById<DrawerItemLayout>(R.id.view_sign).setEndText(userInfo.Sign)
        findViewById<DrawerItemLayout>(R.id.view_birthday).setEndText(userInfo.Birthday)
        // Hobby names are joined with spaces, and a null name becomes an empty string; a null
        // hobby list passes null.
        findViewById<DrawerItemLayout>(R.id.view_hobby).setEndText(userInfo.Hobbies?.joinToString(" ") { it.HobbyName ?: "" })
    }

    /**
     * 编辑页已把改动存到服务器，这里记下新值并刷新显示
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results change nothing, so they never set RESULT_OK.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val userInfo = LoginUserManager.getInstance().userInfo ?: return
        when (requestCode) {
            REQUEST_AVATAR -> {
                // The first entry of the list extra wins over the single path; if neither is
                // present, no upload starts.
                val path = data.getStringArrayListExtra("imagepathlist")?.firstOrNull() ?: data.getStringExtra("imagepath")
                path?.let { uploadAvatar(it) }
                // Returns before userChanged, because the avatar changes only after both the
                // upload and the presenter call succeed.
                return
            }
            REQUEST_NICKNAME -> userInfo.NickName = data.getStringExtra("nickname")
            REQUEST_SIGN -> userInfo.Sign = data.getStringExtra("sign")
            REQUEST_BIRTHDAY -> userInfo.Birthday = data.getStringExtra("birthday")
            // Entries of other types in the returned list are dropped, and a missing or non-list
            // extra sets Hobbies to null.
            REQUEST_HOBBY -> userInfo.Hobbies = (data.getSerializableExtra("hobby") as? List<*>)?.filterIsInstance<Hobby>()
            else -> return
        }
        userChanged(userInfo)
    }

    private fun uploadAvatar(path: String) {
        showLoadingDialog()
        register(TimelineUploader.uploadPhoto(path).subscribeWith(object : SimpleObserver<FileUploadResult>() {
            override fun onNext(result: FileUploadResult?) {
                // A null or invalid result and a stream error both end in onUpdateAvatarFailure,
                // which closes the loading dialog and shows a toast.
                if (result != null && result.isValid) {
                    // The loading dialog stays open here; it is closed in onUpdateAvatarSuccess or
                    // onUpdateAvatarFailure.
                    presenter?.updateAvatar(result.responseKey)
                } else {
                    onUpdateAvatarFailure()
                }
            }

            override fun onError(e: Throwable) {
                onUpdateAvatarFailure()
            }
        }))
    }

    override fun onUpdateAvatarSuccess(result: String?) {
        closeLoadingDialog()
        // The dialog is closed before the user check, so it does not stay open when no user info
        // is present.
        val userInfo = LoginUserManager.getInstance().userInfo ?: return
        userInfo.Avatar = result
        userChanged(userInfo)
    }

    override fun onUpdateAvatarFailure() {
        closeLoadingDialog()
        ToastUtil.show(getString(R.string.avatar_upload_failed))
    }

    private fun userChanged(userInfo: cn.fenlador.baselib.data.entity.user.MTUserInfo) {
        LoginUserManager.getInstance().setUserInfo(userInfo)
        // The result is set on each accepted change and stays in place until the activity
        // finishes, however it is closed.
        setResult(Activity.RESULT_OK)
        bindUserInfo()
    }

    /**
     * Intentionally empty: the presenter used here is the one created in initView, not one passed
     * in.
     */
    override fun setPresenter(presenter: Any?) {
    }

    override fun getContext(): Context = this

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    companion object {
        /**
         * Request codes that tell the five editors' results apart in onActivityResult;
         * REQUEST_AVATAR is also passed to PhotoUtils.openAlbum.
         */
        private const val REQUEST_AVATAR = 1001
        private const val REQUEST_NICKNAME = 1002
        private const val REQUEST_SIGN = 1003
        private const val REQUEST_BIRTHDAY = 1004
        private const val REQUEST_HOBBY = 1005
    }
}
