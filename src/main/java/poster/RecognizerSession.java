/*
 * Contract for one recognition session. Setters and configure supply connection and recognition
 * settings, start or startRecognition begins a run, and appendAudio, sendAudio and
 * appendAudioFinal feed audio as byte buffers. stop, cancel, reset, flush and release end or clear
 * the run, with results arriving through the listener or getResult.
 */
package poster;

import java.io.ByteArrayOutputStream;

import config.SessionConfig;

public interface RecognizerSession {
    public void setTimeout(int msTimeout);

    public void setRetryCount(Integer retryCount);

    public void setUrl(String url);

    public void configure(String url, String host, String token, String language, String grammar);

    public void setListener(RecognizerListener listener);

    public void setAutoStop(boolean autoStop, String utteranceId);

    /**
     * BasePoster reports idle exactly when no listener is set, that is before setListener or after
     * stop.
     */
    public boolean isIdle();

    public boolean start(SessionConfig sessionConfig);

    public boolean startRecognition(String url, String host, boolean autoStop);

    public void stop();

    public void reset();

    public void flush();

    public void cancel();

    public void release();

    public boolean isReady();

    public boolean isRunning();

    public void setToken(String token);

    public void setHost(String host);
    
    public void setLanguage(String language);

    public void setGrammar(String grammar);

    public void setPriority(Integer priority);

    public void setUserId(String userId);


    public boolean appendAudio(ByteArrayOutputStream data);
    public boolean sendAudio(ByteArrayOutputStream data);

    public boolean appendAudioFinal(ByteArrayOutputStream data, boolean isLastPacket);

    public String getResult();

}
