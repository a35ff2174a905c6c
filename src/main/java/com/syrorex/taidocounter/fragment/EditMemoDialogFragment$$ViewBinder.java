/*
 * Connects EditMemoDialogFragment to its dialog view. bind stores the frame, time display, text
 * editor, both buttons and the description in the fragment's fields, wiring cancel to
 * onClickCancel and OK to onClickOk. unbind nulls all six fields when the fragment's view is
 * destroyed, so the fragment no longer refers to those views.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;

public class EditMemoDialogFragment$$ViewBinder<T extends com.syrorex.taidocounter.fragment.EditMemoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the inflated view lacks this id, and the quoted description names
    // the failed field in that error.
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener ignores repeat taps until the first is handled, so the edited record
    // is submitted only once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
  }

  @Override
  public void unbind(T target) {
    target.frame = null;
    target.time = null;
    target.edit = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.description = null;
  }
}
