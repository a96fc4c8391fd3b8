package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.f_2;
import com.umeng.socialize.media.i_2;

public class ShareHelper {

    public static void shareToMedia(Activity act, String url, String description, String title,
                                    String img, int imgRes, SHARE_MEDIA platform, UMShareListener listener) {
        i_2 web = new i_2(url);
        web.b(description);
        web.a(title);
        if (TextUtils.isEmpty(img)) {
            web.a(new f_2(act, imgRes));
        }
        else {
            web.a(new f_2(act, img));
        }
        new ShareAction(act).withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    public static void openShareBoard(Activity act, String url, String description, String title,
                                      String img, int imgRes, SHARE_MEDIA[] list, UMShareListener listener) {
        i_2 web = new i_2(url);
        web.b(description);
        web.a(title);
        if (TextUtils.isEmpty(img)) {
            web.a(new f_2(act, imgRes));
        }
        else {
            web.a(new f_2(act, img));
        }
        new ShareAction(act).withMedia(web)
                .setDisplayList(list)
                .setCallback(listener)
                .open();
    }

    public static void openShareBoardWithoutImage(Activity act, String url, String description, String title, int imgRes,
                                                  SHARE_MEDIA[] list, UMShareListener listener) {
        openShareBoard(act, url, description, title, "", imgRes, list, listener);
    }
}
