/*
 * Shows the rating dialog in the clear dialog style, with the fragment itself listening to both
 * buttons. A click first saves the review-dialog flag. OK then opens the store page and logs
 * RATE_OK, while any other button logs RATE_CANCEL, and the dialog closes either way. Each resume
 * logs a content view under the class's simple name.
 */
package com.syrorex.taidocounter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Setting;

/**
 * Asks the user to rate the app. Either answer records that it was shown, so it asks once.
 */
public class RateDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.clear_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rate, null);
        // One onClick serves both buttons and tells them apart by view id.
        v.findViewById(R.id.btn_ok).setOnClickListener(this);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Saved before the branch, so the flag is set whichever button was pressed.
        Setting.saveIsShownReviewDialogFlag(getActivity(), true);
        if (v.getId() == R.id.btn_ok) {
            // The store page that Settings' review button opens.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.example.taidocounter"));
            startActivity(intent);
            AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.RATE_OK);
        } else {
            // Any id other than btn_ok lands here; btn_cancel is the only other view wired to this
            // listener.
            AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.RATE_CANCEL);
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
    }
}
