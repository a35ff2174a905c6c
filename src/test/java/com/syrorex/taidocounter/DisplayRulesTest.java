/*
 * Checks DateUtils.getTimeStr against SimpleDateFormat at the edges of one day. Also checks how
 * TimeDisplayView splits seconds into minutes and one-decimal seconds.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syrorex.taidocounter.util.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How dates and times are written on screen. */
public class DisplayRulesTest extends AppDriver {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    @Test
    public void listDatesShowTheDayOnlyPastADay() {
        // The app's clock: its classes are instrumented, this test's are not.
        long now = ShadowSystem.currentTimeMillis();
        // One day is 86,400,000 ms.
        long day = 24 * 60 * 60 * 1000L;
        // Exactly one day back still gives H:mm, and one millisecond older switches to M/d H:mm. A
        // time two days ahead keeps H:mm, so only a past beyond one day shows the date.
        assertEquals(format("H:mm", now - day), DateUtils.getTimeStr(now - day));
        assertEquals(format("M/d H:mm", now - day - 1), DateUtils.getTimeStr(now - day - 1));
        assertEquals(format("H:mm", now + day * 2), DateUtils.getTimeStr(now + day * 2));
    }

    @Test
    public void timeHidesMinutesBelowOneAndRoundsSecondsHalfUp() {
        TimeDisplayView view = new TimeDisplayView(app);
        // 125.37 s is 2 minutes and 5.37 s, shown as 5.4. Below, 59.94 s is under a minute, so
        // both minute views are hidden and 59.9 remains.
        view.setTime(125.37f);
        assertEquals(View.VISIBLE, view.getMinuteView().getVisibility());
        assertEquals("2", view.getMinuteView().getText().toString());
        assertEquals("5.4", view.getSecondView().getText().toString());

        view.setTime(59.94f);
        assertEquals(View.GONE, view.getMinuteView().getVisibility());
        assertEquals(View.GONE, view.getMinuteStringView().getVisibility());
        assertEquals("59.9", view.getSecondView().getText().toString());
    }
}
