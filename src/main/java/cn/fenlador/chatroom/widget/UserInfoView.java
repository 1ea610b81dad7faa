/*
 * A user card header that inflates its layout into itself, binds the children with ButterKnife,
 * and fills them from a ChatroomUserCardModel in bindUser. The name and number colours come from
 * the model's VipConfig through ColorUtils.parseColor, with a fixed colour passed as the fallback.
 * bindUser only ever makes the number icon, the auth badge and the fan count visible and never
 * hides them, so their starting visibility comes from the layout.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.util.TextFormatter;

public class UserInfoView extends LinearLayout {

    /**
     * The annotations use R2 ids, which suit annotation values in a library module, while the
     * generated binding class looks the same views up by R.id.
     */
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvNickname)
    TextView tvNickname;

    @BindView(R2.id.tvUserNo)
    TextView tvUserNo;

    @BindView(R2.id.iv_no)
    ImageView iv_no;

    @BindView(R2.id.txvIdNo)
    TextView txvIdNo;

    @BindView(R2.id.userAge)
    ViewUserAge userAge;

    @BindView(R2.id.tvFansCount)
    TextView tvFansCount;

    @BindView(R2.id.tvUserSign)
    TextView tvUserSign;

    @BindView(R2.id.ivAuth)
    ImageView ivAuth;

    public UserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns it, so
        // ButterKnife binds against the view itself.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_user_info, this));
    }

    public void setAvatarClickListener(OnClickListener listener){
        ivAvatar.setOnClickListener(listener);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * model and model.VipConfig are read without null checks, so both must be set.
     */
    public void bindUser(ChatroomUserCardModel model) {
        ImageLoader.displaySmallCircleImage(ivAvatar, model.Avatar);

        String name = model.NickName;
        tvNickname.setText(name);
        tvNickname.setTextColor(ColorUtils.parseColor(model.VipConfig.getNameColor(),ResourceUtils.getColor(R.color.color_4A4A4A)));
        // tvUserNo only gets a colour here, and the number text itself goes into txvIdNo.
        tvUserNo.setTextColor(ColorUtils.parseColor(model.VipConfig.getNoColor(),ResourceUtils.getColor(R.color.color_999999)));
        txvIdNo.setText(model.UserNo);
        txvIdNo.setTextColor(ColorUtils.parseColor(model.VipConfig.getNoColor(),ResourceUtils.getColor(R.color.color_999999)));
        if (!TextUtils.isEmpty(model.WellNoIcon)) {
            iv_no.setVisibility(VISIBLE);
            ImageLoader.displayImageNoDefault(iv_no, model.WellNoIcon);
        }

        userAge.initializeDataWithVipConfig(String.valueOf(model.Gender), model.Birthday,model.VipConfig);

        if (!TextUtils.isEmpty(model.Sign)) {
            tvUserSign.setText(model.Sign);
        }
        else {
            // An empty sign is replaced by a formatted placeholder that includes the nickname.
            tvUserSign.setText(ResourceUtils.getString(R.string.format_empty_sign, name));
        }

        if(model.isAuth()){
            ivAuth.setVisibility(View.VISIBLE);
        }

        // FansCount is a string. Empty, unparseable or non-positive values show "0", and a value
        // such as "12345" is parsed and passed to TextFormatter.formatCount.
        int fansCount = 0;
        try {
            if (!TextUtils.isEmpty(model.FansCount)) {
                fansCount = Integer.parseInt(model.FansCount);
            }
        } catch (Exception e) {
            fansCount = 0;
        }
        tvFansCount.setVisibility(VISIBLE);
        tvFansCount.setText(ResourceUtils.getString(R.string.room_card_fans_count, fansCount > 0 ? TextFormatter.formatCount(fansCount) : "0"));
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
