/*
 * Shows a shared activity as a card with its title and rounded cover image. Tapping the card
 * navigates through ARouter to the attachment's URL path.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivityMessageItem extends AbstractMessageItem {
    ImageView coverImage;
    TextView titleText;
    RelativeLayout container;
    ShareActivityAttachment attachment;

    @Override
    protected void onBindContent() {
        attachment = (ShareActivityAttachment) message.getAttachment();
        // A missing attachment clears the click listener so a recycled row cannot open a previous
        // activity.
        if(attachment == null){
            container.setOnClickListener(null);
            return ;
        }

        titleText.setText(attachment.activityTitle);
        ImageLoader.displayRoundCornerImage(coverImage, attachment.activityIcon, ImageLoader.ROUND_RADIUS_SMALL);

        // The lambda reads the attachment field when clicked. An empty URL does nothing.
        container.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(attachment.activityUrl)){
                ARouter.getInstance().build(attachment.activityUrl).navigation(context);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_huodong;
    }

    @Override
    protected void initContentViews() {
        coverImage = findViewById(R.id.chat_mingpian_iv);
        titleText = findViewById(R.id.dongtai_des);
        container = findViewById(R.id.rl_content);

        // Runs once per created view, so the status margin is set before the first layout.
        adjustRightMargin();
    }
}
