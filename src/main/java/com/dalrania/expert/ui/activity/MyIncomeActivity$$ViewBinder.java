/*
 * Wires MyIncomeActivity's layout into the activity through ButterKnife. bind looks up each
 * required view in the source and stores the typed view in the matching package-visible field, and
 * it attaches a debounced click listener that forwards to the activity's single onClick method.
 * bind must run after the layout is inflated, and unbind reverses the field assignments so the
 * activity stops holding the views.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {

  /**
   * The base binder runs first, so the fields declared on the swipe-back base are bound before
   * this class's own views. A missing id makes findRequiredView fail, and the quoted description
   * names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onClick'");
    target.allLayout = finder.castView(view, R.id.ll_all, "field 'll_all'");
    // Every clickable view forwards to the same target.onClick, which tells the views apart by
    // their id. The debouncing listener drops a second click that arrives before the first has
    // been handled, so one quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_with_draw, "field 'll_with_draw' and method 'onClick'");
    target.withDrawLayout = finder.castView(view, R.id.ll_with_draw, "field 'll_with_draw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_profit, "field 'll_profit' and method 'onClick'");
    target.profitLayout = finder.castView(view, R.id.ll_profit, "field 'll_profit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views only receive data from refreshView, so they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_all_profit, "field 'tv_all_profit'");
    target.allProfitText = finder.castView(view, R.id.tv_all_profit, "field 'tv_all_profit'");
    view = finder.findRequiredView(source, R.id.tv_cumulative_profit, "field 'tv_cumulative_profit'");
    target.cumulativeProfitText = finder.castView(view, R.id.tv_cumulative_profit, "field 'tv_cumulative_profit'");
    view = finder.findRequiredView(source, R.id.tv_cumulative_draw, "field 'tv_cumulative_draw'");
    target.cumulativeDrawText = finder.castView(view, R.id.tv_cumulative_draw, "field 'tv_cumulative_draw'");
    view = finder.findRequiredView(source, R.id.tv_answer_profit, "field 'tv_answer_profit'");
    target.answerProfitText = finder.castView(view, R.id.tv_answer_profit, "field 'tv_answer_profit'");
    view = finder.findRequiredView(source, R.id.tv_chehu_reward, "field 'tv_chehu_reward'");
    target.chehuRewardText = finder.castView(view, R.id.tv_chehu_reward, "field 'tv_chehu_reward'");
    view = finder.findRequiredView(source, R.id.btn_apply_for, "field 'btn_apply_for' and method 'onClick'");
    target.applyButton = finder.castView(view, R.id.btn_apply_for, "field 'btn_apply_for'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rows below are looked up only to attach click handling. With no field to fill,
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_invite_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chehu_reward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled, after the base has cleared its own. The listeners
   * set on the views stay in place.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.allLayout = null;
    target.withDrawLayout = null;
    target.profitLayout = null;
    target.allProfitText = null;
    target.cumulativeProfitText = null;
    target.cumulativeDrawText = null;
    target.answerProfitText = null;
    target.chehuRewardText = null;
    target.applyButton = null;
  }
}
