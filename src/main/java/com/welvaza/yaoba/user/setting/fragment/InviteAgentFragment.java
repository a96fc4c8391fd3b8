/*
 * Configures an invitation tab for agents: its rules link posts TYPE_AGENCY, which also picks the
 * title in WebActivity.pageTitles, and its share button posts SHARE_AGENT.
 */
package com.welvaza.yaoba.user.setting.fragment;

import app.status.StatusInfo;

import com.welvaza.yaoba.utils.http.WebActivity;

/**
 * Invites agents.
 */
public class InviteAgentFragment extends InviteFragment {

    @Override
    protected int getWebType() {
        return WebActivity.TYPE_AGENCY;
    }

    @Override
    protected int getShareKind() {
        return StatusInfo.SHARE_AGENT;
    }
}
