/*
 * Binds the password-reset verification screen's views into MySettingPsdMsgActivity fields after
 * the base binder has bound its own, and clears them again on unbind. bind looks each view up by
 * resource id, casts it to the field's type, and routes clicks on the code button to the target's
 * onClick. unbind nulls the same fields.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class MySettingPsdMsgActivity$$ViewBinder<T extends MySettingPsdMsgActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds first, so fields declared on BaseSwipeBackActivity are set before
        // this subclass's fields.
        super.bind(finder, target, source);
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // string names the field in that error.
        target.etCode = finder.castView(finder.findRequiredView(source,
                R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        View view;
        view = finder.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = finder.castView(view, R.id.code_btn, "field 'codeBtn'");
        // The debouncing listener drops repeat taps in quick succession, so one tap produces one
        // code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.tvExpertName = finder.castView(
                finder.findRequiredView(source, R.id.tv_expert_name, "field 'tv_expert_name'"),
                R.id.tv_expert_name, "field 'tv_expert_name'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Each field set in bind is nulled here, so adding a binding above needs a matching line.
        target.etCode = null;
        target.codeBtn = null;
        target.circleProgress = null;
        target.codeTxt = null;
        target.circleLayout = null;
        target.tvExpertName = null;
    }
}
