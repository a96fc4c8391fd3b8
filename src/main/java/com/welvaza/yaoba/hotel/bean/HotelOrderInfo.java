/*
 * A plain data holder for one hotel booking: the hotel and room, the stay dates, the room count,
 * the price, the contact person and the creation time. It has a no-argument constructor and a
 * getter and setter per field, and HotelOrderAdapter rows are built from it in the hotel orders
 * tab.
 */
package com.welvaza.yaoba.hotel.bean;

public class HotelOrderInfo {

    private String hotelOrderId;
    private String hotelName;
    private String hotelAddress;
    private String roomName;
    /**
     * Both stay dates are strings, so any parsing or count of nights falls to the reader.
     */
    private String beginDate;
    private String endDate;
    /**
     * The only numeric field; it reads 0 when the server omits it.
     */
    private int roomsNum;
    /**
     * Price is a String; parse it before doing any arithmetic.
     */
    private String price;
    private String linkmanName;
    private String linkmanPhone;
    /**
     * Kept as a String here, whereas MemberInfo stores its createTime as a long.
     */
    private String createTime;

    public HotelOrderInfo() {
    }

    public String getHotelOrderId() {
        return hotelOrderId;
    }

    public void setHotelOrderId(String hotelOrderId) {
        this.hotelOrderId = hotelOrderId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRoomsNum() {
        return roomsNum;
    }

    public void setRoomsNum(int roomsNum) {
        this.roomsNum = roomsNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
