/*
 * Final screen of the application flow. It uses the activity-scoped ApplySkillViewModel, shows a
 * sample avatar next to the user's own, and on Next submits the request behind a loading dialog.
 * When submitResult fires, the dialog closes and the flow moves to the waiting screen. Tapping the
 * avatar opens the profile editor through ARouter, and onResume reloads the avatar.
 */
package cn.fenlador.core.skill.apply

import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import cn.fenlador.core.util.TextStyleHelper
import com.alibaba.android.arouter.launcher.ARouter

class EditAvatarFragment : BaseFragment() {
    private lateinit var viewModel: ApplySkillViewModel

    override fun getLayoutResId() = R.layout.fragment_edit_avatar

    override fun initView() {
        // Activity scope gives this fragment the same instance the previous screens filled.
        viewModel = ViewModelProvider(requireActivity()).get(ApplySkillViewModel::class.java)

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            (requireActivity() as BaseActivity).showLoadingDialog()
            viewModel.submit()
        }

        // Runs for both true and false results, so the dialog closes and navigation happens either
        // way.
        viewModel.submitResult.observe(this, Observer {
            (requireActivity() as BaseActivity).closeLoadingDialog()
            viewModel.navigateTo(R.id.waitCheckFragment)
        })

        requireView().findViewById<ImageView>(R.id.ivAvatarSample).apply { TextStyleHelper.applyRoundCorner(this) }
            .also { ImageLoader.displayImage(it, viewModel.getUserSampleAvatar()) }

        requireView().findViewById<ImageView>(R.id.ivAvatar).apply { TextStyleHelper.applyRoundCorner(this) }
            .also { it.setOnClickListener { ARouter.getInstance().build("/user/editinfo").navigation(requireContext()) } }
    }

    override fun onFragmentVisible() {
        viewModel.step.postValue(3)
    }

    /**
     * Runs on each return to this screen, including coming back from the editor opened by the
     * avatar tap.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ImageView>(R.id.ivAvatar).also {
            ImageLoader.displayImage(it, ImageLoader.formatterMiddleSize(viewModel.getAvatar()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
