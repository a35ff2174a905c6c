/*
 * Runs the settings screen. It keeps the floating button preference in step with a switch, starts
 * or stops FloatingAddService when the switch is toggled, and opens contact, licence and store
 * pages from buttons. The switch is set from Setting in onActivityCreated and saved on each toggle
 * and again on pause. While the fragment is resumed, a RemoveFloatingBtnEvent from EventBus turns
 * the switch off. A per-screen boot count gates a one-time tutorial, and the app-wide boot count
 * decides whether the review button is shown.
 */
package com.syrorex.taidocounter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.event.RemoveFloatingBtnEvent;
import com.syrorex.taidocounter.service.FloatingAddService;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Setting;

import de.greenrobot.event.EventBus;

public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Key passed to Setting's boot counter, so this screen's count is kept apart from the app-wide
     * count read by the one-argument loadBootCount.
     */
    public static final String TAG = SettingFragment.class.getSimpleName();

    @Bind(R.id.switch_show_floating_btn)
    SwitchCompat switchShowFloatingBtn;

    @Bind(R.id.btn_contact)
    Button btnContact;

    @Bind(R.id.btn_licence)
    Button btnLicence;

    @Bind(R.id.btn_review)
    Button btnReview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, null);
        // Binding must happen before the next line, because switchShowFloatingBtn is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, v);
        // The switch uses this fragment as its plain click listener, so its clicks arrive in
        // onClick below rather than through ButterKnife.
        switchShowFloatingBtn.setOnClickListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so later code must not touch them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // フローティングボタンのスイッチの状態を保存値を元に設定
        switchShowFloatingBtn.setChecked(Setting.showFloatingBtn(getActivity()));
        // 設定画面の初回起動時はチュートリアルを表示
        if (Setting.loadBootCount(getActivity(), TAG) == 0) {
            // The count under TAG is incremented right after the dialog is shown, so it goes from
            // 0 to 1 and the tutorial is never shown again.
            TutorialSettingDialogFragment dialog = new TutorialSettingDialogFragment();
            dialog.show(getFragmentManager(), null);
            Setting.incrementBootCount(getActivity(), TAG);
        }
        // 起動回数が5回未満の場合はレビューのボタンを非表示
        if (Setting.loadBootCount(getActivity()) < 5) {
            btnReview.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_contact)
    public void onClickContact() {
        ContactFragment contactFragment = new ContactFragment();
        contactFragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.btn_licence)
    public void onClickLicence() {
        LicenceFragment licenceFragment = new LicenceFragment();
        licenceFragment.show(getFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means RemoveFloatingBtnEvent is received
        // only while the screen is resumed.
        EventBus.getDefault().register(this);
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag saved next also records a switch turned off by RemoveFloatingBtnEvent, because
        // that handler changes only the checked state.
        EventBus.getDefault().unregister(this);
        // フローティングボタンのスイッチの切り替え
        Setting.saveFloatingFlag(getActivity(), switchShowFloatingBtn.isChecked());
    }

    /**
     * EventBusからフローティングボタンを削除するように送信された場合に実行
     *
     * @param event フローティングボタンを削除するイベント
     **/
    public void onEventMainThread(RemoveFloatingBtnEvent event) {
        // setChecked does not fire the switch's OnClickListener, so this neither saves the flag
        // nor stops the service; the flag is stored on onPause.
        switchShowFloatingBtn.setChecked(false);
    }

    /***
     * フローティングボタンの表示を変更する時の処理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_show_floating_btn:
                // isChecked already holds the new state when the click is delivered, so the state
                // is saved first and then picks start or stop.
                Setting.saveFloatingFlag(getActivity(), switchShowFloatingBtn.isChecked());
                if (switchShowFloatingBtn.isChecked()) {
                    FloatingAddService.start(getActivity());
                    AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.FLOATING_ON);
                } else {
                    FloatingAddService.stop(getActivity());
                    AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.FLOATING_OFF);
                }
                break;
        }
    }

    @OnClick(R.id.btn_review)
    public void onClickReview() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a market URI asks a store app to open the listing; the click is logged
        // after startActivity returns.
        intent.setData(Uri.parse("market://details?id=com.example.taidocounter"));
        startActivity(intent);
        AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.RATE);
    }

    @OnClick(R.id.btn_jin2)
    public void onClickBtnJin2() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The same store intent is used for another listing, and the event logs that app's name
        // taken from string resources.
        intent.setData(Uri.parse("market://details?id=com.example.laborplus"));
        startActivity(intent);
        AnswersEventHandler.logRecommendApp(getString(R.string.recommend_app_jin2));
    }
}
