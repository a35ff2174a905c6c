/*
 * Hosts one container with TimerFragment as its bottom screen and pushes the result pager or
 * settings over it. The list, back and setting buttons are shown or hidden to match whichever
 * screen is on top. While resumed, it listens on EventBus for a colour change, which repaints the
 * container, and for a request to open the results. On the very first creation it also schedules a
 * tutorial dialog and writes a sample record.
 */
package com.syrorex.taidocounter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.event.ColorChangedEvent;
import com.syrorex.taidocounter.event.ShouldChangeToResultEvent;
import com.syrorex.taidocounter.fragment.ResultPagerFragment;
import com.syrorex.taidocounter.fragment.SettingFragment;
import com.syrorex.taidocounter.fragment.TimerFragment;
import com.syrorex.taidocounter.fragment.Tutorial1DialogFragment;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import de.greenrobot.event.EventBus;

public class MainActivity extends AppCompatActivity {
    private final static int CONTAINER_ID = R.id.container;

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.btn_list)
    LinearLayout btnList;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;
    @Bind(R.id.btn_setting)
    ImageView btnSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the bound fields are null until this call.
        ButterKnife.bind(this);

        // The timer is the root screen, so there is nothing to go back to at start. A recreated
        // activity keeps its restored screens, and the bar matches the one on top.
        if (savedInstanceState == null) addFirst();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            btnList.setVisibility(View.GONE);
            btnSetting.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.GONE);
        }

        loadColor();

        // The count is read before it is incremented below, so only the very first creation sees 0
        // and schedules the tutorial.
        if(Setting.loadBootCount(this) == 0) {
            // The Handler is created on the main thread, so showTutorial runs there about 1000 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTutorial();
                }
            }, 1000);
        }
        // Counts every creation of the activity, recreations included, not only app launches.
        Setting.incrementBootCount(this);

        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(), AnswersEventHandler.ContentViewType.APP_START);
    }

    /**
     * Persists a sample record with the tutorial memo text, the current time in milliseconds as
     * its creation date, and a time value of 900.
     */
    private void saveTutorialData() {
        FetalMovement fetalMovement = new FetalMovement();
        fetalMovement.setMessage(getString(R.string.tutorial_test_memo));
        fetalMovement.setCreated_date(System.currentTimeMillis());
        fetalMovement.setTime(900f);
        fetalMovement.save();
    }

    private void showTutorial() {
        try {
            // show commits a fragment transaction and throws IllegalStateException if the activity
            // state is already saved, which the 1000 ms delay makes possible. Because
            // saveTutorialData comes after show, the sample record is then not written.
            Tutorial1DialogFragment tutorial1DialogFragment = new Tutorial1DialogFragment();
            tutorial1DialogFragment.show(getSupportFragmentManager(), null);
            saveTutorialData();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AnswersEventHandler.logException(AnswersEventHandler.ExceptionEvent.ILLEGAL_STATE, getClass().getSimpleName() + ":showTutorial()");
        }
    }

    /**
     * The replace adds no back-stack entry, so the timer is the bottom screen and back from it
     * goes to the default handling, which finishes the activity.
     */
    private void addFirst() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.setCustomAnimations(R.anim.fade_in_up, R.anim.fade_out_down, R.anim.fade_in_up, R.anim.fade_out_down);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(CONTAINER_ID, new TimerFragment(), "");
        ft.commitAllowingStateLoss();
    }

    private void loadColor() {
        container.setBackgroundColor(Setting.loadColor(this));
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, choosing them by
     * parameter type; a posted ColorChangedEvent repaints the background from the saved colour.
     */
    public void onEventMainThread(ColorChangedEvent event) {
        loadColor();
    }

    /**
     * Handled exactly like a tap on the list button: it pushes the result pager and switches the
     * bar.
     */
    public void onEventMainThread(ShouldChangeToResultEvent event) {
        onClickBtnList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the activity is resumed, so events posted while it is
        // paused are not delivered here. Pairing this with onPause also keeps it from being
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_list)
    public void onClickBtnList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
        // same fades.
        ft.setCustomAnimations(R.anim.fade_in_up, R.anim.fade_out_down, R.anim.fade_in_up, R.anim.fade_out_down);
        ft.addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(CONTAINER_ID, new ResultPagerFragment(), "");
        ft.commitAllowingStateLoss();
        btnList.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnSetting.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnTimer() {
        // Delegates to onBackPressed, so the on-screen back button and the system back key behave
        // the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super pops the top back-stack entry, or finishes the activity if none is left. Either
        // way, the bar is then set to the timer layout.
        super.onBackPressed();
        btnList.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
        btnSetting.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_setting)
    public void onClickBtnSetting() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.setCustomAnimations(R.anim.fade_in_up, R.anim.fade_out_down, R.anim.fade_in_up, R.anim.fade_out_down);
        ft.addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(CONTAINER_ID, new SettingFragment(), "");
        ft.commitAllowingStateLoss();
        btnList.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnSetting.setVisibility(View.GONE);
    }


}
