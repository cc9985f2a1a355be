/*
 * Connects UserPointActivity to its layout. bind looks up every annotated view in the source by id
 * and casts it into the matching field. It then attaches click listeners to the three buttons, all
 * forwarding to the activity's onClick. unbind clears the view fields but leaves the click
 * listeners on the views.
 */
package com.renletix.xxjfsc.ui.point;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xxjfsc.R;

public class UserPointActivity$$ViewBinder<T extends UserPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the given description if the id is missing, so every one of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    target.tvAvailablePoint = finder.castView(view, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    view = finder.findRequiredView(source, R.id.tvMonthPoint, "field 'tvMonthPoint'");
    target.tvMonthPoint = finder.castView(view, R.id.tvMonthPoint, "field 'tvMonthPoint'");
    view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tvExchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    // The listView id is cast into ptrListView, so the view with that id must be a
    // PullToRefreshListView for the cast to succeed.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.listView, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.switchNetwork, "field 'switchNetwork'");
    target.switchNetwork = finder.castView(view, R.id.switchNetwork, "field 'switchNetwork'");
    view = finder.findRequiredView(source, R.id.btnExchangeRecord, "method 'onClick'");
    // DebouncingOnClickListener briefly ignores further clicks once one is taken. It passes the
    // clicked view through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLevelList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled, dropping the activity's references into the old view
    // hierarchy; the buttons keep their listeners.
    target.tvName = null;
    target.tvLevel = null;
    target.tvPoint = null;
    target.tvAvailablePoint = null;
    target.tvMonthPoint = null;
    target.tvExchange = null;
    target.imgPhoto = null;
    target.ptrListView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.switchNetwork = null;
  }
}
