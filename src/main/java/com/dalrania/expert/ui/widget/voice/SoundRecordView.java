/*
 * Shows a recording overlay and drives the shared SoundManager. start makes the view visible,
 * switches to the mic and volume icons, begins recording and starts a main-thread loop that reads
 * the amplitude every 100 ms and picks one of seven volume images. stop, reset and cancel hide the
 * view, call stop, reset or delete on the manager, and end that loop. lock and unlock only swap
 * between the lock icon and the recording icons and do not touch the recording.
 */
package com.dalrania.expert.ui.widget.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.BaseWidget;

import java.io.File;

public class SoundRecordView extends BaseWidget {

    public static final int RECORD_STATE_READING = 0;
    public static final int RECORD_STATE_RECORDING =1;
    public static final int RECORD_STATE_LOCK =2;
    public static final int RECORD_STATE_HIDE =3;
    private static final long AMPLITUDE_INTERVAL_MS = 100;

    @Bind(R.id.img_mic)
     ImageView micView;

    @Bind(R.id.img_vol)
    ImageView volumeView;

    @Bind(R.id.img_lock)
    ImageView lockView;
    @Bind(R.id.state_text)
    TextView stateText;

    /**
     * Obtained lazily in start; until then getFile returns null and getLength returns 0.
     */
    SoundManager soundManager;
    private Handler handler;
    private int recordState;


    /**
     * Re-posts itself after each run, so it repeats until stop, reset or cancel removes it from
     * the handler.
     */
    private Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            double amp = soundManager.getAmplitude();
            amp = amp / 1;

            double db = 0;// 分贝
            // log10 of 0 is negative infinity, so amplitudes of 1 or less stay at 0 dB. For
            // example an amplitude of 1000 gives 20 × 3 = 60 dB.
            if (amp > 1) {
                db = 20 * Math.log10(amp);
            }
            updateVolumeIcon(db);
            handler.postDelayed(amplitudeRunnable, AMPLITUDE_INTERVAL_MS);
        }
    };

    public SoundRecordView(Context context) {
        super(context);
    }

    public SoundRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        View.inflate(context, R.layout.widget_sound_record, this);
        ButterKnife.bind(this);
    }

    private void showLockView() {
        lockView.setVisibility(VISIBLE);
        volumeView.setVisibility(GONE);
        micView.setVisibility(GONE);
    }

    private void showRecordingView() {
        volumeView.setVisibility(VISIBLE);
        micView.setVisibility(VISIBLE);
        lockView.setVisibility(GONE);
    }

    private void hideView() {
        setVisibility(GONE);
    }

    private void ensureVisible() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }


    /**
     * RECORD_STATE_READING only stores the state and leaves the views as they are.
     */
    private void setRecordState(int state) {
        recordState = state;
        switch (state) {
            case RECORD_STATE_RECORDING:
                showRecordingView();
                break;
            case RECORD_STATE_LOCK:
                showLockView();
                break;
            case RECORD_STATE_HIDE:
                hideView();
                break;
            case RECORD_STATE_READING:
            default:
                break;
        }
    }

    public void start(String name) {
        if (soundManager == null) {
            soundManager = SoundManager.getInstance(getContext());
        }
        ensureVisible();
        setRecordState(RECORD_STATE_RECORDING);
        soundManager.record(name);
        if (handler == null) {
            // Bound to the main looper, so the amplitude loop always updates views on the UI
            // thread.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(amplitudeRunnable, AMPLITUDE_INTERVAL_MS);
    }

    public void stop() {
        setRecordState(RECORD_STATE_HIDE);
        if (soundManager != null){
            soundManager.stop();
        }
        if (handler != null){
            handler.removeCallbacks(amplitudeRunnable);
        }
    }

    public void reset() {
        setRecordState(RECORD_STATE_HIDE);
        if (soundManager != null) {
            soundManager.reset();
        }
        if (handler != null){
            handler.removeCallbacks(amplitudeRunnable);
        }
    }


    public void cancel() {
        setRecordState(RECORD_STATE_HIDE);
        if (soundManager != null){
            soundManager.delete();
        }
        if (handler != null){
            handler.removeCallbacks(amplitudeRunnable);
        }
    }

    public File getFile(){
        return soundManager == null ? null : soundManager.getFile();
    }

    public int getLength() {
        return soundManager == null ? 0 : soundManager.getLength();
    }

    public void lock() {
        setRecordState(RECORD_STATE_LOCK);
    }

    public void unlock() {
        setRecordState(RECORD_STATE_RECORDING);
    }

    /**
     * Reads only recordState, which lock sets and unlock, stop, reset and cancel overwrite.
     */
    public boolean isLock() {
        return recordState == RECORD_STATE_LOCK;
    }

    public void updateCountDown(int i) {
        stateText.setText("还能说"+i+"秒");
    }


    /**
     * Each upper bound is inclusive: 60 dB picks vol_3 and 60.1 dB picks vol_4. The largest 16-bit
     * amplitude, 32767, gives about 90.3 dB and picks vol_7.
     */
    private void updateVolumeIcon(double db) {
        if(db <= 50 ){
            volumeView.setImageResource(R.drawable.soude_record_vol_1);
        } else if(db <= 55 ){
            volumeView.setImageResource(R.drawable.soude_record_vol_2);
        } else if(db <= 60){
            volumeView.setImageResource(R.drawable.soude_record_vol_3);
        } else if(db <= 70 ){
            volumeView.setImageResource(R.drawable.soude_record_vol_4);
        } else if(db <= 80 ){
            volumeView.setImageResource(R.drawable.soude_record_vol_5);
        } else if(db <= 90){
            volumeView.setImageResource(R.drawable.soude_record_vol_6);
        } else {
            volumeView.setImageResource(R.drawable.soude_record_vol_7);
        }
    }
}
