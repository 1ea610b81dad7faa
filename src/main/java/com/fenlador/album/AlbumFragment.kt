/*
 * The main album screen: a four-column media grid for the current album, a drop-down album list,
 * and preview and complete buttons. It shares the activity's AlbumViewModel, triggers its loads
 * and observes its albums and mediaItems LiveData, and the results flow into AlbumAdapter and
 * AlbumMediaAdapter. Selection state lives in the SelectionManager singleton; this fragment
 * listens to it from initView until onDestroyView, refreshing button labels on each change and
 * closing when selection finishes. For videos (mediaType 2), the bottom bar and complete button
 * are hidden, and a tapped cell's duration is checked before the video preview opens.
 */
package com.fenlador.album

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.selection.SelectionCallback
import com.fenlador.album.selection.SelectionManager
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.ItemDecoration

class AlbumFragment : BaseFragment() {

    /**
     * Activity-scoped, so it carries the mediaType set by AlbumActivity.
     */
    private lateinit var viewModel: AlbumViewModel

    private var mediaAdapter: AlbumMediaAdapter?=null

    private var albumAdapter: AlbumAdapter?=null

    /**
     * Registered in initView and removed in onDestroyView. Its callbacks reach the view through
     * updateButtons, so it must not outlive the view.
     */
    private val mediaListener = object : SelectionCallback {
        override fun onSelectionFinished() {
            onBackPressed()
        }

        override fun onItemDeselected(mediaItem: MediaItem) {
            updateButtons()
        }

        override fun onItemSelected(mediaItem: MediaItem) {
            updateButtons()
        }

    }

    override fun getLayoutResId(): Int = R.layout.fragment_album

    override fun initView() {
        // Obtained from the activity rather than the fragment, so this is the same instance
        // AlbumActivity configured.
        viewModel = ViewModelProvider(requireActivity()).get(AlbumViewModel::class.java)
        // 2: videos
        if (viewModel.mediaType == 2){
            requireView().findViewById<ConstraintLayout>(R.id.ll_bottom).visibility = View.GONE
        }
        // Must run before the mediaItems observer is attached. That observer pushes data into
        // mediaAdapter and drops it while the adapter is still null.
        setupRecyclerView()
        requireView().findViewById<ImageButton>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<Button>(R.id.btn_complete).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<Button>(R.id.btn_preview).setOnClickListener {
            // Previewing the selection does nothing while nothing is selected.
            if (SelectionManager.getInstance().selectedItems.isEmpty()){
                return@setOnClickListener
            }
            ARouter.getInstance().build("/album/preview/image").withBoolean("previewSelected", true)
                    .navigation(context)
        }
        // The first album list builds the adapter and its click handler. Later lists only replace
        // the adapter's data, so the handler is attached once.
        viewModel.albums.observe(this, Observer {
            it?.run {
                requireView().findViewById<LinearLayout>(R.id.ll_album).visibility = View.VISIBLE
                if (albumAdapter == null){
                    albumAdapter = AlbumAdapter(this).apply {
                        setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                                val albumItem = adapter.data[position] as AlbumItem
                                // Picking an album reloads the grid for that album's id, marks its
                                // row as selected and closes the panel.
                                viewModel.loadMedia(requireActivity(),albumItem.id)
                                albumAdapter?.selectedPosition = position
                                requireView().findViewById<LinearLayout>(R.id.ll_album).visibility = View.GONE
                            }

                        })
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_album).adapter = albumAdapter
                }else{
                    albumAdapter?.setNewData(this)
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btn_album_select).setOnClickListener {
            // The album button toggles the panel. It closes the panel when open; otherwise it only
            // requests albums, and the panel opens when the albums observer receives them.
            if (requireView().findViewById<LinearLayout>(R.id.ll_album).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.ll_album).visibility = View.GONE
            } else {
                viewModel.loadAlbums(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_album).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_album).visibility = View.GONE
        }
        viewModel.mediaItems.observe(this, Observer {
            mediaAdapter?.setNewData(it)
        })

        // Initial grid load, called without an album id.
        viewModel.loadMedia(requireActivity())

        // Sets the button labels for any selection already held, since listener events arrive only
        // on later changes.
        updateButtons()

        SelectionManager.getInstance().addListener(mediaListener)
    }

    override fun onDestroyView() {
        // Removed before super so the singleton stops calling updateButtons, whose requireView
        // would throw once the view is gone.
        SelectionManager.getInstance().removeListener(mediaListener)
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_photo).apply {
            layoutManager = GridLayoutManager(this@AlbumFragment.context, 4)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_photo).addItemDecoration(ItemDecoration(ResourceUtils.getDimension(R.dimen.dp_1), ResourceUtils.getDimension(R.dimen.dp_1)))
        mediaAdapter = AlbumMediaAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.rv_photo).adapter = mediaAdapter
        mediaAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // 1: images
                if (viewModel.mediaType == 1){
                    // Images open the preview at the tapped grid position.
                    ARouter.getInstance().build("/album/preview/image").withInt("selectPosition",position)
                        .navigation(context)
                }else{
                    val mediaItem = adapter.data[position] as MediaItem
                    // Videos must last from 5000 to 30000 ms inclusive. For example, 4999 and
                    // 30001 are rejected with a toast, while 5000 and 30000 open the video preview
                    // with the item's uri passed as a string.
                    if (mediaItem.duration < 5000){
                        ToastUtil.show("请选择多于5秒的视频")
                        return
                    }
                    if (mediaItem.duration > 30000){
                        ToastUtil.show("请选择小于30秒的视频")
                        return
                    }
                    ARouter.getInstance().build("/album/preview/video").withString("videoPath",mediaItem.uri.toString())
                        .navigation(context)
                }
            }

        })
    }

    private fun updateButtons() {
        // The count is read from SelectionManager on each call, so the labels show the current
        // count whichever callback triggers the update.
        val size = SelectionManager.getInstance().selectedItems.size
        // 2: videos
        if (viewModel.mediaType == 2){
            requireView().findViewById<Button>(R.id.btn_complete).visibility = View.GONE
        }else{
            requireView().findViewById<Button>(R.id.btn_complete).text = ResourceUtils.getString(R.string.format_position_complete, size)
        }

        // With 3 selected, the preview label is format_preview filled with 3, in the darker 666666
        // colour. With none, it falls back to the plain preview string in the lighter 999999
        // colour.
        if (size > 0) {
            requireView().findViewById<Button>(R.id.btn_preview).text = ResourceUtils.getString(R.string.format_preview, size)
            requireView().findViewById<Button>(R.id.btn_preview).setTextColor(ResourceUtils.getColor(R.color.color_666666))
        } else {
            requireView().findViewById<Button>(R.id.btn_preview).text = ResourceUtils.getString(R.string.preview, size)
            requireView().findViewById<Button>(R.id.btn_preview).setTextColor(ResourceUtils.getColor(R.color.color_999999))
        }
    }
}
