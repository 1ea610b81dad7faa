/*
 * Wraps the platform date picker in a DialogFragment that is seeded from a "birthday" argument or
 * from today's date. The year, month and day fields hold the seed with a 1-based month. The
 * platform dialog works with 0-based months, so the month is shifted down when the dialog is built
 * and back up when a date is reported to the registered listener.
 */
package cn.fenlador.core.profile.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    private int year;
    private int month;
    private int day;

    private OnDatePickedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown. A missing or empty "birthday" value
        // falls back to the current date.
        String birthday = getArguments().getString("birthday");
        if (TextUtils.isEmpty(birthday)) {
            Calendar instance = Calendar.getInstance();
            year = instance.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so one is added to keep the field 1-based; for example,
            // March gives 2 + 1 = 3.
            month = instance.get(Calendar.MONTH) + 1;
            day = instance.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects year-month-day separated by dashes, so "1995-07-20" gives 1995, 7 and 20.
            // Fewer than three parts, or non-numeric parts, throw here.
            String[] date = birthday.split("-");
            this.year = Integer.parseInt(date[0]);
            this.month = Integer.parseInt(date[1]);
            this.day = Integer.parseInt(date[2]);
        }

        // The month is shifted back to 0-based for the platform dialog, so 7 becomes 6.
        return new android.app.DatePickerDialog(getActivity(), this, year, month - 1, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Converts back to a 1-based month for the listener, so 2 becomes 3. A pick made while no
        // listener is set is ignored.
        if (listener != null) {
            listener.onDatePicked(view, year, month + 1, day);
        }
    }


    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickedListener {

        void onDatePicked(DatePicker view, int year, int month, int day);
    }
}
