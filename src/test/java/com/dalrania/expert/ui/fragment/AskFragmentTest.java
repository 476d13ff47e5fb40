/*
 * Starts MainActivity under Robolectric against the Backend rule's server and reaches the Ask
 * tab's three child pages by class name through the fragment managers. rows() returns -1 while a
 * page shows a loading, empty or error view instead of its list, so waiting on a row count also
 * waits out those states. Tests change server data or routes, drive the lists by touch, scroll and
 * clicks, and check row counts, header totals, visible texts, dialogs, started intents and the
 * account saved in Hawk. start() records every controller so that destroy() can tear down each
 * screen a test started, including the three started by the loop over certification statuses.
 */
package com.dalrania.expert.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrania.backend.BackendServer;
import com.dalrania.expert.Backend;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.R;
import com.dalrania.expert.ViewTexts;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.AskDetailAty;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.MyAuthenticationCertificateActivity;
import com.dalrania.expert.ui.activity.ShakeActivity;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Ask tab of the main screen: the waiting, high-reward and speciality lists, their paging and
 * states, the FAB, the certification gate on rows and FAB, and the profile numbers loaded on first show.
 */
@RunWith(RobolectricTestRunner.class)
public class AskFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * One test starts MainActivity three times in a loop, so every controller is kept for
     * teardown, not just the last one.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private MainActivity main;

    private MainActivity start() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        // main always points at the latest screen, and the page and list helpers read from it.
        main = started.get(started.size() - 1).get();
        return main;
    }

    /** Takes the screens off the event bus, which outlives a test. */
    @After
    public void destroy() {
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
    }

    private static AccountBean account() {
        // The account Hawk holds under C.Account is what login and the profile loads write; tests
        // read it to wait for those loads.
        return Hawk.get(C.Account);
    }

    private AskFragment ask() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AskFragment) return (AskFragment) fragment;
        }
        throw new AssertionError("no Ask tab");
    }

    /** The view of list page 0, 1 or 2 of the Ask tab. */
    private View page(int index) {
        // The order of the names fixes the page indexes: 0 is waiting, 1 is high reward and 2 is
        // speciality.
        String[] names = {"WaitAskFragment", "HighScoreFragment", "MyExpertFragment"};
        for (Fragment fragment : ask().getChildFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(names[index])) return fragment.getView();
        }
        throw new AssertionError("no page " + index);
    }

    /** The list of a page; null while a loading, empty or error view stands in its place. */
    private RecyclerView list(int index) {
        return (RecyclerView) page(index).findViewById(R.id.recyclerView);
    }

    private int rows(int index) {
        // -1 tells "no list yet" apart from a list with an empty adapter, which would give 0.
        return list(index) == null ? -1 : list(index).getAdapter().getItemCount();
    }

    private String header(int index) {
        // The total sits in the holder at position 0, so this works only while the top of the list
        // is laid out.
        return ((TextView) list(index).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.totalCount)).getText().toString();
    }

    @Test
    public void waitingListRefreshesOnPullAndLoadsMorePagesUntilTheLast() {
        backend.login();
        start();
        Backend.await(() -> rows(0) == 20);
        // The first page shows 20 rows, while the header carries the full count of 24 waiting
        // questions.
        assertEquals("24", header(0));

        JsonObject asked = new JsonObject();
        asked.addProperty("questionID", 25);
        asked.addProperty("userID", 1);
        asked.addProperty("questionContent", "轮胎鼓包了还能跑高速吗？");
        asked.addProperty("createTime", "2026-12-15 08:00:00");
        // The question goes straight into the server table, so only a refresh can make the header
        // show 25.
        backend.server.table("questions").add(asked);
        View pull = page(0).findViewById(R.id.recyclerViewRefreshLayout);
        // Events share one down time taken from uptimeMillis, so the move and up events read as
        // part of the same gesture.
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 700, 0));
        Backend.await(() -> "25".equals(header(0)));

        list(0).scrollBy(0, 100000);
        // The second page brings the last 5 questions, for a total of 25.
        Backend.await(() -> rows(0) == 25);
        list(0).scrollBy(0, 100000);
        // A further scroll past the end must not request more once the last page has come back
        // short, so the count stays 25.
        Backend.settle();
        assertEquals(25, rows(0));
    }

    @Test
    public void highRewardAndSpecialityLists() {
        backend.login();
        start();
        ask().getView().findViewById(R.id.rb2).performClick();
        Backend.await(() -> rows(1) == 16);
        // The high-reward list holds 16 rows, while its header shows the smaller figure of 2.
        assertTrue(ViewTexts.visible(list(1)).contains("急需专家帮助，采纳后对应职称的"));
        assertEquals("2", header(1));

        ask().getView().findViewById(R.id.rb3).performClick();
        Backend.await(() -> rows(2) == 10);
    }

    @Test
    public void emptyListShowsItsStateAndRetries() {
        // The seed's array is kept so that it can be put back for the retry; JsonObject.add
        // replaces the member in both calls.
        JsonArray questions = backend.server.db.getAsJsonArray("questions");
        backend.server.db.add("questions", new JsonArray());
        backend.login();
        start();
        Backend.await(() -> ViewTexts.visible(page(0)).contains(BaseInteractor.EMPTY_ARRAY[0]));

        backend.server.db.add("questions", questions);
        ((View) page(0).findViewById(R.id.message_info).getParent()).performClick();
        Backend.await(() -> rows(0) == 20);
    }

    @Test
    public void failedOrMalformedAnswerShowsTheErrorStateAndNoBackendTheNetworkState() {
        // A successful answer whose data is a bare string, not a list, cannot be read as a page,
        // so the generic error text shows.
        backend.server.route("question/getWaitReplyList", request -> BackendServer.ok(new JsonPrimitive("?")));
        backend.login();
        start();
        Backend.await(() -> ViewTexts.visible(page(0)).contains("程序小哥开小差了"));

        // A failure with status 500 shows the server's own message instead of the generic text.
        backend.server.route("question/getWaitReplyList", request -> BackendServer.fail(500, "服务器繁忙"));
        ((View) page(0).findViewById(R.id.message_info).getParent()).performClick();
        Backend.await(() -> ViewTexts.visible(page(0)).contains("服务器繁忙"));

        // The connection closes without an answer.
        backend.server.route("question/getWaitReplyList", request -> { throw new IllegalStateException(); });
        ((View) page(0).findViewById(R.id.message_info).getParent()).performClick();
        Backend.await(() -> ViewTexts.visible(page(0)).contains("程序小哥开小差了"));

        // With the server stopped, no connection can be made, and the page shows the app's
        // no-network string.
        backend.server.stop();
        ((View) page(0).findViewById(R.id.message_info).getParent()).performClick();
        Backend.await(() -> ViewTexts.visible(page(0)).contains(main.getString(R.string.common_no_network_msg)));
    }

    @Test
    public void fabHidesWhileTheListIsDragged() {
        backend.login();
        start();
        Backend.await(() -> rows(0) == 20);
        View fab = ask().getView().findViewById(R.id.fab);
        RecyclerView list = list(0);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // Dragging the list up by 300 pixels hides the FAB, and one second of idling lets its fade
        // run to alpha 0.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, fab.getAlpha(), 0.01f);
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        // stopScroll ends any fling from the release, so the list stops moving and the FAB can
        // fade back to alpha 1.
        list.stopScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, fab.getAlpha(), 0.01f);
    }

    @Test
    public void certifiedExpertOpensDetailChatAndShake() {
        backend.login();
        start();
        Backend.await(() -> rows(0) == 20);

        View row = list(0).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.contentLayout).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AskDetailAty.class.getName(), detail.getComponent().getClassName());
        // The list is newest first, so row 0 opens question 14.
        assertEquals(14, detail.getIntExtra("questionID", -1)); // the newest question

        row.findViewById(R.id.rightNowAnswer).performClick();
        assertEquals(AskChatDetailAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ask().getView().findViewById(R.id.fab).performClick();
        assertEquals(ShakeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uncertifiedStatusesShowTheirDialogsOnRowsAndFab() {
        // texts is indexed by status minus one. Index 1 is empty because status 2 is not among the
        // statuses tested.
        String[] texts = {"认证资料正在审核中，请耐心等待", "", "认证资料审核失败  , 请重新上传", "认证通过才能答题哦，去完善认证资料"};
        for (final int status : new int[]{1, 3, 4}) {
            backend.server.expert(1).addProperty("examineStatus", status);
            backend.login();
            start();
            // Each status needs a fresh login and screen, and the wait also checks that Hawk's
            // account already carries the new status.
            Backend.await(() -> rows(0) == 20 && account().examineStatusInt == status);

            View row = list(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout);
            // The row and the FAB must both lead to the same dialog and the same next screen.
            for (View tapped : new View[]{row, ask().getView().findViewById(R.id.fab)}) {
                tapped.performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(ViewTexts.isOver(dialog, main));
                assertTrue(ViewTexts.visible(dialog.getWindow().getDecorView()).contains(texts[status - 1]));
                dialog.findViewById(com.dalrania.library.R.id.material_dialog_positive).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                // For status 1, the review message, confirming only closes the dialog. Statuses 3
                // and 4 open the certificate screen for expert 1.
                if (status == 1) {
                    assertNull(next);
                } else {
                    assertEquals(MyAuthenticationCertificateActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals(1, next.getIntExtra("expertID", -1));
                }
            }
        }
    }

    @Test
    public void profileNumbersLoadWhenTheTabFirstShows() {
        JsonObject expert = backend.server.expert(1);
        expert.addProperty("score", 15);
        JsonArray signDates = new JsonArray();
        // A sign date of today is what makes isSign true.
        signDates.add(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        expert.add("signDates", signDates);
        // The added answer is adopted and belongs to expert 1 for question 2, so question 2 leaves
        // the waiting list.
        JsonObject answer = new JsonObject();
        answer.addProperty("answerID", 100);
        answer.addProperty("questionID", 2);
        answer.addProperty("expertID", 1);
        answer.addProperty("contentType", 1);
        answer.addProperty("content", "先做一次变速箱自适应学习。");
        answer.addProperty("createTime", "2026-12-02 10:00:00");
        answer.addProperty("adopted", true);
        backend.server.table("answers").add(answer);
        backend.login();
        start();

        // expertName being set marks the end of the profile load, and waiting for 20 rows as well
        // lets the header check below run.
        Backend.await(() -> account().detailInfo.expertName != null && rows(0) == 20);
        assertEquals("23", header(0)); // the answered question left the waiting list
        AccountBean.PersonDetailInfo info = account().detailInfo;
        assertEquals("15", info.score);
        assertTrue(info.isSign);
        // with the seed's six answered questions of expert 1, one of them adopted
        assertEquals(7, info.answerCount);
        assertEquals(2, info.adoptCount);
        // Two adopted out of seven answers is 28.57 percent, which shows as 29%.
        assertEquals("29%", info.fercent);
    }

    @Test
    public void profileNumbersShowOnlyWhenAllThreeAnswer() {
        // Only the score request fails. The tab loads the other profile numbers as well, and
        // detailInfo stays empty while any of them fails.
        backend.server.route("expertAccount/queryScore", request -> BackendServer.fail(500, "积分查询失败"));
        backend.login();
        start();
        Backend.await(() -> rows(0) == 20);
        // settle lets the remaining requests finish, so the null below is not just a load that has
        // not finished yet.
        Backend.settle();
        assertNull(account().detailInfo.expertName);
    }
}
