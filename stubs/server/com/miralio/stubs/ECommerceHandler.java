package com.miralio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the e-commerce API (com.garrilor's ECommerceApiService) under /ecommerce/: the catalog of
 * stubs/server/data/ecommerce/catalog.json (categories, products with their variants and stock, campaign
 * prices, shipping, payment types), its product images, and per user the cart and the orders it records.
 * Every call but the images needs the API and alias keys of src/main/assets/settings.json.
 */
public class ECommerceHandler implements LoopbackServer.Handler {
    private static final File DATA = new File(StaticFiles.DATA, "ecommerce");
    private static final Gson GSON = new Gson();

    private final JsonObject catalog;
    private final String apiKey;
    private final String aliasKey;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private int nextId = 1;

    public ECommerceHandler() {
        catalog = read(new File(DATA, "catalog.json"));
        JsonObject settings = read(new File(System.getProperty("user.dir"), "src/main/assets/settings.json"));
        apiKey = settings.get("garrilorApiKey").getAsString();
        aliasKey = settings.get("eCommerceAliasKey").getAsString();
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            products.put(product.getAsJsonObject().get("id").getAsString(), product.getAsJsonObject());
        }
    }

    @Override
    public synchronized MockResponse handle(RecordedRequest request) throws IOException {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments().subList(1, url.pathSize());
        String method = request.getMethod();
        if (path.size() == 2 && path.get(0).equals("images")) {
            File file = new File(new File(DATA, "images"), path.get(1));
            if (!file.isFile() || file.getName().startsWith(".")) {
                return error(404, "no such image");
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        }
        if (!apiKey.equals(request.getHeader("X-Api-Key")) || !aliasKey.equals(request.getHeader("X-Alias-Key"))) {
            return error(401, "invalid api or alias key");
        }
        String base = url.scheme() + "://" + url.host() + ":" + url.port() + "/ecommerce/images/";
        String first = path.isEmpty() ? "" : path.get(0);
        if (method.equals("GET") && first.equals("categories")) {
            return path.size() == 1 ? ok(categories(base)) : category(path.get(1), base);
        }
        if (method.equals("GET") && first.equals("products")) {
            return path.size() == 1 ? ok(productList(url, base)) : product(path.get(1), base);
        }
        if (method.equals("GET") && first.equals("filters")) {
            return ok(filters(url.queryParameter("categoryId")));
        }
        if (method.equals("GET") && first.equals("paymentTypes")) {
            JsonArray types = new JsonArray();
            for (JsonElement type : catalog.getAsJsonArray("paymentTypes")) {
                JsonObject item = new JsonObject();
                item.add("paymentType", type);
                types.add(item);
            }
            return ok(types);
        }
        if (first.equals("users") && path.size() >= 3) {
            String user = path.get(1);
            JsonObject body = request.getBodySize() > 0
                    ? JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject() : new JsonObject();
            if (path.get(2).equals("cart")) {
                return cart(user, method, path.size() > 3 ? path.get(3) : null, body, base);
            }
            if (path.get(2).equals("orders")) {
                return order(user, method, path.size() > 3 ? path.get(3) : null, body, base);
            }
        }
        return error(404, "no such endpoint");
    }

    private JsonArray categories(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            list.add(categoryJson(category.getAsJsonObject(), base));
        }
        return list;
    }

    private MockResponse category(String id, String base) {
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("categoryId").getAsString().equals(id)) {
                return ok(categoryJson(category.getAsJsonObject(), base));
            }
        }
        return error(404, "no such category");
    }

    private JsonObject categoryJson(JsonObject category, String base) {
        JsonObject out = new JsonObject();
        out.add("categoryId", category.get("categoryId"));
        out.add("name", category.get("name"));
        out.add("image", image(base, category.get("image").getAsString()));
        int count = 0;
        for (JsonObject product : products.values()) {
            if (product.get("categoryId").equals(category.get("categoryId"))) {
                count++;
            }
        }
        out.addProperty("productCount", count);
        return out;
    }

    /** One page of the products of a category (all without) whose title holds the query and that have the chosen variant values. */
    private JsonArray productList(HttpUrl url, String base) {
        String categoryId = url.queryParameter("categoryId");
        String query = url.queryParameter("query");
        List<String> variationIds = url.queryParameterValues("variationIds");
        int page = Integer.parseInt(value(url.queryParameter("page"), "1"));
        int pageSize = Integer.parseInt(value(url.queryParameter("pageSize"), "20"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject product : products.values()) {
            if (categoryId != null && !product.get("categoryId").getAsString().equals(categoryId)) {
                continue;
            }
            if (query != null && !product.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (!hasVariations(product, variationIds)) {
                continue;
            }
            matches.add(product);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matches.size(), page * pageSize); i++) {
            list.add(summary(matches.get(i), base));
        }
        return list;
    }

    /** True when some variant has, for each variant group with chosen values, one of them. */
    private boolean hasVariations(JsonObject product, List<String> variationIds) {
        if (variationIds == null || variationIds.isEmpty()) {
            return true;
        }
        if (!product.has("variants")) {
            return false;
        }
        for (JsonElement variant : product.getAsJsonArray("variants")) {
            List<String> ids = new ArrayList<>();
            variant.getAsJsonObject().getAsJsonArray("variationIds").forEach(id -> ids.add(id.getAsString()));
            boolean matches = true;
            for (JsonElement group : catalog.getAsJsonArray("variationGroups")) {
                List<String> chosen = new ArrayList<>();
                group.getAsJsonObject().getAsJsonArray("variations").forEach(value -> {
                    if (variationIds.contains(value.getAsJsonObject().get("id").getAsString())) {
                        chosen.add(value.getAsJsonObject().get("id").getAsString());
                    }
                });
                if (!chosen.isEmpty() && chosen.stream().noneMatch(ids::contains)) {
                    matches = false;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    private JsonObject summary(JsonObject product, String base) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "price", "campaignPrice", "shippingPrice", "useFixPrice"}) {
            out.add(key, product.get(key));
        }
        out.addProperty("currency", catalog.get("currency").getAsString());
        out.add("featuredImage", image(base, product.getAsJsonArray("images").get(0).getAsString()));
        out.addProperty("stock", stock(product));
        return out;
    }

    /** A product's stock: its own, or the sum over its variants. */
    private static int stock(JsonObject product) {
        if (!product.has("variants")) {
            return product.get("stock").getAsInt();
        }
        int stock = 0;
        for (JsonElement variant : product.getAsJsonArray("variants")) {
            stock += variant.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    private MockResponse product(String id, String base) {
        JsonObject product = products.get(id);
        if (product == null) {
            return error(404, "no such product");
        }
        JsonObject out = summary(product, base);
        out.add("description", product.get("description"));
        JsonArray images = new JsonArray();
        product.getAsJsonArray("images").forEach(name -> images.add(image(base, name.getAsString())));
        out.add("images", images);
        if (product.has("variants")) {
            out.add("variants", product.get("variants"));
            out.add("variationGroups", groupsOf(product));
        }
        return ok(out);
    }

    /** The variant groups (in catalog order) with the values that some variant of the product has. */
    private JsonArray groupsOf(JsonObject product) {
        List<String> used = new ArrayList<>();
        for (JsonElement variant : product.getAsJsonArray("variants")) {
            variant.getAsJsonObject().getAsJsonArray("variationIds").forEach(id -> used.add(id.getAsString()));
        }
        JsonArray groups = new JsonArray();
        for (JsonElement group : catalog.getAsJsonArray("variationGroups")) {
            JsonArray values = new JsonArray();
            for (JsonElement variation : group.getAsJsonObject().getAsJsonArray("variations")) {
                if (used.contains(variation.getAsJsonObject().get("id").getAsString())) {
                    values.add(variation);
                }
            }
            if (values.size() > 0) {
                JsonObject out = new JsonObject();
                out.add("id", group.getAsJsonObject().get("id"));
                out.add("name", group.getAsJsonObject().get("name"));
                out.add("variations", values);
                groups.add(out);
            }
        }
        return groups;
    }

    /** What the filter screen offers: the categories, and the variant groups of the category's products (of all without one). */
    private JsonObject filters(String categoryId) {
        JsonArray categories = new JsonArray();
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            JsonObject item = new JsonObject();
            item.add("id", category.getAsJsonObject().get("categoryId"));
            item.add("name", category.getAsJsonObject().get("name"));
            item.addProperty("selected", item.get("id").getAsString().equals(categoryId));
            categories.add(item);
        }
        JsonObject all = new JsonObject();
        JsonArray variants = new JsonArray();
        for (JsonObject product : products.values()) {
            if (product.has("variants") && (categoryId == null || product.get("categoryId").getAsString().equals(categoryId))) {
                variants.addAll(product.getAsJsonArray("variants"));
            }
        }
        all.add("variants", variants);
        JsonObject out = new JsonObject();
        out.add("categories", categories);
        out.add("variationGroups", groupsOf(all));
        return out;
    }

    private MockResponse cart(String user, String method, String itemId, JsonObject body, String base) {
        List<JsonObject> lines = carts.computeIfAbsent(user, u -> new ArrayList<>());
        if (method.equals("POST") && itemId == null) {
            JsonObject product = products.get(string(body, "productId"));
            if (product == null) {
                return error(404, "no such product");
            }
            String variantId = string(body, "variantId");
            JsonObject variant = variant(product, variantId);
            if (product.has("variants") && variant == null) {
                return error(400, "choose a variant");
            }
            int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
            JsonObject line = null;
            for (JsonObject existing : lines) {
                if (existing.get("productId").getAsString().equals(product.get("id").getAsString())
                        && String.valueOf(string(existing, "variantId")).equals(String.valueOf(variantId))) {
                    line = existing;
                }
            }
            int inCart = line == null ? 0 : line.get("quantity").getAsInt();
            if (quantity < 1 || inCart + quantity > (variant != null ? variant.get("stock").getAsInt() : stock(product))) {
                return error(400, "out of stock");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", "line-" + nextId++);
                line.add("productId", product.get("id"));
                if (variantId != null) {
                    line.addProperty("variantId", variantId);
                }
                lines.add(line);
            }
            line.addProperty("quantity", inCart + quantity);
        } else if ((method.equals("PUT") || method.equals("DELETE")) && itemId != null) {
            JsonObject line = null;
            for (JsonObject existing : lines) {
                if (existing.get("id").getAsString().equals(itemId)) {
                    line = existing;
                }
            }
            if (line == null) {
                return error(404, "no such cart item");
            }
            int quantity = method.equals("DELETE") ? 0 : body.get("quantity").getAsInt();
            JsonObject product = products.get(line.get("productId").getAsString());
            JsonObject variant = variant(product, string(line, "variantId"));
            if (quantity > (variant != null ? variant.get("stock").getAsInt() : stock(product))) {
                return error(400, "out of stock");
            }
            if (quantity <= 0) {
                lines.remove(line);
            } else {
                line.addProperty("quantity", quantity);
            }
        } else if (!method.equals("GET") || itemId != null) {
            return error(405, "method not allowed");
        }
        return ok(cartJson(lines, base));
    }

    /** The cart with each line at its product's price (the campaign price where one is set) and the totals. */
    private JsonObject cartJson(List<JsonObject> lines, String base) {
        JsonArray items = new JsonArray();
        double productTotal = 0;
        double shipping = 0;
        for (JsonObject line : lines) {
            JsonObject product = products.get(line.get("productId").getAsString());
            JsonObject item = line.deepCopy();
            item.add("title", product.get("title"));
            item.add("featuredImage", image(base, product.getAsJsonArray("images").get(0).getAsString()));
            item.addProperty("price", unitPrice(product));
            item.addProperty("currency", catalog.get("currency").getAsString());
            items.add(item);
            productTotal += unitPrice(product) * line.get("quantity").getAsInt();
            shipping = Math.max(shipping, product.get("useFixPrice").getAsBoolean()
                    ? catalog.get("fixedShippingPrice").getAsDouble() : product.get("shippingPrice").getAsDouble());
        }
        JsonObject cart = new JsonObject();
        cart.add("items", items);
        cart.addProperty("productTotal", productTotal);
        cart.addProperty("shippingPrice", shipping);
        cart.addProperty("totalPrice", productTotal + shipping);
        cart.addProperty("currency", catalog.get("currency").getAsString());
        return cart;
    }

    private static double unitPrice(JsonObject product) {
        double campaign = product.get("campaignPrice").getAsDouble();
        return campaign != 0 ? campaign : product.get("price").getAsDouble();
    }

    private MockResponse order(String user, String method, String orderId, JsonObject body, String base) {
        List<JsonObject> placed = orders.computeIfAbsent(user, u -> new ArrayList<>());
        if (method.equals("GET")) {
            if (orderId == null) {
                JsonArray list = new JsonArray();
                for (int i = placed.size() - 1; i >= 0; i--) {
                    list.add(placed.get(i));
                }
                return ok(list);
            }
            for (JsonObject order : placed) {
                if (order.get("id").getAsString().equals(orderId)) {
                    return ok(order);
                }
            }
            return error(404, "no such order");
        }
        if (!method.equals("POST") || orderId != null) {
            return error(405, "method not allowed");
        }
        List<JsonObject> lines = carts.computeIfAbsent(user, u -> new ArrayList<>());
        if (lines.isEmpty()) {
            return error(400, "the cart is empty");
        }
        if (!body.has("shippingAddress") || !body.has("billingAddress")) {
            return error(400, "an address is missing");
        }
        if (!catalog.getAsJsonArray("paymentTypes").contains(body.get("paymentType"))) {
            return error(400, "payment type not accepted");
        }
        for (JsonObject line : lines) {
            JsonObject product = products.get(line.get("productId").getAsString());
            JsonObject variant = variant(product, string(line, "variantId"));
            if (line.get("quantity").getAsInt() > (variant != null ? variant.get("stock").getAsInt() : stock(product))) {
                return error(400, "out of stock");
            }
        }
        JsonObject cart = cartJson(lines, base);
        for (JsonObject line : lines) {
            JsonObject product = products.get(line.get("productId").getAsString());
            JsonObject stocked = product.has("variants") ? variant(product, string(line, "variantId")) : product;
            stocked.addProperty("stock", stocked.get("stock").getAsInt() - line.get("quantity").getAsInt());
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", "order-" + nextId++);
        order.addProperty("orderCode", 100000 + nextId);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        order.addProperty("createdDate", iso.format(new Date()));
        order.add("totalPrice", cart.get("totalPrice"));
        order.add("shippingPrice", cart.get("shippingPrice"));
        order.add("currency", cart.get("currency"));
        order.addProperty("currentStatus", "Pending");
        order.add("paymentType", body.get("paymentType"));
        order.add("shippingAddress", body.get("shippingAddress"));
        order.add("billingAddress", body.get("billingAddress"));
        order.add("products", cart.get("items"));
        placed.add(order);
        lines.clear();
        return ok(order);
    }

    private static JsonObject variant(JsonObject product, String variantId) {
        if (product == null || variantId == null || !product.has("variants")) {
            return null;
        }
        for (JsonElement variant : product.getAsJsonArray("variants")) {
            if (variant.getAsJsonObject().get("id").getAsString().equals(variantId)) {
                return variant.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject image(String base, String name) {
        JsonObject image = new JsonObject();
        image.addProperty("n", base + name);
        return image;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static String value(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static MockResponse ok(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private static JsonObject read(File file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
