/*
 * Butter Knife binder for one point row: bind finds tvRemark, tvPoint and tvDate in the row view
 * and stores them on the ViewHolder, and findRequiredView fails if the row layout lacks any of
 * them; unbind sets all three back to null.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class PointAdapter$ViewHolder$$ViewBinder<T extends PointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvRemark = null;
    target.tvPoint = null;
    target.tvDate = null;
  }
}
