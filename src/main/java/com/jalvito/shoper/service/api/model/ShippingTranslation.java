/*
 * Holds one language version of a shipping method's name, link and descriptions, read by Gson and
 * exposed through getters only. Flags and ids are primitives, so absent keys read as false or 0,
 * while strings stay null.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingTranslation implements Serializable {

    @SerializedName("translation_id")
    private int translationId;
    @SerializedName("shipping_id")
    private int shippingId;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;
    @SerializedName("vendor_description")
    private String vendorDescription;
    @SerializedName("active")
    private boolean active;
    /**
     * Mapped from is_default, a different key from the isdefault that ProductTranslation uses. The
     * getter isDefault shares the field's name.
     */
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("lang_id")
    private int langId;

    public int getTranslationId() {
        return translationId;
    }

    public int getShippingId() {
        return shippingId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getVendorDescription() {
        return vendorDescription;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getLangId() {
        return langId;
    }

    @Override
    public String toString() {
        // Labels the output Translation rather than with the class name, so log lines from this
        // class read Translation{...}.
        return "Translation{" +
                "translationId=" + translationId +
                ", shippingId=" + shippingId +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", vendorDescription='" + vendorDescription + '\'' +
                ", active=" + active +
                ", isDefault=" + isDefault +
                ", langId=" + langId +
                '}';
    }
}
