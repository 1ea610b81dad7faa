/*
 * Shows the user's privacy switches and keeps them in step with the server. initView attaches a
 * listener to each SwitchButton and then loads the saved values. Every flip by the user sends one
 * key/value update. Loaded values are applied with setCheckedNoEvent so that loading does not send
 * updates. A failed update flips the switch back the same way, so the screen returns to its last
 * known state without a second request.
 */
package cn.fenlador.core.setting.activity

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.view.DrawerItemLayout
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.entity.setting.SettingInfo
import com.kyleduo.switchbutton.SwitchButton

class PrivacyActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen from any Context with no extras, because every switch value comes from
         * the server.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_privacy

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.setting_privacy))
                .showNavIcon()
    }

    override fun initView() {
        // Opens the black list screen and does not change any switch.
        findViewById<DrawerItemLayout>(R.id.item_black_list).setOnClickListener {
            BlackListActivity.start(this)
        }

        // Each switch is tied to one server key. The key string here must match the field read
        // back in loadPrivacySettings, for example sw_show_room with RoomInUserPageHidden.
        findViewById<SwitchButton>(R.id.sw_show_room).setOnCheckedChangeListener { buttonView, isChecked ->
            updatePrivacySetting(buttonView, "RoomInUserPageHidden", isChecked)
        }
        findViewById<SwitchButton>(R.id.sw_enter_room).setOnCheckedChangeListener { buttonView, isChecked ->
            updatePrivacySetting(buttonView, "EnterRoomHidden", isChecked)
        }
        findViewById<SwitchButton>(R.id.sw_room_rank).setOnCheckedChangeListener { buttonView, isChecked ->
            updatePrivacySetting(buttonView, "RoomRankHidden", isChecked)
        }
        findViewById<SwitchButton>(R.id.sw_send_msg).setOnCheckedChangeListener { buttonView, isChecked ->
            updatePrivacySetting(buttonView, "ImMsgStateHidden", isChecked)
        }
        findViewById<SwitchButton>(R.id.sw_visit).setOnCheckedChangeListener { buttonView, isChecked ->
            updatePrivacySetting(buttonView, "VisitHidden", isChecked)
        }

        // Runs after the listeners are attached. This works only because the results are applied
        // with setCheckedNoEvent; otherwise each loaded value would be posted back as an update.
        loadPrivacySettings()
    }

    private fun loadPrivacySettings() {
        register(UserApi.getUserPrivacy()
                .subscribeWith(object : ApiSubscriber<SettingInfo>() {
                    override fun onSuccess(t: SettingInfo?) {
                        // A null body leaves every switch at its layout default. Any field other
                        // than "1", null included, shows as unchecked.
                        t?.let {
                            findViewById<SwitchButton>(R.id.sw_show_room).setCheckedNoEvent("1" == it.RoomInUserPageHidden)
                            findViewById<SwitchButton>(R.id.sw_enter_room).setCheckedNoEvent("1" == it.EnterRoomHidden)
                            findViewById<SwitchButton>(R.id.sw_room_rank).setCheckedNoEvent("1" == it.RoomRankHidden)
                            findViewById<SwitchButton>(R.id.sw_send_msg).setCheckedNoEvent("1" == it.ImMsgStateHidden)
                            findViewById<SwitchButton>(R.id.sw_visit).setCheckedNoEvent("1" == it.VisitHidden)
                        }
                    }
                }))
    }

    /**
     * Shows a loading dialog and sends the key with "1" for checked or "0" for unchecked. The
     * dialog closes on either outcome, and the request is passed to register like the load call.
     */
    private fun updatePrivacySetting(buttonView: CompoundButton, key: String, isChecked: Boolean) {
        showLoadingDialog()
        val value = if (isChecked) "1" else "0"
        register(UserApi.setUserPrivacy(key, value)
                .subscribeWith(object : ApiSubscriber<Boolean>() {
                    override fun onSuccess(t: Boolean?) {
                        closeLoadingDialog()
                    }

                    override fun onFailure(e: Throwable?) {
                        (buttonView as SwitchButton).setCheckedNoEvent(!isChecked)
                        closeLoadingDialog()
                    }
                }))
    }
}
