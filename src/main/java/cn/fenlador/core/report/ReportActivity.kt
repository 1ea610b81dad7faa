/*
 * Runs the report screen at route "/report/entry", where the user picks a reason, types a
 * description, attaches up to three photos and submits through ReportViewModel. The injected
 * ReportContentModel collects the chosen reason and the text. The photo adapter is built on
 * viewModel.photos, and the string "addPhoto" sits as the last item as an add tile while fewer
 * than three photos are held. The result comes back on viewModel.reportResult, which closes the
 * loading dialog and, on success, finishes the screen after a second.
 */
package cn.fenlador.core.report

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.data.entity.router.ReportContentModel
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.core.R
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.BaseUploadActivity
import com.fenlador.album.SelectPhotoActivity
import kotlinx.android.synthetic.main.activity_report.*

@Route(path = "/report/entry")
class ReportActivity : BaseUploadActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_report
    }

    @JvmField
    @Autowired(name = "report_content")
    var reportModel: ReportContentModel? = null

    private lateinit var viewModel: ReportViewModel
    private lateinit var reasonAdapter: ReportReasonAdapter
    private lateinit var photoAdapter: ReportPhotoAdapter

    // Injection runs before super.onCreate, so the Autowired reportModel is already set for
    // anything the base onCreate triggers.
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.report)).rightText("举报示例") {
            ARouter.getInstance().build(ApiConstants.StaticWeb.ReportSample.url).navigation(this)
        }.showNavIcon()
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        val reasons = ResourceUtils.getStringArray(R.array.report_reason)
        reasonAdapter = ReportReasonAdapter(reasons.toMutableList())
        // Defaults to the first reason, so a report sent without tapping a reason still carries
        // one; nothing is stored if reportModel is null.
        reportModel?.apply {
            reportReason = reasonAdapter.data[0]
        }
        reasonAdapter.setOnItemClickListener { adapter, view, position ->
            reasonAdapter.setSelectedPosition(position)
            reportModel?.apply {
                reportReason = reasonAdapter.data[position]
            }
        }

        rv_reason.adapter = reasonAdapter
        rv_reason.addItemDecoration(BottomDividerItemDecoration(ResourceUtils.getDimension(R.dimen.dp_half), ResourceUtils.getColor(R.color.divider_color), ResourceUtils.getDimension(R.dimen.dp_12)))

        photoAdapter = ReportPhotoAdapter(viewModel.photos)
        ViewUtil.initGridRecyclerView(rv_photo, 3)
        rv_photo.adapter = photoAdapter
        // Adds the "addPhoto" tile only while fewer than three photos are present.
        if (viewModel.photos.size < 3) {
            photoAdapter.addData("addPhoto")
        }
        val margin = ResourceUtils.getDimension(R.dimen.dp_6)
        rv_photo.addItemDecoration(ReportPhotoItemDecoration(margin))
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_delete) {
                showDeleteConfirm(position)
            }
        }
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            if ("addPhoto" == adapter.data[position]) {
                ARouter.getInstance().build("/photo/select").withBoolean("preview", true).navigation(this, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM)
            }
        }

        btn_commit.setOnClickListener {
            showLoadingDialog()
            // The trimmed text is stored just before submitting; with a null reportModel, null is
            // passed to submit.
            reportModel?.apply {
                reportContent = edt_content.text.toString().trim()
            }
            viewModel.submit(reportModel)
        }

        viewModel.reportResult.observe(this) { response ->
            closeLoadingDialog()
            // On a false result only the loading dialog is closed and the screen stays open.
            if (response) {
                ToastUtil.show("举报成功")
                handler.postDelayed({
                    finish()
                }, 1000)
            }
        }
    }

    override fun onSelectPhoto(path: String) {
        // Example: one photo plus the tile gives itemCount 2, so the path is inserted at index 1,
        // before the tile. Two photos plus the tile gives 3, so the tile at index 2 is removed and
        // the path appended, leaving three photos and no tile. If the last item is not the tile,
        // the path is dropped.
        val photoCount = photoAdapter.itemCount
        if ("addPhoto" == photoAdapter.data[photoCount - 1]) {
            if (photoCount == 3) {
                photoAdapter.remove(2)
                photoAdapter.addData(path)
            } else {
                photoAdapter.addData(photoAdapter.itemCount -1, path)
            }
        }
    }

    private fun removePhoto(position: Int) {
        photoAdapter.remove(position)
        // Restores the add tile after a deletion: deleting one of three photos leaves two photos
        // followed by "addPhoto".
        if ("addPhoto" != photoAdapter.data[photoAdapter.itemCount - 1]) {
            photoAdapter.addData("addPhoto")
        }
    }

    private fun showDeleteConfirm(position: Int) {
        // The photo is removed only when the positive button is pressed.
        MaterialDialog.Builder(this)
                .content("确定删除图片?")
                .positiveText(R.string.confirm)
                .onPositive { _, _ -> removePhoto(position) }
                .negativeText(R.string.cancel)
                .contentColorRes(R.color.mainThemeContentColor)
                .positiveColorRes(R.color.mainThemeTextColor)
                .titleColorRes(R.color.mainThemeDescriptionColor)
                .show()
    }
}
