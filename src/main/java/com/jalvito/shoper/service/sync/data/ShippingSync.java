/*
 * Syncs shipping records: AbstractSync.run fetches every page of the shippings API and stores each
 * one as "shipping_<id>" keyed by its shipping id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Shipping;
import com.jalvito.shoper.service.api.resource.ShippingsApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class ShippingSync  extends AbstractSync<Shipping> {
    @Override
    public int getObjectId(Shipping data) {
        return data.getShippingId();
    }

    @Override
    public Pagination<Shipping> getResource(int page) {
        ShippingsApi api = ServiceGenerator.createService(ShippingsApi.class);
        // A new API proxy serves each page request; the filter passed is the base getFilters
        // result, null.
        return api.getShippings(50,"shipping_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.SHIPPING;
    }

    @Override
    public long getSyncTime() {
        // 720 minutes is 12 hours (43200000 ms); a non-forced shipping sync within that time is
        // skipped outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*720;
    }
}
