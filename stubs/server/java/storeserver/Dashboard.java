// Stand-in store server for the app's tests and manual runs: dashboard statistics and activity feed.
package storeserver;

import com.google.gson.*;

import java.time.*;
import java.util.*;

/**
 * dashboard-stats: per period (general = all time, today, 7days and 30days = the last 7 / 30 days including today)
 * orders placed in it, of them new (status type 1), open (type 2), overdue (type 1-2, delivery before today),
 * expiring (type 1-2, delivery today or tomorrow), income (sum of the paid ones), unique and returning
 * (more than one order in all) customers; products and out-of-stock products are the current totals;
 * customers and subscribers are users registered in the period.
 * dashboard-activities: new orders (type 1) and new customers (type 2), type 0 = both, within the last
 * "time" days (0 = any), newest first, at most "limit" (0 = all); time is in epoch seconds.
 */
final class Dashboard {
    private final Store store;

    Dashboard(Store store) {
        this.store = store;
    }

    JsonObject stats() {
        LocalDate today = LocalDate.now();
        JsonObject o = new JsonObject();
        o.add("general", period(null));
        o.add("today", period(start(today)));
        o.add("7days", period(start(today.minusDays(6))));
        o.add("30days", period(start(today.minusDays(29))));
        return o;
    }

    private static long start(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static boolean in(Long from, String date) {
        Long t = Store.epoch(date);
        return from == null || t != null && t >= from;
    }

    private JsonObject period(Long from) {
        String today = LocalDate.now().toString(), tomorrow = LocalDate.now().plusDays(1).toString();
        int orders = 0, fresh = 0, open = 0, overdue = 0, expiring = 0, returning = 0;
        double income = 0;
        Map<Integer, Integer> ordersPerUser = new HashMap<>();
        Set<Integer> buyers = new HashSet<>();
        for (JsonObject o : store.views("orders")) {
            int user = (int) Store.num(o, "user_id");
            ordersPerUser.merge(user, 1, Integer::sum);
            if (!in(from, Store.str(o, "date"))) continue;
            orders++;
            int type = store.statusType(o);
            if (type == 1) fresh++;
            if (type == 2) open++;
            String delivery = Store.str(o, "delivery_date");
            if ((type == 1 || type == 2) && delivery != null && delivery.length() >= 10) {
                delivery = delivery.substring(0, 10);
                if (delivery.compareTo(today) < 0) overdue++;
                else if (delivery.compareTo(tomorrow) <= 0) expiring++;
            }
            if (Store.truthy(o.get("is_paid"))) income += Store.num(o, "sum");
            if (user != 0) buyers.add(user);
        }
        for (int u : buyers) if (ordersPerUser.get(u) > 1) returning++;
        int products = 0, outOfStock = 0, customers = 0, subscribers = 0;
        for (JsonObject p : store.views("products")) {
            products++;
            if (p.has("stock") && Store.num(p.getAsJsonObject("stock"), "stock") <= 0) outOfStock++;
        }
        for (JsonObject u : store.views("users")) {
            if (!in(from, Store.str(u, "date_add"))) continue;
            customers++;
            if (Store.truthy(u.get("newsletter"))) subscribers++;
        }
        JsonObject s = new JsonObject();
        s.addProperty("orders", orders);
        s.addProperty("new_orders", fresh);
        s.addProperty("open_orders", open);
        s.addProperty("overdue_orders", overdue);
        s.addProperty("expiring_orders", expiring);
        s.addProperty("products", products);
        s.addProperty("out_of_stock_products", outOfStock);
        s.addProperty("income", Math.round(income * 100) / 100.0);
        s.addProperty("customers", customers);
        s.addProperty("subscribers", subscribers);
        s.addProperty("returning_customers", returning);
        s.addProperty("unique_customers", buyers.size());
        return s;
    }

    JsonArray activities(int limit, int type, int days) {
        long since = days > 0 ? System.currentTimeMillis() / 1000 - days * 86400L : Long.MIN_VALUE;
        List<JsonObject> all = new ArrayList<>();
        if (type == 0 || type == 1) for (JsonObject o : store.views("orders")) {
            JsonObject who = o.has("billing_address") ? o.getAsJsonObject("billing_address") : o;
            JsonObject currency = store.view("currencies", (int) Store.num(o, "currency_id"));
            String info = String.format(Locale.US, "New order #%d: %s, %.2f %s", o.get("order_id").getAsInt(), name(who, o),
                    Store.num(o, "sum"), currency == null ? "" : Store.str(currency, "name"));
            add(all, info, o.get("order_id").getAsInt(), "order", Store.epoch(Store.str(o, "date")), since);
        }
        if (type == 0 || type == 2) for (JsonObject u : store.views("users")) {
            add(all, "New customer: " + name(u, u), u.get("user_id").getAsInt(), "user", Store.epoch(Store.str(u, "date_add")), since);
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> a.get("time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject a : all) if (limit <= 0 || out.size() < limit) out.add(a);
        return out;
    }

    private static String name(JsonObject person, JsonObject fallback) {
        String first = Store.str(person, "firstname"), last = Store.str(person, "lastname");
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        return name.isEmpty() ? String.valueOf(Store.str(fallback, "email")) : name;
    }

    private static void add(List<JsonObject> all, String info, int id, String object, Long time, long since) {
        if (time == null || time < since) return;
        JsonObject a = new JsonObject();
        a.addProperty("info", info);
        a.addProperty("id", id);
        a.addProperty("object", object);
        a.addProperty("time", time);
        all.add(a);
    }
}
