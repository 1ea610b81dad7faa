/*
 * Shown in place of the normal home page when the profile is frozen, and it only sets up a
 * toolbar. The title comes from the activity-scoped view model, so it names the same user the
 * activity loaded.
 */
package cn.fenlador.core.profile.home

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.core.R

class FreezeUserHomeFragment : BaseFragment() {
    private lateinit var viewModel: UserHomePageViewModel

    override fun getLayoutResId(): Int = R.layout.fragment_freeze_home

    override fun initToolbar() {
        viewModel = ViewModelProvider(requireActivity()).get(UserHomePageViewModel::class.java)

        ToolbarWrapper.wrapper(this)
            .centerTitle(viewModel.getNickName(), Color.WHITE)
            .setBackground(ColorUtils.parseColor("#FFC75549"))
            .showNavIcon(R.drawable.icon_back_white)
    }
}
