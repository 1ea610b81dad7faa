/*
 * Plays the chat room's overlay animations: entrance banners with optional mounts, reward-all and
 * large-reward effects, full-room notification banners, full-screen APNG or SVGA animations, gift
 * fly-ins, and the two reward lanes fed by the shared ChatRoomViewModel. Attachments arrive
 * through the RoomAttachmentView callbacks once onFragmentFirstVisible registers this fragment
 * with the activity's presenter. Each kind goes into its own queue. Playing flags or the view's
 * own state keep one item per kind on screen, and each animation's end path clears that state and
 * pulls the next item. Full-screen animations, notifications and gift fly-ins advance through
 * Handler messages 1003, 1004 and 1005, with hasMessages checks so wake-ups do not pile up.
 * Asynchronous callbacks check isAdded before touching views, and onDestroyView drops pending
 * messages and cancels view animations.
 */
package cn.fenlador.chatroom.ui.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.PreferenceUtils
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.baselib.utils.SvgaUtil
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.FullAnimationData
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment
import cn.fenlador.chatroom.im.attachment.RewardAllGuestAttachment
import cn.fenlador.chatroom.im.attachment.RoomFullNotificationAttachment
import cn.fenlador.chatroom.im.attachment.RoomStreamerEffectAttachment
import cn.fenlador.chatroom.ui.reward.GreaterRewardAnimationView
import cn.fenlador.chatroom.ui.reward.RewardAllAnimationView
import cn.fenlador.chatroom.ui.reward.RewardAnimationView
import cn.fenlador.chatroom.ui.reward.RewardQueueListener
import cn.fenlador.chatroom.ui.reward.RewardRecord
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import cn.fenlador.chatroom.util.TextFormatter
import cn.fenlador.chatroom.widget.EntranceAnimationView

import com.alibaba.android.arouter.launcher.ARouter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.fenlador.preloader.PreloadTask
import com.fenlador.preloader.PreloadExecutor
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.android.synthetic.main.fragment_room_func.*

import java.io.FileInputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * 聊天室动画Fragment
 */

class RoomFuncFragment : BaseFragment(), RoomAttachmentView, Handler.Callback {

    /**
     * 用于 ViewModel 共享数据
     */
    private lateinit var viewModel: ChatRoomViewModel

    //入场动画控件
    private var entranceView : EntranceAnimationView? = null

    //全员打赏
    private var rewardAllView: RewardAllAnimationView? = null

    //超大额礼物
    private var streamerEffectView: GreaterRewardAnimationView? = null

    //全送推送
    private var fullNotification: RoomFullNotificationAttachment? = null

    /**
     * Set in playNextFullAnimation and cleared only in finishFullAnimation; while it is true,
     * message 1003 returns without polling the view model's fullAnimationQueue.
     */
    private var fullAnimationPlaying: Boolean = false
    /**
     * True from polling a notification until its slide-out ends; showFullNotification returns
     * early while it is set, so banners never overlap.
     */
    private var fullNotificationPlaying: Boolean = false
    /**
     * enterAnimationPlaying covers the entrance banner from slide-in until hideEnterRunnable's
     * slide-out ends, and mountAnimationPlaying covers the mount. showNextEnterAnimation starts a
     * new entrance only when both are false.
     */
    private var enterAnimationPlaying = false
    private var mountAnimationPlaying = false

    /**
     * APNG used as the entrance banner background; it is held here so hideEnterRunnable can stop
     * it and clear iv_background once the banner is gone.
     */
    private var apngDrawable: APNGDrawable? = null
    /**
     * Created in initView from the fragment's context and shared by mount SVGA decoding and
     * full-screen SVGA decoding.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * Concurrent queues, because attachments can be offered from callbacks that are not on the
     * main thread; each queue is drained one item at a time when its view is idle.
     */
    private val enterQueue = ConcurrentLinkedQueue<EnterChatRoomAttachment>()
    private val rewardAllQueue = ConcurrentLinkedQueue<RewardAllGuestAttachment>()
    private val streamerEffectQueue = ConcurrentLinkedQueue<RoomStreamerEffectAttachment>()
    private val fullNotificationQueue = ConcurrentLinkedQueue<RoomFullNotificationAttachment>()

    override fun getLayoutResId(): Int = R.layout.fragment_room_func

    /**
     * Dispatches the handler's wake-up messages: 1003 advances full-screen animations, 1004
     * advances full-room notifications and 1005 advances gift fly-ins. Once the fragment is
     * detached it returns false, so no queue advances without views.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (!isAdded) {
            return false
        }
        when (msg.what) {
            1003 -> {
                playNextFullAnimation()
                return true
            }
            1004 -> {
                showFullNotification()
                return true
            }
            1005 -> {
                showNextGiftFly()
                return true
            }
        }
        return false
    }

    /**
     * Order matters here: svgaParser, viewModel and handler must exist before the observers below
     * fire, because each observer posts to the handler and the handler's callbacks read viewModel.
     */
    override fun initView() {
        svgaParser = SVGAParser(requireContext())
        viewModel = ViewModelProvider(requireActivity()).get(ChatRoomViewModel::class.java)
        handler = Handler(this)

        bindFullNotificationClick()

        //监听礼物飘飘动画播放，如果队列不为空，就播放新的礼物飘飘动画
        viewModel.queueUpdateEvent.observe(this, Observer {
            // If a 1005 is already pending, it covers this update, so only one delayed step is
            // queued. For example, three updates within 100 ms produce a single showNextGiftFly
            // call, which then reschedules itself while items remain.
            if (handler?.hasMessages(1005) == true) {
                return@Observer
            }
            handler?.sendEmptyMessageDelayed(1005, 100L)
        })

        // Two reward lanes. onRewardsDequeued drives the current model and onRewardsQueued drives
        // the secondary one. Each lane publishes its queue head to the view model before adding
        // its view, clears the model when the view finishes, and then asks the view model to
        // dispatch that lane again.
        viewModel.setRewardView(object: RewardQueueListener {
            override fun onRewardsDequeued(queue: LinkedBlockingQueue<RewardRecord>) {
                if (!this@RoomFuncFragment.isAdded) {
                    return
                }

                // An empty queue leaves the current model untouched, so no reward view is added
                // when there is nothing to show.
                if (queue.isEmpty()) {
                    return
                }

                // peek rather than poll, so the record stays in the queue that is handed to
                // addRewardView.
                viewModel.setCurrentRewardModel(queue.peek())

                reward_container.addRewardView(queue, object : RewardAnimationView.OnFinishedListener {
                    override fun onFinished() {
                        viewModel.setCurrentRewardModel(null)
                        viewModel.dispatchCurrentRewards()
                    }
                })
            }

            override fun onRewardsQueued(queue: LinkedBlockingQueue<RewardRecord>) {
                if (!this@RoomFuncFragment.isAdded) {
                    return
                }

                // Same empty-queue guard as the current lane, here for the secondary model.
                if (queue.isEmpty()) {
                    return
                }

                viewModel.setSecondaryRewardModel(queue.peek())

                reward_container.addRewardView(queue, object : RewardAnimationView.OnFinishedListener {
                    override fun onFinished() {
                        viewModel.setSecondaryRewardModel(null)
                        viewModel.dispatchSecondaryRewards()
                    }
                })
            }
        })

        // Nudges the full-screen pipeline when the view model signals a new animation. Nothing is
        // sent if a 1003 is already pending, and playNextFullAnimation ignores the nudge while an
        // animation is playing.
        viewModel.fullAnimationEvent.observe(this, Observer {
            handler?.apply {
                if (hasMessages(1003)) {
                    return@Observer
                }
                sendEmptyMessage(1003)
            }
        })

        // A true passwordState moves the reward container by viewModel.hideOffset. Any other
        // value, including null, animates it back to 0.
        viewModel.passwordState.observe(this, Observer { passwordState ->
            if (passwordState == true) {
                reward_container.animate().translationY(viewModel.hideOffset).start()
            } else {
                reward_container.animate().translationY(0f).start()
            }
        })
    }

    /**
     * Handler messages and callbacks are removed first, so queued steps and a posted
     * hideEnterRunnable cannot run against a destroyed view. Each animated view's animations are
     * then cancelled. Lazily inflated views are touched only if they were created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        llEnter.apply {
            animate().cancel()
            clearAnimation()
            removeAllViews()
        }
        entranceView?.apply {
            this.clearAnimation()
        }
        rewardAllView?.apply {
            // The listener is detached so a reward-all animation that ends after the view is torn
            // down does not call showNextRewardAll.
            this.setAnimationListener(null)
            this.clearAnimation()
        }
        streamerEffectView?.apply {
            this.clearAnimation()
        }
        fullAnimation?.apply {
            this.clearAnimation()
            this.animate()?.cancel()
        }
        enterMountView?.apply {
            this.clearAnimation()
            this.animate()?.cancel()
        }
    }

    /**
     * Attachment callbacks are wired up here rather than in initView, so the entrance, reward-all,
     * streamer and room-full queues start filling on first visibility.
     */
    override fun onFragmentFirstVisible() {
        (activity as ChatRoomActivity?)?.presenter?.setAttachmentListener(this)
    }

    companion object {
        /**
         * Attaches an empty argument bundle; this fragment reads no arguments.
         */
        fun newInstance(): RoomFuncFragment {
            val args = Bundle()
            val fragment = RoomFuncFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Slides the entrance banner left by its own width while fading it out over 400 ms. The end
     * listener frees the background APNG, hides the banner, clears enterAnimationPlaying and,
     * unless a mount is still playing, starts the next queued entrance. It is posted after the
     * banner's stay time or after a mount ends.
     */
    private val hideEnterRunnable = object : Runnable {
        override fun run() {
            llEnter.animate()
                .translationX(llEnter.translationX - llEnter.width)
                .alpha(0f)
                .setDuration(400)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!this@RoomFuncFragment.isAdded) {
                            return
                        }

                        if (apngDrawable != null) {
                            apngDrawable!!.stop()
                            iv_background.setImageDrawable(null)
                            apngDrawable = null
                        }

                        llEnter.visibility = View.GONE
                        // Removing the listener keeps later animate() calls on llEnter, such as
                        // the next slide-in, from re-running this end handler.
                        llEnter.animate().setListener(null)
                        enterAnimationPlaying = false
                        // If a mount is still playing, its own end path posts this runnable again,
                        // and that later run advances the queue.
                        if (!mountAnimationPlaying) {
                            showNextEnterAnimation()
                        }
                    }
                })
        }
    }

    /**
     * Callback for full-screen APNGs. It fades fullAnimation in when playback starts and hands off
     * to hideFullAnimationView when playback ends. If the fragment is detached at start, it
     * unregisters itself from the drawable instead.
     */
    private val fullAnimationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            if (!this@RoomFuncFragment.isAdded) {
                if (drawable != null && drawable is APNGDrawable) {
                    drawable.unregisterAnimationCallback(this)
                }
                return
            }
            fullAnimation.animate()
                .alpha(1f)
                .start()
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            if (drawable == null) {
                return
            }
            (drawable as APNGDrawable).unregisterAnimationCallback(this)
            if (!this@RoomFuncFragment.isAdded) {
                return
            }
            hideFullAnimationView()
        }
    }

    /**
     * Fades fullAnimation out, then clears its drawable and calls finishFullAnimation to move on.
     * It is shared by the APNG end, the SVGA finish and SVGA decode errors.
     */
    private fun hideFullAnimationView() {
        fullAnimation.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!this@RoomFuncFragment.isAdded) {
                    return
                }
                // Removing the listener keeps the next fade-in on fullAnimation from triggering
                // this end handler.
                fullAnimation.animate().setListener(null)
                fullAnimation?.apply {
                    this.clearAnimation()
                    this.setImageDrawable(null)
                }
                finishFullAnimation()
            }
        }).start()
    }

    /**
     * Ends the current full-screen item. If the ChatRoomCloseRewardAnimation preference is true,
     * every queued animation is discarded instead of played; otherwise a 1003 is sent unless one
     * is already pending.
     */
    private fun finishFullAnimation() {
        fullAnimationPlaying = false
        if (PreferenceUtils.getInstance().getBoolean("ChatRoomCloseRewardAnimation", false)) {
            //队列如果不为空，就全部清空
            if (viewModel.fullAnimationQueue.isEmpty().not()) {
                viewModel.fullAnimationQueue.clear()
            }
            return
        }

        handler?.apply {
            if (!hasMessages(1003)) {
                sendEmptyMessage(1003)
            }
        }
    }

    /**
     * Takes one entrance from enterQueue, but only when neither a banner nor a mount is playing.
     * An attachment without enterRoomScene is polled and dropped without setting
     * enterAnimationPlaying, so the next entrance waits for another onEnterRoom call or a banner
     * end.
     */
    private fun showNextEnterAnimation() {
        if (!this.isAdded) {
            return
        }
        if (enterAnimationPlaying || mountAnimationPlaying || enterQueue.isEmpty()) {
            return
        }

        enterQueue.poll()?.let { member ->
            //进入房间动画样式参数
            member.enterRoomScene?.let { scene ->
                enterAnimationPlaying = true

                llEnter.apply {
                    // Reset before the banner becomes visible, undoing the previous slide-out;
                    // animateEnterIn then sets the real start offset.
                    translationX = 0f
                    visibility = View.VISIBLE
                }

                txvEnterName.visibility = View.VISIBLE
                iv_avatar.visibility = View.VISIBLE

                // The nickname is shortened by TextFormatter.ellipsizeText and joined to the
                // scene's EnterText after a 4 dp gap. Each part takes its own color string from
                // the scene.
                val text = TextFormatter.ellipsizeText(member.NickName, 12f, 80f)
                val spanUtils = SpanUtils().apply {
                    this.setMaxPaintSize(-1)
                    this.append(text).setForegroundColor(ColorUtils.parseColor(scene.SceneNameColor))
                    this.appendSpace(DeviceInfo.dp2px(4f))
                    this.append(scene.EnterText).setForegroundColor(ColorUtils.parseColor(scene.EnterTextColor))
                }
                txvEnterName.text = spanUtils.create()

                val briefText = scene.BriefText
                // The brief line is shown only when BriefText is non-empty; otherwise it is set to
                // GONE and takes no layout space.
                if (!TextUtils.isEmpty(briefText)) {
                    txvEnterMsg.visibility = View.VISIBLE
                    txvEnterMsg.text = briefText
                    txvEnterMsg.setTextColor(ColorUtils.parseColor(scene.BriefTextColor))
                } else {
                    txvEnterMsg.visibility = View.GONE
                }

                val avatar = member.Avatar
                ChatRoomImageLoader.displaySmallCircleImage(avatar, iv_avatar)

                // The background APNG is downloaded into the gift cache on the preloader's fixed
                // pool. The slide-in runs on both success and failure, so a missing background
                // does not stall the entrance queue.
                PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {
                    override fun getCacheDir(): String {
                        return GiftCacheManager.instance.cacheDir
                    }

                    override fun getUrl(): String {
                        return scene.BgImgUrl
                    }

                    override fun onLoadSuccess(filePath: String) {
                        if (!this@RoomFuncFragment.isAdded) {
                            return
                        }

                        //加载动画
                        apngDrawable = APNGDrawable.fromFile(filePath)
                        ChatRoomImageLoader.displayImageNoDefault(iv_background, apngDrawable)
                        animateEnterIn(member)

                    }

                    override fun onLoadFailure(e: Exception?) {
                        animateEnterIn(member)
                    }
                })
            }
        }
    }

    /**
     * Places the banner one width to the right, then animates it over 600 ms to -(screenWidth -
     * width - 16dp). For example, with a 1080 px screen, a 600 px banner and 16 dp = 48 px, the
     * target is -432. Afterwards either the mount plays or hideEnterRunnable is posted for 3000
     * ms.
     */
    private fun animateEnterIn(member: EnterChatRoomAttachment) {
        if (!this@RoomFuncFragment.isAdded) {
            return
        }
        llEnter.apply {
            translationX = width.toFloat()
            alpha = 1f

            animate()
                .setInterpolator(DecelerateInterpolator(1.2f))
                .translationX(-(DeviceInfo.getScreenWidth() - width - DeviceInfo.dp2px(16f)).toFloat())
                .setDuration(600)
                .start()
            if (!TextUtils.isEmpty(member.MountUrl)) {
                playMountAnimation(member)
            } else {
                // the fragment's handler (the view's own would outlive onDestroyView's clean-up)
                this@RoomFuncFragment.handler?.postDelayed(hideEnterRunnable, 3000)
            }
        }

    }

    /**
     * Sets mountAnimationPlaying and plays the mount either as SVGA (downloaded, decoded, played
     * once in enterMountView) or as APNG through ChatRoomImageLoader with mountCallback. The SVGA
     * paths clear the flag and post hideEnterRunnable 300 ms after finishing, or 2000 ms after a
     * download or decode failure.
     */
    private fun playMountAnimation(member: EnterChatRoomAttachment) {
        val mountUrl = member.MountUrl
        // An empty URL returns before the flag is set, matching the check in animateEnterIn.
        if (TextUtils.isEmpty(mountUrl)) {
            return
        }
        mountAnimationPlaying = true
        if (member.isSvga()) {
            //下载坐骑SVGA资源
            PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {
                override fun getCacheDir(): String {
                    return GiftCacheManager.instance.cacheDir
                }

                override fun getUrl(): String {
                    return mountUrl
                }

                override fun onLoadSuccess(filePath: String) {
                    if (!this@RoomFuncFragment.isAdded) {
                        return
                    }
                    // The downloaded file is decoded on the shared parser; a cache key derived
                    // from its path is passed along with the stream.
                    svgaParser?.decodeFromInputStream(
                        FileInputStream(filePath),
                        SvgaUtil.buildCacheKey(filePath),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (!this@RoomFuncFragment.isAdded) {
                                    return
                                }

                                //动画开始
                                enterMountView.animate()
                                    .alpha(1f)
                                    .start()

                                val drawable = SVGADrawable(videoItem)
                                enterMountView.setImageDrawable(drawable)
                                // With one loop, onFinished fires after a single pass, which ends
                                // the mount and schedules the banner's exit.
                                enterMountView.loops = 1
                                enterMountView.callback = object : SVGACallback {
                                    override fun onFinished() {
                                        if (!this@RoomFuncFragment.isAdded) {
                                            return
                                        }
                                        mountAnimationPlaying = false
                                        handler?.postDelayed(hideEnterRunnable, 300)
                                    }

                                    override fun onPause() {
                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                    }

                                }

                                enterMountView.startAnimation()
                            }

                            override fun onError() {
                                if (!this@RoomFuncFragment.isAdded) {
                                    return
                                }
                                mountAnimationPlaying = false
                                // A decode error keeps the banner up for 2000 ms before hiding it,
                                // so the entrance text still shows without the mount.
                                handler?.postDelayed(hideEnterRunnable, 2000)
                            }
                        },
                        true
                    )
                }

                override fun onLoadFailure(e: Exception?) {
                    if (!this@RoomFuncFragment.isAdded) {
                        return
                    }
                    mountAnimationPlaying = false
                    handler?.postDelayed(hideEnterRunnable, 2000)
                }

            })
        } else {
            //播放坐骑动画
            register(
                ChatRoomImageLoader.loadApng(mountUrl, enterMountView, mountCallback).subscribe()
            )
        }

    }

    /**
     * Handles the end of an APNG mount. Callbacks are cleared and enterMountView fades out; 300 ms
     * later the drawable is stopped and removed, mountAnimationPlaying is cleared, and
     * hideEnterRunnable is posted 300 ms after that. A null drawable skips the fade and hides the
     * banner after 3000 ms.
     */
    private val mountCallback = object: Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            if (!this@RoomFuncFragment.isAdded) {
                return
            }
            if (drawable == null) {
                mountAnimationPlaying = false
                handler?.postDelayed(hideEnterRunnable, 3000)
                return
            }

            val apngDrawable = drawable as APNGDrawable
            // Callbacks are cleared so this drawable no longer reports to mountCallback once it is
            // stopped.
            apngDrawable.clearAnimationCallbacks()
            enterMountView.animate()
                .alpha(0f)
                .start()
            // The 300 ms delay lets the alpha fade run before the drawable is stopped and removed
            // from the view.
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    apngDrawable.stop()
                    enterMountView?.apply {
                        clearAnimation()
                        setImageDrawable(null)
                    }
                    mountAnimationPlaying = false
                    handler?.postDelayed(hideEnterRunnable, 300)
                }
            }, 300)
        }

        // If the fragment is detached, the drawable's callbacks are cleared instead of fading the
        // mount view in.
        override fun onAnimationStart(drawable: Drawable?) {
            if (!this@RoomFuncFragment.isAdded) {
                if (drawable != null && drawable is APNGDrawable) {
                    drawable.clearAnimationCallbacks()
                }
                return
            }
            enterMountView.animate()
                .alpha(1f)
                .start()
        }

    }

    /**
     * Each attachment callback enqueues first and then tries to play, so arrivals during a running
     * animation wait until its end path pulls them.
     */
    override fun onEnterRoom(member: EnterChatRoomAttachment) {
        enterQueue.offer(member)
        showNextEnterAnimation()
    }

    override fun onRewardAllGuests(rewardAllGuestAttachment: RewardAllGuestAttachment) {
        rewardAllQueue.offer(rewardAllGuestAttachment)
        showNextRewardAll()
    }

    override fun onStreamerEffect(attachment: RoomStreamerEffectAttachment) {
        streamerEffectQueue.offer(attachment)
        showStreamerEffect()
    }

    /**
     * One attachment feeds two pipelines: the notification banner queue, woken by 1004, and the
     * view model's full-screen queue as an APNG entry built from AnimationApngUrl, which
     * playNextFullAnimation drains.
     */
    override fun onRoomFull(attachment: RoomFullNotificationAttachment) {
        fullNotificationQueue.add(attachment)
        handler?.apply {
            if (!hasMessages(1004)) {
                sendEmptyMessage(1004)
            }
        }
        //添加到全送队列，跟礼物动画一起操作
        viewModel.enqueueFullAnimation(FullAnimationData("APNG", attachment.AnimationApngUrl))
    }

    /**
     * The ViewStub is inflated on first use and the view is cached. Later calls play the next
     * attachment only when the view is not animating, and the view's onAnimationEnd calls back
     * here, chaining through the queue.
     */
    private fun showStreamerEffect() {
        if (!this.isAdded) {
            return
        }
        if (streamerEffectView == null) {
            //使用的时候才动态加载对象
            view!!.findViewById<ViewStub>(R.id.vsStreamerEffect).inflate()
            streamerEffectView = (findViewById(R.id.roomStreamerEffectAnimationView) as GreaterRewardAnimationView).apply {
                setListener(object: GreaterRewardAnimationView.OnRewardListener {
                    override fun onRewardClick(roomId: String) {
                        // Tapping an effect for the room that is already open does nothing;
                        // otherwise the chat room entry route opens that room with enterType 1.
                        if (ChatRoomHelper.isInChatRoom2(roomId)) {
                            return
                        }
                        ARouter.getInstance().build("/chatroom/entry")
                            .withString("chatRoomId", roomId)
                            .withInt("enterType", 1)
                            .navigation(this@RoomFuncFragment.context)
                    }

                    override fun onAnimationEnd() {
                        showStreamerEffect()
                    }

                })
            }
        }
        if (!streamerEffectView!!.isAnimating && !streamerEffectQueue.isEmpty()) {
            streamerEffectView!!.show(streamerEffectQueue.poll())
        }

    }

    /**
     * Same lazy-inflate and chain pattern as showStreamerEffect: the view's end listener calls
     * back here, and only an idle view takes the next queued reward.
     */
    private fun showNextRewardAll() {
        if (rewardAllView == null) {
            view!!.findViewById<ViewStub>(R.id.vsRewardAll).inflate()
            rewardAllView = (findViewById(R.id.rewardAllAnimationView) as RewardAllAnimationView?)?.apply {
                setAnimationListener(object: RewardAllAnimationView.OnAnimationEndListener {
                    override fun onAnimationEnd() {
                        showNextRewardAll()
                    }
                })
            }
        }

        if (rewardAllView?.isPlaying() == true) {
            return
        }

        if (!rewardAllQueue.isEmpty()) {
            rewardAllView?.showReward(rewardAllQueue.poll())
        }
    }

    /**
     * Tapping the banner opens the notified room through the chat room entry route. Taps are
     * ignored when no notification is set, since it is nulled after the slide-out, or when its
     * ChatroomId is empty.
     */
    private fun bindFullNotificationClick() {
        cl_full_notification.setOnClickListener {
            if (fullNotification == null) {
                return@setOnClickListener
            }
            val chatroomId = fullNotification!!.ChatroomId
            if (TextUtils.isEmpty(chatroomId)) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/chatroom/entry")
                .withString("chatRoomId", chatroomId)
                .withInt("enterType", 1)
                .navigation(context)
        }
    }

    /**
     * Shows one notification at a time. It polls the head, fills the icon, text and background,
     * springs the banner in from the right edge while fading alpha toward 1, switches the text to
     * marquee once the spring settles, and after StayTime seconds slides it off the left edge over
     * 1000 ms. The slide-out end hides the banner, clears the flag and sends 1004 for the next
     * one.
     */
    private fun showFullNotification() {
        if (fullNotificationQueue.isEmpty()) {
            return
        }

        if (fullNotificationPlaying) {
            return
        }
        fullNotificationPlaying = true
        fullNotification = fullNotificationQueue.poll()
        cl_full_notification.visibility = View.VISIBLE

        if (TextUtils.isEmpty(fullNotification!!.ContentIcon)) {
            iv_icon_notification.visibility = View.GONE
        } else {
            iv_icon_notification.visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(iv_icon_notification, fullNotification!!.ContentIcon)
        }

        txv_full_notification.text = fullNotification!!.getShowContent()
        // END ellipsis while the banner slides in; it switches to MARQUEE after the translation
        // spring settles.
        txv_full_notification.ellipsize = TextUtils.TruncateAt.END
        ImageLoader.displayImageNoDefault(bg_notification, fullNotification!!.BgImgUrl)

        //初始位置不可见
        cl_full_notification.translationX = DeviceInfo.getScreenWidth().toFloat()

        // The translation spring starts at screen width with a start velocity of 3000 and settles
        // at 0 with low stiffness and low bounce. The alpha spring uses the same settings toward
        // 1.
        val transAnim = SpringAnimation(cl_full_notification, DynamicAnimation.TRANSLATION_X)
        val transSpring = SpringForce()
        transSpring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        transSpring.stiffness = SpringForce.STIFFNESS_LOW
        transSpring.finalPosition = 0f
        transAnim.spring = transSpring
        transAnim.setStartVelocity(3000f)
        val alphaAnim = SpringAnimation(cl_full_notification, DynamicAnimation.ALPHA)
        val alphaSpring = SpringForce()
        alphaSpring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        alphaSpring.stiffness = SpringForce.STIFFNESS_LOW
        alphaSpring.finalPosition = 1f
        alphaAnim.spring = alphaSpring
        // Only the translation spring's end starts the stay timer; the alpha spring has no
        // listener.
        transAnim.addEndListener { _, _, _, _ ->
            if (!this@RoomFuncFragment.isAdded) {
                return@addEndListener
            }
            txv_full_notification.ellipsize = TextUtils.TruncateAt.MARQUEE
            // The stay delay is NumberConvertUtils.toInt(StayTime) times 1000; for example,
            // StayTime "5" gives a 5000 ms stay before the slide-out.
            handler?.apply {
                postDelayed(
                    {
                        if (!this@RoomFuncFragment.isAdded) {
                            return@postDelayed
                        }
                        cl_full_notification.animate()
                            .translationX(-DeviceInfo.getScreenWidth().toFloat())
                            .setDuration(1000)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Cleared before the isAdded check, so clicks stop opening
                                    // this room once the banner has slid away.
                                    fullNotification = null
                                    animation.removeAllListeners()
                                    if (!this@RoomFuncFragment.isAdded) {
                                        return
                                    }
                                    cl_full_notification.visibility = View.GONE
                                    fullNotificationPlaying = false

                                    handler?.apply {
                                        if (!hasMessages(1004)) {
                                            sendEmptyMessage(1004)
                                        }
                                    }

                                }
                            })
                            .start()
                    },
                    NumberConvertUtils.toInt(this@RoomFuncFragment.fullNotification!!.StayTime)
                        .toLong() * 1000
                )
            }
        }
        transAnim.start()
        alphaAnim.start()
    }

    /**
     * Polls one FullAnimationData, downloads its url into the gift cache, picks FIT_CENTER or
     * CENTER_CROP from fitCenter, and loads the file as SVGA or APNG. fullAnimationPlaying stays
     * true until finishFullAnimation runs, which a download failure calls at once.
     */
    private fun playNextFullAnimation() {
        //全员刷屏 队列为空或者正在播放动画就要跳出
        if (viewModel.fullAnimationQueue.isEmpty() || fullAnimationPlaying) {
            return
        }

        fullAnimationPlaying = true
        val fullAnimationData = viewModel.fullAnimationQueue.poll()
        fullAnimationData?.apply {
            PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {
                override fun getCacheDir(): String {
                    return GiftCacheManager.instance.cacheDir
                }

                override fun getUrl(): String {
                    return this@apply.url
                }

                override fun onLoadSuccess(filePath: String) {
                    if (!this@RoomFuncFragment.isAdded) {
                        return
                    }
                    if (fullAnimationData.fitCenter) {
                        fullAnimation.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        fullAnimation.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    loadFullAnimation(filePath, fullAnimationData.isSvga())
                }

                override fun onLoadFailure(e: Exception?) {
                    if (!this@RoomFuncFragment.isAdded) {
                        return
                    }
                    finishFullAnimation()
                }
            })
        }

    }

    /**
     * SVGA files are decoded and played once by startFullSvgaAnimation; decode errors go through
     * hideFullAnimationView, and an exception while opening the file goes straight to
     * finishFullAnimation. APNG files play through playApngAnimation, with fullAnimationCallback
     * handling fade-in and end.
     */
    private fun loadFullAnimation(path: String, isSvga: Boolean) {
        if (isSvga) {
            try {
                val inputStream = FileInputStream(path)
                svgaParser?.decodeFromInputStream(
                    inputStream,
                    SvgaUtil.buildCacheKey(path),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (!this@RoomFuncFragment.isAdded) {
                                return
                            }
                            startFullSvgaAnimation(SVGADrawable(videoItem))
                        }

                        override fun onError() {
                            if (!this@RoomFuncFragment.isAdded) {
                                return
                            }
                            hideFullAnimationView()
                        }
                    },
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
                finishFullAnimation()
            }
        } else {
            val drawable = APNGDrawable.fromFile(path)
            ChatRoomImageLoader.playApngAnimation(fullAnimation, drawable, 1, fullAnimationCallback)
        }
    }

    /**
     * Fades the view in, plays the drawable for one loop, and on finish fades it out through
     * hideFullAnimationView, which continues the queue.
     */
    private fun startFullSvgaAnimation(drawable: SVGADrawable) {
        fullAnimation.animate()
            .alpha(1f)
            .start()
        fullAnimation.setImageDrawable(drawable)
        fullAnimation.loops = 1
        fullAnimation.callback = object : SVGACallback {
            override fun onFinished() {
                if (!this@RoomFuncFragment.isAdded) {
                    return
                }
                hideFullAnimationView()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }

        fullAnimation.startAnimation()
    }

    /**
     * Hands one gift item to gift_fly_container per step and schedules the next step 200 ms later
     * unless a 1005 is pending. For example, three queued items are added about 200 ms apart; the
     * fourth step finds the queue empty and stops until queueUpdateEvent posts again.
     */
    private fun showNextGiftFly() {
        if (viewModel.giftFlyQueue.isEmpty()) {
            return
        }
        gift_fly_container.addGifts(viewModel.giftFlyQueue.poll())
        handler?.apply {
            if (hasMessages(1005)) {
                return
            }
            sendEmptyMessageDelayed(1005, 200)
        }
    }

}
