/*
 * Formats stock amounts and unit names using units looked up by id in DataManager. It picks the
 * unit's translation for the app language when one exists.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Unit;
import com.jalvito.shoper.service.api.model.UnitTranslation;
import com.jalvito.shoper.service.sync.DataManager;

import java.util.Locale;

public class UnitHelper {

    public static String getStock(Integer unitId, Float stock, boolean plus) {
        Unit unit = null;
        if (unitId != null) {
            unit = DataManager.getUnit(unitId);
        }
        if (unit != null) {
            UnitTranslation translation = getTranslation(unit);

            // Floating-point units show two decimals; other units truncate, so stock 3.7 shows
            // "3.70 <name>" or "3 <name>". The plus flag decides whether the name follows.
            // Locale.US fixes the dot as separator.
            if (unit.isFloatingPoint()) {
                if (plus) {
                    return String.format(Locale.US, "%.2f %s", stock, translation.getName());
                } else {
                    return String.format(Locale.US, "%.2f", stock);
                }
            } else {
                if (plus) {
                    // stock must be non-null here because intValue unboxes it. With plus set, the
                    // unit must have at least one translation.
                    return String.format(Locale.US, "%d %s", stock.intValue(), translation.getName());
                } else {
                    return String.format(Locale.US, "%d", stock.intValue());
                }
            }
        } else {
            // Without a known unit, the stock is shown with two decimals and no name.
            return String.format(Locale.US, "%.2f", stock);
        }
    }

    public static String getUnitName(Integer unitId) {
        Unit unit = null;
        if (unitId != null) {
            unit = DataManager.getUnit(unitId);
        }
        if (unit != null) {
            return getTranslation(unit).getName();
        } else {
            // Returns null, not an empty string, when the unit is unknown.
            return null;
        }
    }

    /** The unit's translation in the app's language, or else another one that it has. */
    private static UnitTranslation getTranslation(Unit unit) {
        UnitTranslation translation = unit.getTranslations().get(App.getLang());
        if (translation == null) {
            // The loop keeps the last key iterated, not the first. The result is null if the unit
            // has no translations.
            for (String key : unit.getTranslations().keySet()) {
                translation = unit.getTranslations().get(key);
            }
        }
        return translation;
    }
}
