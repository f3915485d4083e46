/*
 * Robolectric tests of the shipments tab and ParcelActivity, run against store.server after a
 * Store login. They cover listing and filtering, marking sent and deleting from the list, a send
 * that fails, editing a tracking number, opening by order id, and adding a shipment. Rows are
 * reached by parcel id: position finds the adapter index and row scrolls to it and waits for its
 * view holder. dialogButton presses the latest MaterialDialog and idles the main looper. Expected
 * values come from server data through unsent and parcelsOf, not from the UI.
 */
package com.jalvito.shoper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.service.api.resource.ParcelsApi;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShipmentsTest {

    @Rule
    public Store store = new Store();

    @Test
    public void listShowsAllShipmentsOrOnlyUnsent() {
        MainActivity main = store.login();
        EasyRecyclerAdapter<Parcel> list = openShipments(main);
        assertEquals(store.server.all("parcels").size(), list.getItemCount());
        // The first listed parcel's container is long-pressed. Idling the main looper for one
        // second lets the row slide left, so its translationX is negative.
        View opened = row(main, list, list.getItem(0).getParcelId()).findViewById(R.id.ll_item_container);
        opened.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(opened.getTranslationX() < 0);

        // Spinner entry 1 filters to unsent parcels. The expected count is taken from the server
        // first.
        main.getSpinner().setSelection(1);
        int unsent = unsent().size();
        Store.waitUntil(() -> list.getItemCount() == unsent);
        // the opened row's view now shows another shipment, closed
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, opened.getTranslationX(), 0f);
        for (Parcel parcel : list.getItems()) {
            assertFalse(parcel.isSent());
        }
    }

    @Test
    public void markSentAndDeleteFromListChangeServerAndList() {
        MainActivity main = store.login();
        EasyRecyclerAdapter<Parcel> list = openShipments(main);
        // The total is captured before any change, so the delete step can expect exactly total -
        // 1.
        int id = unsent().get(0).get("parcel_id").getAsInt();
        int total = list.getItemCount();

        row(main, list, id).findViewById(R.id.ll_send).performClick();
        // position is looked up again on every check because the item's index may change after the
        // update.
        Store.waitUntil(() -> list.getItem(position(list, id)).isSent());
        assertTrue(store.server.find("parcels", id).get("sent").getAsBoolean());
        // row is called again, since the view holder may have been rebound after the update.
        assertEquals(main.getString(R.string.action_sent), ((TextView) row(main, list, id).findViewById(R.id.tv_label_send)).getText().toString());

        row(main, list, id).findViewById(R.id.ll_delete).performClick();
        // Deleting asks for confirmation. POSITIVE confirms, and dialogButton idles the looper so
        // the request starts.
        dialogButton(DialogAction.POSITIVE);
        // Both conditions are required: one fewer item, and no item with this id (position returns
        // -1).
        Store.waitUntil(() -> list.getItemCount() == total - 1 && position(list, id) < 0);
        assertNull(store.server.find("parcels", id));
    }

    @Test
    public void sendingAShipmentDeletedMeanwhileShowsRequestFailed() {
        MainActivity main = store.login();
        EasyRecyclerAdapter<Parcel> list = openShipments(main);
        int id = unsent().get(0).get("parcel_id").getAsInt();
        // The parcel is deleted straight through the API and blocks until the call finishes. The
        // list still shows it, but the server no longer has it.
        ServiceGenerator.createService(ParcelsApi.class).deleteParcel(id).toBlocking().first();

        row(main, list, id).findViewById(R.id.ll_send).performClick();
        Store.waitUntil(() -> Store.texts(main).contains(main.getString(R.string.error_request_failed)));
        // After the failed request the row's parcel must still be unsent.
        assertFalse(list.getItem(position(list, id)).isSent());
    }

    @Test
    public void tappedShipmentOpensAndItsTrackingNumberIsSavedAndItIsMarkedSent() {
        MainActivity main = store.login();
        EasyRecyclerAdapter<Parcel> list = openShipments(main);
        JsonObject parcel = unsent().get(0);
        int id = parcel.get("parcel_id").getAsInt();
        row(main, list, id).findViewById(R.id.ll_item_container).performClick();
        // The intent started by the row tap is built into a ParcelActivity and taken through
        // setup, so the opened screen can be inspected.
        Activity activity = Robolectric.buildActivity(ParcelActivity.class, Store.waitForStartedActivity(main)).setup().get();
        waitLoaded(activity);
        assertEquals(activity.getString(R.string.title_shipment_id, id), title(activity));
        assertTrue(text(activity, R.id.tv_delivery_address).contains(parcel.getAsJsonObject("delivery_address").get("city").getAsString()));

        activity.findViewById(R.id.iv_edit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Setting a tracking code must update the server without marking the parcel sent. The send
        // step below then sets sent and adds send_date.
        dialog.getInputEditText().setText("TRACK-42");
        dialogButton(DialogAction.POSITIVE);
        Store.waitUntil(() -> "TRACK-42".equals(text(activity, R.id.tv_shipping_code)));
        assertEquals("TRACK-42", store.server.find("parcels", id).get("shipping_code").getAsString());
        assertFalse(store.server.find("parcels", id).get("sent").getAsBoolean());

        activity.findViewById(R.id.ll_send).performClick();
        Store.waitUntil(() -> store.server.find("parcels", id).get("sent").getAsBoolean());
        assertTrue(store.server.find("parcels", id).has("send_date"));
    }

    @Test
    public void shipmentOpensByItsOrderIdOrShowsTheErrorStateForAnOrderWithout() {
        store.login();
        // Parcel 4 is opened through its order id, passed as an Integer extra. Add mode off means
        // an existing shipment is shown.
        JsonObject parcel = store.server.find("parcels", 4);
        Intent intent = new Intent().putExtra("extra-order-id", Integer.valueOf(parcel.get("order_id").getAsInt())).putExtra("extra-add-mode", false);
        Activity activity = Robolectric.buildActivity(ParcelActivity.class, intent).setup().get();
        waitLoaded(activity);

        assertEquals(activity.getString(R.string.title_shipment_id, 4), title(activity));
        assertEquals(parcel.get("shipping_code").getAsString(), text(activity, R.id.tv_shipping_code));
        // Characters 8–9 of the server's send_date must equal the first two characters of the
        // shown date.
        assertEquals(parcel.get("send_date").getAsString().substring(8, 10), text(activity, R.id.tv_parcel_date).substring(0, 2));
        assertTrue(((CompoundButton) activity.findViewById(R.id.sb_insurance)).isChecked());

        Intent none = new Intent().putExtra("extra-order-id", Integer.valueOf(1)).putExtra("extra-add-mode", false);
        Activity empty = Robolectric.buildActivity(ParcelActivity.class, none).setup().get();
        // Order 1 has no parcel (addShipment relies on this too). The animator must then move to
        // child 2 instead of child 1, which waitLoaded treats as loaded.
        Store.waitUntil(() -> ((ViewAnimator) empty.findViewById(R.id.view_animator)).getDisplayedChild() == 2);
    }

    @Test
    public void addedShipmentIsStoredWithTheOrdersProductsAndCloses() {
        store.login();
        JsonObject order = store.server.find("orders", 7);
        Activity activity = addShipment(7);
        // Add mode fills in the weight as "0.30 kg", which is stored as 0.3 below.
        assertEquals("0.30 kg", text(activity, R.id.et_weight));

        activity.findViewById(R.id.ll_shipping).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Choosing index 0 shows "Courier" and is saved as shipping_id 1.
        dialog.setSelectedIndex(0);
        dialogButton(DialogAction.POSITIVE);
        assertEquals("Courier", text(activity, R.id.tv_shipping));
        ((EditText) activity.findViewById(R.id.et_tracking_number)).setText("PL-7");
        ((EditText) activity.findViewById(R.id.et_shipment_note)).setText("Handle with care");
        ((CompoundButton) activity.findViewById(R.id.sb_cash_on_delivery)).setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        // A successful save closes the activity, so isFinishing is the signal that the parcel was
        // stored.
        Store.waitUntil(activity::isFinishing);

        // get(0) takes the first parcel stored for order 7.
        JsonObject parcel = parcelsOf(7).get(0);
        assertEquals(1, parcel.get("shipping_id").getAsInt());
        assertEquals("PL-7", parcel.get("shipping_code").getAsString());
        assertEquals("Handle with care", parcel.get("notes").getAsString());
        assertEquals(0.3, parcel.get("weight").getAsDouble(), 0.001);
        assertTrue(parcel.get("cod").getAsBoolean());
        // With cash on delivery on, cod_cost must equal the order's sum.
        assertEquals(order.get("sum").getAsDouble(), parcel.get("cod_cost").getAsDouble(), 0.001);
        assertFalse(parcel.get("insurance").getAsBoolean());
        assertFalse(parcel.get("sent").getAsBoolean());
        // Products are copied from the order with quantities as doubles, in the order shown.
        assertEquals("[{\"id\":9,\"quantity\":1.0},{\"id\":10,\"quantity\":2.0}]", parcel.get("products").toString());
    }

    @Test
    public void shipmentWithoutShippingOrWeightIsNotStored() {
        store.login();
        Order order = new Order();
        order.setShippingId(99);
        // Order 1 is given shipping id 99 first. Confirming the untouched form must then be
        // refused as incomplete.
        ServiceGenerator.createService(OrdersApi.class).updateOrder(1, order).toBlocking().first();
        Activity activity = addShipment(1);

        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        Store.waitUntil(() -> Store.texts(activity).contains(activity.getString(R.string.error_form_not_complete)));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ll_shipping).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(0);
        dialogButton(DialogAction.POSITIVE);
        ((EditText) activity.findViewById(R.id.et_weight)).setText("");
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(parcelsOf(1).isEmpty());
    }

    private Activity addShipment(int orderId) {
        // The permission is granted before the activity is built, so anything checked during setup
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Intent intent = new Intent().putExtra("extra-order-id", Integer.valueOf(orderId)).putExtra("extra-add-mode", true);
        Activity activity = Robolectric.buildActivity(ParcelActivity.class, intent).setup().get();
        waitLoaded(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private EasyRecyclerAdapter<Parcel> openShipments(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_shipments);
        // The shipments layout is attached after the tab switch, so rv_parcels is read only once
        // it exists.
        Store.waitUntil(() -> main.findViewById(R.id.rv_parcels) != null);
        EasyRecyclerAdapter<Parcel> list = (EasyRecyclerAdapter<Parcel>) ((RecyclerView) main.findViewById(R.id.rv_parcels)).getAdapter();
        // Returns only after the adapter holds at least one item, so callers may use getItem(0).
        Store.waitUntil(() -> list.getItemCount() > 0);
        return list;
    }

    /**
     * Linear search by parcel id. Returns -1 when the id is not in the list.
     */
    private static int position(EasyRecyclerAdapter<Parcel> list, int parcelId) {
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i).getParcelId() == parcelId) return i;
        }
        return -1;
    }

    private static View row(MainActivity main, EasyRecyclerAdapter<Parcel> list, int parcelId) {
        RecyclerView rv = main.findViewById(R.id.rv_parcels);
        int position = position(list, parcelId);
        // A view holder exists only for laid-out positions, so the list is scrolled first and then
        // waited on.
        rv.scrollToPosition(position);
        Store.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void dialogButton(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        // Idling the main looper runs the work posted by the button click before the caller checks
        // any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitLoaded(Activity activity) {
        // Child 1 of view_animator is the loaded content. The shipment test waits for child 2 on
        // an order with no parcel.
        Store.waitUntil(() -> ((ViewAnimator) activity.findViewById(R.id.view_animator)).getDisplayedChild() == 1);
    }

    private static String title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Filters the server's current parcels, so each call reflects changes made earlier in the
     * test.
     */
    private List<JsonObject> unsent() {
        List<JsonObject> parcels = new ArrayList<>();
        for (JsonObject parcel : store.server.all("parcels")) {
            if (!parcel.get("sent").getAsBoolean()) parcels.add(parcel);
        }
        return parcels;
    }

    private List<JsonObject> parcelsOf(int orderId) {
        List<JsonObject> parcels = new ArrayList<>();
        for (JsonObject parcel : store.server.all("parcels")) {
            if (parcel.get("order_id").getAsInt() == orderId) parcels.add(parcel);
        }
        return parcels;
    }
}
