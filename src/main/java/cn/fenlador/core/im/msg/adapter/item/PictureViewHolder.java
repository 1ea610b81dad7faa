/*
 * Image message bubble that keeps the shared thumbnail binding, passes paths through unchanged and
 * opens the image browser for this message on tap.
 */
package cn.fenlador.core.im.msg.adapter.item;

import cn.fenlador.core.R;
import cn.fenlador.core.im.activity.ImageBrowserActivity;

public class PictureViewHolder extends MediaThumbViewHolder {
    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void initContentViews() {
        // Super runs first so the thumbnail and progress views are found.
        super.initContentViews();
        adjustRightMargin();
    }

    @Override
    protected String resolvePath(String path) {
        return path;
    }

    @Override
    protected void onContentClick() {
        ImageBrowserActivity.startImageBrowserActivity(context, message);
    }
}
