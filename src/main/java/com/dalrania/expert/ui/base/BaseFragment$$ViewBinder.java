/*
 * Binds the optional toolbar view into a fragment's mToolbar field and nulls it on unbind. A
 * layout without R.id.toolbar leaves the field null.
 */
package com.dalrania.expert.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
