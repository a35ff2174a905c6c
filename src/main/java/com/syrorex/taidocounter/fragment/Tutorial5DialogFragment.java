package com.syrorex.taidocounter.fragment;

import com.syrorex.taidocounter.R;

/**
 * Tutorial on counting, shown at the first count; a tap closes it.
 */
public class Tutorial5DialogFragment extends Tutorial2DialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_5;
    }
}
