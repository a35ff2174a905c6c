/*
 * Counts movements against a running clock. Each tap adds one to a count stored in Setting, and
 * the shown time is worked out from a saved start time, so both survive the fragment being
 * recreated. When the count reaches ten, the shown time is saved as a FetalMovement record, count
 * and start time return to zero, and ShouldChangeToResultEvent is posted. A Timer refreshes the
 * time every 100 ms on the UI thread. While the fragment is resumed, floating button events over
 * EventBus drive the same display and limit check.
 */
package com.syrorex.taidocounter.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.taidocounter.Const;
import com.syrorex.taidocounter.CountingNotification;
import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;
import com.syrorex.taidocounter.event.ClickFloatingBtnAddEvent;
import com.syrorex.taidocounter.event.ClickFloatingBtnFinishEvent;
import com.syrorex.taidocounter.event.ClickFloatingBtnStartEvent;
import com.syrorex.taidocounter.event.ColorChangedEvent;
import com.syrorex.taidocounter.event.ShouldChangeToResultEvent;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class TimerFragment extends Fragment {

    @Bind(R.id.count_view)
    TextView countView;

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.btn_start)
    ImageButton btnStart;

    @Bind(R.id.btn_add)
    ImageButton btnAdd;

    @Bind(R.id.btn_reset)
    Button btnReset;

    @Bind(R.id.time_view)
    TimeDisplayView timeView;

    // 時間表示を更新するためのTimer
    Timer timer;

    // バイブレーション
    Vibrator vibrator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_timer, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The saved page is restored before the listener is added, so restoring it neither saves
        // the colour again nor logs a change.
        pager.setAdapter(new MyPagerAdapter(getActivity()));
        pager.setCurrentItem(Setting.loadColorNumber(getActivity()), false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Setting.saveColorNumber(getActivity(), position);
                AnswersEventHandler.logUpdateUserData(AnswersEventHandler.UpdateData.CHANGE_COLOR);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // vibrator is set only here, so checkCountLimit must not run before onActivityCreated.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * タイマーを開始する
     */
    private synchronized void startTimer() {
        // The notification is sent on every call, even when a timer is already running; only the
        // block below is skipped then.
        CountingNotification.sendNotification(getActivity());

        // The null check runs under the fragment's lock, which init and the tick's cancel also
        // hold, so a second Timer is never created while one is stored.
        if (timer == null) {
            // 前回終了した時点から引き継ぎ、startを繰り返した場合にコンパが押されるたびにstartTimeをnowにしてしまうと時間がおかしくなる
            long startTime = Setting.loadBeforeStartTime(getActivity()) != 0 ? Setting.loadBeforeStartTime(getActivity()) : System.currentTimeMillis();
            // A non-zero stored start time is kept, so resuming continues the old measurement; 0
            // starts a new one at the current time.
            Setting.saveStartTime(getActivity(), startTime);
            // スリープを発生させない
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            timer = new Timer();
            // The first tick comes after 100 ms, then one every 100 ms. Each tick shows the time
            // since the saved start time, so late ticks do not make the shown time lag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread. Once the fragment is detached, the timer
                    // cancels itself instead of touching the activity. The activity is read once,
                    // and the field is changed under the lock that startTimer and init hold.
                    FragmentActivity activity = getActivity();
                    synchronized (TimerFragment.this) {
                        if (!isAdded() || activity == null) {
                            // The field is nulled as well as cancelled, so a later startTimer
                            // builds a new Timer instead of reusing a cancelled one.
                            if (timer != null) timer.cancel();
                            timer = null;
                            return;
                        }
                    }

                    // Views may only be changed on the UI thread, so the tick hands the redraw
                    // over to it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ビューが破棄されたときにNullPointerExceptionが発生するためTryCatchしておく
                            try {
                                setBeforeLapTime();
                            } catch (NullPointerException e) {
                                // 例外処理は特になかったらそのまま流す
                            }
                        }
                    });
                }
            }, 100, 100);
        }
    }

    private void addCount() {
        // Reads, increments and stores the count before any display; for example, a stored 9
        // becomes 10, which checkCountLimit then saves and resets.
        int count = Setting.loadBeforeCount(getActivity());
        count += 1;
        Setting.saveBeforeCount(getActivity(), count);
        displayCount();
        checkCountLimit();
    }

    @OnClick({R.id.btn_start, R.id.btn_add})
    public void onClickAdd(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.START);
                break;
            case R.id.btn_add:
                AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.ADD_COUNT);
                break;
        }
        // startTimer runs before addCount, so a tap that reaches ten is followed by init, which
        // cancels the timer. In the reverse order, a new timer would start after the reset.
        startTimer();
        addCount();
        displayBtns();

        // 初回だったらチュートリアルダイアログを表示
        if (Setting.isFirstCount(getActivity())) {
            // The flag is cleared right after the dialog is shown, so this tutorial appears for
            // the first counted tap only.
            Tutorial5DialogFragment tutorial5DialogFragment = new Tutorial5DialogFragment();
            tutorial5DialogFragment.show(getFragmentManager(), null);
            Setting.disableFirstCount(getActivity());
        }
    }

    @OnClick(R.id.btn_reset)
    public void onClickReset() {
        // init cancels the timer and zeroes the stored values before the notification is removed.
        init();
        AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.RESET);
        CountingNotification.cancelAll(getActivity());
    }

    /**
     * 時間やカウントを初期化する
     * + スリープを許可する
     */
    private synchronized void init() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Zeros mean no measurement: a count of 0 shows only the start button, and a start time of
        // 0 makes setBeforeLapTime show 0.
        Setting.saveBeforeCount(getActivity(), 0);
        Setting.saveStartTime(getActivity(), 0);
        displayCount();
        displayLapTime(0f);
        displayBtns();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Called only from checkCountLimit with the time currently shown; init runs right after it and
     * zeroes the same stored values again.
     */
    private void save(float time) {
        FetalMovement movement = new FetalMovement();
        movement.setCreated_date(System.currentTimeMillis());
        movement.setTime(time);
        movement.save();

        // 保存したら開始時刻とカウントをリセットする
        Setting.saveStartTime(getActivity(), 0);
        Setting.saveBeforeCount(getActivity(), 0);
        // 通知も取り除く
        CountingNotification.cancelAll(getActivity());

        // Posted after the record is saved and the stored values are reset.
        EventBus.getDefault().post(new ShouldChangeToResultEvent());
        AnswersEventHandler.logUpdateUserData(AnswersEventHandler.UpdateData.NEWDATA);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        setBeforeCount();
        // The time is recomputed from the start time, as each tick of the timer does.
        setBeforeLapTime();
        displayBtns();
        // A non-zero count means a measurement is in progress, so the timer restarts on return and
        // reuses the stored start time.
        if (Setting.loadBeforeCount(getActivity()) != 0) {
            startTimer();
        }
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
        // レビューダイアログが未表示で、かつ計測データが5件より多い場合に表示
        if (!Setting.isShownReviewDialog(getActivity()) && FetalMovement.count() > Const.REVIEW_VISIBLE_DB_COUNT) {
            // This method does not set the shown flag, so the check repeats on every resume until
            // isShownReviewDialog returns true.
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.show(getFragmentManager(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Posted once per pause after unregistering, rather than on each swipe that onPageSelected
        // saves.
        EventBus.getDefault().post(new ColorChangedEvent());
    }

    /**
     * 以前カウントした値を表示する
     */
    private void setBeforeCount() {
        displayCount();
    }

    /**
     * 以前のラップタイムをセットする
     */
    private void setBeforeLapTime() {
        long nowMilliTime = System.currentTimeMillis();
        long beforeTimeMilliSec = Setting.loadBeforeStartTime(getActivity());

        // A stored start time of 0 means no measurement is running, so 0 is shown.
        if (beforeTimeMilliSec == 0) {
            displayLapTime(0f);
        } else {
            // 経過時間をミリ秒から秒に変換
            double deltaTimeSec = (nowMilliTime - beforeTimeMilliSec) / 1000.0;
            // せっかくdoubleにしたのに小数点がおかしくなるから無理に短縮させる
            float time = new BigDecimal(deltaTimeSec).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // Example: a start 12,340 ms before now gives 12.34 s, which rounds half up to 12.3.
            displayLapTime(time);
        }
    }

    /**
     * 時間表示変更
     *
     * @param time 経過時間
     */
    private void displayLapTime(float time) {
        try {
            // Rounds half up to one decimal; for example, 7.25 becomes 7.3.
            float scaleTime = new BigDecimal(time).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            timeView.setTime(scaleTime);
        } catch (NullPointerException e) {
            // timeView is null once the view is unbound, so a late tick ends up here and the
            // failure is logged instead of crashing.
            e.printStackTrace();
            AnswersEventHandler.logException(AnswersEventHandler.ExceptionEvent.NULLP,
                    TimerFragment.class.getSimpleName() + ":startTimer");
        }
    }

    /***
     * カウントを表示する
     */
    private void displayCount() {
        try {
            // Shows the stored count, not an in-memory one, so taps and floating button events
            // display the same value.
            countView.setText(Integer.toString(Setting.loadBeforeCount(getActivity())));
        } catch (NullPointerException e) {
            AnswersEventHandler.logException(AnswersEventHandler.ExceptionEvent.NULLP,
                    TimerFragment.class.getSimpleName() + ":displayCount");
        }
    }

    private void displayBtns() {
        try {
            // A count of 0 shows only the start button; any other count shows add and reset
            // instead.
            if (Setting.loadBeforeCount(getActivity()) != 0) {
                btnStart.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                btnReset.setVisibility(View.VISIBLE);
            } else {
                btnStart.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnReset.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            AnswersEventHandler.logException(AnswersEventHandler.ExceptionEvent.NULLP,
                    TimerFragment.class.getSimpleName() + ":displayBtns");
        }
    }

    /***
     * カウントの上限に達したときの処理
     */
    private void checkCountLimit() {
        // 回数が10回に達したら自動的に保存して初期化
        if (Setting.loadBeforeCount(getActivity()) >= 10) {
            // The limit check uses >=, so any count of ten or more is saved with the last shown
            // time, which is at most about one tick old. A long vibration marks the save, and each
            // ordinary count gets a short one.
            save(timeView.getTime());
            init();
            vibrator.vibrate(200);
        } else {
            vibrator.vibrate(10);
        }
    }

    /**
     * フローティングボタンで数の増加が押された時
     *
     * @param event フローティングボタンのイベント
     */
    public void onEventMainThread(ClickFloatingBtnAddEvent event) {
        // Unlike onClickAdd, this does not increment; it shows the stored count and applies the
        // limit.
        displayCount();
        checkCountLimit();
    }

    /***
     * フローティングボタンで計測開始が押された時
     *
     * @param event フローティングボタンのイベント
     */
    public void onEventMainThread(ClickFloatingBtnStartEvent event) {
        // Starts or continues the timer before the limit check, which may reset it straight away.
        startTimer();
        displayBtns();
        displayCount();
        checkCountLimit();
    }

    /***
     * フローティングボタンで結果表示が押された時
     *
     * @param event フローティングボタンのイベント
     */
    public void onEventMainThread(ClickFloatingBtnFinishEvent event) {
        // Only the display is refreshed and the result screen requested; the timer and stored
        // values stay as they are.
        displayCount();
        EventBus.getDefault().post(new ShouldChangeToResultEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ticks already queued after this hit null views and are caught in displayLapTime.
        ButterKnife.unbind(this);
    }

    /**
     * ページャーでスワイプ可能な背景の画像を生成
     */
    private static class MyPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private TypedArray typedArray;

        /**
         * The colour TypedArray is obtained once and kept for the adapter's whole life.
         */
        public MyPagerAdapter(Context context) {
            typedArray = context.getResources().obtainTypedArray(R.array.bg_color_array);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without a parent and then added to the pager's container by
            // hand.
            View view = inflater.inflate(R.layout.bg, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // An entry that is not a colour yields 0 as the background.
            int color = typedArray.getColor(position, 0);
            image.setBackgroundColor(color);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // There is one page for each entry in bg_color_array.
            return typedArray.length();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, which is why a plain identity check is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

    }

}
