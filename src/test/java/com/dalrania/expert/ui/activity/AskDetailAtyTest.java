/*
 * Drives the question-detail screen under Robolectric against the server that the Backend rule
 * provides. Each test opens the screen with the same extras a list row sends, then reads what the
 * adapter rendered. open logs in, builds the activity through setup and keeps its controller,
 * which the @After method then pauses, stops and destroys, so every test must call open. rows, row
 * and bottomText read the RecyclerView and the bottom bar; row scrolls first so the holder is
 * bound. The tests seed data in three ways: an image put into the file store, a new answer added
 * to the table and then a refresh event posted on the bus, and an unknown question id.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.ViewTexts;
import com.dalrania.expert.app.App;
import com.dalrania.expert.event.RefreshAskModuleEvent;
import com.dalrania.library.utils.BusProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Question detail as a list row opens it: the question head, one block per answering expert with the
 * follow-ups, the empty row, "我来回答"/"继续回答" into the chat, and an answer image enlarged and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDetailAtyTest {

    /**
     * The rule supplies the server that these tests read and write, and the login that open
     * performs.
     */
    @Rule
    public final Backend backend = new Backend();

    private ActivityController<AskDetailAty> controller;

    /** Opens the detail with the extras the waiting list sends for a row. */
    private AskDetailAty open(int questionId) {
        // The login happens before setup, so the account is already stored when the activity is
        // created and starts loading.
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDetailAty.class)
                .putExtra("questionID", questionId).putExtra("title", "网友的提问")
                .putExtra("refreshType", 1).putExtra("targetPosition", 0);
        // setup runs create, start, resume and the first layout, so the list view exists on
        // return. Its rows arrive asynchronously, which is why each test awaits a row count.
        controller = Robolectric.buildActivity(AskDetailAty.class, intent).setup();
        return controller.get();
    }

    /** Takes the screen off the event bus, which outlives a test. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    private static RecyclerView list(Activity detail) {
        return (RecyclerView) detail.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity detail) {
        // Returns -1 instead of throwing while the list view is absent, so an await polling for a
        // count keeps polling rather than failing.
        return list(detail) == null ? -1 : list(detail).getAdapter().getItemCount();
    }

    private static View row(Activity detail, int position) {
        // A RecyclerView binds holders only for positions on screen. Scrolling first and waiting
        // for a non-null holder lets this read positions below the fold, such as the second expert
        // block at position 2.
        list(detail).scrollToPosition(position);
        Backend.await(() -> list(detail).findViewHolderForAdapterPosition(position) != null);
        return list(detail).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String bottomText(Activity detail) {
        return ((TextView) detail.findViewById(R.id.bottomLayoutText)).getText().toString();
    }

    @Test
    public void questionHeadExpertBlocksChatAndEnlargedImage() throws Exception {
        // The image has to exist before the screen opens, because the answer rows fetch it when
        // they are bound.
        storedImage();
        // Question 1 gets an award score and an image, so the head row shows "20" and a visible
        // headIv.
        backend.server.find("questions", "questionID", 1).addProperty("awardScore", 20);
        backend.server.find("questions", "questionID", 1).addProperty("imageUrl", "qa/a/img/3/1.png");
        AskDetailAty detail = open(1);
        // The three rows are the question head at position 0 and one block for each of the two
        // answering experts.
        Backend.await(() -> rows(detail) == 3);

        List<String> head = ViewTexts.visible(row(detail, 0));
        assertTrue(head.contains("20"));
        assertEquals(View.VISIBLE, row(detail, 0).findViewById(R.id.headIv).getVisibility());
        assertTrue(head.contains("发动机"));
        assertTrue(head.contains("奥迪"));
        assertTrue(head.contains("2026-12-01 08:00:00"));
        // The expected content starts with five ideographic spaces (U+3000), so the head row
        // indents the question text.
        assertTrue(head.contains("\u3000\u3000\u3000\u3000\u3000冷车启动时发动机抖动厉害，热车后就好了，是什么原因？"));
        List<String> first = ViewTexts.visible(row(detail, 1));
        assertTrue(first.contains("李工"));
        assertTrue(first.contains("高级技师"));
        assertTrue(first.contains("多半是点火线圈或火花塞老化，冷车时点火能量不足。建议先检查火花塞。"));
        assertTrue(first.contains("追问：火花塞去年刚换过，还会是它吗？"));
        assertTrue(first.contains("追答：那就查点火线圈和节气门积碳。"));
        assertTrue(ViewTexts.visible(row(detail, 2)).contains("王工"));
        // The label reads 我来回答 here; the second test shows it turning into 继续回答 once an answer by
        // expert 1 is added.
        assertEquals("我来回答", bottomText(detail));

        detail.findViewById(R.id.bottomLayoutText).performClick();
        // getNextStartedActivity pops the recorded intent, so the next pop sees only the image
        // intent.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(AskChatDetailAty.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("questionID", -1));
        // The chat gets the question, the user and the expert ids, which are all 1 for this seeded
        // question and logged-in account.
        assertEquals(1, chat.getIntExtra("userID", -1));
        assertEquals(1, chat.getIntExtra("expertID", -1));

        row(detail, 2).findViewById(R.id.contentIv).performClick();
        Intent enlarge = shadowOf(detail).getNextStartedActivity();
        assertEquals(OneImageDetail.class.getName(), enlarge.getComponent().getClassName());
        // Only the path's form is checked: it must be a remote URL, not a local file.
        assertTrue(enlarge.getStringExtra("path").startsWith("http"));
        // Robolectric records started activities without launching them, so the enlarged screen is
        // built from the captured intent.
        OneImageDetail image = Robolectric.buildActivity(OneImageDetail.class, enlarge).setup().get();
        // settle lets the image load finish before back is pressed.
        Backend.settle();
        assertFalse(image.isFinishing());
        // Back does not finish the screen at once; it finishes only after its exit has run.
        image.onBackPressed();
        View screen = image.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888))); // a frame starts the way out
        Backend.await(image::isFinishing);
    }

    @Test
    public void unansweredQuestionShowsTheEmptyRowThenContinueOnceAnswered() {
        AskDetailAty detail = open(2);
        // The two rows are the head and the single empty-answer row.
        Backend.await(() -> rows(detail) == 2);
        assertTrue(ViewTexts.visible(row(detail, 1)).contains("暂无专家回答，快来抢答吧"));
        assertEquals("我来回答", bottomText(detail));

        JsonObject answer = new JsonObject();
        answer.addProperty("answerID", 100);
        answer.addProperty("questionID", 2);
        answer.addProperty("expertID", 1);
        answer.addProperty("contentType", 1);
        answer.addProperty("content", "先做一次变速箱自适应学习。");
        answer.addProperty("createTime", "2026-12-02 10:00:00");
        // The answer goes straight into the server table. The screen sees it only after the
        // RefreshAskModuleEvent on the shared bus makes it reload.
        backend.server.table("answers").add(answer);
        BusProvider.getInstance().post(new RefreshAskModuleEvent(true));
        // Waiting for the label change also waits for the reload to finish, so the row check that
        // follows reads fresh data.
        Backend.await(() -> "继续回答".equals(bottomText(detail)));
        // The new answer's expert now takes position 1, where the empty row used to be.
        assertTrue(ViewTexts.visible(row(detail, 1)).contains("张工"));
    }

    @Test
    public void unknownQuestionShowsTheServersMessage() {
        AskDetailAty detail = open(999);
        // Id 999 is not in the seed, so the server answers with an error message that the screen
        // shows.
        Backend.await(() -> ViewTexts.visible(detail.getWindow().getDecorView()).contains("问题不存在"));
        // The bottom bar is hidden, so no chat can be opened for a missing question.
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
    }

    /** Puts a small PNG into the backend's file store under the seed answer's image key. */
    private void storedImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG; PNG is lossless, so the quality argument has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PUT goes to the server's oss path under App.bucketName, using the same key that the
        // question's imageUrl points to.
        HttpURLConnection put = (HttpURLConnection) new URL(
                backend.server.url() + "oss/" + App.bucketName + "/qa/a/img/3/1.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // A non-200 answer fails the test here, before the screen is opened.
        assertEquals(200, put.getResponseCode());
    }
}
