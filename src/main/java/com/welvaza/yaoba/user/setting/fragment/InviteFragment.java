package com.welvaza.yaoba.user.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.status.StatusInfo;
import app.util.AppUtils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.http.WebActivity;

/**
 * One invitation tab: the rules link asks the invite screen to open its rules page, the share
 * button asks it to share the invitation of this kind.
 */
public abstract class InviteFragment extends Fragment implements View.OnClickListener {

    /** The WebActivity page type of this tab's rules. */
    protected abstract int getWebType();

    /** StatusInfo.SHARE_PASSENGER, SHARE_DRIVER or SHARE_AGENT: the share text the invite screen uses. */
    protected abstract int getShareKind();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        TextView rules = view.findViewById(R.id.tv_rules);
        rules.setText("《" + WebActivity.pageTitles[getWebType()] + "规则》");
        rules.setOnClickListener(this);
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rules:
                AppUtils.postEvent(new StatusInfo(getWebType(), 0));
                break;
            case R.id.btn_share:
                AppUtils.postEvent(new StatusInfo(-1, getShareKind()));
                break;
            default:
                break;
        }
    }
}
