// Stand-in for UMeng share SDK's SHARE_MEDIA: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("WeChat"), WEIXIN_CIRCLE("WeChat Moments"), WEIXIN_FAVORITE("WeChat Favorites"),
    QQ("QQ"), QZONE("Qzone"), SINA("Weibo"), SMS("SMS"), EMAIL("Email");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    /** The name shown on the share board. */
    public String getLabel() {
        return label;
    }
}
