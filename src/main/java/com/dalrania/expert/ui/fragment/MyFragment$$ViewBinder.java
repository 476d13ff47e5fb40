/*
 * Wires views from the fragment's inflated layout into a MyFragment and clears them again. bind
 * first lets the base binder fill the inherited fields. It then looks up each view by resource id,
 * casts it to the field's declared type and assigns it. Last, it reads one string resource through
 * the finder's context. unbind clears the base part first and then nulls each view field, so bind
 * must come before unbind for the same target.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class MyFragment$$ViewBinder<T extends com.dalrania.expert.ui.fragment.MyFragment> extends com.dalrania.expert.ui.base.BaseFragment$$ViewBinder<T> {
  /**
   * source is the root the views are looked up in. The Butter Knife finder hides whether that root
   * is a View, Activity or Dialog, which is why the context is taken from the finder and not from
   * target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in BaseFragment are bound before this class's own; the
    // subclass adds to the base binding rather than replacing it.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup; each value only lives until the cast on the
    // following line.
    View view;
    // findRequiredView throws with the given description if the id is absent from source, so a
    // layout lacking any of these ids fails here at bind time, not later with a null field. The
    // quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.badgeImageView, "field 'badgeImageView'");
    // castView casts to the field's static type, inferred from the assignment; a view of the wrong
    // class raises an error that names the same field.
    target.badgeImageView = finder.castView(view, R.id.badgeImageView, "field 'badgeImageView'");
    view = finder.findRequiredView(source, R.id.rl_base_info, "field 'rl_base_info'");
    target.rlBaseInfo = finder.castView(view, R.id.rl_base_info, "field 'rl_base_info'");
    view = finder.findRequiredView(source, R.id.expertGuide, "field 'expertGuide'");
    target.expertGuide = finder.castView(view, R.id.expertGuide, "field 'expertGuide'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rl_info'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rl_info'");
    view = finder.findRequiredView(source, R.id.iv_sign_in, "field 'iv_sign_in'");
    target.ivSignIn = finder.castView(view, R.id.iv_sign_in, "field 'iv_sign_in'");
    view = finder.findRequiredView(source, R.id.rl_sign_in_already, "field 'rl_sign_in_already'");
    target.rlSignInAlready = finder.castView(view, R.id.rl_sign_in_already, "field 'rl_sign_in_already'");
    view = finder.findRequiredView(source, R.id.ll_sign_in_need, "field 'll_sign_in_need'");
    target.llSignInNeed = finder.castView(view, R.id.ll_sign_in_need, "field 'll_sign_in_need'");
    view = finder.findRequiredView(source, R.id.rl_invite_friends, "field 'rl_invite_friends'");
    target.rlInviteFriends = finder.castView(view, R.id.rl_invite_friends, "field 'rl_invite_friends'");
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rl_about_us'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.ll_profit, "field 'll_profit'");
    // The ll_profit view lands in the profitLayout field; the description keeps the resource name,
    // not the field name.
    target.profitLayout = finder.castView(view, R.id.ll_profit, "field 'll_profit'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.auth, "field 'auth'");
    target.auth = finder.castView(view, R.id.auth, "field 'auth'");
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.expr, "field 'expr'");
    target.expr = finder.castView(view, R.id.expr, "field 'expr'");
    view = finder.findRequiredView(source, R.id.answerCount, "field 'answerCount'");
    target.answerCount = finder.castView(view, R.id.answerCount, "field 'answerCount'");
    view = finder.findRequiredView(source, R.id.adoptCount, "field 'adoptCount'");
    target.adoptCount = finder.castView(view, R.id.adoptCount, "field 'adoptCount'");
    view = finder.findRequiredView(source, R.id.adoptPercent, "field 'adoptPercent'");
    target.adoptPercent = finder.castView(view, R.id.adoptPercent, "field 'adoptPercent'");
    view = finder.findRequiredView(source, R.id.profit, "field 'profit'");
    target.profit = finder.castView(view, R.id.profit, "field 'profit'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    // For these three layouts the description text differs from both the id and the field; it only
    // affects error text.
    view = finder.findRequiredView(source, R.id.frg_my_answer_ll, "field 'myAnswered'");
    target.myAnswerLayout = finder.castView(view, R.id.frg_my_answer_ll, "field 'myAnswered'");
    view = finder.findRequiredView(source, R.id.frg_my_accept_my_ll, "field 'acceptMy'");
    target.acceptMyLayout = finder.castView(view, R.id.frg_my_accept_my_ll, "field 'acceptMy'");
    view = finder.findRequiredView(source, R.id.frg_my_accept_my_rate_ll, "field 'acceptMyRate'");
    target.acceptMyRateLayout = finder.castView(view, R.id.frg_my_accept_my_rate_ll, "field 'acceptMyRate'");
    view = finder.findRequiredView(source, R.id.amt, "field 'amt'");
    target.amt = finder.castView(view, R.id.amt, "field 'amt'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    // tipPhone is a plain string, not a view, resolved once from resources at bind time. It is not
    // among the fields cleared in unbind, so it keeps its value after the views are released.
    target.tipPhone = finder.getContext(source).getResources().getString(R.string.tip_phone);
  }

  @Override public void unbind(T target) {
    // The base binder's fields are cleared before this class's, the same base-then-subclass order
    // used in bind.
    super.unbind(target);

    // Nulling each reference lets the old view hierarchy be collected while the fragment object
    // lives on. Code that touches these fields after unbind sees null, which is why MyFragment
    // null-checks some of them in callbacks.
    target.badgeImageView = null;
    target.rlBaseInfo = null;
    target.expertGuide = null;
    target.rlInfo = null;
    target.ivSignIn = null;
    target.rlSignInAlready = null;
    target.llSignInNeed = null;
    target.rlInviteFriends = null;
    target.rlAboutUs = null;
    target.contact = null;
    target.profitLayout = null;
    target.head = null;
    target.name = null;
    target.auth = null;
    target.rank = null;
    target.expr = null;
    target.answerCount = null;
    target.adoptCount = null;
    target.adoptPercent = null;
    target.profit = null;
    target.score = null;
    target.myAnswerLayout = null;
    target.acceptMyLayout = null;
    target.acceptMyRateLayout = null;
    target.amt = null;
    target.contentLayout = null;
  }
}
