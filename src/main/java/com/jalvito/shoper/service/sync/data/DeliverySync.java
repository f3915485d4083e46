/*
 * Syncs deliveries: AbstractSync.run pulls every page from the deliveries API and saves each
 * record as "delivery_<id>" keyed by its delivery id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Delivery;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.resource.DeliveriesApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class DeliverySync extends AbstractSync<Delivery> {
    @Override
    public int getObjectId(Delivery data) {
        return data.getDeliveryId();
    }

    @Override
    public Pagination<Delivery> getResource(int page) {
        DeliveriesApi api = ServiceGenerator.createService(DeliveriesApi.class);
        // Each page request builds a new API proxy; the filter argument is the base getFilters
        // value, null here.
        return api.getDeliveries(50,"delivery_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.DELIVERY;
    }

    @Override
    public long getSyncTime() {
        // 720 minutes is 12 hours (43200000 ms); a non-forced delivery sync started sooner after
        // the last one is skipped outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*720;
    }
}
