/*
 * Robolectric tests of the dashboard in MainActivity against the store server of the Store rule.
 * Expected figures are recounted from the server's data, such as orders whose status has a given
 * type, rather than fixed numbers. click idles the main looper after each tap so posted work runs
 * before the checks. Network results are awaited with Store.waitUntil.
 */
package com.jalvito.shoper;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.jalvito.shoper.ui.fragment.orders.OrdersFragment;
import com.jalvito.shoper.ui.fragment.products.ProductsFragment;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public Store store = new Store();

    /**
     * Counts server orders whose status record has the given type. Type 2 is what the open-orders
     * counter shows.
     */
    private long ordersOfType(int type) {
        return store.server.all("orders").stream()
                .filter(o -> store.server.find("statuses", o.get("status_id").getAsInt()).get("type").getAsInt() == type).count();
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs pending main-thread messages, such as page changes and fragment transactions,
        // before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFiguresAndFeedPagesThroughPeriodsAndRefreshes() throws Exception {
        MainActivity main = store.login();
        LinearLayout activities = (LinearLayout) main.findViewById(R.id.ll_activities);
        // The feed is filled only when a dashboard load has ended, so its rows mark a finished
        // load.
        Store.waitUntil(() -> activities.getChildCount() > 0);

        assertEquals(String.valueOf(ordersOfType(2)), text(main, R.id.tv_open_orders));
        // Out of stock means a stock value of exactly 0.
        assertEquals(String.valueOf(store.server.all("products").stream()
                .filter(p -> p.getAsJsonObject("stock").get("stock").getAsInt() == 0).count()), text(main, R.id.tv_out_of_stock));
        // There is one feed row per server order and per user.
        assertEquals(store.server.all("orders").size() + store.server.all("users").size(), activities.getChildCount());
        assertTrue(Store.texts(main).stream().anyMatch(t -> t.startsWith("New order #1:")));

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_dashboard);
        // Four right taps from page 0 stop at the last page, 3. One left tap then shows page 2,
        // the 30-day page.
        for (int i = 0; i < 4; i++) {
            click(main, R.id.iv_arrow_right);
        }
        assertEquals(3, pager.getCurrentItem());
        click(main, R.id.iv_arrow_left);
        assertEquals(main.getString(R.string.dashboard_30_days), pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        // an order of the new status type moves to an open one on the server, then a pull reloads
        JsonObject fresh = store.server.all("orders").stream()
                .filter(o -> store.server.find("statuses", o.get("status_id").getAsInt()).get("type").getAsInt() == 1).findFirst().get();
        // Status 2 is set through the orders API directly, outside the app's screens, so only the
        // pull can show the change.
        Order order = new Order();
        order.setStatusId(2);
        ServiceGenerator.createService(OrdersApi.class).updateOrder(fresh.get("order_id").getAsInt(), order).toBlocking().first();
        SwipeRefreshLayout srl = (SwipeRefreshLayout) main.findViewById(R.id.srl_dashboard);
        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and invoked as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // The condition recounts on every check, so it waits until the counter matches the server
        // after the status change.
        Store.waitUntil(() -> text(main, R.id.tv_open_orders).equals(String.valueOf(ordersOfType(2))));
    }

    @Test
    public void failedLoadShowsErrorStateAndRefreshIconReloads() {
        MainActivity main = store.login();
        Store.waitUntil(() -> ((LinearLayout) main.findViewById(R.id.ll_activities)).getChildCount() > 0);
        // The real token is kept so it can be put back for the reload.
        String token = Prefs.getString(Pref.USER_ACCESS_TOKEN, "");
        // A token the server rejects makes the next load fail.
        Prefs.putString(Pref.USER_ACCESS_TOKEN, "revoked");
        ViewAnimator animator = (ViewAnimator) main.findViewById(R.id.view_animator);

        click(main, R.id.iv_refresh);
        // Child 2 of the view animator is awaited as the error screen, and child 1 below as the
        // loaded content.
        Store.waitUntil(() -> animator.getDisplayedChild() == 2);
        Prefs.putString(Pref.USER_ACCESS_TOKEN, token);
        click(main, R.id.iv_refresh);
        Store.waitUntil(() -> animator.getDisplayedChild() == 1);
    }

    @Test
    public void shortcutsOpenFilteredOrdersAndOutOfStockProducts() {
        MainActivity main = store.login();
        BottomNavigationView navigation = (BottomNavigationView) main.findViewById(R.id.navigation);
        // shortcuts and filters share indexes. The fourth shortcut has no filter and is checked as
        // the out-of-stock products section.
        int[] shortcuts = {R.id.ll_open_orders, R.id.ll_expiring, R.id.ll_overdue, R.id.ll_out_of_stock};
        OrdersFragment.Filter[] filters = {OrdersFragment.Filter.OPEN, OrdersFragment.Filter.EXPIRING, OrdersFragment.Filter.OVERDUE};

        for (int i = 0; i < shortcuts.length; i++) {
            // The test returns to the dashboard first, since each shortcut switches away from it.
            navigation.setSelectedItemId(R.id.nav_dashboard);
            shadowOf(Looper.getMainLooper()).idle();
            click(main, shortcuts[i]);
            Fragment section = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (i < 3) {
                assertEquals(R.id.nav_orders, navigation.getSelectedItemId());
                assertEquals(filters[i], ((OrdersFragment) section).getArguments().getSerializable(OrdersFragment.EXTRA_FILTER));
            } else {
                assertEquals(R.id.nav_products, navigation.getSelectedItemId());
                assertTrue(((ProductsFragment) section).getArguments().getBoolean(ProductsFragment.EXTRA_OUT_OF_STOCK));
            }
        }
    }
}
