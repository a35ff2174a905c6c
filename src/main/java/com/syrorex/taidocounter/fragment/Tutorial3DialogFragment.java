package com.syrorex.taidocounter.fragment;

import android.content.DialogInterface;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.event.ShouldPageChangeEvent;

import de.greenrobot.event.EventBus;

/**
 * Tutorial on the result list, shown on its first visit; a tap closes it, then the pager moves to
 * the graph and Tutorial4 follows.
 */
public class Tutorial3DialogFragment extends Tutorial2DialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_3;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Requests a page change before the next tutorial is shown.
        EventBus.getDefault().post(new ShouldPageChangeEvent(1));
        showNext(new Tutorial4DialogFragment());
    }
}
