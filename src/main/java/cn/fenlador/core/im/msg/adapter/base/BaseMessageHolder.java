/*
 * Base for one row in a message list: createView inflates the subclass layout into itemView and
 * then calls initViews, so findView works only after createView. The owner must call setContext
 * and setAdapter before bind or view creation, since subclasses read both fields there. The
 * position and recycle callbacks do nothing unless a subclass overrides them.
 */
package cn.fenlador.core.im.msg.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenlador.core.im.msg.adapter.BaseMessageAdapter;
import cn.fenlador.core.uikit.common.adapter.MessageHolderContract;

public abstract class BaseMessageHolder implements MessageHolderContract {
    protected View itemView;

    protected Context context;

    protected BaseMessageAdapter adapter;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public abstract void bind(Object data);

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdapter(BaseMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public View createView(LayoutInflater layoutInflater){
        // Because the root is null, the row is not attached to a parent here, and layout
        // attributes on the layout's root element are not applied yet.
        itemView = layoutInflater.inflate(getLayoutId(), null);
        initViews();
        return itemView;
    }

    protected <T extends View> T findView(int resId) {
        return itemView.findViewById(resId);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onRecycle() {

    }
}
