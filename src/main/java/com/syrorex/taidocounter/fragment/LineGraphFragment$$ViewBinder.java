/*
 * Binds the line-graph screen's views into a LineGraphFragment and hooks its memo handlers up to
 * them. bind looks up each required view by id, casts it and stores it in the target's field. It
 * gives the memo text and its container the same click and long-click handlers. unbind nulls the
 * same six fields again.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.taidocounter.R;

public class LineGraphFragment$$ViewBinder<T extends LineGraphFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The memo text and the memo container both get the same pair of handlers, so a tap anywhere
    // on the memo area edits the memo.
    view = finder.findRequiredView(source, R.id.memo, "field 'memoView', method 'onClickMemo', and method 'onLongClickMemo'");
    target.memoView = finder.castView(view, R.id.memo, "field 'memoView'");
    // The debouncing listener lets one click through and ignores rapid repeats, so a double tap
    // cannot open two edit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMemo();
      }
    });
    // The long-click result is passed through, so the long press is consumed only when
    // onLongClickMemo returns true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClickMemo();
      }
    });
    view = finder.findRequiredView(source, R.id.memo_container, "field 'memoContainer', method 'onClickMemo', and method 'onLongClickMemo'");
    target.memoContainer = finder.castView(view, R.id.memo_container, "field 'memoContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMemo();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClickMemo();
      }
    });
    view = finder.findRequiredView(source, R.id.average, "field 'average'");
    target.average = finder.castView(view, R.id.average, "field 'average'");
  }

  /**
   * Nulls every field set in bind so that the fragment does not hold views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.graph = null;
    target.time = null;
    target.date = null;
    target.memoView = null;
    target.memoContainer = null;
    target.average = null;
  }
}
