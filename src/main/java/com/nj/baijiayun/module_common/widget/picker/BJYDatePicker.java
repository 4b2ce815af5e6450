/*
 * Shows three NumberPicker wheels for year, month and day in the shared bottom dialog and reports
 * the chosen date on confirm. The range, selection, suffix and label setters only store values;
 * they take effect when show() calls makeContent, which first clamps the whole selection into the
 * range. Setting the year rebuilds the month wheel, and each month change rebuilds the day wheel,
 * so every wheel's bounds follow the range ends and the month's length. The selected fields are
 * shared state that the wheel listeners update and onConfirm reads.
 */
package com.nj.baijiayun.module_common.widget.picker;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年 / 月 / 日 选择器（底部弹出，三个滚轮）。
 * Wheel values show the suffix (e.g. "2000年"), the label stands after each wheel. The listener
 * gets the year as 4 digits and month and day as 2 digits ("2000", "01", "05").
 */
public class BJYDatePicker extends PickerDialog {
    /**
     * The default range starts on 1 January 1970; its end year is filled in by the constructor.
     */
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearSuffix = "", monthSuffix = "", daySuffix = "";
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private OnYearMonthDayPickListener mOnDatePickListener;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    public BJYDatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        // The default range ends on 31 December fifty years from now, and the selection starts at
        // today, with the month made 1-based.
        endYear = today.get(Calendar.YEAR) + 50;
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Text added to each wheel value.
     */
    public void setSuffix(String year, String month, String day) {
        yearSuffix = year == null ? "" : year;
        monthSuffix = month == null ? "" : month;
        daySuffix = day == null ? "" : day;
    }

    /**
     * Text shown beside each wheel; empty shows nothing.
     */
    public void setLabel(String year, String month, String day) {
        yearLabel = year == null ? "" : year;
        monthLabel = month == null ? "" : month;
        dayLabel = day == null ? "" : day;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_choose_date;
    }

    @Override
    protected void makeContent(LinearLayout content) {
        mYearPicker = addWheel(content, yearLabel);
        mMonthPicker = addWheel(content, monthLabel);
        mDayPicker = addWheel(content, dayLabel);
        // The selection is kept inside the range.
        long selected = key(selectedYear, selectedMonth, selectedDay);
        // Only the whole date is replaced, never a single field; e.g. a selection of 1960-06-15
        // with the default start becomes 1970-01-01.
        if (selected < key(startYear, startMonth, startDay)) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        } else if (selected > key(endYear, endMonth, endDay)) {
            selectedYear = endYear;
            selectedMonth = endMonth;
            selectedDay = endDay;
        }
        // The year wheel is set first and then updateMonths runs, so month and day bounds are
        // computed from the clamped year.
        setRange(mYearPicker, startYear, endYear, selectedYear, yearSuffix);
        updateMonths();
        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new year can change the month and day bounds and clamp both selections.
                selectedYear = newVal;
                updateMonths();
            }
        });
        mMonthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = newVal;
                updateDays();
            }
        });
        mDayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = newVal;
            }
        });
    }

    /**
     * Packs a date into one sortable number, e.g. 2000, 1, 5 gives 20000105; the ordering holds
     * while month and day stay below 100.
     */
    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    private void updateMonths() {
        // Months start at startMonth only in the start year and end at endMonth only in the end
        // year, otherwise 1 to 12. E.g. with a range starting 2019-10-01, year 2019 gives 10 to 12
        // and a selected month of 3 becomes 10.
        int min = selectedYear == startYear ? startMonth : 1;
        int max = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(min, Math.min(max, selectedMonth));
        setRange(mMonthPicker, min, max, selectedMonth, monthSuffix);
        // Day bounds depend on year and month, so they are rebuilt after every month update.
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so the calendar holds exactly the first day of the
        // chosen month; Calendar months are zero-based, hence the -1.
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int min = (selectedYear == startYear && selectedMonth == startMonth) ? startDay : 1;
        // This is the length of the chosen month, e.g. 29 for February 2020 and 28 for February
        // 2021; a selected day of 31 is clamped to 30 in a 30-day month.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            max = Math.min(max, endDay);
        }
        selectedDay = Math.max(min, Math.min(max, selectedDay));
        setRange(mDayPicker, min, max, selectedDay, daySuffix);
    }

    /**
     * Sets one wheel's bounds and value. With a non-empty suffix each value is shown as number
     * plus suffix, e.g. min 1, max 3 and suffix 月 give 1月, 2月, 3月; with an empty suffix the plain
     * numbers show.
     */
    private void setRange(NumberPicker picker, int min, int max, int value, String suffix) {
        // Displayed values must be cleared before the range changes, or a shorter array breaks it.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (!TextUtils.isEmpty(suffix)) {
            String[] values = new String[max - min + 1];
            for (int i = min; i <= max; i++) {
                values[i - min] = i + suffix;
            }
            picker.setDisplayedValues(values);
        }
        // The value is set last, once bounds and displayed texts match.
        picker.setValue(value);
    }

    private NumberPicker addWheel(LinearLayout content, String label) {
        NumberPicker picker = new NumberPicker(activity);
        // Keeps the wheel's edit box from taking focus, so values are picked by scrolling and no
        // keyboard appears.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling stops at min and max instead of jumping from the last value
        // to the first.
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 shares the row equally among the wheels, while labels take only
        // their own width.
        content.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!TextUtils.isEmpty(label)) {
            TextView labelTv = new TextView(activity);
            labelTv.setText(label);
            labelTv.setGravity(Gravity.CENTER);
            labelTv.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_accent));
            content.addView(labelTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    @Override
    protected void onConfirm() {
        // Month and day are zero-padded to two digits, e.g. 1 and 5 become "01" and "05"; the year
        // is printed as is.
        if (mOnDatePickListener != null) {
            mOnDatePickListener.onDatePicked(String.valueOf(selectedYear),
                    String.format(Locale.CHINA, "%02d", selectedMonth),
                    String.format(Locale.CHINA, "%02d", selectedDay));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
