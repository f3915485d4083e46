/*
 * Shows one customer's details: a toolbar title, discount figures, email, phone, billing and
 * shipping addresses, and a map marker at the billing address. When the activity is created, the
 * fragment reads the customer id from the activity's intent and asks CustomerPresenter to load it;
 * the result comes back through setCustomer or onError. Billing coordinates come from the
 * DataManager cache or, failing that, from a background Geocoder task. The map flags let the
 * marker be placed whichever arrives last, the map or the coordinates. Tap handlers reuse the user
 * and address list kept from the last setCustomer call to build intents for other apps.
 */
package com.jalvito.shoper.ui.fragment.customer;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvito.shoper.R;
import com.jalvito.shoper.common.UserAddressHelper;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.User;
import com.jalvito.shoper.service.api.model.UserAddress;
import com.jalvito.shoper.service.api.model.UserGroup;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.Config;
import com.jalvito.shoper.ui.common.CurrencyHelper;
import com.jalvito.shoper.ui.fragment.RefreshableFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class CustomerFragment extends RefreshableFragment<CustomerPresenter> implements CustomerView, OnMapReadyCallback {

    public static final String TAG = "CustomerFragment";
    public static final String EXTRA_CUSTOMER_ID = "extra-customer-id";

    /**
     * Holds the coordinates of one geocoded address; instances are stored in DataManager and read
     * back with a cast, so the cache and this class must agree on the type.
     */
    public class UserLocation {
        private Double latitude;
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    @BindView(R.id.rl_customer_info)
    RelativeLayout rlCustomerInfo;
    @BindView(R.id.tv_orders_sum)
    TextView tvOrdersSum;
    @BindView(R.id.tv_orders_count)
    TextView tvOrdersCount;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_customer_mail)
    LinearLayout llCustomerMail;
    @BindView(R.id.tv_customer_mail)
    TextView tvCustomerMail;
    @BindView(R.id.ll_customer_phone)
    LinearLayout llCustomerPhone;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.ll_customer_shipping_address_container)
    LinearLayout llCustomerShippingAddressContainer;
    @BindView(R.id.ll_customer_shipping_address)
    LinearLayout llCustomerShippingAddress;
    @BindView(R.id.tv_customer_shipping_address)
    TextView tvCustomerShippingAddress;
    @BindView(R.id.ll_customer_billing_address_container)
    LinearLayout llCustomerBillingAddressContainer;
    @BindView(R.id.ll_customer_billing_address)
    LinearLayout llCustomerBillingAddress;
    @BindView(R.id.tv_customer_billing_address)
    TextView tvCustomerBillingAddress;
    @BindView(R.id.cv_discounts)
    CardView cvDiscounts;
    @BindView(R.id.tv_individual_discount)
    TextView tvIndividualDiscount;
    @BindView(R.id.tv_group_discount)
    TextView tvGroupDiscount;
    /**
     * Set once onMapReady has run; setMapLocation does nothing until then, because map is still
     * null.
     */
    private boolean mapReady = false;
    /**
     * Set after a marker is drawn, so onMapReady does not draw a second one for a location that
     * setCustomer already placed.
     */
    private boolean markerSet = false;
    private boolean mapVisible = false;
    private GoogleMap map;

    /**
     * Last known billing coordinates, shared by the cache lookup, the geocoder callback and
     * onMapReady; it stays set across later setCustomer calls.
     */
    private UserLocation userLocation;
    private User user;
    /**
     * Kept so the tap handlers can pick the default and shipping addresses again without another
     * request.
     */
    private Pagination<UserAddress> userAddressList;

    /**
     * Resolves an address string to coordinates off the UI thread, then hands them to the map on
     * the UI thread in onPostExecute.
     */
    public class GeocoderAsyncTask extends AsyncTask<String, Address, UserLocation> {
        @Override
        protected UserLocation doInBackground(String... location) {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> foundGeocodeList = null;
            try {
                // Asks for at most one match; an IOException leaves the list null, so the task
                // yields null and no marker is drawn.
                foundGeocodeList = geocoder.getFromLocationName(location[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (foundGeocodeList != null && !foundGeocodeList.isEmpty()) {
                UserLocation userLocation = new UserLocation();
                userLocation.setLatitude(foundGeocodeList.get(0).getLatitude());
                userLocation.setLongitude(foundGeocodeList.get(0).getLongitude());
                // Caches the coordinates under the address hash, so a later load of the same
                // billing address skips geocoding.
                DataManager.put(getLocationKey(location[0]), userLocation);
                return userLocation;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserLocation location) {
            // Stored even when null, so that onMapReady, if it runs later, can place the marker
            // from this field.
            userLocation = location;
            setMapLocation(location);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_customer;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().getToolbar().setTitle(R.string.title_customer);
        setPresenter(new CustomerPresenter(this));
        // Falls back to 0 when the intent carries no customer id; that 0 is still sent to the
        // presenter.
        int customerId = getActivity().getIntent().getIntExtra(EXTRA_CUSTOMER_ID, 0);
        getPresenter().getCustomer(customerId);

        // The map loads asynchronously; onMapReady may run before or after setCustomer, so both
        // paths call setMapLocation.
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        fragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapReady = true;
        this.map = googleMap;
        // Covers the case where coordinates arrived before the map: the marker was skipped then
        // and is drawn now.
        if (userLocation != null && !markerSet) {
            setMapLocation(userLocation);
        }
    }

    @Override
    public void setCustomer(User user, Pagination<UserAddress> userAddressList) {
        // The presenter may answer after the view is gone; the bound views are cleared then, so
        // the update is dropped.
        if (getView() == null) return;

        this.user = user;
        this.userAddressList = userAddressList;

        // Falls back to -1 when no default currency has been saved.
        int defaultCurrencyId = Prefs.getInt(Config.DEFAULT_CURRENCY_ID, -1);
        // Order totals are not loaded; a zero amount in the default currency is shown
        tvOrdersSum.setText(CurrencyHelper.getPrice(defaultCurrencyId, 0f));

        // Adds the individual discount to the discount of every group the user belongs to; group
        // ids that DataManager cannot resolve are skipped. With 5 individual and groups of 10 and
        // 3, the total is 18 and the group sum is 13.
        float totalDiscount = 0;
        float groupsDiscount = 0;
        totalDiscount += user.getDiscount();
        for (Integer userGroupId : user.getGroups()) {
            UserGroup userGroup = DataManager.getUserGroup(userGroupId);
            if (userGroup != null) {
                totalDiscount += userGroup.getDiscount();
                groupsDiscount += userGroup.getDiscount();
            }
        }

        // The int cast truncates, so a total of 12.5 is shown as "12%".
        if (totalDiscount != 0)
            tvTotalDiscount.setText(getString(R.string.label_total_discount, String.format("%d%%", (int) totalDiscount)));
        else tvTotalDiscount.setVisibility(View.GONE);

        if (totalDiscount != 0)
            tvGroupDiscount.setText(getString(R.string.label_individual_discount, String.format("%d%%", (int) user.getDiscount())));

        if (user.getDiscount() != 0)
            tvIndividualDiscount.setText(getString(R.string.label_individual_discount, String.format("%d%%", (int) user.getDiscount())));
        else tvIndividualDiscount.setVisibility(View.GONE);

        // Runs after the total-discount branch, so when groupsDiscount is non-zero this text
        // replaces whatever that branch put in tvGroupDiscount.
        if (groupsDiscount != 0)
            tvGroupDiscount.setText(getString(R.string.label_group_discount, String.format("%d%%", (int) groupsDiscount)));
        else tvGroupDiscount.setVisibility(View.GONE);

        // The whole discount card is hidden only when both the individual part and the group part
        // are zero.
        if (user.getDiscount() == 0 && groupsDiscount == 0)
            cvDiscounts.setVisibility(View.GONE);

        UserAddress billingAddress = null;
        UserAddress shippingAddress = null;
        // A null address list leaves both addresses null, which hides the phone and both address
        // sections below.
        if (userAddressList != null) {
            billingAddress = UserAddressHelper.getDefaultAddress(userAddressList.getList());
            shippingAddress = UserAddressHelper.getDefaultShippingAddress(userAddressList.getList());
        }
        // The default title is the user's name; a billing address may replace it below when both
        // names are empty.
        getBaseActivity().getToolbar().setTitle(String.format("%s %s", user.getFirstname(), user.getLastname()));

        if (!TextUtils.isEmpty(user.getEmail()))
            tvCustomerMail.setText(user.getEmail());
        else llCustomerMail.setVisibility(View.GONE);

        if (billingAddress != null) {
            if (TextUtils.isEmpty(user.getFirstname()) && TextUtils.isEmpty(user.getLastname())) {
                // The company name becomes the title only when the billing address has a company
                // and no first name; otherwise its first and last names are used.
                if (!TextUtils.isEmpty(billingAddress.getCompanyName()) && TextUtils.isEmpty(billingAddress.getFirstname())) {
                    getBaseActivity().getToolbar().setTitle(billingAddress.getCompanyName());
                } else {
                    getBaseActivity().getToolbar().setTitle(String.format("%s %s", billingAddress.getFirstname(), billingAddress.getLastname()));
                }
            }

            // The same address string both keys the coordinate cache and feeds the geocoder, so
            // cache hits match earlier geocoder results.
            String geocoderString = UserAddressHelper.getGeocoderStringFromUserAddress(billingAddress);
            if (DataManager.exists(getLocationKey(geocoderString))) {
                try {
                    userLocation = (UserLocation) DataManager.get(getLocationKey(geocoderString));
                } catch (Exception e) {

                }
            }

            // Nothing cached, so a background geocode starts; its result reaches the map through
            // onPostExecute.
            if (userLocation == null) {
                new GeocoderAsyncTask().execute(geocoderString);
            } else {
                setMapLocation(userLocation);
            }


            // The phone number shown comes from the billing address, not from the user record.
            String phone = billingAddress.getPhone();
            if (!TextUtils.isEmpty(phone))
                tvCustomerPhone.setText(phone);
            else llCustomerPhone.setVisibility(View.GONE);

            tvCustomerBillingAddress.setText(UserAddressHelper.getStringFromUserAddress(billingAddress));
        } else {
            // Without a billing address there is no phone source, so the phone row is hidden along
            // with the billing section.
            llCustomerPhone.setVisibility(View.GONE);
            llCustomerBillingAddressContainer.setVisibility(View.GONE);
        }
        if (shippingAddress != null) {
            tvCustomerShippingAddress.setText(UserAddressHelper.getStringFromUserAddress(shippingAddress));
        } else {
            llCustomerShippingAddressContainer.setVisibility(View.GONE);
        }

        // Switches from loading to content only after every view has been filled or hidden.
        setState(State.DEFAULT);
    }

    @Override
    public void onError(Throwable e) {
        // The error is stored before the state change, so the error state has it when it is shown.
        setError(e);
        setState(State.ERROR);
    }

    @Override
    public void onRefresh() {
        // Shows loading and repeats the initial request with the same intent extra; the answer
        // again arrives through setCustomer or onError.
        setState(State.LOADING);
        int customerId = getActivity().getIntent().getIntExtra(EXTRA_CUSTOMER_ID, 0);
        getPresenter().getCustomer(customerId);
    }

    @OnClick({R.id.ll_mail, R.id.ll_customer_mail})
    public void onMailClick() {
        if (user != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", user.getEmail(), null));
            startActivity(emailIntent);
        }
    }

    @OnClick({R.id.ll_phone, R.id.ll_customer_phone})
    public void onPhoneClick() {
        if (userAddressList != null) {
            // Looks up the same default address that setCustomer used for the phone row, so the
            // dialed number matches the displayed one.
            UserAddress address = UserAddressHelper.getDefaultAddress(userAddressList.getList());
            if (address != null) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                            "tel", address.getPhone(), null));
                    startActivity(callIntent);
                } catch (Exception e) {
                }
            }
        }
    }

    @OnClick(R.id.ll_customer_shipping_address)
    public void onCustomerShippingAddressClick() {
        if (userAddressList != null) {
            // geo:0,0?q= asks a maps app to search for the encoded address text; Uri.encode
            // escapes spaces and commas in it.
            UserAddress address = UserAddressHelper.getDefaultShippingAddress(userAddressList.getList());
            String formattedAddress = UserAddressHelper.getGeocoderStringFromUserAddress(address);

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(formattedAddress))));
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_customer_billing_address)
    public void onCustomerBillingAddressClick() {
        if (userAddressList != null) {
            UserAddress address = UserAddressHelper.getDefaultAddress(userAddressList.getList());
            String formattedAddress = UserAddressHelper.getGeocoderStringFromUserAddress(address);

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(formattedAddress))));
            startActivity(intent);
        }
    }

    /**
     * Does nothing until the map is ready and a location exists; both onMapReady and the geocoder
     * result call it, so the later of the two draws the marker.
     */
    private void setMapLocation(UserLocation location) {
        if (mapReady && location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Each call adds a new marker and replaces the map-click listener, centring the camera
            // at zoom 15.
            map.addMarker(new MarkerOptions().position(latLng));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Locale.US keeps a dot as the decimal separator whatever the device locale;
                    // latitude 52.2297 and longitude 21.0122 become
                    // "geo:52.229700,21.012200?z=15".
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(String.format(Locale.US, "geo:%f,%f?z=%d", latLng.latitude, latLng.longitude, 15)));
                    startActivity(intent);
                }
            });
            // Tells onMapReady that a marker is already drawn.
            markerSet = true;
        }
    }

    // Cache key for a geocoded address: "location_" followed by the MD5 hex of the address string
    private String getLocationKey(String geocoderString) {
        // An MD5 digest is 16 bytes, which is 32 hex characters, so every key is 41 characters
        // long whatever the address length.
        return String.format("location_%s", new String(Hex.encodeHex(DigestUtils.md5(geocoderString))));
    }
}
