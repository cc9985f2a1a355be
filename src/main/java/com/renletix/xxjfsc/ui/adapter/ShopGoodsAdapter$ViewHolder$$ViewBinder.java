/*
 * Binds the six fields of a ShopGoodsAdapter.ViewHolder to the views of one grid cell and clears
 * them again. bind looks up each id under source and stores the cast view in the matching field,
 * and unbind sets all six back to null.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;

public class ShopGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the cell, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvExchangeCount, "field 'tvExchangeCount'");
    target.tvExchangeCount = finder.castView(view, R.id.tvExchangeCount, "field 'tvExchangeCount'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references so the holder no longer keeps the cell's views.
    target.imgPhoto = null;
    target.tvName = null;
    target.tvExchangeCount = null;
    target.tvPoint = null;
    target.tvStock = null;
    target.btnExchange = null;
  }
}
