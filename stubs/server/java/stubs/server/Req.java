/*
 * Part of the stand-in for the shop's backend (see ShopServer): one request as the handlers read it.
 * Values are looked up in the JSON (or form) body first, then in the query string, so a handler reads
 * "product_id" the same way whether Retrofit sent it as @Body, @Query or @QueryMap.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final JsonObject body;

    private Req(String method, String path, JsonObject body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (raw.startsWith("{")) {
            body = JsonParser.parseString(raw).getAsJsonObject();
        } else if (raw.startsWith("[")) {
            body.add("items", JsonParser.parseString(raw));
        } else if (!raw.isEmpty()) {
            splitInto(raw, body);
        }
        Req r = new Req(ex.getRequestMethod().toUpperCase(), path, body);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            JsonObject qs = new JsonObject();
            splitInto(q, qs);
            qs.entrySet().forEach(e -> r.query.put(e.getKey(), e.getValue().getAsString()));
        }
        return r;
    }

    private static void splitInto(String form, JsonObject into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    JsonElement el(String key) {
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull()) return e;
        String q = query.get(key);
        return q == null ? null : new JsonPrimitive(q);
    }

    boolean has(String key) {
        String v = s(key);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    /** The first of these keys that is present, as text. */
    String s(String... keys) {
        for (String k : keys) {
            JsonElement e = el(k);
            if (e != null) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    long l(String key, long def) {
        return num(s(key), def);
    }

    int i(String key, int def) {
        return (int) l(key, def);
    }

    boolean b(String key) {
        String v = s(key);
        return v != null && (v.equals("true") || v.equals("1"));
    }

    /** Query or body entries named prefix[...], e.g. filters[brand][0]. */
    Map<String, String> prefixed(String prefix) {
        Map<String, String> out = new LinkedHashMap<>();
        query.forEach((k, v) -> {
            if (k.startsWith(prefix + "[")) out.put(k, v);
        });
        body.entrySet().forEach(e -> {
            if (e.getKey().startsWith(prefix + "[") && e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        });
        return out;
    }

    static long num(String v, long def) {
        if (v == null) return def;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
