/*
 * Callbacks that hand loaded parcels, update results and errors to the screen.
 */
package com.jalvito.shoper.ui.fragment.parcel;

import com.jalvito.shoper.service.api.model.Parcel;

public interface ParcelView {
    void setParcel(Parcel parcel);

    void onParcelUpdated(int parcelId, boolean isUpdated);

    void onError(Throwable throwable);
}
