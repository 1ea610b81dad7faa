/*
 * A compound view showing a gender-colored age tag and an optional row of VIP icons. It inflates
 * its layout once in the constructor. Every initializeData overload ends in the list-based one,
 * which restyles the tag, sets the age text and shows or hides the icon list.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.data.entity.user.VipIcon;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.time.DateUtil;

import java.util.List;

public class ViewUserAge extends LinearLayout {

    private LinearLayout llAgeContainer;
    private TextView tvAgeInfo;
    private RecyclerView mRvIcons;

    public ViewUserAge(Context context) {
        this(context, null);
    }

    public ViewUserAge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_userage, null);
        addView(view);
        initViews();
    }

    private void initViews() {
        llAgeContainer = (LinearLayout) findViewById(R.id.llAgeContainer);
        tvAgeInfo = (TextView) findViewById(R.id.tvAgeInfo);
        mRvIcons = findViewById(R.id.rv_icons);
    }

    public void initializeData(String gender, String birthday) {
        initializeData(gender, birthday, 0);
    }

    public void initializeData(String gender, String birthday, int titleLevel) {
        // Passes a null icon list, so the icon row ends up hidden.
        initializeData(gender, birthday, (List<VipIcon>)null);
    }

    public void initializeDataWithVipConfig(String gender, String birthday, UserVipConfig vipConfig) {
        if (vipConfig == null) {
            initializeData(gender, birthday, (List<VipIcon>)null);
        } else {
            initializeData(gender, birthday, vipConfig.getVipIconList());
        }
    }

    public void initializeData(String gender, String birthday, List<VipIcon> icons) {
        llAgeContainer.setVisibility(VISIBLE);
        // Only the exact string "1" selects the man style; null, empty or any other value gets the
        // woman style.
        if (!TextUtils.isEmpty(gender) && "1".equals(gender)) {
            llAgeContainer.setBackgroundResource(R.drawable.bg_gender_man);
            tvAgeInfo.setTextColor(ColorUtils.parseColor("#7C9DFF"));
        } else {
            llAgeContainer.setBackgroundResource(R.drawable.bg_gender_woman);
            tvAgeInfo.setTextColor(ColorUtils.parseColor("#FF8692"));
        }

        // Strings longer than four characters go through DateUtil.getAgeByBirth, and one to four
        // characters are shown verbatim. An empty value leaves the previous text in place.
        if (!TextUtils.isEmpty(birthday) && (birthday.length() == 10 || birthday.length() > 4)) {
            tvAgeInfo.setText(DateUtil.getAgeByBirth(birthday));
        } else if (!TextUtils.isEmpty(birthday)) {
            tvAgeInfo.setText(birthday);
        }

        // titleIcon
        mRvIcons.setVisibility(GONE);
        // Because the row was set GONE just before, a null or empty list also hides icons left
        // from an earlier call.
        if (icons != null && icons.size() > 0) {
            mRvIcons.setVisibility(VISIBLE);

            // The first call creates the adapter, and later calls reuse it through setNewData,
            // which relies on the adapter having been set here.
            RecyclerView.Adapter adapter = mRvIcons.getAdapter();
            if (adapter == null) {
                adapter = new UserIconAdapter(icons);
                mRvIcons.setAdapter(adapter);
            } else {
                ((UserIconAdapter) adapter).setNewData(icons);
            }
        }
    }
}
