/*
 * Wallet screen reached through the /user/wallet route. It shows the user's diamond and revenue
 * balances and links to the detail lists, recharge, charm exchange and withdrawal. The balances
 * are fetched from UserApi again each time the screen resumes and are written into the view
 * binding on success. Withdrawal is routed by the logged-in user's auth status, so only a passed
 * status opens the withdraw screen.
 */
package cn.fenlador.core.wallet

import android.view.LayoutInflater
import cn.fenlador.baselib.baseui.VBBaseActivity
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.databinding.ActivityMyWalletBinding
import cn.fenlador.core.income.ExchangeCharmActivity
import cn.fenlador.core.income.WithdrawActivity
import cn.fenlador.core.setting.activity.AuthApplyActivity
import cn.fenlador.core.setting.auth.AuthActivity
import cn.fenlador.core.user.activity.IncomeDetailActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/wallet")
class MyWalletActivity : VBBaseActivity<ActivityMyWalletBinding>() {


    override fun createViewBinding(inflater: LayoutInflater): ActivityMyWalletBinding {
        return ActivityMyWalletBinding.inflate(inflater)
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("我的钱包")
            .showNavIcon()
    }

    /**
     * Only sets click handlers. Both detail buttons open IncomeDetailActivity, and the constant
     * passed selects which list it shows.
     */
    override fun initView() {
        binding.btnDetailDiamond.setOnClickListener {
            IncomeDetailActivity.start(this, IncomeDetailActivity.diamond_detail)
        }
        binding.btnDetailXg.setOnClickListener {
            IncomeDetailActivity.start(this, IncomeDetailActivity.charm_detail)
        }
        binding.btnRecharge.setOnClickListener {
            ARouter.getInstance().build("/user/recharge").navigation(this)
        }
        binding.btnExchange.setOnClickListener {
            ExchangeCharmActivity.start(this)
        }
        // A passed status opens withdrawal, a status under review or failed opens the application
        // screen, and any other status starts the auth flow.
        binding.btnWithdraw.setOnClickListener {
            when (LoginUserManager.getInstance().authStatus) {
                Constant.Auth_Status_Pass -> {
                    WithdrawActivity.start(this, 10202)
                }
                Constant.Auth_Status_Review, Constant.Auth_Status_Fail ->
                    AuthApplyActivity.startActivity(this)
                else -> AuthActivity.start(this)
            }
        }
    }

    /**
     * Fetching here rather than in initView refreshes the figures each time the user comes back
     * from recharge, exchange or withdrawal. The subscription is handed to register.
     */
    override fun onResume() {
        super.onResume()
        register(
                UserApi.getUserAccount()
                        .subscribeWith(object : ApiSubscriber<DiamondBalanceBean>() {
                            // A null bean leaves the figures already on screen unchanged.
                            override fun onSuccess(bean: DiamondBalanceBean?) {
                                bean?.let {
                                    showBalance(it)
                                }
                            }
                        })
        )
    }

    /**
     * A missing balance is shown as empty text instead of null.
     */
    private fun showBalance(bean: DiamondBalanceBean) {
        binding.txvDiamond.text = bean.DiamondBalance?: ""
        binding.txvXg.text = bean.RevenueBalance?: ""
    }

}
