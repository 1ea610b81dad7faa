/*
 * A compound view that inflates view_notify into itself, binds its children with ButterKnife and
 * shows an icon loaded either by resource id or by image address.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

public class NotifyView extends RelativeLayout {
    Context context;
    private View rootView;

    @BindView(R2.id.ivIcon)
    ImageView ivIcon;
    @BindView(R2.id.tvNotify)
    TextView tvNotify;
    @BindView(R2.id.tvNumber)
    TextView tvNumber;

    private boolean visibleByDefault;

    public NotifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout here, so the returned rootView is
        // this layout itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_notify, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotifyView);
        // notify_visible decides whether tvNotify starts visible; without it the text is GONE.
        visibleByDefault = typedArray.getBoolean(R.styleable.NotifyView_notify_visible, false);
        typedArray.recycle();
        initViews();
    }


    private void initViews() {
        // Binding must run after inflation and before tvNotify is touched.
        ButterKnife.bind(this, rootView);

        if (visibleByDefault) {
            tvNotify.setVisibility(VISIBLE);
        } else {
            tvNotify.setVisibility(GONE);
        }
    }


    public void setIcon(@DrawableRes int resId) {
        ImageLoader.displayImage(ivIcon, resId);
    }

    public void setIcon(String icon) {
        // An empty or null address leaves the current image as it is. Otherwise the small-size
        // form of the address is drawn as a circle with border width 1 in colorHomeBackground.
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        ImageLoader.displayCircleImageWithBorder(ivIcon, ImageLoader.formatterSmallSize(icon), 1, context.getResources().getColor(R.color.colorHomeBackground));
    }

}
