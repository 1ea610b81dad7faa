/*
 * Shows a single image full screen through ImageWatcherHelper. It first loads a thumbnail, derived
 * from imageUrl by ImageFormatUtils.formatterAvatar, into a placeholder view, and the watcher
 * opens from that view toward the original URL. A long press offers a save menu. Saving looks up
 * the cached file, copies it into the gallery and shows a toast with the outcome. The dialog
 * dismisses itself when the watcher reports that it is hiding on exit.
 */
package cn.fenlador.chatroom.ui.tool

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.ImageFormatUtils
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.widget.BottomMenuDialog
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.ui.base.BaseFullscreenDialogFragment
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import com.fenlador.photopreview.ImageWatcher
import com.fenlador.photopreview.ImageWatcherHelper
import kotlinx.android.synthetic.main.dialog_image_preview.view.*
import java.io.File

class ImagePreviewDialog : BaseFullscreenDialogFragment() {

    private var imageUrl: String? = null

    override fun getLayoutId(): Int = R.layout.dialog_image_preview

    override fun windowAnimations(): Int = 0

    override fun initView() {
        // A null imageUrl is formatted as an empty string.
        val thumbUrl = ImageFormatUtils.formatterAvatar(imageUrl ?: "")
        ChatRoomImageLoader.displayPlaceholderImage(thumbUrl, mRootView.iv_placeholder)

        // The three collections are index-aligned: position 0 in each describes the same picture,
        // so they must grow together.
        val placeholders = SparseArray<ImageView>()
        placeholders.put(0, mRootView.iv_placeholder)
        val originUrls = ArrayList<String?>()
        originUrls.add(imageUrl)
        val thumbUrls = ArrayList<String>()
        thumbUrls.add(thumbUrl)

        // Uses the non-null assertions on activity and dialog, so initView must run while the
        // fragment is attached and its dialog exists, or it throws.
        val helper = ImageWatcherHelper.with(activity!!, dialog!!.window, PhotoPreviewLoader())
        // Offer a menu to save the shown picture
        helper.setOnPictureLongPressListener(object : ImageWatcher.OnPictureLongPressListener {
            override fun onPictureLongPress(imageView: ImageView?, url: String?, orientation: Int) {
                // Without a URL there is nothing to save, so no menu is shown.
                if (url.isNullOrEmpty()) return
                BottomMenuDialog.BottomMenuBuilder()
                        .addItem("保存图片", View.OnClickListener {
                            saveImage(url)
                        })
                        .build()
                        .show(childFragmentManager)
            }
        })
        // Close the dialog once the watcher reports state 4
        helper.addOnStateChangedListener(object : ImageWatcher.OnStateChangedListener {
            override fun onStateChangeUpdate(iw: ImageWatcher?, imageView: ImageView?, position: Int, url: String?, fraction: Float, state: Int) {
            }

            override fun onStateChanged(iw: ImageWatcher?, position: Int, url: String?, state: Int) {
                // Only STATE_EXIT_HIDING closes the dialog; every other state change is ignored.
                if (state == ImageWatcher.STATE_EXIT_HIDING) dismiss()
            }
        })

        // The watcher starts from iv_placeholder, the view registered at index 0 above.
        helper.show(mRootView.iv_placeholder, placeholders, originUrls, thumbUrls)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal class SaveImageObserver : SimpleObserver<String>() {
        /**
         * Shows whatever string SaveImageMapper produced, which is the result of
         * saveImageToGallery or an empty string.
         */
        override fun onNext(t: String) {
            ToastUtil.show(t)
        }

        override fun onError(e: Throwable) {
            ToastUtil.show("保存失败")
        }
    }

    fun saveImage(url: String) {
        // The chain fetches the cached file for the URL, maps it to a message by saving it into
        // the gallery, applies RxSchedulers.transformer and reports through SaveImageObserver.
        register(ImageLoader.cacheFile(url).map(SaveImageMapper).compose(RxSchedulers.transformer()).subscribeWith(SaveImageObserver()))
    }

    private object SaveImageMapper : io.reactivex.functions.Function<File, String> {
        override fun apply(t: File): String {
            // A missing file gives an empty string rather than an error, so onNext runs and the
            // "保存失败" toast is not shown.
            if (t != null && t.exists()) {
                return FileUtils.saveImageToGallery(t)
            }
            return ""
        }
    }

    companion object {
    }
}
