/*
 * Callbacks ParcelsPresenter uses to deliver one parcel, a page of parcels, update and delete
 * outcomes by id, and load errors.
 */
package com.jalvito.shoper.ui.fragment.parcels;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;

public interface ParcelsView {
    void setParcel(Parcel parcel);

    void setParcels(Pagination<Parcel> parcelPagination);

    void onParcelUpdated(int parcelId, boolean result);

    void onParcelDeleted(int parcelId, boolean result);

    void onError(Throwable e);
}
