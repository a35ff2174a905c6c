/*
 * Runs a floating overlay button as a foreground service and uses each tap to advance a
 * fetal-movement count. The count and start time are kept in preferences through Setting, so they
 * survive restarts of the service. The first tap records the start time and shows the counting
 * notification. When the incremented count reaches 10 or more, a FetalMovement record with the
 * elapsed seconds is saved and both values are reset to 0. Other screens learn of each step
 * through EventBus events. Dragging the button to the trash clears the floating flag and stops the
 * service, and onDestroy removes the overlay.
 */
package com.syrorex.taidocounter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrorex.taidocounter.CountingNotification;
import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.event.ClickFloatingBtnAddEvent;
import com.syrorex.taidocounter.event.ClickFloatingBtnFinishEvent;
import com.syrorex.taidocounter.event.ClickFloatingBtnStartEvent;
import com.syrorex.taidocounter.event.CustomToast;
import com.syrorex.taidocounter.event.DataChangedEvent;
import com.syrorex.taidocounter.event.RemoveFloatingBtnEvent;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;

public class FloatingAddService extends Service implements FloatingViewListener {

    /**
     * Id passed to startForeground for the floating-button notification.
     */
    private static final int NOTIFICATION_ID = 9083150;

    /**
     * ViewManager
     */
    private FloatingViewManager mFloatingViewManager;

    public static void start(Context context) {
        context.startService(new Intent(context, FloatingAddService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, FloatingAddService.class));
    }

    private Vibrator vibrator;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start command reuses the existing overlay instead of adding a second button, and
        // returns START_STICKY rather than the START_REDELIVER_INTENT of the first call.
        if (mFloatingViewManager != null) {
            return START_STICKY;
        }
        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        // Screen density converts the 8dp margin below to pixels, e.g. density 2.0 gives 16 px.
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The binder is only created here, so onBind returns null if it runs before the first
        // start command.
        serviceBinder = new ServiceBinder(this);
        final ImageView iconView = (ImageView) LayoutInflater.from(this).inflate(R.layout.floating_add, null, false);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCount();
            }
        });


        // Passing this as listener routes the trash gesture to onFinishFloatingView.
        mFloatingViewManager = new FloatingViewManager(this, this);
        mFloatingViewManager.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
        mFloatingViewManager.setActionTrashIconImage(R.drawable.ic_trash_action);
        mFloatingViewManager.addViewToWindow(iconView, 1.0f, (int) (8 * metrics.density));

        // Runs as a foreground service, with the notification built by CountingNotification.
        startForeground(NOTIFICATION_ID, CountingNotification.getFloatingNotification(getApplicationContext()));
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Removes the overlay window before the service is torn down.
        destroyFloatingView();
        super.onDestroy();
    }

    private IBinder serviceBinder;

    /**
     * Holds the service weakly, so getService can return null once the service has been collected.
     */
    public static class ServiceBinder extends Binder {
        private final WeakReference<FloatingAddService> mService;

        ServiceBinder(FloatingAddService service) {
            mService = new WeakReference<>(service);
        }

        public FloatingAddService getService() {
            return mService.get();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    @Override
    public void onFinishFloatingView() {
        // Clears the persisted flag so the button is not shown again, tells listeners, then stops
        // the service, which removes the view in onDestroy.
        Setting.saveFloatingFlag(getApplicationContext(), false);
        EventBus.getDefault().post(new RemoveFloatingBtnEvent());
        stopSelf();
    }

    /**
     * Safe to call twice, because the manager is nulled after its views are removed.
     */
    private void destroyFloatingView() {
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllViewToWindow();
            mFloatingViewManager = null;
        }
    }

    /**
     * Reads the stored count, adds one and branches on the result, e.g. stored 0 starts counting,
     * stored 3 saves 4, stored 9 finishes.
     */
    private void addCount() {

        CustomToast toast = new CustomToast(getApplicationContext());
        int beforeCount = Setting.loadBeforeCount(getApplicationContext());
        beforeCount++;

        if (beforeCount == 1) {
            //save start time

            Setting.saveStartTime(getApplicationContext(), System.currentTimeMillis());

            Setting.saveBeforeCount(getApplicationContext(), 1);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(R.string.toast_start);
            EventBus.getDefault().post(new ClickFloatingBtnStartEvent());

            CountingNotification.sendNotification(getApplicationContext());

            vibrator.vibrate(10);

        } else if (beforeCount >= 10) {
            //finish counting
            vibrator.vibrate(200);

            // Elapsed milliseconds since the saved start time, rounded half-up to tenths of a
            // second; e.g. 95,360 ms gives 95.4 s, so minute 1 and second 35.4.
            double millis = (double) System.currentTimeMillis() - Setting.loadBeforeStartTime(getApplicationContext());
            float seconds = new BigDecimal(millis / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int minute = (int) (seconds / 60);
            float second = seconds % 60;
            FetalMovement fm = new FetalMovement();
            fm.setCreated_date(System.currentTimeMillis());
            fm.setTime(seconds);
            fm.save();
            CountingNotification.cancelAll(getApplicationContext());
            Setting.saveBeforeCount(getApplicationContext(), 0);
            Setting.saveStartTime(getApplicationContext(), 0);

            // The float remainder can carry binary noise (35.399998), so it is rounded to one
            // decimal again before display.
            second = new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            String timeStr;
            if (minute == 0) {
                timeStr = second + getResources().getString(R.string.second);
            } else {
                timeStr = minute + getResources().getString(R.string.minute) + second + getResources().getString(R.string.second);
            }

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(getString(R.string.toast_finish, timeStr));
            // Both events are posted after the record is saved, so listeners that reload data see
            // the new entry.
            EventBus.getDefault().post(new ClickFloatingBtnFinishEvent());
            EventBus.getDefault().post(new DataChangedEvent());

        } else {
            vibrator.vibrate(10);

            // Middle taps only persist the new count; the plural string picks its form from the
            // same number.
            Setting.saveBeforeCount(getApplicationContext(), beforeCount);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(getResources().getQuantityString(R.plurals.toast_count, beforeCount, beforeCount));
            EventBus.getDefault().post(new ClickFloatingBtnAddEvent());

        }
        // Every branch shows its toast and logs the click.
        toast.show();
        AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.ADD_COUNT_FROM_FLOATING);
    }

}
