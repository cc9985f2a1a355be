/*
 * Wires PointLevelActivity's views: bind looks up listView and llEmpty by id in the given source,
 * failing if either is absent, and casts them into the activity's fields. unbind clears both
 * fields so the activity no longer holds the views.
 */
package com.renletix.xxjfsc.ui.point;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class PointLevelActivity$$ViewBinder<T extends PointLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.llEmpty = null;
  }
}
