/*
 * Row showing a distance, a separator line and a time, inflated once at construction. Its setters
 * restyle all three children together: setTextColor takes a color resource id and setTextSize a
 * size in sp.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.core.R;

/**
 * 显示在线人的在线距离
 */
public class ViewUserDistance extends LinearLayout {
    private TextView distanceView;
    private TextView timeView;
    private View distanceLine;

    public ViewUserDistance(Context context) {
        this(context, null);
    }

    public ViewUserDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 在线人的定位距离+时间
     */
    private void initView(Context context) {
        // A null root drops the layout file's root params; addView gives the child this layout's
        // defaults, and the lookups in findViews work only after it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_userdistance, null);
        addView(view);
        findViews();
    }


    private void findViews() {
        distanceView = findViewById(R.id.online_distance_tv);
        distanceLine = findViewById(R.id.online_distance_line);
        timeView = findViewById(R.id.online_time_tv);
    }

    public void setTextColor(int color) {
        // color is a resource id resolved here; passing an already-resolved color int would fail
        // the resource lookup.
        distanceView.setTextColor(getResources().getColor(color));
        distanceLine.setBackgroundColor(getResources().getColor(color));
        timeView.setTextColor(getResources().getColor(color));
    }

    public void setTextSize(int size) {
        // Sizes are in sp, so they follow the user's font scale.
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void setTime(String updateTime) {
        // A null or empty time hides both the time and the separator line; otherwise the time is
        // shown with the given text.
        if (!TextUtils.isEmpty(updateTime)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(updateTime);
        } else {
            distanceLine.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
    }
}
