/*
 * Lists the session user's coupons in a vertical RecyclerView. initViews starts the coupon query,
 * then builds the adapter on the same list the query's onSuccess appends to. The adapter is
 * notified once the data arrives.
 */
package com.welvaza.yaoba.user.wallet;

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
import com.welvaza.yaoba.user.wallet.adapter.CouponAdapter;
import com.welvaza.yaoba.user.wallet.bean.CouponInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.coupons_recycle)
    RecyclerView recycle;

    private CouponAdapter adapter;
    private ApiManager apiService;
    /**
     * Shared with the adapter; rows appear by adding to this list and calling
     * notifyDataSetChanged.
     */
    private List<CouponInfo> coupons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.my_coupons));
        apiService = ApiManager.getInstance();
        coupons = new ArrayList<>();
        // Called before adapter is created; onSuccess uses adapter, so the reply has to arrive
        // after initViews finishes.
        loadCoupons();
        adapter = new CouponAdapter(R.layout.coupons_recycle_item, coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.addItemDecoration(new DividerDecoration(0, 20, AppUtils.getColorById(this, R.color.white)));
        recycle.setAdapter(adapter);
    }

    public void loadCoupons() {
        UserSession userSession = UserSession.getInstance();
        // Needs a logged-in session user, since the query is keyed by that user's ID.
        apiService.queryCoupons(userSession.getUser().getUserId(), new ResponseCallback<List<CouponInfo>>(this) {
            @Override
            protected void onSuccess(List<CouponInfo> data) {
                // Rows are appended: an empty reply leaves the list empty, and a second load would
                // add its rows after the first.
                coupons.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
