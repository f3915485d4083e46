/*
 * Groups four Stats blocks from one dashboard JSON response: general, today, 7days and 30days.
 * Each block is null when its key is absent.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardStats implements Serializable {

	@SerializedName("general")
	private Stats general;
	@SerializedName("today")
	private Stats today;
	/**
	 * Java names cannot start with a digit, so these fields carry an underscore and the annotation
	 * supplies the real key.
	 */
	@SerializedName("7days")
	private Stats _7days;
	@SerializedName("30days")
	private Stats _30days;

	public Stats getGeneral() {
		return general;
	}

	public Stats getToday() {
		return today;
	}

	public Stats get7days() {
		return _7days;
	}

	public Stats get30days() {
		return _30days;
	}

	@Override
	public String toString() {
		return "DashboardStats{" +
				"general=" + general +
				", today=" + today +
				", _7days=" + _7days +
				", _30days=" + _30days +
				'}';
	}
}
