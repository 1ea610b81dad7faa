/*
 * Runs a chat input panel as an Activity, with a text field, a send button, a keyboard/emoji
 * switch and an emoji pager. initView reads whether to open the keyboard and attaches KeyboardUtil
 * to track keyboard visibility and size the emoji area. It then wires the buttons, restores saved
 * text and builds the emoji pager and its tab strip. setupEmojiPager runs before setupEmojiTabs,
 * so the pager already has its adapter when the tab strip is bound to it. Text left in the field
 * persists: onDestroy stores it through setBackgroundUrl and the next initView puts it back.
 */
package cn.fenlador.chatroom.ui.input

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.dreamtobe.kpswitch.IPanelHeightTarget
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.ui.tool.emoji.RoomEmojiFragment
import cn.fenlador.chatroom.util.SimpleTextWatcher
import cn.fenlador.chatroom.util.ToastHelper
import kotlinx.android.synthetic.main.view_input_panel.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class RoomInputPanel : BaseActivity(), RoomEmojiFragment.EmojiSendListener {


    /**
     * Mirrors the last visibility reported by KeyboardUtil. It decides whether the switch button
     * hides or shows the keyboard.
     */
    private var keyboardShowing = false
    /**
     * Filled once by setupEmojiPager with the single emoji fragment. Calling it again would append
     * duplicates.
     */
    private val fragments = mutableListOf<Fragment>()
    private fun setupEmojiPager() {
        val emojis = mutableListOf<ChatRoomEmojiModel>()
        val currentRoomId = ChatRoomHelper.getChatroomId()
        // Keep emojis without a room limit, or whose limit includes the current room
        ChatRoomManager.getInstance().getEmojis().forEach {
            // The room id must match as a whole token, not touching a letter or digit. With
            // LimitChatroomIds "12,345", room "345" matches but room "34" does not, because it is
            // followed by "5".
            if (TextUtils.isEmpty(it.LimitChatroomIds)) {
                emojis.add(it)
            } else if (!TextUtils.isEmpty(it.LimitChatroomIds) && Regex("(?<![\\p{L}\\p{Nd}])" + Regex.escape(currentRoomId) + "(?![\\p{L}\\p{Nd}])").containsMatchIn(it.LimitChatroomIds)) {
                emojis.add(it)
            }
        }
        // Passes this activity as the send listener, so onEmojiSend closes the panel.
        val emojiFragment = RoomEmojiFragment.newInstance(emojis, this)
        fragments.add(emojiFragment)
        vp_emoji.adapter = BaseFragmentStatePagerAdapter(supportFragmentManager, fragments)
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_input_panel
    }

    companion object {

        const val Key_ShowKeyboard = "showKeyboard"

        @JvmStatic
        fun start(context: Context?, showKeyboard: Boolean) {
            val intent = Intent(context, RoomInputPanel::class.java)
            intent.putExtra(Key_ShowKeyboard, showKeyboard)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        // A missing extra defaults to true (open keyboard), while a null intent gives false.
        val showKeyboard = intent?.getBooleanExtra(Key_ShowKeyboard, true) ?: false
        KeyboardUtil.attach(this, object : IPanelHeightTarget {
            // While the keyboard is up, the switch shows the smile face (tap for emoji); otherwise
            // it shows the keyboard icon.
            override fun onKeyboardShowing(isShowing: Boolean) {
                keyboardShowing = isShowing
                if (keyboardShowing) {
                    btn_switch.setImageResource(R.drawable.icon_input_smile_face)
                } else {
                    btn_switch.setImageResource(R.drawable.icon_input_keyboard)
                }
            }

            // Sizes the emoji area to the height KeyboardUtil reports, then re-lays it out.
            override fun refreshHeight(height: Int) {
                ll_emoji.layoutParams.height = height
                ll_emoji.requestLayout()
            }

            override fun getHeight(): Int {
                return 0
            }

        })
        edt_chat.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Marks send as selected only when the field has at least one character,
                // whitespace included.
                btn_send.setSelected((s?.length ?: 0) > 0)
            }
        })

        // Toggles on the tracked flag: hides the keyboard if shown, otherwise shows it for
        // edt_chat.
        btn_switch.setOnClickListener {
            if (keyboardShowing) {
                KeyboardUtil.hideKeyboard(edt_chat)
            } else {
                KeyboardUtil.showKeyboard(edt_chat)
            }
        }

        // When sending is not allowed, only the hint toast appears and the text stays. Blank text
        // is also left in place, while other text is handed to ChatRoomHelper and the field is
        // cleared.
        btn_send.setOnClickListener {
            if (!ChatRoomHelper.canSendMessage()) {
                ToastHelper.showToastIfMainThread(ChatRoomHelper.getSendMessageHint())
            } else {
                val text = edt_chat.text.toString()
                if (text.isNotBlank()) {
                    ChatRoomHelper.setChatInputText(text)
                    edt_chat.setText("")
                }
            }
        }

        // Tapping the area outside the panel closes the activity.
        view_placeholder.setOnClickListener {
            finish()
        }

        // Without a keyboard request, the switch is set to the keyboard icon at once, since no
        // visibility callback has set it yet.
        if (showKeyboard) {
            KeyBoardUtil.showKeyBoard(this, edt_chat, 100)
        } else {
            btn_switch.setImageResource(R.drawable.icon_input_keyboard)
        }

        // Restores the text saved by onDestroy and puts the cursor at its end.
        val backgroundUrl = ChatRoomManager.getInstance().getBackgroundUrl()
        edt_chat.setText(backgroundUrl)
        edt_chat.setSelection(backgroundUrl.length)

        setupEmojiPager()
        setupEmojiTabs(arrayOf(R.drawable.icon_input_smile_face))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves whatever is left in the field, so the next opening of the panel restores it.
        ChatRoomManager.getInstance().setBackgroundUrl(edt_chat.text.toString())
    }

    override fun canDragBack(): Boolean {
        return false
    }

    override fun lightModelStatusBar(): Boolean {
        return false
    }

    /**
     * Called by RoomEmojiFragment after an emoji is sent; the panel closes right away.
     */
    override fun onEmojiSend() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Removes the floating window each time the panel comes to the front.
        FloatWindowManager2.getInstance().removeFloatView()
    }

    /**
     * Builds one tab per icon. With the single icon passed here, the strip has one tab, matching
     * the one pager page.
     */
    private fun setupEmojiTabs(icons: Array<Int>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = icons.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.view_tab_emoji)
                val icon = commonPagerTitleView.findViewById<ImageView>(R.id.iv_icon)
                val layout = commonPagerTitleView.findViewById<FrameLayout>(R.id.fl_emoji)
                icon.setImageResource(icons[index])
                // Selection shows through the frame background set by EmojiTabStateListener rather
                // than through an indicator line.
                commonPagerTitleView.setOnPagerTitleChangeListener(EmojiTabStateListener(layout))
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A tab tap moves the pager to that index. The safe call tolerates a
                        // missing view.
                        vp_emoji?.currentItem = index
                    }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // A zero line height hides the underline indicator.
                indicator.lineHeight = 0f
                return indicator
            }

        }
        indicator?.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, vp_emoji)
    }

}
