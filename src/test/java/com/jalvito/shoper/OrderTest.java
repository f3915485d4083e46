package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.ui.activity.CustomerActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.OrderActivity;
import com.jalvito.shoper.ui.common.StatusHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    static {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Rule
    public Store store = new Store();

    private MainActivity main;

    @Test
    public void orderScreenShowsTotalsPaymentShippingAddressesAndProducts() {
        Activity order = openOrder(4);
        assertTrue(text(order, R.id.tv_order_sum).contains("104.46"));
        assertTrue(text(order, R.id.tv_order_cart).contains("89.46"));
        assertTrue(text(order, R.id.tv_order_discount).contains("3.98"));
        assertTrue(text(order, R.id.tv_order_shipment).contains("15.00"));
        assertTrue(text(order, R.id.tv_shipping_weight).startsWith("0.64"));
        assertEquals(translation("payments", 2, "title"), text(order, R.id.tv_payment_type));
        assertEquals(translation("shippings", 3, "name"), text(order, R.id.tv_shipping_type));
        assertEquals(order.getString(R.string.status_payment_paid), text(order, R.id.tv_order_payment_status));
        assertEquals("Anna Nowak", text(order, R.id.tv_customer_name));
        assertEquals("Marszałkowska 100\nfloor 3\n00-026 Warszawa", text(order, R.id.tv_billing_address));
        assertEquals("+48 22 100 20 30", text(order, R.id.tv_billing_phone));
        assertEquals("Długa 5\n00-238 Warszawa", text(order, R.id.tv_delivery_address));
        assertEquals("+48 600 100 200", text(order, R.id.tv_delivery_phone));
        ViewGroup products = order.findViewById(R.id.ll_order_products);
        assertEquals(2, products.getChildCount());
        assertTrue(Store.texts(order).containsAll(List.of("Wool sweater", "1 pcs", "Flower seeds", "4 pcs")));
        assertEquals(View.GONE, order.findViewById(R.id.cv_customer_note).getVisibility());
    }

    @Test
    public void statusPaymentAndNoteAreSavedShownAndTheListRowRefreshes() {
        Activity order = openOrder(1);
        Status closed = StatusHelper.getDefaultStatus(StatusHelper.StatusType.CLOSED);
        order.findViewById(R.id.rl_order_status).performClick();
        choose(StatusHelper.getSelectedPosition(StatusHelper.getStatuses(), closed.getStatusId())).getActionButton(DialogAction.POSITIVE).performClick();
        Store.waitUntil(() -> store.server.find("orders", 1).get("status_id").getAsInt() == closed.getStatusId());
        assertEquals(StatusHelper.getStatus(closed.getStatusId()), text(order, R.id.tv_order_status));

        order.findViewById(R.id.rl_payment_status).performClick();
        choose(1).getActionButton(DialogAction.POSITIVE).performClick();
        Store.waitUntil(() -> store.server.find("orders", 1).get("is_paid").getAsBoolean());
        assertEquals(order.getString(R.string.status_payment_paid), text(order, R.id.tv_order_payment_status));

        order.findViewById(R.id.ll_admin_notes).performClick();
        MaterialDialog note = latestDialog();
        note.getInputEditText().setText("Ships on Monday");
        note.getActionButton(DialogAction.POSITIVE).performClick();
        Store.waitUntil(() -> store.server.find("orders", 1).get("notes_pub").getAsString().equals("Ships on Monday"));
        Store.waitUntil(() -> text(order, R.id.tv_admin_note).equals("Ships on Monday"));
        assertEquals(closed.getStatusId(), store.server.find("orders", 1).get("status_id").getAsInt());

        order.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        shadowOf(main).receiveResult(order.getIntent(), Activity.RESULT_OK, shadowOf(order).getResultIntent());
        Store.waitUntil(() -> ((TextView) OrdersTest.row(main, 1).findViewById(R.id.tv_label_paid)).getText().toString()
                .equals(main.getString(R.string.action_paid)));
    }

    @Test
    public void mailDialCustomerAndNoteOfAnOrderWithOneAddress() {
        Activity order = openOrder(1);
        assertEquals("Długa 5\n00-238 Warszawa", text(order, R.id.tv_customer_address));
        assertEquals("Please call before delivery.", text(order, R.id.tv_customer_note));

        order.findViewById(R.id.ll_customer_mail).performClick();
        Intent mail = Store.waitForStartedActivity(order);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("anna.nowak@example.com", mail.getData().getSchemeSpecificPart());

        order.findViewById(R.id.ll_customer_phone).performClick();
        Intent dial = Store.waitForStartedActivity(order);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+48 600 100 200", dial.getData().getSchemeSpecificPart());

        order.findViewById(R.id.ll_customer_container).performClick();
        Intent customer = Store.waitForStartedActivity(order);
        assertEquals(CustomerActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals(1, customer.getIntExtra("extra-customer-id", 0));
    }

    @Test
    public void shipmentRowAddsOpensTheOnlyOneOrListsSeveral() {
        Activity none = openOrder(1);
        none.findViewById(R.id.rl_shipment).performClick();
        Intent add = Store.waitForStartedActivity(none);
        assertTrue(add.getBooleanExtra("extra-add-mode", false));
        assertEquals(1, add.getIntExtra("extra-order-id", 0));

        Activity one = openOrder(2);
        one.findViewById(R.id.rl_shipment).performClick();
        assertEquals(1, Store.waitForStartedActivity(one).getIntExtra("extra-parcel-id", 0));

        Activity several = openOrder(3);
        ViewGroup parcels = several.findViewById(R.id.ll_parcels);
        Store.waitUntil(() -> parcels.getChildCount() == 2 && several.findViewById(R.id.cv_delivery).isShown());
        parcels.getChildAt(1).performClick();
        assertEquals(3, Store.waitForStartedActivity(several).getIntExtra("extra-parcel-id", 0));
    }

    @Test
    @Config(shadows = OrderTest.FoundGeocoder.class)
    public void customerScreenShowsUserDiscountsAddressesAndTheMapMarker() {
        Activity order = openOrder(4);
        order.findViewById(R.id.ll_customer_container).performClick();
        Activity customer = Robolectric.buildActivity(CustomerActivity.class, Store.waitForStartedActivity(order)).setup().get();
        Store.waitUntil(() -> !text(customer, R.id.tv_customer_mail).isEmpty());
        assertEquals("Anna Nowak", ((CustomerActivity) customer).getSupportActionBar().getTitle().toString());
        assertEquals("anna.nowak@example.com", text(customer, R.id.tv_customer_mail));
        assertEquals("+48 600 100 200", text(customer, R.id.tv_customer_phone));
        assertEquals("Total discount: 10%", text(customer, R.id.tv_total_discount));
        assertEquals("Individual discount: 5%", text(customer, R.id.tv_individual_discount));
        assertEquals("Group discount: 5%", text(customer, R.id.tv_group_discount));
        assertEquals("Długa 5\n00-238 Warszawa", text(customer, R.id.tv_customer_billing_address));
        assertEquals("Długa 5\n00-238 Warszawa", text(customer, R.id.tv_customer_shipping_address));

        Fragment fragment = ((CustomerActivity) customer).getSupportFragmentManager().findFragmentById(R.id.container);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        Store.waitUntil(() -> map[0] != null && map[0].getMarkers().size() == 1);
        assertEquals(List.of("00-238 Warszawa, Długa 5"), FoundGeocoder.asked);
        assertEquals(52.25, map[0].getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(21.0, map[0].getCamera().target.longitude, 0);
    }

    /** Geocodes every address to one point, as a geocoding service would answer. */
    @Implements(Geocoder.class)
    public static class FoundGeocoder {
        static final List<String> asked = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            asked.add(name);
            Address address = new Address(Locale.US);
            address.setLatitude(52.25);
            address.setLongitude(21.0);
            return Collections.singletonList(address);
        }
    }

    Activity openOrder(int id) {
        if (main == null) {
            main = store.login();
            main.showSection(R.id.nav_orders);
        }
        Store.waitUntil(() -> OrdersTest.shown(main).contains(id));
        OrdersTest.row(main, id).findViewById(R.id.ll_item_container).performClick();
        Intent intent = Store.waitForStartedActivity(main);
        assertEquals(id, intent.getIntExtra("extra-order-id", 0));
        Activity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        Store.waitUntil(() -> !text(order, R.id.tv_order_sum).isEmpty());
        return order;
    }

    static MaterialDialog latestDialog() {
        Store.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static MaterialDialog choose(int index) {
        MaterialDialog dialog = latestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        return dialog;
    }

    String translation(String resource, int id, String field) {
        JsonObject record = store.server.find(resource, id);
        return record.getAsJsonObject("translations").getAsJsonObject("en_US").get(field).getAsString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
