/*
 * Stores synced API records in the default Paper book under string keys and reads them back. Each
 * record sits under "<key>_<id>", the id list from the latest full sync under "<key>_ids", and the
 * sync time under "<key>_last_sync"; AbstractSync writes the records page by page, then the ids
 * and time once all pages succeed. getItems walks the stored id list to load records, and the
 * typed getters all go through readObject, which returns null for a null id or an absent record.
 */
package com.jalvito.shoper.service.sync;

import android.widget.Toast;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.Currency;
import com.jalvito.shoper.service.api.model.Delivery;
import com.jalvito.shoper.service.api.model.Payment;
import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.api.model.Shipping;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.api.model.Tax;
import com.jalvito.shoper.service.api.model.Unit;
import com.jalvito.shoper.service.api.model.UserGroup;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

    /**
     * Resource keys; every stored entry for a resource starts with its key, so two resources given
     * the same key would overwrite each other's records, ids and sync time.
     */
    public static final String USER_GROUP = "user_group";
    public static final String SHIPPING = "shipping";
    public static final String DELIVERY = "delivery";
    public static final String STATUS = "status";
    public static final String PAYMENT = "payment";
    public static final String PRODUCER = "producer";
    public static final String CURRENCY = "currency";
    public static final String CATEGORY = "category";
    public static final String TAX = "tax";
    public static final String UNIT = "unit";

    /**
     * Sync
     */

    public static void putLastSync(String key, long time) {
        Paper.book().write(String.format("%s_last_sync", key), time);
    }

    public static long getLastSync(String key) {
        // A key never written reads as 0, so the time since the last sync is huge and a first sync
        // is never skipped for being too recent.
        return Paper.book().read(String.format("%s_last_sync", key), 0l);
    }

    public static void putIds(String key, List<Integer> ids) {
        Paper.book().write(String.format("%s_ids", key), ids);
    }

    public static List<Integer> getIds(String key) {
        // With no stored list, a new empty list comes back, so getItems and other callers can loop
        // without a null check.
        return Paper.book().read(String.format("%s_ids", key), new ArrayList<Integer>());
    }

    /**
     * Records come back in stored id order; ids whose record reads as null are dropped, so the
     * result can be shorter than getIds. Example: ids [3, 7] with only "tax_3" written yields one
     * item.
     */
    public static List<Object> getItems(String key) {
        List<Object> items = new ArrayList<>();
        for (Integer id : getIds(key)) {
            Object data = Paper.book().read(String.format("%s_%d", key, id));
            if (data != null) {
                items.add(data);
            }
        }
        return items;
    }

    /**
     * Writes under the raw key, outside the "<key>_<id>" scheme that getItems and readObject use.
     */
    public static void put(String key, Object data) {
        Paper.book().write(key, data);
    }

    public static Object get(String key) {
        return Paper.book().read(key);
    }

    public static boolean exists(String key) {
        return Paper.book().exist(key);
    }

    /**
     * Example: key "unit" and id 4 give "unit_4", the form readObject and getItems read back.
     */
    public static void put(String key, int id, Object data) {
        Paper.book().write(String.format("%s_%d", key, id), data);
    }

    /**
     * The type T is taken from the caller and is unchecked here; a stored object of another type
     * fails with ClassCastException in the calling getter.
     */
    public static <T> T readObject(String key, Integer id) {
        if(id==null){
            return null;
        }

        T data = Paper.book().read(String.format("%s_%d", key, id));

        // In debug builds a missing record also shows a short toast with the key; the method still
        // returns null.
        if(data==null && App.DEBUG){
            Toast.makeText(App.getContext(),"Key: "+key,Toast.LENGTH_SHORT).show();
        }

        return data;
    }

    /**
     * Each typed getter pairs one resource key with its model type; a null id gives null without
     * reading storage.
     */
    public static Category getCategory(Integer category) {
        return readObject(CATEGORY, category);
    }

    public static Currency getCurrency(Integer currency) {
        return readObject(CURRENCY, currency);
    }

    public static Delivery getDelivery(Integer delivery) {
        return readObject(DELIVERY, delivery);
    }

    public static Payment getPayment(Integer payment) {
        return readObject(PAYMENT, payment);
    }

    public static Producer getProducer(Integer producer) {
        return readObject(PRODUCER, producer);
    }

    public static Shipping getShipping(Integer shipping) {
        return readObject(SHIPPING, shipping);
    }

    public static Status getStatus(Integer status) {
        return readObject(STATUS, status);
    }

    public static Tax getTax(Integer taxId) {
        return readObject(TAX, taxId);
    }

    public static Unit getUnit(Integer unitId) {
        return readObject(UNIT, unitId);
    }

    public static UserGroup getUserGroup(Integer groupId) {
        return readObject(USER_GROUP, groupId);
    }
}
