/*
 * Builds a scrolling region list entirely in code. bindData clears the single vertical
 * LinearLayout and rebuilds it as sections, each a gray header row followed by black region rows:
 * the current region, then the frequently used regions, then the rest. row() creates each TextView
 * and adds it to the layout before returning it, so addSection and addCity only style it. Tapping
 * a region row reports that row's CityModel to the listener, while header rows get no click
 * handler. A section whose input is null or empty is left out, header included.
 */
package com.fenlador.regionselect.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlador.regionselect.listener.OnCitySelectListener;
import com.fenlador.regionselect.model.CityModel;
import com.fenlador.regionselect.util.MetricsUtil;

import java.util.List;

/**
 * 地区选择列表：当前地区、常用地区、其余地区，点击一项回调选中的地区
 */
public class CitySelectView extends ScrollView {
    /**
     * A ScrollView takes only one direct child, so every row goes into this layout instead.
     */
    private final LinearLayout content;
    private OnCitySelectListener listener;

    public CitySelectView(Context context) {
        this(context, null);
    }

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces all rows; a region that is in both lists is shown twice, once per
     * section.
     */
    public void bindData(List<CityModel> cities, List<CityModel> hotCities, CityModel currentCity) {
        content.removeAllViews();
        if (currentCity != null) {
            addSection("当前地区");
            addCity(currentCity);
        }
        if (hotCities != null && !hotCities.isEmpty()) {
            addSection("常用地区");
            for (CityModel city : hotCities) addCity(city);
        }
        if (cities != null && !cities.isEmpty()) {
            addSection("其他地区");
            for (CityModel city : cities) addCity(city);
        }
    }

    private void addSection(String title) {
        TextView view = row(title);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
    }

    private void addCity(final CityModel city) {
        TextView view = row(city.getCityName());
        view.setTextColor(Color.BLACK);
        // The listener is read at tap time, so setting it after bindData still works; with no
        // listener taps do nothing.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onCitySelect(city);
        });
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        // 12 dp on every side, e.g. density 2.625 gives 31.5, truncated to 31 px.
        int padding = (int) MetricsUtil.dp2px(12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setText(text);
        content.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }
}
