/*
 * Shows one hotel's header and a list of its rooms, and passes the chosen room on to order
 * filling. initViews reads the hotel that an earlier screen put in the shared BookingSession,
 * fills the header views, starts loadRooms with the hotel's id and sets up the room list. The room
 * list, its adapter and the network callback all share one list object, so rooms fetched later
 * appear when they are added to that list and the adapter is notified. Tapping a child view of a
 * room row stores that room in the session, where OrderFillActivity reads it next.
 */
package com.welvaza.yaoba.hotel.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.session.BookingSession;
import app.util.AppUtils;
import app.util.DividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.hotel.adapter.HotelAdapter;
import com.welvaza.yaoba.hotel.adapter.RoomAdapter;
import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.hotel.bean.RoomInfo;
import com.welvaza.yaoba.utils.http.ApiManager;
import com.welvaza.yaoba.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情列表
 */

public class HotelDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;

    @BindView(R.id.image_head)
    ImageView imageHead;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.second_name)
    TextView secondName;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.addr)
    TextView addr;

    @BindView(R.id.recycle_room)
    RecyclerView recycle;

    /**
     * The adapter is built over `rooms`. If this field were pointed at a different list
     * afterwards, the adapter would keep showing the old one.
     */
    private RoomAdapter roomAdapter;
    private List<RoomInfo> rooms;

    private ApiManager api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(AppUtils.getStringById(this, R.string.hotel_detail));

        api = ApiManager.getInstance();

        // Created before loadRooms and the adapter, so both work on the same list instance.
        rooms = new ArrayList<>();

        HotelInfo hotel = BookingSession.getInstance().getHotel();
        // With no hotel in the session, the header stays as laid out and no request is made, so
        // the room list stays empty.
        if (hotel != null) {
            AppUtils.loadRemoteImage(this, imageHead, hotel.getHotelCover());
            name.setText(hotel.getHotelName());
            secondName.setText(AppUtils.getStringById(this, R.string.left_brackets) + hotel.getHotelAddname() + AppUtils.getStringById(this,
                    R.string.right_brackets));

            // Any type other than the two adapter constants, including an unknown value, falls
            // through to the economical label.
            if (hotel.getHotelType() == HotelAdapter.TYPE_TOP_GRADE) {
                type.setText(AppUtils.getStringById(this, R.string.top_grade));
            } else if (hotel.getHotelType() == HotelAdapter.TYPE_COMFORTABLE) {
                type.setText(AppUtils.getStringById(this, R.string.comfortable));
            } else {
                type.setText(AppUtils.getStringById(this, R.string.economical));
            }

            addr.setText(hotel.getHotelAddr());

            loadRooms(hotel.getHotelId());
        }

        roomAdapter = new RoomAdapter(R.layout.room_recycle_item, rooms);
        roomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same rooms list the adapter shows, so it picks the room of
                // the tapped row.
                BookingSession.getInstance().setRoom(rooms.get(position));
                openActivity(OrderFillActivity.class);
                // Finishing removes the detail screen, so going back from the order form does not
                // return here.
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(roomAdapter);
        DividerDecoration decoration = new DividerDecoration(0, 1, AppUtils.getColorById(this,
                R.color.default_line_color));
        recycle.addItemDecoration(decoration);
    }

    /**
     * Appends the rooms fetched for the given hotel id to the shared list on success. The list is
     * not cleared first, so calling this twice would add every room twice.
     */
    public void loadRooms(int hotelId) {
        api.queryRooms(hotelId, new ResponseCallback<List<RoomInfo>>(this) {
            @Override
            protected void onSuccess(List<RoomInfo> data) {
                rooms.addAll(data);
                roomAdapter.notifyDataSetChanged();
            }
        });
    }
}
