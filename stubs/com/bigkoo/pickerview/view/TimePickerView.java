// Stand-in for Android-PickerView's TimePickerView (the library is on no registry here). It shows
// wheels for year, month and day (the library's default; hour, minute and second keep the start
// date's values) in the `timepicker` container of the custom layout, each wheel a NumberPicker
// labelled as set, with the day's range following the month. returnData hands the chosen date to
// the listener. As a dialog it sits in a Dialog; else it is laid over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final boolean[] SHOWN = {true, true, true, false, false, false};
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, int layoutRes,
                          CustomListener customListener, String[] labels, boolean isDialog) {
        this.context = context;
        this.listener = listener;
        if (startDate != null) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // With no layout resource, nothing is inflated and the wheels stand alone in a bare
        // LinearLayout, whereas the library inflates its own time layout with cancel and confirm
        // buttons.
        if (layoutRes != 0) {
            LayoutInflater.from(context).inflate(layoutRes, contentContainer);
            if (customListener != null) {
                customListener.customLayout(contentContainer);
            }
        }
        ViewGroup box = contentContainer.findViewById(R.id.timepicker);
        if (box == null) {
            box = new LinearLayout(context);
            contentContainer.addView(box);
        }
        for (int i = 0; i < wheels.length; i++) {
            final String label = labels[i] == null ? "" : labels[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setFormatter(value -> value + label);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
            box.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setVisibility(SHOWN[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        setRange(0, START_YEAR, END_YEAR, Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR))));
        setRange(1, 1, 12, date.get(Calendar.MONTH) + 1);
        setRange(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, date.get(Calendar.MINUTE));
        setRange(5, 0, 59, date.get(Calendar.SECOND));
        fitDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
        }
    }

    private void setRange(int wheel, int min, int max, int value) {
        wheels[wheel].setMinValue(min);
        wheels[wheel].setMaxValue(max);
        wheels[wheel].setValue(value);
    }

    /** The day wheel runs to the last day of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int day = Math.max(1, wheels[2].getValue());
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), Math.min(day, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Outside a dialog, the picker is added to the activity's content view rather than to the
     * window's decor view as in the library, and it appears and leaves with no animation.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null && context instanceof Activity) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            chosen.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), null);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
