/*
 * Answers Storefront GraphQL POSTs and the shop's web pages from one in-memory state. The
 * constructor reads catalog.json, gives every collection, product and variant a sequential gid and
 * indexes the variants, then builds a graphql-java schema whose fetchers read and change that
 * state. Each request first records its scheme and Host as base, from which image, policy,
 * checkout and order URLs are built. cartCreate stores a cart whose checkoutUrl is a local page;
 * opening that cart's thank_you page places the order once, lowers stock, raises sold counts and
 * files the order under the account matching the cart's e-mail. handle is synchronized, so
 * fetchers never run concurrently.
 */
package com.miralio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.language.Directive;
import graphql.language.EnumValue;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the Shopify Storefront GraphQL API (POST /api/2024-04/graphql, X-Shopify-Storefront-Access-Token) and the
 * shop's web pages: product images (/api/files/), policies, the web checkout that ends at a thank_you page, order status.
 * The catalog comes from stubs/server/data/shopify/catalog.json; customers, tokens, addresses, carts and orders are kept
 * in memory. Prices are in the shop's currency, or in the currency of the @inContext country when the shop enables it.
 */
public class StorefrontHandler implements LoopbackServer.Handler {
    private static final File DATA = new File(StaticFiles.DATA, "shopify");
    private static final int MIN_PASSWORD = 5;

    private static final String SCHEMA = String.join("\n",
            "schema { query: QueryRoot mutation: Mutation }",
            "directive @inContext(country: CountryCode) on QUERY | MUTATION",
            "type QueryRoot { productTags(first: Int!): StringConnection! shop: Shop!",
            "  collections(first: Int, after: String): CollectionConnection! collectionByHandle(handle: String): Collection",
            "  node(id: ID!): Node products(first: Int, after: String, query: String): ProductConnection!",
            "  customer(customerAccessToken: String!): Customer }",
            "type Mutation { customerAccessTokenCreate(input: CustomerAccessTokenCreateInput!): CustomerPayload",
            "  customerCreate(input: CustomerInput!): CustomerPayload customerRecover(email: String!): CustomerPayload",
            "  customerUpdate(customerAccessToken: String!, customer: CustomerInput!): CustomerPayload",
            "  customerAddressCreate(customerAccessToken: String!, address: MailingAddressInput!): CustomerPayload",
            "  customerAddressUpdate(customerAccessToken: String!, id: ID!, address: MailingAddressInput!): CustomerPayload",
            "  customerAddressDelete(customerAccessToken: String!, id: ID!): CustomerPayload",
            "  customerDefaultAddressUpdate(customerAccessToken: String!, addressId: ID!): CustomerPayload",
            "  cartCreate(input: CartInput): CartCreatePayload }",
            "interface Node { id: ID! }",
            "type PageInfo { hasNextPage: Boolean! }",
            "type StringConnection { edges: [StringEdge!]! pageInfo: PageInfo! }",
            "type StringEdge { cursor: String! node: String! }",
            "type Shop { name: String! paymentSettings: PaymentSettings! brand: Brand privacyPolicy: ShopPolicy refundPolicy: ShopPolicy }",
            "type PaymentSettings { enabledPresentmentCurrencies: [CurrencyCode!]! }",
            "type Brand { logo: MediaImage } type MediaImage { image: Image }",
            "type ShopPolicy { title: String! url: String! }",
            "type Image { url: String! transformedSrc: String! altText: String }",
            "type CollectionConnection { edges: [CollectionEdge!]! pageInfo: PageInfo! }",
            "type CollectionEdge { cursor: String! node: Collection! }",
            "type Collection { id: ID! title: String! handle: String! description: String! image: Image",
            "  products(first: Int, after: String, filters: [ProductFilter!], sortKey: ProductCollectionSortKeys, reverse: Boolean): ProductConnection! }",
            "input ProductFilter { tag: String }",
            "enum ProductCollectionSortKeys { BEST_SELLING COLLECTION_DEFAULT CREATED ID MANUAL PRICE RELEVANCE TITLE }",
            "type ProductConnection { edges: [ProductEdge!]! pageInfo: PageInfo! }",
            "type ProductEdge { cursor: String! node: Product! }",
            "type Product implements Node { id: ID! title: String! handle: String! description: String! productType: String!",
            "  tags: [String!]! images(first: Int): ImageConnection! options: [ProductOption!]! priceRange: ProductPriceRange!",
            "  variants(first: Int): ProductVariantConnection! }",
            "type ProductPriceRange { minVariantPrice: MoneyV2! }",
            "type ProductOption { name: String! values: [String!]! }",
            "type ImageConnection { edges: [ImageEdge!]! } type ImageEdge { node: Image! }",
            "type ProductVariantConnection { edges: [ProductVariantEdge!]! } type ProductVariantEdge { node: ProductVariant! }",
            "type ProductVariant { id: ID! title: String! quantityAvailable: Int availableForSale: Boolean! image: Image",
            "  selectedOptions: [SelectedOption!]! priceV2: MoneyV2! compareAtPriceV2: MoneyV2 }",
            "type SelectedOption { name: String! value: String! }",
            "type MoneyV2 { amount: String! currencyCode: CurrencyCode! }",
            "type Customer { id: ID! firstName: String lastName: String email: String phone: String defaultAddress: MailingAddress",
            "  addresses(first: Int, after: String): MailingAddressConnection!",
            "  orders(first: Int, after: String, sortKey: OrderSortKeys, reverse: Boolean): OrderConnection! }",
            "enum OrderSortKeys { ID PROCESSED_AT RELEVANCE TOTAL_PRICE }",
            "type MailingAddressConnection { edges: [MailingAddressEdge!]! pageInfo: PageInfo! }",
            "type MailingAddressEdge { cursor: String! node: MailingAddress! }",
            "type MailingAddress { id: ID! name: String firstName: String lastName: String company: String address1: String",
            "  address2: String city: String province: String zip: String country: String countryCodeV2: CountryCode phone: String }",
            "type OrderConnection { edges: [OrderEdge!]! pageInfo: PageInfo! }",
            "type OrderEdge { cursor: String! node: Order! }",
            "type Order { id: ID! orderNumber: Int! processedAt: String! statusUrl: String! financialStatus: OrderFinancialStatus",
            "  fulfillmentStatus: OrderFulfillmentStatus! shippingAddress: MailingAddress currentSubtotalPrice: MoneyV2!",
            "  totalShippingPriceV2: MoneyV2! lineItems(first: Int): OrderLineItemConnection! }",
            "enum OrderFinancialStatus { AUTHORIZED PAID PARTIALLY_PAID PARTIALLY_REFUNDED PENDING REFUNDED VOIDED }",
            "enum OrderFulfillmentStatus { FULFILLED IN_PROGRESS ON_HOLD OPEN PARTIALLY_FULFILLED PENDING_FULFILLMENT RESTOCKED SCHEDULED UNFULFILLED }",
            "type OrderLineItemConnection { edges: [OrderLineItemEdge!]! } type OrderLineItemEdge { node: OrderLineItem! }",
            "type OrderLineItem { title: String! quantity: Int! originalTotalPrice: MoneyV2! variant: ProductVariant }",
            "type CustomerAccessToken { accessToken: String! expiresAt: String! }",
            "type UserError { field: [String!] message: String! code: String }",
            "type CustomerPayload { customer: Customer customerAccessToken: CustomerAccessToken customerAddress: MailingAddress",
            "  deletedCustomerAddressId: String customerUserErrors: [UserError!]! }",
            "type Cart { id: ID! checkoutUrl: String! } type CartCreatePayload { cart: Cart userErrors: [UserError!]! }",
            "input CustomerAccessTokenCreateInput { email: String! password: String! }",
            "input CustomerInput { firstName: String lastName: String email: String password: String phone: String }",
            "input MailingAddressInput { address1: String address2: String city: String company: String country: String",
            "  firstName: String lastName: String phone: String province: String zip: String }",
            "input CartInput { lines: [CartLineInput!] buyerIdentity: CartBuyerIdentityInput }",
            "input CartLineInput { merchandiseId: ID! quantity: Int }",
            "input CartBuyerIdentityInput { email: String countryCode: CountryCode deliveryAddressPreferences: [DeliveryAddressInput!] }",
            "input DeliveryAddressInput { deliveryAddress: MailingAddressInput }",
            "enum CountryCode { " + String.join(" ", Locale.getISOCountries()) + " }",
            "enum CurrencyCode { " + Currency.getAvailableCurrencies().stream().map(Currency::getCurrencyCode).sorted()
                    .collect(Collectors.joining(" ")) + " }");

    private final Map<String, Object> shop;
    private final List<Map<String, Object>> collections;
    private final List<Map<String, Object>> products;
    private final Map<String, Map<String, Object>> variants = new HashMap<>();
    private final String storefrontToken;
    private final GraphQL graphQL;

    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Customer> tokens = new HashMap<>();
    private final Map<String, Cart> carts = new HashMap<>();
    private final List<String> recoveries = new ArrayList<>();
    private int nextId = 1;
    private int nextOrderNumber = 1001;
    private String base = "";

    /** A customer account: the login, the profile, the address book and the orders. */
    static class Customer {
        String id, firstName, lastName, email, phone, password, defaultAddressId;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    /** A cart made by cartCreate: variant quantities in the buyer's currency, bought at its thank_you page. */
    static class Cart {
        String key, email, currency;
        Map<String, Object> address;
        final Map<String, Integer> lines = new LinkedHashMap<>();
        Map<String, Object> order;
    }

    @SuppressWarnings("unchecked")
    StorefrontHandler() {
        Map<String, Object> catalog = read(new File(DATA, "catalog.json"));
        shop = (Map<String, Object>) catalog.get("shop");
        collections = (List<Map<String, Object>>) catalog.get("collections");
        products = (List<Map<String, Object>>) catalog.get("products");
        for (Map<String, Object> collection : collections) {
            collection.put("id", gid("Collection"));
        }
        for (Map<String, Object> product : products) {
            product.put("id", gid("Product"));
            for (Map<String, Object> variant : (List<Map<String, Object>>) product.get("variants")) {
                variant.put("id", gid("ProductVariant"));
                variant.put("product", product);
                variants.put((String) variant.get("id"), variant);
            }
        }
        Map<String, Object> config = read(new File(System.getProperty("user.dir"), "src/main/assets/app_config.json"));
        storefrontToken = (String) ((Map<String, Object>) ((Map<String, Object>) config.get("screens")).get("shopify")).get("apiKey");
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring())).build();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(File file) {
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String gid(String type) {
        return "gid://shopify/" + type + "/" + nextId++;
    }

    @Override
    public synchronized MockResponse handle(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        base = url.scheme() + "://" + request.getHeader("Host") + "/api/";
        List<String> path = url.pathSegments();
        if ("POST".equals(request.getMethod()) && path.size() == 3 && "graphql".equals(path.get(2))) {
            if (!storefrontToken.equals(request.getHeader("X-Shopify-Storefront-Access-Token"))) {
                return json(401, Map.of("errors", List.of(Map.of("message", "Invalid Storefront access token"))));
            }
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            // Only the query string runs: variables and operationName in the body are ignored,
            // whereas Shopify applies them, so a client here must write every argument inline in
            // the query.
            ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput().query(body.get("query").getAsString()).build());
            return json(200, result.toSpecification());
        }
        switch (path.size() > 1 ? path.get(1) : "") {
            case "files": return new StaticFiles("shopify").handle(request);
            case "policies": return policyPage(path.get(2));
            case "checkouts": return checkoutPage(carts.get(path.get(2)), path.size() > 3 && "thank_you".equals(path.get(3)));
            case "orders": return orderPage(path.get(2));
            default: return new MockResponse().setResponseCode(404);
        }
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }

    private static MockResponse page(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    // ---- Web pages ----

    @SuppressWarnings("unchecked")
    private MockResponse policyPage(String name) {
        Map<String, Object> policy = (Map<String, Object>) shop.get(name + "Policy");
        return policy == null ? new MockResponse().setResponseCode(404) : page((String) policy.get("title"), "<p>" + policy.get("body") + "</p>");
    }

    /** The checkout shows the cart; its "Pay now" link leads to thank_you, which records the order once. */
    private MockResponse checkoutPage(Cart cart, boolean paid) {
        if (cart == null) {
            return new MockResponse().setResponseCode(404);
        }
        // Unlike Shopify's checkout, which takes payment, merely opening thank_you buys the cart;
        // later visits show the same order again.
        if (paid) {
            if (cart.order == null) {
                cart.order = placeOrder(cart);
            }
            return page("Thank you", "<p>Order #" + cart.order.get("orderNumber") + " is confirmed.</p>");
        }
        StringBuilder lines = new StringBuilder("<ul>");
        cart.lines.forEach((id, quantity) -> lines.append("<li>").append(quantity).append(" x ")
                .append(variantTitle(variants.get(id))).append("</li>"));
        return page("Checkout", lines + "</ul><p>Total " + money(subtotal(cart), cart.currency).get("amount") + " " + cart.currency
                + "</p><a id=\"pay\" href=\"" + base + "checkouts/" + cart.key + "/thank_you\">Pay now</a>");
    }

    private MockResponse orderPage(String id) {
        for (Customer customer : customers.values()) {
            for (Map<String, Object> order : customer.orders) {
                if (((String) order.get("id")).endsWith("/" + id)) {
                    return page("Order #" + order.get("orderNumber"), "<p>" + order.get("fulfillmentStatus") + "</p>");
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> placeOrder(Cart cart) {
        List<Map<String, Object>> items = new ArrayList<>();
        cart.lines.forEach((id, quantity) -> {
            Map<String, Object> variant = variants.get(id);
            variant.put("stock", Math.max(0, number(variant.get("stock")) - quantity));
            Map<String, Object> product = (Map<String, Object>) variant.get("product");
            product.put("sold", number(product.get("sold")) + quantity);
            BigDecimal price = new BigDecimal((String) variant.get("price")).multiply(BigDecimal.valueOf(quantity));
            items.add(Map.of("node", Map.of("title", product.get("title"), "quantity", quantity,
                    "originalTotalPrice", money(price, cart.currency), "variant", variant(variant, cart.currency))));
        });
        Map<String, Object> order = new HashMap<>();
        order.put("id", gid("Order"));
        order.put("orderNumber", nextOrderNumber++);
        order.put("processedAt", Instant.now().toString().replaceAll("\\.\\d+", ""));
        order.put("statusUrl", base + "orders/" + ((String) order.get("id")).substring("gid://shopify/Order/".length()));
        order.put("financialStatus", "PAID");
        order.put("fulfillmentStatus", "UNFULFILLED");
        order.put("shippingAddress", cart.address);
        order.put("currentSubtotalPrice", money(subtotal(cart), cart.currency));
        // Shipping is one flat shippingPrice from the catalog converted to the cart's currency,
        // not a rate chosen from the delivery address as Shopify does.
        order.put("totalShippingPriceV2", money(new BigDecimal((String) shop.get("shippingPrice")), cart.currency));
        order.put("lineItems", Map.of("edges", items));
        Customer buyer = cart.email == null ? null : customers.get(cart.email.toLowerCase(Locale.ROOT));
        if (buyer != null) {
            buyer.orders.add(0, order);
        }
        return order;
    }

    private BigDecimal subtotal(Cart cart) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            sum = sum.add(new BigDecimal((String) variants.get(line.getKey()).get("price")).multiply(BigDecimal.valueOf(line.getValue())));
        }
        return sum;
    }

    // ---- GraphQL ----

    private RuntimeWiring wiring() {
        // Every Node is typed as Product and the node fetcher searches only products, whereas
        // Shopify's node resolves an id of any object type.
        return RuntimeWiring.newRuntimeWiring()
                .type("Node", type -> type.typeResolver(env -> env.getSchema().getObjectType("Product")))
                .type("QueryRoot", type -> type
                        .dataFetcher("productTags", env -> connection(products.stream()
                                .flatMap(product -> strings(product.get("tags")).stream()).distinct().sorted()
                                .collect(Collectors.toList()), env, tag -> tag))
                        .dataFetcher("shop", env -> shop())
                        .dataFetcher("collections", env -> connection(collections, env, this::collection))
                        .dataFetcher("collectionByHandle", env -> collections.stream()
                                .filter(c -> c.get("handle").equals(env.getArgument("handle"))).findFirst().map(this::collection).orElse(null))
                        .dataFetcher("node", env -> products.stream().filter(p -> p.get("id").equals(env.getArgument("id")))
                                .findFirst().map(p -> product(p, currency(env))).orElse(null))
                        .dataFetcher("products", env -> connection(search(env.getArgument("query")), env, p -> product(p, currency(env))))
                        .dataFetcher("customer", env -> customer(tokens.get((String) env.getArgument("customerAccessToken")))))
                .type("Collection", type -> type.dataFetcher("products", this::collectionProducts))
                .type("Customer", type -> type
                        .dataFetcher("addresses", env -> connection(((Customer) env.<Map<String, Object>>getSource().get("raw")).addresses, env, a -> a))
                        .dataFetcher("orders", env -> {
                            // sortKey is ignored: orders are stored newest first and reversed
                            // unless reverse is true, so orders 1001 and 1002 come back as 1001,
                            // 1002 by default whatever key is asked, while Shopify sorts by the
                            // key.
                            List<Map<String, Object>> orders = new ArrayList<>(((Customer) env.<Map<String, Object>>getSource().get("raw")).orders);
                            if (!Boolean.TRUE.equals(env.getArgument("reverse"))) {
                                java.util.Collections.reverse(orders);
                            }
                            return connection(orders, env, o -> o);
                        }))
                .type("Mutation", type -> type
                        .dataFetcher("customerAccessTokenCreate", this::login)
                        .dataFetcher("customerCreate", this::register)
                        .dataFetcher("customerRecover", this::recover)
                        .dataFetcher("customerUpdate", this::updateCustomer)
                        .dataFetcher("customerAddressCreate", env -> saveAddress(env, null))
                        .dataFetcher("customerAddressUpdate", env -> saveAddress(env, env.getArgument("id")))
                        .dataFetcher("customerAddressDelete", this::deleteAddress)
                        .dataFetcher("customerDefaultAddressUpdate", this::defaultAddress)
                        .dataFetcher("cartCreate", this::cartCreate))
                .build();
    }

    /** A page of first items after the cursor (a position in the list). */
    private <T> Map<String, Object> connection(List<T> items, DataFetchingEnvironment env, java.util.function.Function<T, Object> node) {
        Integer first = env.getArgument("first");
        String after = env.getArgument("after");
        // Cursors are plain list positions: after "2" starts at index 3, and first 2 then stops
        // before index 5; Shopify's cursors are opaque strings, so a client should only pass back
        // cursors it was given.
        int from = after == null ? 0 : Integer.parseInt(after) + 1;
        int to = Math.min(items.size(), first == null ? items.size() : from + first);
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = from; i < to; i++) {
            edges.add(Map.of("cursor", String.valueOf(i), "node", node.apply(items.get(i))));
        }
        return Map.of("edges", edges, "pageInfo", Map.of("hasNextPage", to < items.size()));
    }

    /** The currency of the operation's @inContext country when the shop enables it, else the shop's own. */
    @SuppressWarnings("unchecked")
    private String currency(DataFetchingEnvironment env) {
        for (Directive directive : env.getOperationDefinition().getDirectives("inContext")) {
            String code = Currency.getInstance(new Locale("", ((EnumValue) directive.getArgument("country").getValue()).getName())).getCurrencyCode();
            if (((Map<String, Object>) shop.get("rates")).containsKey(code)) {
                return code;
            }
        }
        return (String) shop.get("currency");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> money(BigDecimal shopAmount, String currency) {
        // Amounts are catalog prices times the catalog's fixed rate, rounded half-up to two
        // decimals, so 10.00 at rate 0.92 gives 9.20; Shopify converts with its own exchange rates
        // instead.
        BigDecimal rate = new BigDecimal((String) ((Map<String, Object>) shop.get("rates")).get(currency));
        return Map.of("amount", shopAmount.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString(), "currencyCode", currency);
    }

    private Map<String, Object> image(Object name) {
        String url = base + "files/" + name + ".png";
        return Map.of("url", url, "transformedSrc", url);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> shop() {
        Map<String, Object> out = new HashMap<>();
        out.put("name", shop.get("name"));
        out.put("paymentSettings", Map.of("enabledPresentmentCurrencies", new ArrayList<>(((Map<String, Object>) shop.get("rates")).keySet())));
        out.put("brand", Map.of("logo", Map.of("image", image(shop.get("logo")))));
        for (String name : new String[]{"privacy", "refund"}) {
            Map<String, Object> policy = (Map<String, Object>) shop.get(name + "Policy");
            out.put(name + "Policy", Map.of("title", policy.get("title"), "url", base + "policies/" + name));
        }
        return out;
    }

    private Map<String, Object> collection(Map<String, Object> collection) {
        Map<String, Object> out = new HashMap<>(collection);
        out.put("image", image(collection.get("image")));
        out.put("raw", collection);
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object collectionProducts(DataFetchingEnvironment env) {
        Map<String, Object> collection = (Map<String, Object>) env.<Map<String, Object>>getSource().get("raw");
        List<Map<String, Object>> found = strings(collection.get("products")).stream()
                .map(handle -> products.stream().filter(p -> p.get("handle").equals(handle)).findFirst().orElseThrow())
                .collect(Collectors.toList());
        List<Map<String, Object>> filters = env.getArgument("filters");
        if (filters != null && !filters.isEmpty()) {
            found.removeIf(p -> filters.stream().noneMatch(f -> strings(p.get("tags")).contains(f.get("tag"))));
        }
        String sortKey = env.getArgument("sortKey");
        // Only TITLE, PRICE (lowest variant price in the shop currency) and BEST_SELLING reorder;
        // CREATED, ID, RELEVANCE and the other keys keep catalog order, where Shopify would sort
        // by them.
        Comparator<Map<String, Object>> order = "TITLE".equals(sortKey) ? Comparator.comparing(p -> (String) p.get("title"))
                : "PRICE".equals(sortKey) ? Comparator.comparing(this::minPrice)
                : "BEST_SELLING".equals(sortKey) ? Comparator.comparing(p -> -number(p.get("sold"))) : null;
        if (order != null) {
            found.sort(order);
        }
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) {
            java.util.Collections.reverse(found);
        }
        String currency = currency(env);
        return connection(found, env, p -> product(p, currency));
    }

    /** products(query): "tag:a OR tag:b" keeps products with any of the tags; other words must all be in the text. */
    private List<Map<String, Object>> search(String query) {
        if (query == null || query.isBlank()) {
            return products;
        }
        List<Predicate<Map<String, Object>>> any = new ArrayList<>();
        // Only " OR " in upper case with spaces splits terms, and tag: is the only field known;
        // other words must all appear in title, description, type or tags, so "tag:sale OR red
        // shirt" keeps sale-tagged products and those containing both red and shirt, and Shopify
        // field syntax such as title: is matched as plain text.
        for (String term : query.split(" OR ")) {
            String word = term.trim().toLowerCase(Locale.ROOT);
            any.add(word.startsWith("tag:")
                    ? p -> strings(p.get("tags")).stream().anyMatch(t -> t.equalsIgnoreCase(word.substring(4)))
                    : p -> java.util.Arrays.stream(word.split("\\s+")).allMatch(w -> (p.get("title") + " " + p.get("description") + " "
                    + p.get("productType") + " " + p.get("tags")).toLowerCase(Locale.ROOT).contains(w)));
        }
        return products.stream().filter(p -> any.stream().anyMatch(test -> test.test(p))).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private BigDecimal minPrice(Map<String, Object> product) {
        return ((List<Map<String, Object>>) product.get("variants")).stream()
                .map(v -> new BigDecimal((String) v.get("price"))).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> product(Map<String, Object> product, String currency) {
        Map<String, Object> out = new HashMap<>(product);
        out.put("images", Map.of("edges", strings(product.get("images")).stream().map(i -> Map.of("node", image(i))).collect(Collectors.toList())));
        out.put("priceRange", Map.of("minVariantPrice", money(minPrice(product), currency)));
        out.put("variants", Map.of("edges", ((List<Map<String, Object>>) product.get("variants")).stream()
                .map(v -> Map.of("node", variant(v, currency))).collect(Collectors.toList())));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> variant(Map<String, Object> variant, String currency) {
        List<String> values = strings(variant.get("options"));
        List<Map<String, Object>> options = (List<Map<String, Object>>) ((Map<String, Object>) variant.get("product")).get("options");
        List<Map<String, Object>> selected = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            selected.add(Map.of("name", options.get(i).get("name"), "value", values.get(i)));
        }
        Map<String, Object> out = new HashMap<>();
        out.put("id", variant.get("id"));
        out.put("title", variantTitle(variant));
        out.put("quantityAvailable", number(variant.get("stock")));
        out.put("availableForSale", number(variant.get("stock")) > 0);
        out.put("image", image(variant.get("image")));
        out.put("selectedOptions", selected);
        out.put("priceV2", money(new BigDecimal((String) variant.get("price")), currency));
        if (variant.get("compareAtPrice") != null) {
            out.put("compareAtPriceV2", money(new BigDecimal((String) variant.get("compareAtPrice")), currency));
        }
        return out;
    }

    private static String variantTitle(Map<String, Object> variant) {
        return String.join(" / ", strings(variant.get("options")));
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object list) {
        return (List<String>) list;
    }

    private static int number(Object value) {
        return ((Number) value).intValue();
    }

    // ---- Customers ----

    private Map<String, Object> customer(Customer customer) {
        if (customer == null) {
            return null;
        }
        Map<String, Object> out = new HashMap<>();
        out.put("id", customer.id);
        out.put("firstName", customer.firstName);
        out.put("lastName", customer.lastName);
        out.put("email", customer.email);
        out.put("phone", customer.phone);
        out.put("defaultAddress", customer.addresses.stream().filter(a -> a.get("id").equals(customer.defaultAddressId)).findFirst().orElse(null));
        out.put("raw", customer);
        return out;
    }

    private static Map<String, Object> payload(String key, Object value, String... error) {
        Map<String, Object> out = new HashMap<>();
        out.put(key, value);
        out.put(key.equals("cart") ? "userErrors" : "customerUserErrors", error.length == 0 ? List.of()
                : List.of(Map.of("field", List.of(error[0]), "message", error[1], "code", error[2])));
        return out;
    }

    private Object login(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        Customer customer = customers.get(((String) input.get("email")).toLowerCase(Locale.ROOT));
        if (customer == null || !customer.password.equals(input.get("password"))) {
            return payload("customerAccessToken", null, "input", "Unidentified customer", "UNIDENTIFIED_CUSTOMER");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer);
        // The 30-day expiresAt is only reported: tokens here never expire or leave the map,
        // whereas Shopify rejects expired ones.
        return payload("customerAccessToken", Map.of("accessToken", token, "expiresAt", Instant.now().plusSeconds(86400 * 30).toString()));
    }

    private Object register(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        String[] error = check(input, null);
        if (error == null && (input.get("password") == null || ((String) input.get("password")).length() < MIN_PASSWORD)) {
            error = new String[]{"password", "Password is too short (minimum is " + MIN_PASSWORD + " characters)", "TOO_SHORT"};
        }
        if (error != null) {
            return payload("customer", null, error);
        }
        Customer customer = new Customer();
        customer.id = gid("Customer");
        customer.password = (String) input.get("password");
        set(customer, input);
        customers.put(customer.email.toLowerCase(Locale.ROOT), customer);
        return payload("customer", customer(customer));
    }

    /** The error of a customer's e-mail and phone ({field, message, code}), or null. */
    private String[] check(Map<String, Object> input, Customer self) {
        String email = (String) input.get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new String[]{"email", "Email is invalid", "INVALID"};
        }
        Customer owner = customers.get(email.toLowerCase(Locale.ROOT));
        if (owner != null && owner != self) {
            return new String[]{"email", "Email has already been taken", "TAKEN"};
        }
        Object phone = input.get("phone");
        if (phone != null && customers.values().stream().anyMatch(c -> c != self && phone.equals(c.phone))) {
            return new String[]{"phone", "Phone has already been taken", "TAKEN"};
        }
        return null;
    }

    private static void set(Customer customer, Map<String, Object> input) {
        customer.firstName = (String) input.get("firstName");
        customer.lastName = (String) input.get("lastName");
        customer.email = (String) input.get("email");
        customer.phone = (String) input.get("phone");
    }

    private Object recover(DataFetchingEnvironment env) {
        String email = env.getArgument("email");
        if (!customers.containsKey(email.toLowerCase(Locale.ROOT))) {
            return payload("customer", null, "email", "Could not find customer", "UNIDENTIFIED_CUSTOMER");
        }
        // No reset e-mail is sent, as Shopify would send; the address is only recorded for
        // recoveries().
        recoveries.add(email);
        return payload("customer", null);
    }

    /** The e-mail addresses that asked for a password reset, in order. */
    public synchronized List<String> recoveries() {
        return new ArrayList<>(recoveries);
    }

    private Object updateCustomer(DataFetchingEnvironment env) {
        Customer customer = tokens.get((String) env.getArgument("customerAccessToken"));
        Map<String, Object> input = env.getArgument("customer");
        String[] error = customer == null ? new String[]{"customerAccessToken", "Customer not found", "CUSTOMER_DISABLED"} : check(input, customer);
        if (error != null) {
            return payload("customer", null, error);
        }
        // The input's password is never applied, so customerUpdate cannot change it as Shopify's
        // can; the account is removed and re-added under its e-mail key because that key may
        // change.
        customers.remove(customer.email.toLowerCase(Locale.ROOT));
        set(customer, input);
        customers.put(customer.email.toLowerCase(Locale.ROOT), customer);
        return payload("customer", customer(customer));
    }

    private Object saveAddress(DataFetchingEnvironment env, String id) {
        Customer customer = tokens.get((String) env.getArgument("customerAccessToken"));
        Map<String, Object> address = customer == null ? null
                : id == null ? new HashMap<>(Map.of("id", gid("MailingAddress"))) : find(customer, id);
        if (address == null) {
            return payload("customerAddress", null, customer == null ? "customerAccessToken" : "id",
                    customer == null ? "Customer not found" : "Address does not exist", "NOT_FOUND");
        }
        fill(address, env.getArgument("address"));
        if (id == null) {
            customer.addresses.add(address);
            if (customer.defaultAddressId == null) {
                customer.defaultAddressId = (String) address.get("id");
            }
        }
        return payload("customerAddress", address);
    }

    /** Fills a stored address from a MailingAddressInput, with the name and the country code it implies. */
    private static Map<String, Object> fill(Map<String, Object> address, Map<String, Object> input) {
        address.putAll(input);
        address.put("name", (java.util.Objects.toString(input.get("firstName"), "") + " " + java.util.Objects.toString(input.get("lastName"), "")).trim());
        address.put("countryCodeV2", java.util.Arrays.stream(Locale.getISOCountries())
                .filter(code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(String.valueOf(input.get("country"))))
                .findFirst().orElse(null));
        return address;
    }

    private static Map<String, Object> find(Customer customer, String id) {
        return customer.addresses.stream().filter(a -> a.get("id").equals(id)).findFirst().orElse(null);
    }

    private Object deleteAddress(DataFetchingEnvironment env) {
        Customer customer = tokens.get((String) env.getArgument("customerAccessToken"));
        String id = env.getArgument("id");
        if (customer == null || find(customer, id) == null) {
            return payload("deletedCustomerAddressId", null, "id", "Address does not exist", "NOT_FOUND");
        }
        customer.addresses.remove(find(customer, id));
        if (id.equals(customer.defaultAddressId)) {
            customer.defaultAddressId = customer.addresses.isEmpty() ? null : (String) customer.addresses.get(0).get("id");
        }
        return payload("deletedCustomerAddressId", id);
    }

    private Object defaultAddress(DataFetchingEnvironment env) {
        Customer customer = tokens.get((String) env.getArgument("customerAccessToken"));
        String id = env.getArgument("addressId");
        if (customer == null || find(customer, id) == null) {
            return payload("customer", null, "addressId", "Address does not exist", "NOT_FOUND");
        }
        customer.defaultAddressId = id;
        return payload("customer", customer(customer));
    }

    // ---- Cart ----

    @SuppressWarnings("unchecked")
    private Object cartCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        Cart cart = new Cart();
        cart.key = UUID.randomUUID().toString().replace("-", "");
        cart.currency = currency(env);
        Map<String, Object> buyer = input == null ? null : (Map<String, Object>) input.get("buyerIdentity");
        if (buyer != null) {
            cart.email = (String) buyer.get("email");
            Object country = buyer.get("countryCode");
            if (env.getOperationDefinition().getDirectives("inContext").isEmpty() && country != null) {
                String code = Currency.getInstance(new Locale("", country.toString())).getCurrencyCode();
                cart.currency = ((Map<String, Object>) shop.get("rates")).containsKey(code) ? code : cart.currency;
            }
            List<Map<String, Object>> preferences = (List<Map<String, Object>>) buyer.get("deliveryAddressPreferences");
            if (preferences != null && !preferences.isEmpty()) {
                cart.address = fill(new HashMap<>(Map.of("id", gid("MailingAddress"))), (Map<String, Object>) preferences.get(0).get("deliveryAddress"));
            }
        }
        List<Map<String, Object>> lines = input == null ? null : (List<Map<String, Object>>) input.get("lines");
        for (Map<String, Object> line : lines == null ? List.<Map<String, Object>>of() : lines) {
            Object id = line.get("merchandiseId");
            if (!variants.containsKey(id)) {
                return payload("cart", null, "lines", "The merchandise with id " + id + " does not exist.", "INVALID");
            }
            cart.lines.merge((String) id, line.get("quantity") == null ? 1 : (Integer) line.get("quantity"), Integer::sum);
        }
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            if (number(variants.get(line.getKey()).get("stock")) < line.getValue()) {
                return payload("cart", null, "lines", variantTitle(variants.get(line.getKey())) + " is not available in that quantity.", "INVALID");
            }
        }
        carts.put(cart.key, cart);
        // checkoutUrl points at the local checkouts page keyed by a random hex cart key, instead
        // of Shopify's hosted checkout.
        return payload("cart", Map.of("id", "gid://shopify/Cart/" + cart.key, "checkoutUrl", base + "checkouts/" + cart.key));
    }
}
