/*
 * Renders a shared user card message. Binding casts the attachment to a user-card attachment and
 * shows the shared user's rounded thumbnail avatar, nickname and an age, gender and VIP badge.
 * Tapping opens that user's home page. The attachment is kept in a field so the click handler
 * reads the card from the latest bind.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.core.R;
import cn.fenlador.core.util.PhotoUtils;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.profile.home.UserHomePageActivity;

public class CardViewHolder extends AbstractMessageItem {

    /**
     * Set on each bind and null until the first one, which the click handler checks for.
     */
    private ShareUserCardAttachment shareCard;

    private ImageView avatarImage;
    private TextView cardNicknameText;
    private ViewUserAge ageView;

    @Override
    protected void onBindContent() {
        shareCard = (ShareUserCardAttachment) message.getAttachment();
        // With an empty avatar nothing is reset, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(shareCard.shareUserAvatar)) {
            ImageLoader.displayRoundCornerImage(avatarImage, PhotoUtils.getThumbnailUrl(shareCard.shareUserAvatar), ImageLoader.ROUND_RADIUS_SMALL);
        }
        cardNicknameText.setText(shareCard.shareUserNickName);
        // The VIP level is stored as a string and converted to int for the badge.
        ageView.initializeData(shareCard.shareUserGender, shareCard.shareUserAge, NumberConvertUtils.toInt(shareCard.shareUserVipLevel));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_card;
    }

    @Override
    protected void initContentViews() {
        avatarImage = findViewById(R.id.chat_mingpian_iv);
        cardNicknameText = findViewById(R.id.chat_mingpian_nickname);
        ageView = findViewById(R.id.chat_mingpian_userage);
        adjustRightMargin();
    }

    @Override
    protected void onContentClick() {
        // Both a valid user id and a valid nickname are needed; otherwise the tap does nothing.
        if (shareCard != null && BussinessUtil.isValid(shareCard.shareUserId)
                && BussinessUtil.isValid(shareCard.shareUserNickName)) {
            UserHomePageActivity.start(context, shareCard.shareUserId);
        }
    }
}
