/*
 * Implements one step of a skill application flow, where the user picks a skill level and a game
 * role and attaches a certificate image. All state lives in an ApplySkillViewModel scoped to the
 * host activity, so sibling steps read and write the same selections. initView restores saved
 * values into the rows and wires the pickers, which write a choice to the view model and echo it
 * on the row. It also observes the upload flag to show or hide a loading dialog and refresh the
 * certificate image. "Next" moves on only after the view model validates.
 */
package cn.fenlador.core.skill.apply

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DialogUtil
import cn.fenlador.baselib.view.DrawerItemLayout
import cn.fenlador.core.R
import cn.fenlador.core.util.TextStyleHelper
import cn.fenlador.core.skillmanage.dialog.SingleContentPickerDialog

import com.alibaba.android.arouter.launcher.ARouter

class EditSkillFragment : BaseFragment() {

    /**
     * Obtained in initView from the activity's provider, so it must not be used before initView
     * runs.
     */
    private lateinit var viewModel: ApplySkillViewModel

    /**
     * Created on the first upload and reused afterwards; while still null, dismissing is a no-op.
     */
    private var loadingDialog: Dialog? = null

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Opens the role picker with the current play way preselected; gameRoleList must be non-null
     * here or the !! throws, and the chosen value is stored and shown on the row.
     */
    private fun showFavoritePicker() {
        val dialog = SingleContentPickerDialog.newInstance(ArrayList(viewModel.gameRoleList!!), viewModel.getSkillPlayWay())
        dialog.setListener(object : SingleContentPickerDialog.OnContentSelectedListener {
            override fun onContentSelected(content: String) {
                viewModel.setSkillRole(content)
                requireView().findViewById<DrawerItemLayout>(R.id.item_favorite).setEndText(content)
            }
        })
        dialog.show(childFragmentManager)
    }

    private fun showSkillLevelPicker() {
        // Repeats the visibility rule from initView so a hidden level row never opens a picker.
        if (!viewModel.needsSkillLevel()) {
            return
        }
        // The current skill level is passed as the preselected entry; the level list must be
        // non-null because of the !!.
        val dialog = SingleContentPickerDialog.newInstance(ArrayList(viewModel.skillLevelList!!), viewModel.getSkillModel()?.skillLevel)
        dialog.setListener(object : SingleContentPickerDialog.OnContentSelectedListener {
            override fun onContentSelected(content: String) {
                viewModel.setSkillLevel(content)
                requireView().findViewById<DrawerItemLayout>(R.id.item_skill_level).setEndText(content)
            }
        })
        dialog.show(childFragmentManager)
    }

    private fun showUploadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.getLoadingDlgWithText(requireContext(), getString(R.string.uploading_photo))
        }
        loadingDialog?.show()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_edit_skill
    }

    override fun initView() {
        // Activity scope is what lets this fragment and the other steps share one instance.
        viewModel = ViewModelProvider(requireActivity()).get(ApplySkillViewModel::class.java)

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Navigation happens only when validate() returns true; otherwise the click does
            // nothing here.
            if (viewModel.validate()) {
                viewModel.navigateTo(R.id.editIntroduceFragment)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.fl_skill_img).setOnClickListener {
            // Starts the photo selection route with preview enabled, for a result on the activity
            // with the given request code rather than on this fragment.
            ARouter.getInstance().build("/photo/select")
                    .withBoolean("preview", true/*isPreview*/)
                    .navigation(requireActivity(), 4000/*requestCode*/)
        }

        // The row is shown only when the view model needs a level, and a previously chosen level
        // is restored as its end text.
        requireView().findViewById<DrawerItemLayout>(R.id.item_skill_level).visibility = if (viewModel.needsSkillLevel()) View.VISIBLE else View.GONE
        if (viewModel.getSkillLevel().isNotEmpty()) {
            requireView().findViewById<DrawerItemLayout>(R.id.item_skill_level).setEndText(viewModel.getSkillLevel())
        }
        requireView().findViewById<DrawerItemLayout>(R.id.item_skill_level).setOnClickListener { showSkillLevelPicker() }

        // Same pattern for the role row: visibility follows needsGameRole(), and a saved play way
        // is restored.
        requireView().findViewById<DrawerItemLayout>(R.id.item_favorite).visibility = if (viewModel.needsGameRole()) View.VISIBLE else View.GONE
        if (viewModel.getSkillPlayWay().isNotEmpty()) {
            requireView().findViewById<DrawerItemLayout>(R.id.item_favorite).setEndText(viewModel.getSkillPlayWay())
        }

        requireView().findViewById<DrawerItemLayout>(R.id.item_favorite).setOnClickListener {
            showFavoritePicker()
        }

        // If there is no skill model, the text is set to null, which leaves the tip empty.
        requireView().findViewById<TextView>(R.id.txv_tip).text = viewModel.getSkillModel()?.skillBriefDesc

        TextStyleHelper.applyRoundCorner(requireView().findViewById<ImageView>(R.id.iv_skill_sample))
        ImageLoader.displayImage(requireView().findViewById<ImageView>(R.id.iv_skill_sample), viewModel.getSkillModel()?.certSampleImg)
        TextStyleHelper.applyRoundCorner(requireView().findViewById<ImageView>(R.id.iv_skill))
        // The sample image is always requested, but the certificate image is loaded only once a
        // URL exists.
        if (viewModel.getCertImageUrl().isNotEmpty()) {
            ImageLoader.displayImage(requireView().findViewById<ImageView>(R.id.iv_skill), viewModel.getCertImageUrl())
        }

        // True shows the loading dialog; false dismisses it and reloads the certificate from the
        // view model's current URL so a finished upload appears.
        viewModel.getUploading().observe(this, Observer { uploading ->
            if (uploading) {
                showUploadingDialog()
            } else {
                dismissLoadingDialog()
                ImageLoader.displayImage(requireView().findViewById<ImageView>(R.id.iv_skill), viewModel.getCertImageUrl())
            }
        })
    }

    override fun onFragmentVisible() {
        // postValue delivers the step index 1 on the main thread later, not during this call.
        viewModel.step.postValue(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
