/*
 * Plugs the hotel orders into OrderListFragment: rows are built with HotelOrderAdapter on the
 * hotel_order_recycle_item layout, and the data is fetched with the session user's id.
 */
package com.welvaza.yaoba.user.setting.fragment;

import android.support.v7.widget.RecyclerView;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.hotel.adapter.HotelOrderAdapter;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.List;

/**
 * The user's hotel orders (getHotelOrder).
 */
public class HotelFragment extends OrderListFragment<HotelOrderInfo> {
    @Override
    protected RecyclerView.Adapter createAdapter(List<HotelOrderInfo> orders) {
        return new HotelOrderAdapter(R.layout.hotel_order_recycle_item, orders);
    }

    @Override
    protected void loadOrders(ResponseCallback<List<HotelOrderInfo>> callback) {
        // The user is dereferenced directly, so the tab may only be created while a user is signed
        // in.
        ApiManager.getInstance().queryHotelOrders(UserSession.getInstance().getUser().getUserId(), callback);
    }
}
