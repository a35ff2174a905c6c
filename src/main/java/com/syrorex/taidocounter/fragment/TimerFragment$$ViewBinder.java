/*
 * Connects a TimerFragment to its layout. bind stores six views in their fields and links three
 * buttons to handlers: start and add both go to onClickAdd, and reset goes to onClickReset. unbind
 * sets every field it assigned back to null, so the fragment must not use these views once
 * unbound.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.taidocounter.R;

public class TimerFragment$$ViewBinder<T extends TimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_view, "field 'countView'");
    target.countView = finder.castView(view, R.id.count_view, "field 'countView'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // btn_start and btn_add share one handler, and the clicked view p0 is passed through so
    // onClickAdd can tell them apart by id.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClickAdd'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    // The debouncing listener ignores a second tap that lands before the main thread runs again,
    // so one tap adds one count.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClickReset'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickReset();
      }
    });
    // time_view is bound last and has no click handler; castView returns it as the field's
    // TimeDisplayView type.
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time_view, "field 'timeView'");
  }

  @Override public void unbind(T target) {
    target.countView = null;
    target.pager = null;
    target.btnStart = null;
    target.btnAdd = null;
    target.btnReset = null;
    target.timeView = null;
  }
}
