/*
 * Links ExchangeCodeActivity's imgCode and tvCode fields to the views with those ids.
 * findRequiredView fails if either id is missing from the layout, and unbind sets both fields back
 * to null.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class ExchangeCodeActivity$$ViewBinder<T extends ExchangeCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.imgCode, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
  }

  @Override public void unbind(T target) {
    target.imgCode = null;
    target.tvCode = null;
  }
}
