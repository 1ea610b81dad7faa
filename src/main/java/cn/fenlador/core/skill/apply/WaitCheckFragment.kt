/*
 * Shows the last page of the skill application flow. It marks step 4 on the ViewModel it shares
 * with the host activity whenever it becomes visible. Its button closes the whole activity.
 */
package cn.fenlador.core.skill.apply

import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.core.R
import kotlinx.android.synthetic.main.fragment_wait_check.*

class WaitCheckFragment : BaseFragment() {

    private lateinit var viewModel: ApplySkillViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wait_check
    }

    override fun initView() {
        // Scoped to the activity, so this is the same ViewModel instance the other application
        // pages post their steps to.
        viewModel = ViewModelProvider(requireActivity())[ApplySkillViewModel::class.java]
        btn_next.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onFragmentVisible() {
        viewModel.step.postValue(4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
