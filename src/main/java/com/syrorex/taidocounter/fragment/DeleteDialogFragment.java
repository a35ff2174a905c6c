/*
 * A confirmation dialog for deleting one FetalMovement record. It shows the record's time rounded
 * to one decimal and its creation date. OK reports back through Callback.onSubmit and closes the
 * dialog, while cancel only closes it. Both the record and the callback have to be set on the
 * instance before it is shown, because onCreateView reads the record and onClickOk calls the
 * callback.
 */
package com.syrorex.taidocounter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.DateUtils;

import db.FetalMovement;

import java.math.BigDecimal;

public class DeleteDialogFragment extends DialogFragment {
    @Bind(R.id.frame)
    LinearLayout frame;
    @Bind(R.id.time)
    TimeDisplayView time;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.description)
    TextView description;

    private Callback callback;
    private FetalMovement fetalMovement;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed, since the fragment object can
        // outlive its view.
        ButterKnife.unbind(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Kept only in a field, not in the arguments, so it is gone if the fragment is recreated;
     * onCreate then closes the dialog before onCreateView dereferences it.
     */
    public void setFetalMovement(FetalMovement fetalMovement) {
        this.fetalMovement = fetalMovement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the clear dialog theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL,  R.style.clear_dialog_fragment);
        // Recreated, as on a rotation, the dialog has lost its record and callback, so it closes.
        if (callback == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not applied.
        View view =  inflater.inflate(R.layout.dialog_delete, null);
        ButterKnife.bind(this, view);

        // Rounds half up to one decimal through BigDecimal: a stored 12.34 shows as 12.3 and 12.36
        // as 12.4.
        float outputValue = new BigDecimal(fetalMovement.getTime()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        description.setText(DateUtils.getFullTimeStr(fetalMovement.getCreated_date()));

        time.setSmallMode(true);
        time.setTime(outputValue);

        return view;
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        // onSubmit runs first, while the dialog is still attached, and logging follows the
        // dismiss.
        callback.onSubmit();
        dismiss();
        AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.DELETE_MEMO);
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
        void onSubmit();
        void onCancel();
    }
}
