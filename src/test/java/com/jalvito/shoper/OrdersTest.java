/*
 * Drives the orders list, the order screen and the customer screen under Robolectric, checking
 * what they show against the JSON records of the server that the Store rule holds. Each test logs
 * in through the rule, opens the orders section or one order, acts on views, and polls with
 * waitUntil until the list, the server state or a started intent matches. Helpers read the order
 * ids in the list adapter (shown), bring a row into view (row), derive expected ids from server
 * records (ids, type, date) and reach the latest MaterialDialog (dialog, choose). The main field
 * is set by login and is read by these helpers, so each test opens the main activity before it
 * calls them.
 */
package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Currency;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.ui.activity.CustomerActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.OrderActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;
import com.jalvito.shoper.ui.common.StatusHelper;
import com.jalvito.shoper.ui.fragment.orders.OrdersFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

import static com.jalvito.shoper.Store.waitForStartedActivity;
import static com.jalvito.shoper.Store.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders section, order screen and customer screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    static {
        // a spinner selection reaches its listener once, on layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Supplies login, the server's records through server.find and server.all, and its address.
     * JUnit makes a new instance for each test.
     */
    @Rule
    public Store store = new Store();

    /**
     * Set by store.login in each test; shown and row look up the list through it.
     */
    private MainActivity main;

    @Test
    public void listShowsFiftyAPageNewestFirstAndLoadsMoreOnScroll() {
        openOrders();
        // Every server order id, newest date first, which is the order the list is expected to
        // use.
        List<Integer> all = ids(o -> true);
        // More than fifty orders are needed, so that a second page exists and the first page is
        // full.
        assertTrue(all.size() > 50);
        waitUntil(() -> shown().size() == 50);
        assertEquals(all.subList(0, 50), shown());
        RecyclerView list = main.findViewById(R.id.rv_orders);
        // Reaching the last row of the first page makes the list ask for the next page. The wait
        // ends only when the shown ids equal all server ids in the same order.
        list.scrollToPosition(49);
        waitUntil(() -> all.equals(shown()));
        // pull to refresh at the top, then page 2 loads again
        list.scrollToPosition(0);
        // The listener is called through the private field mListener because no swipe gesture is
        // simulated. The refresh resets the list to its first page of fifty.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main.findViewById(R.id.srl_orders), "mListener").onRefresh();
        waitUntil(() -> shown().size() == 50);
        list.scrollToPosition(49);
        waitUntil(() -> all.equals(shown()));
    }

    @Test
    public void rowsOpenedBeforeTheirViewIsReusedShowClosedAndSumsInACurrencyWithoutAnIsoCodeShowItsName() {
        main = store.login();
        // Currency 1 is renamed and stored back through DataManager.put, so the rows read the
        // changed copy and each row's sum must end with that name.
        Currency euro = DataManager.getCurrency(1);
        ReflectionHelpers.setField(euro, "name", "BTC");
        DataManager.put(DataManager.CURRENCY, 1, euro);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_orders);
        waitUntil(() -> shown().size() == 50);
        View first = row(shown().get(0)), opened = first.findViewById(R.id.ll_item_container);
        assertTrue(text(first, R.id.tv_oder_sum).endsWith(" BTC"));
        // A long click slides the row's container to the left. Idling the main looper for one
        // second lets the slide finish, so the translation is negative.
        opened.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(opened.getTranslationX() < 0);

        // scrolled down until the view shows another order
        RecyclerView list = main.findViewById(R.id.rv_orders);
        // Scrolls 100 pixels at a time until the holder that owns the opened container is bound to
        // a later adapter position, meaning its view now shows another order. That reused view
        // must then have zero translation.
        waitUntil(() -> {
            list.scrollBy(0, 100);
            return list.getChildViewHolder((View) opened.getParent()).getAdapterPosition() > 0;
        });
        assertEquals(0f, opened.getTranslationX(), 0f);
    }

    @Test
    public void eachFilterShowsExactlyTheMatchingOrders() {
        openOrders();
        waitUntil(() -> !shown().isEmpty());
        // ISO dates as strings, so compareTo orders them as text: a delivery_date that starts with
        // today's date compares at least equal to today.
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        // Predicates in spinner order, starting at item 1: status type 1; type 2; paid with type
        // at most 2; type at most 2 with delivery from today to tomorrow; type at most 2 with
        // delivery before today. The type comes from the order's status record.
        List<Predicate<JsonObject>> filters = List.of(o -> type(o) == 1, o -> type(o) == 2,
                o -> o.get("is_paid").getAsBoolean() && type(o) <= 2,
                o -> type(o) <= 2 && date(o).compareTo(today) >= 0 && date(o).compareTo(tomorrow) <= 0,
                o -> type(o) <= 2 && date(o).compareTo(today) < 0);
        for (int i = 0; i < filters.size(); i++) {
            List<Integer> expected = ids(filters.get(i));
            // An empty expected list would equal an empty list shown before loading, so each
            // filter must match at least one order.
            assertFalse(expected.isEmpty());
            // The i-th predicate belongs to spinner item i + 1. The static block makes the
            // selection reach its listener.
            main.getSpinner().setSelection(i + 1);
            waitUntil(() -> expected.equals(shown()));
        }
    }

    @Test
    public void completingThePaidUncompletedOrdersThenRefreshingShowsTheEmptyState() {
        main = store.login();
        // Opening the section with the PAID_UNCOMPLETED filter must select spinner item 3, which
        // is the paid predicate in the filter test.
        main.showSection(R.id.nav_orders, OrdersFragment.getInstance(OrdersFragment.Filter.PAID_UNCOMPLETED));
        waitUntil(() -> !shown().isEmpty());
        assertEquals(3, main.getSpinner().getSelectedItemPosition());
        // shown() builds a new list, so the loop runs over that copy while clicks change the
        // adapter.
        for (int id : shown()) {
            row(id).findViewById(R.id.ll_completed).performClick();
            // Each order is done only when its status on the server has type 3 and its row label
            // reads the completed action.
            waitUntil(() -> type(store.server.find("orders", id)) == 3
                    && text(row(id), R.id.tv_label_completed).equals(main.getString(R.string.action_completed)));
        }
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_orders);
        // After the refresh no order matches the filter, so the animator must show child 1, whose
        // title names the filter.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitUntil(() -> ((ViewAnimator) main.findViewById(R.id.va_orders)).getDisplayedChild() == 1);
        assertEquals(main.getString(R.string.filter_paid_and_uncompleted), text(main.findViewById(R.id.va_orders), R.id.tv_empty_title));
    }

    @Test
    public void markPaidSavesTheSumAndRefreshesTheRowButFailsForAVanishedOrder() {
        openOrders();
        // Orders whose paid amount is zero. At least two are needed, because the second one is
        // used for the failing case.
        List<Integer> unpaid = ids(o -> o.get("paid").getAsDouble() == 0);
        waitUntil(() -> shown().containsAll(unpaid));
        row(unpaid.get(0)).findViewById(R.id.ll_paid).performClick();
        // Success means three things: the row label changes, the server record's is_paid is true,
        // and the success text is among the activity's texts.
        waitUntil(() -> text(row(unpaid.get(0)), R.id.tv_label_paid).equals(main.getString(R.string.action_paid)));
        assertTrue(store.server.find("orders", unpaid.get(0)).get("is_paid").getAsBoolean());
        assertTrue(Store.texts(main).contains(main.getString(R.string.success_order_updated)));

        // The order is deleted through the app's own API client, blocking until done. Its row
        // stays on screen, and the paid action then fails with the request error.
        ServiceGenerator.createService(OrdersApi.class).deleteOrder(unpaid.get(1)).toBlocking().first();
        row(unpaid.get(1)).findViewById(R.id.ll_paid).performClick();
        waitUntil(() -> Store.texts(main).contains(main.getString(R.string.error_request_failed)));
    }

    @Test
    public void rowShipmentActionAddsOpensOrOffersAPickerAndCustomerActionOpensTheCustomer() {
        openOrders();
        // Orders 2 and 3 are taken as the ones with one parcel and with several parcels, as the
        // assertions below rely on.
        int none = ids(o -> o.get("total_parcels").getAsInt() == 0).get(0), one = 2, several = 3;
        waitUntil(() -> shown().containsAll(List.of(none, one, several)));
        row(none).findViewById(R.id.ll_shipment).performClick();
        Intent add = waitForStartedActivity(main);
        // Class name and order id are joined into one string, so a failure shows both.
        assertEquals(ParcelActivity.class.getName() + none, add.getComponent().getClassName() + add.getIntExtra("extra-order-id", 0));
        assertTrue(add.getBooleanExtra("extra-add-mode", false));

        row(one).findViewById(R.id.ll_shipment).performClick();
        Intent open = waitForStartedActivity(main);
        assertFalse(open.getBooleanExtra("extra-add-mode", true));
        assertEquals(one, open.getIntExtra("extra-order-id", 0));

        row(several).findViewById(R.id.ll_shipment).performClick();
        // The parcel picker holds two items, and picking item 1 must open parcel 3.
        assertEquals(2, choose(1).getListView().getCount());
        assertEquals(3, waitForStartedActivity(main).getIntExtra("extra-parcel-id", 0));

        row(several).findViewById(R.id.ll_customer).performClick();
        Intent customer = waitForStartedActivity(main);
        assertEquals(CustomerActivity.class.getName() + 3, customer.getComponent().getClassName() + customer.getIntExtra("extra-customer-id", 0));
    }

    @Test
    public void orderScreenShowsTotalsPaymentShippingAddressesAndProducts() {
        Activity order = openOrder(4);
        // Amounts are matched with contains or startsWith because the screen adds text around the
        // numbers.
        assertTrue(text(order, R.id.tv_order_sum).contains("104.46"));
        assertTrue(text(order, R.id.tv_order_discount).contains("3.98"));
        assertTrue(text(order, R.id.tv_shipping_weight).startsWith("0.64"));
        assertEquals("Bank transfer", text(order, R.id.tv_payment_type));
        assertEquals("Post", text(order, R.id.tv_shipping_type));
        assertEquals(order.getString(R.string.status_payment_paid), text(order, R.id.tv_order_payment_status));
        assertEquals("Anna Nowak", text(order, R.id.tv_customer_name));
        assertEquals("Marszałkowska 100\nfloor 3\n00-026 Warszawa", text(order, R.id.tv_billing_address));
        assertEquals("+48 22 100 20 30", text(order, R.id.tv_billing_phone));
        assertEquals("Długa 5\n00-238 Warszawa", text(order, R.id.tv_delivery_address));
        assertEquals("+48 600 100 200", text(order, R.id.tv_delivery_phone));
        assertEquals(2, ((ViewGroup) order.findViewById(R.id.ll_order_products)).getChildCount());
        assertTrue(Store.texts(order).containsAll(List.of("Wool sweater", "1 pcs", "Flower seeds", "4 pcs")));
        assertEquals(View.GONE, order.findViewById(R.id.cv_customer_note).getVisibility());

        // Order 8 has only a delivery address, so its billing phone row is hidden.
        Activity deliveryOnly = openOrder(8);
        assertEquals("Calle Mayor 7\n28013 Madrid", text(deliveryOnly, R.id.tv_delivery_address));
        assertEquals("+34 600 000 000", text(deliveryOnly, R.id.tv_delivery_phone));
        assertEquals(View.GONE, deliveryOnly.findViewById(R.id.ll_billing_phone).getVisibility());
    }

    @Test
    public void statusPaymentAndNoteAreSavedShownAndTheListRowRefreshes() {
        Activity order = openOrder(1);
        // The default CLOSED status is picked by its position in the status list.
        Status closed = StatusHelper.getDefaultStatus(StatusHelper.StatusType.CLOSED);
        order.findViewById(R.id.rl_order_status).performClick();
        choose(StatusHelper.getSelectedPosition(StatusHelper.getStatuses(), closed.getStatusId())).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> store.server.find("orders", 1).get("status_id").getAsInt() == closed.getStatusId());
        assertEquals(StatusHelper.getStatus(closed.getStatusId()), text(order, R.id.tv_order_status));

        order.findViewById(R.id.rl_payment_status).performClick();
        // Item 1 of the payment dialog is the paid state, as the next assertions check.
        choose(1).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> store.server.find("orders", 1).get("is_paid").getAsBoolean());
        assertEquals(order.getString(R.string.status_payment_paid), text(order, R.id.tv_order_payment_status));

        order.findViewById(R.id.ll_admin_notes).performClick();
        MaterialDialog note = dialog();
        note.getInputEditText().setText("Ships on Monday");
        note.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> store.server.find("orders", 1).get("notes_pub").getAsString().equals("Ships on Monday")
                && text(order, R.id.tv_admin_note).equals("Ships on Monday"));
        // Checks again that saving the note left the chosen status in place.
        assertEquals(closed.getStatusId(), store.server.find("orders", 1).get("status_id").getAsInt());

        // Finishing sets RESULT_OK. Handing that result to main makes the list reload the order,
        // and its row then shows the paid label.
        order.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        shadowOf(main).receiveResult(order.getIntent(), Activity.RESULT_OK, shadowOf(order).getResultIntent());
        waitUntil(() -> text(row(1), R.id.tv_label_paid).equals(main.getString(R.string.action_paid)));
    }

    @Test
    public void returningFromAnOrderDeletedMeanwhileShowsTheListsErrorState() {
        Activity order = openOrder(1);
        ServiceGenerator.createService(OrdersApi.class).deleteOrder(1).toBlocking().first();
        order.finish();
        shadowOf(main).receiveResult(order.getIntent(), Activity.RESULT_OK, shadowOf(order).getResultIntent());
        // Child 2 of main's view_animator is the error state that the reload falls into once the
        // order is gone.
        waitUntil(() -> ((ViewAnimator) main.findViewById(R.id.view_animator)).getDisplayedChild() == 2);
    }

    @Test
    public void orderScreenMailsDialsOpensTheCustomerAndItsShipments() {
        Activity order = openOrder(1);
        assertEquals("Długa 5\n00-238 Warszawa", text(order, R.id.tv_customer_address));
        assertEquals("Please call before delivery.", text(order, R.id.tv_customer_note));
        order.findViewById(R.id.ll_customer_mail).performClick();
        // The at sign of the address is percent-encoded in the mailto data.
        assertEquals("mailto:anna.nowak%40example.com", waitForStartedActivity(order).getDataString());
        order.findViewById(R.id.ll_customer_phone).performClick();
        Intent dial = waitForStartedActivity(order);
        // Action, scheme and number are checked in one string.
        assertEquals(Intent.ACTION_DIAL + " tel:+48 600 100 200", dial.getAction() + " " + dial.getData().getScheme() + ":" + dial.getData().getSchemeSpecificPart());
        order.findViewById(R.id.ll_customer_container).performClick();
        assertEquals(1, waitForStartedActivity(order).getIntExtra("extra-customer-id", 0));
        // Order 1 has no parcels, so the shipment row starts the parcel screen in add mode.
        order.findViewById(R.id.rl_shipment).performClick();
        Intent add = waitForStartedActivity(order);
        assertTrue(add.getBooleanExtra("extra-add-mode", false));
        assertEquals(1, add.getIntExtra("extra-order-id", 0));

        Activity one = openOrder(2);
        one.findViewById(R.id.rl_shipment).performClick();
        assertEquals(1, waitForStartedActivity(one).getIntExtra("extra-parcel-id", 0));

        Activity several = openOrder(3);
        ViewGroup parcels = several.findViewById(R.id.ll_parcels);
        // Waits until both parcel rows are added and the list is visible before clicking the
        // second one, which must open parcel 3.
        waitUntil(() -> parcels.getChildCount() == 2 && parcels.isShown());
        parcels.getChildAt(1).performClick();
        assertEquals(3, waitForStartedActivity(several).getIntExtra("extra-parcel-id", 0));
    }

    @Test
    @Config(shadows = FoundGeocoder.class)
    public void customerScreenShowsUserDiscountsAddressesAndTheMapMarker() {
        Activity order = openOrder(4);
        order.findViewById(R.id.ll_customer_container).performClick();
        // Robolectric only records the intent, so the customer screen is built from it here.
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class, waitForStartedActivity(order)).setup().get();
        waitUntil(() -> text(customer, R.id.tv_customer_mail).equals("anna.nowak@example.com"));
        assertEquals("Anna Nowak", customer.getSupportActionBar().getTitle().toString());
        assertEquals("+48 600 100 200", text(customer, R.id.tv_customer_phone));
        assertEquals("Total discount: 10%", text(customer, R.id.tv_total_discount));
        assertEquals("Individual discount: 5%", text(customer, R.id.tv_individual_discount));
        assertEquals("Group discount: 5%", text(customer, R.id.tv_group_discount));
        assertEquals("Długa 5\n00-238 Warszawa", text(customer, R.id.tv_customer_billing_address));
        assertEquals("Długa 5\n00-238 Warszawa", text(customer, R.id.tv_customer_shipping_address));

        // A one-element array lets the callback lambda store the map.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) customer.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null && map[0].getMarkers().size() == 1);
        // The geocoder was asked exactly once, with postcode and city ahead of the street.
        assertEquals(List.of("00-238 Warszawa, Długa 5"), FoundGeocoder.asked);
        // The marker sits at the shadow's fixed latitude, and the camera is centred on its fixed
        // longitude.
        assertEquals(52.25, map[0].getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(21.0, map[0].getCamera().target.longitude, 0);
    }

    /** Finds every address at one point, as a geocoding service would answer. */
    @Implements(Geocoder.class)
    public static class FoundGeocoder {
        /**
         * Static, so the test reads the names the shadow was asked without holding the shadow
         * instance.
         */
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

    private void openOrders() {
        main = store.login();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_orders);
    }

    /**
     * Opens the orders section only when main is not yet set. It clicks the row, builds
     * OrderActivity from the recorded intent, waits until the sum is filled, and checks that the
     * title carries the id.
     */
    private Activity openOrder(int id) {
        if (main == null) {
            openOrders();
        }
        waitUntil(() -> shown().contains(id));
        row(id).findViewById(R.id.ll_item_container).performClick();
        Activity order = Robolectric.buildActivity(OrderActivity.class, waitForStartedActivity(main)).setup().get();
        waitUntil(() -> !text(order, R.id.tv_order_sum).isEmpty());
        assertEquals(order.getString(R.string.title_order_id, id), ((OrderActivity) order).getSupportActionBar().getTitle().toString());
        return order;
    }

    /** Ids of the server's orders that match, newest first. */
    private List<Integer> ids(Predicate<JsonObject> filter) {
        // Sorted on the date string, reversed, so the later string comes first. Orders with equal
        // dates keep their server order, because sorted is stable on this ordered stream.
        return store.server.all("orders").stream().filter(filter).sorted(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed())
                .map(o -> o.get("order_id").getAsInt()).collect(Collectors.toList());
    }

    private int type(JsonObject order) {
        // The type is read from the status record that status_id points to.
        return store.server.find("statuses", order.get("status_id").getAsInt()).get("type").getAsInt();
    }

    private static String date(JsonObject order) {
        return order.get("delivery_date").getAsString();
    }

    private List<Integer> shown() {
        RecyclerView list = main.findViewById(R.id.rv_orders);
        // Before the list view exists it returns an empty list, so waitUntil conditions can poll
        // early. Otherwise it maps the adapter items to their order ids in adapter order.
        return list == null ? new ArrayList<>()
                : ((EasyRecyclerAdapter<Order>) list.getAdapter()).getItems().stream().map(Order::getOrderId).collect(Collectors.toList());
    }

    private View row(int orderId) {
        RecyclerView list = main.findViewById(R.id.rv_orders);
        int position = shown().indexOf(orderId);
        // Scrolls to the order's position and waits until a holder is bound there, because only
        // bound positions have an item view.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MaterialDialog dialog() {
        // Waits until the latest dialog is showing and is a MaterialDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the shown list dialog. */
    private static MaterialDialog choose(int index) {
        MaterialDialog dialog = dialog();
        ListView items = dialog.getListView();
        // Builds the item's view from the adapter and clicks it, passing the index as both
        // position and id. The dialog is returned so callers can press its buttons.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        return dialog;
    }

    private static String text(Object parent, int id) {
        // Accepts an Activity or a View as the place to search, and expects the found view to be a
        // TextView.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
