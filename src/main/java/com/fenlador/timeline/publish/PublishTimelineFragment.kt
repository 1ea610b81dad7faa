/*
 * Builds the publish form: text content, a location and a skill chosen in other screens, and
 * either a grid of picked images or a single video. Selected media is read from the shared
 * SelectionManager.MediaRepository singleton, with a video held as currentItem and images as
 * selectedItems. onResume redraws from that state through showImageGrid or showVideoPreview,
 * chosen by viewModel.publishType, which the photo and video buttons set before opening the album.
 * Picker results come back through onActivityResult and are stored in the view model.
 * publishResult closes the loading dialog and leaves the screen on success.
 */
package com.fenlador.timeline.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ImageUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.fenlador.album.MediaItem
import com.fenlador.album.selection.SelectionManager
import com.fenlador.timeline.R
import com.fenlador.timeline.data.UserSkillModel
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.ItemDecoration
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class PublishTimelineFragment : BaseFragment() {

    companion object {

        fun newInstance(): PublishTimelineFragment {
            return PublishTimelineFragment()
        }
    }

    /**
     * Scoped to this fragment; it holds publishType and the location and skill fields, and exposes
     * publishResult.
     */
    private lateinit var viewModel: PublishTimelineViewModel

    /**
     * Shows the selected images plus, while fewer than nine are picked, one trailing MediaItem
     * with a null uri that acts as the add tile.
     */
    private var imageAdapter: TimelineImageAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.timeline_fragment_publish
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(PublishTimelineViewModel::class.java)

        view!!.findViewById<Button>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        view!!.findViewById<Button>(R.id.btn_publish).setOnClickListener {
            // Publishing needs at least a current video or one selected image.
            if (SelectionManager.MediaRepository.getInstance().currentItem == null && SelectionManager.MediaRepository.getInstance().selectedItems.isEmpty()) {
                ToastUtil.show("请选择您要发布的图片或视频")
                return@setOnClickListener
            }
            showLoadingDialog()
            // Only the edit text is copied into the view model here; the location and skill fields
            // were stored when their pickers returned.
            viewModel.visibility = view!!.findViewById<AppCompatEditText>(R.id.edt_content).text?.toString() ?: ""
        }

        view!!.findViewById<TextView>(R.id.txv_location).setOnClickListener {
            // Request code 1001 is matched in onActivityResult to read a PoiItem, and 1002 below
            // to read a UserSkillModel.
            ARouter.getInstance().build("/timeline/location").navigation(activity, 1001)
        }

        view!!.findViewById<TextView>(R.id.txv_skill).setOnClickListener {
            ARouter.getInstance().build("/related/skill").navigation(activity, 1002)
        }

        view!!.findViewById<QMUIAlphaButton>(R.id.btn_select_photo).setOnClickListener {
            // publishType is set before leaving so that onResume, run when the album closes, draws
            // the image grid rather than the video preview.
            viewModel.publishType = 1
            ARouter.getInstance().build("/album/entry")
                .withInt("mediaType", 1)
                .navigation(context)
        }

        view!!.findViewById<QMUIAlphaButton>(R.id.btn_select_video).setOnClickListener {
            viewModel.publishType = 2
            ARouter.getInstance().build("/album/entry")
                .withInt("mediaType", 2)
                .navigation(context)
        }

        view!!.findViewById<QMUIAlphaImageButton>(R.id.btn_delete_video).setOnClickListener {
            // Clearing the video and redrawing falls back to the selection panel, since
            // showVideoPreview shows ll_select when currentItem is null.
            SelectionManager.MediaRepository.getInstance().currentItem = null

            showVideoPreview()
        }

        view!!.findViewById<ConstraintLayout>(R.id.cl_video).setOnClickListener {
            val item = SelectionManager.MediaRepository.getInstance().currentItem
            if (item != null) {
                ARouter.getInstance().build("/album/preview/video")
                    .withString("videoPath", item.uri.toString())
                    .navigation(context)
            }
        }

        // The dialog opened by the publish button is closed on any result; only true leaves the
        // screen.
        viewModel.publishResult.observe(this, Observer { result ->
            closeLoadingDialog()
            if (result) {
                ToastUtil.show("发布成功")
                onBackPressed()
            }
        })

        // Three columns with 6dp gaps between cells.
        view!!.findViewById<RecyclerView>(R.id.rv_publish).layoutManager = GridLayoutManager(context, 3)
        imageAdapter = TimelineImageAdapter(null)
        imageAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as MediaItem
            // Items with a null uri, like the appended add tile, reopen the photo album instead of
            // a preview.
            if (item.uri == null) {
                ARouter.getInstance().build("/album/entry")
                    .withInt("mediaType", 1)
                    .navigation(context)
            } else {
                // The tapped position is passed as is; showImageGrid fills the adapter in the
                // order of selectedItems with the add tile last.
                ARouter.getInstance().build("/album/preview/select").withInt("selectPosition", position).navigation(context)
            }
        }
        imageAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_delete -> {
                    // 删除图片
                    imageAdapter?.apply {
                        // The item is dropped from both the repository and the adapter so the two
                        // keep the same images.
                        val item = this.data[position]
                        SelectionManager.MediaRepository.getInstance().deselectItem(item)
                        this.remove(position)
                        // With one cell left, showImageGrid rebuilds from the repository: removing
                        // the only image leaves just the add tile, selectedItems is empty, and the
                        // select panel replaces the grid.
                        if (this.data.size == 1) {
                            showImageGrid()
                        }

                        // Append the "add" placeholder again when the grid is no longer full
                        if (this.data.size < 9 && this.data[this.data.size - 1].uri != null) {
                            this.addData(MediaItem())
                        }
                    }
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv_publish).adapter = imageAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_publish).addItemDecoration(
            ItemDecoration(
                ResourceUtils.getDimension(R.dimen.dp_6),
                ResourceUtils.getDimension(R.dimen.dp_6)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-null parcel changes anything; a cancelled picker leaves the
        // earlier choice in place.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                1001 -> {
                    if (data != null) {
                        val poi = data.extras?.getParcelable<PoiItem>("KEY_POI")
                        if (poi != null) {
                            view!!.findViewById<TextView>(R.id.txv_location).text = poi.title
                            viewModel.cityName = poi.title
                            // The point's latitude goes into content and its longitude into topic,
                            // alongside the title as cityName.
                            viewModel.content = poi.latLonPoint.latitude.toString()
                            viewModel.topic = poi.latLonPoint.longitude.toString()
                        }
                    }
                }

                1002 -> {
                    if (data != null) {
                        val skill = data.extras?.getParcelable<UserSkillModel>("KEY_SELECT_SKILL")
                        // A skill whose SkillId is "-1" is ignored, and a null UserSkillId is
                        // stored as an empty string.
                        if (skill != null && skill.SkillId != "-1") {
                            view!!.findViewById<TextView>(R.id.txv_skill).text = skill.SkillName
                            viewModel.userSkillId = skill.UserSkillId ?: ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onResume when publishType is not 1 and after the video is deleted; the image
     * grid is hidden in both branches.
     */
    private fun showVideoPreview() {
        view!!.findViewById<RecyclerView>(R.id.rv_publish).visibility = View.GONE
        val videoItem = SelectionManager.MediaRepository.getInstance().currentItem
        if (videoItem == null) {
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.VISIBLE
            // The cover is resized to the size ImageUtil derives from the video's width and height
            // before the image is loaded into it.
            val displaySize = ImageUtil.getVideoDisplaySize(videoItem.width.toFloat(), videoItem.height.toFloat())
            view!!.findViewById<ImageView>(R.id.video_cover).run {
                val layoutParams = this.layoutParams
                layoutParams.width = displaySize.width
                layoutParams.height = displaySize.height
                view!!.findViewById<ImageView>(R.id.video_cover).layoutParams = layoutParams
            }
            ImageLoader.displayRoundCornerImage(
                view!!.findViewById(R.id.video_cover),
                videoItem.uri,
                ImageLoader.ROUND_RADIUS_MIDDLE
            )
        }
    }

    private fun showImageGrid() {
        view!!.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.GONE
        // A copy is taken so appending the add tile does not change the repository's own list.
        val selectedItems = ArrayList<MediaItem>()
        selectedItems.addAll(SelectionManager.MediaRepository.getInstance().selectedItems)

        if (selectedItems.isNotEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.rv_publish).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE

            // Under nine images one add tile is appended: 4 selected gives 5 cells, while 9
            // selected gives 9 cells and no add tile.
            if (selectedItems.size < 9) {
                selectedItems.add(MediaItem())
            }
            imageAdapter?.setNewData(selectedItems)

        } else {
            view!!.findViewById<RecyclerView>(R.id.rv_publish).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout is redrawn from the repository each time the fragment resumes, such as after
        // the album or preview screens close; any publishType other than 1 takes the video path.
        if (viewModel.publishType == 1) {
            showImageGrid()
        } else {
            showVideoPreview()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
