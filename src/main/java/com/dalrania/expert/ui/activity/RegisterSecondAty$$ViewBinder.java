/*
 * Binds the registration screen's views to fields on the target activity and wires up click
 * handling, after the base binder has bound its own views. Each view is looked up as required in
 * source, cast to its field type and assigned. The city, area, brand and upload-head views route
 * clicks through a debouncing listener to the target's single onClick. The three tag groups are
 * collected into one list in city, area, brand order, and the activity indexes that list with its
 * selection constants. unbind clears the same fields after the base unbind runs.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.widgets.TagGroup;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;

public class RegisterSecondAty$$ViewBinder<T extends RegisterSecondAty> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base bind runs first, so inherited fields are set before this class assigns its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.nick_input, "field 'nickInput'");
    target.nickInput = (MaterialEditText) finder.castView(view, R.id.nick_input, "field 'nickInput'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText' and method 'onClick'");
    target.cityText = (TextView) finder.castView(view, R.id.city_text, "field 'cityText'");
    // The debouncing listener collapses rapid repeated taps, so one quick double tap does not open
    // the same selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_text, "field 'areaText' and method 'onClick'");
    target.areaText = (TextView) finder.castView(view, R.id.area_text, "field 'areaText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand_text, "field 'brandText' and method 'onClick'");
    target.brandText = (TextView) finder.castView(view, R.id.brand_text, "field 'brandText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = (TextView) finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.civIcon, "field 'civIcon'");
    target.avatarView = (ImageView) finder.castView(view, R.id.civIcon, "field 'civIcon'");
    // The upload-head view only gets a click listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.uploadHead, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes list positions 0, 1 and 2, which match CITY_SELECT, AREA_SELECT and
    // BRAND_SELECT in the activity.
    target.tagGroups = ButterKnife.Finder.listOf(
        finder.<TagGroup>findRequiredView(source, R.id.city_tags, "field 'tagGroups'"), 
        finder.<TagGroup>findRequiredView(source, R.id.area_tags, "field 'tagGroups'"), 
        finder.<TagGroup>findRequiredView(source, R.id.brand_tags, "field 'tagGroups'"));
  }

  /**
   * Every field assigned in bind is nulled here; the upload-head view has no field, so nothing is
   * cleared for it.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.nickInput = null;
    target.cityText = null;
    target.areaText = null;
    target.brandText = null;
    target.registerBtn = null;
    target.avatarView = null;
    target.tagGroups = null;
  }
}
