// Replacement for AndroidPicker 1.5.x (not served): year, month, day (and 24-hour time) wheels within a range; OK hands the zero-padded values to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateTimePicker extends WheelPicker {
    protected static final int NONE = -1, YEAR_MONTH_DAY = 0, YEAR_MONTH = 1, HOUR_24 = 3;
    private static final String[] DATE_LABELS = {"年", "月", "日"};
    private static final String[] TIME_LABELS = {"时", "分"};

    private final int dateWheels;
    private final int timeWheels;
    private int startYear = 2010, startMonth = 1, startDay = 1, endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    protected int selectedYear = -1, selectedMonth = -1, selectedDay = -1;
    private OnDateTimePickListener listener;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    protected DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        // Only YEAR_MONTH_DAY and YEAR_MONTH give date wheels here, and only HOUR_24 gives time
        // wheels; AndroidPicker also has a month-and-day date mode and a 12-hour time mode, which
        // this stub turns into no wheels at all.
        dateWheels = dateMode == YEAR_MONTH_DAY ? 3 : dateMode == YEAR_MONTH ? 2 : 0;
        timeWheels = timeMode == HOUR_24 ? 2 : 0;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int wheelCount() {
        return dateWheels + timeWheels;
    }

    @Override
    protected String label(int wheel) {
        return wheel < dateWheels ? DATE_LABELS[wheel] : TIME_LABELS[wheel - dateWheels];
    }

    @Override
    protected List<String> items(int wheel) {
        if (wheel == 0 && dateWheels > 0) {
            return numbers(startYear, endYear, false);
        }
        if (wheel == 1 && dateWheels > 0) {
            int year = number(0);
            return numbers(year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, true);
        }
        if (wheel == 2 && dateWheels == 3) {
            int year = number(0), month = number(1);
            int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            return numbers(year == startYear && month == startMonth ? startDay : 1,
                    year == endYear && month == endMonth ? endDay : last, true);
        }
        if (wheel == dateWheels) {
            return numbers(startHour, endHour, true);
        }
        int hour = number(dateWheels);
        return numbers(hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59, true);
    }

    @Override
    protected int initialIndex(int wheel, List<String> items) {
        int value = wheel == 0 ? selectedYear : wheel == 1 ? selectedMonth : wheel == 2 ? selectedDay : -1;
        return items.indexOf(wheel == 0 ? String.valueOf(value) : pad(value));
    }

    @Override
    protected void onSubmit() {
        if (listener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(
                    chosen(0), chosen(1), chosen(2), chosen(3), chosen(4));
        }
    }

    private int number(int wheel) {
        return Integer.parseInt(chosen(wheel));
    }

    private static List<String> numbers(int from, int to, boolean padded) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(padded ? pad(i) : String.valueOf(i));
        }
        return list;
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
