/*
 * Fragment counterpart of the activity base. It binds an optional toolbar, reports page start and
 * end statistics under mTag on resume and pause, and maps the BaseView calls onto the lazy
 * fragment's loading, error and network-error toggles. It also gives subclasses a handler, the
 * stored account and the application object.
 */
package com.dalrania.expert.ui.base;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseLazyFragment;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

/**
 * description:  Fragment 基类。
 */
public abstract class BaseFragment extends BaseLazyFragment implements BaseView {
    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the UI thread.
     */
    protected Handler mHandler = new Handler(); // UI 线程消息队列

    // 友盟统计页面布局
    @Override
    public void onResume() {
        super.onResume();
        // Start and end are paired by the same mTag, so each resumed period is recorded as one
        // page view.
        MobclickAgent.onPageStart(mTag);
    }

    // 友盟统计页面布局
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mTag);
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
        return Hawk.get(C.Account);
    }

    protected App getBaseApplication() {
        // Needs an attached fragment, because getActivity() returns null once the fragment is
        // detached.
        return (App) getActivity().getApplication();
    }


}
