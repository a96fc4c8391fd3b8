/*
 * onCreateView inflates the list, builds the subclass's adapter over the orders list through
 * createAdapter, and then calls loadOrders with a callback that refills that list on success. The
 * adapter and the callback share one list object, so it is changed in place and never reassigned.
 * On failure the ResponseCallback defaults apply and the empty notice keeps its layout visibility.
 * Loading happens once per view creation.
 */
package com.welvaza.yaoba.user.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A trips tab: the user's orders of one kind, with a notice when there are none.
 */
public abstract class OrderListFragment<T> extends Fragment {
    /**
     * This single instance is handed to the adapter, which is why it is final and only cleared and
     * refilled.
     */
    private final List<T> orders = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recycle = view.findViewById(R.id.order_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter(orders);
        recycle.setAdapter(adapter);
        loadOrders(new ResponseCallback<List<T>>(getActivity()) {
            @Override
            protected void onSuccess(List<T> data) {
                // Clearing first keeps repeated loads from duplicating rows; null data leaves the
                // list empty, so the notice is shown.
                orders.clear();
                if (data != null) {
                    orders.addAll(data);
                }
                adapter.notifyDataSetChanged();
                // Visibility follows the refreshed list: no orders shows the notice, one or more
                // hides it.
                emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    protected abstract RecyclerView.Adapter createAdapter(List<T> orders);

    protected abstract void loadOrders(ResponseCallback<List<T>> callback);
}
