/*
 * Screen that creates a parcel (shipment) for one order. The order id comes from the hosting
 * activity's intent, and the presenter loads the order and its products and returns them through
 * setOrder, which fills in the shipping label and a summed weight. The user may pick another
 * shipping method from a dialog and then confirm. On confirm the form is validated, the
 * network-state permission is requested, and createParcel builds a Parcel from the fields plus the
 * stored order, products and chosen shipping. onParcelAdded closes the activity on success or
 * shows a message on failure.
 */
package com.jalvito.shoper.ui.fragment.parcel.add;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.OrderProduct;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.model.ParcelProduct;
import com.jalvito.shoper.service.api.model.Shipping;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.common.ShippingHelper;
import com.jalvito.shoper.ui.common.WeightHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.jalvito.shoper.ui.view.LabeledEditText;
import com.google.android.gms.analytics.HitBuilders;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ParcelAddFragment extends RefreshableFragment<ParcelAddPresenter> implements ParcelAddView {

    public static final String TAG = "ParcelAddFragment";
    public static final String EXTRA_ORDER_ID = "extra-order-id";

    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.et_tracking_number)
    EditText etTrackingNumber;
    @BindView(R.id.et_weight)
    LabeledEditText etWeight;
    @BindView(R.id.et_shipment_note)
    EditText etShipmentNote;
    @BindView(R.id.sb_cash_on_delivery)
    SwitchCompat sbCashOnDelivery;
    @BindView(R.id.sb_insurance)
    SwitchCompat sbInsurance;

    /**
     * Shipping used for the new parcel; it is set from the order's shipping id in setOrder or by
     * the dialog choice, and must be non-null for validForm to pass.
     */
    private Shipping shippingSelected;
    /**
     * Last order delivered by setOrder; createParcel and onShippingClick read it without a null
     * check, so both expect the load to have finished.
     */
    private Order order;
    /**
     * Products of the order; createParcel turns each into a ParcelProduct with the same id and
     * quantity.
     */
    private List<OrderProduct> orderProducts;

    @Override
    protected int getLayout() {
        return R.layout.fragment_parcel_add;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setPresenter(new ParcelAddPresenter(this));

        // analytics
        getTracker().setScreenName("Shipment Add");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // get data
        int orderId = getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0);

        getBaseActivity().getToolbar().setTitle(getString(R.string.title_add_shipment));
        // The result arrives later through setOrder or onError.
        getPresenter().getOrder(orderId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shipment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_confirm:
                // The form must hold a parseable weight and a selected shipping before anything is
                // sent; otherwise only a snackbar is shown, and only if the view still exists.
                if (validForm()) {
                    // Insertion happens only inside the subscriber and only when the permission is
                    // granted; a denial ends silently with no message.
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.ACCESS_NETWORK_STATE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        getTracker().send(new HitBuilders.EventBuilder()
                                                .setCategory("Shipment Add")
                                                .setAction("shipment_created")
                                                .build());
                                        getPresenter().insertParcel(createParcel());
                                    }
                                }
                            });
                } else {
                    if (getView() != null) {
                        Snackbar.make(getView(), R.string.error_form_not_complete, Snackbar.LENGTH_SHORT).show();
                    }
                }
                // The item counts as handled whether or not the form was valid.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setOrder(Order order, Pagination<OrderProduct> orderProductList) {
        this.order = order;
        // A null list leaves any previously loaded products in place.
        if (orderProductList != null) {
            orderProducts = orderProductList.getList();
        }
        if (order != null) {
            // With no shipping id on the order, shippingSelected keeps whatever it held, so an
            // earlier dialog choice survives a refresh.
            if (order.getShippingId() != null) {
                shippingSelected = DataManager.getShipping(order.getShippingId());
            }

            String shippingName = ShippingHelper.getShipping(order.getShippingId());
            if (!TextUtils.isEmpty(shippingName)) {
                tvShipping.setText(shippingName);
            } else {
                tvShipping.setText(R.string.empty);
            }
        }

        if (orderProductList != null) {
            // Total weight is each product's weight times its quantity, summed: 0.5 × 3 plus 1.25
            // × 2 gives 4.0, shown as "4.00". String.format uses the default locale, so the
            // decimal separator may be a comma, which validForm and createParcel turn back into a
            // dot.
            float weight = 0;
            for (OrderProduct orderProduct : orderProductList.getList()) {
                weight += orderProduct.getWeight() * orderProduct.getQuantity();
            }
            etWeight.setSuffix(WeightHelper.getWeightLabel());
            etWeight.setText(String.format("%.2f", weight));
        }

        // The form is shown even if the order or the list came back null.
        setState(State.DEFAULT);
    }

    @Override
    public void onParcelAdded(int parcelId, boolean success) {
        // The response may arrive after the view is destroyed; in that case nothing is touched.
        if (getView() == null) {
            return;
        }

        if (success) {
            getActivity().finish();
        } else {
            Snackbar.make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        setError(throwable);
        setState(State.ERROR);
    }

    @OnClick(R.id.ll_shipping)
    public void onShippingClick() {

        // Labels are built in the same order as shippingList, so a dialog index maps straight back
        // to its Shipping.
        final List<Shipping> shippingList = ShippingHelper.getShippingsWithoutEngine();
        List<CharSequence> labels = new ArrayList<>();
        for (Shipping shipping : shippingList) {
            labels.add(ShippingHelper.getShipping(shipping.getShippingId()));
        }
        // Preselection follows the order's own shipping id, not a choice made earlier in the
        // dialog.
        int position = ShippingHelper.getSelectedPosition(shippingList, order.getShippingId());

        new MaterialDialog.Builder(getActivity())
                .title(R.string.label_shipment)
                .items(labels.toArray(new CharSequence[labels.size()]))
                .itemsCallbackSingleChoice(position, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
                        // set selected shipment data
                        tvShipping.setText(text);
                        // Both the label and the stored choice are updated so the form and
                        // createParcel agree.
                        shippingSelected = shippingList.get(which);

                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .positiveText(R.string.action_confirm)
                .show();
    }

    /**
     * The form is valid when the weight parses as a float after commas become dots ("4,00" becomes
     * 4.0; empty text throws and fails) and a shipping is selected. All other fields are optional.
     */
    private boolean validForm() {
        try {
            Float.parseFloat(etWeight.getClearValue().replace(",", "."));
        } catch (NumberFormatException e) {
            return false;
        }
        return shippingSelected != null;
    }

    /**
     * Assumes validForm passed and setOrder has run: order, orderProducts and shippingSelected are
     * read without checks. An empty tracking number or empty notes are left unset rather than sent
     * as empty strings.
     */
    private Parcel createParcel() {
        Parcel parcel = new Parcel();

        parcel.setOrderId(order.getOrderId());
        parcel.setShippingId(shippingSelected.getShippingId());

        String trackingNumber = etTrackingNumber.getText().toString();
        if (!TextUtils.isEmpty(trackingNumber)) {
            parcel.setShippingCode(trackingNumber);
        }

        parcel.setOrderDate(order.getDate());
        parcel.setInsurance(sbInsurance.isChecked());
        // The insured value and the cash-on-delivery amount both take the full order sum, and each
        // is set only when its switch is on.
        if (sbInsurance.isChecked()) {
            parcel.setInsuranceCost(order.getSum());
        }
        parcel.setCod(sbCashOnDelivery.isChecked());
        if (sbCashOnDelivery.isChecked()) {
            parcel.setCodCost(order.getSum());
        }

        String shipmentNotes = etShipmentNote.getText().toString();
        if (!TextUtils.isEmpty(shipmentNotes)) {
            parcel.setNotes(shipmentNotes);
        }

        // Uses the same comma-to-dot normalisation as validForm, so this parse matches the one
        // already checked.
        String weight = etWeight.getClearValue().replace(",", ".");
        parcel.setWeight(Float.parseFloat(weight));


        List<ParcelProduct> parcelProductList = new ArrayList<>();
        for (OrderProduct orderProduct : orderProducts) {
            ParcelProduct parcelProduct = new ParcelProduct();
            parcelProduct.setId(orderProduct.getId());
            parcelProduct.setQuantity(orderProduct.getQuantity());
            parcelProductList.add(parcelProduct);
        }
        parcel.setProducts(parcelProductList);

        return parcel;
    }

    @Override
    public void onRefresh() {
        // Shows loading first, then repeats the same intent-based load as onActivityCreated;
        // setOrder or onError ends the loading state.
        setState(State.LOADING);
        int orderId = getActivity().getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        getPresenter().getOrder(orderId);
    }
}
