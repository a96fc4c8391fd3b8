package com.welvaza.yaoba.user.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.session.UserSession;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.hotel.adapter.HotelOrderAdapter;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's hotel orders (getHotelOrder).
 */
public class HotelFragment extends Fragment {
    private final List<HotelOrderInfo> orders = new ArrayList<>();
    private HotelOrderAdapter adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recycle = view.findViewById(R.id.order_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotelOrderAdapter(R.layout.hotel_order_recycle_item, orders);
        recycle.setAdapter(adapter);
        loadOrders();
        return view;
    }

    private void loadOrders() {
        String uid = UserSession.getInstance().getUser().getUserId();
        ApiManager.getInstance().queryHotelOrders(uid, new ResponseCallback<List<HotelOrderInfo>>(getActivity()) {
            @Override
            protected void onSuccess(List<HotelOrderInfo> data) {
                orders.clear();
                if (data != null) {
                    orders.addAll(data);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
