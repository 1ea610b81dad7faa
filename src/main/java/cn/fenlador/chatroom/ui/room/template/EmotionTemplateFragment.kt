/*
 * Drives a room layout with a host seat plus five other seats (four performer seats and one boss
 * seat) and a bottom bar of up/down, queue, mic and gift buttons. initView finds the views,
 * assigns seat roles and listeners, then sets up the bottom bar; after that, the overridden
 * callbacks change seat contents and button state. Where a callback both changes
 * upSeatButtonStatus and calls initSkewer, it sets the status first, because initSkewer reads it
 * to decide whether to show the mic button. seatViews holds only the five non-host seats, so
 * callback indices count from seatFirst at 0.
 */
package cn.fenlador.chatroom.ui.room.template

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.model.RoomInfo
import cn.fenlador.chatroom.model.SeatRole
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForHostDialog
import cn.fenlador.chatroom.ui.enqueue.EnqueueListForUserDialog
import cn.fenlador.chatroom.ui.room.RoomController
import cn.fenlador.chatroom.widget.AlphaButton
import cn.fenlador.chatroom.widget.AlphaTextView
import cn.fenlador.chatroom.widget.SeatView

class EmotionTemplateFragment : BaseTemplateFragment() {
    companion object {

        /**
         * The arguments are an empty Bundle, and nothing here reads from them.
         */
        fun newInstance(): EmotionTemplateFragment {
            val fragment = EmotionTemplateFragment()
            val bundle = Bundle()

            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var btnUpDownSeat: AlphaTextView
    private lateinit var ivOnOrOffMic: AlphaButton
    private lateinit var ivGift: AlphaButton
    private lateinit var seatFirst: SeatView
    private lateinit var seatSecond: SeatView
    private lateinit var seatThird: SeatView
    private lateinit var seatFourth: SeatView
    private lateinit var seatBoss: SeatView

    /**
     * Despite its name, this only wires the four bottom-bar buttons; the queue button asks the
     * presenter to update room info.
     */
    private fun buildSeatModels() {
        btnUpDownSeat.setOnClickListener { onUpDownSeatClicked() }
        btnQueue.setOnClickListener { presenter.updateRoomInfo() }
        ivGift.setOnClickListener { showGiftDialog() }
        ivOnOrOffMic.setOnClickListener { onMuteClicked() }
    }

    /**
     * The order matters: the mute state is flipped first, so initSkewer reads the new state from
     * the audio manager and shows the matching icon. initSkewer changes nothing unless the status
     * is SeatDown.
     */
    private fun onMuteClicked() {
        toggleMute()
        refreshMuteState()
        initSkewer()
    }

    /**
     * Every lateinit view is assigned before initHitEgg and buildSeatModels touch it; calling
     * those first would throw UninitializedPropertyAccessException.
     */
    override fun initView() {
        super.initView()
        seatFirst = findViewById(R.id.seatFirst) as SeatView
        seatSecond = findViewById(R.id.seatSecond) as SeatView
        seatThird = findViewById(R.id.seatThird) as SeatView
        seatFourth = findViewById(R.id.seatFourth) as SeatView
        seatBoss = findViewById(R.id.seatBoss) as SeatView
        btnUpDownSeat = findViewById(R.id.btnUpDownSeat) as AlphaTextView
        ivOnOrOffMic = findViewById(R.id.ivOnOrOffMic) as AlphaButton
        ivGift = findViewById(R.id.ivGift) as AlphaButton
        initHitEgg()
        initMessageList()
        updateToolButton()
        buildSeatModels()
    }

    /**
     * The seat numbers given to setSeat run from 0 to 5 with the host at 0, but seatViews leaves
     * the host out, so list index 0 is seatFirst and index 4 is seatBoss. ArrayList(8) only sets
     * the capacity; the list holds five entries.
     */
    private fun initHitEgg() {
        seatViews = ArrayList(8)
        seatHost.setSeat(SeatRole.ANCHOR, 0)
        mainSeat = seatHost
        seatFirst.setSeat(SeatRole.Performer, 1)
        seatSecond.setSeat(SeatRole.Performer, 2)
        seatThird.setSeat(SeatRole.Performer, 3)
        seatFourth.setSeat(SeatRole.Performer, 4)
        seatBoss.setSeat(SeatRole.Boss, 5)
        seatViews.add(seatFirst)
        seatViews.add(seatSecond)
        seatViews.add(seatThird)
        seatViews.add(seatFourth)
        seatViews.add(seatBoss)
        // The host seat gets its own listener, which routes seat taps to onSeatOwnerAction and
        // charm taps to confirmClearStar; the other five seats share seatActionListener.
        seatHost.setSeatClickedListener(object : SeatView.SeatClickListener {
            override fun onSeatClicked(seatView: SeatView) {
                onSeatOwnerAction(seatHost)
            }

            override fun onCharmClicked(seatView: SeatView) {
                this@EmotionTemplateFragment.confirmClearStar(seatView)
            }
        })
        for (view in seatViews) {
            view.setSeatClickedListener(seatActionListener)
        }

        onBottom()
    }

    /**
     * Returns early unless the status is SeatDown and leaves the mic button's visibility and icon
     * as they were; callers that need the button hidden, such as closePanel, hide it themselves.
     */
    private fun initSkewer() {
        if (upSeatButtonStatus != UpSeatButtonStatus.SeatDown) {
            return
        }
        ivOnOrOffMic.visibility = VISIBLE
        val mute = ChatRoomHelper.getAudioManager().isMute
        ivOnOrOffMic.setBackgroundResource(if (mute) R.drawable.icon_chatroom_speak_mute else R.drawable.icon_chatroom_speak_notmute)
    }

    private fun onBottom() {
        btnUpDownSeat.visibility = VISIBLE
        // SeatUp shows the wait icon and hides the button for non-owners when isFreeUpSeat2 is
        // true; any other status shows the leave icon and keeps the button visible.
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic)
            if (ChatRoomHelper.isFreeUpSeat2() && !ChatRoomHelper.isCurrentUserRoomOwner()) {
                btnUpDownSeat.visibility = GONE
            }
        } else {
            btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic)
        }
    }

    private fun onUpDownSeatClicked() {
        // Under SeatUp, the owner acts on the host seat and anyone else requests a Performer seat;
        // SeatDown asks to confirm leaving; any other status does nothing.
        if (upSeatButtonStatus == UpSeatButtonStatus.SeatUp) {
            if (ChatRoomHelper.isCurrentUserRoomOwner()) {
                onSeatOwnerAction(seatHost)
            } else {
                requestUpSeatAuto(SeatRole.Performer)
            }
        } else if (upSeatButtonStatus == UpSeatButtonStatus.SeatDown) {
            showDownSeatConfirm(false)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_emotion_template

    /**
     * Besides returning its answer, this refreshes the host seat and the gift dialog when the host
     * seat has a user; an empty host seat returns false with no side effects.
     */
    override fun isPanelVisible(): Boolean {
        if (seatHost.hasUser()) {
            seatHost.refreshSeat()
            refreshGiftDialog()
            return true
        }
        return false
    }

    override fun dismissPanel() {
        // The status is set before initSkewer so that the mic button gets shown.
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown
        btnQueue.visibility = GONE
        initSkewer()
        btnUpDownSeat.visibility = VISIBLE
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic)
        showSkewerButton()
    }

    override fun closePanel() {
        // This does not call initSkewer, which would return early under SeatUp, so the mic button
        // is hidden directly. The rule for the up/down button's visibility matches the SeatUp
        // branch of onBottom.
        mainSeatActive = false
        upSeatButtonStatus = UpSeatButtonStatus.SeatUp
        btnQueue.visibility =  GONE
        ivOnOrOffMic.visibility = GONE
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_wait_mic)
        if (ChatRoomHelper.isFreeUpSeat2() && !ChatRoomHelper.isCurrentUserRoomOwner()) {
            btnUpDownSeat.visibility = GONE
        } else {
            btnUpDownSeat.visibility = VISIBLE
        }
        hideSkewerButton()
    }

    override fun hideActivities() {
        // Works like dismissPanel, but also marks the main seat active and shows the queue button
        // with the host icon and cleared text.
        mainSeatActive = true
        upSeatButtonStatus = UpSeatButtonStatus.SeatDown
        btnQueue.visibility = VISIBLE
        btnQueue.setBackgroundResource(R.drawable.icon_chatroom_host_queue)
        btnQueue.text = ""
        initSkewer()
        btnUpDownSeat.visibility = VISIBLE
        btnUpDownSeat.setBackgroundResource(R.drawable.icon_chatroom_leave_mic)
        showSkewerButton()
    }

    override fun onPostVisible() {
        // These keys include the host at 0, unlike seatViews, so key 1 is seatFirst while
        // seatViews[0] is also seatFirst.
        viewModel.seatPositions.put(0, getViewScreenPoint(seatHost.seatView))
        viewModel.seatPositions.put(1, getViewScreenPoint(seatFirst.seatView))
        viewModel.seatPositions.put(2, getViewScreenPoint(seatSecond.seatView))
        viewModel.seatPositions.put(3, getViewScreenPoint(seatThird.seatView))
        viewModel.seatPositions.put(4, getViewScreenPoint(seatFourth.seatView))
        viewModel.seatPositions.put(5, getViewScreenPoint(seatBoss.seatView))
    }

    override fun playEnterEffect() {
        EnqueueListForHostDialog.createDialog(presenter).show(childFragmentManager)
    }

    override fun removeSeatAt(index: Int) {
        // The index counts within seatViews: 0 is seatFirst and 4 is seatBoss, and any index
        // outside 0..4 throws IndexOutOfBoundsException. The same holds for the other index-taking
        // callbacks below.
        seatViews[index].resetToIdle()
    }

    override fun showSeatInfo(seatInfo: RoomInfo) {
        seatHost.bindSeatModel(seatInfo)
        refreshGiftDialog()
    }

    override fun hideGiftBar(index: Int) {
        // Clears the mute indicator on that seat, the reverse of showCountdown, then refreshes the
        // bottom mic button.
        seatViews[index].setMicMuted(false)
        initSkewer()
    }

    override fun updateSeatInfo(seatInfo: RoomInfo, seatIndex: Int, isSnatch: Boolean) {
        seatViews[seatIndex].bindSeatModel(seatInfo)
        // A snatch update skips refreshing the gift dialog.
        if (!isSnatch) refreshGiftDialog()
    }

    override fun refreshPanel() {
        EnqueueListForUserDialog.newInstance(presenter).show(childFragmentManager)
    }

    override fun showCountdown(seatIndex: Int) {
        seatViews[seatIndex].setMicMuted(true)
        initSkewer()
    }

    override fun showGiftCount(seatIndex: Int) {
        seatViews[seatIndex].lockSeat()
    }

    override fun showRoundCharm(seatIndex: Int) {
        seatViews[seatIndex].refreshSeat()
        refreshGiftDialog()
    }

    override fun clearScreen() {
        refreshGiftDialog()
    }

    override fun onDestroy() {
        // Passes null to setSkewerListener on the RoomController singleton before the base class
        // is destroyed.
        RoomController.getInstance().setSkewerListener(null)
        super.onDestroy()
    }

    override fun releaseResources() {
        // Hides the mic and up/down buttons and restores the queue button with the
        // audio_chat_room_queue background, instead of the host icon that hideActivities sets.
        ivOnOrOffMic.visibility = GONE
        btnUpDownSeat.visibility = GONE
        btnQueue.visibility = VISIBLE
        btnQueue.setBackgroundResource(R.drawable.audio_chat_room_queue)
    }
}
