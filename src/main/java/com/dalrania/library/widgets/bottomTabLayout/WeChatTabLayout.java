/*
 * Builds a bottom tab bar bound to a ViewPager. setViewPager inflates one tab per adapter page,
 * each with an icon and a title, and installs an inner page listener. While the pager scrolls,
 * that listener records the position and offset and invalidates the bar. onDraw then cross-fades
 * the icons and blends the text colors of the two neighbouring tabs. onPageSelected snaps every
 * tab to its final selected or normal look and forwards each event to an optional outside
 * listener. Tapping a tab switches the page, except for the second tab, which calls the message
 * listener when one is set.
 */
package com.dalrania.library.widgets.bottomTabLayout;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrania.library.R;

/**
 * Custom Main tab
 */
public class WeChatTabLayout extends LinearLayout {

    /**
     * Titles and icon pairs are indexed by page position, so the adapter must have no more than
     * these three pages. Each tabIcons row holds the normal resource and then the selected one.
     */
    private String[] titles = new String[]{"问答", "消息", "我的"};
    private int[][] tabIcons = new int[][]{
            new int[]{R.mipmap.tabbar_ask_nor, R.mipmap.tabbar_ask_sel},
            new int[]{R.mipmap.tabbar_msg_nor, R.mipmap.tabbar_msg_sel},
            new int[]{R.mipmap.tabbar_my_nor, R.mipmap.tabbar_my_sel}
    };

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * 记录选中的位置
     */
    private int selectedPosition;

    /**
     * 在position和position + 1之间滑动的百分比
     */
    private float positionOffset;
    /**
     * 当前滑动的tab的位置
     */
    private int scrollPosition;


    /**
     * 用于绘制未选中时tabItem的文本颜色
     */
    int normalTextColor;

    /**
     * 用于绘制选中时tabItem的文本颜色
     */
    int selectedTextColor;
    /**
     * 颜色计算器
     */
    private ArgbEvaluator argbEvaluator;

    private View[] tabViews;

    /**
     * When set, this listener is called instead of switching pages when the second tab is tapped.
     */
    private onMessageClick messageClickListener;

    public WeChatTabLayout(Context context) {
        this(context, null);
    }

    public WeChatTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context, attrs, defStyleAttr);
    }

    public void setOnMessageClick(onMessageClick messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public interface onMessageClick {
        void onClick();
    }

    private void initColors(Context context, AttributeSet attrs, int defStyleAttr) {
        argbEvaluator = new ArgbEvaluator();
        normalTextColor = (getResources().getColor(R.color.main_bottom_tab_textcolor_normal));
        selectedTextColor = (getResources().getColor(R.color.main_bottom_tab_textcolor_selected));
    }


    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so binding again does not duplicate them. A null pager, or
        // one with no adapter, leaves the bar empty.
        removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // This takes the pager's single listener slot. Callers should register through this
            // class's setOnPageChangeListener, and their listener receives the forwarded events.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabs();
        }
    }

    public ViewPager getPager() {
        return viewPager;
    }

    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        // Keeping the tabs in this array lets onPageSelected find each icon and text view by page
        // index.
        tabViews = new View[adapter.getCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            // The view is inflated with this layout as parent but not attached, so it gets
            // LinearLayout params, which makes the cast below valid. It is added by hand
            // afterwards.
            final View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mainbottom_tab,
                    this, false);
            tabViews[i] = tabView;
            TabIconView iconView = (TabIconView) tabView.findViewById(R.id.main_bottom_tab_icon);
            iconView.init(tabIcons[i][0], tabIcons[i][1]);

            TextView textView = (TextView) tabView.findViewById(R.id.main_bottom_tab_text);
            textView.setText(titles[i]);

            if (tabView == null) {
                throw new IllegalStateException("tabView is null.");
            }
            LinearLayout.LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
            // A width of 0 with weight 1 splits the bar's width equally among the tabs.
            lp.width = 0;
            lp.weight = 1;
            tabView.setOnClickListener(tabClickListener);
            addView(tabView);
            // transformPage(0) sets the selected alpha to 255, so the current page's tab starts
            // fully highlighted.
            if (i == viewPager.getCurrentItem()) {
                iconView.transformPage(0);
                tabView.setSelected(true);
                textView.setTextColor(selectedTextColor);
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the latest scroll state, so onPageSelected can tell whether a drag or settle is
         * still in progress.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updateScrollPosition(position, positionOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // transformPage(0) fully shows the selected icon and transformPage(1) fully shows the
            // normal icon.
            for (int index = 0; index < getChildCount(); index++) {
                TabIconView iconView = (TabIconView) tabViews[index].findViewById(R.id.main_bottom_tab_icon);
                iconView.transformPage(position == index ? 0 : 1);

                TextView textView = (TextView) tabViews[index].findViewById(R.id.main_bottom_tab_text);
                textView.setTextColor(position == index ? selectedTextColor : normalTextColor);
            }
            // When a selection arrives while idle, the offset is reset to 0 here so that onDraw
            // stops blending between tabs.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                updateScrollPosition(position, 0);
            }
            int tabCount = getChildCount();
            for (int i = 0; i < tabCount; i++) {
                // The selected flag lets state-list drawables and colors in each tab follow the
                // current page.
                getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }

    private void updateScrollPosition(int position, float positionOffset) {
        scrollPosition = position;
        this.positionOffset = positionOffset;
        // selectedPosition only moves when the offset is exactly 0, that is, when the pager rests
        // on a page.
        if (positionOffset == 0f && selectedPosition != scrollPosition) {
            selectedPosition = scrollPosition;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int tabNum = getChildCount();
        // Blending needs a positive offset and a next tab. With three tabs, scrollPosition 2 has
        // no neighbour and is skipped.
        if (tabNum > 0 && positionOffset > 0 && scrollPosition < tabNum - 1) {
            // Each tab root is cast to LinearLayout, with the icon expected at child 0 and the
            // text at child 1.
            View selectView = getChildAt(scrollPosition);
            View nextselectView = getChildAt(scrollPosition + 1);

            //Icon
            View iconView = ((LinearLayout) selectView).getChildAt(0);
            View nextIconView = ((LinearLayout) nextselectView).getChildAt(0);
            //Text
            View textView = ((LinearLayout) selectView).getChildAt(1);
            View nextTextView = ((LinearLayout) nextselectView).getChildAt(1);

            // At offset 0.3 the current tab gets alpha (int)(255*0.7) = 178, and the next tab gets
            // transformPage(0.7), which is (int)76.5 = 76.
            if (iconView instanceof TabIconView && nextIconView instanceof TabIconView) {
                ((TabIconView) iconView).transformPage(positionOffset);
                ((TabIconView) nextIconView).transformPage(1 - positionOffset);
            }

            // For ArgbEvaluator, fraction 0 returns the selected color and 1 returns the normal
            // color. At offset 0.3 the current tab's text is 30% of the way toward normal and the
            // next tab's is 70%.
            Integer selected = (Integer) argbEvaluator.evaluate(positionOffset, selectedTextColor, normalTextColor);
            Integer normal = (Integer) argbEvaluator.evaluate(1 - positionOffset, selectedTextColor, normalTextColor);

            if (textView instanceof TextView && nextTextView instanceof TextView) {
                ((TextView) textView).setTextColor(selected);
                ((TextView) nextTextView).setTextColor(normal);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < getChildCount(); i++) {
                // The clicked view is matched against the direct children to find its tab index.
                if (v == getChildAt(i)) {
                    if (i == 1 && messageClickListener != null) {
                        messageClickListener.onClick();
                    } else {
                        // The page changes without smooth scrolling, and onPageSelected then sets
                        // the final look of every tab.
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        }
    }
}
