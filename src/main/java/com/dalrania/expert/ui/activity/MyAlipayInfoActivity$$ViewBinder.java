/*
 * Wires the views of MyAlipayInfoActivity after its parent binder has run. Each required view is
 * looked up by id in the source and cast to the field's type. The three inputs are also gathered
 * into one list, and the phone tip string is read from the context's resources. unbind clears only
 * the view references and leaves phoneTip as it is.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class MyAlipayInfoActivity$$ViewBinder<T extends MyAlipayInfoActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds the shared base views first, so they exist before this class's own
        // fields are filled.
        super.bind(finder, target, source);

        target.alipayDetailView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_alipay_detail, "field 'tv_alipay_detail'"), R.id.tv_alipay_detail, "field 'tv_alipay_detail'");

        target.nameInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");

        target.identityCardInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");

        target.payAccountInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_account, "field 'et_alipay_account'"), R.id.et_alipay_account, "field 'et_alipay_account'");

        // The same three ids bound one by one above are looked up again, so inputViews holds the
        // same view objects as nameInput, identityCardInput and payAccountInput, in that order.
        target.inputViews = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.et_name, "field 'inpts'"),
                (View) finder.findRequiredView(source, R.id.et_code, "field 'inpts'"),
                (View) finder.findRequiredView(source, R.id.et_alipay_account, "field 'inpts'")
        );

        target.phoneTip = finder.getContext(source).getResources().getString(R.string.tip_phone);

    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Runs after the parent's unbind; every view field bound above is nulled here, including
        // the list that holds the same three inputs.
        target.alipayDetailView = null;

        target.nameInput = null;
        target.identityCardInput = null;
        target.payAccountInput = null;

        target.inputViews = null;

    }
}
