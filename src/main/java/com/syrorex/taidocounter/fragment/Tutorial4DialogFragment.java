package com.syrorex.taidocounter.fragment;

import com.syrorex.taidocounter.R;

/**
 * Tutorial on the graph, shown after Tutorial3; a tap closes it.
 */
public class Tutorial4DialogFragment extends Tutorial2DialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_4;
    }
}
