/*
 * Base activity that receives the photo picker's result. When a request with SelectPhotoActivity's
 * album request code returns OK carrying an "imagepath" extra, the path goes to onSelectPhoto,
 * which subclasses override.
 */
package com.fenlador.album

import android.app.Activity
import android.content.Intent
import cn.fenlador.baselib.baseui.BaseActivity

/**
 * 封装相册的一些通用处理
 */
abstract class BaseUploadActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when {
            //相册选择完毕
            requestCode == SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM && intent != null -> {
                val imagePathExtras = intent.extras ?: return
                if (imagePathExtras.containsKey("imagepath")) {
                    val filePath = intent.getStringExtra("imagepath") ?: return
                    onSelectPhoto(filePath)
                }
            }
        }
    }

    open fun onSelectPhoto(path: String) {

    }

}
