/*
 * Reads text aloud through the iFlytek speech synthesizer, one queued item after another. The
 * single instance needs init with a context. The synthesizer then reports back through onInit,
 * which applies voice settings and starts any text queued earlier. Each finished utterance
 * triggers onCompleted, which pulls the next item, so the queue drains itself. Order lists replace
 * the queue, a single order jumps to its front, and release stops and destroys the synthesizer and
 * empties the queue.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class SpeechPlayer implements InitListener, SynthesizerListener {
    private Context context;
    private SpeechSynthesizer synthesizer;
    private LinkedList<String> queue = new LinkedList<>();
    /**
     * Set when speak is called before init has created the synthesizer; onInit then starts
     * playback from the queue.
     */
    private boolean pendingPlay;

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    private static class InstanceHolder {
        private static SpeechPlayer instance = new SpeechPlayer();
    }

    private SpeechPlayer() {

    }

    public static SpeechPlayer getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context con) {
        context = con;
        synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
    }

    /**
     * Appends the text and starts it at once only when nothing is playing; otherwise onCompleted
     * reaches it in turn.
     */
    public void speak(String text) {
        queue.add(text);
        if (synthesizer == null) {
            pendingPlay = true;
        }
        else if (!synthesizer.isSpeaking()) {
            synthesizer.startSpeaking(queue.removeFirst(), this);
        }
    }

    public void speakOrders(List<OrderInfo> orders) {
        // Drops anything still waiting, so only these orders are spoken, in list order.
        queue.clear();
        for (int i = 0; i < orders.size(); i++) {
            OrderInfo order = orders.get(i);
            String text = AppUtils.formatOrderTitle(order);
            queue.add(text);
        }
        speakNext();
    }

    public void speakOrderFirst(OrderInfo order) {
        String text = AppUtils.formatOrderTitle(order);
        // Placed at the head, so it is the next item speakNext removes.
        queue.addFirst(text);
        speakNext();
    }

    /**
     * pause, resume and stopAndClear assume init has already run.
     */
    public void pause() {
        synthesizer.pauseSpeaking();

    }

    public void resume() {
        synthesizer.resumeSpeaking();
    }

    public void stopAndClear() {
        queue.clear();
        synthesizer.stopSpeaking();
    }

    private void applyParameters() {
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("engine_type", "cloud");
        synthesizer.setParameter("speed", "50");
        synthesizer.setParameter("volume", "50");
        synthesizer.setParameter("pitch", "50");
        synthesizer.setParameter("stream_type", String.valueOf(AudioManager.STREAM_MUSIC));
        synthesizer.setParameter("request_audio_focus", "true");
        synthesizer.setParameter("audio_format", "wav");
        // Synthesized audio is also saved as a wav file under the app cache directory.
        synthesizer.setParameter("tts_audio_path", context.getCacheDir() + "/msc/tts.wav");
    }

    @Override public void onInit(int code) {
        if (code != 0) {
            Logger.e("初始化失败,错误码：" + code);
        }
        else {
            applyParameters();
            if (pendingPlay) {
                speakNext();
            }
        }
    }

    private void speakNext() {
        if (queue.size() != 0) {
            String text = queue.removeFirst();
            synthesizer.startSpeaking(text, this);
        }
    }

    @Override public void onSpeakBegin() {

    }

    @Override public void onSpeakPaused() {

    }

    @Override public void onSpeakResumed() {

    }

    @Override public void onBufferProgress(int progress, int beg, int end, String text) {

    }

    @Override public void onSpeakProgress(int progress, int beg, int end) {

    }

    /**
     * Advances whether or not error is set, so one failed item does not stall the rest of the
     * queue.
     */
    @Override public void onCompleted(SpeechError error) {
        speakNext();
    }

    @Override public void onEvent(int event, int arg1, int arg2, Bundle bundle) {

    }

    public void release() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
        }
        if (queue != null) {
            queue.clear();
        }
    }
}
