/*
 * Shows the settings of one applied skill that is routed in as "skill_model": a toolbar title, a
 * price row and a row that opens ChangeSkillActivity. Tapping the price row opens
 * SetSkillPriceDialog, seeded from the model. The chosen price goes to the server, and only on
 * success is it written back into both the model and the row. Every method dereferences the model
 * with !!, so the screen cannot work without that extra.
 */
package cn.fenlador.core.skillmanage.activity

import android.os.Bundle
import android.view.View
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.DrawerItemLayout
import cn.fenlador.core.R
import cn.fenlador.core.api.skillmanage.SkillManageRequests
import cn.fenlador.core.entity.skillmanage.ApplySkillModel
import cn.fenlador.core.skillmanage.dialog.SetSkillPriceDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @description 技能设置
 */
@Route(path = "/skill/setting")
class SkillSettingActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_skill_setting

    @JvmField
    @Autowired(name = "skill_model")
    var mApplySkillModel: ApplySkillModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the model is set before anything the base class
        // runs reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ToolbarWrapper.wrapper(this)
            .centerTitle(mApplySkillModel!!.skillName)
            .showNavIcon()

        // Formats the price and unit name from the model into the row's end text.
        findViewById<DrawerItemLayout>(R.id.item_price).setEndText(
            ResourceUtils.getString(
                R.string.skill_price_zuan_unit,
                mApplySkillModel!!.price,
                mApplySkillModel!!.unitName
            )
        )

        findViewById<DrawerItemLayout>(R.id.item_price).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                showPriceDialog()
            }
        })

        findViewById<DrawerItemLayout>(R.id.item_setting).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                ChangeSkillActivity.start(this@SkillSettingActivity, mApplySkillModel)
            }
        })
    }

    private fun showPriceDialog() {
        // The dialog gets a copy of priceList, and the current price is passed as its minimum.
        val priceList = ArrayList(mApplySkillModel!!.priceList)
        val minPrice = mApplySkillModel!!.price
        val serverId = mApplySkillModel!!.skillId
        val skillName = mApplySkillModel!!.skillName
        val orderCount = mApplySkillModel!!.orderCount
        val setSkillPriceDialog: SetSkillPriceDialog = SetSkillPriceDialog.newInstance(
            priceList, minPrice, serverId, skillName, orderCount
        )
        setSkillPriceDialog.setOnPriceSelectedListener(object :
            SetSkillPriceDialog.OnPriceSelectedListener {
            override fun onPriceSelected(price: String?) {
                // The update is keyed by userSkillId, not by the skillId handed to the dialog.
                updateSkillPrice(mApplySkillModel!!.userSkillId, price)
            }
        })
        setSkillPriceDialog.show(supportFragmentManager)
    }

    private fun updateSkillPrice(userSkillId: String?, price: String?) {
        // Only onSuccess is overridden here, so on failure the model and the displayed price stay
        // as they were.
        val disposable = SkillManageRequests.setSkillPrice2(userSkillId, price).subscribeWith(object :
            ApiSubscriber<String>() {
            override fun onSuccess(result: String?) {
                // The model takes the new price too, so showPriceDialog and later screens read it.
                mApplySkillModel!!.price = price
                findViewById<DrawerItemLayout>(R.id.item_price).setEndText(
                    ResourceUtils.getString(
                        R.string.skill_price_zuan_unit,
                        price,
                        mApplySkillModel!!.unitName
                    )
                )
            }
        })
        // Passes the subscription to the activity's register.
        register(disposable)
    }
}
