/*
 * Reads shipping methods from DataManager. It can give one method's name in the current language,
 * every method sorted by its order field, only the methods without an engine, or a method's
 * position in a list by id.
 */
package com.jalvito.shoper.ui.common;

import android.text.TextUtils;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Shipping;
import com.jalvito.shoper.service.sync.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShippingHelper {

    public static String getShipping(Integer shippingId) {
        Shipping shipping = null;
        if (shippingId != null) {
            shipping = DataManager.getShipping(shippingId);
        }
        if (shipping != null) {
            // A null id, an unknown method or a missing translation all give an empty string. No
            // fallback language is tried.
            if (shipping.getTranslations().containsKey(App.getLang())) {
                return shipping.getTranslations().get(App.getLang()).getName();
            }
        }
        return "";
    }

    public static List<Shipping> getShippings() {
        List<Shipping> shippings = new ArrayList<>();
        List<Integer> shippingIds = DataManager.getIds("shipping");
        for (Integer id : shippingIds) {
            Shipping shipping = DataManager.getShipping(id);
            if (shipping != null) {
                shippings.add(shipping);
            }
        }
        // Sorted ascending by getOrder through ShippingComparator. Ids that no longer resolve were
        // already skipped.
        Collections.sort(shippings, new ShippingComparator());
        return shippings;
    }

    public static List<Shipping> getShippingsWithoutEngine() {
        List<Shipping> shippings = new ArrayList<>();
        List<Integer> shippingIds = DataManager.getIds("shipping");
        for (Integer id : shippingIds) {
            Shipping shipping = DataManager.getShipping(id);
            // TextUtils.isEmpty treats null and "" alike, so both count as having no engine.
            if (shipping != null && TextUtils.isEmpty(shipping.getEngine())) {
                shippings.add(shipping);
            }
        }
        Collections.sort(shippings, new ShippingComparator());
        return shippings;
    }

    public static int getSelectedPosition(List<Shipping> shippings, int selectedId) {
        for (int i = 0; i < shippings.size(); i++) {
            if (shippings.get(i).getShippingId() == selectedId) {
                return i;
            }
        }
        // Returns -1 when no method in the list has the id.
        return -1;
    }

    public static class ShippingComparator implements Comparator<Shipping> {

        @Override
        public int compare(Shipping shipping1, Shipping shipping2) {
            // Subtraction gives ascending order: orders 3 and 1 yield 2, so the method with order
            // 1 sorts first.
            return shipping1.getOrder() - shipping2.getOrder();
        }
    }
}
