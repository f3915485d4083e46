/*
 * Syncs units: AbstractSync.run pages through the units API and stores each record as "unit_<id>"
 * using its unit id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Unit;
import com.jalvito.shoper.service.api.resource.UnitsApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class UnitSync extends AbstractSync<Unit> {
    @Override
    public int getObjectId(Unit data) {
        return data.getUnitId();
    }

    @Override
    public Pagination<Unit> getResource(int page) {
        UnitsApi api = ServiceGenerator.createService(UnitsApi.class);
        // A new API proxy is made per page, with pages starting at 1; getFilters returns null, so
        // no filter is sent.
        return api.getUnits(50,"unit_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.UNIT;
    }

    @Override
    public long getSyncTime() {
        // 60 minutes is 3600000 ms; outside debug builds a non-forced unit sync within that time
        // is skipped.
        return DateUtils.MINUTE_IN_MILLIS*60;
    }
}
