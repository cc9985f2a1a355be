/*
 * Connects the main screen's annotated fields and click method to its layout. bind looks up each
 * view by id, casts it to the field's type and stores it on the activity. Clickable views also get
 * a listener that forwards to the activity's single onClick switch. unbind clears the field
 * references.
 */
package com.renletix.xxjfsc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error naming the
   * field or method in the description string. The ids are not checked one by one later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    // tvSortHot is both stored and wired for clicks. The description string names both uses so a
    // lookup failure points to either.
    view = finder.findRequiredView(source, R.id.tvSortHot, "field 'tvSortHot' and method 'onClick'");
    target.tvSortHot = finder.castView(view, R.id.tvSortHot, "field 'tvSortHot'");
    // The debouncing listener drops rapid repeated taps, so a double tap does not flip the sort
    // twice or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSortPoint, "field 'tvSortPoint' and method 'onClick'");
    target.tvSortPoint = finder.castView(view, R.id.tvSortPoint, "field 'tvSortPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hsvContainer, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsvContainer, "field 'hsvContainer'");
    // The grid field is bound to the id gridView, even though the field is named ptrGridView. A
    // layout change has to keep that id on the pull-to-refresh view.
    view = finder.findRequiredView(source, R.id.gridView, "field 'ptrGridView'");
    target.ptrGridView = finder.castView(view, R.id.gridView, "field 'ptrGridView'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    target.tvAvailablePoint = finder.castView(view, R.id.tvAvailablePoint, "field 'tvAvailablePoint'");
    // llUser and btnAllStu have no field. They are looked up only to attach the click forwarder,
    // and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llUser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAllStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.tvName = null;
    target.imgPhoto = null;
    target.tvLevel = null;
    target.tvSortHot = null;
    target.tvSortPoint = null;
    target.hsvContainer = null;
    target.ptrGridView = null;
    target.pageTv = null;
    target.llEmpty = null;
    target.tvAvailablePoint = null;
  }
}
