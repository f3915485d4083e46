package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device registered for push notifications: its instance token, the provider and the event ids
 * it wants.
 */
public class GcmDevice implements Serializable {

    @SerializedName("token")
    private String token;
    @SerializedName("provider")
    private int provider;
    @SerializedName("events")
    private List<Integer> events;

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setEvents(List<Integer> events) {
        this.events = events;
    }
}
