/*
 * Screen routed at /photo/select that shows photos in a four-column grid and lets the user switch
 * albums from a drop-down list. AlbumViewModel supplies the media and album lists as LiveData.
 * Tapping a photo opens either the preview route or the crop screen, depending on the needPreview
 * flag injected from the intent. Either child reports back through onActivityResult. The chosen
 * file path then goes back to the caller with RESULT_OK in an "imagepath" extra, the key
 * BaseUploadActivity reads.
 */
package com.fenlador.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.PathUtils
import cn.fenlador.baselib.utils.ResourceUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.crop.CropImageActivity
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.ItemDecoration
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_photo_select.*

@Route(path = "/photo/select")
class SelectPhotoActivity : BaseActivity() {
    companion object {
        /**
         * Request code under which BaseUploadActivity matches this screen's result.
         */
        const val INTENT_REQUEST_CODE_ALBUM = 4000
        /**
         * Request code for the preview route, matched in onActivityResult.
         */
        const val INTENT_REQUEST_CODE_PREVIEW = 4001
    }

    private lateinit var viewModel: AlbumViewModel
    private var photoAdapter: PhotoAdapter? = null
    private var albumAdapter: AlbumAdapter? = null

    // Set by ARouter injection in onCreate from the "preview" extra. When true, taps open the
    // preview instead of the crop screen.
    @Autowired(name = "preview")
    @JvmField
    var needPreview = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_photo_select
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // Works as a toggle: an open album list is hidden; otherwise albums are reloaded. The list
        // itself appears only when the albums observer receives data.
        btn_album_select.setOnClickListener {
            if (ll_album.visibility == View.VISIBLE) {
                ll_album.visibility = View.GONE
                return@setOnClickListener
            }
            viewModel.loadAlbums(this)
        }
        ll_album.setOnClickListener {
            ll_album.visibility = View.GONE
        }
        initPhotoGrid()
        // Each album emission reopens the list panel. The adapter and its click handler are
        // created on the first emission, and later emissions only replace its data.
        viewModel.albums.observe(this, Observer { list ->
            if (list == null) {
                return@Observer
            }
            ll_album.visibility = View.VISIBLE
            if (albumAdapter == null) {
                albumAdapter = AlbumAdapter(list)
                albumAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position] as AlbumItem
                    // The all-images entry has an empty id, so choosing it repeats the unfiltered
                    // load.
                    viewModel.loadMedia(this@SelectPhotoActivity, item.id)
                    albumAdapter?.setSelectedPosition(position)
                    ll_album.visibility = View.GONE
                })
                rv_album.adapter = albumAdapter
            } else {
                albumAdapter?.setNewData(list)
            }
        })
        // Initial load with the default empty bucket id. It also sets the total count shown on the
        // all-images entry.
        viewModel.loadMedia(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when {
            //裁剪完毕
            requestCode == CropImageActivity.getRequestCode() -> {
                // Only a file-scheme output with a path that BussinessUtil accepts is returned.
                // Any other crop result leaves the screen open.
                val resultUri = UCrop.getOutput(intent!!) ?: return
                val scheme = resultUri.scheme
                if (scheme.equals("file", ignoreCase = true)) {
                    val cacheFilePath = resultUri.path
                    if (BussinessUtil.isValid(cacheFilePath)) {
                        finishWithPath(cacheFilePath)
                    }
                }
            }
            //预览选择完毕
            requestCode == INTENT_REQUEST_CODE_PREVIEW && intent != null -> {
                // The preview screen hands back its choice under the same "imagepath" key this
                // screen returns.
                val imagePathExtras = intent.extras ?: return
                if (imagePathExtras.containsKey("imagepath")) {
                    val filePath = intent.getStringExtra("imagepath") ?: return
                    finishWithPath(filePath)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so needPreview is already set during the base
        // class's creation work.
        ARouter.getInstance().inject(this)//ARouter注入
        super.onCreate(savedInstanceState)
    }

    private fun initPhotoGrid() {
        // Four columns, with 1dp spacing in both directions.
        rv_photo.layoutManager = GridLayoutManager(this, 4)
        rv_photo.addItemDecoration(
            ItemDecoration(
                ResourceUtils.getDimension(R.dimen.dp_1),
                ResourceUtils.getDimension(R.dimen.dp_1)
            )
        )
        // The grid starts empty; data arrives through the mediaItems observer below.
        photoAdapter = PhotoAdapter(null)
        rv_photo.adapter = photoAdapter
        photoAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as MediaItem
            // The resolved file path is only used by the preview route; the crop screen works from
            // the uri.
            val filePath = PathUtils.getPath(this, item.uri)
            if (needPreview) {
                ARouter.getInstance().build("/preview/photo/select")
                    .withString("path", filePath)
                    .withParcelable("uri", item.uri)
                    .navigation(this, INTENT_REQUEST_CODE_PREVIEW)
            } else {
                // The crop result returns under CropImageActivity's request code and is handled in
                // onActivityResult.
                CropImageActivity.start(this, item.uri!!)
            }

        })
        // Each media publish replaces the whole grid, including after an album switch.
        viewModel.mediaItems.observe(this, Observer { list ->
            photoAdapter?.setNewData(list)
        })
    }

    override fun fullScreen(): Boolean {
        return false
    }

    // Ends the picker with RESULT_OK and the path under "imagepath". Both onActivityResult
    // branches finish through here.
    private fun finishWithPath(path: String?) {
        val intent = Intent().apply {
            putExtra("imagepath", path)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
