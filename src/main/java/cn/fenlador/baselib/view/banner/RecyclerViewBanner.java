/*
 * Shows pages in a horizontal RecyclerView that a PagerSnapHelper snaps one at a time, and
 * advances them with a runnable on the main thread that posts itself again. The current field is
 * shared: the runnable increments it, and the scroll listener resets it to the settled page after
 * any scroll, so autoplay continues from wherever a user swipe stopped. setBannerData starts the
 * cycle, attaching restarts it and detaching stops it.
 */
package cn.fenlador.baselib.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 横向逐页滚动的轮播：条目由 setAdapter 的 Adapter 提供（可无限循环），
 * setBannerData 给出真实条数，多于一条时从中间开始并每隔 3 秒翻到下一页
 */
public class RecyclerViewBanner extends FrameLayout {

    private static final long INTERVAL = 3000L;

    private final RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int dataSize;
    private int current;

    /**
     * Posts itself again after each step, so a single posting keeps paging every 3 seconds until
     * removeCallbacks is called.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            current++;
            recyclerView.smoothScrollToPosition(current);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public RecyclerViewBanner(Context context) {
        this(context, null);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        current = position;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setBannerData(List<?> data) {
        // Cleared first so that repeated calls never leave two loops running.
        handler.removeCallbacks(nextPage);
        dataSize = data == null ? 0 : data.size();
        current = 0;
        if (dataSize > 1) {
            // Starts far from position 0 so there is room to swipe backwards. Subtracting the
            // remainder makes current a multiple of dataSize; for example, 4 items give 1073741823
            // - 3 = 1073741820.
            int middle = Integer.MAX_VALUE / 2;
            current = middle - middle % dataSize;
            recyclerView.scrollToPosition(current);
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting again so that reattaching cannot start a second loop.
        handler.removeCallbacks(nextPage);
        if (dataSize > 1) {
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
