/*
 * Base for activities built on the swipe-back parent, with the same toolbar, page-statistics,
 * account and BaseView handling as the plain activity base. Unlike that base, it sets up no
 * dependency component and no update or feedback callbacks. It tints the status bar only when
 * isApplyKitKatTranslucency() returns true.
 */
package com.dalrania.expert.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseSwipeBackCompatActivity;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

/**
 * description:  支持侧滑的Activity基类。
 */
public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity implements BaseView {
    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    protected abstract boolean isApplyKitKatTranslucency();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tint is applied only after super.onCreate, unlike the plain activity base, which
        // prepares its component before the parent runs.
        super.onCreate(savedInstanceState);

        // 注意这里：加载状态栏颜色非透明的本地资源图片
        if (isApplyKitKatTranslucency()) {
            setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // When the layout has no R.id.toolbar, mToolbar stays null and the toolbar setup is
        // skipped.
        if (mToolbar != null) {
            setToolbarWithRightText(mToolbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each visible period is counted as one
        // session.
        MobclickAgent.onResume(this);   // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected App getBaseApplication() {
        return (App) getApplication();
    }

    //错误处理
    @Override
    public void showError(String err) {
        toggleShowError(true, err, null);
    }

    @Override
    public void showException(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showLoading() {
        toggleShowLoading(true);
    }

    @Override
    public void restoreView() {
        toggleShowLoading(false);
    }

    protected AccountBean getAccount() {
        // Returns null when no account has been stored under C.Account.
        return Hawk.get(C.Account);
    }

}
