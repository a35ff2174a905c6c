package com.syrorex.taidocounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorex.taidocounter.activity.MainActivity;
import com.syrorex.taidocounter.fragment.ResultFragment;
import com.syrorex.taidocounter.fragment.SettingFragment;
import com.syrorex.taidocounter.service.FloatingAddService;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * Drives the app as a user would: MainActivity built through the manifest, clicks on its views,
 * the main looper run after each step.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** A user past every first-time tutorial. */
    protected void returningUser() {
        Setting.incrementBootCount(app);
        Setting.incrementBootCount(app, ResultFragment.TAG);
        Setting.incrementBootCount(app, SettingFragment.TAG);
        Setting.disableFirstCount(app);
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** The activity built anew with its saved state, as on a rotation. */
    protected void recreate() {
        activity = controller.recreate().get();
        idle();
    }

    @After
    public void closeActivity() {
        // Paused, the screens leave EventBus, whose default instance outlives the test.
        idle();
        if (controller != null) controller.pause().stop().destroy();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock (System.currentTimeMillis too) and runs what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A row of the results list on screen, below its header. */
    protected View row(int position) {
        ListView list = (ListView) shown(ResultFragment.class).getView().findViewById(R.id.list);
        return list.getChildAt(position + list.getHeaderViewsCount());
    }

    /** The added fragment of that class, in the activity or in any fragment's children. */
    protected <T extends Fragment> T shown(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The floating button that the service put over the screen. */
    protected static View overlayButton(FloatingAddService service) {
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlay = windows.getViews();
        return overlay.get(overlay.size() - 1);
    }

    /** The text of the latest CustomToast. */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    protected ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    protected static FetalMovement record(long createdDate, float time, String memo) {
        FetalMovement movement = new FetalMovement();
        movement.setCreated_date(createdDate);
        movement.setTime(time);
        movement.setMessage(memo);
        movement.save();
        return movement;
    }
}
