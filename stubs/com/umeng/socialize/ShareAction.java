// Stand-in for UMeng share SDK's ShareAction: a share board, and a share reported to its listener, not sent (no platform apps here).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction lastAction;

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the platform set by setPlatform. */
    public void share() {
        lastAction = this;
        shareTo(platform);
    }

    /** Shows the share board: one row per platform of the display list; tapping a row shares to it. */
    public void open() {
        lastAction = this;
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = displayList[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        shareTo(displayList[which]);
                    }
                })
                .show();
    }

    /** The share itself: recorded as sent to the platform, reported to the listener. */
    public void shareTo(SHARE_MEDIA target) {
        if (listener != null) {
            listener.onStart(target);
        }
        if (target == null || media == null) {
            if (listener != null) {
                listener.onError(target, new IllegalStateException(target == null ? "no platform" : "no media"));
            }
            return;
        }
        if (listener != null) {
            listener.onResult(target);
        }
    }

    /** The last ShareAction that was opened or shared, or null. */
    public static ShareAction getLastAction() {
        return lastAction;
    }

    public static void clearLastAction() {
        lastAction = null;
    }

    public UMWeb getMedia() {
        return media;
    }
}
