/*
 * Holds one language version of a unit name, with unitId pointing back to its Unit and a language
 * id. Gson fills it, and all ids are primitives, so missing keys read as 0 and a missing name as
 * null.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnitTranslation implements Serializable {

    @SerializedName("trans_id")
    private int transId;
    @SerializedName("unit_id")
    private int unitId;
    @SerializedName("name")
    private String name;
    @SerializedName("lang_id")
    private int langId;

    public int getTransId() {
        return transId;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getName() {
        return name;
    }

    public int getLangId() {
        return langId;
    }

    @Override
    public String toString() {
        return "UnitTranslation{" +
                "transId=" + transId +
                ", unitId=" + unitId +
                ", name='" + name + '\'' +
                ", langId=" + langId +
                '}';
    }
}
