/*
 * Connects ExchangeActivity's seven view fields to its layout and sends the exchange button's
 * clicks to its onClick method. bind looks up each id under source and stores the cast view. The
 * button also gets a debouncing click listener that forwards the clicked view to onClick. unbind
 * nulls the fields but leaves that listener set on the button.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xxjfsc.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    target.tvAvailablePoint = finder.castView(view, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    // The error text names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
    // DebouncingOnClickListener drops further clicks that arrive right after one it accepted,
    // which limits repeated exchange posts from a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the button view.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvPoint = null;
    target.tvStock = null;
    target.tvAvailablePoint = null;
    target.tvState = null;
    target.btnExchange = null;
  }
}
