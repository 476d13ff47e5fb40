/*
 * Fills the public widget fields of an Ask_Detail_Body holder from its item view, and clears them
 * again. For each field, bind looks up the id in the source with findRequiredView, which throws
 * when the id is absent. It then converts the result with castView, which throws when the view is
 * of a different class than the field. The holder's constructor calls ButterKnife.bind, which
 * finds this class by name and runs bind once per holder. unbind is the reverse step and sets
 * every field that bind assigned back to null.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.AspectRatioImageView;
import com.dalrania.library.widgets.CircleImageView;

/**
 * T is bounded by Ask_Detail_Body, so each castView call infers its return type from the field it
 * is assigned to, and the field type decides the cast.
 */
public class Ask_Detail_Body$$ViewBinder<T extends Ask_Detail_Body> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The quoted string names the target field, so a
   * failure message points at the field and not at the id, which helps where they differ, as with
   * middle_line and middleLine.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in order and stop at the first exception, so fields assigned before a failing id
    // stay set and the later ones stay null.
    view = finder.findRequiredView(source, R.id.middle_line, "field 'middleLine'");
    target.middleLine = finder.castView(view, R.id.middle_line, "field 'middleLine'");
    view = finder.findRequiredView(source, R.id.middle_line1, "field 'middleLine1'");
    target.middleLine1 = finder.castView(view, R.id.middle_line1, "field 'middleLine1'");
    view = finder.findRequiredView(source, R.id.replyCount, "field 'replyCount'");
    target.replyCount = finder.castView(view, R.id.replyCount, "field 'replyCount'");
    view = finder.findRequiredView(source, R.id.countLayout, "field 'countLayout'");
    target.countLayout = finder.castView(view, R.id.countLayout, "field 'countLayout'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    // head is a CircleImageView, so the layout must hold that widget or a subclass at this id, or
    // castView throws here.
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.isAuth, "field 'isAuth'");
    target.isAuth = finder.castView(view, R.id.isAuth, "field 'isAuth'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.textContain, "field 'textContain'");
    target.textContain = finder.castView(view, R.id.textContain, "field 'textContain'");
    view = finder.findRequiredView(source, R.id.adoptflag, "field 'adoptflag'");
    target.adoptflag = finder.castView(view, R.id.adoptflag, "field 'adoptflag'");
    view = finder.findRequiredView(source, R.id.appendContent, "field 'appendContent'");
    target.appendContent = finder.castView(view, R.id.appendContent, "field 'appendContent'");
    // contentIv is declared as AspectRatioImageView, so a plain ImageView at this id in the layout
    // would make this cast fail.
    view = finder.findRequiredView(source, R.id.contentIv, "field 'contentIv'");
    target.contentIv = finder.castView(view, R.id.contentIv, "field 'contentIv'");
    view = finder.findRequiredView(source, R.id.appendAskText, "field 'appendAskText'");
    target.appendAskText = finder.castView(view, R.id.appendAskText, "field 'appendAskText'");
    view = finder.findRequiredView(source, R.id.appendReplyText, "field 'appendReplyText'");
    target.appendReplyText = finder.castView(view, R.id.appendReplyText, "field 'appendReplyText'");
    view = finder.findRequiredView(source, R.id.totalLayoutLine, "field 'totalLayoutLine'");
    // totalLayoutLine is typed as plain View, so the found view is stored directly with no cast;
    // contentLine below is handled the same way.
    target.totalLayoutLine = view;
    view = finder.findRequiredView(source, R.id.conservationCount, "field 'conservationCount'");
    target.conservationCount = finder.castView(view, R.id.conservationCount, "field 'conservationCount'");
    view = finder.findRequiredView(source, R.id.messageTotalLayout, "field 'messageTotalLayout'");
    target.messageTotalLayout = finder.castView(view, R.id.messageTotalLayout, "field 'messageTotalLayout'");
    view = finder.findRequiredView(source, R.id.conversationContain, "field 'conversationContain'");
    target.conversationContain = finder.castView(view, R.id.conversationContain, "field 'conversationContain'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.standLayout, "field 'standLayout'");
    target.standLayout = finder.castView(view, R.id.standLayout, "field 'standLayout'");
    view = finder.findRequiredView(source, R.id.contentLine, "field 'contentLine'");
    target.contentLine = view;
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
  }

  /**
   * Nulls all 24 fields set in bind, so the holder stops referencing the item's views; any later
   * read of these fields gives null.
   */
  @Override public void unbind(T target) {
    target.middleLine = null;
    target.middleLine1 = null;
    target.replyCount = null;
    target.countLayout = null;
    target.head = null;
    target.nickName = null;
    target.isAuth = null;
    target.rating = null;
    target.textContain = null;
    target.adoptflag = null;
    target.appendContent = null;
    target.contentIv = null;
    target.appendAskText = null;
    target.appendReplyText = null;
    target.totalLayoutLine = null;
    target.conservationCount = null;
    target.messageTotalLayout = null;
    target.conversationContain = null;
    target.time = null;
    target.itemLayout = null;
    target.contentLayout = null;
    target.standLayout = null;
    target.contentLine = null;
    target.like = null;
  }
}
