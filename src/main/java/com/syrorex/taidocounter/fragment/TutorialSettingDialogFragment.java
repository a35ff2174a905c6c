package com.syrorex.taidocounter.fragment;

import com.syrorex.taidocounter.R;

/**
 * Tutorial on the settings, shown on their first visit; a tap closes it.
 */
public class TutorialSettingDialogFragment extends Tutorial2DialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_setting;
    }
}
