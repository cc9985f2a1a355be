/*
 * Butter Knife binder for one level row: bind stores tvName and tvPoint from the row view on the
 * ViewHolder and fails if either is missing; unbind sets both back to null.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class PointLevelAdapter$ViewHolder$$ViewBinder<T extends PointLevelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPoint = null;
  }
}
