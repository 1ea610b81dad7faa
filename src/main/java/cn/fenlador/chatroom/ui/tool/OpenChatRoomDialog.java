/*
 * Lets the user pick one room template from a three-column grid and type a room name, then passes
 * the chosen template's TabId and the trimmed name to the confirm listener. newInstance stores the
 * templates in the arguments, and initView reads them back, builds the grid and wires the confirm
 * button. The tapped grid position is kept in selectedPosition and checked against the list before
 * it is used.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatRoomCreateTabModel;
import cn.fenlador.chatroom.util.ToastHelper;

/**
 * 创建房间：选择房间分类（模板）并输入房间名称。
 */
public class OpenChatRoomDialog extends BaseDialogFragment {
    private static final String KEY_TEMPLATES = "templates";

    public interface OnConfirmListener {
        void onConfirm(String tabId, String roomName);
    }

    /**
     * Starts empty so that size checks stay valid when the arguments hold no list.
     */
    private List<ChatRoomCreateTabModel> templates = new ArrayList<>();
    /**
     * Defaults to the first template, so confirming without a tap uses index 0.
     */
    private int selectedPosition = 0;
    private OnConfirmListener confirmListener;

    public static OpenChatRoomDialog newInstance(List<ChatRoomCreateTabModel> templates) {
        OpenChatRoomDialog dialog = new OpenChatRoomDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList so the value is Serializable; a null list is stored as an empty
        // one.
        args.putSerializable(KEY_TEMPLATES, new ArrayList<>(templates == null ? new ArrayList<>() : templates));
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_chat_room;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // getArguments is null when the dialog was not built through newInstance; the instanceof
        // check then leaves templates empty.
        Serializable list = getArguments() == null ? null : getArguments().getSerializable(KEY_TEMPLATES);
        if (list instanceof List) {
            templates = (List<ChatRoomCreateTabModel>) list;
        }
        RecyclerView rvTemplate = mRootView.findViewById(R.id.rv_template);
        EditText edtRoomName = mRootView.findViewById(R.id.edt_room_name);
        ChatRoomSelectTabAdapter adapter = new ChatRoomSelectTabAdapter(templates);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Stored here as well as in the adapter, because the confirm button reads this copy.
            selectedPosition = position;
            adapter.setSelectedPosition(position);
        });
        rvTemplate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTemplate.setAdapter(adapter);

        mRootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so a name made only of spaces counts as empty and
            // shows the hint toast.
            String roomName = edtRoomName.getText().toString().trim();
            if (TextUtils.isEmpty(roomName)) {
                ToastHelper.showToast(R.string.hint_input_room_name);
                return;
            }
            // With an empty template list, index 0 fails this check, and the tap does nothing and
            // shows no message.
            if (selectedPosition < 0 || selectedPosition >= templates.size()) {
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(templates.get(selectedPosition).TabId, roomName);
            }
        });
    }
}
