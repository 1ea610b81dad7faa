/*
 * Second screen of the flow, which collects a text introduction and a voice recording. RecordView
 * is set up with the view model's fixed audio path and stored duration. Next requires both inputs,
 * saves the text and starts the audio upload. The uploading observer shows a dialog while true; on
 * false it dismisses it and moves to the avatar screen.
 */
package cn.fenlador.core.skill.apply

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.DialogUtil
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R

class EditIntroduceFragment : BaseFragment() {

    private lateinit var viewModel: ApplySkillViewModel

    private var loadingDialog: Dialog? = null

    override fun getLayoutResId() = R.layout.fragment_edit_introduce

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun showLoading() {
        // The dialog is built once on first use and reused for later uploads.
        if(loadingDialog == null) {
            loadingDialog = DialogUtil.getLoadingDlgWithText(requireContext(), getString(R.string.uploading_photo))
        }
        loadingDialog?.show()
    }

    override fun initView() {
        viewModel = ViewModelProvider(requireActivity()).get(ApplySkillViewModel::class.java)
        requireView().findViewById<EditText>(R.id.edt_introduce).setText(viewModel.getBriefDesc())

        // Gives RecordView the same cache path that isAudioReady and uploadAudio check, along with
        // the duration stored in the request.
        requireView().findViewById<RecordView>(R.id.record_view).setupRecorder(requireView().findViewById(R.id.sv_root), viewModel.audioPath, viewModel.getAudioTime())

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            val introduce = requireView().findViewById<EditText>(R.id.edt_introduce).text.toString().trim()
            requireView().findViewById<RecordView>(R.id.record_view).apply {
                // Both the view's own state and the file check must pass; isAudioReady is also
                // false when the model does not require audio, so this check then blocks too.
                if(!hasRecording() || !viewModel.isAudioReady) {
                    ToastUtil.show("请添加语音介绍")
                    return@setOnClickListener
                }

                if(introduce.isEmpty()) {
                    ToastUtil.show("请添加自我介绍")
                    return@setOnClickListener
                }

                // The text is saved before the upload starts, so it stays in the request whatever
                // the upload outcome.
                viewModel.setIntroduce(introduce)
                viewModel.uploadAudio(recordTime)
            }
        }

        // False follows both a successful and a failed upload, so either one leads to the avatar
        // screen.
        viewModel.getUploading().observe(this, Observer {
            if(it) showLoading() else {
                dismissLoading()
                viewModel.navigateTo(R.id.editAvatarFragment)
            }
        })
    }

    override fun onFragmentVisible() {
        viewModel.step.postValue(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
