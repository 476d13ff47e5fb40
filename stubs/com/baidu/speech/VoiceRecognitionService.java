// Stand-in for the Baidu speech SDK's recognition service (not served by any registry): there is no recogniser here, so every session ends in an error.
package com.baidu.speech;

import android.content.Intent;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.util.Log;

/**
 * Bound by SpeechRecognizer.createSpeechRecognizer(ctx, new ComponentName(ctx, this class)).
 * Listening fails at once with ERROR_SERVER (no recognition engine), which the app shows as
 * "未识别到语音" / "服务端错误".
 */
public class VoiceRecognitionService extends RecognitionService {

    private static final String TAG = "VoiceRecognitionService";

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            listener.error(SpeechRecognizer.ERROR_SERVER);
        } catch (RemoteException e) {
            Log.w(TAG, "client gone before the error was reported", e);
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
