/*
 * Configures an invitation tab for drivers: its rules link posts TYPE_DRIVER, which also picks the
 * title in WebActivity.pageTitles, and its share button posts SHARE_DRIVER.
 */
package com.welvaza.yaoba.user.setting.fragment;

import app.status.StatusInfo;

import com.welvaza.yaoba.utils.http.WebActivity;

/**
 * Invites drivers.
 */
public class InviteDriverFragment extends InviteFragment {

    @Override
    protected int getWebType() {
        return WebActivity.TYPE_DRIVER;
    }

    @Override
    protected int getShareKind() {
        return StatusInfo.SHARE_DRIVER;
    }
}
