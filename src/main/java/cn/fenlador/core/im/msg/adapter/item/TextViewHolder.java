/*
 * Binds a plain text bubble. The body is styled by message direction, shows the display text with
 * emoji and tappable links, and gets the shared long-click listener. The holder also counts as a
 * notify message when the remote extension has ViewType "2".
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.core.R;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.util.EmojiTextHelper;

import java.util.Map;

/**
 * Plain text bubble with emoji and tappable links. Subclasses can override getDisplayText to
 * change the text that is shown.
 */
public class TextViewHolder extends AbstractMessageItem {

    /**
     * Converted from dp once per holder. The 14dp value goes on the left side of incoming bubbles
     * and the right side of outgoing ones, and the other three sides get 10dp.
     */
    private int horizontalPadding = DeviceInfo.dp2px(14.0F);
    private int verticalPadding = DeviceInfo.dp2px(10.0F);

    private TextView textBody;

    private void loadP2PUserInfo() {
        // Looks up by id the same view that textBody holds.
        TextView shortRelationShipText = findViewById(R.id.nim_message_item_text_body);
        if (isIncoming()) {
            shortRelationShipText.setLinkTextColor(context.getResources().getColor(R.color.colorAccent));
            shortRelationShipText.setBackgroundResource(R.drawable.bg_message_receive);
            shortRelationShipText.setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding);
        } else {
            shortRelationShipText.setLinkTextColor(context.getResources().getColor(R.color.white));
            shortRelationShipText.setBackgroundResource(R.drawable.bg_message_send);
            shortRelationShipText.setPadding(verticalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    @Override
    protected boolean isNotifyMessage() {
        Map<String, Object> hashMap = message.getRemoteExtension();
        // Without a remote extension this is never a notify message; ViewType "2" gives true,
        // while "1" or no key gives false.
        if (hashMap == null) {
            return false;
        }
        String style = CommonUtil.getStringValue(hashMap, "ViewType");
        return "2".equals(style);
    }

    @Override
    protected void onBindContent() {
        // Visibility is set on every bind, so a view hidden elsewhere shows again.
        textBody.setVisibility(View.VISIBLE);
        loadP2PUserInfo();
        String text = getDisplayText();
        // Emoji rendering uses the application context from BaseModule rather than the holder's
        // context.
        EmojiTextHelper.setEmojiText(BaseModule.getContext(), textBody, text, 0);
        // Without this movement method the link spans would not respond to taps.
        textBody.setMovementMethod(LinkMovementMethod.getInstance());
        textBody.setOnLongClickListener(longClickListener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void initContentViews() {
        textBody = findViewById(R.id.nim_message_item_text_body);
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
