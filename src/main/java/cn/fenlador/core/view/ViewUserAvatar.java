/*
 * Composite avatar that inflates its layout into itself, binds the picture and frame image views
 * with ButterKnife, and loads both through ImageLoader when displayAvatar is called.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

/**
 * 带头像框的头像
 */
public class ViewUserAvatar extends RelativeLayout {
    //根view
    private View rootView;

    @BindView(R2.id.img_avatar)
    ImageView ivUserAvatar;
    @BindView(R2.id.img_avatarframe)
    ImageView ivAvatarFrame;

    public ViewUserAvatar(Context context) {
        this(context, null);
    }


    public ViewUserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached directly to this view, so bindViews can find the children right after.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_avatar, this);
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    public void displayAvatar(String avatar, String frame, int radiusDp) {
        // Null or empty values skip loading, leaving whatever image the view already shows; only
        // the avatar gets rounded corners of radiusDp.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.displayRoundCornerImage(ivUserAvatar, avatar, radiusDp);
        }
        if (!TextUtils.isEmpty(frame)) {
            ImageLoader.displayImageNoDefault(ivAvatarFrame, frame);
        }
    }
}
