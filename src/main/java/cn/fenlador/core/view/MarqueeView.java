/*
 * Rotates a list of notice strings through a ViewFlipper, one TextView at a time, with in and out
 * animations picked from XML attributes. Attributes are read once in the constructor.
 * setNoticesWithPositions or setNoticesWithAnimation then stores the list and posts resetAndStart,
 * which shows the first notice and starts flipping when there are two or more. A listener on the
 * in-animation advances index after each transition and prepares the next TextView, reusing a
 * child when one exists. positions is read with the same index as notices and gives each item its
 * text color, while index is written into each view's tag to report clicks.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.core.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private Drawable drawableStart;
    private OnItemClickListener itemClickListener;
    /**
     * Flip period in milliseconds, passed to setFlipInterval; mvInterval overrides it.
     */
    private int interval = 6000;
    /**
     * True only when mvAnimDuration was given; otherwise each XML animation keeps its own
     * duration.
     */
    private boolean hasAnimDuration = false;
    private int animDuration = 1000;
    /**
     * Text size in sp, as TextView.setTextSize(float) expects; mvTextSize is converted from pixels
     * in readAttributes.
     */
    private int textSize = 14;
    private int textColor = Color.BLACK;
    /**
     * Overwritten in readAttributes, where mvSingleLine defaults to true.
     */
    private boolean singleLine = false;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private boolean hasDirection = false;
    private int direction = 0;
    /**
     * This animation pair is used by setNoticesWithPositions; readAttributes picks it from
     * mvDirection.
     */
    private
    @AnimRes
    int inAnimRes = R.anim.anim_bottom_in;
    private
    @AnimRes
    int outAnimRes = R.anim.anim_top_out;

    /**
     * Position in notices of the item being shown or prepared; it is also stored as each item
     * view's tag.
     */
    private int index = 0;
    private List<String> notices = new ArrayList<>();
    // 每一项作为对应公告的文字颜色使用
    public List<Integer> positions = new ArrayList<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Rebuilds the flipper from scratch. notices must be non-empty and positions must hold an
     * entry for every notice index, since both are read with get. With a single notice nothing
     * flips, because stopFlipping is called and no animations are loaded here. With more notices,
     * the in-animation's listener steps index after each transition and builds the view for that
     * notice. For example, with 3 notices index goes 0, 1, 2 and then wraps back to 0.
     */
    private void resetAndStart(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        removeAllViews();
        clearAnimation();
        index = 0;
        View firstView = createItemView(notices.get(0), positions.get(index));
        addView(firstView);
        if (notices.size() > 1) {
            setAnimations(inAnimRes, outAnimRes);
            startFlipping();
        } else {
            stopFlipping();
        }
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    index++;
                    if (index >= notices.size()) {
                        index = 0;
                    }
                    CharSequence notice = notices.get(index);
                    View v = createItemView(notice, positions.get(index));
                    // A reused child is already attached, so only a newly built TextView is added
                    // to the flipper.
                    if (v.getParent() == null) {
                        addView(v);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the stored list itself, so callers see and share the same list object.
     */
    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Reads the tag that createItemView stored on the displayed child, which is a notice index;
     * this fails when no child is shown.
     */
    public int getPosition() {
        return (int) getCurrentView().getTag();
    }

    /**
     * Stores the reference only; nothing is redrawn until resetAndStart runs.
     */
    public void setNotices(List<String> list) {
        this.notices = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
    }

    /**
     * Defers the rebuild through the view's message queue, so it runs on the UI thread after
     * pending work, and after attachment if the view is not attached yet.
     */
    private void postSetup(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        post(new Runnable() {
            @Override
            public void run() {
                resetAndStart(inAnimRes, outAnimRes);
            }
        });
    }

    /**
     * Loads fresh Animation instances on each call; animDuration replaces their XML duration only
     * when hasAnimDuration is set.
     */
    private void setAnimations(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        if (hasAnimDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        if (hasAnimDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    /**
     * Fills the fields before any item view exists, because createItemView copies them only into
     * newly built TextViews.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MarqueeView, 0, 0);
        drawableStart = typedArray.getDrawable(R.styleable.MarqueeView_mvDrawableStart);
        interval = typedArray.getInteger(R.styleable.MarqueeView_mvInterval, interval);
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeView_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeView_mvAnimDuration, animDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeView_mvSingleLine, true);
        if (typedArray.hasValue(R.styleable.MarqueeView_mvTextSize)) {
            // getDimension returns pixels; px2sp converts the value back to sp for setTextSize.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_mvTextSize, textSize);
            textSize = DensityUtil.px2sp(context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeView_mvTextColor, textColor);
        // Values 0 and 2 both give start-aligned, vertically centered text, 1 centers it, and any
        // other value keeps the field's default.
        int gravityEnum = typedArray.getInt(R.styleable.MarqueeView_mvGravity, 0);
        switch (gravityEnum) {
            case 0:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        hasDirection = typedArray.hasValue(R.styleable.MarqueeView_mvDirection);
        direction = typedArray.getInt(R.styleable.MarqueeView_mvDirection, direction);
        // 未设置 mvDirection 时默认自下而上滚动
        if (hasDirection) {
            // 0 slides up (in from the bottom, out at the top), 1 slides down, 2 moves leftward
            // (in from the right), and 3 moves rightward; any other value keeps the field
            // defaults.
            switch (direction) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }
        typedArray.recycle();

        // Sets the gap between flips to mvInterval, or 6000 ms when the attribute is absent.
        setFlipInterval(interval);
    }

    /**
     * Replaces positions whenever the notices are replaced, that is for a non-empty notice list.
     * Entries are matched to notices by index, so positions must be at least as long as notices.
     */
    public void setNoticesWithPositions(List<String> notices, List<Integer> positions) {
        if (!BussinessUtil.isListEmpty(notices)) {
            this.positions.clear();
        }
        this.positions.addAll(positions);
        // Uses the animation pair chosen from mvDirection in readAttributes.
        setNoticesWithAnimation(notices, inAnimRes, outAnimRes);
    }

    public void setNoticesWithAnimation(List<String> list, @AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        // An empty or missing list leaves the current notices and views untouched.
        if (BussinessUtil.isListEmpty(list)) {
            return;
        }
        setNotices(list);
        postSetup(inAnimRes, outAnimRes);
    }

    /**
     * Takes the child slot after the displayed one, modulo 3, and reuses that child if present.
     * Gravity, size, single-line mode and the drawable are applied only when a new TextView is
     * built, while the click listener, text, color and tag are reset every time. The tag is the
     * field index, not the position argument, which is used as the text color.
     */
    private TextView createItemView(CharSequence notice, int position) {
        TextView view = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (view == null) {
            view = new TextView(getContext());
            view.setGravity(gravity);
            view.setTextSize(textSize);
            view.setSingleLine(singleLine);
            if (drawableStart != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null);
                view.setCompoundDrawablePadding(DeviceInfo.dp2px(4.0F));
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the displayed child's tag, which can differ from the tag of the
                    // clicked view.
                    itemClickListener.onItemClick(getPosition(), (TextView) v);
                }
            }
        });

        view.setText(notice);
        view.setTextColor(position);
        view.setTag(index);

        return view;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, TextView textView);
    }

    public interface OnItemViewClickListener {
    }

}
