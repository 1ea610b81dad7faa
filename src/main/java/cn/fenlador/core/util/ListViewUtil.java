/*
 * Helpers for a ListView: a check for whether the end is visible, scrolling by position, and
 * reading the tag of a visible row. Both scroll helpers end in setSelectionFromTop posted to the
 * view's message queue, so the scroll happens after pending layout rather than immediately.
 */
package cn.fenlador.core.util;

import android.view.View;
import android.widget.ListView;

public class ListViewUtil {

    public static boolean isAtBottom(ListView view) {
        if (view == null || view.getAdapter() == null) {
            return false;
        }
        // Counts include headers and footers. With 20 entries including one footer, the list is at
        // the bottom once position 18 is visible.
        return view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1 - view.getFooterViewsCount();
    }

    public static void scrollToBottom(ListView listView) {
        // Requires a non-null adapter, and targets the last entry with no top offset.
        scrollToPosition(listView, listView.getAdapter().getCount() - 1, 0);
    }

    private static void scrollToPositionWithCallback(final ListView listView, final int position, final int offsetY, final OnScrollEndListener listener) {
        listView.post(() -> {
            listView.setSelectionFromTop(position, offsetY);
            if (listener != null) {
                // The listener runs right after the selection is set, in the same posted task.
                listener.onScrollEnd();
            }
        });
    }

    public static Object getItemTag(ListView listView, int position) {
        // position is a data position without headers, so the visible range is shifted to match.
        // With one header and first visible 3, position 4 maps to child 2.
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int last = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (position < first || position > last) {
            return null;
        }

        final View childView = listView.getChildAt(position - first);
        return childView.getTag();

    }

    public static void scrollToPosition(ListView listView, int position, int offsetY) {
        scrollToPositionWithCallback(listView, position, offsetY, null);
    }

    public interface OnScrollEndListener {

        void onScrollEnd();
    }
}
