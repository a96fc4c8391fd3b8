/*
 * Static shortcuts that build and immediately show an Android toast from text or from a string
 * resource id.
 */
package app.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Short-duration counterpart of showToastResource; both take a string resource id rather than
     * text.
     */
    public static void showShortToastRes(Context context, @StringRes int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Long duration, matching showLongToast but for resource ids.
     */
    public static void showToastResource(Context context, @StringRes int resource) {
        Toast.makeText(context, resource, Toast.LENGTH_LONG).show();
    }
}
