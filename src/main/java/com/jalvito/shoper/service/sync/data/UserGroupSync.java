/*
 * Syncs user groups: AbstractSync.run fetches every page of the user groups API and saves each
 * record as "user_group_<id>" using its group id.
 */
package com.jalvito.shoper.service.sync.data;

import android.text.format.DateUtils;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.UserGroup;
import com.jalvito.shoper.service.api.resource.UserGroupsApi;
import com.jalvito.shoper.service.sync.AbstractSync;
import com.jalvito.shoper.service.sync.DataManager;

public class UserGroupSync  extends AbstractSync<UserGroup> {
    @Override
    public int getObjectId(UserGroup data) {
        return data.getGroupId();
    }

    @Override
    public Pagination<UserGroup> getResource(int page) {
        UserGroupsApi api = ServiceGenerator.createService(UserGroupsApi.class);
        // Each call creates a fresh API proxy for the given page; the filter is the base
        // getFilters result, null.
        return api.getUserGroups(50,"group_id",page,0, getFilters());
    }

    @Override
    public String getKey() {
        return DataManager.USER_GROUP;
    }

    @Override
    public long getSyncTime() {
        // 15 minutes is 900000 ms; a non-forced user group sync within that time of the last one
        // is skipped outside debug builds.
        return DateUtils.MINUTE_IN_MILLIS*15;
    }
}
