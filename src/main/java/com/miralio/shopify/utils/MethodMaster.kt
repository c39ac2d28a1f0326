/*
 * Shared top-level helpers, mostly FragmentActivity extensions, used across screens: toasts, dial
 * and mail intents, formatting of prices, currency symbols and Storefront timestamps, input
 * checks, and localized labels for order states. Four network helpers follow one pattern. Each
 * builds a Query and hands it to MasterApi with an anonymous MasterApiInterface, then reshapes the
 * Storefront.QueryRoot reply and passes it to a caller-supplied listener. Three of them post both
 * outcomes to the UI thread. callProfileApi reads a "token" string from TinyDB and writes customer
 * fields back into it, so something must have stored that token first. The storage helpers split
 * at Android 11: below it storagePermissionList is requested, and from it all-files access is
 * sought through a settings screen, with results returning to the calling activity under
 * Toolbox.PERMISSION_REQUEST_CODE.
 */
package com.miralio.shopify.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.miralio.shopify.R
import com.miralio.shopify.activity.SelectPhoneCountryActivity
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.CurrencyCode
import com.shopify.buy3.Storefront.MailingAddress
import com.shopify.buy3.Storefront.OrderFinancialStatus
import com.shopify.buy3.Storefront.OrderFulfillmentStatus

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.File
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.roundToInt

/**
 * Permissions asked for by both requestStoragePermission variants; since this is a var,
 * reassigning it changes what those later requests ask for.
 */
var storagePermissionList = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
)

/**
 * Shows a short toast; a null message shows nothing at all rather than an empty toast.
 */
fun FragmentActivity.showToast(message: String?) {
    message?.let {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens the dialer with the number filled in via ACTION_DIAL, which leaves placing the call to the
 * user and needs no call permission; a null number does nothing.
 */
fun FragmentActivity.phoneCall(number: String?) {
    try {
        number?.let {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            // If no app handles the dial intent, startActivity throws ActivityNotFoundException,
            // and the catch turns that into a toast instead of a crash.
            startActivity(intent)
        }
    } catch (e: Exception) {
        showToast(resources.getString(R.string.no_phone_call_app_installed))
    }
}

/**
 * Opens an email composer addressed to the given address with the subject "Help"; a null address
 * does nothing.
 */
fun FragmentActivity.openEmail(email: String?) {
    try {
        email?.let {
            // ACTION_SENDTO with a mailto: URI limits candidates to apps that handle that scheme,
            // and wrapping it in a chooser lets the user pick one every time.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:$email")
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help")
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        }
    } catch (e: Exception) {
        showToast(resources.getString(R.string.no_email_app_installed))
    }
}

/**
 * Formats a numeric string to exactly two decimals, e.g. "12.5" gives "12.50" and "3.456" gives
 * "3.46".
 */
fun String.decimal(): String {
    var price: String = this
    try {
        // "", "0" and "0.0" skip formatting and give "0.00"; other zero spellings such as "0.00"
        // go through the formatter and end up the same.
        if (this != "" && this != "0" && this != "0.0") {
            val decimalFormat = DecimalFormat("0.00")
            // A non-numeric string makes toFloat throw NumberFormatException before price is
            // reassigned, so the empty catch returns the input unchanged. DecimalFormat built from
            // a pattern uses the default locale's symbols, so some locales get a comma separator.
            val yourFormattedString = decimalFormat.format(this.toFloat())
            price = yourFormattedString.toString()
        } else {
            price = "0.00"
        }
    } catch (e: Exception) {
    }
    return price
}

/**
 * Treats the receiver as an ISO 4217 currency code and returns its symbol as shown for Locale.US,
 * e.g. "USD" gives "$".
 */
fun String.getCurrencySymbol(): String {
    var amount = this
    var symbol: String? = this
    try {
        val c = Currency.getInstance(Locale.US)
        c.getSymbol(Locale.US)
        // An unknown code makes Currency.getInstance throw IllegalArgumentException. The empty
        // catch then leaves symbol as the receiver, so the code string itself is returned and the
        // !! below cannot fail.
        val currencyCode = Currency.getInstance(amount).getSymbol(Locale.US)
        symbol = currencyCode.toString()

    } catch (e: Exception) {
    }

    return symbol!!
}

/**
 * Returns the default display's width and height in pixels, in that order.
 */
fun FragmentActivity.getScreenSize(): Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

/**
 * Scales both screen dimensions by percentage divided by ten and rounds to whole pixels; e.g.
 * percentage 5 on a 1080 x 2400 screen gives a factor of 0.5 and so (540, 1200).
 */
fun FragmentActivity.getScreenHeightWidth(percentage: Int): Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val onePer = percentage / 10f
    return Pair((displayMetrics.widthPixels * onePer).roundToInt(), (displayMetrics.heightPixels * onePer).roundToInt())
}

/**
 * Current time as "yyyy-MM-dd HH:mm:ss" in the default locale and time zone; the catch formats a
 * fresh Date with the same pattern.
 */
fun getCurrentDate(): String {
    val sdfDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        val now = Calendar.getInstance()
        sdfDate.format(now.time)
    } catch (e: Exception) {
        e.printStackTrace()
        val now = Date()
        sdfDate.format(now)
    }
}

/**
 * Current date as "dd-MM-yyyy" in the default locale and time zone, with no fallback path.
 */
fun getCurrentDate_dd_MM_yyyy(): String {
    val sdfDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val now = Date()
    return sdfDate.format(now)
}

/**
 * Now minus the given number of days, in the same pattern as getCurrentDate; a negative value
 * moves forward, and any exception yields an empty string.
 */
fun getPreviousDate(day: Int): String {
    try {
        val sdfDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.time = Date() // sets calendar time/date
        calendar.add(Calendar.DAY_OF_YEAR, -day) // subtracts the given number of days
        return sdfDate.format(calendar.time)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * Turns a UTC timestamp with milliseconds and a literal Z into "MMM dd, yyyy , h:mm a". The format
 * string puts a space on both sides of the comma.
 */
fun String.formatOrderDate() : String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // Only the parser is pinned to UTC, while both output formats use the default zone, so the
        // shown date and time are converted to device-local time.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
        // Input without the millisecond part or the trailing Z doesn't match the pattern, so parse
        // throws and the catch returns the string unchanged.
        val date = simpleDateFormat.parse(this)
        if (date != null) {
            String.format("%s %s %s", dateFormat.format(date), ",", timeFormat.format(date))
        } else {
            this
        }
    } catch (e: Exception){
        e.printStackTrace()
        this
    }
}

/**
 * Parses the same UTC pattern as formatOrderDate but returns only the "MMM dd, yyyy" date in the
 * device time zone; unparseable input comes back as is.
 */
fun String.formatStatusDate() : String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val date = simpleDateFormat.parse(this)
        if (date != null) {
            dateFormat.format(date)
        } else {
            this
        }
    } catch (e: Exception){
        e.printStackTrace()
        this
    }
}

/**
 * Builds a horizontal, scrollable ChipsLayoutManager that wraps items into rows with the default
 * row strategy; the gravity resolver answers NO_GRAVITY for every position.
 */
fun FragmentActivity.getChipsLayoutManager(): ChipsLayoutManager {
    return ChipsLayoutManager.newBuilder(this)
        .setChildGravity(Gravity.TOP)
        //set gravity resolver where you can determine gravity for item in position.
        //This method have priority over previous one
        .setGravityResolver { Gravity.NO_GRAVITY }
        .setOrientation(ChipsLayoutManager.HORIZONTAL)
        //row strategy for views in completed row, could be STRATEGY_DEFAULT, STRATEGY_FILL_VIEW,
        //STRATEGY_CENTER or STRATEGY_FILL_SPACE
        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
        .setScrollingEnabled(true)
        .build()
}

/**
 * True only for a non-empty sequence that wholly matches Android's EMAIL_ADDRESS pattern; null and
 * "" give false.
 */
fun CharSequence?.isValidEmail(): Boolean = !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Accepts any non-null text of 7 to 13 characters that isn't made only of letters. For example,
 * "abcdefg" fails, while "12ab345" and "+123456" both pass, since digits aren't otherwise checked.
 */
fun CharSequence?.isValidMobile(): Boolean {
    return this != null && !Pattern.matches("[a-zA-Z]+", this) && this.length in 7..13
}

/**
 * Joins address1, address2, city, zip and country with ", " between them. Each null field, or a
 * null receiver, becomes an empty string, but the separators stay, so a null address gives ", , ,
 * , ".
 */
fun MailingAddress?.mergeAddress(): String {
    return String.format(
        "%s%s %s%s %s%s %s%s %s",
        this?.address1 ?: "",
        ",",
        this?.address2 ?: "",
        ",",
        this?.city ?: "",
        ",",
        this?.zip ?: "",
        ",",
        this?.country ?: ""
    )
}

/**
 * Picks the label by the default locale's language code only, so the region is ignored and both
 * pt-BR and pt-PT give the Portuguese text. Unlisted languages get the English label, and a null
 * or unlisted status gives "".
 */
fun OrderFinancialStatus?.getLocalizedFinancialStatus(): String {
    return when (this) {
        OrderFinancialStatus.AUTHORIZED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُفَوَّض"
                "az" -> "İCAZƏ VERİLDİ"
                "de" -> "AUTORISIERT"
                "en" -> "AUTHORIZED"
                "es" -> "AUTORIZADO"
                "fa" -> "مجاز"
                "fr" -> "AUTORISÉ"
                "it" -> "AUTORIZZATO"
                "nl" -> "GEAUTORISEERD"
                "pl" -> "AUTORYZOWANO"
                "pt" -> "AUTORIZADO"
                "ru" -> "АВТОРИЗОВАНО"
                "tr" -> "YETKİLENDİRİLDİ"
                else -> "AUTHORIZED"
            }
        }
        OrderFinancialStatus.PAID -> {
            when (Locale.getDefault().language) {
                "ar" -> "مَدْفُوع"
                "az" -> "ÖDƏNİLDİ"
                "de" -> "BEZAHLT"
                "en" -> "PAID"
                "es" -> "PAGADO"
                "fa" -> "پرداخت‌شده"
                "fr" -> "PAYÉ"
                "it" -> "PAGATO"
                "nl" -> "BETAALD"
                "pl" -> "ZAPŁACONO"
                "pt" -> "PAGO"
                "ru" -> "ОПЛАЧЕНО"
                "tr" -> "ÖDENDİ"
                else -> "PAID"
            }
        }
        OrderFinancialStatus.PARTIALLY_PAID -> {
            when (Locale.getDefault().language) {
                "ar" -> "مَدْفُوع جُزْئِيًّا"
                "az" -> "QİSMƏN ÖDƏNİLDİ"
                "de" -> "TEILWEISE BEZAHLT"
                "en" -> "PARTIALLY PAID"
                "es" -> "PAGADO PARCIALMENTE"
                "fa" -> "جزئی پرداخت‌شده"
                "fr" -> "PARTIELLEMENT PAYÉ"
                "it" -> "PARZIALMENTE PAGATO"
                "nl" -> "GEDEELTELIJK BETAALD"
                "pl" -> "CZĘŚCIOWO ZAPŁACONO"
                "pt" -> "PAGO PARCIALMENTE"
                "ru" -> "ЧАСТИЧНО ОПЛАЧЕНО"
                "tr" -> "KISMEN ÖDENDİ"
                else -> "PARTIALLY PAID"
            }
        }
        OrderFinancialStatus.PARTIALLY_REFUNDED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُسْتَرْجَع جُزْئِيًّا"
                "az" -> "QİSMƏN QAYTARILDI"
                "de" -> "TEILWEISE ERSTATTET"
                "en" -> "PARTIALLY REFUNDED"
                "es" -> "REEMBOLSADO PARCIALMENTE"
                "fa" -> "جزئی بازپرداخت‌شده"
                "fr" -> "REMBOURSÉ PARTIELLEMENT"
                "it" -> "PARZIALMENTE RIMBORSATO"
                "nl" -> "GEDEELTELIJK TERUGBETAALD"
                "pl" -> "CZĘŚCIOWO ZWRÓCONO"
                "pt" -> "PARCIALMENTE REEMBOLSADO"
                "ru" -> "ЧАСТИЧНО ВОЗВРАЩЕНО"
                "tr" -> "KISMEN İADE"
                else -> "PARTIALLY REFUNDED"
            }
        }
        OrderFinancialStatus.PENDING -> {
            when (Locale.getDefault().language) {
                "ar" -> "قَيْد الانْتِظَار"
                "az" -> "GÖZLƏMƏDƏ"
                "de" -> "AUSSTEHEND"
                "en" -> "PENDING"
                "es" -> "PENDIENTE"
                "fa" -> "در انتظار"
                "fr" -> "EN ATTENTE"
                "it" -> "IN ATTESA"
                "nl" -> "IN AFWACHTING"
                "pl" -> "OCZEKUJĄCE"
                "pt" -> "PENDENTE"
                "ru" -> "В ОЖИДАНИИ"
                "tr" -> "BEKLEMEDE"
                else -> "PENDING"
            }
        }
        OrderFinancialStatus.REFUNDED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُسْتَرْجَع"
                "az" -> "QAYTARILDI"
                "de" -> "ERSTATTET"
                "en" -> "REFUNDED"
                "es" -> "REEMBOLSADO"
                "fa" -> "بازپرداخت‌شده"
                "fr" -> "REMBOURSÉ"
                "it" -> "RIMBORSATO"
                "nl" -> "TERUGBETAALD"
                "pl" -> "ZWROT"
                "pt" -> "REEMBOLSADO"
                "ru" -> "ВОЗВРАЩЕНО"
                "tr" -> "İADE EDİLDİ"
                else -> "REFUNDED"
            }
        }
        OrderFinancialStatus.VOIDED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُلغى"
                "az" -> "LƏĞV EDİLDİ"
                "de" -> "STORNIERT"
                "en" -> "VOIDED"
                "es" -> "ANULADO"
                "fa" -> "باطل‌شده"
                "fr" -> "ANNULÉ"
                "it" -> "ANNULLATO"
                "nl" -> "GEANNULEERD"
                "pl" -> "UNIEWAŻNIONO"
                "pt" -> "ANULADO"
                "ru" -> "АННУЛИРОВАНО"
                "tr" -> "GEÇERSİZ"
                else -> "VOIDED"
            }
        }
        else -> ""
    }
}

/**
 * Uses the same language lookup as getLocalizedFinancialStatus, applied to fulfillment states; a
 * null or unlisted state gives "".
 */
fun OrderFulfillmentStatus?.getLocalizedFulfillmentStatus(): String {
    return when (this) {
        OrderFulfillmentStatus.FULFILLED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُكْتَمِل"
                "az" -> "YERİNƏ YETİRİLDİ"
                "de" -> "ERFÜLLT"
                "en" -> "FULFILLED"
                "es" -> "CUMPLIDO"
                "fa" -> "انجام‌شده"
                "fr" -> "ACCOMPLI"
                "it" -> "COMPLETATO"
                "nl" -> "VOLTOOID"
                "pl" -> "ZREALIZOWANO"
                "pt" -> "CUMPRIDO"
                "ru" -> "ВЫПОЛНЕНО"
                "tr" -> "TAMAMLANDI"
                else -> "FULFILLED"
            }
        }
        OrderFulfillmentStatus.IN_PROGRESS -> {
            when (Locale.getDefault().language) {
                "ar" -> "قَيْد التَّنْفِيذ"
                "az" -> "DAVAM EDİR"
                "de" -> "IN BEARBEITUNG"
                "en" -> "IN PROGRESS"
                "es" -> "EN PROCESO"
                "fa" -> "در حال انجام"
                "fr" -> "EN COURS"
                "it" -> "IN CORSO"
                "nl" -> "BEZIG"
                "pl" -> "W TRAKCIE"
                "pt" -> "EM ANDAMENTO"
                "ru" -> "В ПРОЦЕССЕ"
                "tr" -> "DEVAM EDİYOR"
                else -> "IN PROGRESS"
            }
        }
        OrderFulfillmentStatus.ON_HOLD -> {
            when (Locale.getDefault().language) {
                "ar" -> "قَيْد الانتظار"
                "az" -> "GÖZLƏMƏDƏ"
                "de" -> "ANGEHALTEN"
                "en" -> "ON HOLD"
                "es" -> "EN ESPERA"
                "fa" -> "در انتظار"
                "fr" -> "EN ATTENTE"
                "it" -> "IN ATTESA"
                "nl" -> "IN DE WACHT"
                "pl" -> "WSTRZYMANO"
                "pt" -> "EM ESPERA"
                "ru" -> "НА УДЕРЖАНИИ"
                "tr" -> "BEKLEMEDE"
                else -> "ON HOLD"
            }
        }
        // This branch has no "en" or "nl" case, so both languages take the else label "OPEN".
        OrderFulfillmentStatus.OPEN -> {
            when (Locale.getDefault().language) {
                "ar" -> "مَفْتُوح"
                "az" -> "AÇIQ"
                "de" -> "OFFEN"
                "es" -> "ABIERTO"
                "fa" -> "باز"
                "fr" -> "OUVERT"
                "it" -> "APERTO"
                "pl" -> "OTWARTE"
                "pt" -> "ABERTO"
                "ru" -> "ОТКРЫТО"
                "tr" -> "AÇIK"
                else -> "OPEN"
            }
        }
        OrderFulfillmentStatus.PARTIALLY_FULFILLED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُكْتَمِل جُزْئِيًّا"
                "az" -> "QİSMƏN YERİNƏ YETİRİLDİ"
                "de" -> "TEILERFÜLLT"
                "en" -> "PARTIALLY FULFILLED"
                "es" -> "CUMPLIDO PARCIALMENTE"
                "fa" -> "تا حدی انجام‌شده"
                "fr" -> "PARTIELLEMENT ACCOMPLI"
                "it" -> "PARZIALMENTE COMPLETATO"
                "nl" -> "GEDEELTELIJK VOLTOOID"
                "pl" -> "CZĘŚCIOWO ZREALIZOWANO"
                "pt" -> "CUMPRIDO PARCIALMENTE"
                "ru" -> "ЧАСТИЧНО ВЫПОЛНЕНО"
                "tr" -> "KISMEN TAMAMLANDI"
                else -> "PARTIALLY FULFILLED"
            }
        }
        OrderFulfillmentStatus.PENDING_FULFILLMENT -> {
            when (Locale.getDefault().language) {
                "ar" -> "فِي انْتِظَار التَّنْفِيذ"
                "az" -> "YERİNƏ YETİRİLMƏSİ GÖZLƏYİR"
                "de" -> "AUSSTEHENDE ERFÜLLUNG"
                "en" -> "PENDING FULFILLMENT"
                "es" -> "PENDIENTE DE CUMPLIMIENTO"
                "fa" -> "در انتظار انجام"
                "fr" -> "EN ATTENTE D’EXÉCUTION"
                "it" -> "IN ATTESA DI EVASIONE"
                "nl" -> "IN AFWACHTING VAN UITVOERING"
                "pl" -> "OCZEKUJĄCE NA REALIZACJĘ"
                "pt" -> "AGUARDANDO CUMPRIMENTO"
                "ru" -> "В ОЖИДАНИИ ВЫПОЛНЕНИЯ"
                "tr" -> "BEKLEYEN TESLİMAT"
                else -> "PENDING FULFILLMENT"
            }
        }
        OrderFulfillmentStatus.RESTOCKED -> {
            when (Locale.getDefault().language) {
                "ar" -> "أُعِيدَ تَخْزِينُهُ"
                "az" -> "YENİDƏN ANBARA QOŞULDU"
                "de" -> "NACHGEFÜLLT"
                "en" -> "RESTOCKED"
                "es" -> "REABASTECIDO"
                "fa" -> "موجودی بازگردانده شد"
                "fr" -> "RÉAPPROVISIONNÉ"
                "it" -> "RISTOCKATO"
                "nl" -> "HERSTELD"
                "pl" -> "UZUPEŁNIONO"
                "pt" -> "REABASTECIDO"
                "ru" -> "ВОССТАНОВЛЕНО"
                "tr" -> "YENİDEN STOKLANDI"
                else -> "RESTOCKED"
            }
        }
        OrderFulfillmentStatus.SCHEDULED -> {
            when (Locale.getDefault().language) {
                "ar" -> "مُجَدْوَل"
                "az" -> "PLANLAŞDIRILDI"
                "de" -> "GEPLANT"
                "en" -> "SCHEDULED"
                "es" -> "PROGRAMADO"
                "fa" -> "زمان‌بندی‌شده"
                "fr" -> "PLANIFIÉ"
                "it" -> "PROGRAMMATO"
                "nl" -> "GEPLAND"
                "pl" -> "ZAPLANOWANO"
                "pt" -> "AGENDADO"
                "ru" -> "ЗАПЛАНИРОВАНО"
                "tr" -> "PLANLANDI"
                else -> "SCHEDULED"
            }
        }
        OrderFulfillmentStatus.UNFULFILLED -> {
            when (Locale.getDefault().language) {
                "ar" -> "غَيْر مُكْتَمِل"
                "az" -> "YERİNƏ YETİRİLMƏDİ"
                "de" -> "NICHT ERFÜLLT"
                "en" -> "UNFULFILLED"
                "es" -> "NO CUMPLIDO"
                "fa" -> "انجام‌نشده"
                "fr" -> "NON ACCOMPLI"
                "it" -> "NON COMPLETATO"
                "nl" -> "NIET VOLTOOID"
                "pl" -> "NIEZREALIZOWANO"
                "pt" -> "NÃO CUMPRIDO"
                "ru" -> "НЕ ВЫПОЛНЕНО"
                "tr" -> "TAMAMLANMADI"
                else -> "UNFULFILLED"
            }
        }
        else -> ""
    }
}

/**
 * Fetches product tags and groups those written as "group_value" by the group part. For example,
 * "Color_Red", "Color_Blue" and "Size_M" become a Color entry with two filters and a Size entry
 * with one. Tags without an underscore are dropped.
 */
fun FragmentActivity.getProductTagListApi(listener: TagsListInterface) {
    val tags = ArrayList<TagsModel>()
    var tagTitle = ""
    var cursor: String? = null
    val query = Query.productTagListQuery()
    // Constructing MasterApi with the query starts the request; the callback below runs later,
    // when the reply or failure arrives.
    MasterApi(
        query,
        object : MasterApiInterface {
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                response.productTags?.let { productTags ->
                    productTags?.edges?.let { edges ->
                        edges?.forEach { edgesItems ->
                            cursor = edgesItems?.cursor
                            edgesItems?.let { edgesItems ->
                                edgesItems?.node?.let { productTagsNode ->

                                    var tagAdd = false
                                    var tag: TagsModel? = null
                                    // Only the text before the first underscore and the text
                                    // between the first and second underscores are used. The whole
                                    // tag is still kept in the FilterModel, so "a_b_c" groups
                                    // under "a" with detail "b".
                                    if (productTagsNode.contains("_")) {
                                        tagTitle = productTagsNode.split("_")[0]
                                        val tagDetailTitle = productTagsNode.split("_")[1]

                                        if (tags.isNotEmpty()) {
                                            // A matching group is replaced by a new TagsModel
                                            // holding its old filters plus this one. Every
                                            // non-matching entry sets tag to a fresh single-filter
                                            // group, which is added after the loop only if no
                                            // entry matched.
                                            tags.forEachIndexed { index, tagModel ->
                                                if (tagModel.title == tagTitle) {
                                                    val tTags = ArrayList<FilterModel>()
                                                    tagModel.tags?.let { tts -> tTags.addAll(tts) }
                                                    tTags.add(FilterModel(tagDetailTitle, productTagsNode))
                                                    tagAdd = true
                                                    // Assigning by index inside forEachIndexed is
                                                    // allowed here because it replaces an element
                                                    // without changing the list's size.
                                                    tags[index] = TagsModel(tagTitle, tTags)
                                                } else {
                                                    val tTags = arrayListOf(FilterModel(tagDetailTitle, productTagsNode))
                                                    tag = TagsModel(tagTitle, tTags)
                                                }
                                            }
                                            if (!tagAdd) {
                                                tag?.let { tt ->
                                                    tags.add(tt)
                                                }
                                            }
                                        } else {
                                            // The first grouped tag starts the list directly,
                                            // since the loop above needs at least one existing
                                            // entry to produce a candidate group.
                                            val tTags = arrayListOf(FilterModel(tagDetailTitle, productTagsNode))
                                            tags.add(TagsModel(tagTitle, tTags))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The listener gets the grouped list on the UI thread, even when the reply held no
                // tags and the list is empty.
                runOnUiThread {
                    listener.onSuccess(tags)
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    listener.onFail(t)
                }
            }
        })
}

/**
 * Fetches the shop's enabled presentment currencies and hands them to the listener on the UI
 * thread; if the reply lacks shop or payment settings, the listener is never called.
 */
fun FragmentActivity.getCurrencyListApi(listener: CountryCodeListInterface) {
    val query = Query.currentCurrencyQuery()
    MasterApi(
        query,
        object : MasterApiInterface {
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                runOnUiThread {
                    response.shop?.paymentSettings?.let { paymentSettings ->
                        runOnUiThread {
                            // The cast throws ClassCastException if the returned list isn't an
                            // ArrayList instance.
                            listener.onSuccess(paymentSettings.enabledPresentmentCurrencies as ArrayList<CurrencyCode>)
                        }
                    }
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    listener.onFail(t)
                }
            }
        })
}

/**
 * Fetches the shop brand logo and passes its image URL to the listener on the UI thread; a missing
 * shop, brand, logo or image means no callback at all.
 */
fun FragmentActivity.getBrand(listener: BrandInterface) {
    val query = Query.brandQuery()
    MasterApi(
        query,
        object : MasterApiInterface {
            override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                runOnUiThread {
                    response?.shop?.let { shop ->
                        shop?.brand?.let { brand ->
                            brand?.logo?.let { logo ->
                                logo?.image?.let { image ->
                                    runOnUiThread {
                                        listener.onSuccess(image.url)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    listener.onFail(t)
                }
            }
        })
}

/**
 * Loads the customer for the token stored under "token" in TinyDB and saves id, firstName,
 * lastName, email and phone back under those keys. With no stored token, no request is made and no
 * callback fires.
 */
fun FragmentActivity.callProfileApi(profileInterface: ProfileInterface) {
    val tinyDB = TinyDB(this)
    tinyDB.getString("token")?.let { token ->
        val query = Query.profileQuery(token)
        MasterApi(
            query,
            object : MasterApiInterface {
                override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                    // Null fields in the reply aren't written, so previously stored values for
                    // those keys remain; onSuccess still fires when the reply has no customer.
                    response.customer?.let {
                        val customer: Storefront.Customer = it
                        customer.id?.let { tinyDB.putString("id", it.toString()) }
                        customer.firstName?.let { tinyDB.putString("firstName", it) }
                        customer.lastName?.let { tinyDB.putString("lastName", it) }
                        customer.email?.let { tinyDB.putString("email", it) }
                        customer.phone?.let { tinyDB.putString("phone", it) }
                    }
                    // Unlike the other request helpers, both callbacks are invoked directly from
                    // the MasterApi callback without runOnUiThread, so listeners that touch views
                    // must switch threads themselves.
                    profileInterface.onSuccess()
                }

                override fun onFail(t: String?) {
                    profileInterface.onFail(t)
                }
            })
    }
}

/**
 * Folder named by R.string.app_name_main at the root of shared external storage. Each access
 * creates it if absent, and the File is returned whether or not mkdirs succeeded.
 */
val FragmentActivity.folderPath: File
    get() {
        val rootPath: File = File(Environment.getExternalStorageDirectory().getPath() + File.separator + resources?.getString(R.string.app_name_main) + File.separator)
        if (!rootPath.exists()) {
            rootPath.mkdirs()
        }
        return rootPath
    }

/**
 * Starts SelectPhoneCountryActivity for a result; the choice returns to this activity's
 * onActivityResult under requestCode, which defaults to Toolbox.REQUEST_COUNTY_CODE_PICKER.
 */
fun FragmentActivity.openCountryPicker(requestCode: Int = Toolbox.REQUEST_COUNTY_CODE_PICKER) {
    val intent = Intent(this, SelectPhoneCountryActivity::class.java)
    startActivityForResult(intent, requestCode)
}

/**
 * Loads assets/flag_images/<countryCode>.png as a Drawable and closes the stream through use. A
 * missing file throws from assets.open straight to the caller, since nothing here catches it.
 */
fun FragmentActivity.getFlagImage(countryCode: String): Drawable? {
    val ims: InputStream = this.assets.open("flag_images/$countryCode.png")
    return ims.use { Drawable.createFromStream(it, null) }
}

/**
 * Reads assets/country_codes.json whole as text; any failure is printed and null is returned.
 */
fun FragmentActivity.getCountryDataFromAsset(): String? {
    var countryData: String? = null
    try {
        val inputStream: InputStream = assets.open("country_codes.json")
        countryData = inputStream.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return countryData
}

/**
 * Returns "+" followed by the calling code parsed from the number, e.g. a number starting "+49"
 * gives "+49". When parsing fails, the fixed string "+90" is returned.
 */
fun FragmentActivity.getCountryIsoCode(number: String): String {
    var phoneNumberUtil = PhoneNumberUtil.createInstance(this)
    var phoneNumber: Phonenumber.PhoneNumber? = null
    // A "+" is prepended when missing because parsing with a null region only succeeds for numbers
    // in international form.
    val usNumberStr = if (number.startsWith("+")) number else "+$number"
    // Parse phone number
    try {
        phoneNumber = phoneNumberUtil.parse(usNumberStr, null)
    } catch (e: NumberParseException) {
        // Only NumberParseException is caught; phoneNumber then stays null and the fallback below
        // applies.
        MethodMaster.log("error during parsing a number")
    }
    if (phoneNumber == null) {
        return "+90"
    }
    return String.format("%s%s", "+", phoneNumber.countryCode)
}

/**
 * Hides the soft keyboard for the window holding the given view, identified by that view's window
 * token.
 */
fun FragmentActivity.hideKeyboard(view: View) {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken, 0
    )
}

/**
 * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already open
 * closes it.
 */
fun FragmentActivity.showKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

/**
 * True when every listed permission is granted; with no permissions passed, all over an empty
 * array gives true.
 */
fun hasStoragePermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
    ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * Requests storagePermissionList through ActivityCompat; the outcome arrives in
 * onRequestPermissionsResult under Toolbox.PERMISSION_REQUEST_CODE.
 */
fun FragmentActivity.requestStoragePermission() {
    ActivityCompat.requestPermissions(this, storagePermissionList, Toolbox.PERMISSION_REQUEST_CODE)
}

/**
 * Makes the same request through the activity's own requestPermissions, available from API 23,
 * with the same request code.
 */
fun FragmentActivity.requestStoragePermissionFragment() {
        requestPermissions( storagePermissionList,Toolbox.PERMISSION_REQUEST_CODE)
}

/**
 * True from API 30 (Android 11) onward.
 */
fun isAndroid11(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * True only on API 30 and above with all-files access granted; older versions always give false.
 */
fun isAndroid11PermissionEnable(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return Environment.isExternalStorageManager()
    }
    //below android 11
    return false
}

/**
 * On API 30 and above without all-files access, shows the request dialog as a side effect and
 * returns true. Returns false when access is granted or below API 30.
 */
fun isAndroid11PermissionDisable(activity: Activity?): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
            return false
        } else {
            requestAndroid11Permission(activity)
            return true
        }
    }
    return false
}

/**
 * True on API 30 and above with all-files access. Without it, a toast asks the user to allow
 * access and false is returned, as it also is below API 30.
 */
fun isAndroid11PermissionEnableOnResult(activity: Activity?): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
            return true
        } else {
            activity?.let { Toast.makeText(it, "Allow permission for storage access!", Toast.LENGTH_SHORT).show() }
        }
    }
    return false
}

/**
 * Shows a two-button dialog explaining why storage access is needed; does nothing below API 30 or
 * when activity is null.
 */
fun requestAndroid11Permission(activity: Activity?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity != null) {
        MethodMaster.showAlertTwoButton(activity, activity.getString(R.string.permission_necessary), activity.getString(R.string.external_storage_permission_is_necessary), false, object : MethodMaster.Companion.ListenerAlertDialog2Btn {
            override fun onPositiveClick() {
                try {
                    // First tries the per-app all-files access screen addressed by the package
                    // URI. If starting it throws, the catch opens the general all-files access
                    // list instead. Both report back under Toolbox.PERMISSION_REQUEST_CODE.
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.setData(Uri.parse(String.format("package:%s", activity.applicationContext?.packageName)))
                    activity.startActivityForResult(intent, Toolbox.PERMISSION_REQUEST_CODE)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    activity.startActivityForResult(intent, Toolbox.PERMISSION_REQUEST_CODE)
                }
            }

            // Declining leaves access unchanged and doesn't notify the caller.
            override fun onNegativeClick() {

            }

        })

    }
}

/**
 * Non-cancelable dialog: Yes opens this app's system settings page so permissions can be changed
 * there, and No dismisses it and calls onBackPressed, leaving the current screen.
 */
fun FragmentActivity.storagePermissionDialog() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.storage_permission)
    builder.setMessage(R.string.storage_permission_message)
    builder.setCancelable(false)
    builder.setPositiveButton(R.string.yes) { _, _ ->
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)))
    }
    builder.setNegativeButton(R.string.no) { dialog, _ ->
        dialog.dismiss()
        onBackPressed()
    }
    val alertDialog = builder.create()
    alertDialog?.show()
}

fun FragmentActivity.openImagePicker() {
}
