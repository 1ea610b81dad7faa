/*
 * Lets the user turn a charm (revenue) balance into diamonds by picking one product from a grid.
 * initData starts two independent requests, one for the account balance and one for the product
 * list, and the exchange button reads the state both of them fill in. If either request fails, the
 * screen shows a toast and closes. The grid selection is tracked by selectedPosition together with
 * each product's isChecked flag, and the item click and refreshSelection keep the two in step.
 * After a successful exchange the balance is lowered locally rather than fetched again.
 */
package cn.fenlador.core.income

import android.content.Context
import android.content.Intent
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.user.ProductConfigModel
import cn.fenlador.core.user.activity.IncomeDetailActivity
import cn.fenlador.core.user.adapter.JingshiExchangeAdapter
import kotlinx.android.synthetic.main.activity_income_exchange.*

class ExchangeCharmActivity : BaseActivity() {
    private lateinit var charmExchangeAdapter: JingshiExchangeAdapter
    // Stays null until the account request succeeds; while it is null, the screen shows "0" and
    // the balance used for checks is 0.
    private var diamondBalance: DiamondBalanceBean? = null
    // Index of the checked product in the adapter. It starts at the first item, which
    // refreshSelection marks once the list arrives.
    private var selectedPosition = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExchangeCharmActivity::class.java))
        }
    }

    override fun fullScreen(): Boolean {
        return true
    }

    override fun lightModelStatusBar(): Boolean {
        return false
    }

    private fun updateCharmValue() {
        diamondBalance?.let {
            tv_charm_value.text = it.RevenueBalance
        } ?: run {
            tv_charm_value.text = "0"
        }
    }

    private fun requestExchangeList() {
        register(
        UserApi.getExchangeList().compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ApiSubscriber<ArrayList<ProductConfigModel>>() {

                override fun onNext(productConfigModels: ArrayList<ProductConfigModel>) {
                    super.onNext(productConfigModels)
                    charmExchangeAdapter.setItems(productConfigModels)
                    // The new list replaces the adapter contents, so the product at
                    // selectedPosition has to be marked as checked again here.
                    refreshSelection()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFailedGetData()
                }

            }))
    }

    private fun refreshSelection() {
        getSelectedProduct()?.let {
            it.isChecked = true
            charmExchangeAdapter.notifyDataSetChanged()
        }
    }

    private fun getSelectedProduct(): ProductConfigModel? {
        // A position that is not below the item count, as with an empty list or one not yet
        // loaded, yields null, and the exchange button then does nothing.
        if (charmExchangeAdapter.count > selectedPosition) {
            return charmExchangeAdapter.getItem(selectedPosition) as ProductConfigModel
        }
        return null
    }

    private fun getRevenueBalance(): Long {
        // With no balance loaded this returns 0, so any product costing more than 0 gets the "not
        // enough" toast.
        return if (diamondBalance != null) diamondBalance!!.RevenueBalance.toLong() else 0L
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_income_exchange
    }

    override fun initData() {
        // 获取钻石数量
        register(
            UserApi.getUserAccount().compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ApiSubscriber<DiamondBalanceBean>() {
                    // A null body is handled like an error: it shows the failure toast and leaves
                    // the screen.
                    override fun onNext(t: DiamondBalanceBean?) {
                        t?.let {
                            onSucceedGetUserAccountInfo(it)
                        } ?: onFailedGetData()
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        onFailedGetData()
                    }
                }))

        requestExchangeList()
    }

    override fun initView() {
        iv_back.setOnClickListener {
            onBackPressed()
        }

        tv_income_detail.setOnClickListener {
            IncomeDetailActivity.start(this, IncomeDetailActivity.charm_detail)
        }

        charmExchangeAdapter = JingshiExchangeAdapter(this)
        gvExchangeType.adapter = charmExchangeAdapter
        // Clears the flag on the product at the old position before setting it on the clicked one,
        // so only one item stays checked. The old position must be read before selectedPosition is
        // overwritten.
        gvExchangeType.setOnItemClickListener { parent, _, position, _ ->
            val currProduct = parent.getItemAtPosition(position) as ProductConfigModel
            val oldProduct = parent.getItemAtPosition(selectedPosition) as ProductConfigModel
            oldProduct.isChecked = false
            currProduct.isChecked = true
            charmExchangeAdapter.notifyDataSetChanged()
            selectedPosition = position
        }

        tvExchangeBtn.setOnClickListener {
            val product = getSelectedProduct()
            product?.let {
                // The exchange goes ahead only when the balance covers the product's Revenue: with
                // a product costing 200, a balance of 300 proceeds and a balance of 150 shows the
                // toast.
                if (getRevenueBalance() >= it.Revenue.toLong()) {
                    exchangeDiamond(it)
                } else {
                    ToastUtil.show(resources.getString(R.string.charm_value_not_exchange))
                }
            }
        }
    }

    fun onFailedGetData() {
        ToastUtil.show("数据获取失败,请重试")
        // Both initial requests report failures here, and each call shows the message and then
        // leaves the screen.
        onBackPressed()
    }

    fun onSucceedGetUserAccountInfo(entity: DiamondBalanceBean?) {
        diamondBalance = entity
        updateCharmValue()
    }

    private fun exchangeDiamond(productConfig: ProductConfigModel) {
        register(
        UserApi.revenueExchangeDiamond(productConfig.Revenue)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(success: Boolean?) {
                    super.onSuccess(success)
                    ToastUtil.show(getString(R.string.charm_exchange_success))
                    // Subtracts the spent revenue from the cached balance and stores the result
                    // back as a string, so a balance of "500" and a product of 200 become "300".
                    // Later checks in getRevenueBalance use this local value until the screen
                    // loads the balance again.
                    diamondBalance!!.RevenueBalance = (diamondBalance!!.RevenueBalance.toLong() - productConfig.Revenue.toLong()).toString()
                    updateCharmValue()
                }
            }))
    }

}
