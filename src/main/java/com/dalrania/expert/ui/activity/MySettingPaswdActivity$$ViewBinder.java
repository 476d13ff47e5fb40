/*
 * Binds MySettingPaswdActivity's prompt text view and password input after the base binder binds
 * its own fields, and nulls both fields on unbind.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.expert.ui.widget.PasswordInputView;

public class MySettingPaswdActivity$$ViewBinder<T extends MySettingPaswdActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout lacks the id. The quoted field name is used in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.password_text, "field 'password_text'");
    target.passwordInput = finder.castView(view, R.id.password_text, "field 'password_text'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.titleView = null;
    target.passwordInput = null;
  }
}
