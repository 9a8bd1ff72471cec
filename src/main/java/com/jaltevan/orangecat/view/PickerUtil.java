/*
 * Builds, styles and shows a year picker from 1900 to the current year with the current year
 * preselected, stretching its window to the screen width. On confirm it writes the year plus 年
 * into the TextView and then runs onPicked.
 */
package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltevan.orangecat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择时间工具类
 *
 */
public class PickerUtil {

    //年选择器；onPicked runs after the picked year is on the label
    public static void MyDatePicker(Activity mthis, final TextView textView, final Runnable onPicked) {
        // The current year is read by formatting the calendar as yyyy and parsing the text back to
        // an int.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        MyYearPicker picker = new MyYearPicker(mthis, MyYearPicker.YEAR);
        picker.setCycleDisable(true);
        picker.setDividerRatio(1.0f);
        picker.setTextColor(mthis.getResources().getColor(R.color.color_333333));
        picker.setDividerColor(mthis.getResources().getColor(R.color.color_ffffff));
        picker.setCancelTextColor(mthis.getResources().getColor(R.color.color_333333));
        picker.setSubmitTextColor(mthis.getResources().getColor(R.color.color_21D4CF));
        picker.setTopLineVisible(false);
        picker.setPressedTextColor(mthis.getResources().getColor(R.color.color_333333));
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setTopHeight(35);
        picker.setTextSize(20);
        // The month arguments are ignored in YEAR mode; only the years matter.
        picker.setRangeStart(1900, 1);
        picker.setRangeEnd(Integer.parseInt(sdf.format(calendar.getTime())), 1);
        // Runs after both range calls because this form rebuilds the list from the range and then
        // searches it; a year outside the range would throw.
        picker.setSelectedItem(Integer.parseInt(sdf.format(calendar.getTime())),1);

        picker.setOnDatePickListener(new MyYearPicker.OnYearPickListener() {
            @Override
            public void onDatePicked(String year) {

                textView.setText( year+"年");
                // onPicked must not be null; it runs after the label text is set.
                onPicked.run();

            }
        });
        picker.setTextPadding(17);
        picker.setContentPadding(30,0);
        final WindowManager wm = (WindowManager)mthis.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // Width is the display size in pixels, read from the window manager.
        picker.getWindow().getAttributes().width = outSize.x;
        picker.show();
    }
}
