/*
 * Drives MyAnsweredActivity and AcceptMineActivity under Robolectric against the Backend rule's
 * server. Each test logs in and builds the screen. It then waits on the RecyclerView adapter's
 * count before it checks rows, the total count text and the Intent that a row click starts. The
 * paging test adds answers to the server's answers table before the screen opens, so the first
 * load already sees them. The failure test points the stored account at an expert that does not
 * exist, then inserts that expert before tapping the failure text to retry.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Screen;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的回答 and 被采纳: the expert's answered and accepted questions, 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class MyAnsweredActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Returns -1 while no adapter is set, so an await that compares against a real count such as 6
     * or 10 keeps waiting instead of throwing before the first load attaches an adapter.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsMyAnswersWithStateAndReward() {
        backend.login();
        MyAnsweredActivity screen = Robolectric.buildActivity(MyAnsweredActivity.class).setup().get();
        // the seed's questions 22-24 and, from the message area's seed, 9, 5 and 3; newest answer first
        Backend.await(() -> rows(screen.recyclerView) == 6 && screen.recyclerView.getChildCount() > 0);
        // The await above also requires getChildCount() > 0, because an adapter count alone does
        // not mean rows are laid out. Screen.row looks up rows by position under this decor view.
        View root = screen.getWindow().getDecorView();

        assertEquals("6", screen.totalCountView.getText().toString());
        // Row 0 is a pending question with no reward, so its money icon is gone. Row 2 carries a
        // reward of 50 and shows the icon.
        View pending = Screen.row(root, 0);
        assertTrue(Ui.shows(pending, "雨天大灯里面起雾") && Ui.shows(pending, "待解决"));
        assertEquals(View.GONE, pending.findViewById(R.id.moneyIcon).getVisibility());
        View violated = Screen.row(root, 2);
        assertTrue(Ui.shows(violated, "已违规") && Ui.shows(violated, "50"));
        assertEquals(View.VISIBLE, violated.findViewById(R.id.moneyIcon).getVisibility());
        View solved = Screen.row(root, 3);
        assertTrue(Ui.shows(solved, "已解决"));
        assertEquals("1", ((android.widget.TextView) solved.findViewById(R.id.answerCount)).getText().toString());

        // The started Intent is recorded by Robolectric rather than launched, so its target class
        // and its questionID and title extras can be read back.
        solved.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(22, detail.getIntExtra("questionID", -1));
        assertEquals("王女士的提问", detail.getStringExtra("title"));
    }

    @Test
    public void pagesTenAtATimeWithRefreshAndLoadMore() {
        // Adds ten answers by expert 1 on questions 1 to 10, each with a fresh answerID from
        // nextId. The list counts questions, not answers: the 6 seeded questions plus 10 new ones,
        // less the overlaps 3, 5 and 9, give the 13 asserted below.
        for (int question = 1; question <= 10; question++) {
            backend.server.table("answers").add(new JsonParser().parse("{answerID: " + backend.server.nextId("answers", "answerID") + ", questionID: "
                    + question + ", expertID: 1, fromOwner: false, contentType: 1, content: '看看', createTime: '2026-11-0"
                    + (question % 9) + " 08:00:00', adopted: false, violation: false}"));
        }
        backend.login();
        MyAnsweredActivity screen = Robolectric.buildActivity(MyAnsweredActivity.class).setup().get();
        // The first page stops at 10 rows although totalCountView already reports 13.
        Backend.await(() -> rows(screen.recyclerView) == 10);
        assertEquals("13", screen.totalCountView.getText().toString());

        // onLoadingMore returns true while a page remains. The second page brings the 3 left over,
        // and once all 13 are loaded it returns false.
        assertTrue(screen.onLoadingMore(screen.refreshLayout));
        Backend.await(() -> rows(screen.recyclerView) == 13);
        assertFalse(screen.onLoadingMore(screen.refreshLayout));

        // A refresh reloads from the first page, so the list drops back to 10 rows.
        screen.onRefreshing(screen.refreshLayout);
        Backend.await(() -> rows(screen.recyclerView) == 10);
    }

    @Test
    public void showsTheFailureThenTheEmptyStateOnRetry() {
        // Expert 9 has no row on the server, so the first load fails with the no-such-expert text.
        // The changed account is written back with Hawk.put so that the screen reads it.
        AccountBean account = backend.login();
        account.expertID = 9;
        Hawk.put(C.Account, account);
        MyAnsweredActivity screen = Robolectric.buildActivity(MyAnsweredActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        Backend.await(() -> Ui.shows(root, "专家不存在"));

        // Copies expert 1 by reparsing its JSON text, so setting expertID to 9 leaves expert 1's
        // own object untouched. The new expert has no answers, so the retry shows the empty-state
        // text.
        JsonObject expert = new JsonParser().parse(backend.server.expert(1).toString()).getAsJsonObject();
        expert.addProperty("expertID", 9);
        backend.server.table("experts").add(expert);
        // Tapping the failure text is what triggers the retry.
        Ui.click(root, "专家不存在");
        Backend.await(() -> Ui.shows(root, "还木有回答过问题"));
    }

    @Test
    public void listsAcceptedAnswers() {
        backend.login();
        AcceptMineActivity screen = Robolectric.buildActivity(AcceptMineActivity.class).setup().get();
        // Exactly one accepted answer is expected, and getChildCount() == 1 ensures that row is
        // laid out before getChildAt(0) reads it.
        Backend.await(() -> rows(screen.recyclerView) == 1 && screen.recyclerView.getChildCount() == 1);

        View row = screen.recyclerView.getChildAt(0);
        assertTrue(Ui.shows(row, "油耗突然比平时高了两个油"));
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.accept_mine_item_state)).getText().toString());
        assertEquals("2026-12-08 10:30:00", ((android.widget.TextView) row.findViewById(R.id.accept_mine_item_time)).getText().toString());
        row.performClick();
        assertEquals(22, shadowOf(screen).getNextStartedActivity().getIntExtra("questionID", -1));
    }
}
