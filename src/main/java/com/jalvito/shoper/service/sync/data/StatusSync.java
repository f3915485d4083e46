/*
 * Syncs statuses: AbstractSync.run requests each page from the statuses API and stores each record
 * as "status_<id>" using its status id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.api.resource.StatusesApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class StatusSync  extends AbstractSync<Status> {
    @Override
    public int getObjectId(Status data) {
        return data.getStatusId();
    }

    @Override
    public Pagination<Status> getResource(int page) {
        StatusesApi api = ServiceGenerator.createService(StatusesApi.class);
        // The page number comes from AbstractSync.run, starting at 1; with getFilters not
        // overridden, no filter is sent.
        return api.getStatuses(50,"status_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.STATUS;
    }

    @Override
    public long getSyncTime() {
        // 60 minutes is 3600000 ms; a non-forced status sync within that time of the last one is
        // skipped outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*60;
    }
}
