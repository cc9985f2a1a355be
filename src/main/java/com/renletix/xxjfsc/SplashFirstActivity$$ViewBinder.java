/*
 * Butter Knife binder for the first screen: bind routes btnLogin clicks to the screen's onClick
 * through a debouncing listener, and fails if the layout lacks the button.
 */
package com.renletix.xxjfsc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SplashFirstActivity$$ViewBinder<T extends SplashFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
