/*
 * Shared activity base that hands the app component to subclasses before the parent's creation and
 * optionally tints the status bar. For the main screen only, it also registers update callbacks,
 * starts an update check and sets up feedback. Page statistics are reported on resume and pause,
 * and the optional toolbar is configured after each layout is set. The BaseView error and loading
 * calls go to the parent's toggle methods, and the signed-in account is read from Hawk storage
 * under the C.Account key.
 */
package com.dalrania.expert.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.app.AppComponent;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.application.UmengApplication;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * description:  Activity基类。
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {
    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    protected abstract boolean isApplyKitKatStatusBarPrimaryColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that subclass injection is already done when the parent's
        // creation logic runs.
        setupActivityComponent(getBaseApplication().getAppComponent());
        super.onCreate(savedInstanceState);

        // 注意这里：加载状态栏颜色非透明的本地资源图片
        if (isApplyKitKatStatusBarPrimaryColor()) {
            setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }


        // Update and feedback setup happens only when mTag equals MainActivity's simple name, and
        // the cast to MainActivity in onUpdate() relies on this check.
        if (MainActivity.class.getSimpleName().equals(mTag)) {
            getBaseApplication().setUmengCallBack(mContext, new UmengApplication.IUmengCallBack() {
                @Override
                public void onUpdate(Context context, String newVersion, String updateInfo,
                                     UpdateResponse updateResponse) {
                    getBaseApplication().showUpdateDialog(newVersion, updateInfo, updateResponse);
                }

                @Override
                public void onExistFile(Context context, String newVersion, String updateInfo,
                                        File apkFile) {
                    getBaseApplication().showExistDialog(newVersion, updateInfo, apkFile);
                }

                @Override
                public void onLocalIgnore() {

                }

                @Override
                public void onNoUpdate() {
                    ToastUtils.show("已是最新版本");
                }

                @Override
                public void onUpdate() {
                    // Keeps the cast and the badge update away from an activity that is already
                    // finishing.
                    if (!isFinishing()) {
                        ((MainActivity) BaseActivity.this).showUpdateCircleView();
                    }
                }
            });

            //友盟 更新
            UmengUpdateAgent.update(this);

            //友盟反馈
            FeedbackAgent agent = new FeedbackAgent(this);
            // Turns off audio feedback and feedback push, sets the welcome text from resources,
            // then syncs with the feedback service.
            agent.closeAudioFeedback();
            agent.closeFeedbackPush();
            agent.setWelcomeInfo(getResources().getString(R.string.feedback_welcome_info));
            agent.sync();

        }
    }

    /**
     * Empty hook that subclasses override to take their dependencies from the app component; it is
     * called before super.onCreate.
     */
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts without R.id.toolbar leave mToolbar null, and the toolbar setup is then skipped.
        if (mToolbar != null) {
            setToolbarWithRightText(mToolbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period of the activity is
        // counted as one session.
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
        // showError and showException are handled identically and show the message in the same
        // error view.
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
        // Only hides the loading view; an error view shown earlier is not cleared here.
        toggleShowLoading(false);
    }

    protected AccountBean getAccount() {
        // Hawk returns null when nothing is stored under C.Account, so callers must handle a
        // missing account.
        return Hawk.get(C.Account);
    }
}
