/*
 * Shows PAGES in a ViewPager, one inflated page per row, tinted with the PAGE_COLORS entry at the
 * same index. The enter button appears on the last page only. Where that button leads depends on
 * goMainAty, read from the launch extras. IntroAdapter creates page views on demand and removes
 * them when the pager drops them.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;

/**
 * The intro pages. SplashActivity opens them on first run with goMainAty=true, so entering goes
 * on to the main screen (account stored) or to login; MyAboutUsActivity replays them, and entering
 * just closes them.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Title and text of each page, in order; the last page carries the enter button.
     */
    private static final String[][] PAGES = {
            {"回答车主提问", "用你的专业知识，帮车主解决用车难题"},
            {"文字、图片、语音", "多种方式作答，沟通更高效"},
            {"答题赚收益", "回答被采纳即可获得收益，随时提现到支付宝"}};
    /**
     * Background colors indexed by page; there must be at least as many entries as PAGES has rows,
     * since instantiateItem reads PAGE_COLORS[position] for every position below PAGES.length.
     */
    private static final int[] PAGE_COLORS = {0xFF2D9CF0, 0xFF3CC48D, 0xFFFF8A00};

    boolean goMainAty;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the key is absent, so a launch without the extra
        // behaves as a replay and just finishes.
        goMainAty = extras.getBoolean("goMainAty");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ((ViewPager) findViewById(R.id.welcome_pager)).setAdapter(new IntroAdapter());
    }

    void onEnterClick(View view) {
        if (goMainAty) {
            // getAccount() is checked at click time, not at start, so the choice reflects the
            // account stored when the user taps enter.
            readyGoThenKill(getAccount() != null ? MainActivity.class : LoginActivity.class);
        } else {
            finish();
        }
    }

    private class IntroAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its
            // object by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the page is added to the container below and removed
            // again in destroyItem.
            View page = View.inflate(mContext, R.layout.activity_welcome_page, null);
            page.setBackgroundColor(PAGE_COLORS[position]);
            ((TextView) page.findViewById(R.id.welcome_title)).setText(PAGES[position][0]);
            ((TextView) page.findViewById(R.id.welcome_text)).setText(PAGES[position][1]);
            // Only position 2, the last of the three rows, shows the enter button; the other pages
            // keep the layout's own visibility for it.
            if (position == PAGES.length - 1) {
                View enter = page.findViewById(R.id.welcome_enter);
                enter.setVisibility(View.VISIBLE);
                enter.setOnClickListener(WelcomeClickListener.create(WelcomeActivity.this));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatStatusBarPrimaryColor() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }
}
