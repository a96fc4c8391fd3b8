/*
 * Shares a web link through the Umeng social SDK, either straight to one platform or through a
 * share board limited to a given platform list. Both paths build the same UMWeb card from url,
 * title and description. They attach a thumbnail and hand the card to a ShareAction, which reports
 * results to the caller's listener.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static void shareToMedia(Activity act, String url, String title, String description,
                                    String img, int imgRes, SHARE_MEDIA platform, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setDescription(description);
        web.setTitle(title);
        // An empty or null image URL falls back to the drawable resource imgRes; otherwise the
        // thumbnail is loaded from the URL string.
        if (TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(act, imgRes));
        }
        else {
            web.setThumb(new UMImage(act, img));
        }
        // share() sends straight to the given platform without showing a picker.
        new ShareAction(act).withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    public static void openShareBoard(Activity act, String url, String title, String description,
                                      String img, int imgRes, SHARE_MEDIA[] list, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setDescription(description);
        web.setTitle(title);
        if (TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(act, imgRes));
        }
        else {
            web.setThumb(new UMImage(act, img));
        }
        // open() shows the board listing only the platforms in list, and the chosen one receives
        // the card.
        new ShareAction(act).withMedia(web)
                .setDisplayList(list)
                .setCallback(listener)
                .open();
    }

    public static void openShareBoardWithoutImage(Activity act, String url, String title, String description, int imgRes,
                                                  SHARE_MEDIA[] list, UMShareListener listener) {
        // Passing an empty string forces the resource thumbnail branch in openShareBoard.
        openShareBoard(act, url, title, description, "", imgRes, list, listener);
    }
}
