/*
 * Lets the user withdraw the charm-value revenue balance, through either the normal withdrawal or
 * the day-to-day (timely) withdrawal. initData first draws the rule text and time labels from the
 * settings AppSettingsHelper already holds. It then fires three requests whose results arrive
 * independently: the balance fills revenueCashAmount and the input, the bank info fills the card
 * row, and fresh settings replace the cached ones and redraw the labels. The closed flags and
 * revenueCashAmount are the shared state that both withdraw click handlers read before validating
 * the amount. Binding results come back through onActivityResult, and EventBus sync events redraw
 * the balance.
 */
package cn.fenlador.core.income

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent
import cn.fenlador.baselib.manager.DiamondAccountManager
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.StringUtil
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.setting.SettingApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.setting.AppSettingsModel
import cn.fenlador.core.entity.user.UserBankModel
import cn.fenlador.core.util.AppSettingsHelper
import cn.fenlador.core.setting.account.ChangePhoneBindActivity
import cn.fenlador.core.user.activity.BindAlipayActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.activity_withdraw.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 提现能力
 */
class WithdrawActivity : BaseActivity() {

    /**
     * Holds the value of AppSettingsHelper.isWithdrawEnabled(), set in refreshWithdrawTimes; a
     * true value is treated as closed, showing the closed label and making the normal-withdraw
     * click stop with a dialog.
     */
    private var mNormalWithdrawIsClosed = false
    /**
     * Set in refreshWithdrawTimes from isCharmWithdrawTime(); both label branches that test it
     * render the same memo text.
     */
    private var charmWithdrawToday = false

    /**
     * Holds isTimelyWithdrawEnabled(); a true value is rendered as the day-to-day closed text and
     * blocks the day-to-day click handler before any input is read.
     */
    private var mDay2dayWithDrawIsClosed = false
    private var day2dayToday = false

    /**
     * Null until loadUserAccount or a sync event delivers a balance; isValidWithdrawAmount treats
     * null as 0.0, so every amount is rejected before then, since positive inputs fail the max
     * check and the rest fail the minimum.
     */
    private var revenueCashAmount: Double? = null   // [魅力值] 可提现

    /**
     * Minimum in yuan, compared against the Int input in isValidWithdrawAmount.
     */
    val MIN_EXPORT_CASH_NUM = 100F // 提现最小金额(单位:元)

    //添加今天的时间判断，是否在提现服务器返回的日期内
    private fun isDay2DayWithdrawTime(): Boolean {
        // Entries are compared as strings with DateUtil.getTodayInWeek(), so both must use the
        // same weekday format; an empty list yields false.
        val list: List<String> = AppSettingsHelper.getTimelyWithdrawDays()
        val todayInWeek = DateUtil.getTodayInWeek()
        // Returns true on the first match, leaving the function early from inside forEach.
        list.forEach {
            if (it == todayInWeek) {
                return true
            }
        }
        return false
    }

    //添加今天的时间判断，是否在提现服务器返回的日期内
    private fun isCharmWithdrawTime(): Boolean {
        // Same match as isDay2DayWithdrawTime, but against the normal-withdraw weekday list.
        val list: List<String> = AppSettingsHelper.getAllowWithdrawWeekdays()
        val todayInWeek = DateUtil.getTodayInWeek()
        list.forEach {
            if (it == todayInWeek) {
                return true
            }
        }
        return false
    }

    // ----------------- 获取提现配置 -----------------
    private fun loadAppSettings() {
        register(
            SettingApi.getAppSetting().subscribeWith(object : ApiSubscriber<AppSettingsModel>() {
                override fun onNext(appSettingsModel: AppSettingsModel) {
                    // Keeps the settings just fetched, then re-renders the rule text and both
                    // time labels from them, replacing what initData drew from the earlier values.
                    AppSettingsHelper.setAppSettings(appSettingsModel)
                    // Called again here so labels drawn by initData from cached settings are
                    // replaced by the fresh values.
                    refreshWithdrawTimes()
                }

                // A settings failure closes the whole screen, even if the balance and bank
                // requests succeed.
                override fun onFailure(e: Throwable?) {
                    showLoadFailure()
                }
            }))
    }

    /**
     * 获取提现配置失败时提示并退出
     */
    private fun showLoadFailure() {
        ToastUtil.show("数据获取失败,请重试")
        // Leaves the screen through the normal back path right after the toast.
        onBackPressed()
    }

    // ----------------- 获取魅力值 -----------------
    private fun loadUserAccount() {
        register(
            UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean>() {
                override fun onNext(diamondBalanceBean: DiamondBalanceBean) {
                    super.onNext(diamondBalanceBean)
                    // Views are updated before caching, and the cache in DiamondAccountManager is
                    // what onSyncUserAccountEvent later reads.
                    updateRevenueInfo(diamondBalanceBean)
                    DiamondAccountManager.getInstance().saveDiamondAccount(diamondBalanceBean)
                }
            }))
    }

    // ----------------- 获取银行卡 -----------------
    private fun loadBankInfo() {
        register(
            UserApi.getUserBankInfo().subscribeWith(object : ApiSubscriber<UserBankModel>() {
                override fun onNext(userBankModel: UserBankModel) {
                    // Only AlipayAccount is shown; a value StringUtil.isValid rejects puts the
                    // card row into its unbound state.
                    showBankCard(userBankModel.AlipayAccount)
                }
            }))
    }

    // ----------------- update UI -----------------

    // 获取提现配置提示
    private fun refreshWithdrawTimes() {
        //更新规则信息数据
        val withdrawRuleInfo = AppSettingsHelper.getWithdrawRuleInfo()
        // An empty rule text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(withdrawRuleInfo)) {
            val contentInfo = findViewById<TextView>(R.id.exportCashTextTitle)
            contentInfo.text = withdrawRuleInfo
        }

        // Both flags are recomputed on every call, so they always follow the settings last stored
        // in AppSettingsHelper.
        mNormalWithdrawIsClosed = AppSettingsHelper.isWithdrawEnabled()  // 普通提现是否关闭
        charmWithdrawToday = isCharmWithdrawTime()  // 今天是否在普通提现日期内

        // Closed wins; otherwise the memo text is shown whether or not today is an allowed
        // weekday.
        if (mNormalWithdrawIsClosed) {
            findViewById<TextView>(R.id.tv_normal_time).text = getString(R.string.withdraw_closed)
        } else if (charmWithdrawToday) {
            findViewById<TextView>(R.id.tv_normal_time).text = AppSettingsHelper.getWithdrawDateMemo()
        } else {
            findViewById<TextView>(R.id.tv_normal_time).text = AppSettingsHelper.getWithdrawDateMemo()
        }

        mDay2dayWithDrawIsClosed = AppSettingsHelper.isTimelyWithdrawEnabled()  // 隔天提现是否关闭
        day2dayToday = isDay2DayWithdrawTime()  // 今天是否在隔日提现日期内

        // Same priority as the normal label: closed text first, otherwise the timely memo.
        if (mDay2dayWithDrawIsClosed) {
            findViewById<TextView>(R.id.tv_daytoday_time).text = getString(R.string.withdraw_day2day_closed)
        } else if (day2dayToday) {
            findViewById<TextView>(R.id.tv_daytoday_time).text = AppSettingsHelper.getTimelyWithdrawDateMemo()
        } else {
            findViewById<TextView>(R.id.tv_daytoday_time).text = AppSettingsHelper.getTimelyWithdrawDateMemo()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initData() {
        super.initData()
        // Runs before the requests so labels appear from cached settings before the network
        // answers; loadAppSettings repeats it.
        refreshWithdrawTimes()  // 刷新UI
        loadUserAccount()   // [魅力值] 最大可提现
        loadBankInfo()  // 银行卡
        loadAppSettings()   // 提现配置
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("星光提现")
            .showNavIcon()
    }

    // --------------- init view ---------------

    override fun initView() {
        super.initView()

        // 绑定手机号
        findViewById<LinearLayout>(R.id.ll_bank_information)
            .setOnClickListener {
                // 是否绑定手机号，再开始绑定银行卡的流程
                if (LoginUserManager.getInstance().hasBindMobile()) {// 已经绑定手机号
                    // With a bound phone, binding goes straight to the Alipay screen.
                    BindAlipayActivity.start(this@WithdrawActivity)
                } else {//未绑定手机号
                    val builder = MaterialDialog.Builder(this@WithdrawActivity)
                    builder.content("请先绑定手机号再绑定银行卡") // 标题
                    builder.positiveText("去绑定")    //点击按钮
                    builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: MaterialDialog,
                            which: DialogAction
                        ) {
                            // The result comes back in onActivityResult under
                            // CHANGE_PHONE_REQUEST, which then opens BindAlipayActivity.
                            ChangePhoneBindActivity.startActivityForResult(
                                this@WithdrawActivity,
                                Constant.CHANGE_PHONE_REQUEST
                            )
                        }

                    })
                    builder.negativeText(R.string.cancel) //取消
                    builder.contentColorRes(R.color.mainThemeContentColor) // 标题颜色
                    builder.positiveColorRes(R.color.mainThemeTextColor)    // 点击按钮颜色
                    builder.titleColorRes(R.color.mainThemeDescriptionColor) // 取消
                    builder.show()
                }
            }

        // 普通提现
        findViewById<LinearLayout>(R.id.ll_withdraw_normal)
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    val showMsg: String
                    // The closed check runs before the input is read, so a closed withdrawal never
                    // validates the amount.
                    if (mNormalWithdrawIsClosed) {
                        showMsg = getString(R.string.withdraw_closed)
                        showMessageDialog(showMsg)
                        return
                    }

                    // 填写数量判断
                    if (TextUtils.isEmpty(et_withdraw_count.text)) {
                        ToastUtil.show("请输入提现金额")
                        return
                    }

                    // toInt() throws NumberFormatException for text that is not a whole number
                    // within Int range; only the empty case is filtered above.
                    val count = et_withdraw_count.text.toString().toInt()
                    if (isValidWithdrawAmount(count)) {
                        // The normal path submits directly with no confirmation step.
                        withdrawCharm(count)
                    }
                }
            })

        // 隔日提现
        findViewById<LinearLayout>(R.id.ll_withdraw_daytoday)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var showMsg: String

                    if (mDay2dayWithDrawIsClosed) { // 隔日提现开关判断
                        showMsg = getString(R.string.withdraw_day2day_closed)
                        showMessageDialog(showMsg)
                        return
                    }

                    // 填写数量判断
                    if (TextUtils.isEmpty(et_withdraw_count.text)) {
                        ToastUtil.show("请输入提现金额")
                        return
                    }

                    var count = et_withdraw_count.text.toString().toInt()

                    // The time-window check runs after parsing but before amount validation, so an
                    // out-of-window tap shows this message even for an invalid amount.
                    if (!AppSettingsHelper.isInTimelyWithdrawWindow()) {
                        showMessageDialog("当前时间不在提现时间内")
                        return
                    }

                    if (!isValidWithdrawAmount(count)) {
                        return
                    }

                    // Instead of calling withdrawCharm, the day-to-day path hands the validated
                    // amount to Day2DayWithdrawNoticeDialog.
                    val dialog = Day2DayWithdrawNoticeDialog.newInstance(count)
                    dialog.show(supportFragmentManager)
                }
            })
    }

    // ---------- 绑定相关 ---------------

    // 绑定手机号 / 支付宝回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 绑定成功回调
        if (Activity.RESULT_OK != resultCode) {
            // Cancelled or failed results are ignored for every request code.
            return
        }
        when (requestCode) {
            // A successful phone binding chains directly into the Alipay binding.
            Constant.CHANGE_PHONE_REQUEST -> {
                // 手机号绑定成功后继续绑定支付宝
                BindAlipayActivity.start(this)
            }
            // A missing extra passes null, which showBankCard renders as the unbound state.
            Constant.Withdraw_Bind_Bank_RequestCode -> {
                // 银行卡
                showBankCard(data?.getStringExtra("Withdraw_Bind_BankNo"))
            }
        }
    }


    /**
     * Delivered on the main thread because the handler writes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncUserAccountEvent(event: SyncUserAccountEvent?) {
        // Null events and failed syncs are ignored; on success the balance comes from
        // DiamondAccountManager, not from the event itself.
        if (event == null) {
            return
        }
        if (!event.isSyncSuccess) {
            return
        }
        updateRevenueInfo(DiamondAccountManager.getInstance().diamondAccount)
    }

    // [魅力值] 获取 游戏、魅力值、收入总额
    fun updateRevenueInfo(diamondBalanceBean: DiamondBalanceBean) {

        // Overwrites the withdraw limit used by isValidWithdrawAmount; for example, 350.0 here
        // lets 350 pass the max check but not 360.
        revenueCashAmount = diamondBalanceBean.RevenueCashAmount.toDouble()  // 最大提现
        findViewById<TextView>(R.id.tv_revenue_count).text = diamondBalanceBean.RevenueBalance.toLong().toString()  // [魅力值] 魅力值
        findViewById<TextView>(R.id.tv_withdraw_money).text = revenueCashAmount.toString()  // [魅力值] 可提现

        // The input is cleared in both cases; only a non-zero amount also becomes the hint, so a
        // zero balance keeps whatever hint was there before.
        if (revenueCashAmount!! - 0 == 0.0) {
            findViewById<EditText>(R.id.et_withdraw_count).setText("")
        } else {
            findViewById<EditText>(R.id.et_withdraw_count).setText("")
            findViewById<EditText>(R.id.et_withdraw_count).hint = "${revenueCashAmount.toString()}"
        }
    }

    // -------------- 提现 ---------------

    // 判断提现金额是否合格
    private fun isValidWithdrawAmount(amount: Int): Boolean {
        // Checks run in order: max, then minimum, then multiple of 10. With 350.0 available, 360
        // fails max, 90 fails minimum, 155 fails the multiple check and 150 passes; with 80
        // available, 90 reports the max message, not the minimum.
        if (amount > revenueCashAmount ?: 0.0) {
            showMessageDialog("提现金额不能超过最大值")
            return false
        }
        if (amount < MIN_EXPORT_CASH_NUM) {
            showMessageDialog("输入金额小于100元")
            return false
        }

        // Any amount reaching this check is at least 100, so the steps allowed are 100, 110, 120
        // and so on.
        if (amount % 10 != 0){
            showMessageDialog("您输入的金额不是10的倍数,请重新输入")
            return false
        }

        return true
    }

    // 提交提现申请
    private fun withdrawCharm(amount: Int) {
        register(
            UserApi.userCharmWithdraw(amount).subscribeWith(
            object : ApiSubscriber<Boolean>() {
                override fun onNext(result: Boolean) {
                    super.onNext(result)
                    // Only a true result shows the toast; false shows nothing, and neither the
                    // input nor the balance is refreshed here.
                    if (result) {
                        ToastUtil.show(getString(R.string.withdraw_success))
                    }
                }
            }))
    }

    // show bank card
    private fun showBankCard(bankCard: String?) {
        // Both branches set all three views, so the row fully switches between its bound and
        // unbound looks.
        if (StringUtil.isValid(bankCard)) {
            findViewById<TextView>(R.id.tv_bank_card_number).text = ResourceUtils.getString(R.string.bank_card, bankCard)
            findViewById<ImageView>(R.id.iv_bank_arrow).setImageResource(R.drawable.icon_lighnt_right_arrow)
            findViewById<TextView>(R.id.tv_bank_desc).visibility = View.GONE
        } else {
            // The unbound state shows the template with an empty number, the blue arrow and the
            // description row.
            findViewById<TextView>(R.id.tv_bank_card_number).text = ResourceUtils.getString(R.string.bank_card, "")
            findViewById<ImageView>(R.id.iv_bank_arrow).setImageResource(R.drawable.icon_withdraw_bluearrow)
            findViewById<TextView>(R.id.tv_bank_desc).visibility = View.VISIBLE
        }
    }

    // --- 提示对话框 ---
    private fun showMessageDialog(showMsg: String) {
        // A single-button message dialog; no click callback is set, so the button only closes it.
        val builder = MaterialDialog.Builder(this)
        builder.content(showMsg)    //内容
        builder.positiveText("确定")    //点击按钮
        builder.contentColorRes(R.color.mainThemeContentColor) // 标题颜色
        builder.show()
    }

    companion object {
        fun start(context: Activity, requestCode: Int) {
            // Opens this screen for a result under the caller's request code.
            context.startActivityForResult(Intent(context, WithdrawActivity::class.java), requestCode)
        }
    }
}
