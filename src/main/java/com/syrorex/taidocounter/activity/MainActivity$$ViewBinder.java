/*
 * Connects MainActivity's layout to the activity. bind looks up each required view by id, stores
 * it in the matching field and attaches click handlers to the list, back and setting buttons;
 * unbind clears those fields again. The back button's handler calls onClickBtnTimer.
 */
package com.syrorex.taidocounter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.taidocounter.R;

public class MainActivity$$ViewBinder<T extends com.syrorex.taidocounter.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'onClickBtnList'");
    target.btnList = finder.castView(view, R.id.btn_list, "field 'btnList'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap pushes only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnList();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBtnTimer'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClickBtnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSetting();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay on the views.
    target.container = null;
    target.btnList = null;
    target.btnBack = null;
    target.btnSetting = null;
  }
}
