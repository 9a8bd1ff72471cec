// Stand-in for AndroidPicker's wheel picker base, under the short name the app imports
// (c.a.a.b.b_2): a dialog at the bottom of the screen with a cancel / confirm bar over the centre
// view that the subclass makes (makeCenterView); confirm closes it and calls onSubmit, cancel only
// closes it. createWheelView gives wheels in the look set through the setters.
package c.a.a.b;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

public abstract class b_2 {
    protected final Activity activity;
    private final Dialog dialog;
    private boolean cycleDisable = true;
    private float dividerRatio = 1f;
    private int textColor = 0xFF999999;
    private int pressedTextColor = 0xFF333333;
    private int dividerColor = 0xFFDDDDDD;
    private int cancelTextColor = 0xFF333333;
    private int submitTextColor = 0xFF333333;
    private int cancelTextSize = 15;
    private int submitTextSize = 15;
    private int textSize = 16;
    private int textPadding = 10;
    private int topHeight = 40;
    private boolean topLineVisible = true;
    private int contentLeftRight;
    private int contentTopBottom;

    public b_2(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getDecorView(); // lays out the window's frame now, so sizes set before show() stay
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    public abstract View makeCenterView();

    public abstract void onSubmit();

    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setStyle(sp(textSize), textColor, pressedTextColor, dividerColor, dividerRatio, !cycleDisable, dp(textPadding));
        return wheel;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    /**
     * Each call builds the bar again and calls makeCenterView anew. The bar has only a blank
     * spacer between cancel and confirm, with no title text, unlike AndroidPicker's confirm popup,
     * which has a title view there.
     */
    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button("确定", submitTextColor, submitTextSize);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        View centre = makeCenterView();
        centre.setPadding(dp(contentLeftRight), dp(contentTopBottom), dp(contentLeftRight), dp(contentTopBottom));
        root.addView(centre, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setAttributes(window.getAttributes());
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView button(String text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics()));
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics());
    }

    private DisplayMetrics metrics() {
        return activity.getResources().getDisplayMetrics();
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextSize(int sizeSp) {
        cancelTextSize = sizeSp;
    }

    public void setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
    }

    public void setTextSize(int sizeSp) {
        textSize = sizeSp;
    }

    public void setTextPadding(int paddingDp) {
        textPadding = paddingDp;
    }

    public void setTopHeight(int heightDp) {
        topHeight = heightDp;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setContentPadding(int leftRightDp, int topBottomDp) {
        contentLeftRight = leftRightDp;
        contentTopBottom = topBottomDp;
    }
}
