/*
 * Year-only facade over MyYearTimePicker that fixes the time mode to NONE, exposes the range
 * setters under new names, and wraps its own listener types into the parent's listener types. The
 * parent's date-time methods are overridden as deprecated finals that only forward, so subclasses
 * cannot change them while existing callers keep working.
 */
package com.jaltevan.orangecat.view;

import android.app.Activity;

import c.a.a.b.a_2;

/**
 * 年份选择器，仅有年的选择
 */
public class MyYearPicker extends MyYearTimePicker {

    public MyYearPicker(Activity activity) {
        this(activity, MyYearTimePicker.YEAR);
    }

    /**
     * Passing NONE as dateMode makes the parent constructor throw, because both modes would then
     * be NONE.
     */
    public MyYearPicker(Activity activity, int dateMode) {
        super(activity, dateMode, MyYearTimePicker.NONE);
    }

    @Deprecated
    @Override
    public final void setDateRangeStart(int fixedYear, int fixedMonth) {
        super.setDateRangeStart(fixedYear, fixedMonth);
    }

    /**
     * In YEAR mode only startYear is stored; the month is ignored and the year list is rebuilt.
     */
    public void setRangeStart(int startYear, int startMonth) {
        super.setDateRangeStart(startYear, startMonth);
    }

    @Deprecated
    @Override
    public final void setDateRangeStart(int fixedYear, int fixedMonth, int fixedDay) {
        super.setDateRangeStart(fixedYear, fixedMonth, fixedDay);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        super.setDateRangeStart(startYear, startMonth, startDay);
    }

    @Deprecated
    @Override
    public final void setDateRangeEnd(int fixedYear, int fixedMonth) {
        super.setDateRangeEnd(fixedYear, fixedMonth);
    }

    public void setRangeEnd(int endYear, int endMonth) {
        super.setDateRangeEnd(endYear, endMonth);
    }

    @Deprecated
    @Override
    public final void setDateRangeEnd(int fixedYear, int fixedMonth, int fixedDay) {
        super.setDateRangeEnd(fixedYear, fixedMonth, fixedDay);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        super.setDateRangeEnd(endYear, endMonth, endDay);
    }

    @Deprecated
    @Override
    public final void setSelectedItem(int year, int month, int day, int hour, int minute) {
        super.setSelectedItem(year, month, day, hour, minute);
    }

    @Deprecated
    @Override
    public final void setSelectedItem(int year, int month, int day, int hour) {
        super.setSelectedItem(year, month, day, hour);
    }

    /**
     * Goes through the five-argument parent method, which throws outside YEAR mode and searches
     * the current year list without rebuilding it, so the year must already be in that list.
     */
    public void setSelectedItem(int year, int month, int day) {
        super.setSelectedItem(year, month, day, 0, 0);
    }

    /**
     * Unlike the three-argument form, this rebuilds the year list first and does nothing outside
     * YEAR mode; a year outside the range still throws IllegalArgumentException.
     */
    public void setSelectedItem(int year, int month) {
        super.setSelectedItem(year, month, 0, 0);
    }

    /**
     * A null listener, or one that is not an OnYearPickListener, is ignored and leaves any earlier
     * listener in place.
     */
    public void setOnDatePickListener(MyYearPicker.OnDatePickListener listener) {
        if (listener == null) {
            return;
        }
        if (listener instanceof MyYearPicker.OnYearPickListener) {
            super.setOnDateTimePickListener(new MyYearTimePicker.OnYearTimePickListener() {
                @Override
                public void onDateTimePicked(String dateTime) {
                    ((MyYearPicker.OnYearPickListener) listener).onDatePicked(dateTime);
                }
            });
        }
    }

    @Deprecated
    @Override
    public final void setOnDateTimePickListener(MyYearTimePicker.OnDateTimePickListener listener) {
        super.setOnDateTimePickListener(listener);
    }

    /**
     * Adapts the given listener to the parent's OnWheelListener, passing the wheel index and year
     * text through unchanged; null is ignored.
     */
    public void setOnWheelListener(a_2 listener) {
        if (listener == null) {
            return;
        }
        super.setOnWheelListener(new MyYearTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                listener.onYearWheeled(index, year);
            }



        });

    }

    @Deprecated
    @Override
    public final void setOnWheelListener(MyYearTimePicker.OnWheelListener listener) {
        super.setOnWheelListener(listener);
    }

    /**
     * Marker type with no methods; only its OnYearPickListener subtype is acted on.
     */
    public interface OnDatePickListener {

    }

    //-------------------------------------------------------------

    /**
     * 只有年的监听器
     */
    public interface OnYearPickListener extends OnDatePickListener {
        /**
         * 选择完成后回调接口
         *
         * @param year 年
         */
        void onDatePicked(String year);
    }

    @Deprecated
    @Override
    public void setRange(int startYear, int endYear) {
        super.setRange(startYear, endYear);
    }
}
