/*
 * Holds the content and display settings of one wall card: an icon code, a colour name, an action
 * code, a text payload, a track id and the Notification whose title and body become the card text.
 * Each constructor stamps updatedDate with the current time, which WallLoader prints in the card
 * footer.
 */
package com.pelsalia.messaging;

import com.pelsalia.manpages.utils.Converter;

import java.io.Serializable;
import java.util.Date;

public class WallData extends Converter implements Serializable {
    /**
     * Set to the creation time by every constructor and replaceable through setUpdatedDate.
     */
    Date  updatedDate;
    /**
     * WallLoader compares this against ProcessCode.ICONS constants to choose how the card body is
     * drawn.
     */
    int icons;
    /**
     * Lowercased into a w3- CSS class when rendered, so "RED" gives w3-red; a null colour throws
     * on toLowerCase.
     */
    String  color;
    int actions;
    String coreData;
    /**
     * Stays 0 unless the five-argument constructor or setTrackId sets it.
     */
    long trackId;



    /**
     * No constructor sets this, yet WallLoader reads its title and body, so it must be set before
     * the card is rendered.
     */
    private Notification notification;



    public WallData(){
        updatedDate   =new Date();
    }
    public WallData( int icons, String color,  int actions, String coreData){
        this.icons  =icons;
        this.color  =color;
        this.actions=actions;
        this.coreData=coreData;
        updatedDate   =new Date();

    }

    public WallData( int icons, String color,  int actions, long trackId,String coreData){
        this.icons  =icons;
        this.color  =color;
        this.actions=actions;
        this.trackId   =trackId;
        this.coreData=coreData;
        updatedDate   =new Date();

    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getActions() {
        return actions;
    }

    public void setActions(int actions) {
        this.actions = actions;
    }

    public String getCoreData() {
        return coreData;
    }

    public void setCoreData(String coreData) {
        this.coreData = coreData;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }


}
