/*
 * Shows a list of balance records for the session user in a vertical RecyclerView. The "fromType"
 * extra set by newIntent picks the title and is passed on to the server query. The loaded records
 * are added to a list the adapter already holds, and then the adapter is told to redraw.
 */
package com.welvaza.yaoba.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import app.util.AppUtils;
import app.util.DividerDecoration;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.wallet.adapter.CostDetailAdapter;
import com.welvaza.yaoba.user.wallet.bean.BalanceStream;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class CostDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Same list object the adapter displays, so adding to it and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<BalanceStream> balanceStreams;
    private ApiManager apiService;
    private CostDetailAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        // With no extra the value is 1, which gives the money_cost_detail title; any other value
        // gives today_list.
        int fromType = getIntent().getIntExtra("fromType", 1);
        if (fromType ==1){
            mTvTitle.setText(R.string.money_cost_detail);
        }else {
            mTvTitle.setText(R.string.today_list);
        }
        apiService = ApiManager.getInstance();
        balanceStreams = new ArrayList<>();
        // The request starts before adapter is assigned, and onSuccess uses adapter, so the reply
        // must come after initViews returns.
        loadBalanceStreams(fromType);
        adapter = new CostDetailAdapter(R.layout.costdetail_recycle_item, balanceStreams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.addItemDecoration(new DividerDecoration(32,1, AppUtils.getColorById(this,R.color.default_line_color)));
        recycle.setAdapter(adapter);


    }

    public void loadBalanceStreams(int fromType) {
        UserSession userSession = UserSession.getInstance();
        apiService.queryBalanceStreams(userSession.getUser().getUserId(), fromType, new ResponseCallback<List<BalanceStream>>(this) {
            @Override
            protected void onSuccess(List<BalanceStream> data) {
                // Appends without clearing first, so each call adds its rows after those already
                // loaded.
                balanceStreams.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the Intent that initViews reads; type becomes the fromType used for both the title
     * and the query.
     */
    public static Intent newIntent(Context ctx, int type) {
        Intent intent = new Intent(ctx, CostDetailActivity.class);
        intent.putExtra("fromType",type);
        return intent;
    }
}
