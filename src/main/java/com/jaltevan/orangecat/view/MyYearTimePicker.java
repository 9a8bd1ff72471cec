/*
 * Year picker extending b_2 that keeps a list of year strings derived from startYear and endYear,
 * shows it in a single wheel and reports the chosen year on submit. Range setters and
 * setSelectedItem update the public fields and rebuild the list through initYearData, while
 * makeCenterView builds it lazily if it is still empty. The wheel callback, setSelectedItem and
 * getSelectedYear share selectedYearIndex as an index into years, and onSubmit reads it through
 * getSelectedYear before passing the string to the registered listener.
 */
package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import c.a.a.b.b_2;

import cn.qqtheme.framework.util.LogUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 仅有年份选择的时间选择器
 */
public class MyYearTimePicker extends b_2 {

    /**
     * YEAR is the only date mode and NONE the only time mode listed in the IntDef annotations
     * below.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int YEAR = 0;
    @SuppressWarnings("WeakerAccess")
    public static final int NONE = -1;

    /**
     * Year labels in wheel order, ascending or descending depending on which of startYear and
     * endYear is larger.
     */
    @NonNull
    public ArrayList<String> years = new ArrayList<>();

    /**
     * Index into years; written by setSelectedItem and the wheel callback, clamped by
     * getSelectedYear.
     */
    public int selectedYearIndex = 0;
    public int selectedMonthIndex = 0;
    public int selectedDayIndex = 0;

    @DateMode
    public int dateMode = YEAR;
    @TimeMode
    public int timeMode = NONE;

    /**
     * The default range 2010 to 2020 applies until a range setter runs; month and day bounds are
     * stored but do not affect the year list.
     */
    public int startYear = 2010;
    public int startMonth = 1;
    public int startDay = 1;

    public int endYear = 2020;
    public int endMonth = 12;
    public int endDay = 31;

    public int textSize = 16;

    /**
     * 日期的选择监听器
     */
    public OnDateTimePickListener onDateTimePickListener;
    /**
     * 滚轮滚动监听器
     */
    public OnWheelListener onWheelListener;

    /**
     * 滚动改变后重置后年月日下标
     */
    public boolean resetWhileWheel = true;

    /**
     * 构造方法
     * @param activity 上下文
     * @param dateMode 日期选择模式
     */
    public MyYearTimePicker(Activity activity, @DateMode int dateMode) {
        this(activity, dateMode, NONE);
    }

    /**
     * 构造方法
     * @param activity 上下文
     * @param dateMode 日期选择模式
     * @param timeMode 时间选择模式
     */
    public MyYearTimePicker(Activity activity, @DateMode int dateMode, @TimeMode int timeMode) {
        super(activity);
        // At least one mode must be set; with YEAR = 0 and NONE = -1, only dateMode NONE together
        // with timeMode NONE is rejected.
        if (dateMode == NONE && timeMode == NONE) {
            throw new IllegalArgumentException("The modes are NONE at the same time");
        }
        this.dateMode = dateMode;
        this.timeMode = timeMode;
    }

    /**
     * 设置开始年和结束年
     * @param startYear 指定开始年
     * @param endYear 指定结束年
     */
    @Deprecated
    public void setRange(int startYear, int endYear) {
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        this.startYear = startYear;
        this.endYear = endYear;
        // Rebuilds years at once, so a previously stored selectedYearIndex may now point at a
        // different year or past the end.
        initYearData();
    }

    /**
     * 设置滚动改变后是否重置年月日下标
     */
    public void setResetWhileWheel(boolean reset) {
        this.resetWhileWheel = reset;
    }

    /**
     * 设置年月日的范围为某一开始年月日
     * @param startYear 指定开始年
     * @param startMonth 指定开始月
     * @param startDay 指定开始日
     */
    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        initYearData();
    }

    /**
     * 设置年月日的范围为某一结束年月日
     * @param endYear 指定结束年
     * @param endMonth 指定结束月
     * @param endDay 指定结束日
     */
    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        initYearData();
    }

    /**
     * 设置开始年，月份不使用
     */
    public void setDateRangeStart(int startYear, int startMonth) {
        // The month is never stored; the list is rebuilt even when dateMode is neither NONE nor
        // YEAR.
        int dateMode = this.dateMode;
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        if (dateMode == YEAR) {
            this.startYear = startYear;
        }
        initYearData();
    }

    /**
     * 设置结束年，月份不使用
     */
    public void setDateRangeEnd(int endYear, int endMonth) {
        int dateMode = this.dateMode;
        if (dateMode == NONE) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        if (dateMode == YEAR) {
            this.endYear = endYear;
        }
        initYearData();
    }

    /**
     * 设置初始选中的年，其余参数不使用
     *
     * @param year   指定初始选中项的年
     * @param month  未使用
     * @param day    未使用
     * @param hour   未使用
     * @param minute 未使用
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        // Searches years as it stands without rebuilding; if no range setter has run yet the list
        // is empty and the search throws.
        if (dateMode != YEAR) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        LogUtils.a(this, "change months and days while set selected");
        selectedYearIndex = findItemIndex(years, year);
    }

    @SuppressWarnings("WeakerAccess")
    public void setSelectedItem(int year, int month, int day, int hour) {
        // Outside YEAR mode this silently does nothing; in YEAR mode it rebuilds the list from the
        // current range before looking the year up.
        if (dateMode == YEAR) {
            LogUtils.a(this, "change months while set selected");
            initYearData();
            selectedYearIndex = findItemIndex(years, year);
        }
    }

    /**
     * 获取初始化的年份数据
     */
    private void initYearData() {
        // Example: start 2010 and end 2012 give "2010","2011","2012"; start 2012 and end 2010 give
        // "2012","2011","2010"; equal bounds give one entry.
        int minYear = startYear;
        int maxYear = endYear;
        // Clearing before refilling keeps repeated setter calls from appending duplicate years.
        years.clear();
        if (minYear == maxYear) {
            years.add(String.valueOf(minYear));
        } else if (minYear < maxYear) {
            for (int i = minYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
        } else {
            for (int i = minYear; i >= endYear; i--) {
                years.add(String.valueOf(i));
            }
        }
    }

    @NonNull
    @Override
    public View makeCenterView() {
        // Builds the list lazily when no setter has filled it, so the wheel is not empty with the
        // default range.
        if (dateMode == YEAR && years.size() == 0) {
            LogUtils.a(this, "init years before make view");
            initYearData();
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        WheelView yearView = createWheelView();
        LinearLayout.LayoutParams yearLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        // Outside YEAR mode no wheel is added and an empty layout is returned.
        if (dateMode == YEAR) {
            yearView.setLayoutParams(yearLp);
            yearView.a(years, selectedYearIndex);
            yearView.setOnItemSelectListener(new WheelView.e_2() {
                @Override
                public void onSelected(int index) {
                    // The index is stored first so the wheel listener and getSelectedYear see the
                    // new position.
                    selectedYearIndex = index;
                    String year = years.get(selectedYearIndex);
                    if (onWheelListener != null) {
                        onWheelListener.onYearWheeled(selectedYearIndex, year);
                    }
                    LogUtils.a(this, "change months after year wheeled");
                    // With resetWhileWheel false the month and day indices keep their values
                    // across year changes.
                    if (resetWhileWheel) {
                        selectedMonthIndex = 0;
                        selectedDayIndex = 0;
                    }
                }
            });
            layout.addView(yearView);
        }

        return layout;
    }



    @Override
    public void onSubmit() {
        // Without a listener, submitting does nothing and getSelectedYear is not called.
        if (onDateTimePickListener == null) {
            return;
        }
        String year = getSelectedYear();


        // The listener must implement OnYearTimePickListener here; a plain OnDateTimePickListener
        // makes the cast throw ClassCastException.
        if (dateMode == YEAR) {
            ((OnYearTimePickListener) onDateTimePickListener).onDateTimePicked(year);
        }

    }

    /**
     * 获取选择的年
     *
     */
    public String getSelectedYear() {
        if (dateMode == YEAR) {
            // Clamps an index left past the end by a shorter rebuilt list, for example index 10
            // with 5 years becomes 4; an empty list gives -1 and get throws.
            if (years.size() <= selectedYearIndex) {
                selectedYearIndex = years.size() - 1;
            }
            return years.get(selectedYearIndex);
        }
        // Outside YEAR mode the result is an empty string.
        return "";
    }

    /**
     * 设置滚动监听器
     * @param onWheelListener 滚动监听器
     */
    public void setOnWheelListener(@NonNull OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    /**
     * 设置日期的选择监听器
     * @param onDateTimePickListener 监听器
     */
    public void setOnDateTimePickListener(@NonNull OnDateTimePickListener onDateTimePickListener) {
        this.onDateTimePickListener = onDateTimePickListener;
    }

    /**
     * 工具方法 查找项目的下标index
     *
     * @param items 所有项目的列表
     * @param item  要找的项目
     */
    private int findItemIndex(@NonNull ArrayList<String> items, int item) {
        // The list may be ascending or descending (start year after end year); the comparison
        // follows its order. The int item is compared through toString().
        final boolean descending = items.size() > 1
                && Integer.parseInt(items.get(0)) > Integer.parseInt(items.get(items.size() - 1));
        // Binary search needs the comparator to match the list order; with 2010..2020, item 2015
        // gives index 5, and with 2020..2010 it also gives index 5.
        int index = Collections.binarySearch(items, item, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String lhsStr = lhs.toString();
                String rhsStr = rhs.toString();
                // A single leading zero is dropped before parsing; strings built by initYearData
                // come from String.valueOf of an int, so they never start with one.
                if (lhsStr.startsWith("0")) {
                    lhsStr = lhsStr.substring(1);
                }
                if (rhsStr.startsWith("0")) {
                    rhsStr = rhsStr.substring(1);
                }
                try {
                    int diff = Integer.parseInt(lhsStr) - Integer.parseInt(rhsStr);
                    return descending ? -diff : diff;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        // A negative result means the year is not in the list, and it is reported as
        // IllegalArgumentException instead of being used as an insertion point.
        if (index < 0) {
            throw new IllegalArgumentException("Item[" + item + "] out of range");
        }
        return index;
    }

    //-------------------------------------------------------------

    /**
     * 日期选择模式常量 的替代
     */
    @IntDef({YEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateMode {
    }

    /**
     * 时间选择模式常量 的替代
     *
     */
    @IntDef({NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeMode {
    }

    /**
     * 滚轮选择器监听的接口
     *
     */
    public interface OnWheelListener {
        /**
         * 选择年滚轮的时候的回调
         *
         * @param index 位置坐标
         * @param year  选中的年
         */
        void onYearWheeled(int index, String year);
    }

    /**
     * 日期时间选择监听的接口
     *
     */
    public interface OnDateTimePickListener {

    }

    /**
     * 日期时间选择监听的接口
     *
     */
    public interface OnYearTimePickListener extends OnDateTimePickListener {

        /**
         * 选择完成后回调接口
         *
         * @param dateTime 年
         */
        void onDateTimePicked(String dateTime);
    }
}
