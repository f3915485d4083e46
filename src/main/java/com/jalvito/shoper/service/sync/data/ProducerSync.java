/*
 * Syncs producers: AbstractSync.run walks all pages of the producers API and saves each record as
 * "producer_<id>" using its producer id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.api.resource.ProducersApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class ProducerSync  extends AbstractSync<Producer> {
    @Override
    public int getObjectId(Producer data) {
        return data.getProducerId();
    }

    @Override
    public Pagination<Producer> getResource(int page) {
        ProducersApi api = ServiceGenerator.createService(ProducersApi.class);
        // Each call builds a fresh API proxy for the requested page; getFilters is not overridden,
        // so the filter is null.
        return api.getProducers(50,"producer_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.PRODUCER;
    }

    @Override
    public long getSyncTime() {
        // Outside debug builds, a non-forced producer sync is skipped within 5 minutes (300000 ms)
        // of the last finished one.
        return DateUtils.MINUTE_IN_MILLIS*5;
    }
}
