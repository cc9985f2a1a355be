/*
 * Binds the views of one row holder for the exchange list. bind finds each required view by
 * resource id, casts it to the field's type and assigns it. unbind nulls every field so the holder
 * drops its view references. The applicant-name view is absent here, unlike the all-exchanges
 * binder.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class ShopExchangeAdapter$ViewHolder$$ViewBinder<T extends ShopExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so the row
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.tvApplyDate, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.tvAuditDate, "field 'tvAuditDate'");
    target.tvAuditDate = finder.castView(view, R.id.tvAuditDate, "field 'tvAuditDate'");
    view = finder.findRequiredView(source, R.id.tvExchangeDate, "field 'tvExchangeDate'");
    target.tvExchangeDate = finder.castView(view, R.id.tvExchangeDate, "field 'tvExchangeDate'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
  }

  /**
   * Clears all eight fields set in bind; a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvState = null;
    target.tvApplyDate = null;
    target.tvAuditDate = null;
    target.tvExchangeDate = null;
    target.btnCode = null;
  }
}
