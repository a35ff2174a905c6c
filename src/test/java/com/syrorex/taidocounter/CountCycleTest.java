/*
 * Drives the shared count cycle through the app. One test starts a count, adds one, lets 42
 * seconds pass, then goes to the list and back; it expects the count, elapsed time, add button and
 * counting notification to remain. The other continues the count from the floating button up to
 * ten, after which one record is stored, the start time is 0 and the notification is gone.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrorex.taidocounter.service.FloatingAddService;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystem;


/** The count cycle that the timer and the floating button share through Setting. */
public class CountCycleTest extends AppDriver {

    @Test
    public void aCountInProgressOutlastsTheScreen() {
        returningUser();
        launch();
        click(R.id.btn_start);
        click(R.id.btn_add);
        // Moves the main looper's clock 42 s forward, so the timer must show at least that.
        advance(42000);
        click(R.id.btn_list);
        click(R.id.btn_back);
        assertEquals("2", text(screen(), R.id.count_view));
        // Worked out again from the saved start time on the app's clock, which the screen
        // changes' animations move on too, as each tick of the timer is.
        float shown = ((TimeDisplayView) activity.findViewById(R.id.time_view)).getTime();
        float sinceStart = (ShadowSystem.currentTimeMillis() - Setting.loadBeforeStartTime(app)) / 1000f;
        // The 0.05 s slack allows for the shown time being rounded to one decimal, which raises it
        // by at most 0.05.
        assertTrue(shown + " of " + sinceStart, shown >= 42f && shown <= sinceStart + 0.05f);
        assertTrue(visible(screen(), R.id.btn_add));
        assertNotNull(notifications().getNotification(CountingNotification.countingNumber));
    }

    @Test
    public void floatingTapsGoOnWithTheTimersCount() {
        returningUser();
        launch();
        click(R.id.btn_start);
        long start = Setting.loadBeforeStartTime(app);
        click(R.id.btn_add);
        // Starts FloatingAddService by hand and takes the view it last added to the window
        // manager.
        View button = overlayButton(Robolectric.buildService(FloatingAddService.class).create().startCommand(0, 1).get());

        click(button);
        assertEquals(app.getResources().getQuantityString(R.plurals.toast_count, 3, 3), toastText());
        assertEquals("3", text(screen(), R.id.count_view));
        assertEquals(start, Setting.loadBeforeStartTime(app));
        // Seven more taps take the count from 3 to 10.
        for (int i = 4; i <= 10; i++) click(button);
        assertEquals(1, FetalMovement.count());
        assertEquals(0, Setting.loadBeforeStartTime(app));
        assertNull(notifications().getNotification(CountingNotification.countingNumber));
    }
}
