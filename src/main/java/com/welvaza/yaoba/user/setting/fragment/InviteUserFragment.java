/*
 * Configures an invitation tab for passengers: its rules link posts TYPE_GUEST, which also picks
 * the title in WebActivity.pageTitles, and its share button posts SHARE_PASSENGER.
 */
package com.welvaza.yaoba.user.setting.fragment;

import app.status.StatusInfo;

import com.welvaza.yaoba.utils.http.WebActivity;

/**
 * Invites passengers.
 */
public class InviteUserFragment extends InviteFragment {

    @Override
    protected int getWebType() {
        return WebActivity.TYPE_GUEST;
    }

    @Override
    protected int getShareKind() {
        return StatusInfo.SHARE_PASSENGER;
    }
}
