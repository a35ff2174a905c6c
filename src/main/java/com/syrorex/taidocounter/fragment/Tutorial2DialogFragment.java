package com.syrorex.taidocounter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.util.AnswersEventHandler;

/**
 * Tutorial dialog that closes when its content is tapped anywhere.
 */
public class Tutorial2DialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.clear_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), null);
        // The listener sits on the root view, so a tap anywhere on the layout dismisses the
        // dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    /**
     * The tutorials that extend this one show their own layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_2;
    }

    /**
     * Shows the tutorial that follows, in the same manager. Nothing follows once this one is no
     * longer resumed, as when the activity is torn down with it open. show() throws
     * IllegalStateException once the manager has saved its state; that is logged, not thrown.
     */
    protected void showNext(DialogFragment next) {
        if (!isResumed()) return;
        try {
            next.show(getFragmentManager(), null);
        } catch (IllegalStateException e) {
            AnswersEventHandler.logException(AnswersEventHandler.ExceptionEvent.ILLEGAL_STATE,
                    getClass().getSimpleName() + ":onDismiss");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
    }

}
