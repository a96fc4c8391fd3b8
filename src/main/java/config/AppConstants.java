package config;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

/**
 * App-wide constants.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** The setting that points the app at another server: API, H5 pages and pictures. */
    public static final String SERVER_PROPERTY = "yaoba.server";

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final SHARE_MEDIA[] SHARE_CHANNELS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    public static final String[] vipLevelNames = {"", "普通会员", "钻石会员", "黄金会员"};
    public static final String[] certStatusNames = {"未认证", "审核中", "已认证", "认证失败"};
    /** Passenger order statuses shown on start: waiting, accepted, driver in place, to pay, cancelled, in service. */
    public static final Collection<Integer> ORDER_STATUSES = Arrays.asList(1, 2, 3, 4, 5, 9);
    /** Driver order statuses that reopen the order: accepted, on board, cancelled, arrived. */
    public static final Collection<Integer> WORKING_ORDER_STATUSES = Arrays.asList(2, 3, 6, 9);
    public static final int LOCATION_STROKE_COLOR = Color.argb(180, 3, 145, 255);
    public static final int LOCATION_FILL_COLOR = Color.argb(10, 0, 0, 180);

    public static File CACHE_DIR;
    public static File IMAGE_DIR;
    public static File COMPRESS_OUTPUT;

    public static void init(Context context) {
        CACHE_DIR = new File(context.getCacheDir(), "http");
        IMAGE_DIR = new File(context.getExternalFilesDir(null), "images");
        COMPRESS_OUTPUT = new File(context.getCacheDir(), "compressed");
    }

    /** The given URL, or the same path on the server the setting names. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }
}
