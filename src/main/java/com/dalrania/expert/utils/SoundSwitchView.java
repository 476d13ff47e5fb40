/*
 * Combines a push-to-talk voice input panel with a speech recognizer bound to
 * VoiceRecognitionService. Releasing a touch on the sound view toggles between start(), which
 * opens a recognition session and a 60-second countdown, and stop(), which ends audio capture and
 * shows a progress state. Recognizer callbacks animate the sound view from volume levels and show
 * partial text. They also pass the final text, or a mapped error message, to the ResultListener,
 * followed by onFinish. The listening flag, the Timer and the cancelled flag are shared by the
 * touch handler, the close button, the error path and the countdown thread. The recognizer is
 * destroyed on detach and recreated on attach.
 */
package com.dalrania.expert.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.dalrania.expert.R;
import com.dalrania.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 语音搜索控制器
 */
@SuppressWarnings("deprecation")
public class SoundSwitchView extends ViewGroup implements RecognitionListener {

    private static final int EVENT_ERROR_CODE = 11; // 识别错误事件
    //关闭按钮
    private ImageView closeButton;
    //语音识别监听器按钮
    private SoundBgView soundBgView;

    //关闭或者开始识别时界面显示提示文字
    private TextView tipText;
    //显示加载中的图标
    private ImageView progressIcon;
    //显示识别结果或者提示状态
    private TextView msgText;
    //显示加载图标
    private ProgressBar progressBar;
    //显示倒计时文字
    private TextView countDownText;
    //百度语音识别接口
    private SpeechRecognizer speechRecognizer;
    private long startTime = -1;

    //是否正在录音
    private boolean listening = false;
    /**
     * Receives the final text or error; every call site checks it for null, so the view works
     * without one.
     */
    private ResultListener resultListener;
    /**
     * Created lazily by startCountDown and set to null by cancelTimer, because a cancelled
     * java.util.Timer cannot schedule new tasks; the next countdown therefore gets a fresh Timer.
     */
    private Timer timer;
    /**
     * Stop signal for the countdown loop: set by cancelTimer on the UI thread and polled by the
     * TimerTask on the timer thread between one-second sleeps.
     */
    private boolean cancelled = false;

    public SoundSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public SoundSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SoundSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors; the inflated layout must contain every id looked up here,
     * since the casts and later calls assume each view exists.
     */
    private void initView(Context context) {
        inflate(context, R.layout.widget_sound_switch, this);
        closeButton = (ImageView) findViewById(R.id.close);
        tipText = (TextView) findViewById(R.id.sound_tip_tv);
        msgText = (TextView) findViewById(R.id.sound_widget_msg_tv);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressIcon = (ImageView) findViewById(R.id.progress_icon_center);
        soundBgView = (SoundBgView) findViewById(R.id.soundBgView);
        countDownText = (TextView) findViewById(R.id.count_down_tv);

        //调整提示文字位置
        float marginDp = 10;
        int marginBottom = DensityUtils.dip2px(context, marginDp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
        // Lifts the tip text above the sound view: the bottom margin is 10dp in pixels plus half
        // the sound bitmap's height, e.g. at density 2 with a 100px bitmap, 20 + 50 = 70px. The
        // cast requires the tip text's parent to be a RelativeLayout.
        layoutParams.setMargins(0, 0, 0, marginBottom + soundBgView.getBitmapHeight() / 2);
        tipText.setLayoutParams(layoutParams);

        //关闭语音识别事件
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown first so its thread cannot post a stop() after closing;
                // the recognizer session is then dropped and the listener told the flow is over.
                cancelTimer();
                listening = false;
                if (speechRecognizer != null) {
                    speechRecognizer.cancel();
                    speechRecognizer.stopListening();
                }
                if (resultListener != null)
                    resultListener.onFinish();
            }
        });

        //初始化百度语音识别服务
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                context,
                new ComponentName(context, VoiceRecognitionService.class));
        // Routes all recognizer callbacks (volume, partial and final results, errors, events) to
        // this view's RecognitionListener methods below.
        speechRecognizer.setRecognitionListener(this);

        soundBgView.setListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP acts, so one full tap toggles: while listening it calls stop(),
                // otherwise start(). Returning false leaves the event unconsumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 松开事件发生后执行代码的区域
                        if (isListening()) {
                            stop();
                            break;
                        }
                        start();
                        break;
                }
                return false;
            }
        });
    }

    private boolean isListening() {
        return listening;
    }

    public void start() {
        listening = true;
        // Cancels any previous session so the new startListening is not issued on top of a running
        // one.
        speechRecognizer.cancel();
        Intent intent = new Intent();
        bindParams(intent);
        // Put after bindParams so this vad value replaces any vad read from preferences.
        intent.putExtra("vad", "touch");
        speechRecognizer.startListening(intent);

        soundBgView.setCircleVisibility(View.VISIBLE);
        soundBgView.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("停止识别");
        progressBar.setVisibility(View.GONE);
        progressIcon.setVisibility(View.GONE);
        msgText.setText("请说出你的问题");
        //开启倒计时任务 60秒后停止语音识别
        startCountDown(60);
    }

    /**
     * Ends audio capture with stopListening rather than cancel, so the recognizer can still
     * deliver the final text to onResults; meanwhile the UI swaps the sound view for the progress
     * spinner.
     */
    public void stop() {
        cancelTimer();
        listening = false;
        speechRecognizer.stopListening();
        soundBgView.setCircleVisibility(View.GONE);
        soundBgView.setVisibility(View.GONE);
        tipText.setText("按下说话");
        tipText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.VISIBLE);
        msgText.setText("语音识别中...");
    }

    //开启倒计时任务
    private void startCountDown(final int seconds) {
        // After cancelTimer the field is null and a new Timer is made here.
        if (timer == null) {
            timer = new Timer();
        }
        // Cleared before scheduling so a flag left true by an earlier cancelTimer does not end the
        // new loop at once.
        cancelled = false;
        // The task runs the whole countdown on the timer thread. Trace for seconds = 60: the check
        // 60 > 0 leaves second at 59, and across 60 one-second sleeps ticks are posted for 10 down
        // to 0; the check 0 > 0 then exits and, unless cancelled, stop() is posted.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int second = seconds;
                while (second-- > 0 && !cancelled) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    // Re-checks cancelled after the sleep so a stop during that second does not
                    // post a stale tick.
                    if (second <= 10 && !cancelled) { //倒计时10秒开始执行任务
                        updateCountDownTick(second);
                    }
                }
                //当等待时间走完，倒计时未被重置 即没有主动停止识别或者识别结果为空的情况
                if (!cancelled) {
                    // Posts stop() to the UI thread, then clears the Timer so the next start()
                    // creates a new one.
                    onCountDownFinished();
                    cancelTimer();
                }
            }
        }, 1);
    }

    /**
     * 在主线程设置自动停止语音识别
     */
    private void onCountDownFinished() {
        // View methods must run on the UI thread, so stop() is posted rather than called from the
        // timer thread.
        post(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    /**
     * 在主线程更新倒计时
     */
    private void updateCountDownTick(int seconds) {
        post(new Runnable() {
            @Override
            public void run() {
                // The tip text may be hidden, so each tick shows it again before writing the
                // remaining seconds; the final tick (0) hides it.
                if (tipText.getVisibility() == GONE) {
                    tipText.setVisibility(VISIBLE);
                }
                tipText.setText(seconds + "秒");
                if (seconds == 0) {
                    tipText.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 关闭, 重置计时器
     */
    private void cancelTimer() {
        // Set before cancelling because Timer.cancel() does not interrupt a running task; the
        // countdown loop exits at its next check of this flag.
        cancelled = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 百度语音识别的一些参数
     */
    public void bindParams(Intent intent) {
        // Builds the recognizer's extras from the default SharedPreferences; each string setting
        // keeps only the text before its first comma, trimmed.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (sp.getBoolean("tips_sound", true)) {
            // Start, end, success, error and cancel sounds are attached unless tips_sound is set
            // to false; it defaults to true.
            intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }

        if (sp.contains("infile")) {
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        if (sp.getBoolean("outfile", false)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (sp.contains("sample")) {
            // Example: "16000,16k" becomes "16000", then the integer 16000. A non-numeric prefix
            // makes Integer.parseInt throw NumberFormatException out of bindParams and so out of
            // start().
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
        String prop = null;
        if (sp.contains("prop")) {
            String tmp = sp.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("prop", Integer.parseInt(tmp));
                // Kept as text so the offline block below can pick a language-model path from the
                // same value.
                prop = tmp;
            }
        }
        // offline asr
        {
            // Base model and license paths are added on every call; a language-model path is added
            // only for prop 10060 or 20000, and any other prop, or none, leaves it out.
            intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
            intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");
            if (null != prop) {
                int propInt = Integer.parseInt(prop);
                if (propInt == 10060) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
                } else if (propInt == 20000) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
                }
            }
        }
        intent.putExtra("slot-data", buildSlotData());
    }

    /**
     * 自定义语音识别
     */
    private String buildSlotData() {
        // No entries are added, so the result is the text of an empty JSON object.
        JSONObject json = new JSONObject();


        return json.toString();
    }

    private void logEvent(String msg) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Maps the reported level to a sound-view scale in bands, each with its own offset and
        // cap. Examples: 10 gives 0.25 + 0.01 = 0.26; 50 gives 0.35; 200 gives 0.5; 500 gives 0.3
        // + 0.05 = 0.35.
        if (rmsdB < 25) {
            float value = 0.25f + rmsdB / 1000f;
            this.soundBgView.setVoiceValue(value > 0.4f ? 0.4f : value);
        } else if (rmsdB >= 25 && rmsdB < 100) {
            float value = 0.3f + rmsdB / 1000f;
            this.soundBgView.setVoiceValue(value > 0.8f ? 0.8f : value);
        } else if (rmsdB >= 100 && rmsdB < 300) {
            float value = 0.3f + rmsdB / 1000;
            this.soundBgView.setVoiceValue(value > 0.6f ? 0.6f : value);
        } else if (rmsdB >= 300 && rmsdB < 1000) {
            float value = 0.3f + rmsdB / 10000f;
            this.soundBgView.setVoiceValue(value > 0.8f ? 0.8f : value);
        } else {
            float value = rmsdB / 10000f;
            this.soundBgView.setVoiceValue(value < 0.8f ? 0.88f : value);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // Turns the recognizer's error code into a user-facing message; codes not listed leave it
        // empty. The session then ends: countdown cancelled, listening cleared, then onError
        // followed by onFinish.
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("麦克风不可用，请检查麦克风设置");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("未识别到语音");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("取消");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            default:
                break;
        }
        cancelTimer();
        listening = false;
        if (null != resultListener) {
            resultListener.onError(sb.toString());
            resultListener.onFinish();
        }
    }

    @Override
    public void onResults(Bundle results) {
        // Only the first candidate in the result list is passed on, followed by onFinish.
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (null != resultListener) {
            resultListener.onResult(nbest.get(0));
            resultListener.onFinish();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (nbest.size() > 0) {
            // Joins all partial candidates for display: Arrays.toString gives "[a, b]" and the
            // substring drops the brackets, leaving "a, b".
            String result = Arrays.toString(nbest.toArray(new String[nbest.size()]));
            String substring = result.substring(1, result.length() - 1);
            msgText.setText(substring);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case EVENT_ERROR_CODE:
                // Concatenating with a string turns a missing reason into the text "null" instead
                // of throwing.
                String reason = "" + params.get("reason");
                logEvent("EVENT_ERROR, " + reason);
                break;
        }

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the recognizer only after onDetachedFromWindow destroyed it, so a view
        // detached and attached again keeps working; on first attach the one from initView is
        // kept.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                    getContext(),
                    new ComponentName(getContext(), VoiceRecognitionService.class));
            speechRecognizer.setRecognitionListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the recognizer and nulls it so onAttachedToWindow knows to rebuild it; start()
        // and stop() dereference it, so they must not run while the view is detached.
        cancelTimer();
        listening = false;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places visible children in one row from the top-left corner, each at its measured size;
        // GONE children take no space. Example: widths 100 and 50 put the second child at x = 100.
        int childTop = 0;
        int childLeft = 0;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            childLeft += width;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view from the specs; each child is then measured with the
        // same specs passed through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Replaces any previous listener; passing null turns result callbacks off.
     */
    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /**
     * 语音识别结果回调接口
     */
    public interface ResultListener {
        /**
         * 识别出错，停止识别也会走这里
         */
        void onError(String errorMsg);

        /**
         * 语音识别完成事件
         */
        void onResult(String result);

        /**
         * 总会走 最后执行的回调,停下来的原因是出错,停止识别，语音识别完成都会走这个回调
         */
        void onFinish();
    }
}
