/*
 * Bottom-sheet dialog for handing out a red envelope in the current chat room, with a panel that
 * toggles to show envelope history. initView wires the buttons, builds the two history tabs and
 * requests the envelope config. Only when that request succeeds does bindConfig store the config,
 * fill hints and defaults, build parallel lists of delay seconds and labels, and attach the time
 * picker and input clamps. Sending reads the inputs, checks them against the config minimums and
 * posts them with the seconds at selectedTimeIndex. Success passes the returned diamond balance on
 * and closes; an insufficient-diamond error opens the recharge dialog.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.net.ResponseCode
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.entity.RedEnvelopeConfig
import cn.fenlador.chatroom.entity.RedEnvelopeConfigResult
import cn.fenlador.chatroom.entity.SendRedEnvelopeResult
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.router.ChatRoomRouter
import cn.fenlador.chatroom.ui.base.BaseFullscreenDialogFragment

import kotlinx.android.synthetic.main.dialog_give_red_packet.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 发红包弹窗
 */
class GiveRedEnvelopeDialog : BaseFullscreenDialogFragment() {
    /**
     * Position shared by intervalSeconds and timeOptions; it starts at the first option and
     * changes only through the time popup.
     */
    private var selectedTimeIndex = 0
    /**
     * Whether the history panel is visible; the back and confirm buttons both change behaviour on
     * it.
     */
    private var historyShown = false
    /**
     * Delay for each option, filled alongside timeOptions so one index picks both the label shown
     * and the value sent.
     */
    private val intervalSeconds = ArrayList<Int>()
    /**
     * Set in bindConfig; sendRedEnvelope checks isInitialized, and the input watchers that read it
     * are attached only after it is set.
     */
    private lateinit var redEnvelopeConfig: RedEnvelopeConfig
    private val timeOptions: MutableList<String> = ArrayList()

    /**
     * 初始化View
     */
    override fun initView() {

        // Flips the history panel and relabels the back button: 返回 while history is open, 取消
        // otherwise.
        txv_check_history.setOnClickListener {
            if (historyShown) {
                cl_history.visibility = View.GONE
                btn_back.text = "取消"
            } else {
                cl_history.visibility = View.VISIBLE
                btn_back.text = "返回"
            }
            historyShown = !historyShown
        }
        btn_back.setOnClickListener {
            if (!historyShown) {
                dismiss()
            }
            if (historyShown) {
                cl_history.visibility = View.GONE
                btn_back.text = "取消"
            } else {
                cl_history.visibility = View.VISIBLE
                btn_back.text = "返回"
            }
            historyShown = !historyShown
        }
        // Outside the history panel this submits the envelope; inside it, it closes the panel
        // instead of sending.
        btn_to_reward.setOnClickListener {
            if (!historyShown) {
                sendRedEnvelope()

            } else {
                toggleHistoryPanel()
            }
        }
        btn_recharge.setOnClickListener {
            ChatRoomRouter.openRecharge(context)
        }
        // The history tabs do not depend on the config, so they are built before the request is
        // made.
        setupHistoryTabs()
        loadEnvelopeConfig()
    }

    private fun loadEnvelopeConfig() {
        register(ChatRoomApi.getEnvelopeConfig().subscribeWith(object :
            ApiSubscriber<RedEnvelopeConfigResult>() {
            override fun onSuccess(result: RedEnvelopeConfigResult?) {
                // A null result or config leaves the form without hints, time options or clamps,
                // and sending stays blocked by the isInitialized check.
                result?.Config?.let {
                    bindConfig(it)
                }
            }
        }))
    }

    private fun handleSendResult(result: SendRedEnvelopeResult) {
        // Hands the balance returned by the server to ChatRoomUserHelper before the dialog closes.
        ChatRoomUserHelper.updateDiamondAmount2(result.DiamondBalance)
        dismiss()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int = R.layout.dialog_give_red_packet

    private fun setupHistoryTabs() {
        val tabNames = listOf("我收到的", "我发出的")
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the two tabs evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        val magicAdapter = UnderlineNavigatorAdapter(
            tabNames,
            requireView().findViewById<ViewPagerFixed>(R.id.vp_history),
            R.color.color_B1967C,
            R.color.color_86613C
        )
        commonNavigator.adapter = magicAdapter

        requireView().findViewById<MagicIndicator>(R.id.tab_history).setNavigator(commonNavigator)

        // Pages are matched to tabNames by position, so reordering either list changes which
        // fragment each tab shows.
        requireView().findViewById<ViewPager>(R.id.vp_history).adapter = BaseFragmentStatePagerAdapter(
            childFragmentManager,
            listOf(
                SnatchRedEnvelopeHistoryFragment(),
                GetRedEnvelopeHistoryFragment()
            )
        )
        // Links indicator and pager so swipes move the underline and tab taps change the page.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.tab_history),
            requireView().findViewById<ViewPagerFixed>(R.id.vp_history)
        )
    }

    private fun setupTimeAndAmountInputs() {
        // With no IntervalList in the config, timeOptions is empty and no time shows.
        txv_select_time.text = timeOptions.getOrNull(selectedTimeIndex) ?: ""
        cl_time.setOnClickListener {
            // A new popup is built on each tap, preselecting the current index; the chosen
            // position is written back to selectedTimeIndex and the label.
            SelectTimePopWindow(requireContext()).run {
                setTimes(timeOptions, selectedTimeIndex)
                setListener(object : OnTimeSelectListener {
                    override fun onTimeSelected(pos: Int) {
                        selectedTimeIndex = pos
                        txv_select_time.text = timeOptions[selectedTimeIndex]
                    }
                })
                show(
                    iv_time,
                    -ResourceUtils.getDimension(R.dimen.dp_40),
                    ResourceUtils.getDimension(R.dimen.dp_18)
                )
            }
        }
        // Clamps the amount: above AmountMax it is replaced with AmountMax, and 0 with 1. The
        // setText re-enters this watcher, but the new value is in range so it stops there. With
        // AmountMax 500, typing 800 shows 500 with the cursor at the end.
        edt_sum.addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    // Empty text is let through so the field can be cleared while editing.
                    if (TextUtils.isEmpty(this)) {
                        return
                    }

                    NumberConvertUtils.toInt(this.toString()).run {
                        when {
                            this > redEnvelopeConfig.AmountMax -> {
                                val amount = redEnvelopeConfig.AmountMax.toString()
                                edt_sum.setText(amount)
                                edt_sum.setSelection(amount.length)
                            }
                            this == 0 -> {
                                edt_sum.setText("1")
                                edt_sum.setSelection(1)
                            }
                        }
                    }
                }
            }
        })


        // Same clamp for the count against QuantityMax; nonzero counts below QuantityMin are left
        // for sendRedEnvelope to reject.
        edt_count.addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    if (TextUtils.isEmpty(this)) {
                        return
                    }

                    NumberConvertUtils.toInt(this.toString()).run {
                        when {
                            this > redEnvelopeConfig.QuantityMax -> {
                                val amount = redEnvelopeConfig.QuantityMax.toString()
                                edt_count.setText(amount)
                                edt_count.setSelection(amount.length)
                            }
                            this == 0 -> {
                                edt_count.setText("1")
                                edt_count.setSelection(1)
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Validates the form and posts it; it returns without feedback if the config has not loaded or
     * there is no time option.
     */
    private fun sendRedEnvelope() {
        if (!::redEnvelopeConfig.isInitialized) {
            return
        }
        val stringAmount = edt_sum.text.toString()
        val stringQuantity = edt_count.text.toString()
        val amount = NumberConvertUtils.toInt(stringAmount)
        val quantity = NumberConvertUtils.toInt(stringQuantity)
        // Only minimums are checked here; the maximums are already enforced by the watchers while
        // typing.
        if (amount < redEnvelopeConfig.AmountMin) {
            ToastUtil.show("红包金额${ResourceUtils.getString(R.string.red_envelope_sum_hint, redEnvelopeConfig.AmountMin)}钻")
            return
        }
        if (quantity < redEnvelopeConfig.QuantityMin) {
            ToastUtil.show("红包个数${ResourceUtils.getString(R.string.red_envelope_count_min_hint, redEnvelopeConfig.QuantityMin)}个")
            return
        }

        val desc = edt_desc.text.toString()
        // Delay for the selected option, e.g. index 1 of IntervalList "0,300" sends "300"; with no
        // interval list this is null and the send ends.
        val overtime = intervalSeconds.getOrNull(selectedTimeIndex)?.toString() ?: return
        register(ChatRoomApi.handOutEnvelope(ChatRoomHelper.getChatroomId(), amount.toString(), quantity.toString(), desc, overtime).subscribeWith(object : ApiSubscriber<SendRedEnvelopeResult>() {
            override fun onSuccess(result: SendRedEnvelopeResult?) {
                result?.run {
                    handleSendResult(result)
                }
            }
            // Only the insufficient-diamond code is handled in this override, by opening the
            // recharge dialog; the dialog is not dismissed on failure.
            override fun onFailure(t: Throwable?) {
                if (t is ApiException) {
                    if (TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, t.code)) {
                        ChatRoomHelper.showRechargeDialog(context)
                    }
                }
            }
        }))
    }

    /**
     * Same panel toggle as the two click listeners above, used by the confirm button while history
     * is open.
     */
    private fun toggleHistoryPanel() {
        if (historyShown) {
            cl_history.visibility = View.GONE
            btn_back.text= "取消"
        } else {
            cl_history.visibility = View.VISIBLE
            btn_back.text= "返回"
        }
        historyShown = !historyShown
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on each successful config load and must finish before setupTimeAndAmountInputs, since
     * the watchers read redEnvelopeConfig and the picker reads the lists.
     */
    private fun bindConfig(config: RedEnvelopeConfig) {
        redEnvelopeConfig = config
        // 输入提示
        edt_sum.hint = ResourceUtils.getString(R.string.red_envelope_sum_hint, config.AmountMin)
        txv_notify.text =
            ResourceUtils.getString(R.string.red_envelope_notify, config.AmountNotify)
        // 输入数量提示
        edt_count.hint =
            ResourceUtils.getString(R.string.red_envelope_count_hint, config.QuantityMax)
        // QuantityDefault goes through toInt so the count field gets a whole number.
        config.QuantityDefault?.let { edt_count.setText(it.toInt().toString()) }
        config.DescDefault?.let { edt_desc.setText(it) }
        // OverdueTime is divided by 60 before formatting, e.g. 600 becomes 10.
        txv_overtime.text = ResourceUtils.getString(R.string.red_envelope_overtime, config.OverdueTime / 60)

        val diamondBalance = ChatRoomUserHelper.getDiamondBalance()
        // 钻石余额提示
        txv_balance.text = diamondBalance.toString()

        // Each comma-separated entry is parsed as seconds and gets a label: 0 becomes 立即可抢,
        // anything else whole minutes. "0,90" gives [0, 90] and labels 立即可抢 and 1分钟后, since 90 /
        // 60 is 1 in integer division.
        config.IntervalList?.let {
            val times = it.split(",")
            times.forEach {
                val seconds = NumberConvertUtils.toInt(it)
                intervalSeconds.add(seconds)
                timeOptions.add(
                    if (seconds == 0) {
                        "立即可抢"
                    } else {
                        "${seconds / 60}分钟后"
                    }
                )
            }
        }
        // 时间和金额输入框
        setupTimeAndAmountInputs()
    }
}
