/*
 * Lists the signed-in user's members in a vertical RecyclerView with line dividers, fetching them
 * by user id through ApiManager. initViews starts the request, then builds the adapter over the
 * shared members list. The success callback appends results to that list and refreshes the
 * adapter.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import app.session.UserSession;
import app.util.DividerDecoration;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.adapter.MemberAdapter;
import com.welvaza.yaoba.user.setting.bean.MemberInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.ArrayList;
import java.util.List;

public class UserVipActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    /**
     * Owned by this activity and passed to the adapter, so additions made here show up after
     * notifyDataSetChanged.
     */
    private List<MemberInfo> members = new ArrayList<>();
    private MemberAdapter memberAdapter;
    private ApiManager apiClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vip;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.my_invite));
        // apiClient must be set before loadMembers, which calls through it.
        apiClient = ApiManager.getInstance();
        loadMembers();
        memberAdapter = new MemberAdapter(R.layout.member_recycle_item, members);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.addItemDecoration(new DividerDecoration(24,1,getResources().getColor(R.color.default_line_color)));
        recycle.setAdapter(memberAdapter);
    }


    /**
     * Appends rather than replaces, so each successful call adds its results after any already
     * loaded. Only the success path is handled here.
     */
    public void loadMembers(){
        apiClient.queryMembers(UserSession.getInstance().getUser().getUserId(), new ResponseCallback<List<MemberInfo>>(this) {
            @Override
            protected void onSuccess(List<MemberInfo> result) {
                members.addAll(result);
                memberAdapter.notifyDataSetChanged();
            }
        });
    }
}
