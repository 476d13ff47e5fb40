/*
 * Base fragment that adds lazy visibility callbacks, optional event-bus registration, a loading,
 * empty and error overlay, and Snackbar, toolbar and navigation helpers on top of the support
 * Fragment. Subclasses supply the layout, the overlay target and the hooks. onViewCreated binds
 * views with ButterKnife, builds the overlay controller and records screen metrics before calling
 * initViewsAndEvents, so subclass setup can rely on all three. Visibility is fed by two paths, the
 * lifecycle and setUserVisibleHint, with one-shot flags so the first visible event is handled
 * once. Later visibility changes go to onUserVisible and onUserInvisible.
 */
package com.dalrania.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrania.library.R;
import com.dalrania.library.loading.VaryViewHelperController;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.CommonUtils;
import com.dalrania.library.widgets.tsnackbar.TSnackbar;

import java.lang.reflect.Field;

public abstract class BaseLazyFragment extends android.support.v4.app.Fragment {

    /**
     * Set in onCreate to the runtime subclass's simple name, so it is null before then.
     */
    protected String mTag = null;

    //屏宽
    protected int mScreenWidth = 0;
    //屏高
    protected int mScreenHeight = 0;
    //屏比
    protected float mScreenDensity = 0.0f;

    /**
     * Set to the activity in onAttach; used as the context when styling the toolbar title.
     */
    public Context mContext = null;

    /**
     * Becomes true on the first dispatchFirstUserVisible call; the second call is what triggers
     * onFirstUserVisible.
     */
    private boolean firstUserVisibleDispatched;

    /**
     * The first resume is skipped because the first visible event goes through the dispatch path
     * instead.
     */
    private boolean firstResume = true;

    /**
     * This flag and the next make only the first true hint and the first false hint go to the
     * dispatch methods; later hints call onUserVisible or onUserInvisible directly.
     */
    private boolean firstVisibleHint = true;

    private boolean firstInvisibleHint = true;

    /**
     * Stays null when getLoadingTargetView returns null, and then every toggle method throws.
     */
    private VaryViewHelperController varyViewHelper = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getClass().getSimpleName();
        // isBindEventBusHere must give the same answer here and in onDestroy, or register and
        // unregister will not pair up.
        if (isBindEventBusHere()) {
            BusProvider.getInstance().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 falls back to the default Fragment view creation;
        // getContentViewLayoutID is called twice, so it must return the same value both times.
        return getContentViewLayoutID() != 0 ? inflater.inflate(getContentViewLayoutID(), null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before initViewsAndEvents makes the injected views usable there; onDestroyView
        // undoes it.
        ButterKnife.bind(this, view);
        if (getLoadingTargetView() != null)
            varyViewHelper = new VaryViewHelperController(getLoadingTargetView());

        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() is dereferenced, so this needs the fragment attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;

        // Called last, once views, the overlay controller and screen metrics are all set.
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            BusProvider.getInstance().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the Fragment's child fragment manager by reflection (support library 23 names
            // the field mChildFragmentManager).
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing or inaccessible field makes onDetach throw an unchecked exception rather
            // than continue.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls into dispatchFirstUserVisible; the other comes from the first true
        // visibility hint.
        dispatchFirstUserVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes count as becoming visible again only while the visibility hint is true.
        if (firstResume) {
            firstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while the hint is true is reported as the fragment going out of view.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisibleHint) {
                firstVisibleHint = false;
                dispatchFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisibleHint) {
                firstInvisibleHint = false;
                // dispatchFirstUserInvisible has an empty body, so the first false hint produces
                // no callback; only later false hints reach onUserInvisible.
                dispatchFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * The first call only sets the flag, and onFirstUserVisible runs on whichever of
     * onActivityCreated and the first true hint comes second. For example, if a true hint arrives
     * before onActivityCreated, onActivityCreated makes the call. If only one of the two happens,
     * onFirstUserVisible is not called. Synchronized so the flag check and set act as one step.
     */
    private synchronized void dispatchFirstUserVisible() {
        if (firstUserVisibleDispatched) {
            onFirstUserVisible();
            return;
        }
        firstUserVisibleDispatched = true;
    }

    private void dispatchFirstUserInvisible() {
    }

    /**
     * Returns the host activity's manager rather than this fragment's child manager; needs an
     * attached activity.
     */
    protected final FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected final void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras instead of failing.
     */
    protected final void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected final void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected final void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected final void showToast(String msg) {
        // Empty text and a detached fragment are both ignored without error.
        if (!CommonUtils.isEmpty(msg) && getActivity() != null)
            showToast(getActivity().getWindow().findViewById(android.R.id.content), msg);
    }

    protected final void showToastTop(String text) {
        if (!CommonUtils.isEmpty(text) && getActivity() != null) {
            View rootView = getActivity().getWindow().findViewById(android.R.id.content);
            // Text under 10 characters passes -1 as the length argument, and longer text passes 0;
            // a 5-character message gets -1.
            TSnackbar snackbar = TSnackbar.make(rootView, text, text.length() < 10 ? -1 : 0);
            snackbar.show();
        }
    }

    protected final void showToast(String msg, String action, View.OnClickListener listener) {
        if (!CommonUtils.isEmpty(msg) && getActivity() != null)
            showToast(getActivity().findViewById(android.R.id.content), msg, action, listener);
    }

    protected final void showToast(View parentView, String msg) {
        // The explicit null check keeps a null message away from Snackbar.make.
        if (msg == null || CommonUtils.isEmpty(msg)) {
            return;
        }
        // Text under 10 characters is LENGTH_SHORT, so a 9-character message is short and a
        // 10-character one is LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(parentView, msg, msg.length() < 10 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    protected final void showToast(View parentView, String msg, String action, View.OnClickListener listener) {
        if (msg == null || CommonUtils.isEmpty(msg)) {
            return;
        }
        Snackbar snackbar = Snackbar.make(parentView, msg, msg.length() < 10 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).setAction(action, listener);
        snackbar.show();
    }


    /**
     * A null toolbar does nothing. The title is set only when non-empty, so a null or empty title
     * keeps whatever the toolbar already shows.
     */
    protected final void setToolBarWithMenu(Toolbar toolbar, @Nullable String title, @MenuRes int res, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(mContext, R.style.MenuTextStyle);
            toolbar.inflateMenu(res);
            toolbar.setOnMenuItemClickListener(listener);
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            }
        }

    }

    /**
     * All toggle methods share one rule: with no overlay controller they throw
     * IllegalArgumentException, and passing false calls restore whichever state was shown.
     */
    protected final void toggleShowLoading(boolean isShow) {
        if (varyViewHelper == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if (isShow) {
            varyViewHelper.showLoading();
        } else {
            varyViewHelper.restore();
        }
    }


    protected final void toggleShowEmpty(boolean isShow, String emptyText, View.OnClickListener onClickListener) {
        if (varyViewHelper == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if (isShow) {
            varyViewHelper.showEmpty(emptyText, onClickListener);
        } else {
            varyViewHelper.restore();
        }

    }

    protected final void toggleShowEmpty(boolean isShow, String emptyText, @DrawableRes int imgRes, View.OnClickListener onClickListener) {
        if (varyViewHelper == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if (isShow) {
            varyViewHelper.showEmpty(emptyText, imgRes, onClickListener);
        } else {
            varyViewHelper.restore();
        }

    }

    protected final void toggleShowError(boolean isShow, String msg, View.OnClickListener onClickListener) {
        if (varyViewHelper == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if (isShow) {
            varyViewHelper.showError(msg, onClickListener);
        } else {
            varyViewHelper.restore();
        }
    }

    protected final void toggleNetworkError(boolean isShow, View.OnClickListener onClickListener) {
        if (varyViewHelper == null)
            throw new IllegalArgumentException("You must return a right target view for loading");
        if (isShow) {
            varyViewHelper.showNetworkError(onClickListener);
        } else {
            varyViewHelper.restore();
        }
    }

    /**
     * Return null to disable the overlay; read in onViewCreated.
     */
    protected abstract View getLoadingTargetView();

    /**
     * Returning 0 uses the default view creation instead of inflating a layout.
     */
    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /**
     * Read in both onCreate and onDestroy to decide bus registration.
     */
    protected abstract boolean isBindEventBusHere();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
