package config;

import poster.TimeoutConfig;

/** What a recognition session is opened with; the RecognizerSession setters write into it. */
public class SessionConfig {
    public String url;
    public String host;
    public String token;
    public String language;
    public String grammar;
    public String userId;
    public String utteranceId;
    public Integer priority;
    public Integer retryCount = 0;
    public boolean autoStop;
    /** Connect timeout and the longest wait for a result after the last audio, in ms. */
    public int timeout = TimeoutConfig.SHORT_TIMEOUT_MS;
}
