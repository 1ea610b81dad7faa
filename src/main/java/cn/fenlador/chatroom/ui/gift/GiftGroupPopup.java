/*
 * Popup that offers gift quantity presets above an anchor view. The constructor inflates the
 * layout and builds the adapter from ChatRoomHelper.getGiftGroups with the current count
 * highlighted. show installs the callback and the row click handler, then positions the window.
 * Picking a group or the other-count entry reports through the callback and then dismisses.
 * dismiss clears the callback.
 */
package cn.fenlador.chatroom.ui.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.local.ChatRoomGiftGroup;
import cn.fenlador.chatroom.helper.ChatRoomHelper;

public class GiftGroupPopup {

    private Context context;
    private PopupWindow popupWindow;
    private GiftGroupAdapter groupAdapter;
    private int count;
    private GiftGroupCallback callback;

    public interface GiftGroupCallback {
        void onGroupSelected(int count);
        void onOtherCountClick();
    }

    public GiftGroupPopup(Context context, int curCount) {
        this.context = context;
        this.count = curCount;
        initViews();
    }

    public static GiftGroupPopup create(Context context, int curCount) {
        return new GiftGroupPopup(context, curCount);
    }

    private void initViews() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_gift_group, null);
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_140);

        // The height fits eight rows of dp_30 each plus dp_18 of extra space.
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_30) * 8
                + ResourceUtils.getDimension(R.dimen.dp_18);
        // The final true makes the window focusable, so it takes touch and key input while shown.
        popupWindow = new PopupWindow(popupView, width, height, true);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_pop_bg));
        // Together with the background drawable, this lets a touch outside the popup close it.
        popupWindow.setOutsideTouchable(true);

        RecyclerView rvGiftGroup = popupView.findViewById(R.id.rvGiftGroup);
        rvGiftGroup.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new GiftGroupAdapter(ChatRoomHelper.getGiftGroups(), count);
        rvGiftGroup.setAdapter(groupAdapter);

        TextView txvOtherCount = popupView.findViewById(R.id.txvOtherCount);
        txvOtherCount.setOnClickListener(v -> {
            // The callback runs before dismiss, because dismiss sets it to null.
            callback.onOtherCountClick();
            dismiss();
        });
    }

    public void show(View anchor, PopupWindow.OnDismissListener listener, GiftGroupCallback callback) {
        this.callback = callback;
        popupWindow.setOnDismissListener(listener);
        // Set again on each show, so the handler reports to the callback passed in that call.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((GiftGroupAdapter) adapter).setSelectedIndex(position);
            ChatRoomGiftGroup group = (ChatRoomGiftGroup) adapter.getData().get(position);
            this.callback.onGroupSelected(group.getCount());
            dismiss();
        });
        int xOffset = -(context.getResources().getDimensionPixelSize(R.dimen.margin_thirty));
        // showAsDropDown puts the popup's top at the anchor's bottom; subtracting the anchor
        // height and the popup height moves the popup's bottom to the anchor's top, and
        // margin_sixteen adds a gap. The x offset shifts it left by margin_thirty.
        int yOffset = -(popupWindow.getHeight() + anchor.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.margin_sixteen));
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        // Cleared even when the window is not showing, so no stale callback outlives a dismiss.
        callback = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
