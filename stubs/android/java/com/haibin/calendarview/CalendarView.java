/* Stand-in for the CalendarView library (com.haibin.calendarview): a one-month grid (week rows
 * Sunday..Saturday) within a year/month range. A tap selects a day; the days given to
 * setSchemeDate get a dot; today's number is drawn in the theme colour. Moving to another month
 * (scrollToPre/Next/Current) selects a day of that month (today in the current month, else the
 * 1st) and reports both the month and the day. Setting a listener reports the current month or
 * the selected day to it at once. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Only a tap on a day is handled here: there is no swiping between months, which the library's
 * paged month view allows, so another month is reached only through scrollToPre, scrollToNext or
 * scrollToCurrent.
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int THEME = 0xFF2F7BF6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int minYear = 1971, minMonth = 1, maxYear = 2100, maxMonth = 12;
    private int shownYear, shownMonth;
    private final CalendarDay selected = new CalendarDay();
    private final List<CalendarDay> schemes = new ArrayList<>();

    private OnMonthChangeListener monthChangeListener;
    private OnDateSelectedListener dateSelectedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View; none of the library's calendar XML attributes (colours,
     * sizes, year range) are read here, so the range has to come from setRange.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH) + 1;
        select(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
        if (listener != null) {
            listener.onMonthChange(shownYear, shownMonth);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        if (listener != null) {
            listener.onDateSelected(copyOfSelected(), !hasScheme(selected.getYear(), selected.getMonth(), selected.getDay()));
        }
    }

    /** Marks these days with a dot. */
    public void setSchemeDate(List<CalendarDay> days) {
        schemes.clear();
        if (days != null) {
            schemes.addAll(days);
        }
        invalidate();
    }

    /**
     * smoothScroll is ignored and the month is swapped at once, while the library animates the
     * move when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        int key = year * 12 + month;
        if (key < minYear * 12 + minMonth || key > maxYear * 12 + maxMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        Calendar today = Calendar.getInstance();
        boolean current = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
        select(year, month, current ? today.get(Calendar.DAY_OF_MONTH) : 1);
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        notifySelected();
    }

    private void select(int year, int month, int day) {
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
    }

    private void notifySelected() {
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(copyOfSelected(), !hasScheme(selected.getYear(), selected.getMonth(), selected.getDay()));
        }
    }

    private CalendarDay copyOfSelected() {
        CalendarDay day = new CalendarDay();
        day.setYear(selected.getYear());
        day.setMonth(selected.getMonth());
        day.setDay(selected.getDay());
        return day;
    }

    private boolean hasScheme(int y, int m, int d) {
        for (CalendarDay day : schemes) {
            if (day.isSameDay(y, m, d)) {
                return true;
            }
        }
        return false;
    }

    /** Weekday (0 = Sunday) of the 1st and the number of days of the shown month. */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (headerHeight() + 6 * rowHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, headerHeight() / 2 + 4 * density, textPaint);
        }
        int[] shape = monthShape();
        Calendar today = Calendar.getInstance();
        textPaint.setTextSize(15 * density);
        for (int d = 1; d <= shape[1]; d++) {
            int cell = shape[0] + d - 1;
            float cx = cellW * (cell % 7) + cellW / 2;
            float cy = headerHeight() + rowHeight() * (cell / 7) + rowHeight() / 2;
            boolean isSelected = selected.isSameDay(shownYear, shownMonth, d);
            boolean isToday = today.get(Calendar.YEAR) == shownYear && today.get(Calendar.MONTH) + 1 == shownMonth
                    && today.get(Calendar.DAY_OF_MONTH) == d;
            if (isSelected) {
                fillPaint.setColor(THEME);
                canvas.drawCircle(cx, cy, 16 * density, fillPaint);
            }
            textPaint.setColor(isSelected ? 0xFFFFFFFF : isToday ? THEME : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy + 5 * density, textPaint);
            if (hasScheme(shownYear, shownMonth, d)) {
                fillPaint.setColor(isSelected ? 0xFFFFFFFF : THEME);
                canvas.drawCircle(cx, cy + 11 * density, 2 * density, fillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > headerHeight()) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) ((event.getY() - headerHeight()) / rowHeight());
            int[] shape = monthShape();
            int d = row * 7 + col - shape[0] + 1;
            if (col >= 0 && col < 7 && d >= 1 && d <= shape[1]) {
                select(shownYear, shownMonth, d);
                invalidate();
                notifySelected();
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarDay calendar, boolean noSchemeClick);
    }
}
