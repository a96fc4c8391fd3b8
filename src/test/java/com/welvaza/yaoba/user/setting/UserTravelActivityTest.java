/*
 * Creates a ride order through ApiManager, then opens the trips screen. The first tab must list
 * that ride with its addresses, fare and waiting status, and the second tab must end on its empty
 * view. page() selects a tab and returns the page view; row() returns a row of a list.
 */
package com.welvaza.yaoba.user.setting;

import android.view.View;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.ResponseCallback;
import com.welvaza.yaoba.user.setting.activity.UserTravelActivity;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.utils.http.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.page;
import static com.welvaza.yaoba.AppTestSupport.row;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserTravelActivityTest {

    @Test
    public void tabsListTheRideTripsAndTheHotelOrders() throws Exception {
        launchSignedIn("13910000007", 1);
        MainActivity main = next(MainActivity.class);
        // A one-slot array lets the anonymous callback hand back the order id. waitFor polls until
        // onSuccess has run.
        final String[] orderId = new String[1];
        ApiManager.getInstance().createCarOrder(1, "131", "北京站", "国贸", "25.50", 116.427, 39.903, 116.461,
                39.909, -1, new ResponseCallback<String>(main) {
                    @Override
                    protected void onSuccess(String data) {
                        orderId[0] = data;
                    }
                });
        waitFor(() -> orderId[0] != null);

        UserTravelActivity trips = tap(main, R.id.tv_travel, UserTravelActivity.class);
        // Tab 0 holds the ride trips. Its first row must be the order just created.
        View rides = page(trips, R.id.travel_table, R.id.travel_viewpager, 0);
        View trip = row(rides.findViewById(R.id.order_recycle), 0);
        assertEquals("北京站", text(trip, R.id.travel_start));
        assertEquals("国贸", text(trip, R.id.travel_end));
        // The stored pre-charge 25.50 is shown with a prefix and a yuan suffix.
        assertEquals("约25.50元", text(trip, R.id.travel_fare));
        // A new order that no driver has grabbed shows the pending-acceptance status.
        assertEquals("待接单", text(trip, R.id.travel_status));

        View hotels = page(trips, R.id.travel_table, R.id.travel_viewpager, 1);
        // The second tab fills after it opens, so the test polls until its empty view is visible.
        waitFor(() -> hotels.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
