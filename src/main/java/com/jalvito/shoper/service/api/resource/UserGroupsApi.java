/*
 * Synchronous Retrofit endpoints for user groups: one group by id, or a Pagination page of groups
 * selected by limit, order, page, offset and a JSON filter string.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.UserGroup;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserGroupsApi {

    @GET("/webapi/rest/user-groups/{id}")
    UserGroup getUserGroup(@Path("id") int id);

    @GET("/webapi/rest/user-groups")
    Pagination<UserGroup> getUserGroups(
            @Query("limit") int limit,
            @Query("order") String order,
            @Query("page") int page,
            @Query("offset") int offset,
            @Query("filters") String filter
    );

}
