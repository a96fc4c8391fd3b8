/*
 * Plugs ride trips into OrderListFragment: rows are built with TravelAdapter on the
 * travel_recycle_item layout, and the data is fetched with the session's current state.
 */
package com.welvaza.yaoba.user.setting.fragment;

import android.support.v7.widget.RecyclerView;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.List;

/**
 * The user's ride trips (marchList), for the identity in use.
 */
public class TravelFragment extends OrderListFragment<OrderInfo> {
    @Override
    protected RecyclerView.Adapter createAdapter(List<OrderInfo> orders) {
        return new TravelAdapter(R.layout.travel_recycle_item, orders);
    }

    @Override
    protected void loadOrders(ResponseCallback<List<OrderInfo>> callback) {
        // The state is read once, when the view is created, so a later identity change shows only
        // after the view is rebuilt.
        ApiManager.getInstance().queryOrders(UserSession.getInstance().getState(), callback);
    }
}
