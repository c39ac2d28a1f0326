// Stands in for the Shopify Mobile Buy SDK's Storefront schema (com.shopify.mobilebuysdk:buy3): the query text builders, inputs and response objects the app uses.
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Storefront {
    private Storefront() {
    }

    // ---- Query text ----

    /** Fills the selection set of one field. */
    public interface Selector {
        void select(Fields fields);
    }

    /** A GraphQL selection set being written: fields, their arguments and sub-selections. */
    public static class Fields {
        final StringBuilder text;

        Fields(StringBuilder text) {
            this.text = text;
        }

        public Fields field(String name) {
            return field(name, null, null);
        }

        public Fields field(String name, Selector selector) {
            return field(name, null, selector);
        }

        /**
         * Fields are named by plain strings here, and nothing checks them against the schema. The
         * SDK's generated query classes give one typed method per field instead.
         */
        public Fields field(String name, Args args, Selector selector) {
            separate();
            text.append(name);
            if (args != null && !args.values.isEmpty()) {
                text.append('(').append(args).append(')');
            }
            if (selector != null) {
                text.append('{');
                selector.select(new Fields(text));
                text.append('}');
            }
            return this;
        }

        /** Fields that apply only when the object is of the given type ("... on Type"). */
        public Fields onType(String typeName, Selector selector) {
            separate();
            text.append("__typename ... on ").append(typeName).append('{');
            selector.select(new Fields(text));
            text.append('}');
            return this;
        }

        private void separate() {
            char last = text.charAt(text.length() - 1);
            if (last != '{') {
                text.append(' ');
            }
        }
    }

    /** Field arguments; null or undefined values are left out. */
    public static class Args {
        final LinkedHashMap<String, String> values = new LinkedHashMap<>();

        public Args put(String name, Object value) {
            if (value instanceof Input) {
                Input<?> input = (Input<?>) value;
                if (!input.isDefined()) {
                    return this;
                }
                value = input.getValue();
            }
            if (value != null) {
                values.put(name, literal(value));
            }
            return this;
        }

        /** An enum value, written without quotes. */
        public Args putEnum(String name, String value) {
            if (value != null) {
                values.put(name, value);
            }
            return this;
        }

        static String literal(Object value) {
            if (value == null) {
                return "null";
            }
            if (value instanceof Number || value instanceof Boolean) {
                return value.toString();
            }
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            if (value instanceof InputObject) {
                return ((InputObject) value).toGraphQl();
            }
            if (value instanceof Input) {
                return literal(((Input<?>) value).getValue());
            }
            if (value instanceof List) {
                StringBuilder list = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    if (list.length() > 1) {
                        list.append(',');
                    }
                    list.append(literal(item));
                }
                return list.append(']').toString();
            }
            return new JsonPrimitive(value.toString()).toString();
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (out.length() > 0) {
                    out.append(',');
                }
                out.append(entry.getKey()).append(':').append(entry.getValue());
            }
            return out.toString();
        }
    }

    public static class QueryRootQuery extends Fields {
        QueryRootQuery(String head) {
            super(new StringBuilder(head));
        }

        @Override
        public String toString() {
            return text + "}";
        }
    }

    public static class MutationQuery extends Fields {
        MutationQuery() {
            super(new StringBuilder("mutation{"));
        }

        @Override
        public String toString() {
            return text + "}";
        }
    }

    public static QueryRootQuery query(Selector selector) {
        return query(null, selector);
    }

    /** A query in the context of a country (@inContext): prices come in that country's currency. */
    public static QueryRootQuery query(CountryCode country, Selector selector) {
        QueryRootQuery query = new QueryRootQuery(country == null ? "{" : "query @inContext(country:" + country.name() + "){");
        selector.select(query);
        return query;
    }

    public static MutationQuery mutation(Selector selector) {
        MutationQuery query = new MutationQuery();
        selector.select(query);
        return query;
    }

    // ---- Inputs ----

    public abstract static class InputObject {
        protected final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

        String toGraphQl() {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(entry.getKey()).append(':').append(Args.literal(entry.getValue()));
            }
            return out.append('}').toString();
        }
    }

    public static class MailingAddressInput extends InputObject {
        public MailingAddressInput setAddress1(String value) { values.put("address1", value); return this; }
        public MailingAddressInput setAddress2(String value) { values.put("address2", value); return this; }
        public MailingAddressInput setCity(String value) { values.put("city", value); return this; }
        public MailingAddressInput setCompany(String value) { values.put("company", value); return this; }
        public MailingAddressInput setCountry(String value) { values.put("country", value); return this; }
        public MailingAddressInput setFirstName(String value) { values.put("firstName", value); return this; }
        public MailingAddressInput setLastName(String value) { values.put("lastName", value); return this; }
        public MailingAddressInput setPhone(String value) { values.put("phone", value); return this; }
        public MailingAddressInput setProvince(String value) { values.put("province", value); return this; }
        public MailingAddressInput setZip(String value) { values.put("zip", value); return this; }
    }

    public static class CartLineInput extends InputObject {
        public CartLineInput(ID merchandiseId) {
            values.put("merchandiseId", merchandiseId);
        }
    }

    public static class DeliveryAddressInput extends InputObject {
        public DeliveryAddressInput setDeliveryAddress(MailingAddressInput value) { values.put("deliveryAddress", value); return this; }
    }

    public static class CartBuyerIdentityInput extends InputObject {
        public CartBuyerIdentityInput setEmail(String value) { values.put("email", value); return this; }
        public CartBuyerIdentityInput setCountryCode(CountryCode value) { values.put("countryCode", value); return this; }
        public CartBuyerIdentityInput setDeliveryAddressPreferencesInput(Input<List<DeliveryAddressInput>> value) {
            values.put("deliveryAddressPreferences", value);
            return this;
        }
    }

    public static class CartInput extends InputObject {
        public CartInput setLines(List<CartLineInput> value) { values.put("lines", value); return this; }
        public CartInput setBuyerIdentity(CartBuyerIdentityInput value) { values.put("buyerIdentity", value); return this; }
    }

    // ---- Responses ----

    /** A response object: its fields as read from the JSON answer, kept in responseData. */
    public abstract static class Obj extends AbstractResponse<Obj> {
        /**
         * This stub copies whatever map it is given. The SDK's generated response classes read
         * their fields from a JSON object and throw a schema violation error on a field they do
         * not know.
         */
        Obj(Map<String, Object> fields) {
            if (fields != null) {
                responseData.putAll(fields);
            }
        }

        /**
         * This is always false in this stub. The SDK's generated classes answer true for the keys
         * whose fields hold objects.
         */
        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }

        String str(String key) {
            Object value = responseData.get(key);
            return value == null ? null : value.toString();
        }

        /** A date as the SDK's date type prints it (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), from the server's ISO-8601 string. */
        String date(String key) {
            String value = str(key);
            return value == null ? null : java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.parse(value));
        }

        Integer integer(String key) {
            Object value = responseData.get(key);
            return value == null ? null : (Integer) (int) Double.parseDouble(value.toString());
        }

        Boolean bool(String key) {
            Object value = responseData.get(key);
            return value == null ? null : Boolean.valueOf(value.toString());
        }

        ID id() {
            String value = str("id");
            return value == null ? null : new ID(value);
        }

        @SuppressWarnings("unchecked")
        <T> T obj(String key, Function<Map<String, Object>, T> make) {
            Object value = responseData.get(key);
            return value instanceof Map ? make.apply((Map<String, Object>) value) : null;
        }

        @SuppressWarnings("unchecked")
        <T> ArrayList<T> list(String key, Function<Object, T> make) {
            Object value = responseData.get(key);
            if (!(value instanceof List)) {
                return null;
            }
            ArrayList<T> out = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                out.add(item == null ? null : make.apply(item));
            }
            return out;
        }

        @SuppressWarnings("unchecked")
        <T> ArrayList<T> objects(String key, Function<Map<String, Object>, T> make) {
            return list(key, item -> make.apply((Map<String, Object>) item));
        }

        <E extends Enum<E>> E enumValue(String key, Class<E> type) {
            return enumOf(str(key), type);
        }
    }

    static <E extends Enum<E>> E enumOf(String name, Class<E> type) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException unknown) {
            return Enum.valueOf(type, "UNKNOWN_VALUE");
        }
    }

    /** JSON (Gson tree) to plain serializable maps, lists, strings, numbers and booleans. */
    static Object plain(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) json) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return primitive.isNumber() ? (Object) primitive.getAsDouble() : primitive.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> plainObject(JsonElement json) {
        return json != null && json.isJsonObject() ? (Map<String, Object>) plain(json) : null;
    }

    public static class QueryRoot extends Obj {
        public QueryRoot(Map<String, Object> fields) { super(fields); }
        public Shop getShop() { return obj("shop", Shop::new); }
        public StringConnection getProductTags() { return obj("productTags", StringConnection::new); }
        public CollectionConnection getCollections() { return obj("collections", CollectionConnection::new); }
        public Collection getCollectionByHandle() { return obj("collectionByHandle", Collection::new); }
        public ProductConnection getProducts() { return obj("products", ProductConnection::new); }
        public Customer getCustomer() { return obj("customer", Customer::new); }

        /** The node asked for by id, as its own type (only products are asked for). */
        public com.shopify.graphql.support.Node getNode() {
            // Any __typename other than Product gives null in this stub. The SDK builds an object
            // of the matching node type instead.
            return obj("node", fields -> "Product".equals(fields.get("__typename")) ? new Product(fields) : null);
        }
    }

    public static class Mutation extends Obj {
        public Mutation(Map<String, Object> fields) { super(fields); }
        public CustomerPayload getCustomerAccessTokenCreate() { return obj("customerAccessTokenCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerCreate() { return obj("customerCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerRecover() { return obj("customerRecover", CustomerPayload::new); }
        public CustomerPayload getCustomerUpdate() { return obj("customerUpdate", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressCreate() { return obj("customerAddressCreate", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressUpdate() { return obj("customerAddressUpdate", CustomerPayload::new); }
        public CustomerPayload getCustomerAddressDelete() { return obj("customerAddressDelete", CustomerPayload::new); }
        public CustomerPayload getCustomerDefaultAddressUpdate() { return obj("customerDefaultAddressUpdate", CustomerPayload::new); }
        public CartCreatePayload getCartCreate() { return obj("cartCreate", CartCreatePayload::new); }
    }

    /** The payload of the customer mutations (each fills the fields it has). */
    public static class CustomerPayload extends Obj {
        public CustomerPayload(Map<String, Object> fields) { super(fields); }
        public Customer getCustomer() { return obj("customer", Customer::new); }
        public CustomerAccessToken getCustomerAccessToken() { return obj("customerAccessToken", CustomerAccessToken::new); }
        public MailingAddress getCustomerAddress() { return obj("customerAddress", MailingAddress::new); }
        public String getDeletedCustomerAddressId() { return str("deletedCustomerAddressId"); }
        public ArrayList<CustomerUserError> getCustomerUserErrors() { return objects("customerUserErrors", CustomerUserError::new); }
    }

    public static class CustomerAccessToken extends Obj {
        public CustomerAccessToken(Map<String, Object> fields) { super(fields); }
        public String getAccessToken() { return str("accessToken"); }
        public String getExpiresAt() { return date("expiresAt"); }
    }

    public static class CustomerUserError extends Obj {
        public CustomerUserError(Map<String, Object> fields) { super(fields); }
        public String getMessage() { return str("message"); }
        public String getCode() { return str("code"); }
        public ArrayList<String> getField() { return list("field", Object::toString); }
    }

    public static class CartCreatePayload extends Obj {
        public CartCreatePayload(Map<String, Object> fields) { super(fields); }
        public Cart getCart() { return obj("cart", Cart::new); }
        public ArrayList<CustomerUserError> getUserErrors() { return objects("userErrors", CustomerUserError::new); }
    }

    public static class Cart extends Obj {
        public Cart(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public String getCheckoutUrl() { return str("checkoutUrl"); }
    }

    public static class Shop extends Obj {
        public Shop(Map<String, Object> fields) { super(fields); }
        public String getName() { return str("name"); }
        public PaymentSettings getPaymentSettings() { return obj("paymentSettings", PaymentSettings::new); }
        public Brand getBrand() { return obj("brand", Brand::new); }
        public ShopPolicy getPrivacyPolicy() { return obj("privacyPolicy", ShopPolicy::new); }
        public ShopPolicy getRefundPolicy() { return obj("refundPolicy", ShopPolicy::new); }
    }

    public static class PaymentSettings extends Obj {
        public PaymentSettings(Map<String, Object> fields) { super(fields); }
        public ArrayList<CurrencyCode> getEnabledPresentmentCurrencies() {
            return list("enabledPresentmentCurrencies", code -> enumOf(code.toString(), CurrencyCode.class));
        }
    }

    public static class Brand extends Obj {
        public Brand(Map<String, Object> fields) { super(fields); }
        public MediaImage getLogo() { return obj("logo", MediaImage::new); }
    }

    public static class MediaImage extends Obj {
        public MediaImage(Map<String, Object> fields) { super(fields); }
        public Image getImage() { return obj("image", Image::new); }
    }

    public static class ShopPolicy extends Obj {
        public ShopPolicy(Map<String, Object> fields) { super(fields); }
        public String getTitle() { return str("title"); }
        public String getUrl() { return str("url"); }
    }

    public static class Image extends Obj {
        public Image(Map<String, Object> fields) { super(fields); }
        public String getUrl() { return str("url"); }
        public String getTransformedSrc() { return str("transformedSrc"); }
        public String getAltText() { return str("altText"); }
    }

    public static class PageInfo extends Obj {
        public PageInfo(Map<String, Object> fields) { super(fields); }
        public Boolean getHasNextPage() { return bool("hasNextPage"); }
    }

    public static class StringConnection extends Obj {
        public StringConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<StringEdge> getEdges() { return objects("edges", StringEdge::new); }
        public PageInfo getPageInfo() { return obj("pageInfo", PageInfo::new); }
    }

    public static class StringEdge extends Obj {
        public StringEdge(Map<String, Object> fields) { super(fields); }
        public String getCursor() { return str("cursor"); }
        public String getNode() { return str("node"); }
    }

    public static class CollectionConnection extends Obj {
        public CollectionConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<CollectionEdge> getEdges() { return objects("edges", CollectionEdge::new); }
        public PageInfo getPageInfo() { return obj("pageInfo", PageInfo::new); }
    }

    public static class CollectionEdge extends Obj {
        public CollectionEdge(Map<String, Object> fields) { super(fields); }
        public String getCursor() { return str("cursor"); }
        public Collection getNode() { return obj("node", Collection::new); }
    }

    public static class Collection extends Obj {
        public Collection(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public String getHandle() { return str("handle"); }
        public String getDescription() { return str("description"); }
        public Image getImage() { return obj("image", Image::new); }
        public ProductConnection getProducts() { return obj("products", ProductConnection::new); }
    }

    public static class ProductConnection extends Obj {
        public ProductConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<ProductEdge> getEdges() { return objects("edges", ProductEdge::new); }
        public PageInfo getPageInfo() { return obj("pageInfo", PageInfo::new); }
    }

    public static class ProductEdge extends Obj {
        public ProductEdge(Map<String, Object> fields) { super(fields); }
        public String getCursor() { return str("cursor"); }
        public Product getNode() { return obj("node", Product::new); }
    }

    public static class Product extends Obj implements com.shopify.graphql.support.Node {
        public Product(Map<String, Object> fields) { super(fields); }
        @Override public String getGraphQlTypeName() { return "Product"; }
        @Override public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public String getHandle() { return str("handle"); }
        public String getDescription() { return str("description"); }
        public String getProductType() { return str("productType"); }
        public ArrayList<String> getTags() { return list("tags", Object::toString); }
        public ImageConnection getImages() { return obj("images", ImageConnection::new); }
        public ProductVariantConnection getVariants() { return obj("variants", ProductVariantConnection::new); }
        public ArrayList<ProductOption> getOptions() { return objects("options", ProductOption::new); }
        public ProductPriceRange getPriceRange() { return obj("priceRange", ProductPriceRange::new); }
    }

    public static class ProductPriceRange extends Obj {
        public ProductPriceRange(Map<String, Object> fields) { super(fields); }
        public MoneyV2 getMinVariantPrice() { return obj("minVariantPrice", MoneyV2::new); }
    }

    public static class ProductOption extends Obj {
        public ProductOption(Map<String, Object> fields) { super(fields); }
        public String getName() { return str("name"); }
        public ArrayList<String> getValues() { return list("values", Object::toString); }
    }

    public static class ImageConnection extends Obj {
        public ImageConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<ImageEdge> getEdges() { return objects("edges", ImageEdge::new); }
    }

    public static class ImageEdge extends Obj {
        public ImageEdge(Map<String, Object> fields) { super(fields); }
        public Image getNode() { return obj("node", Image::new); }
    }

    public static class ProductVariantConnection extends Obj {
        public ProductVariantConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<ProductVariantEdge> getEdges() { return objects("edges", ProductVariantEdge::new); }
    }

    public static class ProductVariantEdge extends Obj {
        public ProductVariantEdge(Map<String, Object> fields) { super(fields); }
        public ProductVariant getNode() { return obj("node", ProductVariant::new); }
    }

    public static class ProductVariant extends Obj {
        public ProductVariant(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public Integer getQuantityAvailable() { return integer("quantityAvailable"); }
        public Boolean getAvailableForSale() { return bool("availableForSale"); }
        public Image getImage() { return obj("image", Image::new); }
        public MoneyV2 getPriceV2() { return obj("priceV2", MoneyV2::new); }
        public MoneyV2 getCompareAtPriceV2() { return obj("compareAtPriceV2", MoneyV2::new); }
        public ArrayList<SelectedOption> getSelectedOptions() { return objects("selectedOptions", SelectedOption::new); }
        public Product getProduct() { return obj("product", Product::new); }
    }

    public static class SelectedOption extends Obj {
        public SelectedOption(Map<String, Object> fields) { super(fields); }
        public String getName() { return str("name"); }
        public String getValue() { return str("value"); }
    }

    public static class MoneyV2 extends Obj {
        public MoneyV2(Map<String, Object> fields) { super(fields); }
        public String getAmount() { return str("amount"); }
        public CurrencyCode getCurrencyCode() { return enumValue("currencyCode", CurrencyCode.class); }
    }

    public static class Customer extends Obj {
        public Customer(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public String getFirstName() { return str("firstName"); }
        public String getLastName() { return str("lastName"); }
        public String getEmail() { return str("email"); }
        public String getPhone() { return str("phone"); }
        public MailingAddress getDefaultAddress() { return obj("defaultAddress", MailingAddress::new); }
        public MailingAddressConnection getAddresses() { return obj("addresses", MailingAddressConnection::new); }
        public OrderConnection getOrders() { return obj("orders", OrderConnection::new); }
    }

    public static class MailingAddressConnection extends Obj {
        public MailingAddressConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<MailingAddressEdge> getEdges() { return objects("edges", MailingAddressEdge::new); }
        public PageInfo getPageInfo() { return obj("pageInfo", PageInfo::new); }
    }

    public static class MailingAddressEdge extends Obj {
        public MailingAddressEdge(Map<String, Object> fields) { super(fields); }
        public String getCursor() { return str("cursor"); }
        public MailingAddress getNode() { return obj("node", MailingAddress::new); }
    }

    public static class MailingAddress extends Obj {
        public MailingAddress(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public String getName() { return str("name"); }
        public String getFirstName() { return str("firstName"); }
        public String getLastName() { return str("lastName"); }
        public String getCompany() { return str("company"); }
        public String getAddress1() { return str("address1"); }
        public String getAddress2() { return str("address2"); }
        public String getCity() { return str("city"); }
        public String getProvince() { return str("province"); }
        public String getZip() { return str("zip"); }
        public String getCountry() { return str("country"); }
        public CountryCode getCountryCodeV2() { return enumValue("countryCodeV2", CountryCode.class); }
        public String getPhone() { return str("phone"); }
    }

    public static class OrderConnection extends Obj {
        public OrderConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<OrderEdge> getEdges() { return objects("edges", OrderEdge::new); }
        public PageInfo getPageInfo() { return obj("pageInfo", PageInfo::new); }
    }

    public static class OrderEdge extends Obj {
        public OrderEdge(Map<String, Object> fields) { super(fields); }
        public String getCursor() { return str("cursor"); }
        public Order getNode() { return obj("node", Order::new); }
    }

    public static class Order extends Obj {
        public Order(Map<String, Object> fields) { super(fields); }
        public ID getId() { return id(); }
        public Integer getOrderNumber() { return integer("orderNumber"); }
        public String getProcessedAt() { return date("processedAt"); }
        public String getStatusUrl() { return str("statusUrl"); }
        public OrderFinancialStatus getFinancialStatus() { return enumValue("financialStatus", OrderFinancialStatus.class); }
        public OrderFulfillmentStatus getFulfillmentStatus() { return enumValue("fulfillmentStatus", OrderFulfillmentStatus.class); }
        public MoneyV2 getCurrentSubtotalPrice() { return obj("currentSubtotalPrice", MoneyV2::new); }
        public MoneyV2 getTotalShippingPriceV2() { return obj("totalShippingPriceV2", MoneyV2::new); }
        public MailingAddress getShippingAddress() { return obj("shippingAddress", MailingAddress::new); }
        public OrderLineItemConnection getLineItems() { return obj("lineItems", OrderLineItemConnection::new); }
    }

    public static class OrderLineItemConnection extends Obj {
        public OrderLineItemConnection(Map<String, Object> fields) { super(fields); }
        public ArrayList<OrderLineItemEdge> getEdges() { return objects("edges", OrderLineItemEdge::new); }
    }

    public static class OrderLineItemEdge extends Obj {
        public OrderLineItemEdge(Map<String, Object> fields) { super(fields); }
        public OrderLineItem getNode() { return obj("node", OrderLineItem::new); }
    }

    public static class OrderLineItem extends Obj {
        public OrderLineItem(Map<String, Object> fields) { super(fields); }
        public String getTitle() { return str("title"); }
        public Integer getQuantity() { return integer("quantity"); }
        public MoneyV2 getOriginalTotalPrice() { return obj("originalTotalPrice", MoneyV2::new); }
        public ProductVariant getVariant() { return obj("variant", ProductVariant::new); }
    }

    public enum OrderFinancialStatus {
        AUTHORIZED, PAID, PARTIALLY_PAID, PARTIALLY_REFUNDED, PENDING, REFUNDED, VOIDED, UNKNOWN_VALUE
    }

    public enum OrderFulfillmentStatus {
        FULFILLED, IN_PROGRESS, ON_HOLD, OPEN, PARTIALLY_FULFILLED, PENDING_FULFILLMENT, RESTOCKED, SCHEDULED, UNFULFILLED,
        UNKNOWN_VALUE
    }

    /** ISO 3166-1 alpha-2 country codes. */
    public enum CountryCode {
        AD, AE, AF, AG, AI, AL, AM, AO, AQ, AR, AS, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG, BH, BI, BJ, BL, BM,
        BN, BO, BQ, BR, BS, BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH, CI, CK, CL, CM, CN, CO, CR, CU, CV, CW, CX,
        CY, CZ, DE, DJ, DK, DM, DO, DZ, EC, EE, EG, EH, ER, ES, ET, FI, FJ, FK, FM, FO, FR, GA, GB, GD, GE, GF, GG,
        GH, GI, GL, GM, GN, GP, GQ, GR, GS, GT, GU, GW, GY, HK, HM, HN, HR, HT, HU, ID, IE, IL, IM, IN, IO, IQ, IR,
        IS, IT, JE, JM, JO, JP, KE, KG, KH, KI, KM, KN, KP, KR, KW, KY, KZ, LA, LB, LC, LI, LK, LR, LS, LT, LU, LV,
        LY, MA, MC, MD, ME, MF, MG, MH, MK, ML, MM, MN, MO, MP, MQ, MR, MS, MT, MU, MV, MW, MX, MY, MZ, NA, NC, NE,
        NF, NG, NI, NL, NO, NP, NR, NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PR, PS, PT, PW, PY, QA, RE, RO,
        RS, RU, RW, SA, SB, SC, SD, SE, SG, SH, SI, SJ, SK, SL, SM, SN, SO, SR, SS, ST, SV, SX, SY, SZ, TC, TD, TF,
        TG, TH, TJ, TK, TL, TM, TN, TO, TR, TT, TV, TW, TZ, UA, UG, UM, US, UY, UZ, VA, VC, VE, VG, VI, VN, VU, WF,
        WS, YE, YT, ZA, ZM, ZW, UNKNOWN_VALUE
    }

    /** ISO 4217 currency codes. */
    public enum CurrencyCode {
        ADP, AED, AFA, AFN, ALL, AMD, ANG, AOA, ARS, ATS, AUD, AWG, AYM, AZM, AZN, BAM, BBD, BDT, BEF, BGL, BGN, BHD,
        BIF, BMD, BND, BOB, BOV, BRL, BSD, BTN, BWP, BYB, BYN, BYR, BZD, CAD, CDF, CHE, CHF, CHW, CLF, CLP, CNY, COP,
        COU, CRC, CSD, CUC, CUP, CVE, CYP, CZK, DEM, DJF, DKK, DOP, DZD, EEK, EGP, ERN, ESP, ETB, EUR, FIM, FJD, FKP,
        FRF, GBP, GEL, GHC, GHS, GIP, GMD, GNF, GRD, GTQ, GWP, GYD, HKD, HNL, HRK, HTG, HUF, IDR, IEP, ILS, INR, IQD,
        IRR, ISK, ITL, JMD, JOD, JPY, KES, KGS, KHR, KMF, KPW, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTL, LUF,
        LVL, LYD, MAD, MDL, MGA, MGF, MKD, MMK, MNT, MOP, MRO, MRU, MTL, MUR, MVR, MWK, MXN, MXV, MYR, MZM, MZN, NAD,
        NGN, NIO, NLG, NOK, NPR, NZD, OMR, PAB, PEN, PGK, PHP, PKR, PLN, PTE, PYG, QAR, ROL, RON, RSD, RUB, RUR, RWF,
        SAR, SBD, SCR, SDD, SDG, SEK, SGD, SHP, SIT, SKK, SLE, SLL, SOS, SRD, SRG, SSP, STD, STN, SVC, SYP, SZL, THB,
        TJS, TMM, TMT, TND, TOP, TPE, TRL, TRY, TTD, TWD, TZS, UAH, UGX, USD, USN, USS, UYI, UYU, UZS, VEB, VED, VEF,
        VES, VND, VUV, WST, XAF, XAG, XAU, XBA, XBB, XBC, XBD, XCD, XCG, XDR, XFO, XFU, XOF, XPD, XPF, XPT, XSU, XTS,
        XUA, XXX, YER, YUM, ZAR, ZMK, ZMW, ZWD, ZWG, ZWL, ZWN, ZWR, UNKNOWN_VALUE
    }
}
