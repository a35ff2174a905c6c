/*
 * Binds the result screen's list, empty-state text and container into a ResultFragment. Each view
 * is required and is cast to its field type, and unbind nulls all three fields.
 */
package com.syrorex.taidocounter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.taidocounter.R;

public class ResultFragment$$ViewBinder<T extends ResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Clears the same three fields set in bind so that no view is kept after teardown.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.empty = null;
    target.container = null;
  }
}
