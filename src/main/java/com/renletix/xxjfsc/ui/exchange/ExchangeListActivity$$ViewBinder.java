/*
 * Links ExchangeListActivity's list, empty view, page label and four state tabs to their views in
 * the layout, and sends clicks on each tab to target.onClick. findRequiredView fails when an id is
 * missing, and castView gives the found view the field's type. unbind clears all seven view
 * fields.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xxjfsc.R;

public class ExchangeListActivity$$ViewBinder<T extends ExchangeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.tvState1, "field 'tvState1' and method 'onClick'");
    target.tvState1 = finder.castView(view, R.id.tvState1, "field 'tvState1'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled. A
    // quick double tap on a tab therefore calls onClick once and does not toggle state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wiring is the same as for tvState1. All four tabs share one onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tvState2, "field 'tvState2' and method 'onClick'");
    target.tvState2 = finder.castView(view, R.id.tvState2, "field 'tvState2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvState3, "field 'tvState3' and method 'onClick'");
    target.tvState3 = finder.castView(view, R.id.tvState3, "field 'tvState3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvState4, "field 'tvState4' and method 'onClick'");
    target.tvState4 = finder.castView(view, R.id.tvState4, "field 'tvState4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field bound in bind to null, so the activity no longer refers to these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ptrListView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.tvState4 = null;
  }
}
