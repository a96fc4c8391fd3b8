/*
 * Static helpers for an Android ride-hailing client: package and signature lookups, ROM detection,
 * image loading, dialogs, date, duration and distance formatting, map camera and marker work,
 * route search, navigation, payment launch and screen routing by user identity. Almost every
 * method is stateless and works only on its arguments and the Android services it obtains from the
 * given Context. The shared state is the "user_config" preferences file, written by saveUserConfig
 * and saveIdentity and read by getIdentity, and the LocationManager singleton, whose latitude of 0
 * is taken to mean no fix in both startRoutePolling and getOrderDistanceText. Distances come from
 * calcSphereDistance in whole meters and are then shown through formatDistance or the order text
 * helpers.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.PayListener;
import com.welvaza.yaoba.driver.working.activity.DriverRegisterActivity;
import com.welvaza.yaoba.driver.working.activity.WaitOrderActivity;
import com.welvaza.yaoba.user.setting.activity.LoginChooseActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.user.wallet.bean.PayInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import app.session.UserSession;

import config.AppConstants;

import com.welvaza.yaoba.base.DialogCallback;

import location.LocationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.cert.Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AppUtils {
    /**
     * Template for an order line; formatOrderTitle fills its three %s slots with the order's
     * distance, start place and end place, in that order.
     */
    private static final String ORDER_FORMAT = "实时订单 距您%s米 从 %s 到 %s";
    private static final double X_PI = 52.35987755982988;
    private static final double DEG_TO_RAD = 0.01745329251994329;
    /**
     * The three ROM_ values are what getRomType returns; openAutoStartSettings compares against
     * ROM_EMUI and ROM_MIUI only.
     */
    private static final String ROM_EMUI = "sys_emui";
    private static final String ROM_MIUI = "sys_miui";
    private static final String ROM_FLYME = "sys_flyme";
    /**
     * Keys looked up in the system build.prop file; the presence of any one of a group, whatever
     * its value, decides the ROM type.
     */
    private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";
    private static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_HW_SYSTEM_VERSION = "ro.confg.hw_systemversion";
    private static final double EARTH_RADIUS_KM = 6378.137;


    /**
     * Returns "" when the telephony call throws, for example without the phone-state permission;
     * otherwise whatever getDeviceId returns, which can itself be null.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Fails fast with IllegalArgumentException on a null context instead of a NullPointerException
     * deeper in.
     */
    public static String getPackageName(Context context) {
        if (context == null) throw new IllegalArgumentException("Should not be null");
        return context.getPackageName();
    }

    /**
     * Flags 0 fetch only the basic package record; returns null if the package manager cannot find
     * this app's own package.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * True only when some running process name equals the package name exactly, so processes with
     * a ":suffix" name do not count.
     */
    public static boolean isAppProcessRunning(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(getPackageName(context))) return true;
        }
        return false;
    }

    /**
     * Yields -1 when package info is unavailable; getVersionName yields null in the same case.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context) != null ? getPackageInfo(context).versionCode : -1;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context) != null ? getPackageInfo(context).versionName : null;
    }


    /**
     * Resolves the label through its resource id from the manifest, so the text follows the
     * current locale; null when the package lookup fails.
     */
    public static String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        String appLabel = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appLabel = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appLabel;
    }

    /**
     * False for a null context or when there is no active network; otherwise reports whether the
     * active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Starts nothing when the target package has no launcher activity, since
     * getLaunchIntentForPackage returns null then.
     */
    public void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) context.startActivity(intent);
    }

    /**
     * Looks only at the single front task: the app counts as in the background when that task's
     * top activity belongs to another package.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null) {

            if (!runningTaskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * NEW_TASK is set so the installer can be started from a non-activity context.
     */
    public static void installApk(Context context, Uri uri) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public static void uninstallApp(Context context, String packageName) {
        // The "package:" scheme is how ACTION_DELETE identifies which app to remove.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(intent);
    }

    //获取apk签名
    public static String getSignatureChars(Context context) {
        String mSignature = null;
        try {
            // GET_SIGNATURES is required or the signatures array is not filled; only the first
            // signature is returned, as its character string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            mSignature = packageInfo.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mSignature;
    }

    /**
     * Path of the installed archive for this app, or null if the lookup fails.
     */
    public static String getSourceDir(Context context) {
        String sourceDir = null;
        try {
            sourceDir = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sourceDir;
    }

    //获取应用的签名
    public static List<String> getApkSignatures(File file) {
        List<String> mSignatures = new ArrayList<>();
        // try-with-resources closes the jar even on failure; any exception leaves the list as
        // filled so far, often empty.
        try (JarFile jarFile = new JarFile(file)) {
            // Only the manifest entry is checked, and its certificates stand for the whole
            // archive.
            JarEntry je = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            Certificate[] certs = readCertificates(jarFile, je, readBuffer);
            if (null != certs) {
                for (Certificate c : certs) {
                    // Each certificate becomes one lowercase hex string of its encoded form, in
                    // the order the entry reports them.
                    String sig = toHexString(c.getEncoded());
                    mSignatures.add(sig);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return mSignatures;
    }

    /**
     * Reads the entry to its end into the scratch buffer and discards the data, because a JarEntry
     * reports certificates only after its content has been fully read; returns null on read
     * failure or a null entry.
     */
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        Certificate[] certs = null;
        try {
            InputStream is = jarFile.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // the entry has to be read completely before its certificates are available
            }
            is.close();
            certs = je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            // Ignore
        }
        return certs;
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first. Example: byte 0xA5 (-91)
     * gives (b >> 4) & 0x0f = 10 -> 'a' and b & 0x0f = 5 -> "a5"; the mask removes the sign bits
     * that the shift copies in.
     */
    private static String toHexString(byte[] block) {
        StringBuilder buf = new StringBuilder();
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int len = block.length;
        char[] buf2 = new char[len * 2];

        for (int ii = 0; ii < len; ii++) {
            byte b = block[ii];
            buf2[ii * 2] = hexChars[(b >> 4) & 0x0f];
            buf2[ii * 2 + 1] = hexChars[b & 0x0f];
        }
        buf.append(buf2);
        return buf.toString();
    }

    /**
     * Uses reflection on the hidden PackageParser class to read signatures from an archive that is
     * not installed; the argument is used both as the parser's constructor argument and as the
     * file path given to parsePackage. Any failure along the chain returns null.
     */
    public static String getSignatureFromPackage(String packageName) {
        String ret = null;
        try {
            Class<?> pkgClz = Class.forName("android.content.pm.PackageParser");
            Constructor<?> ctor = pkgClz.getConstructor(String.class);
            Object pkgParser = ctor.newInstance(packageName);
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            File sourceFile = new File(packageName);

            Method mPparsePackageMtd = pkgClz.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
            Object pkgParserPkg = mPparsePackageMtd.invoke(pkgParser, sourceFile, packageName, metrics, PackageManager.GET_SIGNATURES);

            // collectCertificates must run before mSignatures is read, because parsing alone does
            // not fill that field.
            Method mPcollectCertificatesMtd = pkgClz.getDeclaredMethod("collectCertificates", pkgParserPkg.getClass(), int.class);
            mPcollectCertificatesMtd.invoke(pkgParser, pkgParserPkg, PackageManager.GET_SIGNATURES);

            Field packageInfoFld = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] info = (Signature[]) packageInfoFld.get(pkgParserPkg);
            ret = info[0].toCharsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Posts to the default EventBus, so only subscribers registered on that default bus receive
     * the event.
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static String getStringById(Context context, @StringRes int strId) {
        return context.getResources().getString(strId);
    }

    public static int getColorById(Context context, @ColorRes int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static int getDimenPixelById(Context context, @DimenRes int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static void loadImage(Context context, ImageView target, File img) {
        Glide.with(context).load(img).into(target);
    }

    public static void loadImageUrl(Context context, ImageView target, String url) {
        Glide.with(context).load(url).into(target);
    }

    /**
     * Any url lacking the substring "http" is treated as a relative path and prefixed with the
     * server base from AppConstants.serverUrl; full URLs pass through unchanged.
     */
    public static void loadImageWithBaseUrl(Context context, ImageView target, String url) {
        if (!url.contains("http")) {
            url = AppConstants.serverUrl("https://app.example/") + url;
        }
        Glide.with(context).load(url).into(target);
    }

    /**
     * Same as loadImageWithBaseUrl, so relative paths get the server prefix.
     */
    public static void loadRemoteImage(Context context, ImageView target, String uri) {
        loadImageWithBaseUrl(context, target, uri);
    }

    /**
     * The result, the picked image's content Uri, comes back to the activity's onActivityResult
     * under requestCode.
     */
    public static void pickImageFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Below API 24 a file Uri is passed directly; from 24 on, file Uris cannot be shared with
     * other apps, so a FileProvider Uri with the app's authority is used and read/write grants let
     * the camera app write the output file.
     */
    public static void captureImageTo(Activity activity, File output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(output);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = FileProvider.getUriForFile(activity, "com.welvaza.yaoba", output);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The string must hold epoch milliseconds; a non-numeric value throws NumberFormatException.
     * Example: "0" gives "1970.01.01" in a UTC time zone.
     */
    public static String formatTimestampString(String mTimeStamp) {
        return formatTime("yyyy.MM.dd", Long.parseLong(mTimeStamp));
    }

    /**
     * Month down to milliseconds with no year, for example "03-05-14-07-09-123", so names from
     * different years can repeat.
     */
    public static String getTimeStampForFile() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-HH-mm-ss-SSS", Locale.CHINA);
        return format.format(new Date());
    }

    public static String formatCurrentTime(String format) {
        SimpleDateFormat dateFormat=new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(new Date());
    }

    public static String formatTime(String format, Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * Strips one leading zero from month and day. Example: a time formatting as "03-05" becomes
     * "3月5日", and "12-10" stays "12月10日".
     */
    public static String formatMonthDayChinese(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        String date = sdf.format(new Date(time));
        String[] split = date.split("-");
        if (split[0].startsWith("0")) split[0] = split[0].substring(1);
        if (split[1].startsWith("0")) split[1] = split[1].substring(1);
        return split[0] + "月" + split[1] + "日";
    }

    /**
     * Adds one to the year through the deprecated Date API, which is lenient, so 29 February moves
     * to 1 March of the next year.
     */
    public static String formatNextYearTime(String format) {
        Date date = new Date();
        date.setYear(date.getYear() + 1);
        return formatTime(format, date.getTime());
    }

    /**
     * Current moment plus one calendar day, keeping the time of day rather than moving to
     * midnight.
     */
    public static long getTomorrowMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole days plus one more when the leftover is over 12 hours. Example: 36 hours gives 1,
     * because the 12 hour remainder is not greater than 12 hours; 37 hours gives 2. A negative
     * span never gets the extra day, since its remainder is negative.
     */
    public static int daysBetween(long start, long end) {
        long intervalDays = (end - start) / (24 * 60 * 60 * 1000);
        long halfDay = (end - start) % (24 * 60 * 60 * 1000);
        if (halfDay > 12 * 60 * 60 * 1000) intervalDays++;
        // Integer.parseInt throws NumberFormatException if the day count does not fit in an int.
        return Integer.parseInt(String.valueOf(intervalDays));
    }

    /**
     * Does nothing below API 23.
     */
    public static void openAutoStartSettings(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            String type = getRomType();
            Intent intent = new Intent();
            // Only two ROM types map to a known component; for any other type the intent has no
            // target, and the catch below opens the general settings screen instead.
            if (type.equals(ROM_EMUI)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
            } else if (type.equals(ROM_MIUI)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            }
            // Any exception from the launch, for example a missing component on this device, falls
            // back to the general settings screen.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                context.startActivity(new Intent("android.settings.SETTINGS"));
            }
        }
    }

    /**
     * 适配的ROM
     */
    public static String getRomType() {
        // Returns "" when no group matches or build.prop cannot be read. MIUI keys are tested
        // first, then EMUI keys, then the display id.
        String rom = "";
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            Properties buildProperties = new Properties();
            buildProperties.load(in);
            if (buildProperties.getProperty(PROP_MIUI_VERSION_CODE, null) != null
                    || buildProperties.getProperty(PROP_MIUI_VERSION_NAME, null) != null
                    || buildProperties.getProperty(PROP_MIUI_STORAGE, null) != null) {
                rom = ROM_MIUI;
            } else if (buildProperties.getProperty(PROP_EMUI_API_LEVEL, null) != null
                    || buildProperties.getProperty(PROP_EMUI_VERSION, null) != null
                    || buildProperties.getProperty(PROP_HW_SYSTEM_VERSION, null) != null) {
                rom = ROM_EMUI;
            } else {
                // The display id is lowercased so the "flyme" match ignores case.
                if (getDisplayVersion().toLowerCase().contains("flyme")) {
                    rom = ROM_FLYME;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rom;
    }

    public static String getDisplayVersion() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * android.os.SystemProperties is hidden, so it is reached by reflection; invoke is given the
     * class object because get is static. Any failure returns defaultValue.
     */
    private static String getSystemProperty(String propertyName, String defaultValue) {
        String value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            value = (String) getMethod.invoke(clazz, propertyName, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Null entries are dropped first, so callers can pass optional permissions as null.
     */
    public static void requestPermissions(Activity activity, int requestCode, String rationale, EasyPermissions.PermissionCallbacks callbacks, String... permissions) {
        int i;
        List<String> cPermissions = new ArrayList<>();
        for (i = 0; i < permissions.length; i++) {
            if (permissions[i] != null) {
                cPermissions.add(permissions[i]);
            }
        }
        String[] getPermissions = new String[cPermissions.size()];
        cPermissions.toArray(getPermissions);
        // When all are already held, the callback runs at once with the filtered list; otherwise
        // EasyPermissions asks the user, showing the rationale if needed.
        if (EasyPermissions.hasPermissions(activity, getPermissions))
            callbacks.onPermissionsGranted(requestCode, cPermissions);
        else
            EasyPermissions.requestPermissions(activity, rationale, requestCode, getPermissions);
    }

    /**
     * Opens the navigation route page in driving mode with built-in voice; the application context
     * is passed so the page launch does not hold the caller's activity. waypoints and callback may
     * be null, as the two wrappers below do.
     */
    public static void startNaviWithPois(Context context, Poi start, List<Poi> waypoints, Poi end, INaviInfoCallback callback) {
        AmapNaviParams params = new AmapNaviParams(start, waypoints, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), params, callback);
    }

    /**
     * 跳转，没waypoints
     */
    public static void startNaviWithCallback(Context context, Poi start, Poi end, INaviInfoCallback callback) {
        startNaviWithPois(context, start, null, end, callback);
    }

    public static void startNavi(Context context, Poi start, Poi end) {
        startNaviWithPois(context, start, null, end, null);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public static SharedPreferences getPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPrefsEditor(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }

    //未登录 -1 普通用户1
    public static void saveUserConfig(Context context, String token, String uid, int identity) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit();
        prefsEditor.putString("token", token);
        prefsEditor.putString("uid", uid);
        if (identity != -1) {
            prefsEditor.putInt("identity", identity);
        }
        // apply queues an asynchronous write and commit then writes synchronously; both store the
        // same edits.
        prefsEditor.apply();
        prefsEditor.commit();
    }

    public static void saveUserConfigDefault(Context context, String token, String uid) {
        saveUserConfig(context, token, uid, -1);
    }

    public static void saveIdentity(Context context, int identity) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit();
        prefsEditor.putInt("identity", identity);
        prefsEditor.apply();
        prefsEditor.commit();
    }

    /**
     * -1 when no identity has been stored, matching the "not logged in" value used by
     * saveUserConfig and navigateByDriverStatus.
     */
    public static int getIdentity(Context context) {
        return context.getSharedPreferences("user_config", Context.MODE_PRIVATE).getInt("identity", -1);
    }

    /**
     * Indeterminate progress dialog that the user cannot cancel; the caller must dismiss it when
     * work ends. buildMessageDialogRes is the same with string resources.
     */
    public static MaterialDialog buildMessageDialog(Context context, String title, String msg) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static MaterialDialog buildMessageDialogRes(Context context, @StringRes int resTitle, @StringRes int msgRes) {
        return new MaterialDialog.Builder(context)
                .title(resTitle)
                .content(msgRes)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Confirm-only dialog whose button dismisses it.
     */
    public static MaterialDialog buildNoticeDialog(Context context, String title, String msg) {
        return buildConfirmDialogWithCallback(context, title, msg, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                dialog.dismiss();
            }
        });
    }

    public static MaterialDialog buildNoticeDialogRes(Context context, @StringRes int resTitle, @StringRes int msgRes) {
        return buildConfirmDialogResWithCallback(context, resTitle, msgRes, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                dialog.dismiss();
            }
        });
    }

    /**
     * With a null listener there is one confirm button that dismisses. With a listener a cancel
     * button is added and both buttons call the listener, which must dismiss the dialog itself
     * because nothing here does.
     */
    public static MaterialDialog buildConfirmDialog(Context context, String title, String msg, DialogCallback listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText(R.string.confirm);

        if (listener == null) {
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            listener.onConfirm(dialog);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            listener.onCancel(dialog);
                        }
                    });
        }
        return builder.build();
    }

    /**
     * The callback alone decides what confirm does; this builder does not dismiss the dialog for
     * it.
     */
    public static MaterialDialog buildConfirmDialogWithCallback(Context context, String title, String msg, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText(R.string.confirm)
                .onPositive(callback)
                .build();
    }

    public static MaterialDialog buildConfirmDialogResWithCallback(Context context, @StringRes int titleRes, @StringRes int msgRes, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(msgRes)
                .positiveText(R.string.confirm)
                .onPositive(callback)
                .build();
    }

    /**
     * Same button rules as buildConfirmDialog, with title and message given as string resources.
     */
    public static MaterialDialog buildConfirmDialogResWithListener(Context context, @StringRes int titleRes, @StringRes int msgRes, DialogCallback listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(msgRes)
                .positiveText(R.string.confirm);

        if (listener == null) {
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            listener.onConfirm(dialog);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            listener.onCancel(dialog);
                        }
                    });
        }
        return builder.build();
    }

    /**
     * Records identity in the session first, then routes: -1 opens the login chooser, 1 opens the
     * passenger main screen, and any other value is treated as a driver.
     */
    public static void navigateByDriverStatus(Context context, int identity) {
        UserSession.getInstance().setState(identity);
        // The session user is read before branching, even on the -1 path.
        int registStatus = UserSession.getInstance().getUser().getDriverRegistStatus();
        Intent intent;
        if (identity == -1) {
            intent = new Intent(context, LoginChooseActivity.class);
        } else if (identity == 1) {
            intent = new Intent(context, MainActivity.class);
        } else {
            // A driver with register status 3 goes to the order-waiting screen; every other status
            // goes back to registration.
            if (3 == registStatus) {
                intent = new Intent(context, WaitOrderActivity.class);
            } else {
                intent = new Intent(context, DriverRegisterActivity.class);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Converts a longitude/latitude pair from gcj02 to bd09 by perturbing the polar radius and
     * angle and then shifting; index 0 is longitude and index 1 latitude, each rounded to six
     * decimals.
     */
    public static double[] gcj02ToBd09(double gcjLng, double gcjLat) {
        double[] result = new double[2];
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
        result[0] = roundTo6(z * Math.cos(theta) + 0.0065);
        result[1] = roundTo6(z * Math.sin(theta) + 0.006);
        return result;
    }

    /**
     * Reverses gcj02ToBd09: removes the fixed shift first, then the radius and angle
     * perturbations; same index order and rounding.
     */
    public static double[] bd09ToGcj02(double bdLng, double bdLat) {
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double[] result = new double[2];
        result[0] = roundTo6(z * Math.cos(theta));
        result[1] = roundTo6(z * Math.sin(theta));
        return result;
    }

    /**
     * Half-up rounding on the exact binary value of the double. Example: 1.23456789 gives
     * 1.234568.
     */
    public static double roundTo6(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Fits the camera to the current positions of the given markers.
     */
    public static void moveCameraToMarkers(AMap map, AMap.CancelableCallback callback, Marker... markers) {
        LatLng[] points = new LatLng[markers.length];
        for (int i = 0; i < markers.length; i++) {
            points[i] = markers[i].getPosition();
        }
        moveCameraToBounds(map, callback, points);
    }

    /**
     * One point is framed as it is. For several, non-null points set the lat/lng bounds, then the
     * box is padded unevenly and the camera animates to it with 15 px padding.
     */
    public static void moveCameraToBounds(AMap map, AMap.CancelableCallback callback, LatLng... poi) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        double top = 0;
        double left = 0;
        double right = 0;
        double bottom = 0;
        if (poi.length == 1) {
            builder.include(poi[0]);
        } else {
            for (int i = 0; i < poi.length; i++) {
                if (poi[i] != null) {
                    LatLng latLng = poi[i];
                    builder.include(latLng);
                    // A bound still at 0 counts as unset, so the first non-null point seeds all
                    // four bounds.
                    if (bottom == 0) {
                        bottom = latLng.latitude;
                    } else if (!(bottom < latLng.latitude)) {
                        bottom = latLng.latitude;
                    }
                    if (top == 0) {
                        top = latLng.latitude;
                    } else if (!(top > latLng.latitude)) {
                        top = latLng.latitude;
                    }
                    if (left == 0) {
                        left = latLng.longitude;
                    } else if (!(left < latLng.longitude)) {
                        left = latLng.longitude;
                    }
                    if (right == 0) {
                        right = latLng.longitude;
                    } else if (!(right > latLng.longitude)) {
                        right = latLng.longitude;
                    }
                }
            }
            double ratio = 4.0;
            //稍微缩小比例
            double minLat = bottom - (top - bottom);
            double minLng = left - (right - left) / ratio;
            double maxLat = top + (top - minLat) / ratio;
            double maxLng = right + (right - minLng) / ratio;
            builder.include(new LatLng(minLat, minLng));
            builder.include(new LatLng(maxLat, maxLng));
        }
        LatLngBounds searchbounds = builder.build(); // 创建范围
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(searchbounds, 15), callback);
    }

    /**
     * Bounds holding only the center point, a zero-size box.
     */
    public static LatLngBounds buildBoundsAround(LatLng center) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(center);
        return builder.build(); // 创建范围
    }


    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    // chord between the two points on the unit sphere, turned into an arc length in meters
    public static int calcSphereDistance(double sLatitude, double sLongitude, double eLatitude, double eLongitude) {
        double Lat1r = DEG_TO_RAD * sLatitude;
        double Lon1r = DEG_TO_RAD * sLongitude;
        double Lat2r = DEG_TO_RAD * eLatitude;
        double Lon2r = DEG_TO_RAD * eLongitude;
        double u, v;
        u = Math.sin(Lat1r);
        v = Math.sin(Lon1r);
        double w = Math.cos(Lat1r);
        double s = Math.cos(Lon1r);
        double C = Math.sin(Lat2r);
        double E = Math.sin(Lon2r);
        double D, B, G;
        D = Math.cos(Lat2r);
        B = Math.cos(Lon2r);
        G = w * s - D * B;
        double H;
        H = w * v - D * E;
        double I = u - C;
        double J = Math.sqrt(G * G + H * H + I * I);
        // asin(J / 2) is half the central angle between the points; the constant scales it to
        // meters, and the cast truncates toward zero.
        double distancemark = Math.asin(J / 2) * 1.27420015798544E07;
        return (int) distancemark;
    }

    //m
    public static int calcDistanceMeters(LatLng src, LatLng dst) {
        return calcSphereDistance(src.latitude, src.longitude, dst.latitude, dst.longitude);
    }

    /**
     * The icon comes from a drawable resource; the returned marker lets the caller move or remove
     * it later.
     */
    public static Marker addIconMarker(AMap map, LatLng position, int resId) {
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);
        options.position(position);
        options.icon(descriptor);
        return map.addMarker(options);
    }

    /**
     * Asynchronous; the result reaches listener.onDriveRouteSearched. mode is passed as the drive
     * strategy, with no waypoints or avoid areas and an empty avoid-road string.
     */
    public static void searchDriveRoute(Context context, LatLonPoint src, LatLonPoint dst, int mode, RouteSearch.OnRouteSearchListener listener) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(src, dst);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
        RouteSearch search = new RouteSearch(context);
        search.setRouteSearchListener(listener);
        search.calculateDriveRouteAsyn(query);
    }

    /**
     * Seconds to text. Examples: 3725 gives "1小时2分钟"; exactly 3600 falls through to "60分钟" because
     * the hour branch needs more than 3600; 59 gives "59秒".
     */
    public static String formatDuration(int duration) {
        String time;
        if (duration > 3600) {
            int hour = duration / 3600;
            int min = duration % 3600 / 60;
            time = hour + "小时" + min + "分钟";
        } else if (duration >= 60) {
            time = duration / 60 + "分钟";
        } else {
            time = duration + "秒";
        }
        return time;
    }

    /**
     * Meters to text with coarser steps as distance grows. Examples: 12345 gives "12公里"
     * (truncated); 2345 gives "2.3公里"; 1000 falls to the 50 m branch and gives "1000米"; 237 gives
     * "200米".
     */
    public static String formatDistance(int distance) {
        String dis;
        if (distance > 10000) {
            int kilometre = distance / 1000;
            dis = kilometre + "公里";
        } else if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("##0.0");
            dis = df.format(distance / 1000f) + "公里";
        } else if (distance > 100) {
            int meter = distance / 50;
            dis = meter * 50 + "米";
        } else {
            // Rounds down to tens but never shows less than 10, so 7 and 0 both become "10米" and
            // 100 stays "100米".
            int meter = distance / 10;
            meter = meter * 10 == 0 ? 10 : meter * 10;
            dis = meter + "米";
        }
        return dis;
    }

    /**
     * First tick after initialDelay seconds, then every 30 seconds, each starting a fresh route
     * search from the current location to dst. Ticks are skipped while latitude is 0, the no-fix
     * value. Polling runs until the caller disposes the returned Disposable.
     */
    public static Disposable startRoutePolling(final Context context, final LatLonPoint dst, final int drivingMode, int initialDelay, final RouteSearch.OnRouteSearchListener listener) {
        return Observable.interval(initialDelay, 30, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LocationManager locationManager = LocationManager.getInstance();
                double lat = locationManager.getLatitude();
                if (lat != 0) {
                    double lng = locationManager.getLongitude();
                    LatLonPoint src = new LatLonPoint(lat, lng);
                    searchDriveRoute(context, src, dst, drivingMode, listener);
                }
            }
        });
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to nearest. Example: density 2.75 and
     * 10 dp give 27.5 + 0.5 -> 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Sums decimal strings exactly with BigDecimal, then rounds half-up to two places. Example:
     * "0.1", "0.2", "0.005" gives 0.305 -> 0.31. No arguments gives 0.0; a non-numeric string
     * throws NumberFormatException.
     */
    public static double sumDecimalStrings(String... args) {
        BigDecimal sum = new BigDecimal(0);
        for (int i = 0; i < args.length; i++) {
            sum = sum.add(new BigDecimal(args[i]));
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on the io scheduler; its result map is
     * delivered to the listener on the main thread.
     */
    public static void payWithAlipay(final Activity activity, PayInfo payInfo, PayListener<Map<String, String>> listener) {
        Observable.just(payInfo).map(new Function<PayInfo, Map<String, String>>() {
            @Override
            public Map<String, String> apply(PayInfo payInfo) throws Exception {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(payInfo.getSign(), true);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    /**
     * Sends the payment request on the io scheduler and emits an empty map right away, so the
     * listener hears only that the request was sent.
     */
    public static void payWithWechat(PayInfo wechat, PayListener listener) {
        Observable.just(wechat).map(new Function<PayInfo, Map<String, String>>() {
            @Override
            public Map<String, String> apply(PayInfo payInfo) throws Exception {
                IWXAPI api = ApiManager.getInstance().getWxApi();
                PayReq req = new PayReq();
                req.appId=payInfo.getAppid();
                req.partnerId=payInfo.getPartnerid();
                req.prepayId=payInfo.getPrepayid();
                req.nonceStr=payInfo.getNoncestr();
                req.timeStamp=payInfo.getTimestamp();
                req.packageValue=payInfo.getPackageX();
                req.sign=payInfo.getSign();
                api.sendReq(req);
                // WeChat answers later, through WXPayEntryActivity
                return new HashMap<>();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    /**
     * Uses the app's own dot icon and colors, a 5 px accuracy ring and a 5000 ms location
     * interval.
     */
    public static MyLocationStyle createLocationStyle() {
        MyLocationStyle style = new MyLocationStyle();
//自定义定位蓝点图标
        style.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
// 自定义精度范围的圆形边框颜色
        style.strokeColor(AppConstants.LOCATION_STROKE_COLOR);
//自定义精度范围的圆形边框宽度
        style.strokeWidth(5);
// 设置圆形的填充颜色
        style.radiusFillColor(AppConstants.LOCATION_FILL_COLOR);
        style.showMyLocation(true);
        style.interval(5000);
        style.myLocationType(1);
        return style;
    }

    /**
     * Turns the camera's target into screen pixels and pins a centered marker at that pixel spot,
     * so it stays fixed on screen while the map moves under it.
     */
    public static void showCenterMarker(AMap map) {
        CameraPosition position = map.getCameraPosition();
		 /*
        经纬度转换为屏幕坐标
		 */
        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(position.target);
        MarkerOptions options = new MarkerOptions();
// 设置Marker的中心点，系统默认的中心点是在下边缘中间。
        options.anchor(0.5f, 0.5f);
// 设置Marker在屏幕上的图标, 使用默认图标时可以不用设置。
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.main_icon_start));

// 初始化Marker，此时Marker是与具体的某个点无关的，将options设置进去
        Marker centerMarker = map.addMarker(options);
        centerMarker.setPositionByPixels(point.x, point.y);
    }

    /**
     * format must hold exactly one placeholder that accepts a string.
     */
    public static String formatString(String format, String value) {
        return String.format(format, value);
    }

    // keeps the longest title, the first one among equally long titles
    public static String findLongestTitle(List<PoiItem> items) {
        // Stays null for an empty list.
        String longest=null;
        for(int i=0;i<items.size();i++){
            PoiItem item=items.get(i);
            String title=item.getTitle();
            if(null==longest||longest.length()<title.length()){
                longest=title;
            }
        }

        return longest;

    }

    /**
     * getDistance is used as reported by the order, not recomputed here.
     */
    public static String formatOrderTitle(OrderInfo order) {
        return String.format(ORDER_FORMAT,order.getDistance(),order.getPlaceStart(),order.getPlaceEnd());
    }

    /**
     * With no location fix (latitude 0) returns the order's own distance text; otherwise the
     * straight-line meters from the current location to the order's start point, as a string.
     */
    public static String getOrderDistanceText(OrderInfo order) {
        LocationManager locationManager=LocationManager.getInstance();
        double lat=locationManager.getLatitude();
        if(lat==0)
            return order.getDistance();
        double lng=locationManager.getLongitude();
        int distance = calcSphereDistance(lat,lng,order.getLatStart(),order.getLongStart());
        return String.valueOf(distance);
    }
}
