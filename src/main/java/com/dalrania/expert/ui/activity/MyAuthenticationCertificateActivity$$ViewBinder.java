/*
 * Connects the certificate screen's layout views to the activity's fields and click handlers, and
 * clears those fields again. bind first lets the base binder handle its own fields. It then looks
 * up each view by id, casts it to the field's type and stores it on the target. Clickable items
 * get listeners that forward to target.onItemClick, and the second and third credential items also
 * forward long clicks to target.onItemLongClick. unbind is meant to follow bind and nulls every
 * field that bind set, after the base unbind.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.expert.ui.widget.AlwaysMarqueeTextView;

public class MyAuthenticationCertificateActivity$$ViewBinder<T extends MyAuthenticationCertificateActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every listed view must exist
   * in the layout; the quoted strings only name the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_authentication_detail, "field 'tv_authentication_detail'");
    target.detailText = finder.castView(view, R.id.tv_authentication_detail, "field 'tv_authentication_detail'");
    // The view with id amt is stored in tipText; the field name differs from both the id and the
    // quoted description.
    view = finder.findRequiredView(source, R.id.amt, "field 'tip'");
    target.tipText = finder.castView(view, R.id.amt, "field 'tip'");
    view = finder.findRequiredView(source, R.id.takeIdCard, "field 'takeIdCard' and method 'onItemClick'");
    target.takeIdCardLayout = finder.castView(view, R.id.takeIdCard, "field 'takeIdCard'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables on the main
    // thread, so a fast double tap opens the picker only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IdCardIV, "field 'IdCardIV'");
    target.idCardImage = finder.castView(view, R.id.IdCardIV, "field 'IdCardIV'");
    view = finder.findRequiredView(source, R.id.IdCardItem, "field 'IdCardItem' and method 'onItemClick'");
    target.idCardItem = finder.castView(view, R.id.IdCardItem, "field 'IdCardItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Credentials1IV, "field 'Credentials1IV'");
    target.credentials1Image = finder.castView(view, R.id.Credentials1IV, "field 'Credentials1IV'");
    view = finder.findRequiredView(source, R.id.Credentials1Item, "field 'Credentials1Item' and method 'onItemClick'");
    target.credentials1Item = finder.castView(view, R.id.Credentials1Item, "field 'Credentials1Item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Credentials2IV, "field 'Credentials2IV'");
    target.credentials2Image = finder.castView(view, R.id.Credentials2IV, "field 'Credentials2IV'");
    // This view gets both a click and a long-click listener; the boolean from onItemLongClick
    // tells Android whether the long press was consumed, and true keeps it from also counting as a
    // click.
    view = finder.findRequiredView(source, R.id.Credentials2Item, "field 'Credentials2Item', method 'onItemClick', and method 'onItemLongClick'");
    target.credentials2Item = finder.castView(view, R.id.Credentials2Item, "field 'Credentials2Item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onItemLongClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Credentials3IV, "field 'Credentials3IV'");
    target.credentials3Image = finder.castView(view, R.id.Credentials3IV, "field 'Credentials3IV'");
    view = finder.findRequiredView(source, R.id.Credentials3Item, "field 'Credentials3Item', method 'onItemClick', and method 'onItemLongClick'");
    target.credentials3Item = finder.castView(view, R.id.Credentials3Item, "field 'Credentials3Item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onItemLongClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.TakeCredentials, "field 'TakeCredentials' and method 'onItemClick'");
    target.takeCredentialsItem = finder.castView(view, R.id.TakeCredentials, "field 'TakeCredentials'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.CredentialsLayout, "field 'CredentialsLayout'");
    target.credentialsLayout = finder.castView(view, R.id.CredentialsLayout, "field 'CredentialsLayout'");
    view = finder.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    target.tipLayout = finder.castView(view, R.id.tipLayout, "field 'tipLayout'");
    view = finder.findRequiredView(source, R.id.certText, "field 'certText'");
    target.certText = finder.castView(view, R.id.certText, "field 'certText'");
    // The three credential items are looked up a second time by the same ids, so credentialItems
    // holds the same view objects as credentials1Item to credentials3Item, in that order; the
    // activity reads them by index 0 to 2.
    target.credentialItems = finder.listOf(
        (View) finder.findRequiredView(source, R.id.Credentials1Item, "field 'CredentialsItems'"),
        (View) finder.findRequiredView(source, R.id.Credentials2Item, "field 'CredentialsItems'"),
        (View) finder.findRequiredView(source, R.id.Credentials3Item, "field 'CredentialsItems'")
    );
    // The four arrow images are collected in this order; the activity hides them all together once
    // the review is approved.
    target.arrows = finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.arrow, "field 'arrows'"),
        (ImageView) finder.findRequiredView(source, R.id.arrow_11111, "field 'arrows'"),
        (ImageView) finder.findRequiredView(source, R.id.arrow_2222222, "field 'arrows'"),
        (ImageView) finder.findRequiredView(source, R.id.arrow_2, "field 'arrows'")
    );
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.detailText = null;
    target.tipText = null;
    target.takeIdCardLayout = null;
    target.idCardImage = null;
    target.idCardItem = null;
    target.credentials1Image = null;
    target.credentials1Item = null;
    target.credentials2Image = null;
    target.credentials2Item = null;
    target.credentials3Image = null;
    target.credentials3Item = null;
    target.takeCredentialsItem = null;
    target.credentialsLayout = null;
    target.tipLayout = null;
    target.certText = null;
    target.credentialItems = null;
    target.arrows = null;
  }
}
