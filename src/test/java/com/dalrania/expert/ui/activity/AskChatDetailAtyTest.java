/*
 * Tests the chat screen where an expert answers a question: opening it as the question list does,
 * loading the thread from the server's answers table, and sending text, image and voice replies
 * that end up in that table. Helpers seed rows (answer), read what was added since the seed
 * (stored), lay out the RecyclerView so rows get holders (rows, row), answer the image picker
 * (pick) and simulate holding the record button (hold). The test object is itself an Otto
 * subscriber: it is registered in setUp, collects RefreshItemExpertCountEvent posts, and is
 * unregistered in tearDown.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.ViewTexts;
import com.dalrania.expert.app.App;
import com.dalrania.expert.event.RefreshItemExpertCountEvent;
import com.dalrania.expert.ui.widget.voice.RecorderService;
import com.dalrania.expert.ui.widget.voice.SoundManager;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering a car owner in AskChatDetailAty (opened as a list row's "立即回答" opens it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AskChatDetailAtyTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Filled by onCount only while this test is registered on the bus.
     */
    private final List<RefreshItemExpertCountEvent> countEvents = new ArrayList<>();
    /**
     * The number of answers rows before the test, so stored() sees only rows added during the
     * test.
     */
    private int seeded;

    @Subscribe
    public void onCount(RefreshItemExpertCountEvent event) {
        countEvents.add(event);
    }

    @Before
    public void setUp() {
        backend.login();
        seeded = backend.server.table("answers").size();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the external storage directory free-space stats for any StatFs query the screen
        // makes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Registering the test object lets onCount receive events; tearDown must unregister it, or
        // a later test's bus would still call into this instance.
        BusProvider.getInstance().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(this);
    }

    /** Opens the chat as the list row's "立即回答" does (AskChatDetailAty.startAty), for the question's owner. */
    private AskChatDetailAty open(int questionId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // startAty only records the activity it would start, so the intent is read back from the
        // shadow and used to build the chat. The second argument cycles from 1 to 4 with the
        // question ID: question 2 gives 2, 7 gives 3, and 13 gives 1.
        AskChatDetailAty.startAty(list, (questionId - 1) % 4 + 1, 1, questionId, "网友的提问", 1, 3);
        Intent intent = shadowOf(list).getNextStartedActivity();
        AskChatDetailAty chat = Robolectric.buildActivity(AskChatDetailAty.class, intent).setup().get();
        // The loading view leaves the hierarchy once the first load finishes, so waiting for it to
        // disappear waits for the thread.
        Backend.await(() -> chat.findViewById(R.id.img_loading) == null);
        return chat;
    }

    private JsonObject answer(int questionId, boolean fromOwner, int contentType, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("answerID", backend.server.nextId("answers", "answerID"));
        row.addProperty("questionID", questionId);
        row.addProperty("expertID", 1);
        row.addProperty("fromOwner", fromOwner);
        row.addProperty("contentType", contentType);
        // Only the field that matches contentType is set; the calls below use content for 1, image
        // for 2 and speechUrl for 3.
        row.addProperty(key, value);
        row.addProperty("answerSource", 1);
        row.addProperty("createTime", "2026-12-01 09:00:00");
        backend.server.table("answers").add(row);
        return row;
    }

    /** The answers rows added after the seed's. */
    private List<JsonObject> stored() {
        List<JsonObject> rows = backend.server.rows("answers");
        // A view of the returned list starting at the seeded count; it is empty when nothing was
        // added.
        return rows.subList(seeded, rows.size());
    }

    /** Collects the texts of the bars (TSnackbar) the activity shows at the top from now on. */
    static List<String> topBars(Activity activity) {
        List<String> shown = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.addAll(ViewTexts.visible(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** The chat list, laid out tall enough to hold every row. */
    private static RecyclerView rows(Activity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerView);
        // RecyclerView binds no holders until it is measured and laid out. Making it 6000 pixels
        // tall keeps every row attached, so findViewHolderForAdapterPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static View row(Activity chat, int position) {
        // The list is laid out first. A position past the adapter's count gives a null holder, and
        // the call then throws.
        return rows(chat).findViewHolderForAdapterPosition(position).itemView;
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A small PNG written to app storage for the picker to return.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void pick(Activity activity, File file) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // When permission has to be requested first, that request is the first intent started for
        // a result and has no component, so the next intent is taken instead.
        if (picker.getComponent() == null) picker = shadowOf(activity).getNextStartedActivityForResult().intent; // the permission request
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // Delivers the path under select_result, as if the user had chosen the file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    // ---- the thread ----

    @Test
    public void threadShowsBothSidesFollowUpLabelAndRefreshes() {
        // Seeds two expert answers (a text and an image), then two owner messages (a text and a
        // 4-second voice); the question itself becomes the first row.
        answer(1, false, 1, "content", "可能是火花塞老化");
        answer(1, false, 2, "image", "qa/a/img/1/plug.png");
        answer(1, true, 1, "content", "火花塞多久换一次？");
        answer(1, true, 3, "speechUrl", "qa/1/owner_4.amr").addProperty("speechLength", "4");
        AskChatDetailAty chat = open(1);

        // The toolbar title comes from the server's data for the question, not from the caption
        // passed to startAty.
        assertEquals("李先生的提问", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> shown = ViewTexts.visible(rows(chat));
        assertTrue(shown.contains("冷车启动时发动机抖动厉害，热车后就好了，是什么原因？"));
        assertTrue(shown.contains("可能是火花塞老化"));
        assertTrue(shown.contains("4″"));
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) types[i] = chat.adapter.getItemViewType(i);
        // Types in order: the question 2, the expert's text 1, the expert's image 4, the owner's
        // follow-up text 2, and the owner's voice 6.
        assertEquals("[2, 1, 4, 2, 6]", Arrays.toString(types));
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.labelView).getVisibility());
        // The label shows on the owner's later message but not on the original question at
        // position 0.
        assertEquals(View.VISIBLE, row(chat, 3).findViewById(R.id.labelView).getVisibility());
        // The stored image key is relative, and the adapter prefixes the server URL.
        assertTrue(chat.adapter.getAskConsaversations().get(2).imageUrl.startsWith(backend.server.url()));

        answer(1, true, 1, "content", "还有别的原因吗？");
        // Passing null starts the pull-to-refresh reload directly, and the new owner row brings
        // the count to six.
        chat.onRefreshing(null);
        Backend.await(() -> chat.adapter.getItemCount() == 6);
        assertTrue(ViewTexts.visible(rows(chat)).contains("还有别的原因吗？"));
    }

    @Test
    public void anotherQuestionOfTheSameOwnerDoesNotShowTheLastThread() {
        answer(1, false, 1, "content", "可能是火花塞老化");
        open(1);
        // With the server stopped the second load fails, so any row shown could only be left over
        // from the first chat.
        backend.server.stop();
        AskChatDetailAty chat = open(5);
        assertFalse(ViewTexts.visible(chat.findViewById(android.R.id.content)).contains("可能是火花塞老化"));
        assertEquals(0, chat.adapter.getItemCount());
    }

    @Test
    public void unknownQuestionShowsTheServerMessage() {
        AskChatDetailAty chat = open(99);
        // For an unknown question, the server's error message is shown in the content area.
        assertTrue(ViewTexts.visible(chat.findViewById(android.R.id.content)).contains("该问题不存在或已被删除"));
    }

    // ---- text answer ----

    @Test
    public void textAnswerIsPostedAndTheThreadReloads() {
        AskChatDetailAty chat = open(2);
        assertEquals(1, chat.adapter.getItemCount());
        chat.replyText.setText("换挡顿挫可以先做一次变速箱油更换");
        // The reply row is added at once, before the post returns.
        chat.replyBtn.performClick();
        assertEquals(2, chat.adapter.getItemCount());

        // The locally added row carries a placeholder time string, and the wait ends when the
        // reload replaces it with the server's time.
        Backend.await(() -> chat.adapter.getItemCount() == 2 && !"刚刚".equals(chat.adapter.getAskConsaversations().get(1).time));
        assertEquals(1, stored().size());
        assertEquals("换挡顿挫可以先做一次变速箱油更换", stored().get(0).get("content").getAsString());
        assertEquals("", chat.replyText.getText().toString());
        // Each sent reply posts exactly one count event.
        assertEquals(1, countEvents.size());
        assertEquals(3, countEvents.get(0).targetPosition);
    }

    @Test
    public void emptyTextShakesTheButtonAndSendsNothing() {
        AskChatDetailAty chat = open(2);
        chat.replyBtn.performClick();
        // The animation set on the button is the shake; nothing is added on screen or on the
        // server.
        assertNotNull(chat.replyBtn.getAnimation());
        assertEquals(1, chat.adapter.getItemCount());
        assertTrue(stored().isEmpty());
    }

    // ---- image answer ----

    @Test
    public void imageAnswerIsUploadedPostedAndOpens() throws Exception {
        AskChatDetailAty chat = open(7);
        // Opens the picker, after a permission request if one is made, and pick answers it.
        chat.findViewById(R.id.imgClick).performClick();
        pick(chat, picture("noise.png"));
        rows(chat);
        // The new row is laid out and bound, and type 4 shows the picture at once, before the
        // upload finishes.
        assertEquals(4, chat.adapter.getItemViewType(1));

        // Done when the answer is stored and the reload has replaced the local path with an http
        // URL.
        Backend.await(() -> stored().size() == 1 && chat.adapter.getItemCount() == 2
                && chat.adapter.getAskConsaversations().get(1).imageUrl.startsWith("http"));
        String url = chat.adapter.getAskConsaversations().get(1).imageUrl;
        assertTrue(url.contains("/qa/a/img/1/"));
        // The URL must serve the uploaded file.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // Tapping the picture opens OneImageDetail with the same URL.
        row(chat, 1).findViewById(R.id.iv_sendPicture).performClick();
        Intent enlarge = shadowOf(chat).getNextStartedActivity();
        assertEquals(OneImageDetail.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(url, enlarge.getStringExtra("path"));
    }

    @Test
    public void imageUploadFailureIsShown() throws Exception {
        AskChatDetailAty chat = open(7);
        // Pointing the static App.ossService at port 1 on localhost makes the upload fail to
        // connect.
        App.ossService = new OSSService("http://127.0.0.1:1/");
        // Set before the tap, so the failure bar is caught as soon as it is added.
        List<String> bars = topBars(chat);
        chat.findViewById(R.id.imgClick).performClick();
        pick(chat, picture("noise.png"));
        rows(chat);
        Backend.await(() -> bars.contains("图片发送失败"));
        assertTrue(stored().isEmpty());
    }

    // ---- voice answer, switching input ----

    private static void touch(AskChatDetailAty chat, int action, int dy) {
        int[] at = new int[2];
        chat.soundRecordBtn.getLocationInWindow(at);
        // Touches a point 5 pixels inside the button's top-left corner, shifted by dy; for
        // example, a dy of -300 puts the finger 300 pixels above that point.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5 + dy, 0);
        chat.soundRecordBtn.dispatchTouchEvent(event);
    }

    /**
     * Holds the record button for the given time, sliding by releaseDy before letting go; returns the recording.
     * The shadow recorder writes nothing, so the microphone's bytes are put in the file.
     */
    private static File hold(AskChatDetailAty chat, long millis, int releaseDy) throws Exception {
        touch(chat, MotionEvent.ACTION_DOWN, 0);
        assertEquals(View.VISIBLE, chat.soundRecordView.getVisibility());
        // The press starts RecorderService with an intent that Robolectric only records, so the
        // service is built and its command is run by hand.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RecorderService.class, command).create().startCommand(0, 1);
        File recording = chat.soundRecordView.getFile();
        try (OutputStream out = new FileOutputStream(recording)) {
            // Writes an AMR-WB header so the recording file is not empty.
            out.write("#!AMR-WB\n".getBytes());
        }
        // Advancing the clock sets how long the button was held: 3200 ms gives a speech length of
        // 3, while 600 ms counts as too short.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        if (releaseDy != 0) {
            touch(chat, MotionEvent.ACTION_MOVE, releaseDy);
            // Sliding up changes the button to the cancel prompt, and letting go there cancels the
            // recording.
            assertEquals("松开手指，取消发送", chat.soundRecordBtn.getText().toString());
        }
        touch(chat, MotionEvent.ACTION_UP, releaseDy);
        return recording;
    }

    @Test
    public void switchingInputShowsTheRecordButtonOrTheTextField() {
        AskChatDetailAty chat = open(4);
        chat.findViewById(R.id.voiceClickIv).performClick();
        assertEquals(View.VISIBLE, chat.soundRecordBtn.getVisibility());
        assertEquals(View.INVISIBLE, chat.replyText.getVisibility());
        chat.findViewById(R.id.textClickIv).performClick();
        assertEquals(View.VISIBLE, chat.replyText.getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voiceClickIv).getVisibility());
    }

    @Test
    public void heldRecordingIsUploadedAndPosted() throws Exception {
        AskChatDetailAty chat = open(4);
        chat.findViewById(R.id.voiceClickIv).performClick();
        hold(chat, 3200, 0);
        // After release, the button's label returns to its idle text.
        assertEquals("按住 说话", chat.soundRecordBtn.getText().toString());

        Backend.await(() -> chat.adapter.getItemCount() == 2);
        JsonObject voice = stored().get(0);
        assertEquals(3, voice.get("contentType").getAsInt());
        assertEquals("3", voice.get("speechLength").getAsString());
        String url = chat.adapter.getAskConsaversations().get(1).voiceUrl;
        assertEquals(5, chat.adapter.getItemViewType(1));
        // The uploaded key ends with the length, here _3.amr for 3 seconds. Type 5 is the expert's
        // voice row, while the owner's voice was type 6.
        assertTrue(url.startsWith("http") && url.endsWith("_3.amr"));
        assertTrue(ViewTexts.visible(rows(chat)).contains("3″"));
    }

    @Test
    public void shortOrCancelledRecordingIsNotSent() throws Exception {
        AskChatDetailAty chat = open(4);
        chat.findViewById(R.id.voiceClickIv).performClick();
        hold(chat, 600, 0);
        assertEquals("录音太短", ShadowToast.getTextOfLatestToast());

        File cancelled = hold(chat, 2000, -300);
        // A cancelled hold stops the recorder and deletes its file.
        assertFalse(RecorderService.isRecording());
        assertFalse(cancelled.exists());
        // Idling for a second lets any delayed send run, so an empty table shows that none
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(stored().isEmpty());
    }

    // ---- playing a voice message ----

    @Test
    public void voiceMessageIsDownloadedAndPlayed() throws Exception {
        // Uploads an AMR file through the server's oss route, so the owner's voice row has
        // something to download.
        HttpURLConnection put = (HttpURLConnection) new URL(backend.server.url() + "oss/" + App.bucketName + "/qa/13/owner_2.amr").openConnection();
        put.setDoOutput(true);
        put.setRequestMethod("PUT");
        put.getOutputStream().write("#!AMR-WB\n".getBytes());
        assertEquals(200, put.getResponseCode());
        answer(13, true, 3, "speechUrl", "qa/13/owner_2.amr").addProperty("speechLength", "2");
        AskChatDetailAty chat = open(13);
        // SoundManager maps the voice URL to a local path, and the wait ends once the download
        // lands there.
        File local = new File(SoundManager.getInstance(App.getInstance()).getFileAbsolutePath(chat.adapter.getAskConsaversations().get(1).voiceUrl));
        Backend.await(local::isFile);
        // The MediaPlayer shadow needs media info for that file: 2000 ms long, with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        row(chat, 1).findViewById(R.id.tv_chatcontent).performClick();
        assertTrue(SoundManager.getInstance(App.getInstance()).isPlaying(local));
        ImageView anim = (ImageView) row(chat, 1).findViewById(R.id.voice_play_iv);
        // The animation frame is tracked by the resource id its drawable came from, and after 300
        // ms it must be a different frame.
        int firstFrame = shadowOf(anim.getDrawable()).getCreatedFromResId();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(firstFrame != shadowOf(anim.getDrawable()).getCreatedFromResId());

        // Three seconds outlasts the 2-second clip, so playback has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SoundManager.getInstance(App.getInstance()).isPlaying(local));
        int stopped = shadowOf(anim.getDrawable()).getCreatedFromResId();
        // Another 900 ms with no frame change shows the animation stopped along with playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(stopped, shadowOf(anim.getDrawable()).getCreatedFromResId());
    }
}
