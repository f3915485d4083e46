/*
 * Holds one unit with a floating-point flag and its translations keyed by JSON member names,
 * filled by Gson and read-only. isFloatingPoint only reports the flag; nothing here rounds
 * quantities or checks them against it.
 */
package com.jalvito.shoper.service.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Unit implements Serializable {

    @SerializedName("unit_id")
    private int unitId;
    @SerializedName("floating_point")
    private boolean floatingPoint;
    @SerializedName("translations")
    private HashMap<String, UnitTranslation> translations;

    public int getUnitId() {
        return unitId;
    }

    public boolean isFloatingPoint() {
        return floatingPoint;
    }

    public HashMap<String, UnitTranslation> getTranslations() {
        return translations;
    }

    @Override
    public String toString() {
        return "Unit{" +
                "unitId=" + unitId +
                ", floatingPoint=" + floatingPoint +
                ", translations=" + translations +
                '}';
    }
}
