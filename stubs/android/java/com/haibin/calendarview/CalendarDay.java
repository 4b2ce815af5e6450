/* Stand-in for the CalendarView library (com.haibin.calendarview): one day of the calendar
 * (month 1-12), with the marks ("schemes") that the view draws under a day. */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class CalendarDay {

    private int year;
    private int month;
    private int day;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    /** A mark on a day. */
    public static class Scheme {
        public Scheme() {
        }
    }
}
