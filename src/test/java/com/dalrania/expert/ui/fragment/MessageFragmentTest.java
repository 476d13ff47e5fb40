/*
 * Robolectric tests that log in before each case, start MainActivity, swipe to the message tab and
 * open its sub-tabs by their radio buttons. Helpers find fragments by class and read badges on the
 * main bar and the sub-tabs. They also tap the toolbar's delete-all and take started intents one
 * at a time from the shadow activity. The tests wait or settle at each step, so unread-count
 * answers land in the order the checks expect.
 */
package com.dalrania.expert.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.AskDetailAty;
import com.dalrania.expert.ui.activity.LikeMeActivity;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.SystemMessageDetailAty;
import com.dalrania.expert.ui.fragment.message.FollowMeFragment;
import com.dalrania.expert.ui.fragment.message.PushFragment;
import com.dalrania.expert.ui.fragment.message.SystemNotificationFragment;
import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrania.expert.Screen.badge;
import static com.dalrania.expert.Screen.confirm;
import static com.dalrania.expert.Screen.row;
import static com.dalrania.expert.Screen.rowTexts;
import static com.dalrania.expert.Screen.rows;
import static com.dalrania.expert.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab from the main screen: unread badges, and the push, follow-up and system
 * notification sub-tabs with their opens and deletes, against the backend stand-in's seed for expert 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    private MainActivity main;
    /**
     * The message tab's fragment view, set by openMessageTab; the sub-tab buttons, badges b1 to b3
     * and the toolbar menu are all read from it.
     */
    private View tab;

    @Before
    public void logIn() {
        backend.login();
    }

    /** Starts the main screen and swipes to the message tab. */
    private void openMessageTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        tab = fragment(main.getSupportFragmentManager().getFragments(), MessageFragment.class).getView();
    }

    /**
     * The sub-tab's page, after tapping its tab, once its list has loaded and the unread counts that the
     * load asks for have arrived: else they may land after the counts of the test's next delete or push.
     */
    private View subTab(int tabId, Class<? extends Fragment> page) {
        tab.findViewById(tabId).performClick();
        View view = fragment(fragment(main.getSupportFragmentManager().getFragments(), MessageFragment.class)
                .getChildFragmentManager().getFragments(), page).getView();
        // A page is ready when it has rows or shows a text containing the prefix that the
        // empty-state texts share.
        Backend.await(() -> rows(view) > 0 || texts(view).contains("暂无"));
        Backend.settle();
        return view;
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) if (type.isInstance(fragment)) return fragment;
        throw new AssertionError(type + " not shown");
    }

    /** The badge of a sub-tab (b1..b3) or, with R.id.message, of the main bar's message tab. */
    private String badgeOf(int id) {
        // R.id.message sits in the main screen's bar outside the tab's view, so it is looked up on
        // main.
        return badge(id == R.id.message ? main.findViewById(id) : tab.findViewById(id));
    }

    private Menu menu() {
        return ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps the toolbar's delete-all; false while it is disabled. */
    private boolean deleteAll() {
        // performIdentifierAction returns false for a disabled item without running its action.
        return menu().performIdentifierAction(R.id.set, 0);
    }

    /**
     * Each call consumes the next recorded start, so the order of clicks and calls must match.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The backend's push of a new online question (15) to expert 1, unread. */
    private void addUnreadPush() {
        JsonObject push = new JsonObject();
        push.addProperty("msgID", 6);
        push.addProperty("expertID", 1);
        push.addProperty("questionID", 15);
        push.addProperty("createTime", "2026-12-15 08:00:00");
        // An isRead of 1 marks the push unread; adding it raises b1 from 3 to 4 and the main bar's
        // badge from 7 to 8.
        push.addProperty("isRead", 1);
        backend.server.table("pushes").add(push);
    }

    @Test
    public void unreadCountsShowOnTheSubTabsAndTheMainBarAndRefreshWhenTheTabShows() {
        openMessageTab();
        // 7 is the sum of the sub-tab counts 3, 2 and 2.
        Backend.await(() -> "7".equals(badgeOf(R.id.message)));
        assertEquals("3", badgeOf(R.id.b1));
        assertEquals("2", badgeOf(R.id.b2));
        assertEquals("2", badgeOf(R.id.b3));
        Backend.settle(); // each sub-tab's list load asks for the counts again; their answers come first

        addUnreadPush();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        Backend.await(() -> "4".equals(badgeOf(R.id.b1)));
        assertEquals("8", badgeOf(R.id.message));
    }

    @Test
    public void onlyUnreadSystemMessagesShowAsDots() {
        // With pushes, likes and answers removed, only unread system messages remain; they show as
        // a dot on b3 and on the main bar, while b1 shows 0.
        for (String table : new String[]{"pushes", "applauds", "answers"}) backend.server.db.remove(table);
        openMessageTab();
        Backend.await(() -> "•".equals(badgeOf(R.id.message)));
        assertEquals("•", badgeOf(R.id.b3));
        assertEquals("0", badgeOf(R.id.b1));
    }

    @Test
    public void pushesOpenTheQuestionAndTheChatAndDeleteOne() {
        openMessageTab();
        View page = subTab(R.id.rb1, PushFragment.class);
        assertEquals(5, rows(page));
        // Row 2 is unread and shows a dot, which opening it clears.
        View unread = row(page, 2);
        assertEquals("•", badge(unread.findViewById(R.id.badge)));

        unread.performClick();
        Intent detail = started();
        assertEquals(AskDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("questionID", 0));
        assertEquals("陈女士的提问", detail.getStringExtra("title"));
        assertEquals(null, badge(row(page, 2).findViewById(R.id.badge)));

        row(page, 0).findViewById(R.id.rightNowAnswer).performClick();
        Intent chat = started();
        assertEquals(AskChatDetailAty.class.getName(), chat.getComponent().getClassName());
        assertEquals(14, chat.getIntExtra("questionID", 0));
        assertEquals(2, chat.getIntExtra("userID", 0));

        row(page, 2).performLongClick();
        confirm("删除此条消息？");
        // Deleting the unread row 2 lowers b1 from 3 to 2 and leaves four rows, both on screen and
        // on the server.
        Backend.await(() -> rows(page) == 4 && "2".equals(badgeOf(R.id.b1)));
        assertFalse(rowTexts(page).contains("雨天大灯里面起雾"));
        assertEquals(4, backend.server.rows("pushes").size());
    }

    @Test
    public void anOnlineQuestionPushReloadsTheOnlinePushList() {
        openMessageTab();
        View page = subTab(R.id.rb1, PushFragment.class);
        addUnreadPush();
        // A push broadcast of type 7 carrying question 15 makes the push page reload, picking up
        // the row added just before.
        main.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(main.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "{\"type\":7,\"userID\":3,\"questionID\":15}"));
        Backend.await(() -> rows(page) == 6 && "4".equals(badgeOf(R.id.b1)));
    }

    @Test
    public void followUpsOpenTheChatAndDeleteOneAndAll() {
        openMessageTab();
        View page = subTab(R.id.rb2, FollowMeFragment.class);
        assertEquals(4, rows(page)); // the My tab's seed adds a read follow-up on question 22
        assertTrue(texts(row(page, 0)).contains("追问： | 前轮刚换过刹车片，还是抖，怎么办？"));

        row(page, 0).performClick();
        Intent chat = started();
        assertEquals(AskChatDetailAty.class.getName(), chat.getComponent().getClassName());
        assertEquals(9, chat.getIntExtra("questionID", 0));
        assertEquals(1, chat.getIntExtra("expertID", 0));
        assertEquals(-1, chat.getIntExtra("refreshType", 0));

        row(page, 0).performLongClick();
        confirm("删除此条消息？");
        // Row 0 was one of the two unread follow-ups, so b2 drops to 1.
        Backend.await(() -> rows(page) == 3 && "1".equals(badgeOf(R.id.b2)));

        assertTrue(deleteAll());
        confirm("当前页的消息将被全部清空");
        Backend.await(() -> texts(page).contains("暂无追问我的消息") && "0".equals(badgeOf(R.id.b2)));
    }

    @Test
    public void systemNotificationsOpenTheDetailAndTheLikesAndDelete() {
        openMessageTab();
        View page = subTab(R.id.rb3, SystemNotificationFragment.class);
        assertEquals(4, rows(page));
        // Removing " | 2" drops the count text that also shows as this row's badge.
        assertEquals(" | 李先生赞了你的回答 | 查看赞过我的人", texts(row(page, 0)).replace(" | 2", ""));
        assertEquals("2", badge(row(page, 0).findViewById(R.id.badge)));

        // Row 1 is a system message and opens its detail; row 0 is the likes row and opens
        // LikeMeActivity; each open clears that row's badge.
        row(page, 1).performClick();
        Intent detail = started();
        assertEquals(SystemMessageDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("messageID", 0));
        assertEquals(null, badge(row(page, 1).findViewById(R.id.badge)));
        row(page, 0).performClick();
        assertEquals(LikeMeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(null, badge(row(page, 0).findViewById(R.id.badge)));

        row(page, 2).performLongClick();
        confirm("删除此条消息？");
        Backend.await(() -> rows(page) == 3);
        assertFalse(rowTexts(page).contains("获得10积分"));
        Backend.settle(); // the counts this delete asks for arrive before the next delete's
        // Long-pressing the likes row asks to clear all likes, which empties the server's applauds
        // table while the system messages stay.
        row(page, 0).performLongClick();
        confirm("当前点赞消息将被全部清空");
        Backend.await(() -> rows(page) == 2);
        assertFalse(rowTexts(page).contains("查看赞过我的人"));
        assertTrue(rowTexts(page).contains("升级维护"));
        assertTrue(backend.server.rows("applauds").isEmpty());
        // Without likes, b3 counts only unread system messages, so it shows the dot.
        Backend.await(() -> "•".equals(badgeOf(R.id.b3)));

        // Delete-all on the system sub-tab empties the server's messages table, and the page shows
        // its empty-state text.
        assertTrue(deleteAll());
        confirm("当前页的消息将被全部清空");
        Backend.await(() -> texts(page).contains("暂无系统消息"));
        assertTrue(backend.server.rows("messages").isEmpty());
    }

    @Test
    public void deleteAllActsOnTheSubTabShownAndIsOffWhileItsListIsEmpty() {
        openMessageTab();
        View pushes = subTab(R.id.rb1, PushFragment.class);
        assertTrue(menu().findItem(R.id.set).isEnabled());
        assertTrue(deleteAll());
        confirm("当前页的消息将被全部清空");
        // Clearing pushes zeroes b1 and disables delete-all for that sub-tab, while the
        // follow-ups' b2 stays 2.
        Backend.await(() -> texts(pushes).contains("暂无在线推送消息") && "0".equals(badgeOf(R.id.b1)));
        assertFalse(menu().findItem(R.id.set).isEnabled());
        assertFalse(deleteAll());
        assertTrue(backend.server.rows("pushes").isEmpty());
        assertEquals("2", badgeOf(R.id.b2));

        // The enabled state of delete-all follows the sub-tab shown: on for the follow-ups, which
        // have rows, and off again after tapping back to the empty push sub-tab.
        subTab(R.id.rb2, FollowMeFragment.class);
        assertTrue(menu().findItem(R.id.set).isEnabled());
        tab.findViewById(R.id.rb1).performClick();
        assertFalse(menu().findItem(R.id.set).isEnabled());
    }
}
