/*
 * Butter Knife binder for the sign-in screen. BaseActivity.onCreate runs bind, which looks up the
 * two text fields by id, stores them on the screen and fails if the layout lacks a required view.
 * It also routes btnLogin clicks to onClick through a debouncing listener. BaseActivity.onDestroy
 * runs unbind, which clears only the two fields.
 */
package com.renletix.xxjfsc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    // The debouncing listener ignores a second tap that comes right after the first, so one quick
    // double tap sends a single login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etPassword = null;
  }
}
