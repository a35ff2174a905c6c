/*
 * Shows the contact dialog in the clear dialog style. The mail button hands a mailto address,
 * built from the contact_mail string, to whatever app takes ACTION_SENDTO, then closes the dialog.
 * Each resume logs a content view under the class's simple name.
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

/**
 * How to reach the app's maker; the mail button opens a mail to the contact address.
 */
public class ContactFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, and onCreate comes before that.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.clear_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact, null);
        v.findViewById(R.id.btn_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getString(R.string.contact_mail))));
                // Dismissed after the mail app is started, so the dialog is gone when the user
                // returns.
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
    }
}
