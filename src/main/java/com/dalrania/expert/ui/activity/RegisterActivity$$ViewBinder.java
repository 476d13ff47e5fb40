/*
 * Binds RegisterActivity's views after the base binder has bound its own. Four clickable views
 * share one debounced handler, target.onClick, which tells them apart by id. The three inputs are
 * gathered into one list in a fixed order: phone, code, then invite code. unbind clears every
 * field that bind set.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder,final T target,Object source){
        // Superclass fields are bound before the subclass's own fields.
        super.bind(finder,target,source);
        // view is reused for each clickable lookup because the listener is attached to the raw
        // view after the cast.
        View view;
        // A missing id fails here, and the string names both the field and the click method in the
        // error.
        view = finder.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = finder.castView(view, R.id.code_btn, "field 'codeBtn'");
        // Debouncing drops rapid repeat taps, so one tap sends one code request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        target.circleProgress = finder.castView(
                finder.findRequiredView(source, R.id.circleProgress, "field 'progressBar'"),
                R.id.circleProgress, "field 'progressBar'");
        target.codeTxt = finder.castView(
                finder.findRequiredView(source, R.id.code_txt, "field 'codeTxt'"),
                R.id.code_txt, "field 'codeTxt'");
        target.circleLayout = finder.castView(
                finder.findRequiredView(source, R.id.circleLayout, "field 'circleLayout'"),
                R.id.circleLayout, "field 'circleLayout'");
        // Same handler as the code button; onClick picks the action by view id.
        view = finder.findRequiredView(source, R.id.qqGroup, "field 'qqGroup' and method 'onClick'");
        target.qqGroup = finder.castView(view, R.id.qqGroup, "field 'qqGroup'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onClick'");
        target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The order matters: RegisterActivity reads index 0 as phone, 1 as code and 2 as invite
        // code, so reordering these lines would swap validation and the submitted values. The
        // casts are needed because findRequiredView returns a plain View.
        target.editTextList = ButterKnife.Finder.listOf(
                (MaterialEditText) finder.findRequiredView(source, R.id.phone_input, "field 'editTextList'"),
                (MaterialEditText) finder.findRequiredView(source, R.id.code_input, "field 'editTextList'"),
                (MaterialEditText) finder.findRequiredView(source, R.id.invite_code_input, "field 'editTextList'")
        );

    }
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Each field set in bind, including the list, is nulled here.
        target.codeBtn = null;
        target.circleProgress = null;
        target.codeTxt = null;
        target.circleLayout = null;
        target.qqGroup = null;
        target.nextBtn = null;
        target.protocol = null;
        target.editTextList = null;
    }
}
