/*
 * Binds one dialog list row: initViews caches the row's text view, and bind expects a Pair whose
 * first value is the text and whose second is a color resource id.
 */
package cn.fenlador.core.view.dialog.textitem;

import android.util.Pair;
import android.widget.TextView;

import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.adapter.base.BaseMessageHolder;

public class CustomDialogTextItem extends BaseMessageHolder {

    private TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.nim_custom_dialog_list_item;
    }

    @Override
    protected void initViews() {
        textView = itemView.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    public void bind(Object extraData) {
        // Any other payload type leaves the row's previous text and color unchanged.
        if (extraData instanceof Pair) {
            Pair<CharSequence, Integer> pair = (Pair<CharSequence, Integer>) extraData;
            textView.setText(pair.first);
            textView.setTextColor(context.getResources().getColor(pair.second));
        }
    }
}
