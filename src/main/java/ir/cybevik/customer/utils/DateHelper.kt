package ir.cybevik.customer.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates come from the server and go to it as Gregorian text ("yyyy-MM-dd HH:mm:ss"); the
 * strPersian* functions show them in the Persian (Jalali) calendar, each in its own layout. Their
 * digits are English; callers turn them into Persian digits for display.
 */
object DateHelper {

    private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

    private val MONTH_NAMES = arrayOf(
        "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    )

    // Indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday.
    private val DAY_NAMES = arrayOf(
        "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"
    )

    /**
     * The current moment as Gregorian text in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    fun getCurrentIsoDate(pattern: String): String {
        // Locale.US keeps the digits English whatever the device locale; the device time zone
        // applies.
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    /**
     * Parses Gregorian text; a null format means "yyyy-MM-dd HH:mm:ss". Text that does not parse
     * gives null.
     */
    fun parseFormat(date: String, format: String?): Date? {
        return try {
            // A fresh SimpleDateFormat each call, as it is not thread-safe; text after a valid
            // date is ignored.
            SimpleDateFormat(format ?: DEFAULT_FORMAT, Locale.US).parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Jalali date and time with numbers only, e.g. "1402/05/12 14:30".
     */
    fun strPersianTree(date: Date?): String {
        if (date == null) return ""
        val j = toJalali(date)
        return "${j[0]}/${two(j[1])}/${two(j[2])} ${time(date)}"
    }

    /**
     * Time of day only, e.g. "14:30".
     */
    fun strPersianFour1(date: Date?): String {
        if (date == null) return ""
        return time(date)
    }

    /**
     * Jalali date of the given millis with numbers only, e.g. "1402-05-12".
     */
    fun strPersianFive(millis: Long): String {
        val j = toJalali(Date(millis))
        return "${j[0]}-${two(j[1])}-${two(j[2])}"
    }

    /**
     * Week day, day, month name and year, e.g. "پنجشنبه 12 مرداد 1402".
     */
    fun strPersianSeven(date: Date?): String {
        if (date == null) return ""
        val j = toJalali(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the - 1.
        return "${DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]} ${j[2]} ${MONTH_NAMES[j[1] - 1]} ${j[0]}"
    }

    /**
     * Day, month name and year with the time, e.g. "12 مرداد 1402 ساعت 14:30".
     */
    fun strPersianEight(date: Date?): String {
        if (date == null) return ""
        return "${strPersianTen(date)} ساعت ${time(date)}"
    }

    /**
     * Day, month name and year, e.g. "12 مرداد 1402".
     */
    fun strPersianTen(date: Date?): String {
        if (date == null) return ""
        val j = toJalali(date)
        return "${j[2]} ${MONTH_NAMES[j[1] - 1]} ${j[0]}"
    }

    private fun time(date: Date): String {
        // HH is 24-hour, 00 to 23, in the device time zone.
        return SimpleDateFormat("HH:mm", Locale.US).format(date)
    }

    private fun two(number: Int): String {
        // Pads 1 to 9 to two digits, e.g. 5 gives "05".
        return if (number < 10) "0$number" else number.toString()
    }

    /**
     * Gregorian to Jalali as (year, month, day), by day count from a fixed epoch; e.g. 2024-03-20
     * is 1403/01/01.
     */
    private fun toJalali(date: Date): IntArray {
        // The device's default time zone decides the day, so the Jalali date changes at local
        // midnight.
        val calendar = Calendar.getInstance()
        calendar.time = date
        val gy = calendar.get(Calendar.YEAR)
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DAY_OF_MONTH)

        val daysBeforeMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // From March on, this year's February 29, if any, is already past, so the leap-day count
        // looks one year ahead.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
                gd + daysBeforeMonth[gm - 1]
        // days is cut into cycles of 12053 and then 1461 days, worth 33 and 4 Jalali years.
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        // The first year of a 4-year block has 366 days (0 to 365), later ones 365: days 366 adds
        // 1 year at day 0, 730 adds 1 at day 364, 731 adds 2 at day 0.
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // The first six months have 31 days (6 x 31 = 186), the rest 30: days 185 is 6/31, 186 is
        // 7/1, 365 is 12/30.
        return if (days < 186) {
            intArrayOf(jy, 1 + days / 31, 1 + days % 31)
        } else {
            intArrayOf(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
        }
    }
}
