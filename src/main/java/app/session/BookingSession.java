/*
 * Holds one shared booking selection (a hotel, a room and an order) in a single instance returned
 * by getInstance. Each value is null until its setter runs, and clear sets all three back to null.
 */
package app.session;

import com.welvaza.yaoba.hotel.bean.HotelInfo;
import com.welvaza.yaoba.hotel.bean.HotelOrderInfo;
import com.welvaza.yaoba.hotel.bean.RoomInfo;

public class BookingSession {
    private HotelInfo hotel = null;
    private RoomInfo room = null;
    private HotelOrderInfo order = null;

    private BookingSession() {

    }

    public static BookingSession getInstance() {
        return BookingHolder.instance;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public void setHotel(HotelInfo hotel) {
        this.hotel = hotel;
    }

    public RoomInfo getRoom() {
        return room;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public HotelOrderInfo getOrder() {
        return order;
    }

    public void setOrder(HotelOrderInfo order) {
        this.order = order;
    }

    /**
     * Resets every field so the next booking starts with nothing selected.
     */
    public void clear() {
        hotel = null;
        room = null;
        order = null;
    }

    /**
     * The instance is built when this nested class is first initialized, on the first getInstance
     * call.
     */
    private static class BookingHolder {
        private static BookingSession instance = new BookingSession();
    }
}
