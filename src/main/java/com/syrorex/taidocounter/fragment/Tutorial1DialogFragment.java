package com.syrorex.taidocounter.fragment;

import android.content.DialogInterface;

import com.syrorex.taidocounter.R;

/**
 * First tutorial of the timer screen, shown on the very first launch; a tap closes it, and
 * Tutorial2 follows.
 */
public class Tutorial1DialogFragment extends Tutorial2DialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_1;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showNext(new Tutorial2DialogFragment());
    }
}
