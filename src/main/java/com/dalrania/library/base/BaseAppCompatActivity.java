/*
 * Template base for the app's screens. onCreate plays the chosen enter animation, registers with
 * the event bus and the network observer, sets the layout with its views bound, and then calls the
 * subclass hooks. onDestroy undoes the registrations, and finish plays the matching exit
 * animation. The rest are helpers subclasses call: toolbar set-up, status bar tinting, a
 * first-visit check, navigation to other screens, snackbars, and the loading, empty and error
 * states that VaryViewHelperController draws over getLoadingTargetView.
 */
package com.dalrania.library.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.library.R;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.loading.VaryViewHelperController;
import com.dalrania.library.netstatus.NetChangeObserver;
import com.dalrania.library.netstatus.NetStateReceiver;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.CommonUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.tsnackbar.TSnackbar;

/**
 * Activity base class. onCreate runs the template steps in this order: enter transition, bus
 * registration, network observer, status bar translucency, content view (with views bound),
 * getBundleExtras (only when the intent has extras), loading helper, initViewsAndEvents.
 */
public abstract class BaseAppCompatActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * How the screen enters and leaves: X_in animates it in on open, X_out animates it out on
     * finish.
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    /**
     * Page-seen flags used by checkPageFirstPresent. SplashActivity clears this file when the app
     * version changes.
     */
    private static final String FIRST_LUNCH_PREFS = "firstLunch.xml";

    /**
     * Set to this in onCreate and null before it.
     */
    protected Context mContext = null;

    /**
     * The simple class name, set in onCreate before super.onCreate.
     */
    protected String mTag = null;

    /**
     * While true, a touch outside the focused EditText hides the soft keyboard.
     */
    protected boolean isInterceptEvent = true;

    private VaryViewHelperController mVaryViewHelperController = null;

    /**
     * Forwards network changes to the abstract hooks. It is registered in onCreate and removed in
     * onDestroy, so the hooks fire only between the two.
     */
    private final NetChangeObserver mNetChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(NetUtils.NetType type) {
            onNetworkConnected(type);
        }

        @Override
        public void onNetDisConnect() {
            onNetworkDisConnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; the exit half is 0, so only the new screen animates in.
        if (toggleOverridePendingTransition()) {
            switch (getOverridePendingTransitionMode()) {
                case LEFT:
                    overridePendingTransition(R.anim.left_in, 0);
                    break;
                case RIGHT:
                    overridePendingTransition(R.anim.right_in, 0);
                    break;
                case TOP:
                    overridePendingTransition(R.anim.top_in, 0);
                    break;
                case BOTTOM:
                    overridePendingTransition(R.anim.bottom_in, 0);
                    break;
                case SCALE:
                    overridePendingTransition(R.anim.scale_in, 0);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.fade_in, 0);
                    break;
            }
        }
        mContext = this;
        mTag = getClass().getSimpleName();
        super.onCreate(savedInstanceState);

        // isBindEventBusHere must answer the same in onDestroy, or register and unregister go out
        // of step.
        if (isBindEventBusHere()) {
            BusProvider.getInstance().register(this);
        }
        // Registered on every screen; no subclass hook turns it off.
        NetStateReceiver.registerObserver(mNetChangeObserver);

        // Applies only when the subclass asks for it and the device runs KitKat or later.
        if (isApplyStatusBarTranslucency() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (getContentViewLayoutID() == 0) {
            // Layout resource id 0 is invalid, so a subclass that returns no layout fails here,
            // before any view work.
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Goes through the override below, so the ButterKnife views are bound at this point.
        setContentView(getContentViewLayoutID());

        // After the views are bound (subclasses may touch them here) and before
        // initViewsAndEvents, which reads what was extracted.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }

        // With null, no controller is made, and every toggle method later throws.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }

        // Runs last, so subclasses can rely on bound views, extracted extras and the loading
        // controller.
        initViewsAndEvents(savedInstanceState);
    }

    /**
     * Binds the ButterKnife views right after the layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds on every setContentView(int) call, including one a subclass makes later.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Comes after super.finish because the exit animation has to be set right after finishing;
        // the enter half is 0, so only this screen animates out.
        if (toggleOverridePendingTransition()) {
            switch (getOverridePendingTransitionMode()) {
                case LEFT:
                    overridePendingTransition(0, R.anim.left_out);
                    break;
                case RIGHT:
                    overridePendingTransition(0, R.anim.right_out);
                    break;
                case TOP:
                    overridePendingTransition(0, R.anim.top_out);
                    break;
                case BOTTOM:
                    overridePendingTransition(0, R.anim.bottom_out);
                    break;
                case SCALE:
                    overridePendingTransition(0, R.anim.scale_out);
                    break;
                case FADE:
                    overridePendingTransition(0, R.anim.fade_out);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Checks only ACTION_DOWN, so a drag that starts inside the field leaves the keyboard
        // alone.
        if (isInterceptEvent && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // Raw screen coordinates are compared with the field's global visible rect, so a tap
            // on the field itself keeps the keyboard open.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                SystemTool.hideKeyboardSafe(this);
            }
        }
        // The touch always goes on to the normal dispatch, so the tapped view still receives it
        // after the keyboard hides.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, then removes the observer and the bus registration, so no further
        // events reach this screen.
        ButterKnife.unbind(this);
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        if (isBindEventBusHere()) {
            BusProvider.getInstance().unregister(this);
        }
    }

    /**
     * Makes the toolbar the action bar with getToolbarTitle (when non-null) as title, a back
     * navigation that finishes the screen, and on the right a TextView with id R.id.tv built from
     * getToolBarRightObject (when non-null).
     */
    protected void setToolbarWithRightText(Toolbar toolbar) {
        String title = getToolbarTitle();
        if (title != null) {
            // A null title leaves the toolbar's current title in place.
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Back navigation goes through finish, so the exit animation plays.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        OnToolBarRightObject rightObject = getToolBarRightObject();
        if (rightObject != null) {
            TextView textView = new TextView(this);
            // The fixed id lets subclasses find the right text with findViewById, for example to
            // enable it.
            textView.setId(R.id.tv);
            textView.setText(rightObject.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Dimmed while disabled, as screens disable it until their input is complete.
            textView.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{0x80FFFFFF, Color.WHITE}));
            textView.setGravity(Gravity.CENTER);
            // 16dp in pixels, for example 48 px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            textView.setPadding(padding, 0, padding, 0);
            textView.setOnClickListener(rightObject.onClickListener);
            // END with CENTER_VERTICAL puts the text at the toolbar's far end across its full
            // height.
            toolbar.addView(textView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    /**
     * Paints the status bar area with the drawable (Lollipop and later): the bar itself is made
     * transparent and a view of its height carrying the drawable is laid behind it.
     */
    protected void setSystemBarTintDrawable(Drawable tintDrawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A status bar colour only takes effect when the window draws system bar backgrounds and
        // is not translucent, which is why both flags change before the colour is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int heightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Read from the platform's status_bar_height dimen; if the dimen is missing, the id is 0
        // and the tint view gets height 0.
        int height = heightId > 0 ? getResources().getDimensionPixelSize(heightId) : 0;
        View tintView = new View(this);
        // Each call adds another tint view to the decor, so calling again stacks a second one.
        tintView.setBackground(tintDrawable);
        ((ViewGroup) getWindow().getDecorView()).addView(tintView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    /**
     * True the first time this screen class asks after install (or after SplashActivity cleared
     * the flags on a version change), false afterwards.
     */
    protected boolean checkPageFirstPresent() {
        SharedPreferences preferences = getSharedPreferences(FIRST_LUNCH_PREFS, MODE_PRIVATE);
        // The full class name is the key, so each screen class has one flag shared by all its
        // instances.
        String key = getClass().getName();
        // A missing key reads as true. It is then written false, and apply updates the in-memory
        // preferences at once, so the next call in this process already returns false.
        if (preferences.getBoolean(key, true)) {
            preferences.edit().putBoolean(key, false).apply();
            return true;
        }
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With a null bundle the screen starts with no extras, so its getBundleExtras is not
        // called.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        // Finishes after starting, so this screen's exit animation plays as the next screen opens.
        finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // The bundle is merged into the intent's extras, which the started screen receives in
        // getBundleExtras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Snackbar on the content view: short under 10 characters, long otherwise. Empty messages are
     * not shown.
     */
    protected void showToast(String msg) {
        if (!CommonUtils.isEmpty(msg)) {
            // Anchored on the content view. "Saved" has 5 characters and shows short, while a
            // 12-character message shows long.
            Snackbar.make(findViewById(android.R.id.content), msg,
                    msg.length() < 10 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).show();
        }
    }

    protected void showToast(String msg, String action, View.OnClickListener listener) {
        if (!CommonUtils.isEmpty(msg)) {
            // Same length rule as showToast, with one action button that calls the listener.
            Snackbar.make(findViewById(android.R.id.content), msg,
                    msg.length() < 10 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).setAction(action, listener).show();
        }
    }

    /**
     * Like showToast, shown at the top of the screen.
     */
    protected void showToastTop(String text) {
        if (!CommonUtils.isEmpty(text)) {
            // The same 10-character split picks which of the two durations is passed to TSnackbar.
            TSnackbar.make(findViewById(android.R.id.content), text, text.length() < 10 ? -1 : 0).show();
        }
    }

    /**
     * Throws if getLoadingTargetView gave null. The same applies to every toggle method below.
     */
    protected void toggleShowLoading(boolean isShow) {
        // Each toggle method shows its state when isShow is true, and otherwise restores the
        // target view whatever state was showing.
        checkVaryViewHelper();
        if (isShow) {
            mVaryViewHelperController.showLoading();
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(boolean isShow, String msg, View.OnClickListener onClickListener) {
        checkVaryViewHelper();
        if (isShow) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(boolean isShow, String msg, @DrawableRes int imgRes, View.OnClickListener onClickListener) {
        checkVaryViewHelper();
        if (isShow) {
            mVaryViewHelperController.showEmpty(msg, imgRes, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowError(boolean isShow, String msg, View.OnClickListener onClickListener) {
        checkVaryViewHelper();
        if (isShow) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleNetworkError(boolean isShow, View.OnClickListener onClickListener) {
        checkVaryViewHelper();
        if (isShow) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    private void checkVaryViewHelper() {
        if (mVaryViewHelperController == null) {
            // Reached only when onCreate got null from getLoadingTargetView.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    /**
     * Receives the intent's extras; called only when there are some.
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * Must not be 0, or onCreate throws.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * The view the loading, empty and error states replace; null if the screen has none.
     */
    protected abstract View getLoadingTargetView();

    /**
     * Called last in onCreate; savedInstanceState is null on a first creation.
     */
    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    /**
     * Called through mNetChangeObserver, only between onCreate and onDestroy.
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    /**
     * When true, the status bar is made translucent in onCreate, on KitKat and later only.
     */
    protected abstract boolean isApplyStatusBarTranslucency();

    /**
     * When true, this activity is registered on the BusProvider bus in onCreate and unregistered
     * in onDestroy.
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * Read in both onCreate and finish. When it returns true, the transition mode must not be
     * null, because switching on a null enum throws NullPointerException.
     */
    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    /**
     * Null keeps the toolbar's own title.
     */
    protected abstract String getToolbarTitle();

    /**
     * Null adds no right-hand text to the toolbar.
     */
    protected abstract OnToolBarRightObject getToolBarRightObject();
}
