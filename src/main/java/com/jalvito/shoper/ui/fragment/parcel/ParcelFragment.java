/*
 * Shows one shipment's details and lets the user set its tracking number or mark it as sent. On
 * activity creation it reads the parcel id from the launching intent, or falls back to the order
 * id, and asks the presenter to load the parcel. The presenter answers through setParcel or
 * onError on the main thread. setParcel stores the loaded parcel, and the edit and send clicks
 * later need that parcel's id, so those clicks depend on a load having succeeded first. Update
 * results come back through onParcelUpdated, and pull-to-refresh repeats the same load as
 * creation.
 */
package com.jalvito.shoper.ui.fragment.parcel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.common.DateUtil;
import com.jalvito.shoper.service.api.body.ParcelBody;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.ui.common.AddressHelper;
import com.jalvito.shoper.ui.common.ShippingHelper;
import com.jalvito.shoper.ui.common.WeightHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Date;

public class ParcelFragment extends RefreshableFragment<ParcelPresenter> implements ParcelView {
    public static final String TAG = "ParcelFragment";
    public static final String EXTRA_PARCEL_ID = "extra-parcel-id";
    public static final String EXTRA_ORDER_ID = "extra-order-id";

    @BindView(R.id.iv_parcel_time) ImageView ivParcelTime;
    @BindView(R.id.srl_parcel) SwipeRefreshLayout srlParcel;
    @BindView(R.id.tv_shipping_code) TextView tvShippingCode;
    @BindView(R.id.tv_parcel_time) TextView tvParcelTime;
    @BindView(R.id.tv_parcel_date) TextView tvParcelDate;
    @BindView(R.id.tv_shipping_type) TextView tvShippingType;
    @BindView(R.id.tv_shipping_weight) TextView tvShippingWeight;
    @BindView(R.id.tv_delivery_address) TextView tvDeliveryAddress;
    @BindView(R.id.sb_cash_on_delivery) SwitchCompat sbCashOnDelivery;
    @BindView(R.id.sb_insurance) SwitchCompat sbInsurance;

    /**
     * Last parcel passed to setParcel; null until the first successful load.
     */
    private Parcel parcel;
    /**
     * Code typed in the edit dialog, kept so onParcelUpdated can show it once the server accepts
     * it; reset to null when an update fails.
     */
    private String trackingNumber = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_parcel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, so every presenter call below and in the click handlers
        // runs after this point.
        setPresenter(new ParcelPresenter(this));

        getTracker().setScreenName("Shipment");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // getIntExtra returns 0 when an extra is absent, so 0 means "not given": a parcel id of 0
        // switches to the order lookup, and a missing order id is sent as 0.
        int parcelId = getActivity().getIntent().getIntExtra(EXTRA_PARCEL_ID, 0);
        int orderId = getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        if (parcelId != 0) {
            getPresenter().getParcel(parcelId);
            // The id is already known here; the other branch shows a generic title until setParcel
            // replaces it.
            getBaseActivity().getToolbar().setTitle(getString(R.string.title_shipment_id, parcelId));
        } else {
            getPresenter().getParcelByOrderId(orderId);
            getBaseActivity().getToolbar().setTitle(getString(R.string.title_shipment));
        }

        srlParcel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ParcelFragment.this.onRefresh();
            }
        });
    }

    @Override
    public void setParcel(Parcel parcel) {
        this.parcel = parcel;
        // The title is set again here because a load by order id only learns the parcel id from
        // the response.
        getBaseActivity().getToolbar().setTitle(getString(R.string.title_shipment_id, parcel.getParcelId()));

        if (!TextUtils.isEmpty(parcel.getShippingCode())) {
            tvShippingCode.setText(parcel.getShippingCode());
        } else {
            tvShippingCode.setText(R.string.empty);
        }

        if (parcel.isSent()) {
            // A sent parcel shows its send date, parsed from an ISO 8601 string and formatted day
            // first, with the time label and icon tinted green; a pending parcel shows pending
            // labels in blue.
            Date date = DateUtil.parseFromISO8601(parcel.getSendDate());
            tvParcelDate.setText(DateUtil.formatDateCustom("dd.MM.yyyy", date));
            tvParcelTime.setTextColor(getResources().getColor(R.color.apple_green));

            Drawable timeIcon = DrawableCompat.wrap(ivParcelTime.getDrawable());
            DrawableCompat.setTint(timeIcon, getResources().getColor(R.color.apple_green));
        } else {
            tvParcelDate.setText(R.string.label_pending);
            tvParcelTime.setText(R.string.label_shipment);
            tvParcelTime.setTextColor(getResources().getColor(R.color.windows_blue));
            tvParcelDate.setTextColor(getResources().getColor(R.color.black_50));

            Drawable timeIcon = DrawableCompat.wrap(ivParcelTime.getDrawable());
            DrawableCompat.setTint(timeIcon, getResources().getColor(R.color.windows_blue));
        }

        tvShippingType.setText(ShippingHelper.getShipping(parcel.getShippingId()));
        tvShippingWeight.setText(WeightHelper.getWeight(parcel.getWeight()));
        tvDeliveryAddress.setText(AddressHelper.getParcelAddress(parcel.getDeliveryAddress()));

        sbCashOnDelivery.setChecked(parcel.isCod());
        sbInsurance.setChecked(parcel.isInsurance());

        // Both the first load and a refresh end here: the screen returns to its default state and
        // the swipe spinner stops.
        setState(State.DEFAULT);
        srlParcel.setRefreshing(false);
    }

    @Override
    public void onParcelUpdated(int parcelId, boolean isUpdated) {
        // Snackbar needs a view to attach to, and the response can arrive after the view is gone;
        // in that case nothing is shown.
        if (getView() == null) {
            return;
        }

        if (isUpdated) {
            Snackbar.make(getView(), R.string.success_shipment_updated, Snackbar.LENGTH_SHORT).show();

            // On success only the shipping code text changes, and only when a code was typed in
            // the dialog.
            if (trackingNumber != null) {
                tvShippingCode.setText(trackingNumber);
            }
        } else {
            trackingNumber = null;
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        setError(throwable);
        setState(State.ERROR);
        // The spinner is stopped on failure too, so a failed refresh does not leave it running.
        srlParcel.setRefreshing(false);
    }

    @OnClick(R.id.iv_edit)
    public void onEditClick() {
        // The third argument false disallows empty input. The request uses the id of the stored
        // parcel, so the dialog relies on setParcel having run.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint_tracking_number)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        getTracker().send(new HitBuilders.EventBuilder().setCategory("Shipment")
                                .setAction("tracking_number_edit").build());
                        // Stored before the request so that onParcelUpdated can display it on
                        // success; the body carries only the code.
                        trackingNumber = input.toString();

                        ParcelBody parcelBody = new ParcelBody();
                        parcelBody.setCode(trackingNumber);

                        getPresenter().updateParcel(parcel.getParcelId(), parcelBody);
                    }
                }).show();
    }

    @OnClick(R.id.ll_send)
    public void onSendClick() {
        getTracker().send(new HitBuilders.EventBuilder().setCategory("Shipment")
                .setAction("shipment_sent").build());

        // The body sets only the send flag, and the outcome is reported through onParcelUpdated.
        ParcelBody parcelBody = new ParcelBody();
        parcelBody.setSend(true);

        getPresenter().updateParcel(parcel.getParcelId(), parcelBody);
    }

    @Override
    public void onRefresh() {
        // The intent is read again on each refresh, so the reload follows the same
        // parcel-id-or-order-id choice as onActivityCreated.
        int parcelId = getActivity().getIntent().getIntExtra(EXTRA_PARCEL_ID, 0);
        if (parcelId != 0) {
            getPresenter().getParcel(parcelId);
        } else {
            // Opened by order id: reload the same way as on creation
            getPresenter().getParcelByOrderId(getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0));
        }
    }
}
