/*
 * convert fills one row per MemberInfo, mapping the numeric rank to a level name and the long
 * creation time to a date, and leaving either blank when its value cannot be shown.
 */
package com.welvaza.yaoba.user.setting.adapter;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseViewHolder;
import com.welvaza.yaoba.user.setting.bean.MemberInfo;

import config.AppConstants;

import java.util.List;

/**
 * The users who signed up through this user's invitation: name, phone, member level and join day.
 */
public class MemberAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public MemberAdapter(int layoutResId, List<MemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        int rank = item.getRank();
        helper.setText(R.id.member_name, item.getUsername());
        helper.setText(R.id.member_phone, item.getPhone());
        // The rank is an index into vipLevelNames; a negative or too large rank shows an empty
        // label instead of throwing, for example rank 5 against a three-name array.
        helper.setText(R.id.member_level, rank >= 0 && rank < AppConstants.vipLevelNames.length
                ? AppConstants.vipLevelNames[rank] : "");
        // A createTime of 0, the unset default, shows blank instead of a formatted epoch start.
        helper.setText(R.id.member_time, item.getCreateTime() > 0
                ? AppUtils.formatTime("yyyy-MM-dd", item.getCreateTime()) : "");
    }
}
