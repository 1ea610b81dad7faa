// Stand-in for QMUI arch's base activity (com.qmuiteam:arch is on no registry here). It makes the
// status bar translucent when translucentFull() says so, and holds the page in a SwipeBackLayout:
// when canDragBack() allows and a page lies beneath, dragging from the left edge moves the page
// right, shifts the page beneath from -backViewInitOffset() back to its place, and finishes on a
// full swipe.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class QMUIActivity extends AppCompatActivity {
    private final SwipeBackLayout.Listener swipeBack = new SwipeBackLayout.Listener() {
        @Override
        public boolean canDrag() {
            return canDragBack() && pageBeneath() != null;
        }

        @Override
        public void onDragStart() {
            QMUIActivity.this.onDragStart();
            onScroll(0f);
        }

        @Override
        public void onScroll(float percent) {
            View beneath = pageBeneath();
            if (beneath != null) {
                beneath.setTranslationX(-backViewInitOffset() * (1 - Math.min(1f, percent)));
            }
        }

        @Override
        public void onDragEnd(boolean finish) {
            View beneath = pageBeneath();
            if (beneath != null) {
                beneath.setTranslationX(0);
            }
            if (finish) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    };


    protected boolean canDragBack() {
        return true;
    }

    protected boolean translucentFull() {
        return false;
    }

    protected int backViewInitOffset() {
        return 0;
    }

    protected void onDragStart() {
    }

    /** The back key goes through here; pages override it to ask first or step back. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentFull()) {
            QMUIStatusBarHelper.translucent(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        SwipeBackLayout layout = newSwipeBackLayout();
        getLayoutInflater().inflate(layoutResID, layout, true);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        SwipeBackLayout layout = newSwipeBackLayout();
        layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        SwipeBackLayout layout = newSwipeBackLayout();
        layout.addView(view, params);
        super.setContentView(layout);
    }

    private SwipeBackLayout newSwipeBackLayout() {
        SwipeBackLayout layout = new SwipeBackLayout(this);
        layout.setListener(swipeBack);
        return layout;
    }

    private View pageBeneath() {
        Activity below = QMUISwipeBackActivityManager.below(this);
        return below == null ? null : below.findViewById(android.R.id.content);
    }
}
