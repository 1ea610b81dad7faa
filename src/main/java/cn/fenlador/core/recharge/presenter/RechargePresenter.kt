/*
 * Drives the recharge screen: it loads the diamond balance, the product list and paged diamond
 * details, and it creates a recharge order whose result picks a payment channel. Every request is
 * added through addSubscribe. Results go to the nullable view, so they are dropped when no view
 * was given. A created order flows from createRecharge to dispatchRecharge and then to
 * PaymentHelper, which is built once from the activity and receives the tag supplied by the
 * caller.
 */
package cn.fenlador.core.recharge.presenter

import android.app.Activity
import android.text.TextUtils
import cn.fenlador.baselib.baseui.mvp.MyRxPresenter
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.net.ApiException
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.recharge.RechargeApi
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.diamond.DiamondConfigBean
import cn.fenlador.core.entity.diamond.DiamondDetailBean
import cn.fenlador.core.entity.diamond.DiamondRechargeBean
import cn.fenlador.core.entity.wechat.WXPay
import cn.fenlador.core.recharge.RechargeActivity
import cn.fenlador.core.recharge.contract.RechargeContract
import cn.fenlador.core.recharge.contract.RechargeView
import cn.fenlador.core.setting.account.AccountSecurityActivity
import cn.fenlador.core.util.PaymentHelper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class RechargePresenter(private val activity: Activity, private val view: RechargeView?, private val tag: String) : MyRxPresenter<Any>(), RechargeContract {
    /**
     * Created once per presenter and shared by all three payment paths.
     */
    private val payManager = PaymentHelper.create(activity)

    override fun loadBalance() {
        addSubscribe(UserApi.getUserAccount().subscribeWith(object : ApiSubscriber<DiamondBalanceBean?>() {
            override fun onSuccess(bean: DiamondBalanceBean?) {
                super.onSuccess(bean)
                view?.balanceSuccess(bean)
            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
            }
        }))
    }

    override fun loadProductConfig() {
        addSubscribe(RechargeApi.getProductConfig().subscribeWith(object : ApiSubscriber<List<DiamondConfigBean>?>() {
            override fun onSuccess(list: List<DiamondConfigBean>?) {
                super.onSuccess(list)

                view?.productConfig(list)
            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)

                // A failed product load switches the view to its error page; a failed balance load
                // does not.
                view?.notifyShowErrorPage()
            }
        }))
    }

    override fun createRecharge(productId: String, productPrice: String, payType: String) {

        addSubscribe(RechargeApi.createRecharge(productId, productPrice, payType).subscribeWith(object : ApiSubscriber<DiamondRechargeBean?>() {
            override fun onSuccess(bean: DiamondRechargeBean?) {
                // onRechargeEnd runs first on both outcomes, so the view's waiting state ends
                // before any payment starts or any dialog opens.
                view?.onRechargeEnd()
                dispatchRecharge(bean)
            }

            override fun onFailure(e: Throwable?) {
                view?.onRechargeEnd()
                // Only an ApiException whose code equals "8037" opens the dialog, and its positive
                // button goes to AccountSecurityActivity. Every other failure gets nothing beyond
                // onRechargeEnd in this override, which does not call super.onFailure.
                if (e is ApiException && "8037" == e.code) {
                    //未实名
                    val builder = MaterialDialog.Builder(activity)
                    builder.content("请先完成身份认证")
                    builder.positiveText("立即认证")
                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                                    AccountSecurityActivity.start(activity)
                                }
                            })
                            .negativeText(R.string.cancel)
                            .contentColorRes(R.color.mainThemeContentColor)
                            .positiveColorRes(R.color.mainThemeTextColor)
                            .titleColorRes(R.color.mainThemeDescriptionColor)
                            .show()
                }
            }
        }))
    }

    override fun loadDetails(pageNo: String) {
        // The first argument is always an empty string and only the page number comes from the
        // caller. A failure shows the error page, as with the product config.
        addSubscribe(RechargeApi.getDiamondDetails("", pageNo).subscribeWith(object : ApiSubscriber<List<DiamondDetailBean>?>() {
            override fun onSuccess(list: List<DiamondDetailBean>?) {
                view?.fetchDiamondSuccess(list)
            }

            override fun onFailure(e: Throwable?) {
                view?.notifyShowErrorPage()
            }
        }))
    }

    /**
     * Channels are tried in a fixed order: WxPayString, then the WxPayInfo object, then a
     * non-empty AlipayString. For example, a bean with a null WxPayString, a WxPayInfo and an
     * AlipayString goes to WeChat, and the Alipay string is ignored. When none is present a retry
     * toast is shown; a null bean does nothing, not even the toast.
     */
    private fun dispatchRecharge(bean: DiamondRechargeBean?) {
        bean?.apply {
            if (null != WxPayString) {
                // WxPayString goes to openWeixinWapPay without the tag or activity name that the
                // other two channels pass.
                payManager.openWeixinWapPay(WxPayString)
            } else {
                if (null != WxPayInfo) {
                    payWithWeChat(WxPayInfo)
                } else {
                    if (!TextUtils.isEmpty(AlipayString)) {
                        payWithAlipay(AlipayString)
                    } else {
                        ToastUtil.show("请求失败,请重试")
                    }
                }
            }
        }
    }

    private fun payWithWeChat(pay: WXPay) {
        // Both payment paths pass the same tag and RechargeActivity's simple name to PaymentHelper.
        payManager.payWithWeChat(pay, tag, RechargeActivity::class.java.simpleName)
    }

    private fun payWithAlipay(alipay: String) {
        payManager.payWithAlipay(alipay, tag, RechargeActivity::class.java.simpleName)
    }
}
