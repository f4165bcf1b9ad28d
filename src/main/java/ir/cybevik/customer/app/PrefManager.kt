/*
 * Persists customer-app settings and session values in one private SharedPreferences file. Each
 * value is a Kotlin property whose getter reads a fixed key with a hard-coded default, and whose
 * setter writes through a shared editor and commits synchronously. Every instance opens the same
 * file through MyApplication.context, so separate instances see the same values. Each location is
 * split into two float keys, and the last location falls back to the city location when unset.
 * cleanPrefManger wipes every key at once, after which each getter returns its default again.
 */
package ir.cybevik.customer.app

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.maps.model.LatLng

class PrefManager(context: Context) {
    private var _context: Context
    /**
     * The file name is the application's applicationInfo.name, read from MyApplication.context
     * when the object is built, so every instance uses the same file whatever context is passed to
     * the constructor.
     */
    private val prefName = MyApplication.context.applicationInfo.name
    private val sharedPreferences =
        MyApplication.context.getSharedPreferences(
            prefName,
            Context.MODE_PRIVATE
        )


    /**
     * One editor is created per instance and reused by every setter. Each setter's put is followed
     * by commit, which writes synchronously on the calling thread, and its boolean result is
     * ignored.
     */
    private val editor = sharedPreferences.edit()

    init {
        _context = context
    }

    private val REFRESH_TOKEN = "refreshToken"
    /**
     * Passing null to the setter makes putString remove the key, so the getter then returns ""
     * again. The other String? properties behave the same way, each returning its own default.
     */
    var refreshToken: String? get() {
        return sharedPreferences.getString(REFRESH_TOKEN, "")
    }

    set(refreshToken) {
        editor.putString(REFRESH_TOKEN, refreshToken)
        editor.commit()
    }

    private val AUTHORIZATION = "authorization"
    var authorization: String? get() {
        return sharedPreferences.getString(AUTHORIZATION, "")
    }

    set(authorization) {
        editor.putString(AUTHORIZATION, authorization)
        editor.commit()
    }

    private val ID_TOKEN = "idToken"
    var idToken: String? get() {
        return sharedPreferences.getString(ID_TOKEN, "")
    }

    set(idToken) {
        editor.putString(ID_TOKEN, idToken)
        editor.commit()
    }

    private val CHARGE = "charge"
    /**
     * getInt throws ClassCastException if this key was ever stored with another type. An unset
     * charge reads as 0, which cannot be told apart from a stored 0.
     */
    var charge: Int get() {
        return sharedPreferences.getInt(CHARGE, 0)
    }
    set(charge) {
        editor.putInt(CHARGE, charge)
        editor.commit()
    }
    private val NESHAN_API_KEY = "neshanAPIKey"
    var neshanApiKey: String? get() {
        return sharedPreferences.getString(NESHAN_API_KEY, "")
    }

    set(neshanAPIKey) {
        editor.putString(NESHAN_API_KEY, neshanAPIKey)
        editor.commit()
    }

    private val KEY_LAST_LAT = "lastLat"
    private val KEY_LAST_LNG = "lastLang"

    /**
     * Each coordinate is stored as a Float, keeping about seven significant digits: near latitude
     * 35 the step between storable values is roughly 4e-6 degrees. When nothing has been saved,
     * each half falls back separately to the matching half of cityLocation.
     */
    var lastLocation: LatLng get() {
        return LatLng(sharedPreferences.getFloat(KEY_LAST_LAT, cityLocation.latitude.toFloat()).toDouble(), sharedPreferences.getFloat(KEY_LAST_LNG, cityLocation.longitude.toFloat()).toDouble())
    }

    set(lastLocation) {
        editor.putFloat(KEY_LAST_LAT, lastLocation.latitude.toFloat())
        editor.putFloat(KEY_LAST_LNG, lastLocation.longitude.toFloat())
        editor.commit()
    }

    private val CITY_LOCATION_LAT = "cityLocationLat"
    private val CITY_LOCATION_LNG = "cityLocationLng"

    var cityLocation: LatLng get() {
        // With neither key set, this returns LatLng(0.0, 0.0). That also becomes lastLocation's
        // result when both last-location keys are unset.
        return LatLng(sharedPreferences.getFloat(CITY_LOCATION_LAT, 0.0f).toDouble(), sharedPreferences.getFloat(CITY_LOCATION_LNG, 0.0f).toDouble())
    }

    set(cityLocation) {
        // Writing longitude before latitude has no effect on the result, since the single commit
        // below saves both puts together.
        editor.putFloat(CITY_LOCATION_LNG, cityLocation.longitude.toFloat())
        editor.putFloat(CITY_LOCATION_LAT, cityLocation.latitude.toFloat())
        editor.commit()
    }

    private val PUSH_TOKEN = "pushToken"
    var pushToken: String? get() {
        return sharedPreferences.getString(PUSH_TOKEN, "")
    }

    set(pushToken) {
        editor.putString(PUSH_TOKEN, pushToken)
        editor.commit()
    }

    private val PUSH_ID = "pushID"
    var pushId: Int get() {
        // Unlike most Int properties here, an unset pushId reads as 5 rather than 0.
        return sharedPreferences.getInt(PUSH_ID, 5)
    }

    set(pushId) {
        editor.putInt(PUSH_ID, pushId)
        editor.commit()
    }

    private val KEY_USER_NAME = "userName"
    var userName: String? get() {
        // userName and mobile default to "0" rather than an empty string, so a check for an unset
        // value must compare against "0".
        return sharedPreferences.getString(KEY_USER_NAME, "0")
    }

    set(userName) {
        editor.putString(KEY_USER_NAME, userName)
        editor.commit()
    }

    private val KEY_ABOUT_US = "aboutUs"
    var aboutUs: String? get() {
        return sharedPreferences.getString(KEY_ABOUT_US, "")
    }

    set(aboutUs) {
        editor.putString(KEY_ABOUT_US, aboutUs)
        editor.commit()
    }

    private val KEY_SUPPORT_PHONE = "supportPhone"
    var supportPhone: String? get() {
        return sharedPreferences.getString(KEY_SUPPORT_PHONE, "")
    }

    set(supportPhone) {
        editor.putString(KEY_SUPPORT_PHONE, supportPhone)
        editor.commit()
    }

    private val REPETITION_TIME = "repetitionTime"
    var repetitionTime: Int get() {
        return sharedPreferences.getInt(REPETITION_TIME, 0)
    }

    set(repetitionTime) {
        editor.putInt(REPETITION_TIME, repetitionTime)
        editor.commit()
    }

    private val KEY_ACTIVATION_REMAINING_TIME = "activationRemainingTime"
    /**
     * Stored with putLong, so this key must always be read with getLong; reading it as an Int
     * would throw.
     */
    var activationRemainingTime: Long get() {
        return sharedPreferences.getLong(KEY_ACTIVATION_REMAINING_TIME, 0)
    }

    set(time) {
        editor.putLong(KEY_ACTIVATION_REMAINING_TIME, time)
        editor.commit()
    }

    private val HAS_SERVICE = "hasService"
    /**
     * The setter stores any Int as given, with no range check. Unset reads as 0.
     */
    var hasService: Int get() {
        return sharedPreferences.getInt(HAS_SERVICE, 0)
    }

    set(hasServiceMessageIndex) {
        editor.putInt(HAS_SERVICE, hasServiceMessageIndex)
        editor.commit()
    }

    private val TAXI_TYPE = "taxi_type"
    var taxiType: String? get() {
        // The taxi, deliver and cargo types, cancel reasons and history all default to the text
        // "[]" instead of "".
        return sharedPreferences.getString(TAXI_TYPE, "[]")
    }

    set(taxiType) {
        editor.putString(TAXI_TYPE, taxiType)
        editor.commit()
    }

    private val DELIVER_TYPE = "deliver_type"
    var deliverType: String? get() {
        return sharedPreferences.getString(DELIVER_TYPE, "[]")
    }

    set(deliverType) {
        editor.putString(DELIVER_TYPE, deliverType)
        editor.commit()
    }

    private val CARGO_TYPE = "cargo_type"
    var cargoType: String? get() {
        return sharedPreferences.getString(CARGO_TYPE, "[]")
    }

    set(cargoType) {
        editor.putString(CARGO_TYPE, cargoType)
        editor.commit()
    }

    private val CANCEL_REASON = "cancel_reason"
    var cancelReason: String? get() {
        return sharedPreferences.getString(CANCEL_REASON, "[]")
    }

    set(cancelReason) {
        editor.putString(CANCEL_REASON, cancelReason)
        editor.commit()
    }

    private val MAIN_COLOR = "main_color"
    var mainColor: String? get() {
        return sharedPreferences.getString(MAIN_COLOR, "")
    }

    set(mainColor) {
        editor.putString(MAIN_COLOR, mainColor)
        editor.commit()
    }

    private val SUB_COLOR = "sub_color"
    var subColor: String? get() {
        return sharedPreferences.getString(SUB_COLOR, "")
    }

    set(subColor) {
        editor.putString(SUB_COLOR, subColor)
        editor.commit()
    }

    private val MOBILE = "mobile"
    var mobile: String? get() {
        return sharedPreferences.getString(MOBILE, "0")
    }

    set(mobile) {
        editor.putString(MOBILE, mobile)
        editor.commit()
    }

    private val ONLINE_URL = "onlineUrl"
    var onlineUrl: String? get() {
        return sharedPreferences.getString(ONLINE_URL, "")
    }

    set(onlineUrl) {
        editor.putString(ONLINE_URL, onlineUrl)
        editor.commit()
    }


    private val CUSTOMER_ID = "customerId"
    var customerId: Int get() {
        return sharedPreferences.getInt(CUSTOMER_ID, 0)
    }

    set(customerId) {
        editor.putInt(CUSTOMER_ID, customerId)
        editor.commit()
    }

    private val LAST_RATE_SERVICE = "lastRateService"
    var lastRateService: Int get() {
        return sharedPreferences.getInt(LAST_RATE_SERVICE, 0)
    }

    set(lastRateService) {
        editor.putInt(LAST_RATE_SERVICE, lastRateService)
        editor.commit()
    }


    private val ACTIVE_SERVICES_COUNT_NUMBER = "activeServicesCountNumber"
    var activeServicesCountNumber: Int get() {
        return sharedPreferences.getInt(ACTIVE_SERVICES_COUNT_NUMBER, 0)
    }

    set(activeServicesCountNumber) {
        editor.putInt(ACTIVE_SERVICES_COUNT_NUMBER, activeServicesCountNumber)
        editor.commit()
    }

    private val ADRESSES = "addresses"

    fun cleanPrefManger() {
        // Uses a fresh editor and apply, so the clear reaches disk asynchronously, though reads
        // through the same preferences see it immediately. Every key is removed, including tokens,
        // locations and the Boolean flags, which then read true again.
        sharedPreferences.edit().clear().apply()
    }

    private val LAST_FAVORITE_ADDRESS_DATE = "customerLastFavoriteAddressDate"
    var customerLastFavoriteAddressDate: String? get() {
        return sharedPreferences.getString(LAST_FAVORITE_ADDRESS_DATE, "")
    }

    set(customerLastFavoriteAddressDate) {
        editor.putString(LAST_FAVORITE_ADDRESS_DATE, customerLastFavoriteAddressDate)
        editor.commit()
    }

    private val LAST_SERVICE_DATE = "customerLastServiceDate"
    var customerLastServiceDate: String? get() {
        return sharedPreferences.getString(LAST_SERVICE_DATE, "")
    }

    set(customerLastServiceDate) {
        editor.putString(LAST_SERVICE_DATE, customerLastServiceDate)
        editor.commit()
    }

    private val WELCOME_TEXT = "welcomeText"
    var welcomeText: String? get() {
        return sharedPreferences.getString(WELCOME_TEXT, "")
    }

    set(welcomeText) {
        editor.putString(WELCOME_TEXT, welcomeText)
        editor.commit()
    }


    private val ACTIVE_SERVICES = "activeServices"
    var activeServices: String? get() {
        return sharedPreferences.getString(ACTIVE_SERVICES, "")
    }

    set(activeServices) {
        editor.putString(ACTIVE_SERVICES, activeServices)
        editor.commit()
    }

    private val INTERVAL_DRIVER_LOCATION = "intervalDriverLocation"
    var intervalDriverLocation: Int get() {
        // Unset, intervalDriverLocation reads as 5 and searchDistance as 1000. The code attaches
        // no unit to either.
        return sharedPreferences.getInt(INTERVAL_DRIVER_LOCATION, 5)
    }

    set(intervalDriverLocation) {
        editor.putInt(INTERVAL_DRIVER_LOCATION, intervalDriverLocation)
        editor.commit()
    }

    private val SEARCH_DISTANCE = "searchDistance"
    var searchDistance: Int get() {
        return sharedPreferences.getInt(SEARCH_DISTANCE, 1000)
    }

    set(searchDistance) {
        editor.putInt(SEARCH_DISTANCE, searchDistance)
        editor.commit()
    }
    private val LOAD_HISTORY= "loadHistory"
    var loadHistory: Boolean get() {
        // loadHistory and navigation both read as true until explicitly set to false.
        return sharedPreferences.getBoolean(LOAD_HISTORY, true)
    }
    set(loadHistory) {
        editor.putBoolean(LOAD_HISTORY, loadHistory)
        editor.commit()
    }
    private val HISTORY = "history"
    var history: String? get() {
        return sharedPreferences.getString(HISTORY, "[]")
    }

    set(history) {
        editor.putString(HISTORY, history)
        editor.commit()
    }
    private val COMPANY_ID = "companyId"
    /**
     * An unset companyId reads as 0, as customerId does, so 0 stands for both "unset" and a stored
     * zero.
     */
    var companyId: Int get() {
        return sharedPreferences.getInt(COMPANY_ID, 0)
    }

    set(companyId) {
        editor.putInt(COMPANY_ID, companyId)
        editor.commit()
    }
    private val NAVIGATION = "navigation"
    var navigation: Boolean get() {
        return sharedPreferences.getBoolean(NAVIGATION, true)
    }
    set(navigation) {
        editor.putBoolean(NAVIGATION, navigation)
        editor.commit()
    }

    private val CUSTOMER_COMMENT = "customerComment"
    /**
     * Follows the same pattern as the other String? properties: it defaults to "" and commits on
     * every write.
     */
    var customerComment: String? get() {
        return sharedPreferences.getString(CUSTOMER_COMMENT, "")
    }
    set(customerComment) {
        editor.putString(CUSTOMER_COMMENT, customerComment)
        editor.commit()
    }
}
