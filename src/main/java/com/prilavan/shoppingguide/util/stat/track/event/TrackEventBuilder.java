/*
 * Holds the strings of one tracking event, each null until set; it keeps no other state and checks
 * no values.
 */
package com.prilavan.shoppingguide.util.stat.track.event;

public class TrackEventBuilder {
    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventMode;
    private String eventData;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getEventData() {
        return eventData;
    }
}
