/*
 * Builds each GraphQL document the module sends to the Storefront API as a new QueryRootQuery or
 * MutationQuery through the generic field builder. Small private helpers supply the selections
 * shared by several calls, such as money amounts, user errors, and the product, address and
 * customer field sets, so a change to one helper changes every document that uses it. The paged
 * lists request edge cursors and pageInfo, and the caller passes the last cursor back as after for
 * the next page. Login, registration and profile updates build their input with the private Input
 * class.
 */
package com.miralio.shopify.utils

import android.content.Context
import com.miralio.shopify.R
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.Args
import com.shopify.buy3.Storefront.Fields
import com.shopify.graphql.support.ID
import java.util.Currency
import java.util.Locale

/**
 * The Storefront queries and mutations of the module. Product prices come in the currency passed by callers: the query
 * runs in the context (@inContext) of a country that uses it.
 */
object Query {
    /**
     * Page size for collections, products, orders, addresses and product images; variants use a
     * fixed 100, and tags and line items take their sizes from Toolbox.
     */
    private const val PAGE_SIZE = 10

    /**
     * Scans the platform locales in their given order and takes the first one with a two-letter
     * region whose currency equals the one asked for. The length check skips language-only locales
     * and numeric regions such as es_419. runCatching turns locales without a usable currency, and
     * regions missing from Storefront.CountryCode, into no match. For JPY this yields JP; for EUR
     * the chosen euro country depends on locale order. A null or unknown code matches nothing, and
     * null is passed as the country.
     */
    private fun inCurrency(currency: String?, selector: Storefront.Selector) = Storefront.query(Locale.getAvailableLocales()
        .firstOrNull { it.country.length == 2 && runCatching { Currency.getInstance(it).currencyCode }.getOrNull() == currency }
        ?.let { runCatching { Storefront.CountryCode.valueOf(it.country) }.getOrNull() }, selector)

    /**
     * Only hasNextPage is asked for, so the next page's after value comes from the cursor of the
     * last edge, which is why the paged selections also request each edge's cursor.
     */
    private fun pageInfo(f: Fields) = f.field("pageInfo") { it.field("hasNextPage") }

    private fun money(f: Fields, name: String) = f.field(name) { it.field("amount").field("currencyCode") }

    /**
     * Customer mutations name their error list customerUserErrors; cartCreate passes userErrors
     * instead.
     */
    private fun userErrors(f: Fields, name: String = "customerUserErrors") =
        f.field(name) { it.field("field").field("message").field("code") }

    /**
     * The shared product selection takes at most PAGE_SIZE images and 100 variants, neither with
     * pageInfo, so further images or variants are not fetched.
     */
    private fun productFields(p: Fields) {
        p.field("id").field("title").field("handle").field("description").field("productType").field("tags")
            .field("images", Args().put("first", PAGE_SIZE)) { i -> i.field("edges") { e -> e.field("node") { it.field("url").field("transformedSrc") } } }
            .field("options") { it.field("name").field("values") }
            .field("priceRange") { money(it, "minVariantPrice") }
            .field("variants", Args().put("first", 100)) { v ->
                v.field("edges") { e ->
                    e.field("node") { n ->
                        n.field("id").field("title").field("quantityAvailable").field("availableForSale")
                            .field("image") { it.field("url").field("transformedSrc") }
                            .field("selectedOptions") { it.field("name").field("value") }
                        money(n, "priceV2")
                        money(n, "compareAtPriceV2")
                    }
                }
            }
    }

    /**
     * A product connection with cursors and pageInfo, nested under a collection or placed at the
     * root for search.
     */
    private fun productPage(f: Fields, name: String, args: Args) = f.field(name, args) { c ->
        c.field("edges") { e -> e.field("cursor").field("node") { productFields(it) } }
        pageInfo(c)
    }

    private fun addressFields(a: Fields) {
        a.field("id").field("name").field("firstName").field("lastName").field("company").field("address1").field("address2")
            .field("city").field("province").field("zip").field("country").field("countryCodeV2").field("phone")
    }

    private fun customerFields(c: Fields) {
        c.field("id").field("firstName").field("lastName").field("email").field("phone")
    }

    /**
     * Only the first Toolbox.PAGE_SIZE_TAG_LIST tags are fetched, since no after argument is set
     * and no pageInfo is asked for; node has no subselection because each tag is a plain string.
     */
    fun productTagListQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("productTags", Args().put("first", Toolbox.PAGE_SIZE_TAG_LIST)) { c -> c.field("edges") { it.field("cursor").field("node") } }
    }

    fun currentCurrencyQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("shop") { s -> s.field("paymentSettings") { it.field("enabledPresentmentCurrencies") } }
    }

    fun brandQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("shop") { s -> s.field("brand") { b -> b.field("logo") { l -> l.field("image") { it.field("url") } } } }
    }

    fun privacyPolicyQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("shop") { s -> s.field("privacyPolicy") { it.field("title").field("url") } }
    }

    fun refundPolicyQuery(): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("shop") { s -> s.field("refundPolicy") { it.field("title").field("url") } }
    }

    fun profileQuery(token: String): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("customer", Args().put("customerAccessToken", token)) { customerFields(it) }
    }

    /**
     * One request brings a page of up to 10 collections, each with up to 10 of its products, so up
     * to 100 products in the chosen currency; only the outer collection list pages.
     */
    fun mainCollectionList(cursor: String?, currency: String): Storefront.QueryRootQuery = inCurrency(currency) { root ->
        root.field("collections", Args().put("first", PAGE_SIZE).put("after", cursor)) { c ->
            c.field("edges") { e ->
                e.field("cursor").field("node") { n ->
                    n.field("id").field("title").field("handle").field("image") { it.field("url").field("transformedSrc") }
                    productPage(n, "products", Args().put("first", PAGE_SIZE))
                }
            }
            pageInfo(c)
        }
    }

    /**
     * Selects descriptions but no products or prices, and runs without inCurrency.
     */
    fun collectionList(cursor: String?): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("collections", Args().put("first", PAGE_SIZE).put("after", cursor)) { c ->
            c.field("edges") { e ->
                e.field("cursor").field("node") { n ->
                    n.field("id").field("title").field("handle").field("description")
                        .field("image") { it.field("url").field("transformedSrc") }
                }
            }
            pageInfo(c)
        }
    }

    /**
     * sortLabel is one of the sort texts shown in the sort sheet (R.string.by_*), or null for the collection's order;
     * tagFilter ("tag:a OR tag:b") keeps the products that carry any of those tags.
     */
    fun getProductsByCollection(context: Context, handle: String?, cursor: String?, sortLabel: String?, tagFilter: String? = null): Storefront.QueryRootQuery {
        // Example: the tagFilter tag:Red OR tag:Blue becomes two filter inputs with tag Red and
        // tag Blue; the split is case-sensitive, so a lowercase or stays inside one tag.
        val args = Args().put("first", PAGE_SIZE).put("after", cursor)
            .put("filters", tagFilter?.split(" OR ")?.map { Input().put("tag", it.removePrefix("tag:")) })
        // sortLabel is compared with strings resolved from the current resources, so a label saved
        // under another locale matches none of them and no sortKey is sent.
        when (sortLabel) {
            context.getString(R.string.by_name) -> args.putEnum("sortKey", "TITLE")
            context.getString(R.string.by_most_selling) -> args.putEnum("sortKey", "BEST_SELLING")
            // Highest price first is PRICE reversed; the lower-price label uses PRICE in its
            // natural ascending order.
            context.getString(R.string.by_higher_price) -> args.putEnum("sortKey", "PRICE").put("reverse", true)
            context.getString(R.string.by_lower_price) -> args.putEnum("sortKey", "PRICE")
        }
        // The currency comes from TinyDB when the query is built, not from a parameter as in the
        // other product queries.
        return inCurrency(TinyDB(context).getCurrencyCode()) { root ->
            root.field("collectionByHandle", Args().put("handle", handle)) { c ->
                c.field("id").field("title")
                productPage(c, "products", args)
            }
        }
    }

    /**
     * The Product fragment applies only when the id belongs to a product; any other node type
     * comes back without these fields.
     */
    fun productDetailQuery(productId: String, currency: String): Storefront.QueryRootQuery = inCurrency(currency) { root ->
        root.field("node", Args().put("id", ID(productId))) { n -> n.onType("Product") { productFields(it) } }
    }

    /**
     * query is sent as the Storefront search string, and results page like the collection product
     * lists.
     */
    fun productSearchQuery(query: String, cursor: String?, currency: String): Storefront.QueryRootQuery = inCurrency(currency) { root ->
        productPage(root, "products", Args().put("first", PAGE_SIZE).put("after", cursor).put("query", query))
    }

    /**
     * Newest orders come first; each order carries at most Toolbox.PAGE_SIZE_LIME_ITEM line items,
     * which are not paged.
     */
    fun orderList(token: String, cursor: String?, currency: String): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("customer", Args().put("customerAccessToken", token)) { customer ->
            customer.field("orders", Args().put("first", PAGE_SIZE).put("after", cursor).putEnum("sortKey", "PROCESSED_AT").put("reverse", true)) { c ->
                c.field("edges") { e ->
                    e.field("cursor").field("node") { o ->
                        o.field("id").field("orderNumber").field("processedAt").field("statusUrl")
                            .field("financialStatus").field("fulfillmentStatus")
                            .field("shippingAddress") { addressFields(it) }
                        money(o, "currentSubtotalPrice")
                        money(o, "totalShippingPriceV2")
                        o.field("lineItems", Args().put("first", Toolbox.PAGE_SIZE_LIME_ITEM)) { l ->
                            l.field("edges") { le ->
                                le.field("node") { item ->
                                    item.field("title").field("quantity")
                                    money(item, "originalTotalPrice")
                                    item.field("variant") { v -> v.field("id").field("title").field("image") { it.field("url").field("transformedSrc") } }
                                }
                            }
                        }
                    }
                }
                pageInfo(c)
            }
        }
    }

    /**
     * defaultAddress is selected beside the page so the caller can mark the default among the
     * listed addresses by comparing ids.
     */
    fun addressList(token: String, cursor: String?): Storefront.QueryRootQuery = Storefront.query { root ->
        root.field("customer", Args().put("customerAccessToken", token)) { customer ->
            customer.field("defaultAddress") { it.field("id") }
            customer.field("addresses", Args().put("first", PAGE_SIZE).put("after", cursor)) { c ->
                c.field("edges") { e -> e.field("cursor").field("node") { addressFields(it) } }
                pageInfo(c)
            }
        }
    }

    fun loginQuery(email: String, password: String): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("customerAccessTokenCreate", Args().put("input", Input().put("email", email).put("password", password))) { p ->
            p.field("customerAccessToken") { it.field("accessToken").field("expiresAt") }
            userErrors(p)
        }
    }

    /**
     * A blank or whitespace-only phone is put as null rather than as its text, through takeIf; the
     * other fields go in as given.
     */
    fun registerQuery(firstName: String, lastName: String, email: String, password: String, phone: String?): Storefront.MutationQuery =
        Storefront.mutation { root ->
            val input = Input().put("firstName", firstName).put("lastName", lastName).put("email", email).put("password", password)
                .put("phone", phone?.takeIf { it.isNotBlank() })
            root.field("customerCreate", Args().put("input", input)) { p ->
                p.field("customer") { customerFields(it) }
                userErrors(p)
            }
        }

    fun resetPasswordQuery(email: String): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("customerRecover", Args().put("email", email)) { userErrors(it) }
    }

    /**
     * Same blank-phone rule as registerQuery; the token picks the customer to update.
     */
    fun updateProfileQuery(token: String, firstName: String, lastName: String, email: String, phone: String?): Storefront.MutationQuery =
        Storefront.mutation { root ->
            val customer = Input().put("firstName", firstName).put("lastName", lastName).put("email", email)
                .put("phone", phone?.takeIf { it.isNotBlank() })
            root.field("customerUpdate", Args().put("customerAccessToken", token).put("customer", customer)) { p ->
                p.field("customer") { customerFields(it) }
                userErrors(p)
            }
        }

    fun addAddress(token: String, address: Storefront.MailingAddressInput): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("customerAddressCreate", Args().put("customerAccessToken", token).put("address", address)) { p ->
            p.field("customerAddress") { addressFields(it) }
            userErrors(p)
        }
    }

    /**
     * The plain id string is wrapped in ID here, whereas defaultAddressQuery takes an ID already.
     */
    fun updateAddress(token: String, id: String, address: Storefront.MailingAddressInput): Storefront.MutationQuery =
        Storefront.mutation { root ->
            root.field("customerAddressUpdate", Args().put("customerAccessToken", token).put("id", ID(id)).put("address", address)) { p ->
                p.field("customerAddress") { addressFields(it) }
                userErrors(p)
            }
        }

    fun deleteAddress(token: String, id: String): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("customerAddressDelete", Args().put("customerAccessToken", token).put("id", ID(id))) { p ->
            p.field("deletedCustomerAddressId")
            userErrors(p)
        }
    }

    fun defaultAddressQuery(token: String, id: ID): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("customerDefaultAddressUpdate", Args().put("customerAccessToken", token).put("addressId", id)) { p ->
            p.field("customer") { c -> c.field("id").field("defaultAddress") { it.field("id") } }
            userErrors(p)
        }
    }

    /**
     * Returns the new cart's id and checkoutUrl; cart errors come under userErrors with the same
     * subfields as the customer errors.
     */
    fun createCartQuery(cartInput: Storefront.CartInput): Storefront.MutationQuery = Storefront.mutation { root ->
        root.field("cartCreate", Args().put("input", cartInput)) { p ->
            p.field("cart") { it.field("id").field("checkoutUrl") }
            userErrors(p, "userErrors")
        }
    }

    /** An input object written in place (customer fields, login credentials). */
    private class Input : Storefront.InputObject() {
        /**
         * Writes into the inherited values and returns the same object, so puts chain as in
         * loginQuery.
         */
        fun put(name: String, value: Any?): Input = apply { values[name] = value }
    }
}
