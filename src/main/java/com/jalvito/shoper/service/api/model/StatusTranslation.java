/*
 * Holds one language version of a status name with a plain message and an HTML message, kept as
 * separate strings with no conversion between them. Gson fills it: ids are primitives, so missing
 * keys read as 0, and strings read as null.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusTranslation implements Serializable  {

    @SerializedName("trans_id")
    private int transId;
    @SerializedName("status_id")
    private int statusId;
    @SerializedName("name")
    private String name;
    @SerializedName("lang_id")
    private int langId;
    @SerializedName("message")
    private String message;
    @SerializedName("message_html")
    private String messageHtml;

    public int getTransId() {
        return transId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getName() {
        return name;
    }

    public int getLangId() {
        return langId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    @Override
    public String toString() {
        // messageHtml is printed inside single quotes like the other strings, so its markup
        // appears raw in log output.
        return "StatusTranslation{" +
                "transId=" + transId +
                ", statusId=" + statusId +
                ", name='" + name + '\'' +
                ", langId=" + langId +
                ", message='" + message + '\'' +
                ", messageHtml='" + messageHtml + '\'' +
                '}';
    }
}
