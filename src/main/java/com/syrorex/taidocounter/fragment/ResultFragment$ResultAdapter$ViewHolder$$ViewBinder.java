/*
 * Binds one result row's date, time and memo views into its ViewHolder. Each view is required by
 * id, and unbind nulls all three fields.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.taidocounter.R;

public class ResultFragment$ResultAdapter$ViewHolder$$ViewBinder<T extends ResultFragment.ResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.memo, "field 'memo'");
    target.memo = finder.castView(view, R.id.memo, "field 'memo'");
  }

  /**
   * Nulls the row's three view fields again, the reverse of bind.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.time = null;
    target.memo = null;
  }
}
