/*
 * Static helpers that turn API values into display text for the order screens. A price uses the
 * device locale's currency format, falling back to a plain two-decimal number when the code is not
 * a known currency. API dates are tried against several ISO-8601 forms, read as UTC and shown in
 * the device's zone. A status name maps, ignoring case, to a string and a colour resource. Unknown
 * names keep their raw text and get the open colour.
 */
package com.garrilor.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garrilor.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting of prices, dates and order states for the e-commerce screens.
 */
public class ECommerceUtil {

    /**
     * Public, non-final patterns that callers pass to getFormattedDateTime: day.month.year, and
     * 24-hour time.
     */
    public static String dateFormatOrderDateString = "dd.MM.yyyy";
    public static String dateFormatOrderTimeString = "HH:mm";

    /**
     * Tried in this order: with milliseconds and an offset, without milliseconds, and with no
     * offset at all.
     */
    private static final String[] API_DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss"};

    /** The price with two decimals and the currency's symbol, e.g. 37.5 and "USD" give "$37.50". */
    public static String getFormattedPrice(double price, String currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, and NullPointerException for null. Both lead to the plain-number fallback.
            format.setCurrency(Currency.getInstance(currency));
        } catch (IllegalArgumentException | NullPointerException e) {
            NumberFormat number = NumberFormat.getNumberInstance(Locale.getDefault());
            number.setMinimumFractionDigits(2);
            number.setMaximumFractionDigits(2);
            // For example, 37.5 with the unknown code "POINTS" gives "37.50 POINTS" under an
            // English locale, and a null currency gives just "37.50".
            return currency == null ? number.format(price) : number.format(price) + " " + currency;
        }
        return format.format(price);
    }

    /** An ISO-8601 date of the API in the given pattern and the device's time zone; "" if unreadable. */
    public static String getFormattedDateTime(String date, String pattern) {
        if (date == null) {
            return "";
        }
        for (String apiFormat : API_DATE_FORMATS) {
            // Each attempt builds its own formatter, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat parser = new SimpleDateFormat(apiFormat, Locale.US);
            // A string without an offset is read as UTC. The output formatter uses the device's
            // default zone, so "2024-01-05T22:30:00Z" shows as 06.01.2024 in a UTC+3 zone.
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date parsed = parser.parse(date);
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return "";
    }

    public static String getOrderStatus(String status, Context context) {
        int text = statusText(status);
        // A result of 0 means no resource matched, so the raw status is shown, or "" for null.
        return text == 0 ? (status == null ? "" : status) : context.getString(text);
    }

    public static int getOrderStatusColor(String status, Context context) {
        int color;
        // Lower-casing with Locale.ROOT lets "Delivered" and "DELIVERED" match without locale
        // rules such as Turkish dotted i. Cancelled and returned share one colour, while pending,
        // preparing, shipped and unknown statuses all get the open colour.
        switch (status == null ? "" : status.toLowerCase(Locale.ROOT)) {
            case "delivered":
                color = R.color.e_commerce_order_status_done;
                break;
            case "cancelled":
            case "returned":
                color = R.color.e_commerce_order_status_cancelled;
                break;
            default:
                color = R.color.e_commerce_order_status_open;
        }
        return ContextCompat.getColor(context, color);
    }

    /**
     * Returns 0 for an unknown or null status. Android never assigns 0 as a resource id, so
     * getOrderStatus can use it as "none".
     */
    private static int statusText(String status) {
        switch (status == null ? "" : status.toLowerCase(Locale.ROOT)) {
            case "pending":
                return R.string.e_commerce_order_status_pending;
            case "preparing":
                return R.string.e_commerce_order_status_preparing;
            case "shipped":
                return R.string.e_commerce_order_status_shipped;
            case "delivered":
                return R.string.e_commerce_order_status_delivered;
            case "cancelled":
                return R.string.e_commerce_order_status_cancelled;
            case "returned":
                return R.string.e_commerce_order_status_returned;
            default:
                return 0;
        }
    }
}
