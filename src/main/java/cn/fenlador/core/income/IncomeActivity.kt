/*
 * Shows the user's revenue balance and a two-row list of actions, withdraw and exchange. initData
 * fetches the account once and puts its balance on screen; on failure it toasts and leaves the
 * screen. Each onResume shows the balance cached in DiamondAccountManager, and a successful
 * SyncUserAccountEvent shows it again. The action list is built from the current auth state and
 * rebuilt on resume when that state has changed. Row clicks are forwarded to each item's own
 * listener.
 */
package cn.fenlador.core.income

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent
import cn.fenlador.baselib.manager.DiamondAccountManager
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.StringUtil
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.setting.activity.AuthApplyActivity
import cn.fenlador.core.setting.auth.AuthActivity
import cn.fenlador.core.user.activity.IncomeDetailActivity
import cn.fenlador.core.webpage.WebViewActivity
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 魅币收益
 */
class IncomeActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) =
            context.startActivity(Intent(context, IncomeActivity::class.java))
    }

    private lateinit var funcAdapter: IncomeFuncAdapter  //收入功能项列表Adapter
    /**
     * Stays null until the first onResume, so that resume only records the state and does not
     * rebuild the list initView has just built.
     */
    private var lastAuthState: Boolean? = null  //是否进行认证

    override fun fullScreen(): Boolean = true

    /**
     * Turning the event bus on lets onSyncUserAccountEvent receive SyncUserAccountEvent.
     */
    override fun needEventBus(): Boolean = true

    override fun lightModelStatusBar(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_income_mine

    override fun initData() {
        super.initData()
        // Fetches the account on the IO thread and delivers it on the main thread, so its balance
        // replaces the cached value shown by onResume.
        register(UserApi.getUserAccount()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ApiSubscriber<DiamondBalanceBean>(){
                    public override fun onNext(diamondBalanceBean: DiamondBalanceBean) {
                        super.onNext(diamondBalanceBean)
                        setCharmValue(diamondBalanceBean.RevenueBalance)
                    }
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtil.show("数据获取失败,请重试")
                        // A failed fetch closes the screen rather than leaving a stale or zero
                        // balance.
                        this@IncomeActivity.onBackPressed()
                    }
                }))
    }

    override fun initView() {
        super.initView()

        //RecyclerView
        funcAdapter = IncomeFuncAdapter(buildFuncList())
        val rcv = findViewById<RecyclerView>(R.id.rv_func)
        rcv.adapter = funcAdapter
        // One stateless listener serves every row by calling that row's own clickListener.
        funcAdapter.setOnItemClickListener(FuncItemClickListener)

        findViewById<ImageButton>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_income_detail).setOnClickListener {
            IncomeDetailActivity.start(this@IncomeActivity, IncomeDetailActivity.charm_detail)
        }

        findViewById<TextView>(R.id.txv_xingguang_title).setOnClickListener {
            WebViewActivity.startWebViewActivity(
                    this@IncomeActivity, ApiConstants.StaticWeb.CharmHelp.url, true)
        }
    }

    override fun onResume() {
        super.onResume()

        //刷新功能列表
        if (lastAuthState != null && LoginUserManager.getInstance().isAuth() != lastAuthState) {
            refreshFuncAdapter()
        }
        lastAuthState = LoginUserManager.getInstance().isAuth()

        // Shows the cached balance on every resume, before or without a fresh fetch.
        setCharmValue(DiamondAccountManager.getInstance()?.diamondAccount?.RevenueBalance)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncUserAccountEvent(event: SyncUserAccountEvent?) {
        // Null or failed sync events are ignored, and the cached value is written as it is.
        if (event != null && event.isSyncSuccess) {
            findViewById<TextView>(R.id.tv_charm_value).text =
                    DiamondAccountManager.getInstance()?.diamondAccount?.RevenueBalance
        }
    }

    private fun setCharmValue(charmValue: String?) {
        // Any value that StringUtil.isValid rejects, such as null, is shown as "0".
        findViewById<TextView>(R.id.tv_charm_value).text =
                if (StringUtil.isValid(charmValue)) charmValue else "0"
    }

    ////////////////////////////////////////Func

    //构建功能item列表
    private fun buildFuncList(): List<IncomeFunc> {
        val funcs = mutableListOf<IncomeFunc>()

        //提现
        val withdrawListener = View.OnClickListener {
            // Routes by auth status: passed opens withdrawal with request code 10202, under review
            // or failed opens AuthApplyActivity, and any other status opens AuthActivity.
            when(LoginUserManager.getInstance().authStatus) {
                // 已认证用户 申请提现
                Constant.Auth_Status_Pass -> WithdrawActivity.start(this@IncomeActivity, 10202)

                Constant.Auth_Status_Review -> AuthApplyActivity.startActivity(this@IncomeActivity)

                Constant.Auth_Status_Fail -> AuthApplyActivity.startActivity(this@IncomeActivity)

                else -> AuthActivity.start(this@IncomeActivity)
            }
        }
        // Read only when the list is built, so it changes only through refreshFuncAdapter.
        val authIconInvisibility: Int =
                if (LoginUserManager.getInstance().isAuth()) View.GONE else View.VISIBLE  //是否隐藏还未进行实名认证按钮
        funcs.add(
                IncomeFunc(
                        R.drawable.icon_income_withdraw,
                        "提现",
                        true,
                        withdrawListener,
                        authIconInvisibility,
                        ResourceUtils.getColor(R.color.common_red),
                        "身份未认证"))

        //兑换
        funcs.add(
                IncomeFunc(
                        R.drawable.icon_income_exchange, "兑换", false,
                        View.OnClickListener { ExchangeCharmActivity.start(this@IncomeActivity) },
                        View.GONE))

        return funcs
    }

    private object FuncItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // The cast holds because the adapter holds only IncomeFunc items.
            val funcItem = adapter.data[i] as IncomeFunc
            funcItem.clickListener.onClick(view)
        }
    }

    private fun refreshFuncAdapter() {
        // Rebuilds both rows so the description visibility matches the current auth state.
        funcAdapter.setNewData(buildFuncList())  //刷新功能列表
        funcAdapter.notifyDataSetChanged()
    }
}
