/*
 * Runs a hold-to-talk voice recognition screen on Android's SpeechRecognizer, bound to
 * VoiceRecognitionService. Pressing the SoundBgView cancels any running session, builds a start
 * intent from the default shared preferences in bindParams, and starts listening; lifting the
 * finger stops listening and restores the prompt. The recognizer reports back through the
 * RecognitionListener methods, which log results, partial results, errors and error events under
 * the Touch tag. onDestroy releases the recognizer.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.dalrania.expert.R;
import com.dalrania.expert.utils.SoundBgView;
import com.dalrania.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduSoundAty extends Activity implements RecognitionListener {

    private static final String LOG_TAG = "Touch";
    /**
     * Event type that onEvent handles by logging a reason taken from its params.
     */
    private static final int EVENT_ERROR = 11;
    private SpeechRecognizer speechRecognizer;

    private ImageView closeButton;
    private TextView soundTipText;
    private SoundBgView soundBgView;

    private long startTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_sound_aty);

        closeButton = (ImageView) findViewById(R.id.close);
        soundTipText = (TextView) findViewById(R.id.sound_tip_tv);
        soundBgView = (SoundBgView) findViewById(R.id.soundBgView);

        // The tip text's bottom margin is 10dp plus half the view's bitmap height; for example, on
        // a screen where 10dp is 20px with a 200px bitmap, it is 20 + 100 = 120px.
        int dip2px = DensityUtils.dip2px(this, 10);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) soundTipText.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, dip2px + soundBgView.getBitmapHeight() / 2);

        soundTipText.setLayoutParams(layoutParams);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                this,
                new ComponentName(this, VoiceRecognitionService.class)
        );
        // Registering this activity as the listener routes every recognizer callback below to this
        // screen.
        speechRecognizer.setRecognitionListener(this);
        soundBgView.setListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean result = false;
                switch (event.getAction()) {
                    // Down returns true so the view keeps receiving this gesture, including the up
                    // event; every other action returns false.
                    case MotionEvent.ACTION_DOWN:
                        // cancel drops a session still running from an earlier press before a new
                        // one starts.
                        speechRecognizer.cancel();
                        Intent intent = new Intent();
                        bindParams(intent);
                        // Put after bindParams so that touch mode overrides any vad value taken
                        // from preferences.
                        intent.putExtra("vad", "touch");
                        speechRecognizer.startListening(intent);
                        soundBgView.setCircleVisibility(View.VISIBLE);
                        soundTipText.setText("松开结束");
                        result = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // stopListening ends audio capture; the outcome still arrives later
                        // through onResults or onError.
                        speechRecognizer.stopListening();
                        soundBgView.setCircleVisibility(View.GONE);
                        soundTipText.setText("按下说话");
                        break;
                    default:
                        break;
                }

                return result;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer that onCreate created; it is not used after this.
        speechRecognizer.destroy();
        super.onDestroy();
    }

    private String buildSlotData() {
        JSONObject json = new JSONObject();
        // 名称
        JSONArray name = new JSONArray().put("王小明").put("赵小红");
        // 歌曲
        JSONArray song = new JSONArray().put("七里香").put("发如雪");
        // 歌手
        JSONArray singer = new JSONArray().put("周杰伦").put("陈大文");
        // APP
        JSONArray app = new JSONArray().put("手机百度").put("百度地图");
        // 设置指令
        JSONArray set_command = new JSONArray().put("关灯").put("开门");

        return json.toString();
    }

    public void bindParams(Intent intent) {
        // Each list preference value is cut at its first comma and trimmed, so "16000,label"
        // becomes "16000". Sample and prop are then parsed with Integer.parseInt, which throws
        // NumberFormatException if that part is not a number.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound cue resources are added unless tips_sound is stored as false, since the default is
        // on.
        if (sp.getBoolean("tips_sound", true)) {
            intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }
        // infile is passed even when the trimmed value is empty, unlike the keys below, which skip
        // empty values.
        if (sp.contains("infile")) {
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        // The output path is added only when outfile is true.
        if (sp.getBoolean("outfile", false)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (sp.contains("sample")) {
            String tmp = sp.getString("sample", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("sample", Integer.parseInt(tmp));
            }
        }
        if (sp.contains("language")) {
            String tmp = sp.getString("language", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("language", tmp);
            }
        }
        if (sp.contains("nlu")) {
            String tmp = sp.getString("nlu", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("nlu", tmp);
            }
        }
        if (sp.contains("vad")) {
            String tmp = sp.getString("vad", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("vad", tmp);
            }
        }
        // prop keeps the trimmed text so the language-model resource choice below can reuse it.
        String prop = null;
        if (sp.contains("prop")) {
            String tmp = sp.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("prop", Integer.parseInt(tmp));
                prop = tmp;
            }
        }

        // 设置离线引擎文件
        String assetsPath = "/sdcard/easr";
        // The offline engine file paths are always added, whatever the preferences hold.
        intent.putExtra("asr-base-file-path", assetsPath + "/" + "s_1");
        intent.putExtra("license-file-path", assetsPath + "/" + "license-tmp" + "-" + "20150530" + ".txt");

        // Only the two prop values matched here add an lm-res-file-path; any other value adds
        // none.
        if (prop != null) {
            int lm = Integer.parseInt(prop);
            if (lm == 10060) {
                // 设置将要启动的导航地图SDK的语义资源
                intent.putExtra("lm-res-file-path", assetsPath + "/" + "s_2_Navi");
            } else if (lm == 20000) {
                // 设置百度输入法SDK的语义资源
                intent.putExtra("lm-res-file-path", assetsPath + "/" + "s_2_InputMethod");
            }
        }
        intent.putExtra("slot-data", buildSlotData());
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        // Any non-null audio chunk sets the ring radius to a fixed 10; the buffer contents are not
        // read.
        if (buffer != null) {
            soundBgView.setRadius(10);
        }
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        final StringBuilder sb = new StringBuilder();
        // Known codes get a label and the numeric code is always appended, so ERROR_NETWORK (2)
        // logs as its label followed by ":2"; an unlisted code logs only the colon and the number.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
        }
        logResult("识别失败：" + sb.append(":" + error).toString());
    }

    @Override
    public void onResults(Bundle results) {
        long end2finish = System.currentTimeMillis() - startTime;
        // The n-best list is logged as one bracketed string.
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        logResult("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
        String json_res = results.getString("origin_result");
        // origin_result is pretty-printed with a four-space indent; if it is missing or is not
        // valid JSON, the constructor throws and the raw text is logged with a warning instead.
        try {
            logResult("origin_result=\n" + new JSONObject(json_res).toString(4));
        } catch (Exception e) {
            logResult("origin_result=[warning: bad json]\n" + json_res);
        }

        String strEnd2Finish = "";
        if (end2finish < 60 * 1000) {
            strEnd2Finish = "(waited " + end2finish + "ms)";
        }
    }

    @Override
    public void onPartialResults(Bundle results) {
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only non-empty partial lists are logged.
        if (nbest.size() > 0) {
            logResult("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case EVENT_ERROR:
                // Concatenating with "" turns a missing reason into the text null instead of
                // throwing; other event types are ignored.
                String reason = params.get("reason") + "";
                logResult("EVENT_ERROR, " + reason);
                break;
        }
    }

    /**
     * 日志打印
     */
    private void logResult(String strMessage) {
        // Every log line carries a dashes prefix under the Touch tag.
        Log.d(LOG_TAG, "----" + strMessage);
    }

}
