/*
 * Shows a square crop screen for one image and returns the crop result to the activity that
 * started it. Both start overloads put the source in the intent as a Uri extra and launch with the
 * shared request code. initView builds a UCrop request and hosts its fragment, and the right
 * toolbar button triggers the crop. The fragment then reports progress through loadingProgress and
 * the outcome through onCropFinish, which sets the result and finishes.
 */
package com.fenlador.album.crop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.baselib.utils.DialogUtil
import com.fenlador.album.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import java.io.File
import java.util.UUID

/**
 * 剪裁图片 1:1
 */
class CropImageActivity : BaseActivity(), UCropFragmentCallback {

    companion object {

        /**
         * The caller's onActivityResult can compare its request code with getRequestCode to
         * recognise results from this screen.
         */
        private val REQUEST_CODE = 3002

        fun getRequestCode(): Int {
            return REQUEST_CODE
        }

        @JvmStatic
        fun start(activity: Activity, imagePath: String) {
            val intent = Intent(activity, CropImageActivity::class.java)
            // initView reads the extra as a Uri
            intent.putExtra("image_path", Uri.fromFile(File(imagePath)))
            activity.startActivityForResult(intent, getRequestCode())
        }

        @JvmStatic
        fun start(activity: Activity, uri: Uri) {
            val intent = Intent(activity, CropImageActivity::class.java)
            intent.putExtra("image_path", uri)
            activity.startActivityForResult(intent, getRequestCode())
        }
    }

    private var loadingDialog: Dialog? = null

    private lateinit var cropFragment: UCropFragment

    override fun getLayoutResId(): Int {
        return R.layout.activity_crop_image
    }

    override fun initView() {
        // Uses statusBarHeight as the toolbar's top margin; the cast throws if the toolbar is null
        // or its params are not margin params.
        val params = toolbar?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        toolbar?.layoutParams = params
        // Throws unless the activity was launched with this Uri extra, which both start overloads
        // always supply.
        val imagePath = intent.getParcelableExtra<Uri>("image_path")!!
        // A random UUID file name in the external cache gives each crop its own output file, so a
        // new crop does not overwrite an earlier result.
        val uCrop = UCrop.of(imagePath, Uri.fromFile(File(externalCacheDir, UUID.randomUUID().toString() + ".jpg")))
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setShowCropGrid(false)
        options.withAspectRatio(1f, 1f)
        uCrop.withOptions(options)

        cropFragment = uCrop.getFragment()
        ActivityUtils.replaceFragment(supportFragmentManager, cropFragment, R.id.fl_crop)

        findViewById<TextView>(R.id.tv_nav_right).setOnClickListener {
            // Starts the crop; UCrop then reports through loadingProgress and, when done, through
            // onCropFinish.
            cropFragment.cropAndSaveImage()
        }

        findViewById<ImageView>(R.id.iv_nav_left).setOnClickListener {
            onBackPressed()
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.getLoadingDlgWithText(this, "正在处理图片...")
        }
        loadingDialog?.show()
    }

    private fun hideLoading() {
        if (isFinishing) {
            return
        }
        loadingDialog?.dismiss()
    }

    override fun loadingProgress(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // Passes UCrop's result code and data straight back to the caller; on success the data
        // carries the output Uri that UCrop.getOutput reads.
        setResult(result.mResultCode, result.mResultData)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the dialog while the window still exists, because hideLoading skips its
        // dismiss once the activity is finishing.
        if (isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    override fun fullScreen() = true

    override fun lightModelStatusBar() = false
}
