/*
 * Wires the login screen's views into a LoginActivity and undoes that wiring on teardown. bind
 * runs the parent binder first, then looks up each view by resource id in the source and stores it
 * in the matching field. For the four clickable views it also attaches a listener that forwards
 * the click to the activity's onClick. unbind also defers to the parent first, then nulls the same
 * fields. The phone and code inputs are gathered into editTextList in a fixed order that the
 * activity reads by index.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseActivity$$ViewBinder;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and its message
    // names the field and method. A layout missing any of these ids breaks immediately rather than
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = finder.castView(view, R.id.code_btn, "field 'codeBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the code button does not fire two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_txt, "field 'forgetTxt' and method 'onClick'");
    target.forgetText = finder.castView(view, R.id.forget_txt, "field 'forgetTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerButton = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remaining views take no click handler and are only stored for the activity to drive.
    view = finder.findRequiredView(source, R.id.circleProgress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.circleProgress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.code_txt, "field 'codeTxt'");
    target.codeText = finder.castView(view, R.id.code_txt, "field 'codeTxt'");
    view = finder.findRequiredView(source, R.id.circleLayout, "field 'circleLayout'");
    target.circleLayout = finder.castView(view, R.id.circleLayout, "field 'circleLayout'");
    // Index 0 is the phone input and index 1 the code input; onClick, the TextWatcher and
    // registerComplete in the activity all depend on this order.
    target.editTextList = ButterKnife.Finder.listOf(
        finder.<MaterialEditText>findRequiredView(source, R.id.phone_input, "field 'editTextList'"), 
        finder.<MaterialEditText>findRequiredView(source, R.id.code_input, "field 'editTextList'"));
    // This is a plain String resolved once from resources. It is not a view, which is why unbind
    // leaves it alone.
    target.phoneTip = finder.getContext(source).getResources().getString(R.string.tip_phone);
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // phoneTip is not cleared here. LoginCodeCountdown null-checks these views because they become
    // null after unbind.
    target.codeBtn = null;
    target.loginButton = null;
    target.forgetText = null;
    target.registerButton = null;
    target.progressBar = null;
    target.codeText = null;
    target.circleLayout = null;
    target.editTextList = null;
  }
}
