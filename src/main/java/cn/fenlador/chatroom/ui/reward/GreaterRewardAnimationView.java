/*
 * Shows one large reward banner for a chatroom. show() fills in the sender, receiver, gift image
 * and counts from a RoomStreamerEffectAttachment, then the banner slides in, stays for ten seconds
 * and slides out. Both animator sets are built once in initView and chained: the end of the show
 * set starts the hide set, and the end of the hide fade makes the view invisible and reports
 * onAnimationEnd to the listener. The animating flag is set by show() and cleared at that end, so
 * a caller can check isAnimating() before queuing the next banner. A click passes the chatroom id
 * from the latest show() to the listener.
 */
package cn.fenlador.chatroom.ui.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.im.attachment.RoomStreamerEffectAttachment;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.util.ChatRoomUtils;

public class GreaterRewardAnimationView extends LinearLayout {

    private ImageView avatarView;
    private TextView nickNameView;
    private ImageView toAvatarView;
    private TextView toNickNameView;
    private ImageView giftView;

    private RewardCountView comboCountView;
    private View countContainer;
    private View groupCountContainer;
    private TextView groupText;
    private RewardGroupCountView groupCountView;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * Receives clicks and the animation end; it is cleared on detach, so animator ends after that
     * make no callback.
     */
    private OnRewardListener listener;
    private String chatroomId;

    /**
     * True from show() until the hide fade ends while a listener is set.
     */
    private boolean animating = false;

    public interface OnRewardListener {
        void onRewardClick(String chatroomId);
        void onAnimationEnd();
    }

    public void setListener(OnRewardListener listener) {
        this.listener = listener;
    }

    public GreaterRewardAnimationView(Context context) {
        this(context, null);
    }

    public GreaterRewardAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GreaterRewardAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // The banner starts invisible; only show() makes it visible.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_greater_reward, this);
        avatarView = view.findViewById(R.id.ivAvatar);
        nickNameView = view.findViewById(R.id.tvNickName);
        toAvatarView = view.findViewById(R.id.ivToAvatar);
        toNickNameView = view.findViewById(R.id.tvToNickName);
        giftView = view.findViewById(R.id.ivFullGift);
        comboCountView = view.findViewById(R.id.fullViewDashangCount);
        countContainer = view.findViewById(R.id.llCount);
        groupText = view.findViewById(R.id.tvGiftGroupText);
        groupCountView = view.findViewById(R.id.viewDashangGroupCount);
        groupCountContainer = view.findViewById(R.id.llGroupCount);
        // The group count row and its label stay hidden until show() finds a gift count above one.
        groupCountContainer.setVisibility(GONE);
        groupText.setVisibility(GONE);

        // Show set: the view slides in from 1000 px right of its place while fading in, both over
        // 600 ms, so the two parts end together.
        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(this,"alpha", 0, 1);
        alphaShow.setDuration(600);
        ObjectAnimator transitionShow = ObjectAnimator.ofFloat(this, "translationX", 1000, 0);
        transitionShow.setInterpolator(new DecelerateInterpolator());
        transitionShow.setDuration(600);
        showAnimator = new AnimatorSet();
        showAnimator.play(transitionShow).with(alphaShow);

        // Hide set: the view slides 1000 px to the left while fading out, both over 400 ms.
        ObjectAnimator transitionHide = ObjectAnimator.ofFloat(this, "translationX", 0, -1000);
        transitionHide.setInterpolator(new DecelerateInterpolator());
        transitionHide.setDuration(400);
        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(this,"alpha", 1, 0).setDuration(400);
        hideAnimator = new AnimatorSet();
        hideAnimator.play(transitionHide).with(alphaHide);
        // The start delay holds the banner for 10000 ms after the show set ends, because
        // hideAnimator.start() is called from the show end listener.
        hideAnimator.setStartDelay(10000);

        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //在透出后的一段时间后被销毁
                hideAnimator.start();
            }
        });
        // The end listener sits on alphaHide rather than on the set; both hide parts last 400 ms,
        // so this fires when the slide-out is done too.
        alphaHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (listener != null) {
                    animating = false;
                    listener.onAnimationEnd();
                }
            }
        });

        // chatroomId is read at click time, so it is the id from the most recent show() call.
        setOnClickListener(v -> listener.onRewardClick(chatroomId));
    }

    /**
     * Loads images and counts into the child views and then starts the show set; show() calls it
     * after making the view visible at alpha 0.
     */
    private void bindAttachment(RoomStreamerEffectAttachment attachment) {
        ChatRoomImageLoader.displaySmallCircleImage(attachment.Avatar, avatarView);
        nickNameView.setText(attachment.NickName);
        ChatRoomImageLoader.displaySmallCircleImage(attachment.ToAvatar, toAvatarView);
        toNickNameView.setText(attachment.ToUserNickName);
        ChatRoomImageLoader.displayDefaultCircleImage(attachment.GiftStaticUrl, giftView);
        // The combo count is passed as a decimal string; RewardCountView draws one digit image per
        // character.
        comboCountView.setData(String.valueOf(attachment.ComboHitCount));
        // Example: a GiftCount of "10" parses to 10 and shows the group row with "10"; a GiftCount
        // of "1" hides the row.
        if (ChatRoomUtils.parseIntSafe(attachment.GiftCount) > 1) {
            groupCountContainer.setVisibility(VISIBLE);
            groupCountView.setData(attachment.GiftCount);
        } else {
            groupCountContainer.setVisibility(GONE);
        }
        showAnimator.start();
    }

    /**
     * Sets the state and lays out the count row first, then makes the view visible at alpha 0 and
     * binds the data, which starts the animation.
     */
    public void show(RoomStreamerEffectAttachment attachment) {
        animating = true;
        chatroomId = attachment.ChatroomId;

        // With a group count the count row is pinned to the parent's bottom to leave room for the
        // group label; otherwise it is centred. Each branch removes the other rule (addRule with
        // 0), since the same params are reused on every call and would otherwise keep both rules.
        if (ChatRoomUtils.parseIntSafe(attachment.GiftCount) > 1) {
            groupText.setVisibility(VISIBLE);
            // The cast needs countContainer's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countContainer.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            countContainer.setLayoutParams(params);
        } else {
            groupText.setVisibility(GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countContainer.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            countContainer.setLayoutParams(params);
        }

        setVisibility(VISIBLE);
        // Alpha is set to 0 before the data is bound, matching the fade-in's start value.
        setAlpha(0);
        bindAttachment(attachment);
    }

    public boolean isAnimating() {
        return animating;
    }
}
