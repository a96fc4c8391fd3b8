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
import com.welvaza.yaoba.user.taxi.bean.OrderInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's ride trips (marchList), for the identity in use.
 */
public class TravelFragment extends Fragment {
    private final List<OrderInfo> orders = new ArrayList<>();
    private TravelAdapter adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recycle = view.findViewById(R.id.order_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TravelAdapter(R.layout.travel_recycle_item, orders);
        recycle.setAdapter(adapter);
        loadOrders();
        return view;
    }

    private void loadOrders() {
        ApiManager.getInstance().queryOrders(UserSession.getInstance().getState(), new ResponseCallback<List<OrderInfo>>(getActivity()) {
            @Override
            protected void onSuccess(List<OrderInfo> data) {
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
