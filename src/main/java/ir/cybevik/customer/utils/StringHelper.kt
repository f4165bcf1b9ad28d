package ir.cybevik.customer.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Digit and price text helpers: the UI shows Persian digits, while numbers sent to the server and
 * parsed back are in English digits.
 */
object StringHelper {

    private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"
    private const val ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩"

    /**
     * Replaces every English digit with its Persian form; other characters stay. A null text gives
     * an empty string.
     */
    fun toPersianDigits(text: String?): String {
        if (text == null) return ""
        val builder = StringBuilder(text.length)
        for (c in text) {
            // c - '0' is the digit's value and the index of its Persian form, e.g. '7' gives index
            // 7.
            builder.append(if (c in '0'..'9') PERSIAN_DIGITS[c - '0'] else c)
        }
        return builder.toString()
    }

    /**
     * Replaces Persian (and Arabic) digits with English ones; other characters stay.
     */
    fun toEnglishDigits(text: String): String {
        val builder = StringBuilder(text.length)
        for (c in text) {
            val persian = PERSIAN_DIGITS.indexOf(c)
            val arabic = ARABIC_DIGITS.indexOf(c)
            builder.append(
                when {
                    // The index is the digit's value, so '۵' gives '0' + 5, that is '5'.
                    persian >= 0 -> '0' + persian
                    arabic >= 0 -> '0' + arabic
                    else -> c
                }
            )
        }
        return builder.toString()
    }

    /**
     * Groups the digits of a whole number by thousands, e.g. "150000" gives "150,000". Text that is
     * not a whole number, such as "", is returned unchanged.
     */
    fun setComma(number: String): String {
        // Locale.US fixes ',' as the separator on any device; a sign stays, e.g. "-1500" gives
        // "-1,500", and text beyond Long range comes back unchanged.
        val value = number.toLongOrNull() ?: return number
        return DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(value)
    }

    /**
     * Keeps only the digits of a text, in English form, e.g. "۱۵,۰۰۰ تومان" gives "15000".
     */
    fun extractTheNumber(text: String): String {
        val builder = StringBuilder()
        for (c in toEnglishDigits(text)) {
            // Signs and decimal points are dropped too, so "1.5" gives "15"; text with no digits
            // gives "".
            if (c in '0'..'9') builder.append(c)
        }
        return builder.toString()
    }
}
