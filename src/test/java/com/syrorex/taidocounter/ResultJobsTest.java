/*
 * Drives the results screen reached through the list button. It covers first-visit tutorials, the
 * list and its empty state, the graph with its average and tapped point, the tabs, memo editing,
 * deletion, and the way back to the timer. Each helper looks its fragment or view up again on
 * every call, so after recreate() it returns the new instance's view. Most tests call
 * returningUser() first, so no tutorial covers the screen.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.syrorex.icontab.IconTab;
import com.syrorex.icontab.IconTabHost;
import com.syrorex.taidocounter.fragment.DeleteDialogFragment;
import com.syrorex.taidocounter.fragment.EditMemoDialogFragment;
import com.syrorex.taidocounter.fragment.LineGraphFragment;
import com.syrorex.taidocounter.fragment.ResultFragment;
import com.syrorex.taidocounter.fragment.ResultPagerFragment;
import com.syrorex.taidocounter.fragment.SettingFragment;
import com.syrorex.taidocounter.fragment.TimerFragment;
import com.syrorex.taidocounter.fragment.Tutorial3DialogFragment;
import com.syrorex.taidocounter.fragment.Tutorial4DialogFragment;
import com.syrorex.taidocounter.util.DateUtils;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ResultJobsTest extends AppDriver {
    /**
     * One hour is 3,600,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private View list() {
        return shown(ResultFragment.class).getView();
    }

    private View graph() {
        return shown(LineGraphFragment.class).getView();
    }

    private LineChart chart() {
        return (LineChart) graph().findViewById(R.id.graph);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Taps the chart at the x of the given entry's index. */
    private void tapPoint(int xIndex) {
        LineChart chart = chart();
        // The number of gaps between x values. max keeps it at least 1, so a chart with one value
        // does not divide by zero, and index 0 falls on the left padding.
        int slots = Math.max(chart.getData().getXVals().size() - 1, 1);
        // Spreads the indexes evenly across the content width. With 3 values, a width of 500 and
        // padding of 20 on each side, slots is 2 and index 1 sits at 20 + 1 × 460 / 2 = 250.
        float x = chart.getPaddingLeft() + xIndex * (chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight()) / (float) slots;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, 10 px from the top, make a tap; idle then
        // runs whatever the tap posted.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    private String memoOf(Entry entry) {
        // Each graph entry carries its FetalMovement as data.
        return ((FetalMovement) entry.getData()).getMessage();
    }

    @Test
    public void firstVisitShowsTheEmptyListThenTheGraphTutorial() {
        // Only the app's boot count is raised, not the one for ResultFragment.TAG as in
        // returningUser(), so the list's first-visit tutorial appears.
        Setting.incrementBootCount(app);
        launch();
        click(R.id.btn_list);
        assertTrue(visible(list(), R.id.empty));
        assertFalse(visible(list(), R.id.list));
        Tutorial3DialogFragment tutorial3 = shown(Tutorial3DialogFragment.class);
        assertEquals(0, pager().getCurrentItem());

        // Tapping the tutorial closes it. Its onDismiss posts page 1, which moves the pager to the
        // graph, then shows Tutorial4.
        click(tutorial3.getView());
        assertNull(shown(Tutorial3DialogFragment.class));
        assertEquals(1, pager().getCurrentItem());
        assertNotNull(shown(Tutorial4DialogFragment.class));
    }

    @Test
    public void listShowsRecordsNewestFirst() {
        returningUser();
        long now = System.currentTimeMillis();
        record(now - 48 * HOUR, 30f, "older");
        record(now - HOUR, 45.25f, "newer");
        launch();
        click(R.id.btn_list);
        assertNull(shown(Tutorial3DialogFragment.class));
        assertEquals("newer", text(row(0), R.id.memo));
        assertEquals(DateUtils.getTimeStr(now - HOUR), text(row(0), R.id.date));
        // 45.25 s is shown to one decimal as 45.3.
        assertEquals(45.3f, ((TimeDisplayView) row(0).findViewById(R.id.time)).getTime(), 0.001f);
        assertEquals("older", text(row(1), R.id.memo));
        assertFalse(visible(list(), R.id.empty));
    }

    @Test
    public void graphShowsMinutesOldestFirstAndTheAverage() {
        returningUser();
        long now = System.currentTimeMillis();
        // The newer record is saved first, but the graph still orders by date.
        record(now - HOUR, 45f, "newer");
        record(now - 2 * HOUR, 30f, "older");
        launch();
        click(R.id.btn_list);
        List<Entry> entries = chart().getData().getDataSet().getEntries();
        // Values are in minutes: 30 s is 0.5 and 45 s is 0.75.
        assertEquals(0.5f, entries.get(0).getVal(), 0f);
        assertEquals("older", memoOf(entries.get(0)));
        assertEquals(0.75f, entries.get(1).getVal(), 0f);
        // (30 + 45) / 2 = 37.5 s, which is under a minute, so only seconds are written.
        assertEquals("37.5" + app.getString(R.string.second), text(graph(), R.id.average));

        tapPoint(1);
        assertEquals("newer", text(graph(), R.id.memo));
        // The graph writes the full date, unlike the list's getTimeStr.
        assertEquals(DateUtils.getFullTimeStr(now - HOUR), text(graph(), R.id.date));
        assertEquals(45f, ((TimeDisplayView) graph().findViewById(R.id.time)).getTime(), 0f);
    }

    @Test
    public void graphAverageOverAMinuteShowsMinutesAndSeconds() {
        returningUser();
        record(1, 60f, null);
        record(2, 125f, null);
        launch();
        click(R.id.btn_list);
        // (60 + 125) / 2 = 92.5 s, written as 1 minute and 32.5 seconds.
        assertEquals("1" + app.getString(R.string.minute) + "32.5" + app.getString(R.string.second),
                text(graph(), R.id.average));
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        returningUser();
        launch();
        click(R.id.btn_list);
        IconTabHost tabs = (IconTabHost) activity.findViewById(R.id.tab_host);
        // Child 1 of the tab host is the graph tab; clicking it moves the pager.
        click(tabs.getChildAt(1));
        assertEquals(1, pager().getCurrentItem());

        // The reverse direction: moving the pager recolours the tabs, with the selected one in the
        // on colour.
        pager().setCurrentItem(0);
        idle();
        int on = app.getResources().getColor(com.syrorex.library.R.color.default_on_text);
        int off = app.getResources().getColor(com.syrorex.library.R.color.default_off_text);
        assertEquals(on, ((IconTab) tabs.getChildAt(0)).getTextView().getCurrentTextColor());
        assertEquals(off, ((IconTab) tabs.getChildAt(1)).getTextView().getCurrentTextColor());
    }

    @Test
    public void memoIsEditedFromTheListAndFromTheGraph() {
        returningUser();
        record(System.currentTimeMillis(), 60f, "before");
        launch();
        click(R.id.btn_list);
        // A click on a row opens the memo dialog for that record.
        click(row(0));
        EditMemoDialogFragment dialog = shown(EditMemoDialogFragment.class);
        ((EditText) dialog.getView().findViewById(R.id.edit)).setText("from the list");
        click(dialog.getView().findViewById(R.id.btn_ok));
        assertNull(shown(EditMemoDialogFragment.class));
        // Still one record, because the edit updates the row instead of adding one.
        assertEquals(1, FetalMovement.count());
        assertEquals("from the list", FetalMovement.all().get(0).getMessage());
        assertEquals("from the list", text(row(0), R.id.memo));
        // The graph's entry carries the new memo as well, without leaving the screen.
        assertEquals("from the list", memoOf(chart().getData().getDataSet().getEntries().get(0)));

        tapPoint(0);
        // With point 0 selected, a click on the graph's memo opens the same dialog for that
        // record.
        click(graph().findViewById(R.id.memo));
        dialog = shown(EditMemoDialogFragment.class);
        ((EditText) dialog.getView().findViewById(R.id.edit)).setText("from the graph");
        click(dialog.getView().findViewById(R.id.btn_ok));
        assertEquals(1, FetalMovement.count());
        assertEquals("from the graph", FetalMovement.all().get(0).getMessage());
        assertEquals("from the graph", text(row(0), R.id.memo));
    }

    @Test
    public void recordsAreDeletedFromTheListAndFromTheGraph() {
        returningUser();
        record(1, 60f, "first");
        record(2, 90f, "second");
        launch();
        click(R.id.btn_list);
        // Row 0 is the record dated 2, since the list shows newest first; a long click asks to
        // delete it.
        row(0).performLongClick();
        idle();
        // Recreated, as on a rotation: the dialog, which lost its callback, closes and deletes nothing.
        recreate();
        assertNull(shown(DeleteDialogFragment.class));
        assertEquals(2, FetalMovement.count());
        row(0).performLongClick();
        idle();
        // Confirming deletes row 0, leaving only the record dated 1, in the table and on the
        // graph.
        click(shown(DeleteDialogFragment.class).getView().findViewById(R.id.btn_ok));
        assertEquals(app.getString(R.string.delete_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("first", FetalMovement.all().get(0).getMessage());
        assertEquals(1, chart().getData().getDataSet().getEntries().size());

        tapPoint(0);
        // A long click on the graph's memo asks to delete the selected point's record.
        graph().findViewById(R.id.memo).performLongClick();
        idle();
        click(shown(DeleteDialogFragment.class).getView().findViewById(R.id.btn_ok));
        assertEquals(0, FetalMovement.count());
        assertTrue(visible(list(), R.id.empty));
        assertTrue(chart().getData().getDataSet().getEntries().isEmpty());
        // With no records left, the graph's date shows the date_none string.
        assertEquals(app.getString(R.string.date_none), text(graph(), R.id.date));
    }

    @Test
    public void backButtonAndBackKeyReturnToTheTimer() {
        returningUser();
        launch();
        click(R.id.btn_list);
        // Recreated, as on a rotation: the pushed screen and its bar stay.
        recreate();
        assertNotNull(shown(ResultPagerFragment.class));
        assertTrue(visible(screen(), R.id.btn_back));
        // On the results screen the bar shows the back button and hides the list button.
        assertFalse(visible(screen(), R.id.btn_list));
        click(R.id.btn_back);
        assertNotNull(shown(TimerFragment.class));

        click(R.id.btn_setting);
        assertNotNull(shown(SettingFragment.class));
        assertFalse(visible(screen(), R.id.btn_setting));
        // The back key, like the back button, returns from settings to the timer and restores the
        // timer's bar buttons.
        activity.onBackPressed();
        idle();
        assertNotNull(shown(TimerFragment.class));
        assertNull(shown(SettingFragment.class));
        assertTrue(visible(screen(), R.id.btn_list));
        assertTrue(visible(screen(), R.id.btn_setting));
        assertFalse(visible(screen(), R.id.btn_back));
    }
}
