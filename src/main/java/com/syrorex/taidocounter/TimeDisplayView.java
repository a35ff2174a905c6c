/*
 * A horizontal row of bold white text views that shows a time in seconds as optional whole minutes
 * plus seconds to one decimal place. init builds the children in a fixed order: blank placeholder,
 * minutes, minutes label, seconds, seconds label. init must run before setTime, and the
 * constructor ensures this by calling init and then reset. setTime rounds the time once, splits it
 * into whole minutes and remaining seconds, and shows or hides the minute views. setSmallMode
 * swaps the font and padding sizes and rebuilds the row.
 */
package com.syrorex.taidocounter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class TimeDisplayView extends LinearLayout {

    private TextView minuteView;
    private TextView secondView;
    private TextView minuteStringView;
    private TextView secondStringView;
    private TextView blankView;
    /**
     * This is the last value passed to setTime, kept so setSmallMode can show it again after
     * rebuilding the views.
     */
    private float time;
    /**
     * Text sizes are in sp, as taken by setTextSize; padding is in dp and is converted in init.
     */
    private float fontLarge = 40;
    private float fontSmall = 16;
    private int padding = 4;

    public TimeDisplayView(Context context) {
        this(context, null);
    }
    public TimeDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        reset();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public TextView getMinuteView() {
        return this.minuteView;
    }

    public TextView getSecondView() {
        return this.secondView;
    }

    public TextView getMinuteStringView() {
        return this.minuteStringView;
    }

    public TextView getSecondStringView() {
        return this.secondStringView;
    }

    public void setTime(float time) {
        this.time = time;
        // Rounded to one decimal before the split, so 119.97 shows as 2 minutes 0.0, not 1 minute
        // 60.0. E.g. 125.37 gives minute 2 and second 5.4. The int cast truncates toward zero.
        float rounded = new BigDecimal(time).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        int minute = (int) (rounded / 60);
        // The float remainder can be off in its last digits, and the rounding below removes that
        // before display.
        float second = rounded % 60;

        //  時間処理
        if(minute != 0) {
            minuteView.setVisibility(VISIBLE);
            minuteStringView.setVisibility(VISIBLE);
            minuteView.setText(Integer.toString(minute));
            blankView.setVisibility(GONE);
        } else {
            minuteView.setVisibility(GONE);
            minuteStringView.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the placeholder's width, which matches the seconds
            // label on the right, so the seconds stay centred.
            blankView.setVisibility(INVISIBLE);
        }

        //  秒に関しての処理、BigDecimalクラスで小数第1位に四捨五入
        float outputValue = new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // This always prints at least one decimal, e.g. 0 as 0.0 and 5.4 as 5.4.
        secondView.setText(Float.toString(outputValue));
    }

    public void init() {
        Context context = getContext();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // Previously built children are cleared so that a rebuild from setSmallMode does not
        // append a second row.
        removeAllViews();

        float density = getResources().getDisplayMetrics().density;
        // This rounds dp to the nearest pixel, e.g. 4 dp at density 2.625 is 10.5 plus 0.5,
        // truncated to 11 px.
        int paddingPx = (int) (padding * density + 0.5f);

        // One params object is shared by all five children, and none of them changes it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blankView = new TextView(context);
        blankView.setTypeface(Typeface.DEFAULT_BOLD);
        blankView.setTextSize(fontSmall);
        blankView.setTextColor(getResources().getColor(R.color.white));
        // The placeholder gets the same text, size and padding as the seconds label, so its
        // invisible width matches that label exactly.
        blankView.setText(R.string.second);
        blankView.setLayoutParams(layoutParams);
        blankView.setPadding(paddingPx, 0, paddingPx, 0);
        blankView.setVisibility(INVISIBLE);
        addView(blankView, layoutParams);

        minuteView = new TextView(context);
        minuteView.setTextColor(getResources().getColor(R.color.white));
        minuteView.setTypeface(Typeface.DEFAULT_BOLD);
        minuteView.setTextSize(fontLarge);
        minuteView.setLayoutParams(layoutParams);
        minuteView.setPadding(paddingPx, 0, paddingPx, 0);
        addView(minuteView, layoutParams);

        minuteStringView = new TextView(context);
        minuteStringView.setTypeface(Typeface.DEFAULT_BOLD);
        minuteStringView.setTextSize(fontSmall);
        minuteStringView.setTextColor(getResources().getColor(R.color.white));
        minuteStringView.setText(R.string.minute);
        minuteStringView.setLayoutParams(layoutParams);
        minuteStringView.setPadding(paddingPx, 0, paddingPx, 0);
        addView(minuteStringView, layoutParams);

        secondView = new TextView(context);
        secondView.setTextColor(getResources().getColor(R.color.white));
        secondView.setTypeface(Typeface.DEFAULT_BOLD);
        secondView.setTextSize(fontLarge);
        secondView.setLayoutParams(layoutParams);
        secondView.setPadding(paddingPx, 0, paddingPx, 0);
        addView(secondView, layoutParams);

        secondStringView = new TextView(context);
        secondStringView.setTypeface(Typeface.DEFAULT_BOLD);
        secondStringView.setTextSize(fontSmall);
        secondStringView.setTextColor(getResources().getColor(R.color.white));
        secondStringView.setText(R.string.second);
        secondStringView.setLayoutParams(layoutParams);
        secondStringView.setPadding(paddingPx, 0, paddingPx, 0);
        addView(secondStringView, layoutParams);
    }

    public void reset() {
        // A time of zero hides the minutes and shows 0.0 seconds.
        setTime(0);
    }

    /**
     * The new sizes take effect only through init, which rebuilds all the child views; the stored
     * time is then shown again.
     */
    public void setSmallMode(boolean isSmall) {
        if (isSmall) {
            fontLarge = 20;
            fontSmall = 11;
            padding = 2;
        } else {
            fontLarge = 40;
            fontSmall = 16;
            padding = 4;
        }
        init();
        setTime(time);
    }

    public float getTime() {
        return time;
    }
}
