package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrorex.taidocounter.service.FloatingAddService;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The count cycle that the timer and the floating button share through Setting. */
public class CountCycleTest extends AppDriver {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aCountInProgressOutlastsTheScreen() {
        long began = System.nanoTime();
        returningUser();
        launch();
        click(R.id.btn_start);
        click(R.id.btn_add);
        advance(42000);
        click(R.id.btn_list);
        click(R.id.btn_back);
        assertEquals("2", text(screen(), R.id.count_view));
        // Worked out again from the saved start time; the timer's real-time ticks may add to it.
        float shown = ((TimeDisplayView) activity.findViewById(R.id.time_view)).getTime();
        assertTrue(shown >= 42f && shown < 42.2f + (System.nanoTime() - began) / 1e9f);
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
        FloatingAddService service = Robolectric.buildService(FloatingAddService.class).create().startCommand(0, 1).get();
        List<View> overlay = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View button = overlay.get(overlay.size() - 1);

        click(button);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(app.getResources().getQuantityString(R.plurals.toast_count, 3, 3), toast.getText().toString());
        assertEquals("3", text(screen(), R.id.count_view));
        assertEquals(start, Setting.loadBeforeStartTime(app));
        for (int i = 4; i <= 10; i++) click(button);
        assertEquals(1, FetalMovement.count());
        assertEquals(0, Setting.loadBeforeStartTime(app));
        assertNull(notifications().getNotification(CountingNotification.countingNumber));
    }
}
