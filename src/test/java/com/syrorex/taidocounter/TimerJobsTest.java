/*
 * Drives the timer screen end to end: first-launch tutorials, counting to ten, reset, colour
 * paging, the rate dialog and analytics logging. Tests seed Setting and FetalMovement records
 * before launch, move the test clock with advance and run queued work with idle. Where the display
 * depends on real-time ticks, they wait in real time or pause and resume the activity so the time
 * is worked out again.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;

import com.syrorex.taidocounter.fragment.EditMemoDialogFragment;
import com.syrorex.taidocounter.fragment.RateDialogFragment;
import com.syrorex.taidocounter.fragment.ResultPagerFragment;
import com.syrorex.taidocounter.fragment.TimerFragment;
import com.syrorex.taidocounter.fragment.Tutorial1DialogFragment;
import com.syrorex.taidocounter.fragment.Tutorial2DialogFragment;
import com.syrorex.taidocounter.fragment.Tutorial5DialogFragment;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class TimerJobsTest extends AppDriver {

    /**
     * Reads entry number from the app's background colour array, with 0 if the entry holds no
     * colour; compared against the container's ColorDrawable.
     */
    private int colour(int number) {
        return app.getResources().obtainTypedArray(R.array.bg_color_array).getColor(number, 0);
    }

    private float shownTime() {
        return ((TimeDisplayView) activity.findViewById(R.id.time_view)).getTime();
    }

    @Test
    public void firstLaunchShowsTheTimerInTheSavedColourThenTheTutorials() {
        // Colour 3 stored before launch must be the first background the timer screen shows.
        Setting.saveColorNumber(app, 3);
        launch();
        assertNotNull(shown(TimerFragment.class));
        assertEquals(colour(3), ((ColorDrawable) activity.findViewById(R.id.container).getBackground()).getColor());

        // No boot increment, so this is a first launch: one second on, the first tutorial is up
        // and one sample record with the tutorial memo has been saved.
        advance(1000);
        Tutorial1DialogFragment tutorial1 = shown(Tutorial1DialogFragment.class);
        assertNotNull(tutorial1);
        List<FetalMovement> records = FetalMovement.all();
        assertEquals(1, records.size());
        assertEquals(app.getString(R.string.tutorial_test_memo), records.get(0).getMessage());

        click(tutorial1.getView());
        assertNull(shown(Tutorial1DialogFragment.class));
        assertEquals(Tutorial2DialogFragment.class, shown(Tutorial2DialogFragment.class).getClass());
    }

    @Test
    public void laterLaunchesShowNoTutorial() {
        Setting.incrementBootCount(app);
        launch();
        advance(2000);
        assertNull(shown(Tutorial2DialogFragment.class));
        assertEquals(0, FetalMovement.count());
    }

    @Test
    public void tenPressesSaveTheElapsedSecondsAndOpenTheResults() throws InterruptedException {
        Setting.incrementBootCount(app);
        launch();
        // The first press is count 1: start hides, add and reset show, and one notification is
        // posted.
        click(R.id.btn_start);
        assertEquals("1", text(screen(), R.id.count_view));
        assertFalse(visible(screen(), R.id.btn_start));
        assertTrue(visible(screen(), R.id.btn_add));
        assertTrue(visible(screen(), R.id.btn_reset));
        assertEquals(1, notifications().getAllNotifications().size());
        Tutorial5DialogFragment tutorial5 = shown(Tutorial5DialogFragment.class);
        click(tutorial5.getView());

        for (int i = 2; i <= 9; i++) click(R.id.btn_add);
        assertEquals("9", text(screen(), R.id.count_view));
        // Moves only the test clock forward 30 s; the loop below then waits in real time, at most
        // 100 rounds of 10 ms, for the display to catch up.
        advance(30000);
        // The timer's real-time ticks show the time since the saved start.
        for (int i = 0; i < 100 && shownTime() < 30f; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(shownTime() >= 30f);
        // Back on the screen, the time is worked out from the saved start time.
        controller.pause().resume();
        idle();
        // Captured so the saved record can be compared with no tolerance.
        float shown = shownTime();
        assertTrue(shown >= 30f);

        // The tenth press saves one record with the shown time, sets the before count to 0,
        // removes the notification and opens the results.
        click(R.id.btn_add);
        List<FetalMovement> records = FetalMovement.all();
        assertEquals(1, records.size());
        assertEquals(shown, records.get(0).getTime(), 0f);
        assertEquals(0, Setting.loadBeforeCount(app));
        assertEquals(0, notifications().getAllNotifications().size());
        assertNotNull(shown(ResultPagerFragment.class));
        assertNull(shown(Tutorial5DialogFragment.class));

        // Kept: the list shows it again after the activity is started anew.
        closeActivity();
        launch();
        click(R.id.btn_list);
        // The list row may differ from the captured time by up to 0.05 s.
        assertEquals(shown, ((TimeDisplayView) row(0).findViewById(R.id.time)).getTime(), 0.05f);
    }

    @Test
    public void resetClearsCountTimeAndNotification() {
        returningUser();
        launch();
        click(R.id.btn_start);
        click(R.id.btn_add);
        advance(5000);
        controller.pause().resume();
        idle();
        assertTrue(shownTime() >= 5f);

        // The timer's real-time ticks queue updates on the main looper. A device runs those before
        // the click; here they would run after it, so the reset is read before the looper.
        activity.findViewById(R.id.btn_reset).performClick();
        // Reset brings count and time to 0, clears the stored start time and the notification, and
        // leaves the start button as the only one of the three shown.
        assertEquals("0", text(screen(), R.id.count_view));
        assertEquals(0f, shownTime(), 0f);
        assertEquals(0, Setting.loadBeforeStartTime(app));
        assertEquals(0, notifications().getAllNotifications().size());
        assertTrue(visible(screen(), R.id.btn_start));
        assertFalse(visible(screen(), R.id.btn_add));
        assertFalse(visible(screen(), R.id.btn_reset));
    }

    @Test
    public void swipingTheTimerPagerChangesTheColour() {
        returningUser();
        // One record so that the list has a row 0 to open the memo dialog from.
        record(System.currentTimeMillis(), 60f, "memo");
        launch();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        assertEquals(2, Setting.loadColorNumber(app));

        click(R.id.btn_list);
        assertEquals(colour(2), ((ColorDrawable) activity.findViewById(R.id.container).getBackground()).getColor());
        click(row(0));
        EditMemoDialogFragment dialog = shown(EditMemoDialogFragment.class);
        assertEquals(colour(2), ((ColorDrawable) dialog.getView().findViewById(R.id.frame).getBackground()).getColor());
    }

    @Test
    public void rateDialogAsksOnceFromTheSixthRecord() {
        returningUser();
        // Five records do not bring up the rate dialog; the sixth, seen on resume, does.
        for (int i = 0; i < 5; i++) record(i, 60f, null);
        launch();
        assertNull(shown(RateDialogFragment.class));

        record(5, 60f, null);
        controller.pause().resume();
        idle();
        click(shown(RateDialogFragment.class).getView().findViewById(R.id.btn_cancel));
        assertNull(shown(RateDialogFragment.class));
        // Cancel opens no activity but still marks the dialog as shown, so the next resume asks no
        // more.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Setting.isShownReviewDialog(app));

        controller.pause().resume();
        idle();
        assertNull(shown(RateDialogFragment.class));
    }

    @Test
    public void rateOkOpensTheStorePage() {
        returningUser();
        for (int i = 0; i < 6; i++) record(i, 60f, null);
        launch();
        click(shown(RateDialogFragment.class).getView().findViewById(R.id.btn_ok));
        assertEquals("market://details?id=com.example.taidocounter", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(Setting.isShownReviewDialog(app));
    }

    @Test
    public void screensAndClicksAreLogged() {
        returningUser();
        launch();
        click(R.id.btn_start);
        StringBuilder log = new StringBuilder();
        // Joins every message of the Answers tag; the Answers class above logs the event name, a
        // space and its attributes in insertion order, giving lines like "Click Action {Action
        // Name=START, UUID=...}". The joined log is also the failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) log.append(item.msg).append('\n');
        assertTrue(log.toString(), log.toString().contains("contentName=MainActivity, contentType=APP_START"));
        assertTrue(log.toString(), log.toString().contains("contentName=TimerFragment, contentType=ON_RESUME"));
        assertTrue(log.toString(), log.toString().contains("Click Action {Action Name=START, UUID=" + Setting.loadUUID(app)));
    }
}
