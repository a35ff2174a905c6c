/*
 * Drives the settings screen and the floating add button the way a user would, through AppDriver's
 * launch and click helpers. Each test seeds stored settings first, since the boot count and
 * floating flag read at launch decide which buttons, dialogs and services appear. Checks read
 * results back from Setting, from Robolectric's record of started and stopped services and
 * activities, and from the window manager shadow.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;

import com.syrorex.taidocounter.fragment.ContactFragment;
import com.syrorex.taidocounter.fragment.LicenceFragment;
import com.syrorex.taidocounter.fragment.ResultPagerFragment;
import com.syrorex.taidocounter.fragment.SettingFragment;
import com.syrorex.taidocounter.fragment.TutorialSettingDialogFragment;
import com.syrorex.taidocounter.service.FloatingAddService;
import com.syrorex.taidocounter.util.Licence;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;


public class SettingJobsTest extends AppDriver {

    /**
     * Looked up anew on each call, since leaving and reopening the settings screen may put a
     * different switch view in the activity.
     */
    private SwitchCompat floatingSwitch() {
        return (SwitchCompat) activity.findViewById(R.id.switch_show_floating_btn);
    }

    @Test
    public void settingsSwitchTheFloatingButtonAndOpenContactAndLicences() {
        // A single boot increment: with it the settings tutorial dialog still shows on the first
        // visit and the review button is not visible.
        Setting.incrementBootCount(app);
        launch();
        click(R.id.btn_setting);
        click(shown(TutorialSettingDialogFragment.class).getView());
        assertFalse(visible(screen(), R.id.btn_review));

        click(floatingSwitch());
        assertTrue(Setting.showFloatingBtn(app));
        // Each toggle is checked against the next queued service intent, which the shadow removes
        // as it returns it, so the start and then the stop are read in order.
        assertEquals(FloatingAddService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(floatingSwitch());
        assertFalse(Setting.showFloatingBtn(app));
        assertEquals(FloatingAddService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Left on, so that reopening the screen below shows whether the choice was stored and that
        // the tutorial does not come back.
        click(floatingSwitch());
        click(R.id.btn_back);
        click(R.id.btn_setting);
        assertTrue(floatingSwitch().isChecked());
        assertNull(shown(TutorialSettingDialogFragment.class));

        click(R.id.btn_contact);
        click(shown(ContactFragment.class).getView().findViewById(R.id.btn_mail));
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.contact_mail), mail.getDataString());
        assertNull(shown(ContactFragment.class));

        click(R.id.btn_licence);
        ListView licences = (ListView) shown(LicenceFragment.class).getView().findViewById(R.id.list);
        assertEquals(Licence.list.size(), licences.getAdapter().getCount());
        assertEquals("Butterknife\nhttp://jakewharton.github.io/butterknife/", licences.getAdapter().getItem(0));
    }

    @Test
    public void reviewShowsFromTheFifthBootAndStorePagesOpen() {
        // Five increments in all, the last passed SettingFragment.TAG; after these the review
        // button must be present on the settings screen.
        for (int i = 0; i < 4; i++) Setting.incrementBootCount(app);
        Setting.incrementBootCount(app, SettingFragment.TAG);
        launch();
        click(R.id.btn_setting);
        click(R.id.btn_review);
        assertEquals("market://details?id=com.example.taidocounter", shadowOf(app).getNextStartedActivity().getDataString());
        click(R.id.btn_jin2);
        assertEquals("market://details?id=com.example.laborplus", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void floatingButtonCountsLikeTheTimerAndGoesToTheTrash() {
        returningUser();
        Setting.saveFloatingFlag(app, true);
        launch();
        // Robolectric does not run services by itself, so the service is created and given one
        // start command, with start id 1, here.
        ServiceController<FloatingAddService> service =
                Robolectric.buildService(FloatingAddService.class).create().startCommand(0, 1);
        View button = overlayButton(service.get());
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));

        // The first overlay tap acts like the start button: count 1 and the start toast.
        click(button);
        assertEquals(app.getString(R.string.toast_start), toastText());
        assertEquals("1", text(screen(), R.id.count_view));
        assertTrue(visible(screen(), R.id.btn_add));
        // Taps two to nine; the toast after the ninth uses the plural string for quantity 9.
        for (int i = 2; i <= 9; i++) click(button);
        assertEquals(app.getResources().getQuantityString(R.plurals.toast_count, 9, 9), toastText());
        assertEquals("9", text(screen(), R.id.count_view));

        // The tenth tap first vibrates for 200 ms, which runs on the test clock too.
        advance(125149);
        click(button);
        // Worked number: 125149 ms advanced plus the 200 ms vibration is 125349 ms, saved as 125.3
        // s, which the finish toast shows as 2 minutes 5.3 seconds (2 × 60 + 5.3).
        assertEquals(125.3f, FetalMovement.all().get(0).getTime(), 0f);
        String time = "2" + app.getString(R.string.minute) + "5.3" + app.getString(R.string.second);
        assertEquals(app.getString(R.string.toast_finish, time), toastText());
        // Saving the tenth count sets the stored before count back to 0.
        assertEquals(0, Setting.loadBeforeCount(app));
        assertNotNull(shown(ResultPagerFragment.class));

        click(R.id.btn_back);
        click(R.id.btn_setting);
        assertTrue(floatingSwitch().isChecked());
        // A long press on the overlay turns the floating button off; idle runs the posted work so
        // the open switch, the stored flag and the service's own stop can be read.
        button.performLongClick();
        idle();
        assertFalse(floatingSwitch().isChecked());
        assertFalse(Setting.showFloatingBtn(app));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(windows.getViews().contains(button));
    }
}
