package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.ui.activity.CustomerActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.activity.ParcelActivity;
import com.jalvito.shoper.ui.fragment.orders.OrdersFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    static {
        // a selection reaches the listener once, on layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Rule
    public Store store = new Store();

    @Test
    public void listShowsFiftyAPageNewestFirstAndLoadsMoreOnScroll() {
        MainActivity main = openOrders();
        List<Integer> all = store.server.all("orders").stream()
                .sorted(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed())
                .map(o -> o.get("order_id").getAsInt()).collect(Collectors.toList());
        assertTrue(all.size() > 50);
        Store.waitUntil(() -> shown(main).size() == 50);
        assertEquals(all.subList(0, 50), shown(main));

        RecyclerView list = main.findViewById(R.id.rv_orders);
        list.scrollToPosition(49);
        Store.waitUntil(() -> shown(main).size() == all.size());
        assertEquals(all, shown(main));
    }

    @Test
    public void eachFilterShowsExactlyTheMatchingOrders() {
        MainActivity main = openOrders();
        Store.waitUntil(() -> !shown(main).isEmpty());
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        List<Predicate<JsonObject>> filters = new ArrayList<>();
        filters.add(o -> type(o) == 1);
        filters.add(o -> type(o) == 2);
        filters.add(o -> o.get("is_paid").getAsBoolean() && type(o) <= 2);
        filters.add(o -> type(o) <= 2 && date(o).compareTo(today) >= 0 && date(o).compareTo(tomorrow) <= 0);
        filters.add(o -> type(o) <= 2 && date(o).compareTo(today) < 0);
        for (int i = 0; i < filters.size(); i++) {
            List<Integer> expected = store.server.all("orders").stream().filter(filters.get(i))
                    .sorted(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed())
                    .map(o -> o.get("order_id").getAsInt()).collect(Collectors.toList());
            assertFalse(expected.isEmpty());
            main.getSpinner().setSelection(i + 1);
            Store.waitUntil(() -> expected.equals(shown(main)));
        }
    }

    @Test
    public void completingThePaidUncompletedOrdersThenRefreshingShowsTheEmptyState() {
        MainActivity main = store.login();
        main.showSection(R.id.nav_orders, OrdersFragment.getInstance(OrdersFragment.Filter.PAID_UNCOMPLETED));
        Store.waitUntil(() -> !shown(main).isEmpty());
        assertEquals(3, main.getSpinner().getSelectedItemPosition());
        for (int id : shown(main)) {
            row(main, id).findViewById(R.id.ll_completed).performClick();
            Store.waitUntil(() -> type(store.server.find("orders", id)) == 3
                    && ((TextView) row(main, id).findViewById(R.id.tv_label_completed)).getText().toString().equals(main.getString(R.string.action_completed)));
        }
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_orders);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        ViewAnimator animator = main.findViewById(R.id.va_orders);
        Store.waitUntil(() -> animator.getDisplayedChild() == 1);
        assertEquals(main.getString(R.string.filter_paid_and_uncompleted), ((TextView) main.findViewById(R.id.tv_empty_title)).getText().toString());
    }

    @Test
    public void markPaidSavesTheSumAndRefreshesTheRow() {
        MainActivity main = openOrders();
        int id = unpaidOrder();
        Store.waitUntil(() -> shown(main).contains(id));
        row(main, id).findViewById(R.id.ll_paid).performClick();
        Store.waitUntil(() -> ((TextView) row(main, id).findViewById(R.id.tv_label_paid)).getText().toString().equals(main.getString(R.string.action_paid)));
        JsonObject order = store.server.find("orders", id);
        assertEquals(order.get("sum").getAsDouble(), order.get("paid").getAsDouble(), 0.001);
        assertTrue(Store.texts(main).contains(main.getString(R.string.success_order_updated)));
    }

    @Test
    public void markPaidOfAVanishedOrderShowsRequestFailed() {
        MainActivity main = openOrders();
        int id = unpaidOrder();
        Store.waitUntil(() -> shown(main).contains(id));
        ServiceGenerator.createService(OrdersApi.class).deleteOrder(id).toBlocking().first();
        row(main, id).findViewById(R.id.ll_paid).performClick();
        Store.waitUntil(() -> Store.texts(main).contains(main.getString(R.string.error_request_failed)));
    }

    @Test
    public void shipmentActionAddsOpensOrOffersAPicker() {
        MainActivity main = openOrders();
        int none = withParcels(0), one = withParcels(1), several = withParcels(2);
        Store.waitUntil(() -> shown(main).containsAll(List.of(none, one, several)));

        row(main, none).findViewById(R.id.ll_shipment).performClick();
        Intent add = Store.waitForStartedActivity(main);
        assertEquals(ParcelActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("extra-add-mode", false));
        assertEquals(none, add.getIntExtra("extra-order-id", 0));

        row(main, one).findViewById(R.id.ll_shipment).performClick();
        Intent open = Store.waitForStartedActivity(main);
        assertFalse(open.getBooleanExtra("extra-add-mode", true));
        assertEquals(one, open.getIntExtra("extra-order-id", 0));

        row(main, several).findViewById(R.id.ll_shipment).performClick();
        Store.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<Integer> parcels = store.server.all("parcels").stream().filter(p -> p.get("order_id").getAsInt() == several)
                .map(p -> p.get("parcel_id").getAsInt()).collect(Collectors.toList());
        assertEquals(parcels.size(), picker.getListView().getAdapter().getCount());
        ListView items = picker.getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent picked = Store.waitForStartedActivity(main);
        assertEquals((int) parcels.get(1), picked.getIntExtra("extra-parcel-id", 0));
    }

    @Test
    public void customerActionOpensTheCustomer() {
        MainActivity main = openOrders();
        Store.waitUntil(() -> !shown(main).isEmpty());
        int id = shown(main).get(0);
        row(main, id).findViewById(R.id.ll_customer).performClick();
        Intent intent = Store.waitForStartedActivity(main);
        assertEquals(CustomerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(store.server.find("orders", id).get("user_id").getAsInt(), intent.getIntExtra("extra-customer-id", 0));
    }

    MainActivity openOrders() {
        MainActivity main = store.login();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_orders);
        return main;
    }

    int type(JsonObject order) {
        return store.server.find("statuses", order.get("status_id").getAsInt()).get("type").getAsInt();
    }

    static String date(JsonObject order) {
        return order.get("delivery_date").getAsString();
    }

    int unpaidOrder() {
        return store.server.all("orders").stream().filter(o -> o.get("paid").getAsDouble() == 0)
                .max(Comparator.comparing(o -> o.get("date").getAsString())).get().get("order_id").getAsInt();
    }

    int withParcels(int parcels) {
        return store.server.all("orders").stream().filter(o -> o.get("total_parcels").getAsInt() == parcels)
                .max(Comparator.comparing(o -> o.get("date").getAsString())).get().get("order_id").getAsInt();
    }

    static List<Integer> shown(Activity main) {
        RecyclerView list = main.findViewById(R.id.rv_orders);
        if (list == null) {
            return new ArrayList<>();
        }
        return ((EasyRecyclerAdapter<Order>) list.getAdapter()).getItems().stream().map(Order::getOrderId).collect(Collectors.toList());
    }

    static View row(Activity main, int orderId) {
        RecyclerView list = main.findViewById(R.id.rv_orders);
        int position = shown(main).indexOf(orderId);
        list.scrollToPosition(position);
        Store.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
