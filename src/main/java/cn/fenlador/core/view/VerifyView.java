/*
 * Verification panel that inflates its layout into itself, binds its children with ButterKnife,
 * and sizes its image areas as squares derived from half the screen width. The constructor first
 * computes imageWidth, then sizes the image views and the avatar frame from it, then gathers the
 * uploading and upload-success layouts into a list. The sizing steps read imageWidth, so it must
 * be computed first or every square would be zero-sized.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.utils.ViewUtils;
import cn.fenlador.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证用的控件
 */

public class VerifyView extends LinearLayout {
    @BindView(5480)
    FrameLayout layoutAvatar;
    @BindView(6609)
    ImageView viewAvatar;

    @BindView(6029)
    FrameLayout statusLayout;
    @BindView(6554)
    FrameLayout uploadingLayout;
    @BindView(6553)
    FrameLayout uploadSuccessLayout;

    @BindView(6084)
    TextView text;
    @BindView(6094)
    TextView textReviewing;
    @BindView(6095)
    TextView textSevenDaysHint;

    @BindView(5187)
    FrameLayout imageLayout;
    @BindView(5189)
    ImageView imageUploadVedio;
    @BindView(5190)
    ImageView imageVedioPlay;

    /**
     * Side length in pixels of every square image area, fixed at construction and exposed through
     * getImageWidth.
     */
    private int imageWidth;

    private List<View> uploadViews = new ArrayList<>();

    public VerifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout directly, so the bound views are
        // children of this view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_verify_view, this);
        ButterKnife.bind(this, root);

        computeImageWidth(context);
        sizeImageViews();
        setupViews();
    }

    private void setupViews() {
        sizeAvatarLayout();
        collectUploadViews();
    }

    private void sizeAvatarLayout() {
        // Existing params are edited, so any margins from XML are kept; only width and height
        // change.
        ViewGroup.LayoutParams layoutParams = layoutAvatar.getLayoutParams();
        applySquareSize(layoutParams);
        layoutAvatar.setLayoutParams(layoutParams);
    }

    private void sizeImageViews() {
        // New params replace the XML params of these views, so any margins set there are not kept.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        applySquareSize(layoutParams);
        imageLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(imageWidth, imageWidth);
        applySquareSize(viewParams);
        imageUploadVedio.setLayoutParams(viewParams);
    }

    private void collectUploadViews() {
        uploadViews.add(uploadingLayout);
        uploadViews.add(uploadSuccessLayout);
    }

    @NonNull
    private ViewGroup.LayoutParams applySquareSize(ViewGroup.LayoutParams layoutParams) {
        int width = imageWidth;
        layoutParams.width = width;
        layoutParams.height = width;
        return layoutParams;
    }

    private void computeImageWidth(Context context) {
        // Half the screen width minus 15 dp and 7 dp of spacing; e.g. a 1080 px screen at density
        // 3 gives 540 - 45 - 21 = 474 px, if dip2px scales by density.
        imageWidth = ViewUtils.getScreenWidth(context) / 2 - ViewUtils.dip2px(context, 15) - ViewUtils.dip2px
                (context, 7);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setText(String string) {
        text.setText(string);
    }
}
