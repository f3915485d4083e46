/*
 * Carries one dashboard activity entry read from JSON by Gson: an info text, an id, an object
 * label and a time value. All four are boxed, so a missing key reads as null.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardActivity implements Serializable{

	@SerializedName("info")
	private String info;
	@SerializedName("id")
	private Integer id;
	@SerializedName("object")
	private String object;
	/**
	 * Boxed Long; unboxing it into a long throws NullPointerException when the time key was
	 * missing.
	 */
	@SerializedName("time")
	private Long time;
    
    public String getInfo() {
        return info;
    }

    public Integer getId() {
        return id;
    }
    
    public String getObject() {
        return object;
    }
    
    public Long getTime() {
        return time;
    }

	@Override
	public String toString() {
		return "DashboardActivity{" +
				"info='" + info + '\'' +
				", id=" + id +
				", object=" + object +
				", time=" + time +
				'}';
	}
}
