// Stand-in for JPush's JPushInterface: a registration id per install, and custom messages long-polled from the backend stand-in named by the "yaoba.server" system property.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * After {@link #init}, a daemon thread long-polls {server}push/poll?rid=ID and hands each message to
 * the app as JPush does a custom message: a MESSAGE_RECEIVED broadcast to the app's own package, with
 * the text in EXTRA_MESSAGE and the JSON extras in EXTRA_EXTRA, sent on the main looper. Without the
 * "yaoba.server" property nothing is polled and no host is contacted.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_standin";
    private static final int WAIT_MILLIS = 15000;
    private static final AtomicInteger generation = new AtomicInteger();
    private static volatile Context appContext;
    private static volatile String currentId;

    /** Registers this install and, when "yaoba.server" is set, starts polling its messages (a later init replaces it). */
    public static void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean registered = prefs(app).contains("rid");
        final String id = getRegistrationID(app);
        appContext = app;
        currentId = id;
        final int turn = generation.incrementAndGet();
        if (!registered) {
            Intent intent = new Intent(ACTION_REGISTRATION_ID);
            intent.putExtra(EXTRA_REGISTRATION_ID, id);
            deliver(id, intent);
        }
        String server = System.getProperty("yaoba.server");
        if (server == null || server.isEmpty()) {
            return;
        }
        final String base = server.endsWith("/") ? server : server + "/";
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(base, id, turn);
            }
        }, "jpush-standin");
        poller.setDaemon(true);
        poller.start();
    }

    /** A stable id for this install, kept in SharedPreferences. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("rid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("rid", id).commit();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void poll(String base, String id, int turn) {
        while (generation.get() == turn) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "push/poll?rid="
                        + URLEncoder.encode(id, "UTF-8") + "&wait=" + WAIT_MILLIS).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(WAIT_MILLIS + 10000);
                JSONArray messages = JSONObject.parseObject(read(connection.getInputStream())).getJSONArray("data");
                for (int i = 0; messages != null && i < messages.size(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
                    intent.putExtra(EXTRA_MESSAGE, message.getString("message"));
                    intent.putExtra(EXTRA_EXTRA, message.getString("extras"));
                    deliver(id, intent);
                }
            } catch (Exception e) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    /** Broadcasts to this app on the main looper, if the install that polled is still the current one. */
    private static void deliver(final String id, final Intent intent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context app = appContext;
                if (app != null && id.equals(currentId)) {
                    intent.setPackage(app.getPackageName());
                    intent.addCategory(app.getPackageName());
                    app.sendBroadcast(intent);
                }
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
