/*
 * Syncs currencies: AbstractSync.run fetches each page of the currencies API and stores every
 * record as "currency_<id>" using its currency id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Currency;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.resource.CurrenciesApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class CurrencySync  extends AbstractSync<Currency> {
    @Override
    public int getObjectId(Currency data) {
        return data.getCurrencyId();
    }

    @Override
    public Pagination<Currency> getResource(int page) {
        CurrenciesApi api = ServiceGenerator.createService(CurrenciesApi.class);
        // The page number comes from AbstractSync.run, starting at 1; getFilters is the base one,
        // returning null.
        return api.getCurrencies(50,"currency_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.CURRENCY;
    }

    @Override
    public long getSyncTime() {
        // 720 minutes is 12 hours (43200000 ms); a non-forced sync within that time is skipped
        // outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*720;
    }
}
