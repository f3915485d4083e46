/*
 * Describes one currency as Gson reads it from JSON, with getters only for reading it back. The
 * primitive fields default to 0, 0.0 or false for any key the input omits.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

	@SerializedName("currency_id")
	private int currencyId;

	@SerializedName("name")
	private String name;

	@SerializedName("rate")
	private float rate;

	@SerializedName("active")
	private boolean active;

	@SerializedName("order")
	private int order;
	
	/**
	 * default is a Java keyword, so the field takes a leading underscore and the annotation
	 * restores the JSON key.
	 */
	@SerializedName("default")
	private boolean _default;
	
	@SerializedName("rate_sync")
	private float rateSync;
	
	@SerializedName("rate_date")
	private String rateDate;
	
	public Currency() {}

	public int getCurrencyId() {
		return currencyId;
	}

	public String getName() {
		return name;
	}

	public float getRate() {
		return rate;
	}

	public boolean isActive() {
		return active;
	}

	public int getOrder() {
		return order;
	}

	public boolean isDefault() {
		return _default;
	}

	public float getRateSync() {
		return rateSync;
	}

	public String getRateDate() {
		return rateDate;
	}

	/**
	 * Leaves out the default flag, so two currencies that differ only in that flag print the same
	 * text.
	 */
	@Override
	public String toString() {
		return "Currency{" +
				"currencyId=" + currencyId +
				", name='" + name + '\'' +
				", rate=" + rate +
				", active=" + active +
				", order=" + order +
				", rateSync=" + rateSync +
				", rateDate='" + rateDate + '\'' +
				'}';
	}
}
