// Stand-in store server for the app's tests and manual runs: the in-memory store, seeded from the data file.
package storeserver;

import com.google.gson.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Records of every resource, keyed by id, plus the computed fields added when a record is read. */
final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** A data-file string "@N" is today + N days ("yyyy-MM-dd"); "@N HH:mm" is that day at that time (ISO-8601). */
    private static final Pattern DAY_OFFSET = Pattern.compile("@([+-]?\\d+)(?: (\\d\\d:\\d\\d))?");

    final String login, password, version;
    final long expiresIn;
    final JsonObject config;
    final Map<String, String> idFields = new LinkedHashMap<>();
    private final Map<String, TreeMap<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> defaults = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    Store(File dataFile) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject auth = data.getAsJsonObject("auth");
        login = auth.get("login").getAsString();
        password = auth.get("password").getAsString();
        expiresIn = auth.get("expires_in").getAsLong();
        version = data.get("version").getAsString();
        config = data.getAsJsonObject("application_config");
        JsonObject resources = data.getAsJsonObject("resources");
        for (String name : resources.keySet()) {
            JsonObject r = resources.getAsJsonObject(name);
            idFields.put(name, r.get("id").getAsString());
            tables.put(name, new TreeMap<>());
            defaults.put(name, r.has("defaults") ? r.getAsJsonObject("defaults") : new JsonObject());
        }
        for (String name : resources.keySet()) {
            JsonObject r = resources.getAsJsonObject(name);
            List<JsonElement> seed = new ArrayList<>();
            if (r.has("records")) r.getAsJsonArray("records").forEach(seed::add);
            JsonObject gen = r.getAsJsonObject("generate");
            for (int n = 1; gen != null && n <= gen.get("count").getAsInt(); n++) seed.add(instantiate(gen.get("template"), n));
            for (JsonElement e : seed) {
                JsonObject rec = shiftDates(e).getAsJsonObject();
                Integer id = rec.has(idFields.get(name)) ? rec.get(idFields.get(name)).getAsInt() : null;
                insert(name, rec, id);
            }
        }
        for (JsonObject img : table("product-images").values()) images.put(str(img, "unic_name"), jpeg(img.get("gfx_id").getAsInt()));
    }

    // ---- seeding helpers

    /** Copies a generate template for item n: "{n}" in strings becomes n, {"$cycle":[a,b,..]} picks element (n-1) mod size. */
    private static JsonElement instantiate(JsonElement t, int n) {
        if (t.isJsonObject()) {
            JsonObject o = t.getAsJsonObject();
            if (o.has("$cycle")) {
                JsonArray c = o.getAsJsonArray("$cycle");
                return instantiate(c.get((n - 1) % c.size()), n);
            }
            JsonObject copy = new JsonObject();
            o.entrySet().forEach(en -> copy.add(en.getKey(), instantiate(en.getValue(), n)));
            return copy;
        }
        if (t.isJsonArray()) {
            JsonArray copy = new JsonArray();
            t.getAsJsonArray().forEach(x -> copy.add(instantiate(x, n)));
            return copy;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString()) return new JsonPrimitive(t.getAsString().replace("{n}", String.valueOf(n)));
        return t;
    }

    private static JsonElement shiftDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> copy.add(en.getKey(), shiftDates(en.getValue())));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(shiftDates(x)));
            return copy;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        Matcher m = DAY_OFFSET.matcher(e.getAsString());
        if (!m.matches()) return e;
        LocalDate day = LocalDate.now().plusDays(Integer.parseInt(m.group(1)));
        if (m.group(2) == null) return new JsonPrimitive(day.toString());
        return new JsonPrimitive(day.atTime(LocalTime.parse(m.group(2))).atZone(ZoneId.systemDefault()).format(ISO));
    }

    /** A small solid-colour JPEG, its colour taken from the image id. */
    private static byte[] jpeg(int seed) {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed * 0.27f) % 1f, 0.6f, 0.9f));
        g.fillRect(0, 0, 300, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- plain access

    TreeMap<Integer, JsonObject> table(String resource) {
        TreeMap<Integer, JsonObject> t = tables.get(resource);
        if (t == null) throw new HttpError(404, "not_found", "Unknown resource: " + resource);
        return t;
    }

    boolean has(String resource) {
        return tables.containsKey(resource);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean truthy(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        return p.getAsString().equals("1") || p.getAsString().equalsIgnoreCase("true");
    }

    /** Epoch seconds of an ISO-8601 date-time, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (local zone); null if none. */
    static Long epoch(String s) {
        if (s == null) return null;
        try {
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            if (s.length() > 19) return OffsetDateTime.parse(s).toEpochSecond();
            return LocalDateTime.parse(s.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String now() {
        return ZonedDateTime.now().withNano(0).format(ISO);
    }

    // ---- writes

    /** Merges src into target: nested objects recursively, null removes a key, 0/1/"true" become booleans where target holds one. */
    static void merge(JsonObject target, JsonObject src) {
        for (Map.Entry<String, JsonElement> en : src.entrySet()) {
            String k = en.getKey();
            JsonElement v = en.getValue(), old = target.get(k);
            if (v.isJsonNull()) target.remove(k);
            else if (v.isJsonObject() && old != null && old.isJsonObject()) merge(old.getAsJsonObject(), v.getAsJsonObject());
            else if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean() && v.isJsonPrimitive()) target.addProperty(k, truthy(v));
            else target.add(k, v.deepCopy());
        }
    }

    private int insert(String resource, JsonObject body, Integer id) {
        TreeMap<Integer, JsonObject> t = table(resource);
        if (id == null) id = t.isEmpty() ? 1 : t.lastKey() + 1;
        JsonObject rec = shiftDates(defaults.get(resource)).getAsJsonObject();
        merge(rec, body);
        rec.addProperty(idFields.get(resource), id);
        t.put(id, rec);
        afterWrite(resource, rec, body, true);
        return id;
    }

    int create(String resource, JsonObject body) {
        if (resource.equals("product-images")) return addImage(body);
        if (resource.equals("categories") && !named(body)) throw new HttpError(400, "validation_error", "A category needs a name");
        return insert(resource, body, null);
    }

    /** True when one of the record's translations has a non-blank name. */
    private static boolean named(JsonObject body) {
        JsonElement t = body.get("translations");
        if (t != null && t.isJsonObject()) for (Map.Entry<String, JsonElement> tr : t.getAsJsonObject().entrySet()) {
            String name = tr.getValue().isJsonObject() ? str(tr.getValue().getAsJsonObject(), "name") : null;
            if (name != null && !name.isBlank()) return true;
        }
        return false;
    }

    int update(String resource, int id, JsonObject body) {
        JsonObject rec = table(resource).get(id);
        if (rec == null) throw notFound(resource, id);
        body = body.deepCopy();
        body.remove(idFields.get(resource));
        if (resource.equals("parcels") && body.has("send")) {
            boolean send = truthy(body.remove("send"));
            body.addProperty("sent", send);
            body.add("send_date", send ? new JsonPrimitive(now()) : JsonNull.INSTANCE);
        }
        if (resource.equals("product-images") && body.has("content")) images.put(str(rec, "unic_name"), decode(body.remove("content")));
        merge(rec, body);
        afterWrite(resource, rec, body, false);
        return id;
    }

    int delete(String resource, int id) {
        JsonObject rec = table(resource).remove(id);
        if (rec == null) throw notFound(resource, id);
        if (resource.equals("products")) {
            for (JsonObject img : new ArrayList<>(table("product-images").values())) {
                if ((int) num(img, "product_id") == id) delete("product-images", img.get("gfx_id").getAsInt());
            }
        }
        if (resource.equals("product-images")) {
            images.remove(str(rec, "unic_name"));
            JsonObject next = null;
            for (JsonObject img : table("product-images").values()) {
                if (num(img, "product_id") == num(rec, "product_id") && (next == null || num(img, "order") < num(next, "order"))) next = img;
            }
            if (truthy(rec.get("main")) && next != null) next.addProperty("main", true);
        }
        return id;
    }

    /** Keeps records coherent after a write: product code/ean on product and stock alike, parcels carry their order's addresses. */
    private void afterWrite(String resource, JsonObject rec, JsonObject body, boolean created) {
        if (resource.equals("products")) {
            if (!rec.has("stock")) rec.add("stock", new JsonObject());
            JsonObject stock = rec.getAsJsonObject("stock"), bodyStock = body.getAsJsonObject("stock");
            for (String k : new String[]{"code", "ean"}) {
                if (body.has(k)) stock.add(k, body.get(k).deepCopy());
                else if (bodyStock != null && bodyStock.has(k)) rec.add(k, bodyStock.get(k).deepCopy());
            }
        }
        if (resource.equals("parcels") && created) {
            JsonObject order = table("orders").get((int) num(rec, "order_id"));
            if (order != null) for (String k : new String[]{"email", "delivery_address", "billing_address", "order_date"}) {
                String from = k.equals("order_date") ? "date" : k;
                if (!rec.has(k) && order.has(from)) rec.add(k, order.get(from).deepCopy());
            }
            if (truthy(rec.get("sent")) && !rec.has("send_date")) rec.addProperty("send_date", now());
        }
    }

    private int addImage(JsonObject body) {
        if (!body.has("product_id") || !body.has("content")) throw new HttpError(400, "bad_request", "product_id and content are required");
        int productId = body.get("product_id").getAsInt();
        if (!table("products").containsKey(productId)) throw notFound("products", productId);
        byte[] bytes = decode(body.get("content"));
        int order = 0;
        boolean first = true;
        for (JsonObject img : table("product-images").values()) {
            if ((int) num(img, "product_id") != productId) continue;
            first = false;
            order = Math.max(order, (int) num(img, "order"));
        }
        String unic = UUID.randomUUID().toString().replace("-", "");
        JsonObject rec = new JsonObject();
        rec.addProperty("product_id", productId);
        rec.addProperty("main", first);
        rec.addProperty("order", order + 1);
        rec.addProperty("name", body.has("file") ? body.get("file").getAsString() : unic + ".jpg");
        rec.addProperty("unic_name", unic);
        rec.addProperty("hidden", false);
        images.put(unic, bytes);
        return insert("product-images", rec, null);
    }

    private static byte[] decode(JsonElement content) {
        try {
            return Base64.getDecoder().decode(content.getAsString().replaceAll("\\s", ""));
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad_request", "content is not base64");
        }
    }

    byte[] image(String unicName) {
        return images.get(unicName);
    }

    static HttpError notFound(String resource, int id) {
        return new HttpError(404, "not_found", "No " + resource + " record with id " + id);
    }

    // ---- reads: a copy of the record with computed fields

    JsonObject view(String resource, int id) {
        JsonObject rec = table(resource).get(id);
        return rec == null ? null : view(resource, rec);
    }

    List<JsonObject> views(String resource) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : table(resource).values()) list.add(view(resource, rec));
        return list;
    }

    private JsonObject view(String resource, JsonObject rec) {
        JsonObject v = rec.deepCopy();
        switch (resource) {
            case "orders": {
                double sum = num(v, "sum"), paid = num(v, "paid");
                int id = v.get("order_id").getAsInt();
                v.addProperty("is_paid", paid >= sum);
                v.addProperty("is_underpayment", paid > 0 && paid < sum);
                v.addProperty("is_overpayment", paid > sum);
                v.addProperty("total_parcels", count("parcels", "order_id", id));
                v.addProperty("total_products", count("order-products", "order_id", id));
                break;
            }
            case "products": {
                JsonObject main = null;
                int id = v.get("product_id").getAsInt();
                for (JsonObject img : table("product-images").values()) {
                    if ((int) num(img, "product_id") != id) continue;
                    if (main == null || truthy(img.get("main")) && !truthy(main.get("main"))) main = img;
                }
                if (main != null) v.add("main_image", main.deepCopy());
                else v.remove("main_image");
                break;
            }
            case "categories":
                v.addProperty("root", parentOf(v) == null);
                break;
            default:
        }
        return v;
    }

    int count(String resource, String key, int value) {
        int n = 0;
        for (JsonObject r : table(resource).values()) if (r.has(key) && (int) num(r, key) == value) n++;
        return n;
    }

    /** Type (1 NEW, 2 OPEN, 3 CLOSED, 4 NOT_COMPLETED) of an order's status, 0 if unknown. */
    int statusType(JsonObject order) {
        JsonObject s = table("statuses").get((int) num(order, "status_id"));
        return s == null ? 0 : (int) num(s, "type");
    }

    // ---- category tree

    /** Parent id of a category, or null when it is top level (no parent, 0, or a parent that no longer exists). */
    Integer parentOf(JsonObject category) {
        int p = (int) num(category, "parent_id");
        return p != 0 && table("categories").containsKey(p) ? p : null;
    }

    /** The category ids and all their ancestors. */
    List<Integer> withAncestors(List<Integer> ids) {
        List<Integer> out = new ArrayList<>();
        for (Integer id : ids) {
            for (int guard = 0; id != null && !out.contains(id) && guard < 100; guard++) {
                out.add(id);
                JsonObject c = table("categories").get(id);
                id = c == null ? null : parentOf(c);
            }
        }
        return out;
    }

    JsonObject treeNode(int id) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        JsonArray children = new JsonArray();
        for (int child : childrenOf(id)) children.add(treeNode(child));
        node.add("children", children);
        return node;
    }

    /** Children of a category (0 = top level), ordered by "order" then id. */
    List<Integer> childrenOf(int parent) {
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject c : table("categories").values()) {
            Integer p = parentOf(c);
            if (p == null ? parent == 0 : p == parent) kids.add(c);
        }
        kids.sort(Comparator.comparingDouble(c -> num(c, "order")));
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : kids) ids.add(c.get("category_id").getAsInt());
        return ids;
    }
}
