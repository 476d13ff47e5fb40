// Stand-in for the Baidu speech SDK's recognition service (not served by any registry): there is no recogniser here; the
// recognised text is the system property baidu.speech.result, and without it every session ends in an error.
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

/**
 * Bound by SpeechRecognizer.createSpeechRecognizer(ctx, new ComponentName(ctx, this class)).
 * Listening reports at once the text of the system property {@value #RESULT_PROPERTY} as the one
 * result; when it is unset or empty, it fails with ERROR_SERVER (no recognition engine), which the
 * app shows as "未识别到语音".
 */
public class VoiceRecognitionService extends RecognitionService {

    /** The text "heard", e.g. -Dbaidu.speech.result=发动机异响 or System.setProperty in a test. */
    public static final String RESULT_PROPERTY = "baidu.speech.result";

    private static final String TAG = "VoiceRecognitionService";

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        String text = System.getProperty(RESULT_PROPERTY, "");
        try {
            if (text.isEmpty()) {
                listener.error(SpeechRecognizer.ERROR_SERVER);
                return;
            }
            listener.readyForSpeech(new Bundle());
            listener.beginningOfSpeech();
            listener.endOfSpeech();
            ArrayList<String> best = new ArrayList<>();
            best.add(text);
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, best);
            listener.results(results);
        } catch (RemoteException e) {
            Log.w(TAG, "client gone before the session ended", e);
        }
    }

    @Override
    protected void onCancel(Callback listener) {
        // Nothing runs: every session already ended in onStartListening.
        Log.d(TAG, "cancel: no session running");
    }

    @Override
    protected void onStopListening(Callback listener) {
        // Nothing records: every session already ended in onStartListening.
        Log.d(TAG, "stop: no session running");
    }
}
