/*
 * Syncs taxes: AbstractSync.run fetches all pages of the taxes API and saves each record as
 * "tax_<id>" keyed by its tax id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Tax;
import com.jalvito.shoper.service.api.resource.TaxesApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class TaxSync  extends AbstractSync<Tax> {
    @Override
    public int getObjectId(Tax data) {
        return data.getTaxId();
    }

    @Override
    public Pagination<Tax> getResource(int page) {
        TaxesApi api = ServiceGenerator.createService(TaxesApi.class);
        // Each page request builds a fresh API proxy; the filter is the base getFilters value,
        // null.
        return api.getTaxes(50,"tax_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.TAX;
    }

    @Override
    public long getSyncTime() {
        // 720 minutes is 12 hours (43200000 ms); a non-forced tax sync within that time is skipped
        // outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*720;
    }
}
