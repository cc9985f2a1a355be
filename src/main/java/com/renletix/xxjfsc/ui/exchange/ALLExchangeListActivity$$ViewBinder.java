/*
 * Fills the three view fields of ALLExchangeListActivity from its layout and clears them again.
 * bind finds each id under source and casts it to the field's type, and unbind nulls all three.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class ALLExchangeListActivity$$ViewBinder<T extends ALLExchangeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ptrListView is bound to the id listView; the cast checks that the view matches the
    // field's type.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
  }

  @Override
  public void unbind(T target) {
    target.ptrListView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
