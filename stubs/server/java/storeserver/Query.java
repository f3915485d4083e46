// Stand-in store server for the app's tests and manual runs: list queries (filters, order, paging).
package storeserver;

import com.google.gson.*;

import java.util.*;
import java.util.regex.Pattern;

/**
 * Answers GET /webapi/rest/&lt;resource&gt; as {"count","pages","page","list"}.
 * Paging: limit 0 or missing = all rows on one page; rows start at offset + (page - 1) * limit.
 * Filters: {"key": value} equality, or {"key": {"op": arg, ...}} with ops in, not in, like (% and _ wildcards, any case), =, !=, <, <=, >, >= (all ANDed).
 * A key is a field, a dotted path into nested objects ("stock.ean"), a path through a translations map
 * ("translation.name"), through a linked record ("status.type" = type of the statuses record with status_id),
 * or category_tree_id (products: their categories and all ancestors).
 */
final class Query {
    private final Store store;

    Query(Store store) {
        this.store = store;
    }

    JsonObject list(String resource, Map<String, String> params) {
        List<JsonObject> rows = store.views(resource);
        String f = params.get("filters");
        if (f != null && !f.isBlank()) {
            JsonObject filters;
            try {
                filters = JsonParser.parseString(f).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "bad_request", "filters must be a JSON object");
            }
            rows.removeIf(r -> !matches(resource, r, filters));
        }
        if (params.get("order") != null) sort(resource, rows, params.get("order"));
        int limit = Math.max(0, intParam(params, "limit", 0));
        int page = Math.max(1, intParam(params, "page", 1));
        int offset = Math.max(0, intParam(params, "offset", 0));
        int count = rows.size();
        int from = Math.min(count, offset + (limit > 0 ? (page - 1) * limit : 0));
        int to = limit > 0 ? Math.min(count, from + limit) : count;
        JsonArray list = new JsonArray();
        rows.subList(from, to).forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("count", count);
        out.addProperty("pages", limit > 0 ? (count + limit - 1) / limit : count > 0 ? 1 : 0);
        out.addProperty("page", page);
        out.add("list", list);
        return out;
    }

    static int intParam(Map<String, String> params, String name, int dflt) {
        String v = params.get(name);
        try {
            return v == null || v.isBlank() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad_request", name + " must be a number");
        }
    }

    /** The values a key names in a record (several for arrays and translation maps; none if absent). */
    List<JsonElement> values(String resource, JsonObject rec, String key) {
        List<JsonElement> out = new ArrayList<>();
        if (rec.has(key)) {
            JsonElement v = rec.get(key);
            if (v.isJsonArray()) v.getAsJsonArray().forEach(out::add);
            else out.add(v);
            return out;
        }
        if (key.equals("category_tree_id") && resource.equals("products")) {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : values(resource, rec, "category_id")) ids.add(e.getAsInt());
            for (JsonElement e : values(resource, rec, "categories")) ids.add(e.getAsInt());
            for (int id : store.withAncestors(ids)) out.add(new JsonPrimitive(id));
            return out;
        }
        int dot = key.indexOf('.');
        if (dot < 0) return out;
        String head = key.substring(0, dot), rest = key.substring(dot + 1);
        List<JsonElement> subs = new ArrayList<>();
        JsonElement many = rec.get(head + "s");
        if (rec.has(head)) subs.add(rec.get(head));
        else if (many != null && many.isJsonObject()) many.getAsJsonObject().entrySet().forEach(en -> subs.add(en.getValue()));
        else if (many != null && many.isJsonArray()) many.getAsJsonArray().forEach(subs::add);
        else if (rec.has(head + "_id")) {
            for (Map.Entry<String, String> r : store.idFields.entrySet()) {
                if (!r.getValue().equals(head + "_id")) continue;
                JsonObject linked = store.view(r.getKey(), (int) Store.num(rec, head + "_id"));
                if (linked != null) out.addAll(values(r.getKey(), linked, rest));
            }
        }
        for (JsonElement s : subs) if (s.isJsonObject()) out.addAll(values("", s.getAsJsonObject(), rest));
        return out;
    }

    boolean matches(String resource, JsonObject rec, JsonObject filters) {
        for (String key : filters.keySet()) {
            List<JsonElement> vals = values(resource, rec, key);
            JsonElement cond = filters.get(key);
            if (!cond.isJsonObject()) {
                if (!any(vals, "=", cond)) return false;
                continue;
            }
            for (Map.Entry<String, JsonElement> op : cond.getAsJsonObject().entrySet()) {
                if (!any(vals, op.getKey().trim().toLowerCase(), op.getValue())) return false;
            }
        }
        return true;
    }

    private static boolean any(List<JsonElement> vals, String op, JsonElement arg) {
        for (JsonElement v : vals) if (test(v, op, arg)) return true;
        return false;
    }

    private static boolean test(JsonElement v, String op, JsonElement arg) {
        switch (op) {
            case "in":
            case "not in": {
                boolean found = false;
                for (JsonElement a : arg.isJsonArray() ? arg.getAsJsonArray() : List.of(arg)) found |= eq(compare(v, a));
                return found == op.equals("in");
            }
            case "like": {
                if (!v.isJsonPrimitive() || !arg.isJsonPrimitive()) return false;
                StringBuilder re = new StringBuilder();
                for (char c : arg.getAsString().toCharArray()) {
                    re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
                }
                return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL).matcher(v.getAsString()).matches();
            }
            case "=":
            case "==":
                return eq(compare(v, arg));
            case "!=":
            case "<>":
                return !eq(compare(v, arg));
            default:
        }
        Integer c = compare(v, arg);
        if (c == null) return false;
        switch (op) {
            case "<": return c < 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            case ">=": return c >= 0;
            default: throw new HttpError(400, "bad_request", "Unknown filter operator: " + op);
        }
    }

    private static boolean eq(Integer c) {
        return c != null && c == 0;
    }

    /**
     * Compares a record value with a filter value: as 0/1 when either is a boolean or "true"/"false",
     * numerically when both are numbers, by the date part when the filter value is "yyyy-MM-dd",
     * else as strings. Null when they cannot be compared.
     */
    static Integer compare(JsonElement a, JsonElement b) {
        if (a == null || !a.isJsonPrimitive() || !b.isJsonPrimitive()) return null;
        JsonPrimitive x = a.getAsJsonPrimitive(), y = b.getAsJsonPrimitive();
        if (isBool(x) || isBool(y)) {
            Double bx = number(x, true), by = number(y, true);
            return bx == null || by == null ? null : Double.compare(bx, by);
        }
        Double nx = number(x, false), ny = number(y, false);
        if (nx != null && ny != null) return Double.compare(nx, ny);
        String sx = x.getAsString(), sy = y.getAsString();
        if (sy.matches("\\d{4}-\\d\\d-\\d\\d") && sx.length() > 10 && sx.charAt(4) == '-') sx = sx.substring(0, 10);
        return Integer.signum(sx.compareTo(sy));
    }

    private static boolean isBool(JsonPrimitive p) {
        return p.isBoolean() || p.isString() && (p.getAsString().equalsIgnoreCase("true") || p.getAsString().equalsIgnoreCase("false"));
    }

    /** A primitive as a number; with asBool, booleans and "true"/"false" give 1/0 and any other number is 0 or 1. */
    private static Double number(JsonPrimitive p, boolean asBool) {
        if (asBool && isBool(p)) return Store.truthy(p) ? 1.0 : 0.0;
        if (p.isBoolean()) return null;
        try {
            double d = Double.parseDouble(p.getAsString().trim());
            return asBool ? (d != 0 ? 1.0 : 0.0) : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Sorts by "field [asc|desc], ..."; rows missing the field go last; ties keep id order. */
    void sort(String resource, List<JsonObject> rows, String order) {
        Comparator<JsonObject> all = (x, y) -> 0;
        for (String part : order.split(",")) {
            String[] t = part.trim().split("\\s+");
            if (t[0].isEmpty()) continue;
            int sign = t.length > 1 && t[1].equalsIgnoreCase("desc") ? -1 : 1;
            all = all.thenComparing((x, y) -> {
                List<JsonElement> vx = values(resource, x, t[0]), vy = values(resource, y, t[0]);
                JsonElement a = vx.isEmpty() || vx.get(0).isJsonNull() ? null : vx.get(0);
                JsonElement b = vy.isEmpty() || vy.get(0).isJsonNull() ? null : vy.get(0);
                if (a == null || b == null) return a == b ? 0 : a == null ? 1 : -1;
                Double na = a.isJsonPrimitive() ? number(a.getAsJsonPrimitive(), false) : null;
                Double nb = b.isJsonPrimitive() ? number(b.getAsJsonPrimitive(), false) : null;
                return sign * (na != null && nb != null ? Double.compare(na, nb) : text(a).compareToIgnoreCase(text(b)));
            });
        }
        rows.sort(all);
    }
}
