/*
 * Holds a single version string that Gson reads from the "version" key; it stays null if the key
 * is absent, and toString prints it quoted.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationVersion implements Serializable {

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ApplicationVersion{" +
                "version='" + version + '\'' +
                '}';
    }
}
