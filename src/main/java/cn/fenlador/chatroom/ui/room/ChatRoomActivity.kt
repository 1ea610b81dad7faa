/*
 * Hosts the chat room screen and finishes at once unless ChatRoomHelper reports the user is in a
 * room. It fills the header from the room info, picks a template fragment by room template and
 * wires buttons to dialogs and the more menu. ChatRoomViewModel LiveData drives the rank banner,
 * the collect button and the red envelope badge, while ChatRoomPresenter calls back through
 * RoomInfoView. Cleanup runs once through release, from onPause when finishing or from onDestroy.
 */
package cn.fenlador.chatroom.ui.room

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.HorizontalMarqueeTextView
import cn.fenlador.chatroom.ChatRoomModule
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.event.ChatRoomEvent
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.RoomDialogHelper
import cn.fenlador.chatroom.helper.RoomMenuHelper
import cn.fenlador.chatroom.model.RoomTemplate
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2
import cn.fenlador.chatroom.ui.onlinelist.RoomInfoDialog
import cn.fenlador.chatroom.ui.ranklist.RoomRankListDialog
import cn.fenlador.chatroom.ui.room.template.BlindDateTemplateFragment
import cn.fenlador.chatroom.ui.room.template.DispatchOrderTemplateFragment
import cn.fenlador.chatroom.ui.room.template.EmotionTemplateFragment
import cn.fenlador.chatroom.ui.room.template.GeneralTemplateFragment
import cn.fenlador.chatroom.ui.room.template.RadioTemplateFragment
import cn.fenlador.chatroom.ui.tool.AnnouncementDialog
import cn.fenlador.chatroom.ui.tool.redpacket.GetRedEnvelopeDialog
import cn.fenlador.chatroom.ui.tool.redpacket.RedEnvelopeListener
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.chatroom.util.FragmentUtils
import cn.fenlador.chatroom.util.RoomRoleUtils
import cn.fenlador.chatroom.widget.SeatView

import com.afollestad.materialdialogs.MaterialDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天室
 */
class ChatRoomActivity : BaseActivity(), RoomInfoView {

  /**
   * Cached title, so updateRoomNoticeInfo can skip setting the marquee text again when the name
   * has not changed.
   */
  private var roomName: String? = null

  /**
   * Stays null when initPresenter finishes early, and is cleared by release, so every use goes
   * through a safe call and does nothing after that.
   */
  var presenter: ChatRoomView? = null
    private set

  /**
   * Makes release run only once, since onPause (when finishing) and onDestroy both call it.
   */
  private var released = false

  /**
   * Holds the last dialog opened by showRoomInfo so that onPause and the view model's closeEvent
   * can dismiss it.
   */
  private var roomInfoDialog: RoomInfoDialog? = null

  private lateinit var viewModel: ChatRoomViewModel

  /**
   * Stays Play until initView reads the real template, and updateBackground reads this field.
   */
  private var roomTemplate = RoomTemplate.Play

  /**
   * Registered with ChatRoomManager each time the view model reports envelopes. A tick above zero
   * shows the formatted time, and zero or less hides the label.
   */
  private val redEnvelopeListener = object : RedEnvelopeListener {
    override fun onTick(remainingSeconds: Int) {
      if (remainingSeconds > 0) {
        findViewById<TextView>(R.id.txv_rp_time).apply {
          text = formatRedEnvelopeTime(remainingSeconds.toLong())
          isVisible = true
        }
      } else {
        findViewById<TextView>(R.id.txv_rp_time).isVisible = false
      }
    }
  }

  /**
   * Unregisters the countdown listener and asks the presenter to refresh before dropping it, so
   * later callbacks do nothing.
   */
  private fun release() {
    if (released) {
      return
    }
    ChatRoomManager.getInstance().removeRedPacketListener(redEnvelopeListener)
    released = true
    presenter?.onRefresh()
    presenter = null
  }

  private fun dismissRoomInfo() {
    roomInfoDialog?.dismiss()
  }

  /**
   * A resource id of 0 means the template has no built-in background. The owner's avatar is then
   * shown blurred with the mask view on top.
   */
  private fun updateBackground() {
    val backgroundRes = RoomRoleUtils.getRoomBackground(roomTemplate)
    if (backgroundRes == 0) {
      val creator = ChatRoomHelper.getRoomInfo()
      ChatRoomImageLoader.displayBlurImage(creator.RoomOwner.Avatar, findViewById(R.id.ivBackground))
      findViewById<View>(R.id.viewMask).isVisible = true
    } else {
      findViewById<ImageView>(R.id.ivBackground).setImageResource(backgroundRes)
    }
  }

  /**
   * Attaches the click handler, starts the manager's countdown, attaches the observer and only
   * then requests the envelopes.
   */
  private fun setupRedEnvelope() {
    findViewById<ImageView>(R.id.iv_red_packet).setOnClickListener {
      val redEnvelopeList = ChatRoomManager.getInstance().redEnvelopes
      // Clicking opens the first envelope in the list, and an empty list does nothing.
      if (redEnvelopeList.isEmpty()) return@setOnClickListener
      GetRedEnvelopeDialog(redEnvelopeList[0]).show(supportFragmentManager)
    }

    ChatRoomManager.getInstance().startRedEnvelopeCountdown()

    viewModel.hasRedEnvelope.observe(this) {
      if (it) {

        val redEnvelopeList = ChatRoomManager.getInstance().redEnvelopes
        if (redEnvelopeList.isEmpty()) return@observe

        val redEnvelopeCount = redEnvelopeList.size
        if (redEnvelopeCount <= 0) return@observe

        findViewById<ImageView>(R.id.iv_red_packet).isVisible = true
        if (redEnvelopeCount > 1) {
          findViewById<TextView>(R.id.txv_rp_count).apply {
            isVisible = true
            text = redEnvelopeCount.toString()
          }
        } else {
          findViewById<TextView>(R.id.txv_rp_count).isVisible = false
        }

        val redEnvelope = redEnvelopeList[0]

        val secsLeft = redEnvelope.SecsLeft
        // Time left is SecsLeft minus getCostTimeSec, e.g. 90 - 30 = 60. It seeds the manager's
        // countdown, and 60 is shown as "01" and "00".
        val remainingSeconds = secsLeft.toInt() - redEnvelope.getCostTimeSec()
        ChatRoomManager.getInstance().setRedEnvelopeCountdown(remainingSeconds)
        // Added on every true emission and removed only on false.
        ChatRoomManager.getInstance().addRedPacketListener(redEnvelopeListener)

        if (remainingSeconds > 0) {
          findViewById<TextView>(R.id.txv_rp_time).apply {
            text = formatRedEnvelopeTime(remainingSeconds.toLong())
            isVisible = true
          }
        } else {
          findViewById<TextView>(R.id.txv_rp_time).isVisible = false
        }
      } else {
        findViewById<ImageView>(R.id.iv_red_packet).isVisible = false
        findViewById<TextView>(R.id.txv_rp_time).isVisible = false
        findViewById<TextView>(R.id.txv_rp_count).isVisible = false
        ChatRoomManager.getInstance().setRedEnvelopeCountdown(0)
        ChatRoomManager.getInstance().removeRedPacketListener(redEnvelopeListener)
      }
    }

    viewModel.loadRedEnvelopes()
  }

  private fun showMoreMenu() {
    // The owner flag decides which menu RoomMenuHelper builds. Minimize reuses the back-press
    // path.
    val isOwner = ChatRoomHelper.isCurrentUserRoomOwner()
    RoomMenuHelper.getInstance()
      .buildRoomMenu(
        isOwner,
        object : RoomMenuHelper.RoomMenuListener {
        override fun onCloseRoom() {
            RoomDialogHelper.showConfirmDialog(
                this@ChatRoomActivity,
                ResourceUtils.getString(R.string.tip_close_room),
                MaterialDialog.SingleButtonCallback { _, _ -> presenter?.dismissDialog() })
        }

        override fun onLeaveRoom() {
          presenter?.clearAllSeats()
        }

        override fun onMinimize() {
          doOnBackPressed()
        }
      })
      .show(supportFragmentManager)
  }

  private fun exitIfFinishing() {
    // Only acts while the activity is finishing; it then closes the float window along with the
    // room.
    if (!isFinishing) {
      return
    }
    // 聊天室被销毁,悬浮窗也进行销毁
    ChatRoomHelper.openFloatWindow(this, false)
  }

  private fun showRoomInfo() {
    roomInfoDialog = RoomInfoDialog.newInstance(presenter)
    roomInfoDialog?.show(supportFragmentManager)
  }

  // 点击返回
  override fun doOnBackPressed() {
    // If the overlay check returns true, the activity finishes at once. Otherwise finishing is
    // left to the callback, which clears all seats first.
    if (ChatRoomUtils.checkOverlayPermission(
        this,
        true,
        MaterialDialog.SingleButtonCallback { _, _ ->
            presenter?.clearAllSeats()
            finish()
        })) {
      finish()
    }
  }

  override fun getLayoutResId() = R.layout.activity_chat_room

  override fun initPresenter() {
    // 异常恢复时关闭当前页面并重新打开
    if (mSavedInstanceState != null) {
      finish()
      // The application context is not an activity, so start adds FLAG_ACTIVITY_NEW_TASK, which
      // Android requires for that.
      start(ChatRoomModule.getAppContext())
      return
    }

    if (!ChatRoomHelper.isInRoom()) {
      finish()
      return
    }

    presenter = ChatRoomPresenter().apply { setRoomInfoListener(this@ChatRoomActivity) }
  }

  override fun initToolbar() {
    if (!ChatRoomHelper.isInRoom()) {
      return
    }

    val roomInfo = ChatRoomHelper.getRoomInfo()

    roomName = roomInfo.RoomName
    ChatRoomImageLoader.displaySmallCircleImage(roomInfo.RoomOwner.Avatar, findViewById(R.id.masterAvatar))
    findViewById<HorizontalMarqueeTextView>(R.id.tvAudioChatRoomTitle).text = roomName
    findViewById<TextView>(R.id.tvAudioFlag).text = roomInfo.RoomTag

    // The badge icon stays in its layout default unless WellNoIcon is non-empty.
    if (!roomInfo.WellNoIcon.isNullOrEmpty()){
      findViewById<ImageView>(R.id.iv_no).run {
        visibility = View.VISIBLE
        ImageLoader.displayImageNoDefault(findViewById(R.id.iv_no), roomInfo.WellNoIcon)
      }
    }
    findViewById<TextView>(R.id.txvIdNo).text = roomInfo.RoomNo
    // Hot is a string converted by NumberConvertUtils before it is shown.
    updateOnlineCount(NumberConvertUtils.toInt(roomInfo.Hot))

    val localRoomInfo = ChatRoomHelper.getRoomInfo()
    updateCollectButton(localRoomInfo.isCollect())
    updateLockIcon(roomInfo.isLocked)
  }

  override fun initView() {
    if (!ChatRoomHelper.isInRoom()) {
      return
    }

    (findViewById<ConstraintLayout>(R.id.cl_header).layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
    viewModel = ViewModelProvider(this).get(ChatRoomViewModel::class.java)
    viewModel.closeEvent.observe(this) {
      dismissRoomInfo()
    }

    // Must be set before updateBackground, which reads this field.
    roomTemplate = ChatRoomHelper.getRoomTemplate()

    SeatView.setRoomTemplate(roomTemplate)

    updateBackground()

    val backgroundUrl = ChatRoomHelper.getRoomInfo().BackgroundImg

    // Runs after updateBackground, so a non-empty remote URL replaces the built-in or blurred
    // background, and an empty one keeps it.
    loadBackground(backgroundUrl)

    // Any template not listed falls back to the general layout.
    when (ChatRoomHelper.getRoomTemplate()) {
      RoomTemplate.Play -> showTemplateFragment(GeneralTemplateFragment.newInstance())
      RoomTemplate.Blind_Date -> showTemplateFragment(BlindDateTemplateFragment.newInstance())
      RoomTemplate.Dispatch_ORDER -> showTemplateFragment(DispatchOrderTemplateFragment.newInstance())
      RoomTemplate.Emotion -> showTemplateFragment(EmotionTemplateFragment.newInstance())
      RoomTemplate.Radio -> showTemplateFragment(RadioTemplateFragment.newInstance())
      else -> showTemplateFragment(GeneralTemplateFragment.newInstance())
    }

    findViewById<ImageButton>(R.id.ivRoomCollect).setOnClickListener {
      viewModel.toggleCollect()
    }

    // 更多菜单
    findViewById<ImageButton>(R.id.btnMore).setOnClickListener { showMoreMenu() }
    findViewById<LinearLayout>(R.id.ll_title).setOnClickListener { showRoomInfo() }
    findViewById<LinearLayout>(R.id.ll_tags).setOnClickListener { showRoomInfo() }
    findViewById<ImageButton>(R.id.btn_notice).setOnClickListener {
      AnnouncementDialog.newInstance().show(supportFragmentManager)
    }

    findViewById<RankBannerView>(R.id.rank_banner).setOnClickListener {
      RoomRankListDialog().show(supportFragmentManager)
    }

    // 聊天室房主头像
    findViewById<ImageView>(R.id.masterAvatar).setOnClickListener {
      val roomCreator = ChatRoomHelper.getRoomInfo().RoomOwner
      presenter?.getUserInfo(roomCreator.UserId)
    }

    // The banner starts with the stored weekly income, and incomeMessage updates it later.
    findViewById<RankBannerView>(R.id.rank_banner).setIncome(ChatRoomHelper.getRoomInfo().WeeklyTotalIncome)
    viewModel.rankList.observe(this) {
      findViewById<RankBannerView>(R.id.rank_banner).setRanks(it)
    }
    viewModel.incomeMessage.observe(this) {
      findViewById<RankBannerView>(R.id.rank_banner).setIncome(it)
    }
    viewModel.collectState.observe(this) { collect ->
      updateCollectButton(collect)
    }
    // Called after the banner observers are attached.
    viewModel.loadWeeklyRankings()

    // 红包
    setupRedEnvelope()
  }

  override fun onBackgroundUpdated(backgroundUrl: String) {
    loadBackground(backgroundUrl)
  }

  private fun loadBackground(backgroundUrl: String) {
    // An empty URL leaves the current background untouched.
    if (TextUtils.isEmpty(backgroundUrl)) {
      return
    }
    ImageLoader.displayImage(findViewById(R.id.ivBackground), backgroundUrl, findViewById<ImageView>(R.id.ivBackground).drawable)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onChatRoomEvent(event: ChatRoomEvent) {
    when (event.action) {
      3 -> finish()
      ChatRoomEvent.ACTION_VIP_CHANGED -> if (ChatRoomHelper.isInRoom()) { // 用户会员配置变更
                val currentRoomInfo = ChatRoomHelper.getRoomInfo()
                currentRoomInfo.updateUserVipConfig(event.userVipConfig)
            }
    }
  }

  override fun canDragBack() = false

  override fun fullScreen() = true

  override fun lightModelStatusBar() = false

  override fun needEventBus() = true

  override fun onDestroy() {
    super.onDestroy()
    // release is guarded, so calling it after onPause has already run it is harmless.
    release()
  }

  override fun onPause() {
    super.onPause()
    // The info dialog is closed on every pause. When finishing, cleanup runs here instead of
    // waiting for onDestroy.
    dismissRoomInfo()
    if (isFinishing) {
      release()
      exitIfFinishing()
    }
  }

  override fun onResume() {
    super.onResume()
    // The room is in the foreground again, so the float view is removed.
    FloatWindowManager2.getInstance().removeFloatView()
  }

  override fun updateOnlineCount(count: Int) {
    findViewById<TextView>(R.id.tvMemberCount).text = count.toString()
  }

  override fun updateRoomCreatorStatus(isOnline: Boolean) {
    findViewById<View>(R.id.masterStatus).setBackgroundResource(
        if (isOnline) R.drawable.shape_online else R.drawable.shape_offline)
  }

  override fun updateRoomLockStatus(lock: Boolean) {
    updateLockIcon(lock)
  }

  override fun updateRoomNoticeInfo(roomName: String) {
    // TextUtils.equals treats two nulls as equal, so an unchanged name leaves the marquee alone.
    if (TextUtils.equals(roomName, this.roomName)) {
      return
    }
    this.roomName = roomName
    findViewById<HorizontalMarqueeTextView>(R.id.tvAudioChatRoomTitle).text = this.roomName
  }

  private fun updateLockIcon(lock: Boolean) {
    if (lock) {
      findViewById<ImageView>(R.id.ivRoomLock).isVisible = true
    } else {
      findViewById<ImageView>(R.id.ivRoomLock).isVisible = false
    }
  }

  private fun showTemplateFragment(fragment: Fragment) {
    // Each call adds the template fragment to flContainer under "room_base" and the function
    // fragment to flContainer1 under "room_fun".
    FragmentUtils.addFragment(supportFragmentManager, fragment, R.id.flContainer, "room_base")

    FragmentUtils.addFragment(supportFragmentManager, RoomFuncFragment.newInstance(), R.id.flContainer1, "room_fun")
  }

  private fun updateCollectButton(isCollect: Boolean) {
    // A collected room hides the button with isInvisible, which keeps its layout space. Otherwise
    // the button is shown.
    if (isCollect) {
      findViewById<ImageButton>(R.id.ivRoomCollect).isInvisible = true
    } else {
      findViewById<ImageButton>(R.id.ivRoomCollect).isVisible = true
    }
  }

  private fun formatRedEnvelopeTime(remainingSeconds: Long): String {
    // Both parts are zero-padded to two digits, e.g. 125 gives "02" and "05". Minutes are not
    // capped, so 754 gives "12" and "34", and 6000 gives "100" and "00".
    val minutes = remainingSeconds / 60
    val seconds = remainingSeconds % 60

    val strMinutes = minutes.toString()
    val strSeconds = seconds.toString()

    val formattedMinutes = if (minutes < 10) "0$minutes" else strMinutes
    val formattedSeconds = if (seconds < 10) "0$seconds" else strSeconds

    return ResourceUtils.getString(R.string.red_envelope_time1, formattedMinutes, formattedSeconds)
  }

  companion object {
    fun start(context: Context) {
      // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance in the task instead
      // of stacking a second copy on top of them.
      with(Intent(context, ChatRoomActivity::class.java)) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(this)
      }
    }
  }
}
