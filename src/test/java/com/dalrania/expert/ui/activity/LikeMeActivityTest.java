/*
 * Drives LikeMeActivity under Robolectric against the server held by the Backend rule, logging in
 * before every test. Each test first calls open(), which builds the screen and waits until rows or
 * the empty text appear. It then acts on the screen by clicks, long clicks with a confirm, a pull
 * on the refresh layout or scrolls of the list. It checks both what the screen shows and what is
 * left in the server's "applauds" table. addLikes writes extra rows straight into that table so
 * that paging can be exercised beyond the seed's three likes.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrania.expert.Screen.badge;
import static com.dalrania.expert.Screen.confirm;
import static com.dalrania.expert.Screen.list;
import static com.dalrania.expert.Screen.row;
import static com.dalrania.expert.Screen.rowTexts;
import static com.dalrania.expert.Screen.rows;
import static com.dalrania.expert.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "赞我的": the owners' likes of the expert's answers, against the backend stand-in's seed for expert 1. */
@RunWith(RobolectricTestRunner.class)
public class LikeMeActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own Backend rule.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * activity and screen are only set by open(), so every test must call open() before using the
     * row helpers on screen.
     */
    private LikeMeActivity activity;
    private View screen;

    @Before
    public void logIn() {
        backend.login();
    }

    private void open() {
        activity = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        // The wait ends on either condition, so open() also works for tests that start with an
        // emptied table and get the empty text instead of rows.
        Backend.await(() -> rows(screen) > 0 || texts(screen).contains("暂无"));
    }

    /** Adds likes of answer 901 by owner 3, one a minute back from 2026-12-01 08:59. */
    private void addLikes(int count) {
        for (int i = 0; i < count; i++) {
            JsonObject like = new JsonObject();
            // Taking msgID from the server's own counter keeps added likes from clashing with the
            // seed's ids, such as msgID 2, which a test deletes.
            like.addProperty("msgID", backend.server.nextId("applauds", "msgID"));
            like.addProperty("expertID", 1);
            like.addProperty("userID", 3);
            like.addProperty("questionID", 3);
            like.addProperty("answerID", 901);
            like.addProperty("applaudTitle", "赞了你的回答");
            // The minute counts down by the table's current size, so each added like is one minute
            // older than the last. With the seed's 3 rows, addLikes(22) writes minutes 56 down to
            // 35, and a later addLikes(5) writes 34 down to 30.
            like.addProperty("createTime", String.format("2026-12-01 08:%02d:00", 59 - backend.server.rows("applauds").size()));
            like.addProperty("isRead", 1);
            backend.server.table("applauds").add(like);
        }
    }

    @Test
    public void likesOpenTheQuestionAndDeleteOne() {
        open();
        // Expert 1's seed holds three likes, and row 0 is the newest of them.
        assertEquals(3, rows(screen));
        View newest = row(screen, 0);
        assertTrue(texts(newest).startsWith(" | 李先生 | 赞了我的回答 | 2026-12-09 20:00:00 | 多半是刹车盘变形了，可以光盘或者更换刹车盘。"));
        // The dot badge marks the like as unread; it is gone after the click below.
        assertEquals("•", badge(newest.findViewById(R.id.badge)));

        newest.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskDetailAty.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the like's question id and a title built from the owner's name,
        // not the like's own title.
        assertEquals(9, detail.getIntExtra("questionID", 0));
        assertEquals("李先生的提问", detail.getStringExtra("title"));
        assertNull(badge(row(screen, 0).findViewById(R.id.badge)));

        // Row 1 is the like with msgID 2, which is why the server lookup below must come back null
        // once the delete is confirmed.
        row(screen, 1).performLongClick();
        confirm("删除此条消息？");
        Backend.await(() -> rows(screen) == 2);
        assertFalse(rowTexts(screen).contains("空调滤芯"));
        assertNull(backend.server.find("applauds", "msgID", 2));
    }

    @Test
    public void pullToRefreshShowsNewLikesAndLoadMoreStopsAtTheLastPage() {
        open();
        // 22 added likes plus the seed's 3 make 25, one full page of 20 plus 5.
        addLikes(22);
        View refresh = screen.findViewById(R.id.recyclerViewRefreshLayout);
        // The touch drags 600 pixels down over the refresh layout in two moves and then lifts,
        // which is enough to fire its refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 125, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 700, 0));
        // The refresh reloads the first page only, so the list holds 20 of the 25 likes.
        Backend.await(() -> rows(screen) == 20);

        // Scrolling far past the bottom triggers load more, which brings the remaining 5 for a
        // total of 25.
        list(screen).scrollBy(0, 100000);
        Backend.await(() -> rows(screen) == 25);
        // These 5 are added after a short last page came back, so the checks that follow show that
        // paging has ended: scrolling up and back down must leave the count at 25.
        addLikes(5);
        list(screen).scrollBy(0, -500);
        list(screen).scrollBy(0, 100000);
        Backend.await(() -> true);
        assertEquals(25, rows(screen));
    }

    @Test
    public void deletingTheLastLikeShowsTheEmptyText() {
        // Index 2 is removed before index 1 so that the earlier removal does not shift the other
        // row. This leaves only the first seed like.
        backend.server.table("applauds").remove(2);
        backend.server.table("applauds").remove(1);
        open();
        row(screen, 0).performLongClick();
        confirm("删除此条消息？");
        Backend.await(() -> texts(screen).contains("暂无赞我消息"));
        assertEquals(0, backend.server.rows("applauds").size());
    }

    @Test
    public void deletingAllLikesEmptiesTheList() {
        open();
        // The presenter's delete-all is called directly, with no button press, so only its effect
        // on the list and the server table is tested.
        activity.presenter.requestDeleteAllItem(1);
        Backend.await(() -> texts(screen).contains("暂无赞我消息"));
        assertEquals(0, backend.server.rows("applauds").size());
    }
}
