/*
 * Binds views of the inflated layout into the fields of a MyBaseInfoActivity, hooks up its click
 * handling, and clears those fields again on unbind. bind first lets the superclass binder fill
 * inherited fields. It then looks up each view by id and casts it to the field's type. For the
 * address, area, brand and time views it also installs a listener that forwards to the activity's
 * single onClick method. unbind undoes bind so the activity no longer holds view references.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.widgets.TagGroup;

public class MyBaseInfoActivity$$ViewBinder<T extends MyBaseInfoActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, using the quoted description, when the id is absent from the
    // layout, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_gender, "field 'et_gender'");
    target.genderView = finder.castView(view, R.id.et_gender, "field 'et_gender'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onClick'");
    target.addressView = finder.castView(view, R.id.et_address, "field 'et_address'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a quick double tap
    // does not start the same picker twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.areaView = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
    target.brandView = finder.castView(view, R.id.tv_brand, "field 'tv_brand'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.timeView = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.nameEdit = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_care_about, "field 'etCareAbout'");
    target.careAboutEdit = finder.castView(view, R.id.et_care_about, "field 'etCareAbout'");
    // The list order city, brand, area fixes the indexes 0, 1 and 2 that the activity uses with
    // tagGroups.get. It must match the activity's CITY_SELECT, BRAND_SELECT and AREA_SELECT
    // values.
    target.tagGroups = finder.listOf(
      finder.<TagGroup>findRequiredView(source, R.id.city_tags, "field 'tagGroups'"), 
      finder.<TagGroup>findRequiredView(source, R.id.brand_tags, "field 'tagGroups'"), 
      finder.<TagGroup>findRequiredView(source, R.id.area_tags, "field 'tagGroups'")
    );
  }

  /**
   * The superclass clears its own fields first, then every field set in bind is nulled.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.genderView = null;
    target.addressView = null;
    target.areaView = null;
    target.brandView = null;
    target.timeView = null;
    target.nameEdit = null;
    target.careAboutEdit = null;
    target.tagGroups = null;
  }
}
