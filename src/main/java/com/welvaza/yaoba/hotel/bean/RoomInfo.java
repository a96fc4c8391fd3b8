/*
 * A plain data holder for one room type of a hotel, with a no-argument constructor and a getter
 * and setter per field. Its ids are ints, while the name, cover, size, bed type and price are
 * strings, so the price must be parsed before any arithmetic.
 */
package com.welvaza.yaoba.hotel.bean;

public class RoomInfo {

    private int roomsId;
    /**
     * Ties the room to the hotel that offers it.
     */
    private int hotelId;
    private String roomName;
    private String roomCover;
    private String roomSize;
    private String roomBedtype;
    /**
     * An int rather than a boolean; this class gives no meaning to its values.
     */
    private int wifi;
    /**
     * Stored as text, like HotelOrderInfo's price.
     */
    private String price;

    public RoomInfo() {
    }

    public int getRoomsId() {
        return roomsId;
    }

    public void setRoomsId(int roomsId) {
        this.roomsId = roomsId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
    }

    public String getRoomBedtype() {
        return roomBedtype;
    }

    public void setRoomBedtype(String roomBedtype) {
        this.roomBedtype = roomBedtype;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
