/*
 * Shows a list of Parcel objects in a dialog, one row each, with the shipping method, the shipping
 * code next to the weight, and green text for parcels already sent. getView inflates a row only
 * when no convertView is offered, but it creates a new ParcelViewHolder on every call, so the view
 * binding runs again each time.
 */
package com.jalvito.shoper.ui.adapter.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.ui.common.ShippingHelper;
import com.jalvito.shoper.ui.common.WeightHelper;

import java.util.List;

public class ParcelDialogAdapter extends ArrayAdapter<Parcel> {

    public ParcelDialogAdapter(Context context, List<Parcel> parcels) {
        // Resource id 0 because getView inflates its own layout; ArrayAdapter's default row
        // creation is never used.
        super(context, 0, parcels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Parcel parcel = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_order_parcel, parent, false);
        }
        // The holder is not stored as the view's tag, so each call looks up the views again.
        ParcelViewHolder holder = new ParcelViewHolder(convertView);

        holder.tvParcelShipment.setText(ShippingHelper.getShipping(parcel.getShippingId()));
        // With shipping code "AB1" the info reads "AB1 - " followed by the formatted weight; with
        // a null or empty code it shows only the weight.
        if (TextUtils.isEmpty(parcel.getShippingCode())) {
            holder.tvParcelInfo.setText(WeightHelper.getWeight(parcel.getWeight().floatValue()));
        } else {
            holder.tvParcelInfo.setText(String.format("%s - %s", parcel.getShippingCode(), WeightHelper.getWeight(parcel.getWeight().floatValue())));
        }
        // Both branches set a color because a reused row keeps whatever color the previous parcel
        // gave it.
        if (parcel.isSent()) {
            holder.tvParcelShipment.setTextColor(getContext().getResources().getColor(R.color.apple_green));
        } else {
            holder.tvParcelShipment.setTextColor(getContext().getResources().getColor(R.color.black_80));
        }

        return convertView;
    }

    public class ParcelViewHolder {

        @BindView(R.id.tv_parcel_shipment)
        TextView tvParcelShipment;
        @BindView(R.id.tv_parcel_info)
        TextView tvParcelInfo;
        @BindView(R.id.tv_parcel_price)
        TextView tvParcelPrice;

        public ParcelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
