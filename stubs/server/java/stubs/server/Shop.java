/*
 * Part of the stand-in for the shop's backend (see ShopServer): the shop's state, loaded from
 * stubs/server/data.json, and one small handler per endpoint. Every answer is computed from that
 * state and the request (carts per cart id, orders made from the cart, search over the products,
 * credentials checked, reviews appended, wishlist and comparison per user). Field names are the
 * ones the app's models read (their @SerializedName values); the envelope is the app's
 * BaseResponse: success, error, errorCode, code.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Shop {
    /** The app's own links ("scheme://?category=11"), which MainActivity opens as screens. */
    static final String APP_LINK = "shopmobile://?";
    private final JsonObject data;
    private final JsonObject config;
    private final List<JsonObject> products, categories, users, reviews, shops, cities, promotions;
    final List<JsonObject> orders = new ArrayList<>(), reports = new ArrayList<>(), serviceRequests = new ArrayList<>();
    final List<String> seen = new ArrayList<>();
    private final Map<Long, JsonObject> carts = new LinkedHashMap<>(), checkouts = new HashMap<>();
    private final Map<String, Long> customerCart = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), resetHashes = new HashMap<>(), partnerTokens = new HashMap<>();
    private final Map<String, Set<Long>> wishlists = new HashMap<>(), comparisons = new HashMap<>(), viewed = new HashMap<>();
    private final Set<String> votes = new HashSet<>(), alerts = new HashSet<>();
    private final Map<Long, int[]> events = new HashMap<>();
    private final Random random = new Random();
    /** The stand-in's own address for the files it serves (its HTTPS listener), set by ShopServer. */
    String files = "";
    private long nextCart = 5001, nextItem = 1, nextOrder = 100001, nextReviewItem = 1000, nextUser = 1002, nextService = 700001;

    Shop(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
        config = data.getAsJsonObject("config");
        products = list("products");
        categories = list("categories");
        users = list("users");
        reviews = list("reviews");
        shops = list("shops");
        cities = list("cities");
        promotions = list("promotions");
        for (JsonObject u : users) {
            wishlists.put(t(u, "customer_id"), ids(u.getAsJsonArray("wishlist")));
            viewed.put(t(u, "customer_id"), ids(u.getAsJsonArray("viewed")));
        }
        // The customers' orders of the data; one with no creation time was placed as the server started, with a placed order's
        // delivery date (an unpaid one's time to pay runs from its creation).
        for (JsonObject ord : list("orders")) {
            if (!ord.has("created_at")) {
                ord.addProperty("created_at", now());
                ord.addProperty("delivery_date", LocalDate.now().plusDays(2).toString());
            }
            orders.add(ord);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(j(o));
            return a;
        }
        return ShopServer.GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        return (JsonArray) j(List.of(items));
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("success", true);
        return o;
    }

    /** The failure envelope BaseResponse/ErrorHandler read: success false, error text, errorCode. */
    static JsonObject fail(int code, String message) {
        return o("success", false, "error", message, "errorCode", code, "code", code,
                "errors", arr(o("code", code, "message", message, "type", "error")));
    }

    private static long n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.isJsonPrimitive() ? Req.num(e.getAsString(), 0) : 0;
    }

    private static String t(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(key);
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static Set<Long> ids(JsonElement a) {
        Set<Long> out = new LinkedHashSet<>();
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (e.isJsonObject()) out.add(n(e.getAsJsonObject(), e.getAsJsonObject().has("product_id") ? "product_id" : "entity_id"));
                else if (e.isJsonPrimitive()) out.add(Req.num(e.getAsString(), 0));
            }
        } else if (a != null && a.isJsonPrimitive()) {
            for (String s : a.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) if (!s.isEmpty()) out.add(Req.num(s, 0));
        }
        return out;
    }

    List<JsonObject> copy(List<JsonObject> in) {
        synchronized (this) {
            return in.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (Math.max(page, 1) - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject product(long id) {
        return products.stream().filter(p -> n(p, "entity_id") == id).findFirst().orElseGet(() -> offer(id));
    }

    private JsonObject category(long id) {
        return categories.stream().filter(c -> n(c, "category_id") == id).findFirst().orElse(null);
    }

    private JsonObject city(long id) {
        return cities.stream().filter(c -> n(c, "city_id") == id).findFirst().orElse(null);
    }

    private JsonObject seller(long id) {
        for (JsonObject s : list("sellers")) if (n(s, "seller_id") == id) return s.deepCopy();
        return null;
    }

    private JsonObject user(String id) {
        return id == null ? null : users.stream().filter(u -> t(u, "customer_id").equals(id)).findFirst().orElse(null);
    }

    static String last9(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    /** A user by e-mail or by phone (any format). */
    private JsonObject userByLogin(String login) {
        if (login == null || login.isBlank()) return null;
        for (JsonObject u : users) {
            if (login.contains("@") ? t(u, "email").equalsIgnoreCase(login.trim())
                    : last9(login).length() == 9 && last9(t(u, "telephone")).equals(last9(login))) return u;
        }
        return null;
    }

    /** The customer id of the request, or null for a guest (no id, "", -1, 0). */
    private static String cust(Req r) {
        String c = r.s("customer_id", "customerID", "customer");
        return c == null || c.isBlank() || c.equals("-1") || c.equals("0") || c.equals("null") ? null : c;
    }

    private Set<Long> set(Map<String, Set<Long>> m, String customer) {
        return m.computeIfAbsent(customer == null ? "guest" : customer, k -> new LinkedHashSet<>());
    }

    private List<Long> subtree(long catId) {
        List<Long> out = new ArrayList<>(List.of(catId));
        for (JsonObject c : categories) if (n(c, "parent_id") == catId) out.addAll(subtree(n(c, "category_id")));
        return out;
    }

    private JsonArray breadcrumbs(long catId) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject c = category(catId); c != null; c = category(n(c, "parent_id"))) chain.add(0, c);
        JsonArray out = new JsonArray();
        for (int i = 0; i < chain.size(); i++) {
            JsonObject c = chain.get(i);
            out.add(o("label", t(c, "name"), "deeplink", "https://shop.example/c/" + n(c, "category_id"), "sort_index", i));
        }
        return out;
    }

    /** Average rating (one decimal) and count of the product's reviews. */
    private double[] stats(long productId) {
        List<JsonObject> rs = reviews.stream().filter(r -> n(r, "product_id") == productId && t(r, "type").equals("review"))
                .collect(Collectors.toList());
        double avg = rs.stream().mapToLong(r -> n(r, "rating")).average().orElse(0);
        long rec = rs.stream().filter(r -> r.get("is_recommend").getAsBoolean()).count();
        return new double[]{Math.round(avg * 10) / 10.0, rs.size(), rs.isEmpty() ? 0 : rec * 100 / rs.size()};
    }

    // ---------------------------------------------------------------- product JSON (productCard.Product)

    private JsonObject productJson(JsonObject p, String customer) {
        long id = n(p, "entity_id");
        JsonObject out = p.deepCopy();
        for (String k : new String[]{"filters", "accessories", "similar", "offers", "barcode", "description", "popularity", "brand_name", "user_manual", "variant"}) {
            out.remove(k);
        }
        double[] st = stats(id);
        out.addProperty("id", id);
        out.addProperty("url_path", "https://shop.example/p/" + id);
        out.addProperty("category_deep_link", "https://shop.example/c/" + n(p, "category_id"));
        out.addProperty("rating", st[0]);
        out.addProperty("review_count", st[1]);
        out.addProperty("is_favourite", set(wishlists, customer).contains(id));
        out.add("seller", seller(n(p, "partner_id")));
        int acc = p.getAsJsonArray("accessories").size();
        long sets = list("packages").stream().filter(k -> ids(k.get("product_ids")).contains(id)).count();
        out.addProperty("accessories_count", acc);
        out.addProperty("has_accessories", acc > 0);
        out.addProperty("packages_count", sets);
        out.addProperty("has_packages", sets > 0);
        out.addProperty("offers_count", p.getAsJsonArray("offers").size());
        out.addProperty("youtube_link", p.has("youtube_links") ? p.getAsJsonArray("youtube_links").get(0).getAsString() : "");
        JsonArray media = new JsonArray();
        p.getAsJsonArray("gallery").forEach(g -> media.add(o("file", g, "label", t(p, "name"))));
        out.add("media_gallery", media);
        out.add("feedback_block", o("title", "Reviews", "count", (int) st[1], "rating", st[0]));
        out.add("loyalty_accrue_bonus", o("loyalty_amount", n(p, "price") / 100, "need_show", true, "is_description", 0));
        if (p.has("variant")) {
            // Variants: the products of the same group, each option named by its label.
            JsonObject v = p.getAsJsonObject("variant");
            JsonArray options = new JsonArray();
            products.stream().filter(q -> q.has("variant") && t(q.getAsJsonObject("variant"), "group").equals(t(v, "group")))
                    .forEach(q -> options.add(o("product_id", n(q, "entity_id"), "store_label", t(q.getAsJsonObject("variant"), "label"),
                            "is_current_product", n(q, "entity_id") == id, "is_in_stock", n(q, "is_in_stock"), "product_is_salable", n(q, "is_in_stock") == 1)));
            out.add("configurable", o("attributes", arr(o("name", t(v, "name"), "options", options))));
        }
        if (config.has("expert_online")) out.add("connect_link", config.get("expert_online"));
        if (p.has("user_manual")) out.add("user_manual", o("label", "Instruction", "value", own(t(p, "user_manual")), "icon", ""));
        return out;
    }

    private List<JsonObject> productsJson(Collection<JsonObject> ps, String customer) {
        return ps.stream().map(p -> productJson(p, customer)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- filtering and sorting of lists

    /** filters[code][i]=value entries grouped by code; price keeps "from"/"to". */
    private static Map<String, List<String>> chosen(Req r) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        r.prefixed("filters").forEach((k, v) -> {
            String code = k.substring(8, k.indexOf(']'));
            String sub = k.length() > k.indexOf(']') + 2 ? k.substring(k.indexOf(']') + 2, k.length() - 1) : "";
            if (code.equals("price")) {
                List<String> range = out.computeIfAbsent(code, c -> new ArrayList<>(List.of("", "")));
                range.set(sub.matches("to|max|1") ? 1 : 0, v);
            } else if (!code.equals("type") && !code.equals("dates")) {
                for (String s : v.split(",")) out.computeIfAbsent(code, c -> new ArrayList<>()).add(s);
            }
        });
        return out;
    }

    private boolean passes(JsonObject p, Map<String, List<String>> sel, String except) {
        for (Map.Entry<String, List<String>> e : sel.entrySet()) {
            String code = e.getKey();
            if (code.equals(except)) continue;
            List<String> v = e.getValue();
            if (code.equals("price")) {
                long price = n(p, "price");
                if (!v.get(0).isEmpty() && price < Req.num(v.get(0), 0)) return false;
                if (!v.get(1).isEmpty() && price > Req.num(v.get(1), Long.MAX_VALUE)) return false;
            } else if (code.equals("cat")) {
                if (v.stream().noneMatch(c -> subtree(Req.num(c, -1)).contains(n(p, "category_id")))) return false;
            } else if (code.equals("seller")) {
                if (!v.contains(n(p, "partner_id") == 0 ? "0" : "1")) return false;
            } else {
                JsonObject f = p.getAsJsonObject("filters");
                if (!f.has(code) || !v.contains(f.get(code).getAsString())) return false;
            }
        }
        return true;
    }

    private List<JsonObject> sorted(Req r, List<JsonObject> in) {
        String order = r.s("sort[order]", "sort_order", "sort", "order");
        String dir = r.s("sort[direction]", "sort_direction", "direction");
        order = order == null ? "product_top_weight" : order;
        if (dir == null && order.matches(".*_(asc|desc)")) {
            dir = order.substring(order.lastIndexOf('_') + 1);
            order = order.substring(0, order.lastIndexOf('_'));
        }
        Comparator<JsonObject> c;
        switch (order) {
            case "price": c = Comparator.comparingLong(p -> n(p, "price")); break;
            case "is_new": c = Comparator.comparingLong(p -> n(p, "is_new")); break;
            case "review": c = Comparator.comparingDouble(p -> stats(n(p, "entity_id"))[1]); break;
            case "rating": c = Comparator.comparingDouble(p -> stats(n(p, "entity_id"))[0]); break;
            case "sale": c = Comparator.comparingLong(p -> Math.max(0, n(p, "old_price") - n(p, "price"))); break;
            default: c = Comparator.comparingLong(p -> n(p, "popularity"));
        }
        boolean asc = "asc".equalsIgnoreCase(dir) || (dir == null && order.equals("price"));
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(asc ? c : c.reversed());
        return out;
    }

    /** The products a list request is about: category subtree, seller, search words or promotion. */
    private List<JsonObject> base(Req r) {
        Predicate<JsonObject> keep = p -> true;
        long cat = r.l("category_id", r.l("cat_p", -1));
        if (cat > 0) {
            List<Long> tree = subtree(cat);
            keep = keep.and(p -> tree.contains(n(p, "category_id")));
        }
        if (r.path.startsWith("ws/partner") || r.has("partner_id") && r.l("partner_id", 0) > 0) {
            long seller = r.l("partner_id", 0);
            keep = keep.and(p -> n(p, "partner_id") == seller);
        }
        if (r.has("q")) {
            String[] words = r.s("q").toLowerCase(Locale.ROOT).trim().split("\\s+");
            keep = keep.and(p -> {
                String hay = haystack(p);
                for (String w : words) if (!hay.contains(w)) return false;
                return true;
            });
        }
        if (r.has("promo_id")) {
            JsonObject promo = promo(r.l("promo_id", 0));
            Set<Long> in = promo == null ? Set.of() : ids(promo.get("product_ids"));
            keep = keep.and(p -> in.contains(n(p, "entity_id")));
        }
        return products.stream().filter(keep).collect(Collectors.toList());
    }

    private String haystack(JsonObject p) {
        StringBuilder b = new StringBuilder(t(p, "name") + " " + t(p, "sku") + " " + t(p, "brand_name") + " " + t(p, "barcode"));
        for (JsonObject c = category(n(p, "category_id")); c != null; c = category(n(c, "parent_id"))) b.append(' ').append(t(c, "name"));
        return b.toString().toLowerCase(Locale.ROOT);
    }

    /** The request's products, filtered and sorted (not paged). */
    private List<JsonObject> select(Req r) {
        Map<String, List<String>> sel = chosen(r);
        return sorted(r, base(r).stream().filter(p -> passes(p, sel, null)).collect(Collectors.toList()));
    }

    private JsonObject listResult(Req r, List<JsonObject> all, String customer, Object... extra) {
        int size = r.i("page_size", r.i("limit", 24));
        int pg = r.i("page", r.i("p", 1));
        List<JsonObject> part = page(all, pg, size);
        JsonObject res = o("products", productsJson(part, customer), "is_all_loaded", pg * size >= all.size(),
                "filter_count", chosen(r).size(), "count", all.size());
        for (int i = 0; i + 1 < extra.length; i += 2) res.add((String) extra[i], j(extra[i + 1]));
        return res;
    }

    // ---------------------------------------------------------------- start, settings, pages

    Object remoteConfig(Req r) {
        JsonObject c = config;
        return ok("loyaltyCharity", o("display", c.get("loyalty_charity")),
                "authorisation", o("is_sms_enabled", c.get("is_sms_enabled")),
                "configuration", o("app_version_android", c.get("app_version_android"), "app_version_ios", c.get("app_version_ios")),
                "main_popup", c.get("main_popup"), "search_tags", c.get("search_tags"), "promo_blocks", c.get("promo_blocks"),
                "loyalty_registration_block", c.get("loyalty_registration_block"));
    }

    Object feedbackTypes(Req r) {
        return ok("feedback_types", data.get("feedback_types"));
    }

    Object deepLink(Req r) {
        String url = r.s("url");
        if (url == null) return fail(1, "No url");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(p|c|promo)/(\\d+)").matcher(url);
        if (!m.find()) return ok("status", "web", "message", url);
        long id = Long.parseLong(m.group(2));
        boolean known = m.group(1).equals("p") ? product(id) != null : m.group(1).equals("c") ? category(id) != null : promo(id) != null;
        if (!known) return fail(404, "Page not found");
        return ok("status", Map.of("p", "product", "c", "category", "promo", "promo").get(m.group(1)),
                "message", APP_LINK + Map.of("p", "product", "c", "category", "promo", "event").get(m.group(1)) + "=" + id);
    }

    Object extendSession(Req r) {
        JsonObject u = user(cust(r));
        return u == null ? fail(7002, "Session expired") : ok("customer_id", t(u, "customer_id"), "customer", customer(u), "result", customer(u));
    }

    Object terms(Req r) {
        JsonObject block = o("title", "Terms of use", "content_heading", "Terms of use", "content", config.get("terms_of_use"));
        return ok("result", block, "title", "Terms of use", "content", config.get("terms_of_use"), "text", config.get("terms_of_use"));
    }

    Object pageView(Req r) {
        String code = r.s("code");
        String text = r.path.contains("loyalty") ? "<p>Bonuses are credited 14 days after the purchase; one bonus is one hryvnia.</p>"
                : "terms".equals(code) ? t(config, "terms_of_use") : "<p>Page " + (code == null ? "" : code) + " of the shop.</p>";
        JsonObject block = o("title", code == null ? "Bonuses" : code, "content_heading", code == null ? "Bonuses" : code, "content", text);
        return ok("content", block, "title", t(block, "title"), "result", block);
    }

    Object informer(Req r) {
        String p = r.path;
        String text = p.contains("ReviewBonus") ? "A review with a photo brings 50 bonuses."
                : p.contains("loyalty") ? "Bonuses are credited 14 days after the purchase."
                : p.contains("Seller") ? "The product is sold and delivered by " + t(seller(0), "seller_name") + " partner."
                : p.contains("Present") ? "A gift is added to the order automatically."
                : p.contains("shipping") ? "Delivery time depends on the city." : "The label applies to this product.";
        return ok("informer_message", text);
    }

    // ---------------------------------------------------------------- home, catalog, portal

    Object banners(Req r) {
        return ok("banners", data.get("banners"), "result", data.get("banners"));
    }

    private List<JsonObject> tabProducts(String tab, long cat) {
        List<JsonObject> ps = products.stream().filter(p -> cat <= 0 || subtree(cat).contains(n(p, "category_id")))
                .filter(p -> n(p, "is_in_stock") > 0).collect(Collectors.toList());
        Comparator<JsonObject> c = tab.contains("hot") ? Comparator.comparingLong(p -> n(p, "price") - n(p, "old_price"))
                : tab.toLowerCase(Locale.ROOT).contains("price") ? Comparator.comparingLong(p -> n(p, "price"))
                : Comparator.comparingLong(p -> -n(p, "popularity"));
        ps.sort(c);
        return ps;
    }

    Object homeTab(Req r) {
        List<JsonObject> ps = tabProducts(r.s("tab") == null ? "top" : r.s("tab"), r.l("category_id", 0));
        int limit = r.i("limit", 12), pg = r.i("page", 1);
        return ok("result", o("is_all_loaded", pg * limit >= ps.size(), "products", productsJson(page(ps, pg, limit), cust(r))));
    }

    Object homeBlock(Req r) {
        String tab = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonArray out = new JsonArray();
        for (JsonObject c : categories) {
            if (n(c, "parent_id") != 0) continue;
            List<JsonObject> ps = tabProducts(tab, n(c, "category_id"));
            if (ps.isEmpty()) continue;
            out.add(o("category_id", n(c, "category_id"), "name", t(c, "name"), "label", t(c, "name"),
                    "products", productsJson(page(ps, 1, r.i("limit", 12)), cust(r))));
        }
        return ok("result", out);
    }

    private JsonObject menuItem(JsonObject c) {
        long id = n(c, "category_id");
        JsonArray children = new JsonArray();
        categories.stream().filter(k -> n(k, "parent_id") == id).forEach(k -> children.add(menuItem(k)));
        return o("menuitem_id", id, "parent_id", n(c, "parent_id"), "category_id", id, "name", t(c, "name"), "name_ua", t(c, "name"),
                "image", t(c, "image"), "image_mobile", t(c, "image"), "type", "category", "url", "https://shop.example/c/" + id,
                "deep_link", "https://shop.example/c/" + id, "position", categories.indexOf(c), "is_promo", 0, "show_underline", 0,
                "banner", false, "is_active", true, "children", children);
    }

    /** The catalog tab's tiles: each top category opens as a portal (its landing page). */
    Object megamenu(Req r) {
        return ok("result", categories.stream().filter(c -> n(c, "parent_id") == 0).map(c -> {
            JsonObject item = menuItem(c);
            item.addProperty("type", "portal");
            item.addProperty("deep_link", APP_LINK + "portal/category=" + n(c, "category_id"));
            return item;
        }).collect(Collectors.toList()));
    }

    Object categoryTree(Req r) {
        List<JsonObject> roots = categories.stream().filter(c -> n(c, "parent_id") == 0).map(this::menuItem).collect(Collectors.toList());
        return ok("result", roots, "categories", roots);
    }

    Object portal(Req r) {
        long id = r.l("category_id", 0);
        JsonObject c = category(id);
        if (id > 0 && c == null) return fail(2003, "Category not found");
        JsonArray items = new JsonArray();
        for (JsonObject k : categories) {
            if (n(k, "parent_id") != id) continue;
            long kid = n(k, "category_id");
            items.add(o("item_id", kid, "name", t(k, "name"), "image", t(k, "image"), "type", "category", "category_id", kid,
                    "deep_link", APP_LINK + "category=" + kid, "url", "https://shop.example/c/" + kid, "sort", items.size(), "banner", false));
        }
        return ok("result", o("id", id, "category_id", id, "name", c == null ? "Catalog" : t(c, "name"), "items", items),
                "breadcrumbs", breadcrumbs(id));
    }

    Object portalBanners(Req r) {
        long id = r.l("category_id", 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            items.add(o("id", n(b, "banner_id"), "index", items.size(), "creative_name", t(b, "creative_name"), "image", t(b, "image"),
                    "url", t(b, "link_href"), "deep_link", t(b, "deep_link_href")));
        }
        return ok("result", o("id", id, "categoryId", id, "total", items.size(), "items", items));
    }

    // ---------------------------------------------------------------- product lists, filters, search

    Object categoryProducts(Req r) {
        long cat = r.l("category_id", 0);
        if (cat > 0 && category(cat) == null) return fail(2003, "Category not found");
        JsonObject c = category(cat);
        JsonObject res = listResult(r, select(r), cust(r), "category_name", c == null ? "" : t(c, "name"),
                "url", c == null ? "" : "https://shop.example/c/" + cat);
        return ok("result", res, "breadcrumbs", breadcrumbs(cat));
    }

    Object filters(Req r) {
        List<JsonObject> base = base(r);
        Map<String, List<String>> sel = chosen(r);
        List<JsonObject> hits = base.stream().filter(p -> passes(p, sel, null)).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        // categories present in the list (children of the asked category, else top level)
        long cat = r.l("category_id", 0);
        JsonArray cats = new JsonArray();
        for (JsonObject c : categories) {
            if (n(c, "parent_id") != Math.max(cat, 0)) continue;
            List<Long> tree = subtree(n(c, "category_id"));
            long count = base.stream().filter(p -> passes(p, sel, "cat") && tree.contains(n(p, "category_id"))).count();
            if (count > 0) cats.add(o("name", t(c, "name"), "value", n(c, "category_id"), "count", count,
                    "active", sel.getOrDefault("cat", List.of()).contains(t(c, "category_id"))));
        }
        if (cats.size() > 0) out.add(o("id", 0, "code", "cat", "label", "Category", "type", "radiobutton", "sort_order", 0, "is_open", true, "options", cats));
        long min = base.stream().mapToLong(p -> n(p, "price")).min().orElse(0), max = base.stream().mapToLong(p -> n(p, "price")).max().orElse(0);
        List<String> pr = sel.getOrDefault("price", List.of("", ""));
        out.add(o("id", 99, "code", "price", "label", "Price", "type", "range_bar", "sort_order", 1, "is_open", true,
                "options", arr(o("min", min, "max", max, "selected_min", pr.get(0).isEmpty() ? min : Req.num(pr.get(0), min),
                        "selected_max", pr.get(1).isEmpty() ? max : Req.num(pr.get(1), max), "active", sel.containsKey("price")))));
        for (JsonElement fe : data.getAsJsonArray("filters")) {
            JsonObject f = fe.getAsJsonObject();
            String code = t(f, "code");
            JsonArray opts = new JsonArray();
            for (JsonElement oe : f.getAsJsonArray("options")) {
                JsonObject opt = oe.getAsJsonObject().deepCopy();
                long count = base.stream().filter(p -> passes(p, sel, code)
                        && p.getAsJsonObject("filters").has(code) && n(p.getAsJsonObject("filters"), code) == n(opt, "value")).count();
                boolean active = sel.getOrDefault(code, List.of()).contains(t(opt, "value"));
                if (count == 0 && !active) continue;
                opt.addProperty("count", count);
                opt.addProperty("active", active);
                opts.add(opt);
            }
            if (opts.size() == 0) continue;
            JsonObject copy = f.deepCopy();
            copy.add("options", opts);
            copy.addProperty("sort_order", out.size());
            copy.addProperty("is_open", true);
            out.add(copy);
        }
        return ok("product_count", hits.size(), "filters", out);
    }

    Object search(Req r) {
        if (!r.has("q")) return fail(1, "Empty search query");
        List<JsonObject> all = select(r);
        JsonObject res = listResult(r, all, cust(r));
        Set<Long> catIds = new LinkedHashSet<>();
        all.forEach(p -> catIds.add(n(p, "category_id")));
        JsonArray cats = new JsonArray();
        for (long id : catIds) cats.add(o("category_id", id, "entity_id", id, "name", t(category(id), "name"),
                "count", all.stream().filter(p -> n(p, "category_id") == id).count()));
        res.addProperty("success", true);
        res.add("categories", cats);
        res.addProperty("type", "products");
        res.addProperty("url", "https://shop.example/search?q=" + r.s("q"));
        return res;
    }

    Object suggest(Req r) {
        String q = r.s("q") == null ? "" : r.s("q").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> hits = q.isEmpty() ? List.of() : products.stream().filter(p -> haystack(p).contains(q)).collect(Collectors.toList());
        JsonArray ps = new JsonArray(), cats = new JsonArray(), words = new JsonArray();
        Set<Long> catIds = new LinkedHashSet<>();
        for (JsonObject p : hits) {
            long cat = n(p, "category_id");
            catIds.add(cat);
            ps.add(o("name", t(p, "name"), "entity_id", n(p, "entity_id"), "sku", t(p, "sku"), "price", n(p, "price"),
                    "old_price", n(p, "old_price"), "image", t(p, "thumbnail"), "brand", n(p, "brand"), "category_id", cat,
                    "category_name", t(category(cat), "name"), "suggest_ids", arr(n(p, "entity_id"))));
            String w = t(p, "brand_name").toLowerCase(Locale.ROOT);
            if (!words.contains(new JsonPrimitive(w))) words.add(w);
        }
        for (long id : catIds) {
            cats.add(o("id", id, "name", t(category(id), "name"), "suggest_ids",
                    hits.stream().filter(p -> n(p, "category_id") == id).map(p -> n(p, "entity_id")).collect(Collectors.toList())));
            words.add(t(category(id), "name").toLowerCase(Locale.ROOT));
        }
        return ok("query", words, "products", ps, "categories", cats);
    }

    Object barcode(Req r) {
        String code = r.s("code");
        List<JsonObject> hits = products.stream().filter(p -> t(p, "barcode").equals(code)).collect(Collectors.toList());
        if (hits.isEmpty()) return o("errCode", "404", "errType", "not_found", "errText", "No product with barcode " + code, "result", null);
        return o("errCode", "0", "errType", "", "errText", "", "result",
                ok("products", productsJson(hits, cust(r)), "is_all_loaded", true, "type", "product",
                        "deep_link", "https://shop.example/p/" + n(hits.get(0), "entity_id")));
    }

    // ---------------------------------------------------------------- promotions

    private JsonObject promo(long id) {
        return promotions.stream().filter(p -> n(p, "id") == id).findFirst().orElse(null);
    }

    private JsonObject promoJson(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.remove("product_ids");
        out.remove("gift_product_ids");
        out.addProperty("timer_visible", true);
        out.addProperty("timer_type", "days");
        JsonArray images = new JsonArray(), gifts = new JsonArray();
        ids(p.get("product_ids")).forEach(id -> images.add(t(product(id), "thumbnail")));
        ids(p.get("gift_product_ids")).forEach(id -> gifts.add(t(product(id), "thumbnail")));
        out.add("product_images", images);
        out.add("gift_images", gifts);
        return out;
    }

    Object promoList(Req r) {
        long type = r.l("filters[type]", 0);
        List<JsonObject> ps = promotions.stream().filter(p -> type == 0 || n(p, "type_id") == type).collect(Collectors.toList());
        int size = r.i("page_size", 20), pg = r.i("p", 1);
        JsonArray types = new JsonArray();
        promotions.stream().map(p -> n(p, "type_id")).distinct().forEach(id -> types.add(o("name",
                t(promotions.stream().filter(p -> n(p, "type_id") == id).findFirst().get(), "type_name"), "value", id, "active", id == type)));
        return ok("result", o("promotions", page(ps, pg, size).stream().map(this::promoJson).collect(Collectors.toList()),
                "filters", o("type_filter", types, "top_filter", arr(o("name", "Active", "value", "active", "active", true)))));
    }

    Object promoListFilters(Req r) {
        JsonArray opts = new JsonArray();
        promotions.stream().map(p -> n(p, "type_id")).distinct().forEach(id -> opts.add(o("value", id, "name",
                t(promotions.stream().filter(p -> n(p, "type_id") == id).findFirst().get(), "type_name"),
                "count", promotions.stream().filter(p -> n(p, "type_id") == id).count(), "active", r.l("filters[type]", 0) == id)));
        return ok("product_count", promotions.size(), "filters", arr(o("id", 1, "code", "type", "label", "Type", "type", "check_box", "options", opts)));
    }

    Object promoDetail(Req r) {
        JsonObject p = promo(r.l("promo_id", 0));
        return p == null ? fail(2006, "Promotion not found") : ok("result", promoJson(p));
    }

    Object promoProducts(Req r) {
        JsonObject p = promo(r.l("promo_id", 0));
        if (p == null) return fail(2006, "Promotion not found");
        return ok("result", listResult(r, select(r), cust(r)));
    }

    // ---------------------------------------------------------------- product card and its blocks

    private JsonObject need(Req r) {
        return product(r.l("product_id", r.l("entity_id", 0)));
    }

    private static JsonObject noProduct() {
        return fail(2001, "Product not found");
    }

    Object product(Req r) {
        String raw = r.s("product_id", "entity_id");
        String customer = cust(r);
        if (raw != null && raw.trim().startsWith("[")) {
            List<JsonObject> ps = new ArrayList<>();
            for (long id : ids(new JsonPrimitive(raw))) if (product(id) != null) ps.add(productJson(product(id), customer));
            return ok("result", ps, "products", ps);
        }
        JsonObject p = product(Req.num(raw, 0));
        if (p == null) return noProduct();
        JsonObject card = productJson(p, customer);
        card.addProperty("description_page_url", "https://shop.example/p/" + n(p, "entity_id") + "/description");
        card.addProperty("extended_description", true);
        // Sold on request where data.json says so; otherwise an out-of-stock product is.
        card.addProperty("email_for_buy", p.has("email_for_buy") ? p.get("email_for_buy").getAsBoolean() : n(p, "is_in_stock") == 0);
        card.addProperty("city_tt_availability", shops.stream().anyMatch(s -> ids(s.get("product_ids")).contains(n(p, "entity_id"))));
        // The card's label row: a new product is marked new; the product's rectangle labels as data.json gives them.
        card.add("labels", o("product_labels", o("is_new", n(p, "is_new")), "rectangle_labels", p.has("rectangle_labels") ? p.get("rectangle_labels") : arr()));
        bump(n(p, "entity_id"), 0);
        if (customer != null) set(viewed, customer).add(n(p, "entity_id"));
        return ok("result", card, "breadcrumbs", breadcrumbs(n(p, "category_id")));
    }

    Object attributes(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        JsonArray groups = p.getAsJsonArray("attributes").deepCopy();
        groups.forEach(g -> g.getAsJsonObject().getAsJsonArray("group_values")
                .forEach(v -> v.getAsJsonObject().addProperty("value", own(t(v.getAsJsonObject(), "value")))));
        return ok("attributes", groups);
    }

    /** A file of the data ("files/...") at the stand-in's own address; any other value as it is. */
    private String own(String value) {
        return value.startsWith("files/") ? files + value : value;
    }

    /** GET files/....pdf: the instruction the data names for a product or an order's receipt, a one-page PDF written here with its name. */
    Object pdf(Req r) {
        JsonObject p = products.stream().filter(q -> t(q, "user_manual").equals(r.path)).findFirst().orElse(null);
        JsonObject ord = orders.stream().filter(q -> t(q, "e_check").equals(r.path)).findFirst().orElse(null);
        if (p == null && ord == null) return fail(404, "No such file: " + r.path);
        String[] lines = p != null ? new String[]{t(p, "name").replaceAll("[()\\\\]", ""), "Instruction"}
                : new String[]{"Receipt for order No. " + t(ord, "string_id"), n(ord, "total") + " UAH"};
        String text = "BT /F1 16 Tf 50 780 Td (" + lines[0] + ") Tj 0 -30 Td (" + lines[1] + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            at.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        at.forEach(a -> pdf.append(String.format("%010d 00000 n \n", a)));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    Object description(Req r) {
        JsonObject p = need(r);
        return p == null ? noProduct() : ok("description", t(p, "description"));
    }

    Object creditItems(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long price = n(p, "price");
        JsonArray banks = new JsonArray();
        for (JsonObject c : list("credits")) {
            if (price < n(c, "min_price")) continue;
            JsonArray items = new JsonArray();
            for (JsonElement pe : c.getAsJsonArray("periods")) {
                int period = pe.getAsInt();
                items.add(o("credit_id", n(c, "bank_id") * 100 + period, "credit_code", t(c, "code") + "_" + period,
                        "period_name", period + " payments", "period", period, "monthly_payment", (price + period - 1) / period,
                        "total_cost", price, "icon", t(c, "icon"), "is_description", 1, "is_priority", period == 10));
            }
            banks.add(o("bank_id", n(c, "bank_id"), "icon", t(c, "icon"), "name", t(c, "name"),
                    "credit_types", arr(o("type_code", t(c, "type_code"), "type_name", t(c, "type_name"), "credit_items", items))));
        }
        return ok("result", banks);
    }

    Object creditInfo(Req r) {
        long id = r.l("credit_id", 0);
        for (JsonObject c : list("credits")) {
            for (JsonElement pe : c.getAsJsonArray("periods")) {
                if (n(c, "bank_id") * 100 + pe.getAsInt() == id) {
                    return ok("credit_info", o("code", t(c, "code") + "_" + pe.getAsInt(), "credit_title", t(c, "type_name"),
                            "credit_description", pe.getAsInt() + " equal payments without overpayment", "period", pe.getAsInt(),
                            "credit_payments", pe.getAsInt() + " payments", "bank_name", t(c, "name")));
                }
            }
        }
        return fail(2007, "Credit not found");
    }

    /** ws/multicheckout/creditLendingTerms and creditUserAgreement: the texts of the credit whose code starts the given code. */
    Object creditTerms(Req r) {
        String code = r.s("code") == null ? "" : r.s("code");
        boolean agreement = r.path.endsWith("creditUserAgreement");
        for (JsonObject c : list("credits")) {
            if (!t(c, "code").isEmpty() && code.startsWith(t(c, "code"))) {
                String text = agreement ? "I agree that " + t(c, "name") + " processes my data to decide on " + t(c, "type_name") + "."
                        : t(c, "type_name") + " from " + t(c, "name") + ": " + c.get("periods") + " months, orders from " + n(c, "min_price") + " UAH.";
                return ok("result", o(agreement ? "credit_user_agreement" : "lending_terms", text));
            }
        }
        return fail(2007, "Credit not found");
    }

    Object shippingBlock(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long cityId = r.l("city_id", 1);
        boolean inShop = shops.stream().anyMatch(s -> n(s, "city_id") == cityId && ids(s.get("product_ids")).contains(n(p, "entity_id")));
        JsonArray methods = new JsonArray();
        for (JsonObject m : list("shipping_methods")) {
            if (t(m, "value").equals("pickup") && !inShop) continue;
            methods.add(o("method_name", t(m, "label"), "method_type", t(m, "value"), "method_code", t(m, "value"),
                    "price", n(m, "price") == 0 ? "free" : n(m, "price") + " UAH", "show_delivery_period", 1,
                    "delivery_period_text", t(m, "value").equals("pickup") ? "today" : "1-3 days",
                    "delivery_block_label", t(m, "label"), "delivery_block_priority", methods.size()));
        }
        JsonArray pay = new JsonArray();
        list("payment_methods").forEach(m -> pay.add(o("name", t(m, "label"), "code", t(m, "value"), "title", t(m, "label"))));
        return ok("result", o("shipping_methods", o("title", "Delivery to " + t(city(cityId), "fullname"), "data", methods),
                "payment_methods", pay, "show_free_shipping_banner", n(p, "price") > 1000,
                "guarantee", o("title", "Warranty", "text", "12 months"), "exchange_returns", o("title", "Returns", "text", "14 days")));
    }

    Object otherOffers(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("offers")) offers.add(product(n(e.getAsJsonObject(), "product_id")));
        offers = sorted(r, offers);
        int limit = r.i("limit", 10), pg = r.i("page", 1);
        List<JsonObject> part = productsJson(page(offers, pg, limit), cust(r));
        part.forEach(o -> o.addProperty("type_id", "differentsellers"));
        String sort = r.s("sort") == null ? "rating" : r.s("sort");
        JsonArray orders = arr(o("code", "rating", "direction", "", "title", "By seller rating", "position", 0),
                o("code", "price", "direction", "asc", "title", "Cheapest first", "position", 1),
                o("code", "price", "direction", "desc", "title", "Most expensive first", "position", 2));
        return ok("error", "", "errorCode", 0, "result", o("is_all_loaded", pg * limit >= offers.size(), "offers_count", offers.size(),
                "products", part, "orders_toolbar", o("current_code", sort.replaceAll("_(asc|desc)$", ""),
                        "current_direction", sort.matches(".*_(asc|desc)") ? sort.substring(sort.lastIndexOf('_') + 1) : "",
                        "current_title", "Sort", "orders", orders)));
    }

    /**
     * The products sold in a set with the product (ProductSetCategoryWithSets), each with its package_id: first category 0
     * holding them all, then one per category with its products only when that category_id is asked for (a set's chip).
     */
    Object packages(Req r) {
        long pid = r.l("product_id", 0);
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject k : list("packages")) {
            Set<Long> in = ids(k.get("product_ids"));
            if (pid > 0 && !in.contains(pid)) continue;
            for (long id : in) {
                if (id == pid) continue;
                JsonObject pj = productJson(product(id), cust(r));
                pj.addProperty("package_id", n(k, "package_id"));
                ps.add(pj);
            }
        }
        boolean asked = r.has("category_id");
        long cat = r.l("category_id", 0);
        int limit = r.i("limit", 10), pg = r.i("page", 1);
        Map<Long, List<JsonObject>> byCat = new LinkedHashMap<>();
        byCat.put(0L, ps);
        ps.forEach(p -> byCat.computeIfAbsent(n(p, "category_id"), k -> new ArrayList<>()).add(p));
        JsonArray out = new JsonArray();
        byCat.forEach((c, list) -> {
            if (asked && c != cat) return;
            boolean full = c == 0 || asked;
            out.add(o("category", o("category_id", c, "name", c == 0 ? "All" : t(category(c), "name")),
                    "products", full ? page(list, pg, limit) : List.of(), "is_all_loaded", full && pg * limit >= list.size()));
        });
        return ok("packages", out);
    }

    private JsonArray grouped(List<JsonObject> ps, Req r) {
        Map<Long, List<JsonObject>> byCat = new LinkedHashMap<>();
        ps.forEach(p -> byCat.computeIfAbsent(n(p, "category_id"), k -> new ArrayList<>()).add(p));
        JsonArray out = new JsonArray();
        int limit = r.i("limit", 10), pg = r.i("page", 1);
        byCat.forEach((cat, list) -> out.add(o("category_id", cat, "label", t(category(cat), "name"),
                "is_all_loaded", pg * limit >= list.size(), "products", productsJson(page(list, pg, limit), cust(r)))));
        return out;
    }

    Object accessories(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long cat = r.l("category_id", -1);
        List<JsonObject> ps = ids(p.get("accessories")).stream().map(this::product)
                .filter(a -> cat <= 0 || n(a, "category_id") == cat).collect(Collectors.toList());
        JsonArray groups = grouped(ps, r);
        if (cat > 0 || ps.isEmpty()) return ok("result", groups);
        // Asked for all: group 0 holds every accessory (the group the app lists), the categories' groups follow.
        int limit = r.i("limit", 10), pg = r.i("page", 1);
        JsonArray all = arr(o("category_id", 0, "label", "", "is_all_loaded", pg * limit >= ps.size(),
                "products", productsJson(page(ps, pg, limit), cust(r))));
        all.addAll(groups);
        return ok("result", all);
    }

    Object similar(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        List<JsonObject> ps = ids(p.get("similar")).stream().map(this::product).collect(Collectors.toList());
        return ok("result", grouped(ps, r));
    }

    Object specialPrice(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long save = n(p, "old_price") - n(p, "price");
        return ok("result", o("special_price_description", save > 0 ? "Special price: you save " + save + " UAH" : ""));
    }

    private int[] bump(long productId, int counter) {
        int[] c = events.computeIfAbsent(productId, k -> new int[3]);
        c[counter]++;
        return c;
    }

    Object event(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        bump(n(p, "entity_id"), r.path.endsWith("Viewed") ? 0 : r.path.endsWith("Shared") ? 1 : 2);
        if (r.path.endsWith("Comparison") && cust(r) != null) set(comparisons, cust(r)).add(n(p, "entity_id"));
        return ok("error", "", "errorCode", 0);
    }

    Object socialProofs(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long id = n(p, "entity_id");
        int[] c = events.getOrDefault(id, new int[3]);
        long ordered = orders.stream().filter(ord -> ids(ord.get("product")).contains(id)).count();
        long inCarts = carts.values().stream().filter(k -> ids(k.get("items")).contains(id)).count();
        long wished = wishlists.values().stream().filter(s -> s.contains(id)).count();
        return ok("result", o("watchingNow", c[0], "ordered", ordered, "addedToCart", inCarts, "addedToWishlist", wished,
                "shared", c[1], "addedToComparison", c[2]));
    }

    Object inStores(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        long cityId = r.l("city_id", 1);
        JsonArray stores = new JsonArray();
        shops.stream().filter(s -> n(s, "city_id") == cityId && ids(s.get("product_ids")).contains(n(p, "entity_id")))
                .forEach(s -> stores.add(o("store_id", n(s, "store_id"), "store_name", t(s, "store_name"), "delivery_date_text", "today")));
        return ok("result", o("city_id", cityId, "city_name", t(city(cityId), "fullname"), "stores", stores));
    }

    Object citiesForProduct(Req r) {
        String sku = r.s("sku");
        JsonObject p = products.stream().filter(x -> t(x, "sku").equals(sku)).findFirst().orElse(null);
        Set<Long> ids = new LinkedHashSet<>();
        shops.stream().filter(s -> p == null || ids(s.get("product_ids")).contains(n(p, "entity_id"))).forEach(s -> ids.add(n(s, "city_id")));
        List<JsonObject> cs = ids.stream().map(this::city).map(c -> o("city_id", n(c, "city_id"), "fullname", t(c, "fullname"),
                "fullname_ua", t(c, "fullname_ua"))).collect(Collectors.toList());
        return ok("result", o("city_ids", ids.stream().map(String::valueOf).collect(Collectors.toList()), "cities", cs));
    }

    Object alert(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        // The e-mail or phone given (a guest's too), else the signed-in customer.
        String given = r.s("customer_email", "email", "telephone"), who = given != null ? given : cust(r);
        if (who == null) return fail(7002, "Sign in or give an e-mail");
        String key = who + ":" + n(p, "entity_id") + (r.path.contains("Price") ? ":price" : "");
        if (r.path.contains("remove")) alerts.remove(key);
        else alerts.add(key);
        return ok("message", r.path.contains("remove") ? "Alert removed" : "We will let you know");
    }

    Object buyEmail(Req r) {
        JsonObject p = need(r);
        JsonObject u = user(cust(r));
        if (p == null || u == null) return o("success", false, "errors", arr(o("code", p == null ? 2001 : 7002,
                "message", p == null ? "Product not found" : "Sign in first", "additional_data", o("resend_timeout", 0))));
        alerts.add(t(u, "email") + ":" + n(p, "entity_id") + ":buy");
        return ok("errors", arr());
    }

    /** ws/partner/sellerInfo: the seller's page: name, logo and buttons (every seller takes reviews), and the rating and count of its reviews. */
    Object sellerInfo(Req r) {
        JsonObject s = seller(r.l("partner_id", -1));
        if (s == null) return fail(2008, "Seller not found");
        List<JsonObject> all = sellerReviews(n(s, "seller_id"));
        double avg = all.stream().mapToLong(rv -> n(rv, "rating")).average().orElse(0);
        JsonObject partner = o("name", t(s, "seller_name"), "logo_url", t(s, "logo"), "is_reviews_enabled", true);
        return ok("result", o("seller_details", o("partner", partner, "service_buttons", s.has("service_buttons") ? s.get("service_buttons") : arr()),
                "rating", o("rating", Math.round(avg * 10) / 10.0, "reviews", o("count", all.size(), "label", all.size() == 1 ? "review" : "reviews"))));
    }

    /**
     * ws/differentsellers/list (page p, 10 a page): the offers of a product that other sellers offer too, its own seller's
     * first; a product no other seller offers has none. Each names its seller, price and the product's rating.
     */
    Object differentSellers(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        List<JsonObject> offers = new ArrayList<>();
        if (p.getAsJsonArray("offers").size() > 0) {
            offers.add(o("seller_id", n(p, "partner_id"), "price", n(p, "price"), "product_id", n(p, "entity_id")));
            p.getAsJsonArray("offers").forEach(e -> offers.add(e.getAsJsonObject()));
        }
        double[] st = stats(n(p, "entity_id"));
        Set<Long> wished = set(wishlists, cust(r));
        JsonArray shipping = new JsonArray(), payment = new JsonArray();
        list("shipping_methods").forEach(m -> shipping.add(o("title", t(m, "label"))));
        list("payment_methods").forEach(m -> payment.add(o("title", t(m, "label"))));
        int pg = r.i("p", 1), size = 10;
        JsonArray out = new JsonArray();
        for (JsonObject off : page(offers, pg, size)) {
            JsonObject s = seller(n(off, "seller_id"));
            out.add(o("product_id", String.valueOf(n(off, "product_id")), "product_title", t(p, "name"),
                    "seller", o("name", t(s, "seller_name"), "logo", t(s, "logo"), "link", t(s, "url_partner"), "tooltip_content", ""),
                    "price", o("sum", n(off, "price")), "rate", o("count", st[0]), "comments", o("count", st[1]),
                    "stock_status", String.valueOf(n(p, "is_in_stock")), "city_tt_availability", false,
                    "is_favourite", wished.contains(n(off, "product_id")), "shipping", shipping, "payment", payment));
        }
        return ok("result", o("product_id", n(p, "entity_id"), "title", t(p, "name"), "offers", out, "offers_length", offers.size(),
                "offers_size_per_page", size, "current_page", pg));
    }

    // ---------------------------------------------------------------- reviews and questions

    private JsonObject reviewItem(JsonObject rv) {
        boolean question = t(rv, "type").equals("question");
        JsonArray comments = rv.getAsJsonArray("comments");
        JsonArray expert = new JsonArray();
        comments.forEach(c -> {
            if (c.getAsJsonObject().has("is_expert") && c.getAsJsonObject().get("is_expert").getAsBoolean()) expert.add(commentItem(c.getAsJsonObject(), question));
        });
        long rating = n(rv, "rating");
        return o("item_id", n(rv, "item_id"), "type", t(rv, "type"), "author", t(rv, "author"), "date", reviewDate(t(rv, "date")), "text", t(rv, "text"),
                "ratings", o("percent", rating * 20, "value", rating), "is_recommend", rv.get("is_recommend"),
                "answers_count", question ? comments.size() : 0, "comments_count", question ? 0 : comments.size(),
                "number_useful_marks", n(rv, "likes"), "liked_by_expert", false, "advantages", t(rv, "advantages"), "flaws", t(rv, "flaws"),
                "gallery", rv.has("gallery") ? rv.get("gallery") : new JsonArray(), "was_bought_in_allo", rv.get("bought"),
                "when_was_bought", rv.get("bought").getAsBoolean() ? t(rv, "date") : "", "is_first", false, "buy_date", "",
                "expert_answers", question ? expert : new JsonArray(), "expert_comments", question ? new JsonArray() : expert,
                "configurable_attributes", new JsonArray(), "status", "approved");
    }

    private JsonObject commentItem(JsonObject c, boolean answer) {
        boolean expert = c.has("is_expert") && c.get("is_expert").getAsBoolean();
        return o("item_id", n(c, "item_id"), "answered_comment_id", 0, "author", t(c, "author"), "author_icon", null, "date", reviewDate(t(c, "date")),
                "is_expert", expert, "text", t(c, "text"), "type", answer ? "answer" : "comment", "number_useful_marks", n(c, "likes"));
    }

    /** A date of the data (yyyy-MM-dd) as the review screens parse it: dd.MM.yyyy HH:mm. */
    private static String reviewDate(String date) {
        return date.length() < 10 ? date : LocalDate.parse(date.substring(0, 10)).atStartOfDay().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    }

    private JsonObject block(List<JsonObject> items, int pg, int limit) {
        return o("count_items", items.size(), "is_all_loaded", pg * limit >= items.size(), "pagination", pg,
                "items", page(items, pg, limit).stream().map(this::reviewItem).collect(Collectors.toList()));
    }

    Object reviewTabItems(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        String tab = r.s("tab_id") == null ? "all" : r.s("tab_id");
        String q = r.s("q") == null ? "" : r.s("q").toLowerCase(Locale.ROOT);
        List<JsonObject> all = reviews.stream().filter(rv -> n(rv, "product_id") == n(p, "entity_id"))
                .filter(rv -> t(rv, "text").toLowerCase(Locale.ROOT).contains(q)).collect(Collectors.toList());
        String sort = r.s("sort_id") == null ? "date" : r.s("sort_id");
        Comparator<JsonObject> c = sort.contains("useful") ? Comparator.comparingLong(rv -> n(rv, "likes"))
                : sort.contains("rating") ? Comparator.comparingLong(rv -> n(rv, "rating")) : Comparator.comparing(rv -> t(rv, "date"));
        all.sort("asc".equals(r.s("sort_order")) ? c : c.reversed());
        List<JsonObject> revs = all.stream().filter(rv -> t(rv, "type").equals("review")).collect(Collectors.toList());
        List<JsonObject> qs = all.stream().filter(rv -> t(rv, "type").equals("question")).collect(Collectors.toList());
        int pg = r.i("pagination", 1), limit = r.i("limit", 10);
        JsonArray tabs = arr(o("code", "all", "title", "All", "count", all.size(), "is_active", tab.equals("all")),
                o("code", "reviews", "title", "Reviews", "count", revs.size(), "is_active", tab.equals("reviews")),
                o("code", "questions", "title", "Questions", "count", qs.size(), "is_active", tab.equals("questions")));
        JsonObject items = o("all", block(all, pg, limit), "reviews", block(revs, pg, limit), "questions", block(qs, pg, limit));
        return ok("result", o("reviews_questions_block", o("items_block", items, "tabs_block", o("tab_items", tabs))));
    }

    private JsonObject reviewById(long id) {
        return reviews.stream().filter(rv -> n(rv, "item_id") == id).findFirst().orElse(null);
    }

    Object reviewComments(Req r) {
        boolean answers = r.path.endsWith("getAnswers");
        JsonObject rv = reviewById(r.l(answers ? "question_id" : "review_id", 0));
        if (rv == null) return fail(2004, answers ? "Question not found" : "Review not found");
        List<JsonObject> cs = new ArrayList<>();
        rv.getAsJsonArray("comments").forEach(c -> cs.add(c.getAsJsonObject()));
        int pg = r.i("pagination", 1), limit = r.i("limit", 10);
        JsonObject block = o("count_items", cs.size(), "is_all_loaded", pg * limit >= cs.size(), "pagination", pg,
                "items", page(cs, pg, limit).stream().map(c -> commentItem(c, answers)).collect(Collectors.toList()));
        return ok("result", o(answers ? "answers_block" : "comments_block", block));
    }

    Object reviewGallery(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        JsonArray g = new JsonArray();
        for (JsonObject rv : reviews) {
            if (n(rv, "product_id") != n(p, "entity_id") || !rv.has("gallery")) continue;
            rv.getAsJsonArray("gallery").forEach(f -> g.add(o("item_id", g.size() + 1, "parent_item_id", n(rv, "item_id"), "media_file", f,
                    "author", t(rv, "author"), "date", reviewDate(t(rv, "date")), "text", t(rv, "text"), "ratings", o("percent", n(rv, "rating") * 20, "value", n(rv, "rating")))));
        }
        return ok("result", o("counter", g.size(), "gallery", g, "is_all_loaded", true));
    }

    private String authorName(Req r) {
        JsonObject u = user(cust(r));
        String name = r.s("firstname", "nickname", "name");
        return name != null && !name.isBlank() ? name : u != null ? t(u, "firstname") : r.has("email") ? r.s("email").split("@")[0] : "Guest";
    }

    private static JsonObject popup(String header, String text) {
        return ok("result", o("action", "success", "dataSuccess", o("popup", o("header", header, "text", text)), "dataErrors", arr()));
    }

    private static JsonObject popupError(String field, String message) {
        return ok("result", o("action", "error", "dataErrors", arr(o("type", field, "code", 1, "message", message))));
    }

    Object addReview(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        boolean question = r.path.endsWith("addQuestion");
        String text = r.s(question ? "message" : "detail", "text");
        if (text == null || text.isBlank()) return popupError(question ? "message" : "detail", "Write a few words");
        long rating = 0;
        JsonElement rs = r.el("ratings");
        if (rs != null && rs.isJsonObject() && !rs.getAsJsonObject().entrySet().isEmpty()) {
            rating = Math.round(rs.getAsJsonObject().entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).average().orElse(0));
        } else if (!question) {
            rating = r.l("rating", 0);
        }
        String customer = cust(r);
        boolean bought = customer != null && orders.stream().anyMatch(ord -> t(ord, "customer_id").equals(customer)
                && ids(ord.get("product")).contains(n(p, "entity_id")));
        JsonObject rv = o("item_id", nextReviewItem++, "product_id", n(p, "entity_id"), "type", question ? "question" : "review",
                "customer_id", customer, "author", authorName(r), "date", LocalDate.now().toString(), "rating", rating,
                "is_recommend", r.b("recommend"), "text", text, "advantages", r.s("advantages"), "flaws", r.s("flaws"),
                "likes", 0, "dislikes", 0, "bought", bought, "comments", arr());
        if (r.el("gallery") != null && r.el("gallery").isJsonArray()) rv.add("gallery", r.el("gallery"));
        if (r.has("link")) rv.addProperty("link", r.s("link"));
        reviews.add(rv);
        return popup("Thank you!", question ? "Your question has been sent." : "Your review has been added.");
    }

    Object addComment(Req r) {
        boolean answer = r.path.endsWith("addAnswer");
        JsonObject rv = reviewById(r.l(answer ? "question_id" : "review_id", 0));
        if (rv == null) return fail(2004, answer ? "Question not found" : "Review not found");
        String text = r.s("text");
        if (text == null || text.isBlank()) return popupError("text", "Write a few words");
        rv.getAsJsonArray("comments").add(o("item_id", nextReviewItem++, "customer_id", cust(r), "author", authorName(r),
                "date", LocalDate.now().toString(), "text", text, "is_expert", false, "likes", 0));
        return popup("Thank you!", answer ? "Your answer has been added." : "Your comment has been added.");
    }

    /** A review/question, or a comment/answer inside one, by the id the vote names. */
    private JsonObject votable(String type, long id) {
        for (JsonObject rv : reviews) {
            if ((type.equals("review") || type.equals("question")) && n(rv, "item_id") == id) return rv;
            for (JsonElement c : rv.getAsJsonArray("comments")) if (n(c.getAsJsonObject(), "item_id") == id) return c.getAsJsonObject();
        }
        return null;
    }

    Object vote(Req r) {
        String type = r.s("type") == null ? "review" : r.s("type");
        long id = r.l(type + "_id", r.l("item_id", 0));
        JsonObject item = votable(type, id);
        if (item == null) return fail(2004, "Nothing to vote for");
        boolean like = r.l("vote", 1) == 1;
        String key = (cust(r) == null ? "guest" : cust(r)) + ":" + type + ":" + id;
        JsonObject now = o("number_useful_marks", n(item, "likes"), "liked", like);
        if (!votes.add(key)) {
            return ok("result", o("action", "error", "dataSuccess", now, "dataErrors", arr(o("code", 2, "message", "You have already voted"))));
        }
        item.addProperty(like ? "likes" : "dislikes", n(item, like ? "likes" : "dislikes") + 1);
        return ok("result", o("action", "success", "dataSuccess", o("number_useful_marks", n(item, "likes"), "liked", like)));
    }

    /** ws/catalog/answerVote (GET): rating 1 up, 0 down on an answer; answers with both counters. */
    Object answerVote(Req r) {
        long id = r.l("answer_id", 0);
        JsonObject item = votable("answer", id);
        if (item == null) return fail(2004, "Answer not found");
        boolean like = r.l("rating", 1) == 1;
        if (!votes.add((cust(r) == null ? "guest" : cust(r)) + ":answer:" + id)) return fail(2, "You have already voted");
        item.addProperty(like ? "likes" : "dislikes", n(item, like ? "likes" : "dislikes") + 1);
        return ok("result", o("like", n(item, "likes"), "dislike", n(item, "dislikes")));
    }

    Object feedbackBlock(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        double[] st = stats(n(p, "entity_id"));
        return ok("result", o("feedback_block", o("title", "Reviews", "users_rating_block", o("average_rating", String.valueOf(st[0]),
                "percent_recommends", (int) st[2], "review_count", (int) st[1], "ratings_detail", arr()),
                "bonuses", o("label", "+50", "text", "Bonuses for a review", "tooltip_link", "", "tooltip_text", "Write a review of a bought product"))));
    }

    // Seller reviews (the older review format: ResponseReviewAndQuestions), kept in the same list as
    // type "partnerReview" with the seller's partner_id.
    private List<JsonObject> sellerReviews(long partnerId) {
        return reviews.stream().filter(rv -> t(rv, "type").equals("partnerReview") && n(rv, "partner_id") == partnerId)
                .collect(Collectors.toList());
    }

    private JsonObject sellerReviewItem(JsonObject rv) {
        long rating = n(rv, "rating");
        boolean bought = rv.has("bought") && rv.get("bought").getAsBoolean();
        boolean recommend = rv.has("is_recommend") && rv.get("is_recommend").getAsBoolean();
        List<JsonObject> cs = new ArrayList<>();
        if (rv.has("comments")) rv.getAsJsonArray("comments").forEach(c -> cs.add(c.getAsJsonObject()));
        return o("item_id", n(rv, "item_id"), "type", t(rv, "type").isEmpty() ? "comment" : t(rv, "type"), "author", t(rv, "author"),
                "author_icon", null, "text", t(rv, "text"), "date_label", o("date", t(rv, "date"), "label", t(rv, "date")),
                "ratings", o("value", rating, "percent", String.valueOf(rating * 20)),
                "recommend", o("label", recommend ? "I recommend this seller" : "", "is_recommend", recommend),
                "comments_count_label", o("label", "Comments", "count", cs.size()), "answers_count_label", o("label", "Answers", "count", 0),
                "votes", o("like", n(rv, "likes"), "dislike", n(rv, "dislikes")),
                "was_bought_in_allo", o("label", bought ? "Bought from this seller" : "", "value", bought),
                "comments", o("count_items", cs.size(), "items", cs.stream().map(this::sellerReviewItem).collect(Collectors.toList())));
    }

    /** ws/partner/reviews (first page) and ws/partner/reviewsUpdate (page p, sort date|rating|useful). */
    Object partnerReviews(Req r) {
        long partnerId = r.l("partner_id", -1);
        if (seller(partnerId) == null) return fail(2008, "Seller not found");
        List<JsonObject> all = sellerReviews(partnerId);
        String sort = r.s("sort") == null ? "date" : r.s("sort");
        Comparator<JsonObject> c = sort.contains("useful") ? Comparator.comparingLong(rv -> n(rv, "likes"))
                : sort.contains("rating") ? Comparator.comparingLong(rv -> n(rv, "rating")) : Comparator.comparing(rv -> t(rv, "date"));
        all.sort(c.reversed());
        int pg = r.i("p", 1), limit = 10;
        JsonArray sorts = new JsonArray();
        String[] codes = {"date", "rating", "useful"}, titles = {"Newest", "By rating", "Most useful"};
        for (int i = 0; i < codes.length; i++) sorts.add(o("code", codes[i], "title", titles[i], "sort_index", i, "is_active", sort.equals(codes[i])));
        JsonObject inner = o("count_items", all.size(), "pagination", pg, "max_pagination", Math.max(1, (all.size() + limit - 1) / limit),
                "items", page(all, pg, limit).stream().map(this::sellerReviewItem).collect(Collectors.toList()), "sorting_block", o("items", sorts));
        double avg = all.stream().mapToLong(rv -> n(rv, "rating")).average().orElse(0);
        long rec = all.stream().filter(rv -> rv.get("is_recommend").getAsBoolean()).count();
        JsonObject feedback = o("title", "Seller reviews", "count", all.size(), "rating", Math.round(avg * 10) / 10.0, "users_rating_block", o("title", "Seller rating",
                "average_block", o("value", String.valueOf(Math.round(avg * 10) / 10.0), "count_reviews_label", all.size() + " reviews"),
                "percent_recommends_block", o("value", all.isEmpty() ? 0 : rec * 100 / all.size()),
                "buttons_block", o("review_button", o("title", "Write a review")),
                "detail_estimate_block", o("ratings_detail", arr(), "ratings_detail_static", arr())));
        JsonObject tabs = o("tab_items", arr(o("title", "Reviews", "code", "reviews", "count", all.size(), "is_active", true, "sort_index", 0)));
        return ok("result", o("action", "success", "dataErrors", arr(), "dataSuccess", o("feedback_block", feedback,
                "reviews_questions_block", o("items_block", o("reviews", inner, "all", inner), "tabs_block", tabs))));
    }

    /** ws/partner/addReview: a ReviewRequest with partner_id, detail, seller_rating (or ratings) and recommend. */
    Object addPartnerReview(Req r) {
        long partnerId = r.l("partner_id", -1);
        if (seller(partnerId) == null) return fail(2008, "Seller not found");
        String text = r.s("detail", "text");
        if (text == null || text.isBlank()) return popupError("detail", "Write a few words");
        long rating = r.l("seller_rating", 0);
        JsonElement rs = r.el("ratings");
        if (rating == 0 && rs != null && rs.isJsonObject() && !rs.getAsJsonObject().entrySet().isEmpty()) {
            rating = Math.round(rs.getAsJsonObject().entrySet().stream().mapToDouble(e -> e.getValue().getAsDouble()).average().orElse(0));
        }
        if (rating < 1 || rating > 5) return popupError("seller_rating", "Rate the seller");
        String customer = cust(r);
        boolean bought = customer != null && orders.stream().anyMatch(ord -> t(ord, "customer_id").equals(customer)
                && ids(ord.get("product")).stream().map(this::product).anyMatch(p -> p != null && n(p, "partner_id") == partnerId));
        reviews.add(o("item_id", nextReviewItem++, "product_id", 0, "partner_id", partnerId, "type", "partnerReview", "customer_id", customer,
                "author", authorName(r), "date", LocalDate.now().toString(), "rating", rating, "is_recommend", r.b("recommend"), "text", text,
                "likes", 0, "dislikes", 0, "bought", bought, "comments", arr()));
        return popup("Thank you!", "Your review of the seller has been added.");
    }

    Object myReviews(Req r) {
        String customer = cust(r);
        if (user(customer) == null) return fail(7002, "Sign in first");
        boolean questions = r.path.contains("questions");
        List<JsonObject> mine = reviews.stream().filter(rv -> t(rv, "customer_id").equals(customer)
                && t(rv, "type").equals(questions ? "question" : "review")).collect(Collectors.toList());
        int pg = r.i("page", 1), size = r.i("pageSize", 20);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rv : page(mine, pg, size)) {
            JsonObject it = reviewItem(rv), p = product(n(rv, "product_id"));
            it.add("product", o("entity_id", n(p, "entity_id"), "image", t(p, "thumbnail"), "name", t(p, "name"), "is_in_stock", n(p, "is_in_stock")));
            items.add(it);
        }
        // The older account screens read the same answer's top-level list, in their own item shape.
        JsonArray older = new JsonArray();
        for (JsonObject rv : mine) older.add(questions ? olderQuestion(rv) : olderReview(rv));
        return ok("result", o(questions ? "questions" : "reviews", items, "counter", mine.size(), "is_all_loaded", pg * size >= mine.size()),
                questions ? "questions" : "reviews", older);
    }

    private JsonObject olderQuestion(JsonObject rv) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : rv.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            answers.add(o("answer_id", n(c, "item_id"), "question_id", n(rv, "item_id"), "product_id", n(rv, "product_id"), "text", t(c, "text"),
                    "firstname", t(c, "author"), "secondname", "", "created_date", t(c, "date"), "is_active", true,
                    "user_type", c.has("is_expert") && c.get("is_expert").getAsBoolean() ? "expert" : "customer",
                    "votes", o("like", n(c, "likes"), "dislike", n(c, "dislikes"))));
        }
        return o("question", o("question_id", n(rv, "item_id"), "product_id", n(rv, "product_id"), "customer_id", t(rv, "customer_id"), "text", t(rv, "text"),
                "firstname", t(rv, "author"), "secondname", "", "created_date", t(rv, "date"), "is_active", true, "answers", answers.size()), "answers", answers);
    }

    private JsonObject olderReview(JsonObject rv) {
        return o("review_id", n(rv, "item_id"), "customer_id", t(rv, "customer_id"), "created_at", t(rv, "date"), "title", t(product(n(rv, "product_id")), "name"),
                "detail", t(rv, "text"), "nickname", t(rv, "author"), "avg_rating", n(rv, "rating"), "marksYes", n(rv, "likes"), "marksNo", n(rv, "dislikes"),
                "recommend", rv.get("is_recommend"), "status", "Approved",
                "votes", arr(o("rating_id", 1, "rating_code", "Overall", "option_id", n(rv, "rating"), "percent", n(rv, "rating") * 20)));
    }

    // ---------------------------------------------------------------- cities, shops, maps

    private JsonObject cityJson(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("calculation_id", 0);
        out.addProperty("city_name", t(c, "fullname"));
        return out;
    }

    Object mainCities(Req r) {
        return ok("cities", cities.stream().filter(c -> shops.stream().anyMatch(s -> n(s, "city_id") == n(c, "city_id")))
                .map(this::cityJson).collect(Collectors.toList()));
    }

    Object cities(Req r) {
        String q = r.s("name") == null ? "" : r.s("name").toLowerCase(Locale.ROOT);
        return ok("items", cities.stream().filter(c -> t(c, "fullname").toLowerCase(Locale.ROOT).contains(q)
                || t(c, "fullname_ua").toLowerCase(Locale.ROOT).contains(q)).map(this::cityJson).collect(Collectors.toList()));
    }

    Object cityById(Req r) {
        JsonObject c = city(r.l("city_id", 0));
        if (c == null) return fail(2005, "City not found");
        JsonObject out = cityJson(c);
        out.addProperty("success", true);
        return out;
    }

    Object cityByCoordinates(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.s("latitude"));
            lng = Double.parseDouble(r.s("longitude"));
        } catch (RuntimeException e) {
            return fail(1, "Wrong coordinates");
        }
        JsonObject best = cities.stream().min(Comparator.comparingDouble(c -> Math.hypot(c.get("latitude").getAsDouble() - lat,
                c.get("longitude").getAsDouble() - lng))).orElse(null);
        return ok("result", cityJson(best));
    }

    private JsonObject shopJson(JsonObject s) {
        JsonObject out = s.deepCopy();
        out.remove("product_ids");
        for (String d : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            out.addProperty(d + "_start", 9);
            out.addProperty(d + "_end", d.startsWith("s") ? 20 : 21);
        }
        out.addProperty("delivery_date_text", "today");
        out.addProperty("access_level_label_long", "Open");
        return out;
    }

    Object shops(Req r) {
        long cityId = r.l("city_id", 0);
        String type = r.s("store_type");
        return ok("stores", shops.stream().filter(s -> cityId == 0 || n(s, "city_id") == cityId)
                .filter(s -> type == null || type.isEmpty() || t(s, "type").equals(type)).map(this::shopJson).collect(Collectors.toList()));
    }

    Object mapData(Req r) {
        long cityId = r.l("city_id", 1), pid = r.l("product_id", 0);
        boolean own = r.path.contains("PickUp") || r.path.contains("AlloWarehouse");
        List<JsonObject> ss = own ? shops.stream().filter(s -> n(s, "city_id") == cityId)
                .filter(s -> pid <= 0 || ids(s.get("product_ids")).contains(pid)).map(this::shopJson).collect(Collectors.toList()) : List.of();
        return ok("result", o("city_id", cityId, "city_name", t(city(cityId), "fullname"), "stores", ss));
    }

    Object outlets(Req r) {
        long cityId = r.l("city_id", 1);
        JsonArray out = new JsonArray();
        for (JsonObject s : shops) {
            if (n(s, "city_id") != cityId) continue;
            out.add(o("id", t(s, "id"), "store_number", t(s, "store_number"), "name", t(s, "store_name"), "address", t(s, "address"),
                    "latitude", t(s, "latitude"), "longtitude", t(s, "longtitude"), "sort_order", String.valueOf(out.size()),
                    "delivery_date_text", "today", "access_level", "1", "access_level_label_short", "Open", "access_level_label_long", "Open"));
        }
        return ok("result", o("translates", o(), "outlets", out, "city_id", cityId, "city_name", t(city(cityId), "fullname")));
    }

    // ---------------------------------------------------------------- cart (kept per cart id)

    /** The cart the request names (cart_id, else the customer's), created when asked; a customer adopts it. */
    private JsonObject cartFor(Req r, boolean create) {
        String c = user(cust(r)) != null ? cust(r) : null;
        JsonObject cart = r.has("cart_id") ? carts.get(r.l("cart_id", 0)) : null;
        if (cart == null && c != null && customerCart.containsKey(c)) cart = carts.get(customerCart.get(c));
        if (cart == null && create) {
            cart = o("cart_id", nextCart, "customer_id", null, "items", arr());
            carts.put(nextCart++, cart);
        }
        if (cart != null && c != null) adopt(c, cart);
        return cart;
    }

    /** Joins a guest cart to the customer's cart (on sign-in or when both are named). */
    private void adopt(String customer, JsonObject cart) {
        Long had = customerCart.get(customer);
        if (had != null && had != n(cart, "cart_id") && carts.containsKey(had)) {
            for (JsonElement e : carts.remove(had).getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                addItem(cart, n(it, "product_id"), (int) n(it, "qty"), it);
            }
        }
        cart.addProperty("customer_id", customer);
        customerCart.put(customer, n(cart, "cart_id"));
    }

    private JsonObject addItem(JsonObject cart, long productId, int qty, JsonObject extra) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (n(it, "product_id") == productId && n(it, "seller_id") == n(extra, "seller_id")) {
                it.addProperty("qty", n(it, "qty") + qty);
                return it;
            }
        }
        JsonObject it = o("item_id", nextItem++, "product_id", productId, "qty", qty);
        for (String k : new String[]{"chosen_gift_id", "tt_id", "seller_id", "offer_price", "package_id", "credit_code"}) {
            if (extra != null && extra.has(k) && !extra.get(k).isJsonNull()) it.add(k, extra.get(k));
        }
        cart.getAsJsonArray("items").add(it);
        return it;
    }

    private static long itemPrice(JsonObject it, JsonObject p) {
        return it.has("offer_price") ? n(it, "offer_price") : n(p, "price");
    }

    /** basket_cart.ResultBasket: items as ProductAkaItem, totals, ids. */
    private JsonObject cartJson(JsonObject cart) {
        JsonArray items = new JsonArray(), simple = new JsonArray();
        long total = 0, discount = 0, qty = 0;
        boolean acc = false, sets = false;
        for (JsonElement e : cart == null ? new JsonArray() : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), p = product(n(it, "product_id"));
            long price = itemPrice(it, p), q = n(it, "qty"), old = Math.max(n(p, "old_price"), price);
            total += price * q;
            discount += (old - price) * q;
            qty += q;
            acc |= p.getAsJsonArray("accessories").size() > 0;
            sets |= list("packages").stream().anyMatch(k -> ids(k.get("product_ids")).contains(n(p, "entity_id")));
            JsonObject seller = seller(it.has("seller_id") ? n(it, "seller_id") : n(p, "partner_id"));
            items.add(o("id", n(p, "entity_id"), "item_id", n(it, "item_id"), "qty", q, "price", price, "old_price", old, "name", t(p, "name"),
                    "img", t(p, "thumbnail"), "url_path", "https://shop.example/p/" + n(p, "entity_id"), "is_in_stock", n(p, "is_in_stock"),
                    "sku", t(p, "sku"), "category", t(category(n(p, "category_id")), "name"), "brand", t(p, "brand_name"),
                    "seller", seller, "simpleProductId", n(p, "entity_id"), "main_item_id", 0, "price_difference", 0,
                    "has_accessories", p.getAsJsonArray("accessories").size() > 0, "has_packages", it.has("package_id"), "has_services", false,
                    "child_products", o("gifts", gifts(p, it), "services", arr()), "notifications", informers(p, it), "errors", arr()));
            simple.add(o("product_id", n(p, "entity_id")));
        }
        return o("cart_id", cart == null ? null : n(cart, "cart_id"), "items", items, "product_count", items.size(), "summary_qty", qty,
                "total_amount", total, "total_discount", discount, "sub_total_format", total + " UAH", "products", simple, "errors", arr(),
                "has_accessories", acc, "has_packages", sets, "has_services", false);
    }

    /** The gifts of the gift promotions the product is in (GiftModel), the one chosen for the cart line active. */
    private JsonArray gifts(JsonObject p, JsonObject it) {
        JsonArray out = new JsonArray();
        for (JsonObject promo : promotions) {
            if (!ids(promo.get("product_ids")).contains(n(p, "entity_id"))) continue;
            for (long id : ids(promo.get("gift_product_ids"))) {
                JsonObject g = product(id);
                out.add(o("id", id, "category_id", n(g, "category_id"), "brand", n(g, "brand"), "sku", t(g, "sku"), "qty", 1,
                        "img", t(g, "thumbnail"), "product_name", t(g, "name"), "is_active", n(it, "chosen_gift_id") == id));
            }
        }
        return out;
    }

    /** A cart line's informers: "choose a gift" (code 14000) while a line with several gifts has none chosen, then the data's informers of the product. */
    private JsonArray informers(JsonObject p, JsonObject it) {
        JsonArray out = new JsonArray();
        if (gifts(p, it).size() > 1 && !it.has("chosen_gift_id")) out.add(o("code", 14000, "message", "Choose one of the gifts"));
        for (JsonObject i : list("informers")) {
            if (n(i, "product_id") == n(p, "entity_id")) out.add(o("code", n(i, "code"), "message", t(i, "message")));
        }
        return out;
    }

    /**
     * An offer's product id (a product's "offers"): its base product as that seller offers it, under the offer's id, seller and
     * price, with no offers of its own and base_id naming the base product; null for an id nobody has.
     */
    private JsonObject offer(long id) {
        for (JsonObject base : products) {
            for (JsonElement e : base.getAsJsonArray("offers")) {
                if (n(e.getAsJsonObject(), "product_id") != id) continue;
                JsonObject p = base.deepCopy();
                p.addProperty("base_id", n(base, "entity_id"));
                p.addProperty("entity_id", id);
                p.addProperty("price", n(e.getAsJsonObject(), "price"));
                p.addProperty("partner_id", n(e.getAsJsonObject(), "seller_id"));
                p.add("offers", new JsonArray());
                return p;
            }
        }
        return null;
    }

    Object cartAdd(Req r) {
        JsonObject p = product(r.l("product_id", 0)), extra = o();
        if (p != null && p.has("base_id")) {
            // An offer: its base product in the cart, sold by the offer's seller at the offer's price.
            extra = o("seller_id", n(p, "partner_id"), "offer_price", n(p, "price"));
            p = product(n(p, "base_id"));
        }
        if (p == null) return noProduct();
        if (n(p, "is_in_stock") == 0) return fail(2002, "The product is out of stock");
        for (String k : new String[]{"chosen_gift_id", "tt_id", "package_id", "credit_code"}) if (r.has(k)) extra.addProperty(k, r.s(k));
        JsonObject cart = cartFor(r, true);
        addItem(cart, n(p, "entity_id"), Math.max(1, r.i("qty", 1)), extra);
        if (r.has("accessory") && product(r.l("accessory", 0)) != null) addItem(cart, r.l("accessory", 0), 1, o("package_id", r.s("package_id")));
        if (r.l("package_id", 0) > 0) {
            for (JsonObject k : list("packages")) {
                if (n(k, "package_id") != r.l("package_id", 0)) continue;
                for (long id : ids(k.get("product_ids"))) if (id != n(p, "entity_id") && !r.has("accessory")) addItem(cart, id, 1, extra);
            }
        }
        return ok("result", cartJson(cart));
    }

    Object cartItems(Req r) {
        JsonObject cart = cartFor(r, false);
        if (cart == null && r.has("cart_id")) return fail(4001, "Cart not found");
        return ok("result", cartJson(cart));
    }

    private JsonObject item(JsonObject cart, Req r) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (r.has("item_id") ? n(it, "item_id") == r.l("item_id", 0) : n(it, "product_id") == r.l("product_id", 0)) return it;
        }
        return null;
    }

    Object cartUpdate(Req r) {
        JsonObject cart = cartFor(r, false);
        if (cart == null) return fail(4001, "Cart not found");
        JsonObject it = item(cart, r);
        if (it == null) return fail(4002, "No such item in the cart");
        int qty = r.i("qty", (int) n(it, "qty"));
        if (qty <= 0) cart.getAsJsonArray("items").remove(it);
        else it.addProperty("qty", qty);
        if (r.has("chosen_gift_id")) it.addProperty("chosen_gift_id", r.s("chosen_gift_id"));
        return ok("result", cartJson(cart));
    }

    Object cartDelete(Req r) {
        JsonObject cart = cartFor(r, false);
        if (cart == null) return fail(4001, "Cart not found");
        JsonObject it = item(cart, r);
        if (it == null) return fail(4002, "No such item in the cart");
        cart.getAsJsonArray("items").remove(it);
        return ok("result", cartJson(cart));
    }

    // ---------------------------------------------------------------- checkout (multicheckout/update)

    private JsonObject method(String list, String value) {
        for (JsonObject m : list(list)) if (t(m, "value").equals(value)) return m;
        return null;
    }

    private JsonObject checkoutState(JsonObject cart) {
        return checkouts.computeIfAbsent(n(cart, "cart_id"), id -> {
            JsonObject u = user(t(cart, "customer_id"));
            return o("firstname", t(u, "firstname"), "telephone", t(u, "telephone"), "email", t(u, "email"),
                    "city_id", u == null ? 1 : n(u, "city_id"), "shipping", "pickup", "payment", "cash", "step", 1, "points", 0);
        });
    }

    /** Copies what the update tree (UpdateCheckoutRequest) sets into the cart's checkout state. */
    private void apply(JsonObject st, JsonObject tree, JsonObject cart) {
        JsonObject cd = tree.has("customer_data") && tree.get("customer_data").isJsonObject() ? tree.getAsJsonObject("customer_data") : o();
        for (String k : new String[]{"firstname", "telephone", "email"}) if (cd.has(k) && !cd.get(k).isJsonNull()) st.add(k, cd.get(k));
        if (cd.has("city") && !cd.get("city").isJsonNull()) st.addProperty("city_id", n(cd, "city"));
        if (tree.has("current_step")) st.addProperty("step", n(tree, "current_step"));
        if (tree.has("orders") && tree.get("orders").isJsonArray() && tree.getAsJsonArray("orders").size() > 0) {
            JsonObject ord = tree.getAsJsonArray("orders").get(0).getAsJsonObject();
            JsonObject ship = ord.has("shipping") && ord.get("shipping").isJsonObject() ? ord.getAsJsonObject("shipping") : o();
            if (ship.has("val") && method("shipping_methods", t(ship, "val")) != null) st.addProperty("shipping", t(ship, "val"));
            JsonElement addr = ship.has("additional") && ship.get("additional").isJsonObject() ? ship.getAsJsonObject("additional").get("address") : null;
            if (addr != null && addr.isJsonObject()) {
                JsonObject a = addr.getAsJsonObject();
                if (a.has("outlet_id") && !a.get("outlet_id").isJsonNull()) st.addProperty("outlet_id", n(a, "outlet_id"));
                if (a.has("street") && a.get("street").isJsonObject()) {
                    JsonObject s = a.getAsJsonObject("street");
                    for (String k : new String[]{"street_id", "house", "apartment"}) if (s.has(k) && !s.get(k).isJsonNull()) st.add(k, s.get(k));
                    if (s.has("appartment") && !s.get("appartment").isJsonNull()) st.add("apartment", s.get("appartment"));
                }
                if (a.has("floor") && a.get("floor").isJsonObject()) {
                    JsonObject f = a.getAsJsonObject("floor");
                    for (String k : new String[]{"floor", "is_enabled", "has_cargo_lift"}) if (f.has(k) && !f.get(k).isJsonNull()) st.add("floor_" + k, f.get(k));
                }
            }
            JsonObject pay = ord.has("payment") && ord.get("payment").isJsonObject() ? ord.getAsJsonObject("payment") : o();
            if (pay.has("val") && method("payment_methods", t(pay, "val")) != null) st.addProperty("payment", t(pay, "val"));
            // A bank's credit picked in the credit block comes as the payment's value: payment in parts with that credit.
            if (pay.has("val") && credit(t(pay, "val")) != null) {
                st.addProperty("payment", "credit");
                st.addProperty("credit_code", t(pay, "val"));
            }
            if (ord.has("note")) st.add("note", ord.get("note"));
        }
        JsonObject disc = tree.has("discount") && tree.get("discount").isJsonObject() ? tree.getAsJsonObject("discount") : null;
        if (disc != null && disc.has("coupon") && disc.get("coupon").isJsonArray()) {
            st.remove("coupon");
            st.remove("coupon_error");
            for (JsonElement e : disc.getAsJsonArray("coupon")) {
                String code = t(e.getAsJsonObject(), "code").trim();
                if (code.isEmpty()) continue;
                boolean known = list("promo_codes").stream().anyMatch(c -> t(c, "code").equalsIgnoreCase(code));
                st.addProperty(known ? "coupon" : "coupon_error", known ? code.toUpperCase(Locale.ROOT) : "Promo code " + code + " was not found");
            }
        }
        if (disc != null && disc.has("giftcard") && disc.get("giftcard").isJsonArray()) {
            st.remove("giftcard");
            st.remove("giftcard_error");
            st.remove("giftcard_code");
            for (JsonElement e : disc.getAsJsonArray("giftcard")) {
                JsonObject g = e.getAsJsonObject();
                String num = t(g, "number").trim();
                if (num.isEmpty()) continue;
                boolean known = list("gift_cards").stream().anyMatch(c -> t(c, "number").equalsIgnoreCase(num)
                        && (!g.has("code") || g.get("code").isJsonNull() || t(c, "code").equals(t(g, "code"))) && n(c, "balance") > 0);
                st.addProperty(known ? "giftcard" : "giftcard_error", known ? num.toUpperCase(Locale.ROOT) : "Gift card " + num + " is not valid");
                st.addProperty("giftcard_code", t(g, "code"));
            }
        }
        if (disc != null && disc.has("loyalty") && disc.get("loyalty").isJsonObject()) {
            JsonObject u = user(t(cart, "customer_id")), loyalty = disc.getAsJsonObject("loyalty");
            // The checkout sends the bonuses' status (QuoteStatusRequest): the amount set by usePointsPost stays unless
            // the request names another or the bonuses are back to "actual_points" (not used).
            if (loyalty.has("use_points")) st.addProperty("points", u == null ? 0 : Math.min(n(loyalty, "use_points"), n(u, "loyalty_balance")));
            else if (t(loyalty, "status").equals("actual_points")) st.addProperty("points", 0);
        }
    }

    /** Sums of the cart under the checkout state: subtotal, shipping, coupon, gift card, points, total (less the partner card's points too). */
    private long[] sums(JsonObject cart, JsonObject st) {
        long sub = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            sub += itemPrice(it, product(n(it, "product_id"))) * n(it, "qty");
        }
        JsonObject m = method("shipping_methods", t(st, "shipping"));
        long ship = m == null ? 0 : n(m, "price");
        long coupon = 0;
        for (JsonObject c : list("promo_codes")) if (t(c, "code").equalsIgnoreCase(t(st, "coupon"))) coupon = sub * n(c, "percent") / 100;
        long gift = 0;
        for (JsonObject g : list("gift_cards")) if (t(g, "number").equalsIgnoreCase(t(st, "giftcard"))) gift = Math.min(n(g, "balance"), sub + ship - coupon);
        long points = Math.min(n(st, "points"), sub + ship - coupon - gift);
        long card = Math.min(n(st, "fishka_points"), sub + ship - coupon - gift - points); // the partner card's points
        return new long[]{sub, ship, coupon, gift, points, sub + ship - coupon - gift - points - card};
    }

    private List<JsonObject> checkoutErrors(JsonObject st, JsonObject cart) {
        List<JsonObject> errs = new ArrayList<>();
        if (t(st, "firstname").isBlank()) errs.add(o("code", "firstname", "type", "firstname", "message", "Enter the recipient's name"));
        if (last9(t(st, "telephone")).length() != 9) errs.add(o("code", "telephone", "type", "telephone", "message", "Enter a valid phone number"));
        if (t(st, "shipping").equals("pickup") && !st.has("outlet_id")) {
            errs.add(o("code", "outlet_id", "type", "shipping", "message", "Choose a shop to pick up from"));
        }
        if (t(st, "shipping").equals("courier") && (!st.has("street_id") || t(st, "house").isBlank())) {
            errs.add(o("code", "street", "type", "shipping", "message", "Enter the street and house"));
        }
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject p = product(n(e.getAsJsonObject(), "product_id"));
            if (n(p, "is_in_stock") == 0) errs.add(o("code", "product", "type", "product", "message", t(p, "name") + " is out of stock"));
        }
        return errs;
    }

    private JsonObject checkoutJson(JsonObject cart, JsonObject st, List<JsonObject> errors) {
        long[] s = sums(cart, st);
        JsonArray products = new JsonArray(), miniItems = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), p = product(n(it, "product_id"));
            long price = itemPrice(it, p), q = n(it, "qty");
            JsonObject sum = o("sum", price * q, "discount_sum", Math.max(0, n(p, "old_price") - price) * q);
            products.add(o("product_id", String.valueOf(n(p, "entity_id")), "name", t(p, "name"), "title", t(p, "name"), "product_name", t(p, "name"),
                    "sku", t(p, "sku"), "img", t(p, "thumbnail"), "url", "https://shop.example/p/" + n(p, "entity_id"), "qty", q,
                    "is_in_stock", n(p, "is_in_stock") > 0, "price", sum, "brand", t(p, "brand_name"),
                    "category", t(category(n(p, "category_id")), "name"), "errors", arr(), "notifications", arr()));
            miniItems.add(o("id", n(p, "entity_id"), "item_id", n(it, "item_id"), "name", t(p, "name"), "sku", t(p, "sku"), "qty", q,
                    "price", sum, "simplePrice", price, "img", t(p, "thumbnail"), "brand", t(p, "brand_name"), "is_in_stock", n(p, "is_in_stock"),
                    "category", t(category(n(p, "category_id")), "name"), "isDifferentsellers", it.has("seller_id")));
        }
        JsonArray ships = new JsonArray(), pays = new JsonArray();
        list("shipping_methods").forEach(m -> ships.add(o("id", n(m, "id"), "value", t(m, "value"),
                "label", t(m, "label") + (n(m, "price") > 0 ? " (" + n(m, "price") + " UAH)" : ""))));
        list("payment_methods").forEach(m -> pays.add(o("id", n(m, "id"), "value", t(m, "value"), "label", t(m, "label"))));
        String quote = "q" + n(cart, "cart_id");
        JsonObject ship = method("shipping_methods", t(st, "shipping")), pay = method("payment_methods", t(st, "payment"));
        JsonObject order = o("quote_id", quote, "number_id", 1, "seller", o("name", t(seller(0), "seller_name"), "is_partner", false, "logo", t(seller(0), "logo"),
                        "logo_url", t(seller(0), "logo")),
                "shipping", o("method", t(st, "shipping"), "val", t(st, "shipping"), "details", t(ship, "label"), "user_choice", true,
                        "shipping_methods", o("list", ships, "val", t(st, "shipping"), "upd", true, "errors", arr(), "notifications", arr())),
                "payment", o("method", t(st, "payment"), "details", t(pay, "label"), "user_choice", true,
                        // While paying in parts the bank's credit picked is sent with the order, not refreshed on each pick.
                        "payment_methods", o("list", pays, "val", t(st, "payment"), "upd", !t(st, "payment").equals("credit"), "errors", arr(),
                                "notifications", arr())),
                "order_sum", o("sum", String.valueOf(s[5]), "discount_sum", String.valueOf(s[2] + s[3] + s[4]), "transfer_fee", 0),
                "product_list", o("products", products, "errors", arr(), "notifications", arr()), "products", products,
                "errors", errors, "notifications", arr());
        JsonObject address = shippingAddress(st);
        if (address != null) order.getAsJsonObject("shipping").add("additional", o("address", address));
        if (t(st, "payment").equals("credit")) order.getAsJsonObject("payment").add("additional", o("credit", creditPart(st, s[5])));
        // The discount fields' "errors" are left out (null) when there is none: the app reads a present list's first entry.
        JsonArray couponErr = st.has("coupon_error") ? arr(o("code", "coupon_not_found", "message", t(st, "coupon_error"))) : null;
        JsonArray giftErr = st.has("giftcard_error") ? arr(o("code", "giftcard_not_valid", "message", t(st, "giftcard_error"))) : null;
        JsonObject discount = o("coupon", o("code", o("val", t(st, "coupon"), "upd", false, "errors", couponErr), "errors", couponErr,
                        "display_conditions", arr(o("quote_id", quote, "sort_order", 1)),
                        "applied_items", st.has("coupon") ? arr(o("code", t(st, "coupon"), "discount_amount", s[2], "sort_order", "1",
                                "selected_quote_id", quote)) : arr()),
                "giftcard", o("code", o("val", t(st, "giftcard_code"), "upd", false, "errors", giftErr), "series", o("val", t(st, "giftcard"), "upd", false, "errors", null),
                        "errors", giftErr, "display_conditions", arr(o("quote_id", quote, "sort_order", 2)),
                        "applied_items", st.has("giftcard") ? arr(o("code", t(st, "giftcard_code"), "series", t(st, "giftcard"), "sort_order", "2",
                                "selected_quote_id", quote, "amount", s[3])) : arr()),
                "loyalty", o("val", s[4], "is_applied", s[4] > 0, "active", user(t(cart, "customer_id")) != null,
                        "available_for_pay_balance", n(user(t(cart, "customer_id")), "loyalty_balance")));
        // The bonuses' part as the checkout's bonus block reads it (CheckoutResult), for a signed-in customer.
        JsonObject u = user(t(cart, "customer_id"));
        if (u != null) {
            JsonObject loyalty = discount.getAsJsonObject("loyalty");
            loyalty.addProperty("status", s[4] > 0 ? "paid_by_point" : "actual_points");
            loyalty.addProperty("quote_id", n(cart, "cart_id"));
            loyalty.add("display_conditions", arr(o("quote_id", String.valueOf(n(cart, "cart_id")), "sort_order", 3, "active", s[4] > 0,
                    "is_applied", s[4] > 0)));
            loyalty.add("use_points", o("val", s[4], "disabled", false));
            loyalty.add("customer_data", o("available_for_pay_balance", n(u, "loyalty_balance"), "phone", t(u, "telephone")));
        }
        discount.add("fishka", fishkaPart(cart, st, null));
        JsonArray active = new JsonArray();
        if (s[2] > 0) active.add(o("label", "Promo code " + t(st, "coupon"), "value", "-" + s[2]));
        if (s[3] > 0) active.add(o("label", "Gift card", "value", "-" + s[3]));
        if (s[4] > 0) active.add(o("label", "Bonuses", "value", "-" + s[4]));
        JsonObject mini = o("products_sum", o("label", "Products", "value", String.valueOf(s[0])),
                "shipping_info", o("label", t(ship, "label"), "value", s[1] == 0 ? "free" : String.valueOf(s[1])), "items", miniItems,
                "active_discounts", active, "total_sum", o("sum", s[5], "discount_sum", s[2] + s[3] + s[4]));
        JsonObject city = city(n(st, "city_id"));
        JsonArray cityList = new JsonArray();
        cities.forEach(c -> cityList.add(o("value", n(c, "city_id"), "label", t(c, "fullname"))));
        JsonObject customer = o("firstname", o("val", t(st, "firstname"), "errors", arr()), "telephone", o("val", t(st, "telephone"), "errors", arr()),
                "email", o("val", t(st, "email"), "errors", arr()), "city", o("val", n(st, "city_id"), "label", t(city, "fullname"), "list", cityList),
                "is_logged", user(t(cart, "customer_id")) != null);
        return o("orders", arr(order), "discount", discount, "mini_cart_summary", mini, "mini_cart_preview", mini, "customer_data", customer,
                "current_step", n(st, "step"), "time_stamp", System.currentTimeMillis() / 1000, "currency_symbol", "UAH",
                "errors", errors, "order_placed", false, "is_order_placed", false, "total", s[5]);
    }

    /**
     * The shipping's address part (DeliveryInfo), by which the app tells the address type: the
     * city's shops to pick up from (outlets), a courier's street, house, flat and floor, or none.
     */
    private JsonObject shippingAddress(JsonObject st) {
        if (t(st, "shipping").equals("pickup")) {
            JsonArray points = new JsonArray();
            shops.stream().filter(x -> n(x, "city_id") == n(st, "city_id")).forEach(x -> points.add(o("value", n(x, "id"),
                    "ru", t(x, "store_name") + ", " + t(x, "address"), "ua", t(x, "store_name") + ", " + t(x, "address_ua"))));
            return o("outlets", o("val", n(st, "outlet_id"), "upd", false, "list", points));
        }
        if (!t(st, "shipping").equals("courier")) return o(); // neither: no address to give (address type NOT_ADDRESS)
        String street = list("streets").stream().filter(x -> n(x, "id") == n(st, "street_id")).map(x -> t(x, "label")).findFirst().orElse("");
        return o("street", o("street_id", o("val", n(st, "street_id"), "label", street, "errors", arr()),
                        "house", o("val", t(st, "house"), "errors", arr()), "apartment", o("val", t(st, "apartment"), "errors", arr())),
                "floor", o("cost", "50", "floor", o("val", t(st, "floor_floor"), "upd", false),
                        "is_enabled", o("val", st.has("floor_is_enabled") && st.get("floor_is_enabled").getAsBoolean(), "upd", false,
                                "additional", o("tooltip", "Lifting to the floor costs 50 UAH")),
                        "has_cargo_lift", o("val", st.has("floor_has_cargo_lift") && st.get("floor_has_cargo_lift").getAsBoolean(), "upd", false)));
    }

    /** The credit of a code "bank code_period" (as creditItems gives them), or null. */
    private JsonObject credit(String code) {
        for (JsonObject c : list("credits")) {
            for (JsonElement pe : c.getAsJsonArray("periods")) if ((t(c, "code") + "_" + pe.getAsInt()).equals(code)) return c;
        }
        return null;
    }

    /** The payment's credit part (CreditData): the banks, each with its first period's credit, the chosen credit and its bank's periods. */
    private JsonObject creditPart(JsonObject st, long total) {
        JsonArray banks = new JsonArray(), types = new JsonArray();
        JsonObject periods = new JsonObject();
        for (JsonObject c : list("credits")) {
            String best = t(c, "code") + "_" + c.getAsJsonArray("periods").get(0).getAsInt();
            banks.add(o("bank_id", n(c, "bank_id"), "bank_name", t(c, "name"), "bank_image", t(c, "icon"), "bank_mobile_img", t(c, "icon"),
                    "best_credit_code", best));
            if (types.size() == 0) types.add(o("best_credit_code", best, "type", t(c, "type_code"), "name", t(c, "type_name")));
        }
        if (!st.has("credit_code")) st.addProperty("credit_code", banks.get(0).getAsJsonObject().get("best_credit_code").getAsString());
        String code = t(st, "credit_code");
        JsonObject c = credit(code);
        int period = Integer.parseInt(code.substring(code.lastIndexOf('_') + 1));
        for (JsonElement pe : c.getAsJsonArray("periods")) periods.addProperty(pe.getAsString(), t(c, "code") + "_" + pe.getAsInt()); // period: its credit
        return o("banks", banks, "credit_types", types, "available_periods", periods, "order_total", total,
                "credit_info", o("selected_bank_id", n(c, "bank_id"), "period", period, "period_label", period + " payments",
                        "min_initial_fee", 0, "max_initial_fee", 0, "monthly_pay", total / period, "selected_credit_code", code,
                        "selected_credit_type", t(c, "type_code")));
    }

    Object checkout(Req r) {
        JsonObject cart = cartFor(r, false);
        if (cart == null || cart.getAsJsonArray("items").size() == 0) return fail(3001, "The cart is empty");
        JsonObject st = checkoutState(cart);
        if (r.has("city_id") && city(r.l("city_id", 0)) != null) st.addProperty("city_id", r.l("city_id", 0));
        JsonElement tree = r.el("update_tree");
        if (tree != null && tree.isJsonObject()) apply(st, tree.getAsJsonObject(), cart);
        boolean submit = tree != null && tree.isJsonObject() && tree.getAsJsonObject().has("submit_order")
                && tree.getAsJsonObject().get("submit_order").getAsBoolean();
        List<JsonObject> errors = checkoutErrors(st, cart);
        if (!submit) return ok("result", checkoutJson(cart, st, List.of()));
        if (!errors.isEmpty()) {
            JsonObject out = fail(3002, t(errors.get(0), "message"));
            out.add("result", checkoutJson(cart, st, errors));
            return out;
        }
        JsonObject res = checkoutJson(cart, st, List.of());
        JsonObject order = placeOrder(cart, st);
        JsonObject first = res.getAsJsonArray("orders").get(0).getAsJsonObject();
        first.addProperty("number_id", n(order, "order_id"));
        first.addProperty("orderId", t(order, "string_id"));
        first.addProperty("incrementId", t(order, "string_id"));
        first.addProperty("price", String.valueOf(n(order, "total")));
        first.addProperty("totalQty", String.valueOf(n(order, "qty_ordered")));
        first.add("delivery", o("method", t(order, "shipping_description"), "address", t(order, "delivery_address"), "date", t(order, "delivery_date")));
        res.addProperty("order_placed", true);
        res.addProperty("is_order_placed", true);
        res.addProperty("order_id", n(order, "order_id"));
        res.addProperty("increment_id", t(order, "string_id"));
        res.addProperty("current_step", 4);
        res.addProperty("thank_you_block", "<p>Thank you! Your order No. " + t(order, "string_id") + " has been placed.</p>");
        res.add("payment_data", o());
        if (data.has("donation")) res.add("pills_widget", data.get("donation").deepCopy()); // the confirmation's donation offer
        // Card online: the provider's payment form for the order (the order stays unpaid until the provider says so).
        if (t(order, "payment_method").equals("card_online")) {
            res.add("processing_payment", o(t(order, "string_id"), payForm(order)));
        }
        cart.add("items", arr());
        checkouts.remove(n(cart, "cart_id"));
        return ok("result", res);
    }

    private JsonObject placeOrder(JsonObject cart, JsonObject st) {
        long[] s = sums(cart, st);
        long id = nextOrder++;
        JsonArray items = new JsonArray();
        long qty = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), p = product(n(it, "product_id"));
            long price = itemPrice(it, p);
            qty += n(it, "qty");
            items.add(o("item_id", n(it, "item_id"), "entity_id", n(p, "entity_id"), "product_id", n(p, "entity_id"), "parent_item_id", 0,
                    "sku", t(p, "sku"), "name", t(p, "name"), "qty", n(it, "qty"), "price", price, "row_total", price * n(it, "qty"),
                    "thumbnail", t(p, "thumbnail"), "image", t(p, "thumbnail"), "is_gift", 0, "need_review", true));
        }
        JsonObject ship = method("shipping_methods", t(st, "shipping")), pay = method("payment_methods", t(st, "payment"));
        String address = t(st, "shipping").equals("pickup")
                ? shops.stream().filter(x -> n(x, "id") == n(st, "outlet_id")).map(x -> t(x, "address")).findFirst().orElse("")
                : !t(st, "shipping").equals("courier") ? t(ship, "label")
                : list("streets").stream().filter(x -> n(x, "id") == n(st, "street_id")).map(x -> t(x, "label")).findFirst().orElse("")
                        + ", " + t(st, "house") + (t(st, "apartment").isBlank() ? "" : ", apt. " + t(st, "apartment"));
        String customer = t(cart, "customer_id");
        JsonObject order = o("order_id", id, "string_id", String.valueOf(id), "customer_id", customer.isEmpty() ? null : customer,
                "created_at", now(), "state", "new", "code_state", "new", "product", items, "qty_ordered", qty, "subtotal", s[0],
                "shipping_amount", s[1], "shipping_amount_label", s[1] == 0 ? "free" : s[1] + " UAH", "discount_amount", s[2] + s[3] + s[4],
                "promo_code_discount", s[2], "gift_card_discount", s[3], "loyalty_applied_points", s[4], "total", s[5],
                "total_without_discount", s[0] + s[1], "coupon_code", t(st, "coupon"), "shipping_method", t(st, "shipping"),
                "shipping_description", t(ship, "label"), "payment_method", t(st, "payment"), "payment_method_name", t(pay, "label"),
                "recipient_name", t(st, "firstname"), "recipient_telephone", t(st, "telephone"), "recipient_email", t(st, "email"),
                "delivery_address", t(city(n(st, "city_id")), "fullname") + ", " + address, "delivery_date", LocalDate.now().plusDays(2).toString(),
                "city_id", n(st, "city_id"), "note", t(st, "note"), "can_cancel", true, "can_pay_order", t(st, "payment").equals("card_online"),
                "has_route_details", false, "delivery_code", "");
        if (t(st, "payment").equals("credit")) {
            order.addProperty("credit_code", t(st, "credit_code"));
            order.addProperty("credit_bank", t(credit(t(st, "credit_code")), "name"));
        }
        if (t(st, "shipping").equals("courier") && !t(st, "floor_floor").isBlank()) {
            order.addProperty("delivery_address", t(order, "delivery_address") + ", floor " + t(st, "floor_floor"));
        }
        orders.add(order);
        JsonObject u = user(customer);
        if (u != null && s[4] > 0) {
            u.addProperty("loyalty_balance", n(u, "loyalty_balance") - s[4]);
            u.getAsJsonArray("transactions").add(o("transaction_id", "T-" + id, "type", "spending", "typeName", "Paid with bonuses",
                    "date", LocalDate.now().toString(), "add", 0, "discount", s[4]));
        }
        for (JsonObject g : list("gift_cards")) {
            if (t(g, "number").equalsIgnoreCase(t(st, "giftcard"))) g.addProperty("balance", n(g, "balance") - s[3]);
        }
        return order;
    }

    Object streets(Req r) {
        long cityId = r.l("city_id", 1);
        String q = r.s("name") == null ? "" : r.s("name").toLowerCase(Locale.ROOT);
        JsonObject res = new JsonObject();
        for (JsonObject s : list("streets")) {
            if (n(s, "city_id") != cityId || !t(s, "label").toLowerCase(Locale.ROOT).contains(q)) continue;
            res.add(String.valueOf(n(s, "id")), o("id", n(s, "id"), "label", t(s, "label"), "fullname", t(s, "label"),
                    "start", t(s, "label").substring(0, Math.min(q.length(), t(s, "label").length())), "complete", t(s, "label"), "req", r.s("name")));
        }
        return ok("result", res);
    }

    Object houses(Req r) {
        String num = r.s("number") == null ? "" : r.s("number").toLowerCase(Locale.ROOT);
        String name = r.s("name") == null ? "" : r.s("name").toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonObject s : list("streets")) {
            if (n(s, "city_id") != r.l("city_id", 1) || !t(s, "label").toLowerCase(Locale.ROOT).contains(name)) continue;
            for (JsonElement h : s.getAsJsonArray("houses")) {
                if (h.getAsString().toLowerCase(Locale.ROOT).startsWith(num)) {
                    items.add(o("number", h.getAsString(), "street_id", n(s, "id"), "sort_order", items.size()));
                }
            }
        }
        return ok("result", o("dataSuccess", o("items", items)));
    }

    Object quickOrder(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        if (last9(r.s("telephone")).length() != 9) return fail(3003, "Enter a valid phone number");
        JsonObject cart = o("cart_id", 0, "customer_id", cust(r), "items", arr(o("item_id", nextItem++, "product_id", n(p, "entity_id"), "qty", 1)));
        JsonObject u = user(cust(r));
        JsonObject order = placeOrder(cart, o("firstname", u == null ? "" : t(u, "firstname"), "telephone", r.s("telephone"),
                "email", t(u, "email"), "city_id", 1, "shipping", "pickup", "payment", "cash", "points", 0));
        order.addProperty("state", "callback");
        return ok("order_id", n(order, "order_id"), "message", "We will call you back about order No. " + t(order, "string_id"));
    }

    /** A donation on the order confirmation: the payment provider's form for the amount; nothing is paid here. */
    Object pills(Req r) {
        long amount = r.l("donation_amount", 0);
        if (amount <= 0) return fail(3004, "Enter the donation amount");
        return ok("result", o("url", "https://pay.example/checkout?amount=" + amount, "action", "donation"));
    }

    /** Loyalty points at checkout (LoyaltyCustomerRequest): balance, SMS code, apply, edit. */
    Object points(Req r) {
        JsonObject u = user(cust(r));
        if (u == null) return fail(7002, "Sign in to use bonuses");
        JsonElement le = r.el("loyalty");
        JsonObject loyalty = le != null && le.isJsonObject() ? le.getAsJsonObject() : o();
        long balance = n(u, "loyalty_balance");
        String path = r.path;
        if (path.endsWith("generateNewCodePost")) {
            sms(t(u, "telephone"));
            return ok("result", o("new_generation_sms_count_down", 60, "phone", t(u, "telephone"), "sms_code", o("val", "", "errors", arr()),
                    "message", "The code has been sent"));
        }
        JsonObject cart = customerCart.containsKey(t(u, "customer_id")) ? carts.get(customerCart.get(t(u, "customer_id"))) : null;
        JsonObject st = cart == null ? o() : checkoutState(cart);
        if (path.endsWith("usePointsPost")) {
            long total = cart == null ? 0 : sums(cart, o("shipping", t(st, "shipping"), "coupon", t(st, "coupon"), "giftcard", t(st, "giftcard")))[5];
            st.addProperty("points", Math.min(loyalty.has("use_points") ? n(loyalty, "use_points") : balance, Math.min(balance, total)));
            return ok("result", o("status", n(st, "points") > 0 ? "paid_by_point" : "actual_points", "quote_id", cart == null ? 0 : n(cart, "cart_id"),
                    "use_points", o("val", n(st, "points"), "disabled", false), "update_tree", true));
        }
        if (path.endsWith("confirmPurchasePost") || path.endsWith("buyByPointsPost") || path.endsWith("confirm")) {
            String code = t(loyalty, "sms_code");
            if (!code.isEmpty() && !code.equals(smsCodes.get(last9(t(u, "telephone"))))) return fail(7003, "Wrong code");
            long want = loyalty.has("use_points") ? n(loyalty, "use_points") : balance;
            st.addProperty("points", Math.min(want, balance));
        } else if (path.endsWith("editPointsPost")) {
            st.addProperty("points", Math.min(n(loyalty, "use_points"), balance));
        }
        return ok("result", o("available_for_pay_balance", balance, "phone", t(u, "telephone"), "active", true,
                "is_applied", n(st, "points") > 0, "val", n(st, "points"), "disabled", false, "errors", arr(),
                "quote_id", cart == null ? 0 : n(cart, "cart_id")));
    }

    /**
     * The partner loyalty card in the profile: sign-in with the card number and the SHA-256 of its
     * password gives a token; the card's balance and profile by its number; its bar code and
     * transactions by the token. At checkout (a "fishka" request, see partnerCardAtCheckout) the
     * card pays part of the order with its points.
     */
    Object partnerCard(Req r) {
        String op = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (op.equals("getToken")) {
            JsonObject card = partnerCard(r.s("login"));
            if (card == null || !sha256(t(card, "password")).equals(r.s("password"))) return fail(8001, "Wrong card number or password");
            String token = Long.toHexString(random.nextLong());
            partnerTokens.put(token, t(card, "card_number"));
            return ok("fishka_token", token);
        }
        JsonObject card = partnerCard(op.equals("getCardInfo") ? r.s("card_number") : partnerTokens.get(r.s("auth_token")));
        if (op.equals("getCardInfo")) {
            return card == null ? fail(8006, "Card not found") : ok("balance", o("available", card.get("available"), "reservation", card.get("reservation")),
                    "profile", o("firstname", t(card, "firstname"), "lastname", t(card, "lastname"), "telephone", t(card, "telephone")));
        }
        if (op.equals("getFishkaBarCodeNumber") || op.equals("getTransactions")) {
            if (card == null) return fail(8002, "Sign in to the card again");
            return op.equals("getTransactions") ? ok("transactions", card.get("transactions")) : ok("bar_code", t(card, "bar_code"));
        }
        JsonElement fishka = r.el("fishka");
        JsonObject cart = cartFor(r, false);
        if (fishka != null && fishka.isJsonObject() && cart != null) return partnerCardAtCheckout(op, fishka.getAsJsonObject(), cart);
        return fail(9001, "The partner card service is not available");
    }

    /**
     * The partner card at checkout (PaymentRequest in, the discount's fishka part out): loginPost
     * with the card's number, buyByPointsPost/editBuyByPointsPost with the points to pay (an SMS
     * code goes to the card's phone), confirmPurchasePost with that code (the points are taken off
     * the order), generateNewCodePost, logoutPost.
     */
    private Object partnerCardAtCheckout(String op, JsonObject req, JsonObject cart) {
        JsonObject st = checkoutState(cart);
        if (op.equals("loginPost")) {
            if (partnerCard(t(req, "card")) == null) {
                return ok("result", fishkaPart(cart, st, arr(o("code", 220014, "message", "Card " + t(req, "card") + " not found",
                        "additional", o("tooltip_mobile_title", "Partner card", "tooltip_mobile_content", "Check the 13 digits under the card's bar code.")))));
            }
            st.addProperty("fishka_card", t(req, "card").trim());
            st.addProperty("fishka_status", "actual_points");
        }
        JsonObject card = partnerCard(t(st, "fishka_card"));
        if (card == null) return fail(8002, "Sign in to the card again");
        if (op.equals("logoutPost")) {
            for (String k : new String[]{"fishka_card", "fishka_status", "fishka_want", "fishka_points"}) st.remove(k);
        } else if (op.equals("buyByPointsPost") || op.equals("editBuyByPointsPost") || op.equals("generateNewCodePost")) {
            if (!op.equals("generateNewCodePost")) {
                st.addProperty("fishka_want", Math.min((long) Req.num(t(req, "use_points"), 0), (long) card.get("available").getAsDouble()));
            }
            sms(t(card, "telephone"));
            st.addProperty("fishka_status", "wait_confirmation");
        } else if (op.equals("confirmPurchasePost")) {
            if (!t(req, "sms_code").equals(smsCodes.get(last9(t(card, "telephone"))))) return fail(7003, "Wrong code");
            st.addProperty("fishka_points", n(st, "fishka_want"));
            st.addProperty("fishka_status", "paid_by_point");
        }
        JsonObject result = fishkaPart(cart, st, null);
        result.addProperty("update_tree", op.equals("confirmPurchasePost") || op.equals("logoutPost"));
        return ok("result", result);
    }

    /** The discount's partner card part (Checkout) for the cart's checkout state. */
    private JsonObject fishkaPart(JsonObject cart, JsonObject st, JsonArray cardErrors) {
        String quote = "q" + n(cart, "cart_id");
        JsonObject card = partnerCard(t(st, "fishka_card"));
        String status = card == null ? "not_logged_in" : t(st, "fishka_status");
        double available = card == null ? 0 : card.get("available").getAsDouble();
        JsonObject messages = new JsonObject();
        for (String k : new String[]{"tsg_error_points_amount_shot_be_number", "tsg_error_points_amount_is_too_little",
                "tsg_error_points_amount_is_multiple_of", "not_enough_balance", "tsg_error_points_amount_is_exceed"}) {
            messages.add(k, o("code", k, "message", "Enter whole points from 1 to " + (long) available));
        }
        return o("status", status, "quote_id", quote, "display_conditions", arr(o("quote_id", quote, "sort_order", 1)),
                "active", card != null, "is_applied", n(st, "fishka_points") > 0, "card", o("val", t(st, "fishka_card"), "errors", cardErrors),
                "customer_data", o("card", t(st, "fishka_card"), "phone", t(card, "telephone"), "earn_points", "0",
                        "total_balance", String.valueOf(card == null ? 0 : available + card.get("reservation").getAsDouble()),
                        "available_for_pay_balance", String.valueOf(available)),
                "use_points", o("val", String.valueOf(status.equals("paid_by_point") ? n(st, "fishka_points") : n(st, "fishka_want")), "disabled", false),
                "validation_points_rules", o("points_available", available, "errors", messages),
                "sms_code", o("val", "", "errors", null), "new_generation_sms_count_down", 60,
                "message", status.equals("paid_by_point") ? n(st, "fishka_points") + " points of the card pay for the order" : "",
                "update_tree", false);
    }

    private JsonObject partnerCard(String number) {
        return number == null ? null : list("partner_cards").stream().filter(c -> t(c, "card_number").equals(number.trim())).findFirst().orElse(null);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- sign-in and registration

    /** CustomerVerification as the sign-in answers carry it. */
    private JsonObject customer(JsonObject u) {
        return o("customer_id", t(u, "customer_id"), "user_id", t(u, "customer_id"), "token", t(u, "customer_id"), "email", t(u, "email"),
                "telephone", t(u, "telephone"), "phone", t(u, "telephone"), "firstname", t(u, "firstname"), "lastname", t(u, "lastname"),
                "middlename", t(u, "middlename"), "gender", t(u, "gender"), "dob", t(u, "dob"));
    }

    private JsonObject signedIn(Req r, JsonObject u) {
        if (r.has("cart_id") && carts.containsKey(r.l("cart_id", 0))) adopt(t(u, "customer_id"), carts.get(r.l("cart_id", 0)));
        JsonObject c = customer(u);
        return ok("customer", c, "result", o("customer", c, "success", true, "errors", arr()), "errors", arr(),
                "resend_timeout", 0, "is_sms_enabled", true, "confirm_customer_phone", true);
    }

    /**
     * Only stores the four-digit code in smsCodes under the phone's last nine digits, where codeOk
     * and lastSmsCode read it. No message is sent, although sendCode still answers "We sent a
     * code".
     */
    private String sms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(last9(phone), code);
        return code;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            return smsCodes.get(last9(phone));
        }
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(last9(phone)));
    }

    private static JsonObject error(int code, String type, String message) {
        return o("code", code, "type", type, "message", message, "additional_data", o("resend_timeout", 60));
    }

    Object customerExists(Req r) {
        JsonArray errs = new JsonArray();
        String phone = r.s("telephone"), email = r.s("email");
        boolean checkoutLookup = r.path.startsWith("ws/multicheckout");
        if (phone != null && !phone.isBlank()) {
            if (last9(phone).length() != 9) errs.add(error(5, "telephone", "Wrong phone number"));
            else if (userByLogin(phone) != null && checkoutLookup) errs.add(error(110003, "auth", "You already have an account: sign in"));
            else if (userByLogin(phone) != null) errs.add(error(13, "telephone", "An account with this phone already exists"));
        }
        if (email != null && !email.isBlank()) {
            if (!email.contains("@")) errs.add(error(4, "email", "Wrong e-mail"));
            else if (userByLogin(email) != null && checkoutLookup) errs.add(error(110004, "auth", "You already have an account: sign in"));
            else if (userByLogin(email) != null) errs.add(error(r.path.contains("validate") ? 3 : 13, "email", "An account with this e-mail already exists"));
        }
        // A registration form that passes gets its code: the phone is confirmed with it next.
        if (r.path.endsWith("validateBeforeRegister") && phone != null && errs.size() == 0) sms(phone);
        return ok("errors", errs);
    }

    Object login(Req r) {
        JsonObject u = userByLogin(r.s("auth", "login", "telephone", "email"));
        if (u == null || !t(u, "password").equals(r.s("password"))) return fail(2, "Wrong login or password");
        return signedIn(r, u);
    }

    Object sendCode(Req r) {
        String phone = r.s("telephone");
        if (last9(phone).length() != 9) return fail(5, "Wrong phone number");
        boolean exists = userByLogin(phone) != null;
        if (r.path.endsWith("sendRegistrationVerificationCode") && exists) return fail(13, "An account with this phone already exists");
        if ((r.path.endsWith("sendLoginVerificationCode") || r.path.endsWith("ApplyTelephone")) && !exists) {
            return fail(5, "No account with this phone");
        }
        sms(phone);
        return ok("resend_timeout", 60, "is_sms_enabled", true, "errors", arr(),
                "result", o("verification_code", o("title", "Enter the code", "notify_text", "We sent a code to " + phone, "welcome_text", "")));
    }

    Object loginByCode(Req r) {
        String phone = r.s("telephone");
        if (!codeOk(phone, r.s("code"))) return fail(6, "Wrong code");
        JsonObject u = userByLogin(phone);
        return u == null ? fail(5, "No account with this phone") : signedIn(r, u);
    }

    Object register(Req r) {
        String phone = r.s("telephone");
        if (!codeOk(phone, r.s("code"))) return fail(6, "Wrong code");
        if (userByLogin(phone) != null) return fail(13, "An account with this phone already exists");
        if (r.has("email") && userByLogin(r.s("email")) != null) return fail(13, "An account with this e-mail already exists");
        JsonObject u = o("customer_id", String.valueOf(nextUser++), "firstname", r.s("firstname"), "lastname", "", "middlename", "",
                "email", r.has("email") ? r.s("email") : "", "telephone", "+380" + last9(phone), "password", r.s("password"),
                "gender", "", "dob", "", "city_id", 1, "subscribed", false, "transactions", arr(), "addresses", arr());
        users.add(u);
        return signedIn(r, u);
    }

    /** An unknown phone or e-mail is refused among the errors, as the app's reset forms read them. */
    Object forgotPassword(Req r) {
        JsonObject u = userByLogin(r.s("auth"));
        if (u == null) {
            return ok("phone_success", false, "email_success", false, "errors", arr(error(1, "auth", "No account with this phone or e-mail")));
        }
        boolean byEmail = r.s("auth").contains("@");
        if (!byEmail) sms(t(u, "telephone"));
        else {
            String hash = Long.toHexString(random.nextLong());
            resetHashes.put(hash, t(u, "customer_id"));
            resetLinks.put(t(u, "email").toLowerCase(Locale.ROOT), hash);
        }
        return ok("phone_success", !byEmail, "email_success", byEmail, "errors", arr(),
                "customer", o("telephone", t(u, "telephone"), "email", t(u, "email")));
    }

    Object forgotPasswordCode(Req r) {
        JsonObject u = userByLogin(r.s("auth"));
        if (u == null) return fail(1, "No account with this phone or e-mail");
        if (!codeOk(t(u, "telephone"), r.s("code"))) return fail(6, "Wrong code");
        String hash = Long.toHexString(random.nextLong());
        resetHashes.put(hash, t(u, "customer_id"));
        JsonObject c = customer(u);
        c.addProperty("hash", hash);
        return ok("customer", c, "hash", hash, "errors", arr(), "phone_success", true);
    }

    Object recoverPassword(Req r) {
        JsonObject u = user(resetHashes.get(r.s("hash")));
        if (r.path.endsWith("ApplyCode")) {
            if (!codeOk(r.s("telephone"), r.s("code"))) return fail(6, "Wrong code");
            u = userByLogin(r.s("telephone"));
        }
        if (u == null) return fail(1, "The link to restore the password is not valid");
        String pass = r.s("password");
        if (pass == null || pass.length() < 6) return fail(4, "The password must have at least 6 characters");
        if (r.has("repeat_password") && !pass.equals(r.s("repeat_password"))) return fail(4, "The passwords do not match");
        u.addProperty("password", pass);
        resetHashes.values().remove(t(u, "customer_id"));
        return signedIn(r, u);
    }

    Object social(Req r) {
        return fail(10, "Sign-in with a social network is not available");
    }

    Object compareTokens(Req r) {
        JsonObject a = user(r.s("first_token")), b = user(r.s("second_token"));
        return ok("valid_tokens", a != null && b != null, "belong_to_the_same_customer", a != null && a == b, "message", "");
    }

    Object qr(Req r) {
        JsonObject u = user(cust(r));
        if (u == null) return fail(7002, "Sign in first");
        return ok("result", o("qr_code_data", t(u, "card_number"), "expiration", "300")); // seconds the code is valid
    }

    // ---------------------------------------------------------------- account

    private JsonObject me(Req r) {
        return user(cust(r));
    }

    private static JsonObject opt(String title, String type, String value) {
        return o("title", title, "type", type, "value", value);
    }

    Object clientInfo(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        String g = t(u, "gender");
        return ok("result", o("firstname", opt("First name", "text", t(u, "firstname")), "middlename", opt("Middle name", "text", t(u, "middlename")),
                "lastname", opt("Last name", "text", t(u, "lastname")), "email", opt("E-mail", "email", t(u, "email")),
                "telephone", opt("Phone", "phone", t(u, "telephone")), "dob", opt("Date of birth", "date", t(u, "dob")),
                "gender", o("title", "Gender", "code", "gender", "type", "radio", "sort_order", 1, "value", g.isEmpty() ? arr() : arr(Long.parseLong(g)),
                        "options", arr(o("val", 1, "label", "Male"), o("val", 2, "label", "Female"))),
                "additional_info", arr(), "social_buttons", arr(), "cities", o(),
                "subscribed", o("title", "News by e-mail", "type", "checkbox", "value", u.get("subscribed").getAsBoolean() ? arr(1) : arr(),
                        "options", arr(o("val", 1, "label", "Subscribe")))));
    }

    Object changeClientInfo(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        JsonArray errs = new JsonArray();
        if (r.b("change_password")) {
            if (!t(u, "password").equals(r.s("current_password"))) errs.add(error(4, "current_password", "Wrong current password"));
            else if (r.s("password") == null || r.s("password").length() < 6) errs.add(error(4, "password", "At least 6 characters"));
            else if (!r.s("password").equals(r.s("confirmation"))) errs.add(error(4, "confirmation", "The passwords do not match"));
            else u.addProperty("password", r.s("password"));
            return ok("errors", errs);
        }
        if (r.has("email") && !r.s("email").contains("@")) errs.add(error(4, "email", "Wrong e-mail"));
        if (r.has("telephone") && last9(r.s("telephone")).length() != 9) errs.add(error(4, "telephone", "Wrong phone number"));
        if (errs.size() > 0) return ok("errors", errs);
        for (String k : new String[]{"firstname", "middlename", "lastname", "email", "telephone", "dob"}) if (r.has(k)) u.addProperty(k, r.s(k));
        JsonElement g = r.el("gender");
        if (g != null) u.addProperty("gender", g.isJsonArray() ? (g.getAsJsonArray().size() > 0 ? g.getAsJsonArray().get(0).getAsString() : "") : g.getAsString());
        if (r.el("subscribed") != null) u.addProperty("subscribed", r.el("subscribed").toString().contains("1"));
        return ok("errors", errs);
    }

    Object brandsSuggest(Req r) {
        String q = r.s("q") == null ? "" : r.s("q").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        products.stream().map(p -> t(p, "brand_name")).distinct().filter(b -> b.toLowerCase(Locale.ROOT).startsWith(q))
                .forEach(b -> out.add(o("id", products.stream().filter(p -> t(p, "brand_name").equals(b)).findFirst().map(p -> n(p, "brand")).orElse(0L),
                        "fullname", b, "req", r.s("q"), "complete", b)));
        return ok("result", out);
    }

    private JsonObject info(JsonObject u) {
        return o("customer_id", t(u, "customer_id"), "firstname", t(u, "firstname"), "lastname", t(u, "lastname"), "middlename", t(u, "middlename"),
                "gender", t(u, "gender"), "dob", t(u, "dob"), "email", t(u, "email"), "telephone", t(u, "telephone"), "group_id", 1, "is_active", true,
                "is_subscribed", u.get("subscribed"), "current_language", "uk", "social_buttons", arr(),
                "addresses", u.has("addresses") ? u.get("addresses") : arr());
    }

    Object accountInfo(Req r) {
        JsonObject u = me(r);
        return u == null ? fail(7002, "Sign in first") : ok("info", info(u), "errors", arr());
    }

    Object updateAccount(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        if (r.b("change_password")) return changeClientInfo(r);
        for (String k : new String[]{"firstname", "middlename", "lastname", "email", "dob"}) if (r.has(k)) u.addProperty(k, r.s(k));
        return ok("customer", info(u), "errors", arr());
    }

    Object changePhone(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        String phone = r.s("telephone");
        if (last9(phone).length() != 9) return fail(5, "Wrong phone number");
        if (r.path.endsWith("Confirmation")) {
            if (!codeOk(phone, r.s("code"))) return fail(6, "Wrong code");
            u.addProperty("telephone", "+380" + last9(phone));
        } else {
            JsonObject other = userByLogin(phone);
            if (other != null && other != u) return fail(13, "An account with this phone already exists");
            sms(phone);
        }
        return ok("customer", info(u), "errors", arr());
    }

    Object address(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        if (!u.has("addresses")) u.add("addresses", arr());
        JsonArray list = u.getAsJsonArray("addresses");
        long id = r.l("id", 0);
        JsonObject a = null;
        for (JsonElement e : list) if (n(e.getAsJsonObject(), "address_id") == id) a = e.getAsJsonObject();
        if (!r.path.endsWith("addAddress") && a == null) return fail(8004, "Address not found");
        if (r.path.endsWith("deleteAddress")) list.remove(a);
        else if (r.path.endsWith("setDefaultAddress")) for (JsonElement e : list) e.getAsJsonObject().addProperty("is_default_shipping", e == a);
        else {
            if (a == null) list.add(a = o("address_id", list.size() + 1L, "is_default_shipping", list.size() == 0));
            if (r.has("street")) a.addProperty("street", r.s("street"));
            if (r.has("city_id")) a.addProperty("city_id", r.l("city_id", 1));
            a.addProperty("city", t(city(n(a, "city_id")), "fullname"));
        }
        return ok("customer", info(u), "errors", arr());
    }

    Object deleteAccount(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        if (r.has("password") && !t(u, "password").equals(r.s("password"))) return fail(2, "Wrong password");
        users.remove(u);
        customerCart.remove(t(u, "customer_id"));
        return ok("message", "The account has been deleted");
    }

    private List<JsonObject> myOrders(Req r) {
        String c = cust(r);
        List<JsonObject> out = orders.stream().filter(o -> t(o, "customer_id").equals(c)).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    private JsonObject order(Req r) {
        long id = r.l("order_id", 0);
        return myOrders(r).stream().filter(o -> n(o, "order_id") == id).findFirst().orElse(null);
    }

    Object orders(Req r) {
        if (me(r) == null) return fail(7002, "Sign in first");
        List<JsonObject> all = myOrders(r);
        int limit = r.i("limit", 10), pg = r.i("page", 1);
        return ok("orders", page(all, pg, limit), "is_all_loaded", pg * limit >= all.size());
    }

    Object orderDetail(Req r) {
        JsonObject ord = order(r);
        if (ord == null) return fail(8001, "Order not found");
        // The detail's fields that the order record doesn't keep: no credit state, no carrier yet; the e-check (receipt) at the stand-in's own address.
        JsonObject detail = ord.deepCopy();
        if (!detail.has("state_credit")) detail.addProperty("state_credit", "");
        detail.addProperty("e_check", own(t(ord, "e_check")));
        if (!detail.has("carrier_codes")) detail.add("carrier_codes", arr());
        return ok("order", detail);
    }

    Object cancelReasons(Req r) {
        return ok("result", o("reasons", config.get("cancel_reasons"), "loyalty_informer", null, "promo_informer", null));
    }

    Object cancelOrder(Req r) {
        JsonObject ord = order(r);
        if (ord == null) return fail(8001, "Order not found");
        if (!ord.get("can_cancel").getAsBoolean()) return fail(8002, "The order can no longer be cancelled");
        ord.addProperty("state", "canceled");
        ord.addProperty("code_state", "canceled");
        ord.addProperty("can_cancel", false);
        ord.addProperty("can_pay_order", false);
        ord.remove("reserve_order_until");
        ord.addProperty("cancel_reason_code", r.s("cancel_reason_code"));
        JsonObject u = me(r);
        if (u != null && n(ord, "loyalty_applied_points") > 0) u.addProperty("loyalty_balance", n(u, "loyalty_balance") + n(ord, "loyalty_applied_points"));
        return ok("message", "Order No. " + t(ord, "string_id") + " has been cancelled");
    }

    Object trackOrder(Req r) {
        JsonObject ord = order(r);
        return ord == null ? fail(8001, "Order not found") : ok("delivery_code", t(ord, "delivery_code"), "state", t(ord, "state"));
    }

    /** An unpaid online order's payment: the provider's form, as the checkout hands it on. */
    Object payOrder(Req r) {
        JsonObject ord = order(r);
        if (ord == null) return fail(8001, "Order not found");
        if (!ord.get("can_pay_order").getAsBoolean()) return fail(8003, "The order needs no online payment");
        JsonObject res = payForm(ord);
        res.addProperty("success", true);
        return res;
    }

    /** The payment provider's form for an unpaid order, under its method's provider key (the order stays unpaid until the provider says so). */
    private static JsonObject payForm(JsonObject ord) {
        String url = "https://pay.example/checkout?order=" + t(ord, "string_id") + "&amount=" + n(ord, "total");
        return t(ord, "payment_method").equals("wayforpay_payment")
                ? o("wayforpay_data", o("url", url, "orderReference", n(ord, "order_id"), "amount", n(ord, "total"), "currency", "UAH"))
                : o("liqpay_data", o("url", url, "action", "pay"));
    }

    Object extendReserve(Req r) {
        JsonObject ord = order(r);
        if (ord == null) return fail(8001, "Order not found");
        ord.addProperty("reserve_order_until", LocalDate.now().plusDays(3).toString());
        return ok("message", "The reserve is extended until " + t(ord, "reserve_order_until"), "error", "", "errorCode", 0);
    }

    Object bills(Req r) {
        List<JsonObject> all = myOrders(r).stream().filter(o -> !t(o, "state").equals("canceled")).collect(Collectors.toList());
        JsonArray checks = new JsonArray();
        for (JsonObject ord : all) {
            checks.add(o("check_id", "CH-" + n(ord, "order_id"), "sum", n(ord, "total"), "order_type", "online", "store_id", 0,
                    "magento_id", n(ord, "order_id"), "check_created_at", t(ord, "created_at"), "order_created_at", t(ord, "created_at"),
                    "bought_at", t(ord, "created_at"), "e_check", own(t(ord, "e_check"))));
        }
        return ok("result", o("is_all_loaded", true, "checks", checks));
    }

    Object wishlist(Req r) {
        List<JsonObject> ps = set(wishlists, cust(r)).stream().map(this::product).filter(p -> p != null).collect(Collectors.toList());
        int size = r.i("page_size", 100), pg = r.i("page", 1);
        List<JsonObject> part = productsJson(page(ps, pg, size), cust(r));
        return ok("products", part, "result", o("products", part, "is_all_loaded", pg * size >= ps.size(), "count", ps.size()));
    }

    Object wishlistChange(Req r) {
        JsonObject p = need(r);
        if (p == null) return noProduct();
        Set<Long> s = set(wishlists, cust(r));
        if (r.path.contains("remove")) s.remove(n(p, "entity_id"));
        else s.add(n(p, "entity_id"));
        return ok("count", s.size());
    }

    Object wishlistIds(Req r) {
        List<Long> ids = new ArrayList<>(set(wishlists, cust(r)));
        return ok("product_ids", ids, "result", ids);
    }

    Object compare(Req r) {
        String c = cust(r);
        Set<Long> given = ids(r.el("products"));
        Set<Long> s = set(comparisons, c);
        if (!given.isEmpty()) {
            s.clear();
            s.addAll(given);
        }
        List<JsonObject> ps = productsJson(s.stream().map(this::product).filter(p -> p != null).collect(Collectors.toList()), c);
        return ok("products", ps, "result", o("products", ps));
    }

    Object viewed(Req r) {
        String c = cust(r);
        if (r.method.equals("POST")) {
            Set<Long> s = set(viewed, c);
            for (String k : new String[]{"products", "items", "product_ids", "product_id", "viewed"}) {
                if (r.el(k) != null) ids(r.el(k)).stream().filter(id -> product(id) != null).forEach(s::add);
            }
            return ok();
        }
        JsonArray items = new JsonArray();
        set(viewed, c).forEach(id -> items.add(o("product_id", id, "date", LocalDate.now().toString())));
        return ok("items", items, "result", items);
    }

    // ---------------------------------------------------------------- loyalty

    Object loyaltyInfo(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        boolean member = u.has("loyalty_balance");
        long bal = n(u, "loyalty_balance");
        return ok("client_info", o("uid", t(u, "customer_id"), "phone", t(u, "telephone"), "lastName", t(u, "lastname"), "firstName", t(u, "firstname"),
                        "middleName", t(u, "middlename"), "birthDate", t(u, "dob"), "email", t(u, "email"), "sex", t(u, "gender")),
                "register_info", o("res", member ? 1 : 0, "confirmedMail", member, "showRegisterForm", !member,
                        "registerFormText", member ? "" : "Join the loyalty programme and get " + n(config.getAsJsonObject("loyalty_registration_block"), "accrue_amount") + " bonuses"),
                "balance", o("total", bal, "reserve", o("code", "reserve", "total", 0, "reserve", 0, "is_description", false),
                        "standard", o("code", "standard", "total", bal, "reserve", 0, "is_description", true),
                        "hot", o("code", "hot", "total", hotBonuses(u).stream().mapToLong(b -> n(b, "amount")).sum(), "reserve", 0, "is_description", false)));
    }

    Object loyaltyTransactions(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        List<JsonObject> all = new ArrayList<>();
        u.getAsJsonArray("transactions").forEach(e -> all.add(e.getAsJsonObject()));
        java.util.Collections.reverse(all);
        int limit = r.i("limit", 20), pg = r.i("page", 1);
        return ok("is_all_loaded", pg * limit >= all.size(), "transactions_info", page(all, pg, limit));
    }

    Object loyaltyBalance(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        String type = r.s("bonus_type_code") == null ? "standard" : r.s("bonus_type_code");
        JsonArray active = new JsonArray();
        if (type.equals("standard") && n(u, "loyalty_balance") > 0) {
            active.add(o("amount", n(u, "loyalty_balance"), "startDate", LocalDate.now().minusDays(10).toString(),
                    "endDate", LocalDate.now().plusYears(1).toString(), "comment", "Bonuses", "time_left", o()));
        }
        if (type.equals("hot")) {
            for (JsonObject b : hotBonuses(u)) {
                active.add(o("amount", n(b, "amount"), "startDate", LocalDate.now().toString(), "endDate", LocalDate.now().plusDays(n(b, "days_left")).toString(),
                        "comment", t(b, "comment"), "time_left", o("way", "days", "days", n(b, "days_left"), "hours", 0, "minutes", 0, "seconds", 0)));
            }
        }
        return ok("bonus_type_code", type, "details_url", "https://shop.example/loyalty", "reserve_bonuses", arr(), "active_bonuses", active);
    }

    /** A customer's hot bonuses: a limited time to spend them. */
    private static List<JsonObject> hotBonuses(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        if (u.has("hot_bonuses")) u.getAsJsonArray("hot_bonuses").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    Object loyaltyRegister(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail(7002, "Sign in first");
        if (u.has("loyalty_balance")) return r.path.endsWith("Confirm") ? ok("errors", arr()) : fail(11, "You are already a member");
        long bonus = n(config.getAsJsonObject("loyalty_registration_block"), "accrue_amount");
        u.addProperty("loyalty_balance", bonus);
        if (!u.has("transactions")) u.add("transactions", arr());
        u.getAsJsonArray("transactions").add(o("transaction_id", "T-W" + t(u, "customer_id"), "type", "accrual", "typeName", "Welcome bonuses",
                "date", LocalDate.now().toString(), "add", bonus, "discount", 0));
        return ok("status", "registered", "errors", arr());
    }

    // ---------------------------------------------------------------- chat assistant

    /** Answers the last user message (or the image prompt) with the products whose names hold the most of its words. */
    Object chat(Req r) {
        String q = r.s("image") == null ? "" : r.s("image");
        JsonElement ms = r.el("messages");
        if (ms != null && ms.isJsonArray()) {
            for (JsonElement e : ms.getAsJsonArray()) {
                if (t(e.getAsJsonObject(), "role").equals("user")) q = t(e.getAsJsonObject(), "content");
            }
        }
        Set<String> words = new HashSet<>();
        for (String w : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() >= 3) words.add(w.length() > 3 && w.endsWith("s") ? w.substring(0, w.length() - 1) : w);
        }
        Map<JsonObject, Long> named = new LinkedHashMap<>();
        products.forEach(p -> named.put(p, words.stream().filter(w -> t(p, "name").toLowerCase(Locale.ROOT).contains(w)).count()));
        long most = named.values().stream().max(Long::compare).orElse(0L);
        List<String> hits = named.entrySet().stream().filter(e -> most > 0 && e.getValue() == most).map(e -> e.getKey())
                .map(p -> t(p, "name") + " - " + n(p, "price") + " UAH").collect(Collectors.toList());
        return o("answer", hits.isEmpty() ? "No products match: " + q : String.join("\n", hits));
    }

    // ---------------------------------------------------------------- sales agents

    /** The sales-agent screens' requests, told apart by the body's action; the agent is the body's agent_id. */
    Object salesAgent(Req r) {
        String action = r.has("action") ? r.s("action") : "";
        JsonObject agent = null;
        JsonArray agents = data.getAsJsonArray("sales_agents");
        for (JsonElement e : agents == null ? new JsonArray() : agents) {
            if (t(e.getAsJsonObject(), "id").equals(r.s("agent_id"))) agent = e.getAsJsonObject();
        }
        if (action.equals("getorders")) {
            if (agent == null) return o("result", false, "error", true, "errormessage", "Unknown agent");
            JsonArray list = new JsonArray();
            agent.getAsJsonArray("orders").forEach(ord -> list.add(o("order", ord)));
            return o("result", true, "orders", list);
        }
        if (action.equals("saveuserdata")) {
            if (agent == null) return o("result", false, "message", "Unknown agent");
            JsonObject d = r.body.getAsJsonObject("user_data");
            String wrong = !t(d, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Enter a valid email"
                    : last9(t(d, "phone")).length() != 9 ? "Enter a valid phone number"
                    : !t(d, "inn").matches("\\d{10}") ? "The tax number has 10 digits"
                    : !t(d, "card_number").replace(" ", "").matches("\\d{16}") ? "The card number has 16 digits"
                    : !t(d, "iban").replace(" ", "").matches("UA\\d{27}") ? "Enter a valid IBAN: UA and 27 digits" : null;
            if (wrong != null) return o("result", false, "message", wrong);
            agent.add("user_data", d);
            return o("result", true);
        }
        if (!action.equals("session") && !action.equals("createorder")) return fail(404, "Unknown action: " + action);
        if (agent == null || !t(agent, "token").equals(r.s("token"))) return fail(401, "The agent's session has ended, sign in again");
        if (!agent.has("user_data")) return fail(403, "Save the agent's data first");
        if (action.equals("session")) return ok("agent_id", t(agent, "id"));
        // The order is the agent's box, bought at the profile's last update, and paid on its payment page.
        JsonObject box = agent.getAsJsonObject("box");
        int count = 0;
        for (JsonElement a : agents) count += a.getAsJsonObject().getAsJsonArray("orders").size();
        String id = "SO-" + (501 + count);
        agent.getAsJsonArray("orders").add(o("id", id, "status", "new", "client_name", t(agent, "name"), "client_phone", t(agent, "phone"),
                "date", r.l("last_update", System.currentTimeMillis()), "gain", n(box, "gain"),
                "nomenclatures", arr(o("id", t(box, "id"), "name", t(box, "name"), "count", 1, "price", n(box, "price"), "status", "new", "gain", n(box, "gain")))));
        return ok("result", o("order_id", id, "authorization_url", t(box, "payment_page") + id));
    }

    // ---------------------------------------------------------------- reports and service requests (caller-given addresses)

    Object okOnly(Req r) {
        return ok();
    }

    Object report(Req r) {
        if (!r.has("reportReason") && !r.has("file")) return o("result", "error", "errCode", "1", "errText", "Empty report", "errType", "validation");
        JsonObject rep = r.body.deepCopy();
        rep.addProperty("received_at", now());
        reports.add(rep);
        return o("result", "ok", "errCode", "0", "errText", "", "errType", "");
    }

    Object serviceToken(Req r) {
        String token = "svc-" + Long.toHexString(random.nextLong());
        return o("username", r.s("username"), "environment", r.s("environment"), "role", r.s("role"), "jasserver", "",
                "userAuthorized", true, "aisSessionCookie", token, "userInfo", o("token", token, "alphaName", r.s("username"), "langPref", "UA"));
    }

    private static Map<String, String> controls(Req r) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonElement fa = r.el("formActions");
        if (fa != null && fa.isJsonArray()) {
            for (JsonElement e : fa.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("value")) out.put(t(a, "controlID"), t(a, "value"));
            }
        }
        return out;
    }

    private static JsonObject v(Object value) {
        return o("value", value == null ? "" : String.valueOf(value));
    }

    /** The service form (JDE-style formservice): save a request, list by phone, orders, waybill, duplicate. */
    Object serviceForm(Req r) {
        String form = r.s("formName") == null ? "" : r.s("formName");
        String key = "fs_" + form;
        Map<String, String> c = controls(r);
        if (form.endsWith("B")) {
            long number = nextService++;
            serviceRequests.add(o("number", number, "date", LocalDate.now().toString(), "controls", c, "ttn", ""));
            return o(key, o("data", o("txtUniqueKeyID02Internal_15", v(number)), "errors", arr()));
        }
        if (form.endsWith("F")) {
            String phone = last9(c.get("19"));
            JsonArray rows = new JsonArray();
            for (JsonObject s : serviceRequests) {
                if (phone.isEmpty() || !s.get("controls").toString().replaceAll("\\D", "").contains(phone)) continue;
                JsonObject k = s.getAsJsonObject("controls");
                rows.add(o("mnUniqueKeyID02_22", v(n(s, "number")), "dtGenDateField_23", v(t(s, "date")), "mnOrderNumber_24", v(t(k, "17")),
                        "sOrTy_25", v("SO"), "sOrderCo_26", v("00001"), "mnShortItemNo_27", v(t(k, "21")), "sDescription_28", v(t(k, "25")),
                        "sAlpha11_29", v(""), "mnTotalQtyAccepted_30", v(t(s, "ttn"))));
            }
            return o(key, o("data", o("gridData", o("rowset", rows)), "errors", arr()));
        }
        if (form.endsWith("A")) {
            String q = c.getOrDefault("19", "");
            JsonArray rows = new JsonArray();
            for (JsonObject ord : orders) {
                if (!t(ord, "string_id").equals(q) && !(last9(q).length() == 9 && last9(t(ord, "recipient_telephone")).equals(last9(q)))) continue;
                for (JsonElement e : ord.getAsJsonArray("product")) {
                    JsonObject it = e.getAsJsonObject();
                    rows.add(o("mnOrderNumber_23", v(n(ord, "order_id")), "sOrTy_24", v("SO"), "sOrderCo_25", v("00001"),
                            "mnShortItemNo_26", v(n(it, "entity_id")), "sMessageText_27", v(t(it, "name"))));
                }
            }
            return o(key, o("data", o("gridData", o("rowset", rows)), "errors", arr()));
        }
        if (form.endsWith("C") && !serviceRequests.isEmpty()) {
            serviceRequests.get(serviceRequests.size() - 1).addProperty("ttn", c.getOrDefault("15", ""));
            return o(key, o("errors", arr()));
        }
        if (form.endsWith("E")) {
            // The duplicate check: a request for the same order line (order 15, item 21) is in work, else none is found.
            boolean inWork = serviceRequests.stream().map(s -> s.getAsJsonObject("controls"))
                    .anyMatch(k -> t(k, "17").equals(c.getOrDefault("15", "")) && t(k, "21").equals(c.getOrDefault("21", "")));
            return o(key, o("data", o("txtAlphaSpecData30_26", v(inWork ? "Заявка в работе" : "Заявка не найдена")), "errors", arr()));
        }
        return o(key, o("errors", arr(o("code", "404", "title", "Unknown form", "description", form))));
    }

    Object serviceStatus(Req r) {
        String doc = r.s("docNumber");
        boolean known = serviceRequests.stream().anyMatch(s -> t(s, "number").equals(doc));
        // The service's codes (ReturnStatusModel): 1 the product is in service, 4 no status for this number.
        return o("statusCode", known ? 1 : 4, "status", o("number", doc, "state", known ? "accepted" : "unknown"));
    }

    /** The service's product photos: one per asked product number (the product's id), in the order asked. */
    Object serviceProductImages(Req r) {
        JsonArray out = new JsonArray();
        JsonElement skus = r.el("sku");
        if (skus != null && skus.isJsonArray()) {
            for (JsonElement e : skus.getAsJsonArray()) out.add(o("url", t(product(e.getAsLong()), "thumbnail")));
        }
        return out;
    }

    /** Each e-mail's last password reset link, as its hash (the letter the stand-in "sends"). */
    private final Map<String, String> resetLinks = new HashMap<>();

    String lastResetHash(String email) {
        synchronized (this) {
            return resetLinks.get(email.toLowerCase(Locale.ROOT));
        }
    }

    Set<String> alertSet() {
        synchronized (this) {
            return new HashSet<>(alerts);
        }
    }
}
