/*
 * Bottom, full-width dialog that shows one wheel of the strings passed to newInstance, scrolled to
 * a given item at the start. On confirm it hands the string under the wheel to an
 * OnContentSelectedListener. The list read in initView is kept in items so that confirm can map
 * the wheel index back to its string.
 */
package cn.fenlador.core.skillmanage.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.view.spinnerwheel.AbstractWheel;
import cn.fenlador.core.view.spinnerwheel.wheeladapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleContentPickerDialog extends BaseDialogFragment {

    @BindView(R2.id.wheel_content)
    AbstractWheel wheelContent;
    private String selectedItem;
    private ArrayList<String> items;
    OnContentSelectedListener listener;

    public SingleContentPickerDialog setListener(OnContentSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public static SingleContentPickerDialog newInstance(ArrayList<String> items, String selectedItem) {
        SingleContentPickerDialog dialog = new SingleContentPickerDialog();
        Bundle extras = new Bundle();
        extras.putStringArrayList("SelectItems", items);
        extras.putString("SelectedItem", selectedItem);
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_spinnerwheel_single;
    }

    @Override
    protected void initView() {
        items = getArguments() != null && getArguments().containsKey("SelectItems") ? getArguments().getStringArrayList("SelectItems") : null;
        selectedItem = getArguments() != null && getArguments().containsKey("SelectedItem") ? getArguments().getString("SelectedItem") : null;
        // Without a list the dialog closes at once, and the wheel never gets an adapter.
        if (items == null) {
            dismiss();
            return;
        }
        int currentItem = 0;
        // The wheel starts on the first entry equal to selectedItem; with no match or an empty
        // selection it starts at index 0. For example, "B" in ["A", "B", "B"] starts at index 1.
        if (!TextUtils.isEmpty(selectedItem)) {
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i);
                if (selectedItem.equals(item)) {
                    currentItem = i;
                    break;
                }
            }
        }
        ArrayWheelAdapter adapter = createWheelAdapter(items);
        wheelContent.setViewAdapter(adapter);
        wheelContent.setCurrentItem(currentItem);
    }

    private ArrayWheelAdapter createWheelAdapter(List<String> datas) {
        return new ArrayWheelAdapter(getContext(), datas);
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.confirm)
    public void confirm() {
        // Without a listener the dialog only closes.
        if (listener != null) {
            // The wheel index is used directly as the position in items, which works because the
            // wheel's adapter was built from that same list.
            int currentItemIndex = wheelContent.getCurrentItem();
            String selected = items.get(currentItemIndex);
            listener.onContentSelected(selected);
        }
        dismiss();
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    public interface OnContentSelectedListener {
        void onContentSelected(String selected);
    }
}
