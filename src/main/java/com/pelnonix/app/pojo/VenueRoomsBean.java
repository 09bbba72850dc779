/*
 * Describes one venue room by its title, description and image, all Strings with plain accessors.
 */
package com.pelnonix.app.pojo;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, and the three String
 * fields are serializable themselves, so no custom handling is needed.
 */
public class VenueRoomsBean implements Serializable {

    private String venueRoomTitle;
    private String venueRoomDesc;
    private String venueRoomImage;

    public String getVenueRoomTitle() {
        return venueRoomTitle;
    }

    public void setVenueRoomTitle(String venueRoomTitle) {
        this.venueRoomTitle = venueRoomTitle;
    }

    public String getVenueRoomDesc() {
        return venueRoomDesc;
    }

    public void setVenueRoomDesc(String venueRoomDesc) {
        this.venueRoomDesc = venueRoomDesc;
    }

    public String getVenueRoomImage() {
        return venueRoomImage;
    }

    public void setVenueRoomImage(String venueRoomImage) {
        this.venueRoomImage = venueRoomImage;
    }
}
