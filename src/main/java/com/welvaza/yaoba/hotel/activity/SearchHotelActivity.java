/*
 * Shows a searchable list of hotels. On start it requests hotels for an empty keyword, and each
 * edit of the text field sends a new request with the trimmed text. Results go into one list
 * shared with the adapter. A reply is dropped unless its keyword still matches the field, so a
 * late reply for older text cannot overwrite newer results. Tapping a row stores that hotel in the
 * booking session, opens the detail screen and closes this one.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.session.BookingSession;
import app.util.AppUtils;
import app.util.DividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.hotel.adapter.HotelAdapter;
import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.utils.http.ApiManager;

import java.util.ArrayList;
import java.util.List;

public class SearchHotelActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_hotel)
    EditText etHotel;
    @BindView(R.id.hotel_recycle)
    RecyclerView recycle;
    private ApiManager httpManager;
    private HotelAdapter adapter;
    /**
     * The adapter is built on this same list, so row positions index it directly and it must be
     * refilled in place, not reassigned.
     */
    private List<HotelInfo> hotels;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hotel;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void initViews() {

        httpManager = ApiManager.getInstance();
        hotels = new ArrayList<>();

        // The first request uses an empty keyword, so its reply is shown only while the field is
        // still empty.
        searchHotels("");

        etHotel.addTextChangedListener(this);

        adapter = new HotelAdapter(R.layout.hotel_recycle_item, hotels);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches an index in hotels because the adapter draws from this same
                // list.
                BookingSession.getInstance().setHotel(hotels.get(position));
                openActivity(HotelDetailActivity.class);
                finish();

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);
        recycle.addItemDecoration(new DividerDecoration(15, 1,
                AppUtils.getColorById(this, R.color.default_line_color)));

    }

    public void searchHotels(final String keyword) {
        httpManager.queryHotels(keyword, new ResponseCallback<List<HotelInfo>>(this) {
            @Override
            protected void onSuccess(List<HotelInfo> info) {
                // Compares with the field's current trimmed text. For example, a reply for "ha"
                // that arrives after the user has typed "hai" is ignored.
                if (!keyword.equals(etHotel.getText().toString().trim())) {
                    return;
                }
                // Clearing and adding keeps the list object the adapter holds, and
                // notifyDataSetChanged then redraws every row.
                hotels.clear();
                hotels.addAll(info);

                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each change fires a request, including deletions. Because of the trim, adding only
        // spaces sends the same keyword again.
        String keyword = s.toString().trim();
        searchHotels(keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
