/*
 * Drives the shake-to-answer screen against the Backend rule's server, with expert 1 logged in,
 * external storage mounted, a shadow accelerometer and a media-info provider set before each test.
 * open() builds ShakeActivity and waits until either a batch with real question ids or a
 * load-error tip shows; jerk() and shakePhone() send accelerometer events on a hand-kept clock and
 * run the main looper past the screen's wait. Answers are checked as the answers rows added after
 * setUp, whose count is kept in seeded, and keepOpen() writes rows so only chosen questions stay
 * unanswered. Failures are forced by stopping the server or pointing App.ossService at a closed
 * port.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.ShakeBean;
import com.dalrania.expert.ui.widget.SoundSwitchDialog;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.baidu.speech.VoiceRecognitionService;
import android.speech.RecognitionService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shake to answer in ShakeActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    /**
     * Event time in milliseconds, turned into nanoseconds in send(); it only grows, 100 ms per
     * event, so timestamps never repeat or go back.
     */
    private long sensorTimeMs = 1000;
    /**
     * Count of answers rows after login, before the test acts; stored() returns the rows past this
     * index.
     */
    private int seeded;

    @Before
    public void setUp() {
        backend.login();
        seeded = backend.server.table("answers").size();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        // Registered with the shadow sensor manager so the screen has an accelerometer to listen
        // to and send() has a sensor for its events.
        accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
        sensors.addSensor(accelerometer);
        // The shake sound: a raw resource the shadow player knows nothing about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private ShakeActivity open() {
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        // The dialogs' framework progress drawable names a class the sandbox loads, the system class loader doesn't.
        ReflectionHelpers.setField(shake.getResources(), "mClassLoader", View.class.getClassLoader());
        // With mDrawableInflater cleared, Resources creates a new inflater on next use, taking the
        // class loader set above.
        ReflectionHelpers.setField(shake.getResources(), "mDrawableInflater", null);
        // Either outcome ends the wait: a first card with a non-zero questionID, or a tip that is
        // non-empty and not the usual shake prompt, which is how load errors show.
        Backend.await(() -> cards(shake).size() > 0 && cards(shake).get(0).getQuestionID() != 0
                || !"".equals(tip(shake)) && !tip(shake).startsWith("摇一摇"));
        return shake;
    }

    private static List<ShakeBean> cards(ShakeActivity shake) {
        return shake.adapter.getList();
    }

    private static String tip(ShakeActivity shake) {
        return ((TextView) shake.findViewById(R.id.shake_tip)).getText().toString();
    }

    /** A still phone, then a jerk 100 ms later; then the 500 ms the screen waits. */
    private void shakePhone() {
        jerk();
        // 600 ms rather than the 500 the screen waits leaves a margin for the steps it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void jerk() {
        // A resting reading with gravity on z only, then 100 ms later x 25 and y -18: the jump
        // between them is the motion every test uses as a shake.
        send(0f, 0f, 9.8f);
        sensorTimeMs += 100;
        send(25f, -18f, 9.8f);
        // The clock also moves after the second event, so a following jerk() starts 100 ms later
        // rather than reusing a timestamp.
        sensorTimeMs += 100;
    }

    private void send(float x, float y, float z) {
        // Milliseconds times 1000000 gives the nanoseconds of a SensorEvent timestamp; the first
        // event, at 1000 ms, carries 1000000000.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z})
                .setTimestamp(sensorTimeMs * 1000000).build());
    }

    /** Leaves only the given questions unanswered by expert 1. */
    private void keepOpen(int... questionIds) {
        // For every question not listed, an answer row by expert 1 is added straight into the
        // table, so the tests then expect only the listed questions as cards.
        JsonArray answers = backend.server.table("answers");
        // The label lets a listed id skip the whole question from inside the inner loop.
        outer:
        for (JsonObject question : backend.server.rows("questions")) {
            for (int id : questionIds) if (question.get("questionID").getAsInt() == id) continue outer;
            JsonObject row = new JsonObject();
            row.addProperty("answerID", backend.server.nextId("answers", "answerID"));
            row.addProperty("questionID", question.get("questionID").getAsInt());
            row.addProperty("expertID", 1);
            row.addProperty("fromOwner", false);
            row.addProperty("contentType", 1);
            row.addProperty("content", "已回答");
            row.addProperty("answerSource", 1);
            row.addProperty("createTime", "2026-12-01 09:00:00");
            // These rows come after seeded was counted, so stored() includes them too.
            answers.add(row);
        }
    }

    /** The answers rows added after the seed's. */
    private List<JsonObject> stored() {
        List<JsonObject> rows = backend.server.rows("answers");
        // subList from seeded to the end; with, say, 5 seed rows and one answer sent, it holds
        // just the new row.
        return rows.subList(seeded, rows.size());
    }

    private static View topCard(ShakeActivity shake) {
        return shake.swipeView.getSelectedView();
    }

    @Test
    public void askTabFabOpensShakeForACertifiedExpert() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle first so MainActivity's posted start-up work has run before the fab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fab).performClick();
        assertEquals(ShakeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batchLoadsUnderTheClosedCover() {
        ShakeActivity shake = open();
        // A batch is 10 cards, and the cover stays visible until a shake opens it.
        assertEquals(10, cards(shake).size());
        assertEquals(View.VISIBLE, shake.shakeImageLayout.getVisibility());
        TextView question = (TextView) topCard(shake).findViewById(R.id.questionDetail);
        // Containment only, so any text shown around the question content does not fail the check.
        assertTrue(question.getText().toString().contains(cards(shake).get(0).getQuestionContent()));
    }

    @Test
    public void markupInAQuestionShowsAsText() {
        for (JsonObject question : backend.server.rows("questions")) {
            // Every question gets the same markup, so whichever card comes first must show the
            // tags as literal text.
            question.addProperty("questionContent", "<img src='x'/>大灯<不亮>");
        }
        TextView question = (TextView) topCard(open()).findViewById(R.id.questionDetail);
        assertTrue(question.getText().toString().contains("<img src='x'/>大灯<不亮>"));
    }

    @Test
    public void loadErrorsShowTheirTips() {
        // An empty questions table makes the load succeed with nothing in it.
        backend.server.db.add("questions", new JsonArray());
        assertEquals("暂无数据", tip(open()));

        // A stopped server makes the next load a network failure with its own tip.
        backend.server.stop();
        assertEquals("网络错误，请稍后重试", tip(open()));
    }

    // ---- shaking ----

    @Test
    public void shakingOpensTheCoverThenFlingsTheTopCard() {
        ShakeActivity shake = open();
        // jerk() without running the looper, so vibration and sound are seen while still on.
        jerk();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The screen's mediaPlayer field is read by reflection to check its shadow state.
        ShadowMediaPlayer sound = shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(shake, "mediaPlayer"));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        // After the wait the vibration has stopped, the cover is hidden and the tip has changed to
        // the shake prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(View.INVISIBLE, shake.shakeImageLayout.getVisibility());
        assertEquals("摇一摇 换一题", tip(shake));

        int first = cards(shake).get(0).getQuestionID();
        shakePhone();
        // One more second for the fling to finish before the deck is counted: 10 minus the flung
        // card leaves 9, with a new question on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(9, cards(shake).size());
        assertNotEquals(first, cards(shake).get(0).getQuestionID());
    }

    @Test
    public void shakingBeforeTheDataArrivesBouncesWithTheSoundDialog() {
        // With the server stopped no cards come, so a shake animates shakeImgUp and shows a dialog
        // while the cover stays closed.
        backend.server.stop();
        ShakeActivity shake = open();
        jerk();
        assertNotNull(shake.shakeImgUp.getAnimation());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals(View.VISIBLE, shake.shakeImageLayout.getVisibility());
    }

    // ---- skipping cards ----

    @Test
    public void skippingDownToSixCardsLoadsANewBatch() throws Exception {
        ShakeActivity shake = open();
        shakePhone();
        for (int i = 0; i < 3; i++) {
            shake.swipeView.getTopCardListener().selectLeft();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A real 300 ms pause and then an idle come before the count is checked, so nothing still
        // pending from the skips can move it from 7.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, cards(shake).size());
        // The fourth skip brings the deck to 6, which must refill it to 10.
        shake.swipeView.getTopCardListener().selectLeft();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> cards(shake).size() == 10);
    }

    @Test
    public void skippingTheLastCardShowsNoDataThenTheRefetchedCards() {
        // Only question 7 stays unanswered, so the batch holds one card and skipping it empties
        // the deck.
        keepOpen(7);
        ShakeActivity shake = open();
        shakePhone();
        shake.swipeView.getTopCardListener().selectLeft();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("暂无数据...", ShadowToast.getTextOfLatestToast());

        // The refetch brings question 7 back as the only card and swipeView shows again.
        Backend.await(() -> cards(shake).size() == 1);
        assertEquals(View.VISIBLE, shake.swipeView.getVisibility());
        TextView question = (TextView) topCard(shake).findViewById(R.id.questionDetail);
        assertEquals("追尾后前保险杠裂了，修还是换划算？", question.getText().toString());
    }

    // ---- answering a card ----

    @Test
    public void textAnswerIsSentWithSourceTwoAndTheCardFliesOff() {
        ShakeActivity shake = open();
        shakePhone();
        int questionId = cards(shake).get(0).getQuestionID();
        View send = topCard(shake).findViewById(R.id.tv_send);
        // Sending with an empty answer only animates the send button; nothing is stored.
        send.performClick();
        assertNotNull(send.getAnimation());
        assertTrue(stored().isEmpty());

        ((EditText) topCard(shake).findViewById(R.id.edt_sendMsg)).setText("先检查火花塞");
        send.performClick();
        // The deck dropping to 9 marks the answer as accepted and the card gone.
        Backend.await(() -> cards(shake).size() == 9);
        JsonObject stored = stored().get(0);
        assertEquals(questionId, stored.get("questionID").getAsInt());
        // answerSource 2 from this screen, not the 1 keepOpen() writes.
        assertEquals(2, stored.get("answerSource").getAsInt());
        assertEquals("先检查火花塞", stored.get("content").getAsString());
    }

    private static File picture() throws Exception {
        // A 64x48 green PNG in external files storage, a real file for the picker result and the
        // upload.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dash.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void pickImage(ShakeActivity shake) throws Exception {
        topCard(shake).findViewById(R.id.picture).performClick();
        // The picture button must start MultiImageSelectorActivity for a result, which is answered
        // with one path in select_result.
        Intent picker = shadowOf(shake).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getPath());
        shadowOf(shake).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(View.VISIBLE, topCard(shake).findViewById(R.id.fl_show).getVisibility());
    }

    @Test
    public void imageAnswerIsUploadedAndSent() throws Exception {
        ShakeActivity shake = open();
        shakePhone();
        pickImage(shake);
        topCard(shake).findViewById(R.id.tv_send).performClick();
        Backend.await(() -> cards(shake).size() == 9);
        JsonObject stored = stored().get(0);
        assertEquals(2, stored.get("contentType").getAsInt());
        // The stored image must resolve under the server's oss/ path, that is, to an uploaded
        // file.
        assertTrue(backend.server.fileUrl(stored.get("image").getAsString()).startsWith(backend.server.url() + "oss/"));
    }

    @Test
    public void aCardDealtOnAnAnsweredCardsViewStartsEmpty() throws Exception {
        ShakeActivity shake = open();
        shakePhone();
        // The card's View is kept to recognise it when swipeView deals a later card on it.
        View used = topCard(shake);
        pickImage(shake);
        ((EditText) used.findViewById(R.id.edt_sendMsg)).setText("草稿");
        used.findViewById(R.id.tv_send).performClick();
        Backend.await(() -> cards(shake).size() == 9);
        // Skip cards until that same View is on top again, now showing another question; its text
        // and image must have been cleared.
        while (topCard(shake) != used) {
            shake.swipeView.getTopCardListener().selectLeft();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("", ((EditText) used.findViewById(R.id.edt_sendMsg)).getText().toString());
        assertNotEquals(View.VISIBLE, used.findViewById(R.id.fl_show).getVisibility());
        ((EditText) used.findViewById(R.id.edt_sendMsg)).setText("先检查火花塞");
        used.findViewById(R.id.tv_send).performClick();
        // Two rows: the first answer and this one, which carries only the new text.
        Backend.await(() -> stored().size() == 2);
        assertEquals("先检查火花塞", stored().get(1).get("content").getAsString());
    }

    @Test
    public void imageUploadFailureIsShown() throws Exception {
        ShakeActivity shake = open();
        shakePhone();
        // Replaced after shaking and before the image is picked, so only the upload goes to the
        // closed port.
        App.ossService = new OSSService("http://127.0.0.1:1/");
        // The list from AskChatDetailAtyTest.topBars is checked after sending and must come to
        // hold the failure message.
        List<String> bars = AskChatDetailAtyTest.topBars(shake);
        pickImage(shake);
        topCard(shake).findViewById(R.id.tv_send).performClick();
        Backend.await(() -> bars.contains("回答失败，图片上传失败导致。"));
        // Nothing stored and no card removed: all 10 remain.
        assertEquals(10, cards(shake).size());
        assertTrue(stored().isEmpty());
    }

    // ---- dictation ----

    /**
     * Hands the session the dialog started to the speech stand-in, as the system's binding would on a device (the
     * shadow recognizer binds no service): the stand-in answers the recognizer's own listener.
     */
    private static void recogniseWithStandIn(String heard) throws Exception {
        // The text to be recognised is set as a system property for the session and cleared at the
        // end.
        System.setProperty(VoiceRecognitionService.RESULT_PROPERTY, heard);
        shadowOf(Looper.getMainLooper()).idle();
        SpeechRecognizer proxy = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Object listener = ReflectionHelpers.getField(ReflectionHelpers.getField(proxy, "mDelegate"), "mListener");
        // The shadow keeps the app's listener to itself; a bound recognizer hands it to its internal listener.
        ReflectionHelpers.setField(listener, "mInternalListener", ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "soundSwitchView"));
        // RecognitionService.Callback is built by reflection from the service, the listener and
        // the service's AttributionSource, and onStartListening gets it with the last recognizer
        // Intent, so results go back through that listener.
        VoiceRecognitionService service = Robolectric.setupService(VoiceRecognitionService.class);
        Object session = ReflectionHelpers.callConstructor(RecognitionService.Callback.class,
                ClassParameter.from(RecognitionService.class, service),
                ClassParameter.from(Class.forName("android.speech.IRecognitionListener"), listener),
                ClassParameter.from(android.content.AttributionSource.class, service.getAttributionSource()));
        ReflectionHelpers.callInstanceMethod(service, "onStartListening",
                ClassParameter.from(Intent.class, shadowOf(proxy).getLastRecognizerIntent()),
                ClassParameter.from(RecognitionService.Callback.class, session));
        // Idle so results posted back reach the dialog and the card's answer field.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(VoiceRecognitionService.RESULT_PROPERTY);
    }

    @Test
    public void dictationFillsTheAnswerOrShowsTheError() throws Exception {
        ShakeActivity shake = open();
        shakePhone();
        topCard(shake).findViewById(R.id.sound).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SoundSwitchDialog);
        recogniseWithStandIn("发动机故障灯亮了先读故障码");
        assertEquals("发动机故障灯亮了先读故障码", ((EditText) topCard(shake).findViewById(R.id.edt_sendMsg)).getText().toString());
        // A recognised result fills the top card's answer and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        topCard(shake).findViewById(R.id.sound).performClick();
        // Empty text ends in a toast instead of filling the answer.
        recogniseWithStandIn("");
        assertEquals("未识别到语音", ShadowToast.getTextOfLatestToast());
    }

    // ---- leaving ----

    @Test
    public void backControlLeaves() {
        ShakeActivity shake = open();
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description, not an id.
        shake.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertTrue(shake.isFinishing());
    }
}
