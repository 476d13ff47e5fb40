/*
 * Binds the register-complete screen's views for ButterKnife. After the superclass binds its own
 * views, bind looks up the required views with ids go and register_btn and casts them into the
 * activity's two fields.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseActivity$$ViewBinder;

public class RegisterCompleteAty$$ViewBinder<T extends RegisterCompleteAty> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.go, "field 'go'");
    target.goContainer = finder.castView(view, R.id.go, "field 'go'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'register'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling both fields after the superclass unbinds drops the activity's references to views
    // that are no longer bound.
    target.goContainer = null;
    target.registerBtn = null;
  }
}
