/*
 * Holds one producer record parsed by Gson and exposes it read-only through getters. The isdefault
 * key binds to the _default field through its annotation, so the field name itself plays no part
 * in parsing.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Producer implements Serializable {
    @SerializedName("producer_id")
    private int producerId;

    @SerializedName("name")
    private String name;

    @SerializedName("web")
    private String web;

    @SerializedName("gfx")
    private String gfx;

    /**
     * Primitive flag: false both when the JSON says false and when the key is missing.
     */
    @SerializedName("isdefault")
    private boolean _default;

    public int getProducerId() {
        return producerId;
    }

    public String getName() {
        return name;
    }

    public String getWeb() {
        return web;
    }

    public String getGfx() {
        return gfx;
    }

    public boolean isDefault() {
        return _default;
    }

    @Override
    public String toString() {
        // Name, web and gfx print single-quoted, so a null one shows as 'null'.
        return "Producer{" +
                "producerId=" + producerId +
                ", name='" + name + '\'' +
                ", web='" + web + '\'' +
                ", gfx='" + gfx + '\'' +
                ", _default=" + _default +
                '}';
    }
}
