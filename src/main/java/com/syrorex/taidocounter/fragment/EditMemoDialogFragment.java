/*
 * A dialog for editing the memo text of one FetalMovement record, opened through createInstance.
 * The record travels in the fragment arguments and the caller is set as the target fragment;
 * onCreateView reads both back, then fills in the editor, the background colour, the rounded time
 * and the date. OK writes the edited text into the record and hands it to the target's
 * Callback.onSubmit, while cancel closes without touching the record.
 */
package com.syrorex.taidocounter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.DateUtils;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import java.math.BigDecimal;

public class EditMemoDialogFragment extends DialogFragment{
    @Bind(R.id.frame)
    LinearLayout frame;
    @Bind(R.id.time)
    TimeDisplayView time;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.description)
    TextView description;

    /**
     * The argument key under which createInstance stores the record and onCreateView reads it
     * back.
     */
    private static final String KEY_DATA = "data";
    private Callback callback;
    private FetalMovement fetalMovement;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Use this instead of the bare constructor, because onCreateView depends on the arguments and
     * the target fragment set here. Without them, getArguments returns null and view creation
     * fails.
     */
    public static EditMemoDialogFragment createInstance(Fragment targetFragment, FetalMovement fetalMovement) {
        EditMemoDialogFragment editMemoDialogFragment = new EditMemoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, fetalMovement);
        editMemoDialogFragment.setArguments(bundle);
        editMemoDialogFragment.setTargetFragment(targetFragment, 0);

        return editMemoDialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,  R.style.clear_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_memo_edit, null);
        ButterKnife.bind(this, view);

        // Arguments and the target fragment are both kept by the fragment manager, so these reads
        // still work after the dialog is recreated.
        fetalMovement = (FetalMovement) getArguments().getSerializable(KEY_DATA);
        // The target fragment must implement Callback, or this cast throws ClassCastException.
        callback = (Callback)getTargetFragment();
        edit.setText(fetalMovement.getMessage());
        frame.setBackgroundColor(Setting.loadColor(getActivity()));

        // The same half-up rounding to one decimal as the delete dialog: 900 shows as 900.0 and
        // 12.36 as 12.4.
        float outputValue = new BigDecimal(fetalMovement.getTime()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        description.setText(DateUtils.getFullTimeStr(fetalMovement.getCreated_date()));

        time.setSmallMode(true);
        time.setTime(outputValue);

        return view;
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        // The text is copied into the record only on OK, so cancel leaves the message unchanged;
        // an empty field stores an empty string.
        fetalMovement.setMessage(edit.getText().toString());
        callback.onSubmit(fetalMovement);
        dismiss();
        AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.EDIT_MEMO);
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(), AnswersEventHandler.ContentViewType.ON_RESUME);
    }

    public interface Callback {
        void onSubmit(FetalMovement fetalMovement);
        void onCancel();
    }
}
