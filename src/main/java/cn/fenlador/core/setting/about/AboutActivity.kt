/*
 * Shows the app's about screen, reached through the ARouter path "/about/us": it displays the
 * build version and turns each row into a navigation or update action. Contact, user agreement and
 * privacy rows pass a static-page URL to ARouter as the route path itself. The play agreement row
 * instead opens the "/webpage/entry" route with that URL as its "url" extra. The update row hands
 * the check to AppUpdateManager.
 */
package cn.fenlador.core.setting.about

import android.view.View

import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.AppConfig
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.core.R
import cn.fenlador.core.update.AppUpdateManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_about.*

@Route(path = "/about/us")
class AboutActivity : BaseActivity() {

    // A single stateless listener object that every click shares. It uses navigation() without the
    // activity as context, unlike the other rows.
    private object PlayAgreementClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build("/webpage/entry")
                .withString("url", ApiConstants.StaticWeb.PlayAgreement.url)
                .navigation()
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_about

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("关于嗯嗯")
            .showNavIcon()
    }

    override fun initView() {
        // Joins name and code with an underscore, e.g. versionName "1.2.0" and versionCode 12 show
        // as "1.2.0_12".
        txv_version.text = "${AppConfig.versionName}_${AppConfig.versionCode}"
        item_contact_us.setOnClickListener {
            // The URL string is used directly as the route path; navigation(this) passes the
            // activity as the launching context.
            ARouter.getInstance()
                .build(ApiConstants.StaticWeb.ContactUs.url)
                .navigation(this)
        }
        item_user_agreement.setOnClickListener {
            ARouter.getInstance()
                .build(ApiConstants.StaticWeb.UserAgreement.url)
                .navigation(this)
        }
        item_god_agreement.setOnClickListener(PlayAgreementClickListener)
        item_privacy_policy.setOnClickListener {
            ARouter.getInstance()
                .build(ApiConstants.StaticWeb.PrivacyAgreement.url)
                .navigation(this)
        }
        item_check_update.setOnClickListener {
            AppUpdateManager.getInstance().checkUpdate(this, true)
        }
    }
}
