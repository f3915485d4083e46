/*
 * Turns the weight unit saved in preferences into a short label and formats weights with it.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.ui.Config;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Locale;

public class WeightHelper {

    public static String getWeightLabel() {
        String weightName = Prefs.getString(Config.LOCALE_DEFAULT_WEIGHT, "");
        // An unset or unrecognised value falls back to "kg", the same label as KILOGRAM.
        String weightLabel = "kg";
        if (weightName.equals("KILOGRAM")) {
            weightLabel = "kg";
        }
        if (weightName.equals("GRAM")) {
            weightLabel = "g";
        }
        if (weightName.equals("LBS")) {
            weightLabel = "lbs";
        }
        return weightLabel;
    }

    public static String getWeight(float weight) {
        // Example: 1.5 with GRAM stored gives "1.50 g". Locale.US keeps the dot as decimal
        // separator.
        return String.format(Locale.US, "%.2f %s", weight, getWeightLabel());
    }
}
