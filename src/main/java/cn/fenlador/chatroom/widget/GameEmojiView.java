/*
 * Shows a game emoji's result images side by side in a centred horizontal row. setData and
 * setDataForSeatView differ only in the image size they pass to showResults. showResults empties
 * the row and then adds one fixed-size image view per result URL, loading each one through
 * ImageLoader.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.fenlador.chatroom.entity.ChatRoomGame;
import cn.fenlador.baselib.imageload.ImageLoader;

/**
 * 游戏表情的多个结果（如几颗骰子的点数、烤串）排成一行显示。
 */
public class GameEmojiView extends LinearLayout {
    /** 消息列表里每个结果的边长（dp） */
    private static final int MESSAGE_ITEM_SIZE = 28;
    /** 麦位上每个结果的边长（dp） */
    private static final int SEAT_ITEM_SIZE = 18;

    public GameEmojiView(Context context) {
        super(context);
        init();
    }

    public GameEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 消息列表里的结果。
     */
    public void setData(ChatRoomGame game) {
        showResults(game, MESSAGE_ITEM_SIZE);
    }

    /**
     * 麦位上的结果，图更小。
     */
    public void setDataForSeatView(ChatRoomGame game) {
        showResults(game, SEAT_ITEM_SIZE);
    }

    public void clear() {
        removeAllViews();
    }

    private void showResults(ChatRoomGame game, int sizeDp) {
        // Clearing first means a reused view, such as a list row, shows only the latest results
        // and not a growing row.
        clear();
        List<String> results = game == null ? null : game.results;
        // A null game or a null results list leaves the row empty.
        if (results == null) {
            return;
        }
        // Converts dp to pixels: 28dp at density 3 gives 84px, and the cast drops any fraction.
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        for (String url : results) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, new LayoutParams(size, size));
            ImageLoader.displayImageNoDefault(imageView, url);
        }
    }
}
