package cn.fenlador.core.launch

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.fenlador.baselib.baseui.VBBaseFragment
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.core.R
import cn.fenlador.core.databinding.FragmentGuideBinding
import cn.fenlador.core.prefs.AppPrefs

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 引导页
 */

class GuideFragment: VBBaseFragment<FragmentGuideBinding>() {

    private var curIndex: Int = 0

    /**
     * Logged in needs the saved login flag, a non-null userInfo and a non-empty UserId. If any is
     * missing, the login page opens.
     */
    private fun isLoggedIn(): Boolean {
        return AppPrefs.isLoggedIn() && LoginUserManager.getInstance().userInfo != null && !TextUtils.isEmpty(
            LoginUserManager.getInstance().userInfo.UserId)
    }

    private fun navigateAfterGuide() {
        if (isLoggedIn()) {
            // Adolescent mode takes priority over the main entry.
            if (LoginUserManager.getInstance().userInfo.isOpenAdolescence()) {
                //跳转青少年模式页面
                ARouter.getInstance()
                    .build("/setting/adolescent/opened")
                    .navigation(
                        activity,
                        object :NavCallback(){
                            // The activity finishes only when the route arrives. If navigation
                            // fails, the guide stays open.
                            override fun onArrival(postcard: Postcard) {
                                activity?.finish()
                            }
                        }
                    )
            }else{
                ARouter.getInstance()
                    .build("/main/entry")
                    .navigation(
                        activity,
                        object :NavCallback(){
                            override fun onArrival(postcard: Postcard?) {
                                activity?.finish()
                            }
                        }
                    )
            }
        }else{
            ARouter.getInstance()
                .build("/user/login")
                .navigation(activity)
            // The login route does not wait for arrival; the guide activity finishes right away.
            activity?.finish()
        }

    }

    override fun initView() {
        // Index 0 is the first page, with the enter button hidden but still taking space. Any
        // other index shows the second page, and its button runs the post-guide navigation.
        if (curIndex == 0) {
            binding.ivGuide.setImageResource(R.drawable.img_guide)
            binding.txvTitle.text = "首页全新改版"
            binding.txvSubTitle.text = "聊天室和游戏陪玩合并、使用更方便"
            binding.btnEnter.visibility = View.INVISIBLE
        } else {
            binding.ivGuide.setImageResource(R.drawable.img_guide_1)
            binding.txvTitle.text = "独立兴趣圈子"
            binding.txvSubTitle.text = "快速加入公聊大厅、发布动态互动"
            binding.btnEnter.visibility = View.VISIBLE
            binding.btnEnter.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigateAfterGuide()
                }
            })
        }
    }

    override fun parseIntent(bundle: Bundle?) {
        // Missing arguments fall back to index 0, the first page.
        curIndex = bundle?.getInt(KEY_CUR_INDEX)?: 0
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentGuideBinding {
        return FragmentGuideBinding.inflate(inflater, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CUR_INDEX = "CurIndex"

        fun newInstance(curIndex: Int): GuideFragment {
            val fragment: GuideFragment = GuideFragment()
            val bundle = Bundle()
            // The index goes into the fragment arguments, so it is kept when the fragment is
            // recreated.
            bundle.putInt(KEY_CUR_INDEX, curIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
