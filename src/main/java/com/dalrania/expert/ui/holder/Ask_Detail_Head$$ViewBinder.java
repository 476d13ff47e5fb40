/*
 * Assigns the ten widget fields of an Ask_Detail_Head holder from its item view and clears them on
 * unbind. Each id is found with findRequiredView, which throws if it is missing. castView then
 * converts it to the field's declared type and fails if the class differs. Fields are set in the
 * order listed, so an exception partway leaves the later fields null.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.AspectRatioImageView;

public class Ask_Detail_Head$$ViewBinder<T extends Ask_Detail_Head> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.moneyIcon, "field 'moneyIcon'");
    target.moneyIcon = finder.castView(view, R.id.moneyIcon, "field 'moneyIcon'");
    view = finder.findRequiredView(source, R.id.awardScore, "field 'awardScore'");
    target.awardScore = finder.castView(view, R.id.awardScore, "field 'awardScore'");
    // The id here is headIv but the field is ratioImageView. The quoted name is what an error
    // message shows, so the layout must hold an AspectRatioImageView at headIv.
    view = finder.findRequiredView(source, R.id.headIv, "field 'ratioImageView'");
    target.ratioImageView = finder.castView(view, R.id.headIv, "field 'ratioImageView'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.virLine, "field 'virLine'");
    target.virLine = finder.castView(view, R.id.virLine, "field 'virLine'");
    view = finder.findRequiredView(source, R.id.carName, "field 'carName'");
    target.carName = finder.castView(view, R.id.carName, "field 'carName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.appendContent, "field 'appendContent'");
    target.appendContent = finder.castView(view, R.id.appendContent, "field 'appendContent'");
    view = finder.findRequiredView(source, R.id.updateAskContain, "field 'updateAskContain'");
    target.updateAskContain = finder.castView(view, R.id.updateAskContain, "field 'updateAskContain'");
  }

  /**
   * Resets every field set in bind to null so the holder no longer keeps the item's views alive.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.moneyIcon = null;
    target.awardScore = null;
    target.ratioImageView = null;
    target.tag = null;
    target.virLine = null;
    target.carName = null;
    target.time = null;
    target.appendContent = null;
    target.updateAskContain = null;
  }
}
