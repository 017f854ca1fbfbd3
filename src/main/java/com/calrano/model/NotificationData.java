/*
 * Holds one notification record with an id, title, body, sent time, tag and an optional station
 * id. It is built either empty or through the five-argument constructor and then filled by
 * setters. The constructor leaves stationId unset, so that value can only be supplied through
 * setStationId.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class NotificationData {
    private int _id;
    private String title;
    private String body;
    private String SentTime;
    private String stationId;
    private String tag;

    public NotificationData() {

    }

    public NotificationData(int id, String title, String body, String SentTime, String tag) {
        this._id = id;
        this.title = title;
        this.body = body;
        this.SentTime = SentTime;
        this.tag = tag;
    }

    public String getBody() {
        return body;
    }

    public int getID() {
        return this._id;
    }

    public String getSentTime() {
        return SentTime;
    }

    /**
     * Turns both null and an empty id into an empty string, so callers never get null here. For
     * example, null gives an empty string and S1 gives S1.
     */
    public String getStationId() {
        return stationId != null && stationId.length() > 0 ? stationId : "";
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setID(int id) {
        this._id = id;
    }

    public void setSentTime(String SentTime) {
        this.SentTime = SentTime;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
