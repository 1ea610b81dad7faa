/*
 * Bottom, full-width dialog with three linked wheels for day, hour and minute, used to pick an
 * order time. On confirm it hands a date-time string and a DateUtil description to an
 * OnTimeConfirmListener. initView reads maxDay, decides once whether today can still be offered,
 * and fills the wheels. Changing the day rebuilds the hours and minutes, and changing the hour
 * rebuilds the minutes. When today is offered, its first hour row is a "now" entry, and confirm
 * then takes the hour and minute from the clock instead of the wheels.
 */
package cn.fenlador.core.skillmanage.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.view.spinnerwheel.AbstractWheel;
import cn.fenlador.core.view.spinnerwheel.OnWheelChangedListener;
import cn.fenlador.core.view.spinnerwheel.wheeladapter.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 创建订单
 *
 */
public class OrderTimePickerDialog extends BaseDialogFragment {

    @BindView(R2.id.pk_day)
    AbstractWheel dayWheel;

    @BindView(R2.id.pk_hour)
    AbstractWheel hourWheel;

    @BindView(R2.id.pk_minute)
    AbstractWheel minWheel;

    OnTimeConfirmListener listener;
    /** 是否还能选当天 */
    boolean isToday;

    /**
     * Number of day entries the day wheel aims for; it stays 3 when the "maxday" argument is
     * missing or not an integer.
     */
    private int maxDay = 3;

    public OrderTimePickerDialog setListener(OnTimeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static OrderTimePickerDialog newInstance(String serverTime, String maxDay) {
        OrderTimePickerDialog dialog = new OrderTimePickerDialog();
        Bundle extras = new Bundle();
        extras.putString("servertime", serverTime);
        extras.putString("maxday", maxDay);
        dialog.setArguments(extras);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_spinnerwheel_createorder_time;
    }

    /**
     * Minute labels from the minPickerArray resource, filled once in initView; the minute builders
     * return this list or tail sublists of it, so its order decides which options get dropped.
     */
    List<String> minuteList = new ArrayList<>();

    @Override
    protected void initView() {
        try {
            // A null or non-numeric "maxday" makes Integer.parseInt throw, and the catch turns
            // that into the default of 3.
            if (getArguments() != null && getArguments().containsKey("maxday")) {
                String strDay = getArguments().getString("maxday");
                maxDay = Integer.parseInt(strDay);
            } else {
                maxDay = 3;
            }
        } catch (Exception e) {
            maxDay = 3;
        }
        if (getArguments() != null && getArguments().containsKey("servertime")) {
            String serverTime = getArguments().getString("servertime");
        }
        String[] minutes = getResources().getStringArray(R.array.minPickerArray);
        minuteList.addAll(Arrays.asList(minutes));
        //判断是否能选择当天
        isToday = canOrderToday();

        ArrayWheelAdapter dayAdapter = buildDayAdapter(isToday);
        dayWheel.setViewAdapter(dayAdapter);
        // A new day rebuilds that day's hour list and resets the minutes as if hour row 0 were
        // chosen, because the valid minutes depend on both.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                updateHourWheel(newValue, isToday);
                updateMinuteWheel(0, isToday);
            }
        });
        // 初始化时关联第一天的时间（当前时间）
        ArrayWheelAdapter hourAdapter = createWheelAdapter(buildHourListForDay(0, isToday));
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                updateMinuteWheel(newValue, isToday);
            }
        });

        // 创建分钟滚轮
        ArrayWheelAdapter adapter = createWheelAdapter(buildMinuteList(0, 0, isToday));
        minWheel.setViewAdapter(adapter);
    }

    private ArrayWheelAdapter createWheelAdapter(List<String> datas) {
        return new ArrayWheelAdapter(getActivity(), datas);
    }

    /** 构建小时，参数表示从几点开始 */
    private List<String> buildHours(int startHour) {
        // Produces two-digit hour labels from startHour through 23; for example, 21 gives "21",
        // "22", "23", and a start of 24 gives an empty list.
        List<String> hours = new ArrayList<>();
        for (int i = startHour; i < 24; i++) {
            hours.add(i > 9 ? String.valueOf(i) : String.format("0%d", i));
        }
        return hours;
    }

    /** 构建未来分钟选项 */
    private List<String> getMinuteOptions(int minute) {
        // Drops minute options that have already passed: minute 20 plus 10 gives 30, which is not
        // below 30 but is below 45, so the list starts at index 3. Values of 45 or more keep the
        // whole list, and the modulo makes 62 count as 2.
        int futureMinute = minute % 60;
        int minuteCount = minuteList.size();
        if (futureMinute < 15) {
            return minuteList.subList(1, minuteCount);
        }
        if (futureMinute < 30) {
            return minuteList.subList(2, minuteCount);
        }
        if (futureMinute < 45) {
            return minuteList.subList(3, minuteCount);
        }
        return minuteList;
    }

    /** 根据当前时间计算最近的小时 */
    private String getNearestHour() {
        // Hour used for the "now" row: the current hour, moved on by one when the minute plus 10
        // reaches 45; 14:36 gives "15", while 14:30 stays "14".
        int futureHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int futureMinute = Calendar.getInstance().get(Calendar.MINUTE) + 10;

        if (futureMinute >= 45) {
            futureHour++;
        }
        String strHour = futureHour > 9 ? String.valueOf(futureHour) : String.format("0%d", futureHour);
        return strHour;
    }

    /** 构建小时（包括现在） */
    private List<String> buildHoursWithNow() {
        // At 14:25 the minute plus 25 is 50, so the rows are "now" followed by 15 through 23.
        // Because "now" sits at index 0, hour row 1 is the first real hour.
        int startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int futureMinute = Calendar.getInstance().get(Calendar.MINUTE) + 25;
        List<String> hours;
        if (futureMinute < 45) {
            hours = buildHours(startHour);
        } else {
            hours = buildHours(++startHour);
        }
        hours.add(0, "现在");
        return hours;
    }

    /** 根据当前时间判断是否能选择当天的 */
    private boolean canOrderToday() {
        // Today is dropped only at 23 o'clock from minute 35 on: at 23:35 the minute plus 10 is
        // 45, so the result is false. Before 23:00 the result is always true.
        int startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int startMinute = Calendar.getInstance().get(Calendar.MINUTE);
        //23点以后，分钟加10不小于45时，当天不能选择
        if (startHour >= 23) {
            startMinute += 10;
            if (startMinute >= 45) {
                return false;
            }
        }
        return true;
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.confirm)
    public void confirm() {
        // Day, hour and minute are joined as "day hh:mm:00", and an empty minute label becomes
        // "00".
        String chooseDay = getSelectedDay();
        String chooseHour = getSelectedHour();
        String chooseMinute = getSelectedMinute();
        String chooseTime = "";
        if (TextUtils.isEmpty(chooseMinute)) {
            chooseTime = String.format("%s %s:00:00", chooseDay, chooseHour);
        } else {
            chooseTime = String.format("%s %s:%s:00", chooseDay, chooseHour, chooseMinute);
        }
        String chooseTimeDesc = DateUtil.formatCreateOrderTime(chooseTime);
        if (listener != null) {
            listener.onTimeConfirmed(chooseTime, chooseTimeDesc);
        }
        dismiss();
    }

    public interface OnTimeConfirmListener {
        void onTimeConfirmed(String time, String timeDesc);
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    public String getSelectedDay() {
        // When today is left out, day row 0 means tomorrow, so one is added to the index before it
        // goes to DateUtil as a day offset.
        int offset = isToday ? dayWheel.getCurrentItem() : dayWheel.getCurrentItem() + 1;
        return DateUtil.getSomeDayForLine(offset);
    }

    /** 获取选择的小时 */
    public String getSelectedHour() {
        String selectedHour;
        // Today's day row 0 with hour row 0 is the "now" entry, whose text is not an hour, so the
        // hour comes from getNearestHour.
        if (isToday && dayWheel.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 0) {
            selectedHour = getNearestHour();
        } else {
            ArrayWheelAdapter adapter = (ArrayWheelAdapter) hourWheel.getViewAdapter();
            selectedHour = adapter.getItemText(hourWheel.getCurrentItem());
        }
        return selectedHour;
    }

    /** 获取选择的分钟 */
    public String getSelectedMinute() {
        String selectedMinute;
        if (isToday && dayWheel.getCurrentItem() == 0 && hourWheel.getCurrentItem() == 0) {
            // For "now", the minute is the first option left for the current minute plus 10; at
            // 14:20 that is minuteList element 3.
            selectedMinute = getMinuteOptions(Calendar.getInstance().get(Calendar.MINUTE) + 10).get(0);
        } else {
            ArrayWheelAdapter adapter = (ArrayWheelAdapter) minWheel.getViewAdapter();
            selectedMinute = adapter.getItemText(minWheel.getCurrentItem());
        }
        return selectedMinute;
    }

    private void updateHourWheel(int dayCurrentItem, boolean isToday) {
        ArrayWheelAdapter adapter = createWheelAdapter(buildHourListForDay(dayCurrentItem, isToday));
        hourWheel.setViewAdapter(adapter);
        hourWheel.setCurrentItem(0);
    }

    /** 根据日期（dayOffset=dayCurrentItem）构建小时列表 */
    private List<String> buildHourListForDay(int dayOffset, boolean isToday) {
        List<String> result;
        // Only today, when offered, gets the list with the "now" row; every other day lists 00 to
        // 23.
        if (dayOffset == 0 && isToday) {
            result = buildHoursWithNow();
        } else {
            result = buildHours(0);
        }
        return result;
    }

    private void updateMinuteWheel(int hourCurrentItem, boolean isToday) {
        ArrayWheelAdapter adapter = createWheelAdapter(buildMinuteList(dayWheel.getCurrentItem(), hourCurrentItem, isToday));
        minWheel.setViewAdapter(adapter);
        minWheel.setCurrentItem(0);
    }

    /** 构建分钟列表 */
    private List<String> buildMinuteList(int dayCurrentItem, int hourCurrentItem, boolean isToday) {
        List<String> result;
        // Today's "now" row gets a single blank minute, its first real hour drops options for the
        // minute plus 25 (at 14:10 the sum is 35, so the list starts at index 3), and later hours
        // get every minute. Without today, only day row 0 with hour row 0 is trimmed, using the
        // minute plus 10.
        if (isToday && dayCurrentItem == 0) {
            if (hourCurrentItem == 0) {
                result = new ArrayList<>();
                result.add("");
            } else if (hourCurrentItem == 1) {
                result = getMinuteOptions(Calendar.getInstance().get(Calendar.MINUTE) + 25);
            } else {
                result = minuteList;
            }
        } else {
            if (dayCurrentItem == 0 && hourCurrentItem == 0) {
                result = getMinuteOptions(Calendar.getInstance().get(Calendar.MINUTE) + 10);
            } else {
                result = minuteList;
            }
        }
        return result;
    }

    private ArrayWheelAdapter buildDayAdapter(boolean isToday) {
        String[] days;
        List<String> items = new ArrayList<>();
        // Dated entries are appended beyond the resource list only when maxDay is above 3 with
        // today shown, or at least 3 without it.
        boolean isCreate = false;
        if (isToday) {
            days = getResources().getStringArray(R.array.todayPickerArray);
            items.addAll(Arrays.asList(days));
            if (maxDay > 3) {
                isCreate = true;
            }
        } else {
            days = getResources().getStringArray(R.array.dayPickerArray);
            items.addAll(Arrays.asList(days));
            if (maxDay >= 3) {
                isCreate = true;
            }
        }
        if (isCreate) {
            // Adds maxDay - days.length dated entries after the resource ones. For example, with
            // today shown, 3 resource days and maxDay 5 add offsets 3 and 4; without today, each
            // offset is one more. If maxDay <= days.length, nothing is added.
            for (int i = 0; i < (maxDay - days.length); i++) {
                Calendar c = Calendar.getInstance();// 当时的日期和时间
                c.roll(Calendar.DAY_OF_YEAR, days.length + i + (isToday ? 0 : 1));
                String day = new SimpleDateFormat("MM月dd日").format(c.getTime());
                items.add(day);
            }
        }
        return createWheelAdapter(items);
    }

}
