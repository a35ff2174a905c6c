/*
 * Connects a SettingFragment to its layout. bind looks up each view by id in the source and stores
 * it in the matching field, then attaches click listeners that call the fragment's handlers.
 * unbind clears those fields again. findRequiredView reports the quoted description when an id is
 * absent, so the layout must contain every id used here.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.taidocounter.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_show_floating_btn, "field 'switchShowFloatingBtn'");
    target.switchShowFloatingBtn = finder.castView(view, R.id.switch_show_floating_btn, "field 'switchShowFloatingBtn'");
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onClickContact'");
    target.btnContact = finder.castView(view, R.id.btn_contact, "field 'btnContact'");
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has run
    // again after the previous one, so a quick double tap calls onClickContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContact();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_licence, "field 'btnLicence' and method 'onClickLicence'");
    target.btnLicence = finder.castView(view, R.id.btn_licence, "field 'btnLicence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLicence();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onClickReview'");
    target.btnReview = finder.castView(view, R.id.btn_review, "field 'btnReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickReview();
      }
    });
    // btn_jin2 gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_jin2, "method 'onClickBtnJin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnJin2();
      }
    });
  }

  /**
   * Only the four fields are set to null; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.switchShowFloatingBtn = null;
    target.btnContact = null;
    target.btnLicence = null;
    target.btnReview = null;
  }
}
