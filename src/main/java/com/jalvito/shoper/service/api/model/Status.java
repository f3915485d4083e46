/*
 * Holds one order status with its flags, colour, type, position and keyed translations, filled by
 * Gson and exposed read-only. active, default and email_change are held as int, not boolean, so
 * callers get the raw number and must decide which values count as set.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Status implements Serializable {

    @SerializedName("status_id")
    private int statusId;
    @SerializedName("active")
    private int active;
    /**
     * Named _default because default is a Java keyword; getDefault returns the raw int.
     */
    @SerializedName("default")
    private int _default;
    @SerializedName("color")
    private String color;
    @SerializedName("type")
    private int type;
    @SerializedName("email_change")
    private int emailChange;
    @SerializedName("order")
    private int order;
    @SerializedName("translations")
    private HashMap<String, StatusTranslation> translations;

    public int getStatusId() {
        return statusId;
    }

    public int getActive() {
        return active;
    }

    public int getDefault() {
        return _default;
    }

    public String getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public int getEmailChange() {
        return emailChange;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Returns the map itself, so changes a caller makes show up in this Status.
     */
    public HashMap<String, StatusTranslation> getTranslations() {
        return translations;
    }

    @Override
    public String toString() {
        return "Status{" +
                "statusId=" + statusId +
                ", active=" + active +
                ", _default=" + _default +
                ", color='" + color + '\'' +
                ", type=" + type +
                ", emailChange=" + emailChange +
                ", order=" + order +
                ", translations=" + translations +
                '}';
    }
}
