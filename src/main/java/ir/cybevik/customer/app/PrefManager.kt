package ir.cybevik.customer.app

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.maps.model.LatLng

/**
 * Wraps one private SharedPreferences file for the whole app. Every setter writes through the
 * single shared editor and commits synchronously, so each value is on disk when the setter
 * returns. The boolean result of commit() is ignored.
 */
class PrefManager(context: Context) {
    private var _context: Context
    /**
     * The file name comes from the application's info, not from the context passed in, so every
     * instance reads and writes the same file.
     */
    private val prefName = MyApplication.context.applicationInfo.name
    private val sharedPreferences =
        MyApplication.context.getSharedPreferences(
            prefName,
            Context.MODE_PRIVATE
        )


    /**
     * One editor is created per instance and reused by all setters. Each commit() flushes only
     * what was put since the previous commit.
     */
    private val editor = sharedPreferences.edit()

    init {
        _context = context
    }

    private val REFRESH_TOKEN = "refreshToken"
    fun getRefreshToken(): String? {
        return sharedPreferences.getString(REFRESH_TOKEN, "")
    }

    fun setRefreshToken(refreshToken: String?) {
        // Passing null to putString removes the key, so the getter then returns its default again
        // rather than null.
        editor.putString(REFRESH_TOKEN, refreshToken)
        editor.commit()
    }

    private val AUTHORIZATION = "authorization"
    fun getAuthorization(): String? {
        return sharedPreferences.getString(AUTHORIZATION, "")
    }

    fun setAuthorization(authorization: String?) {
        editor.putString(AUTHORIZATION, authorization)
        editor.commit()
    }

    private val ID_TOKEN = "idToken"
    fun getIdToken(): String? {
        val idToken: String? =
            sharedPreferences.getString(ID_TOKEN, "")
        return idToken
    }

    fun setIdToken(idToken: String?) {
        editor.putString(ID_TOKEN, idToken)
        editor.commit()
    }

    private val CHARGE = "charge"
    fun getCharge(): Int {
        return sharedPreferences.getInt(CHARGE, 0)
    }
    fun setCharge(charge: Int) {
        editor.putInt(CHARGE, charge)
        editor.commit()
    }
    private val NESHAN_API_KEY = "neshanAPIKey"
    fun getNeshanApiKey(): String? {
        return sharedPreferences.getString(NESHAN_API_KEY, "")
    }

    fun setNeshanApiKey(neshanAPIKey: String?) {
        editor.putString(NESHAN_API_KEY, neshanAPIKey)
        editor.commit()
    }

    private val KEY_LAST_LAT = "lastLat"
    private val KEY_LAST_LNG = "lastLang"

    fun getLastLocation(): LatLng {
        // Falls back to the stored city location when no last location has been saved. If neither
        // was saved, both getters fall through to 0.0, 0.0.
        return LatLng(sharedPreferences.getFloat(KEY_LAST_LAT, getCityLocation().latitude.toFloat()).toDouble(), sharedPreferences.getFloat(KEY_LAST_LNG, getCityLocation().longitude.toFloat()).toDouble())
    }

    fun setLastLocation(lastLocation: LatLng) {
        // Coordinates are stored as Float, which keeps about 7 significant digits. Near latitude
        // 35.7 the step between floats is 2^-18, about 3.8e-6 degrees, so a read-back value can
        // differ slightly from the Double that was set.
        editor.putFloat(KEY_LAST_LAT, lastLocation.latitude.toFloat())
        editor.putFloat(KEY_LAST_LNG, lastLocation.longitude.toFloat())
        editor.commit()
    }

    private val CITY_LOCATION_LAT = "cityLocationLat"
    private val CITY_LOCATION_LNG = "cityLocationLng"

    fun getCityLocation(): LatLng {
        // Each coordinate defaults to 0.0 on its own, so a file holding only one of the two keys
        // yields a half-default position.
        return LatLng(sharedPreferences.getFloat(CITY_LOCATION_LAT, 0.0f).toDouble(), sharedPreferences.getFloat(CITY_LOCATION_LNG, 0.0f).toDouble())
    }

    fun setCityLocation(cityLocation: LatLng) {
        // Both keys go into the same commit, so the order of the two puts does not matter.
        editor.putFloat(CITY_LOCATION_LNG, cityLocation.longitude.toFloat())
        editor.putFloat(CITY_LOCATION_LAT, cityLocation.latitude.toFloat())
        editor.commit()
    }

    private val PUSH_TOKEN = "pushToken"
    fun getPushToken(): String? {
        return sharedPreferences.getString(PUSH_TOKEN, "")
    }

    fun setPushToken(pushToken: String?) {
        editor.putString(PUSH_TOKEN, pushToken)
        editor.commit()
    }

    private val PUSH_ID = "pushID"
    fun getPushId(): Int {
        // Returns 5 until a value has been stored, not 0.
        return sharedPreferences.getInt(PUSH_ID, 5)
    }

    fun setPushId(pushId: Int) {
        editor.putInt(PUSH_ID, pushId)
        editor.commit()
    }

    private val KEY_USER_NAME = "userName"
    fun getUserName(): String? {
        // The default is the string "0", not empty, so callers checking for "no user" must compare
        // against "0".
        return sharedPreferences.getString(KEY_USER_NAME, "0")
    }

    fun setUserName(userName: String?) {
        editor.putString(KEY_USER_NAME, userName)
        editor.commit()
    }

    private val KEY_ABOUT_US = "aboutUs"
    fun getAboutUs(): String? {
        return sharedPreferences.getString(KEY_ABOUT_US, "")
    }

    fun setAboutUs(aboutUs: String?) {
        editor.putString(KEY_ABOUT_US, aboutUs)
        editor.commit()
    }

    private val KEY_SUPPORT_PHONE = "supportPhone"
    fun getSupportPhone(): String? {
        return sharedPreferences.getString(KEY_SUPPORT_PHONE, "")
    }

    fun setSupportPhone(supportPhone: String?) {
        editor.putString(KEY_SUPPORT_PHONE, supportPhone)
        editor.commit()
    }

    private val REPETITION_TIME = "repetitionTime"
    fun getRepetitionTime(): Int {
        return sharedPreferences.getInt(REPETITION_TIME, 0)
    }

    fun setRepetitionTime(repetitionTime: Int) {
        editor.putInt(REPETITION_TIME, repetitionTime)
        editor.commit()
    }

    private val KEY_ACTIVATION_REMAINING_TIME = "activationRemainingTime"
    fun getActivationRemainingTime(): Long {
        return sharedPreferences.getLong(KEY_ACTIVATION_REMAINING_TIME, 0)
    }

    fun setActivationRemainingTime(time: Long) {
        editor.putLong(KEY_ACTIVATION_REMAINING_TIME, time)
        editor.commit()
    }

    private val HAS_SERVICE = "hasService"
    fun getHasService(): Int {
        return sharedPreferences.getInt(HAS_SERVICE, 0)
    }

    fun setHasService(hasServiceMessageIndex: Int) {
        editor.putInt(HAS_SERVICE, hasServiceMessageIndex)
        editor.commit()
    }

    private val TAXI_TYPE = "taxi_type"
    fun getTaxiType(): String? {
        // The default "[]" is an empty JSON array, so a parser gets an empty list before anything
        // is saved. The same default is used for the delivery, cargo, cancel-reason and history
        // lists.
        return sharedPreferences.getString(TAXI_TYPE, "[]")
    }

    fun setTaxiType(taxiType: String?) {
        editor.putString(TAXI_TYPE, taxiType)
        editor.commit()
    }

    private val DELIVER_TYPE = "deliver_type"
    fun getDeliverType(): String? {
        return sharedPreferences.getString(DELIVER_TYPE, "[]")
    }

    fun setDeliverType(deliverType: String?) {
        editor.putString(DELIVER_TYPE, deliverType)
        editor.commit()
    }

    private val CARGO_TYPE = "cargo_type"
    fun getCargoType(): String? {
        return sharedPreferences.getString(CARGO_TYPE, "[]")
    }

    fun setCargoType(cargoType: String?) {
        editor.putString(CARGO_TYPE, cargoType)
        editor.commit()
    }

    private val CANCEL_REASON = "cancel_reason"
    fun getCancelReason(): String? {
        return sharedPreferences.getString(CANCEL_REASON, "[]")
    }

    fun setCancelReason(cancelReason: String?) {
        editor.putString(CANCEL_REASON, cancelReason)
        editor.commit()
    }

    private val MAIN_COLOR = "main_color"
    fun getMainColor(): String? {
        return sharedPreferences.getString(MAIN_COLOR, "")
    }

    fun setMainColor(mainColor: String?) {
        editor.putString(MAIN_COLOR, mainColor)
        editor.commit()
    }

    private val SUB_COLOR = "sub_color"
    fun getSubColor(): String? {
        return sharedPreferences.getString(SUB_COLOR, "")
    }

    fun setSubColor(subColor: String?) {
        editor.putString(SUB_COLOR, subColor)
        editor.commit()
    }

    private val MOBILE = "mobile"
    fun getMobile(): String? {
        // Like the user name, the default is "0" rather than empty.
        return sharedPreferences.getString(MOBILE, "0")
    }

    fun setMobile(mobile: String?) {
        editor.putString(MOBILE, mobile)
        editor.commit()
    }

    private val ONLINE_URL = "onlineUrl"
    fun getOnlineUrl(): String? {
        return sharedPreferences.getString(ONLINE_URL, "")
    }

    fun setOnlineUrl(onlineUrl: String?) {
        editor.putString(ONLINE_URL, onlineUrl)
        editor.commit()
    }


    private val CUSTOMER_ID = "customerId"
    fun getCustomerId(): Int {
        return sharedPreferences.getInt(CUSTOMER_ID, 0)
    }

    fun setCustomerId(customerId: Int) {
        editor.putInt(CUSTOMER_ID, customerId)
        editor.commit()
    }

    private val LAST_RATE_SERVICE = "lastRateService"
    fun getLastRateService(): Int {
        return sharedPreferences.getInt(LAST_RATE_SERVICE, 0)
    }

    fun setLastRateService(lastRateService: Int) {
        editor.putInt(LAST_RATE_SERVICE, lastRateService)
        editor.commit()
    }


    private val ACTIVE_SERVICES_COUNT_NUMBER = "activeServicesCountNumber"
    fun getActiveServicesCountNumber(): Int {
        return sharedPreferences.getInt(ACTIVE_SERVICES_COUNT_NUMBER, 0)
    }

    fun setActiveServicesCountNumber(activeServicesCountNumber: Int) {
        editor.putInt(ACTIVE_SERVICES_COUNT_NUMBER, activeServicesCountNumber)
        editor.commit()
    }

    private val ADRESSES = "addresses"

    fun cleanPrefManger() {
        // Removes every key in the file, including the tokens and cached lists. It uses a fresh
        // editor and apply(), so the in-memory values are cleared at once but the disk write is
        // asynchronous. Afterwards every getter returns its default, for example "[]" for the list
        // keys and 5 for the push id.
        sharedPreferences.edit().clear().apply()
    }

    private val LAST_FAVORITE_ADDRESS_DATE = "customerLastFavoriteAddressDate"
    fun getCustomerLastFavoriteAddressDate(): String? {
        return sharedPreferences.getString(LAST_FAVORITE_ADDRESS_DATE, "")
    }

    fun setCustomerLastFavoriteAddressDate(customerLastFavoriteAddressDate: String?) {
        editor.putString(LAST_FAVORITE_ADDRESS_DATE, customerLastFavoriteAddressDate)
        editor.commit()
    }

    private val LAST_SERVICE_DATE = "customerLastServiceDate"
    fun getCustomerLastServiceDate(): String? {
        return sharedPreferences.getString(LAST_SERVICE_DATE, "")
    }

    fun setCustomerLastServiceDate(customerLastServiceDate: String?) {
        editor.putString(LAST_SERVICE_DATE, customerLastServiceDate)
        editor.commit()
    }

    private val WELCOME_TEXT = "welcomeText"
    fun getWelcomeText(): String? {
        return sharedPreferences.getString(WELCOME_TEXT, "")
    }

    fun setWelcomeText(welcomeText: String?) {
        editor.putString(WELCOME_TEXT, welcomeText)
        editor.commit()
    }


    private val ACTIVE_SERVICES = "activeServices"
    fun getActiveServices(): String? {
        return sharedPreferences.getString(ACTIVE_SERVICES, "")
    }

    fun setActiveServices(activeServices: String?) {
        editor.putString(ACTIVE_SERVICES, activeServices)
        editor.commit()
    }

    private val INTERVAL_DRIVER_LOCATION = "intervalDriverLocation"
    fun getIntervalDriverLocation(): Int {
        // Returns 5 until the server or the app stores another value.
        return sharedPreferences.getInt(INTERVAL_DRIVER_LOCATION, 5)
    }

    fun setIntervalDriverLocation(intervalDriverLocation: Int) {
        editor.putInt(INTERVAL_DRIVER_LOCATION, intervalDriverLocation)
        editor.commit()
    }

    private val SEARCH_DISTANCE = "searchDistance"
    fun getSearchDistance(): Int {
        // Returns 1000 until another value is stored.
        return sharedPreferences.getInt(SEARCH_DISTANCE, 1000)
    }

    fun setSearchDistance(searchDistance: Int) {
        editor.putInt(SEARCH_DISTANCE, searchDistance)
        editor.commit()
    }
    private val LOAD_HISTORY= "loadHistory"
    fun getLoadHistory(): Boolean {
        // Defaults to true, so history loading is on until it is explicitly turned off. The
        // navigation flag behaves the same way.
        return sharedPreferences.getBoolean(LOAD_HISTORY, true)
    }
    fun setLoadHistory(loadHistory: Boolean) {
        editor.putBoolean(LOAD_HISTORY, loadHistory)
        editor.commit()
    }
    private val HISTORY = "history"
    fun getHistory(): String? {
        // The stored history is a string with a default of "[]"; nothing here checks that a stored
        // value is valid JSON.
        return sharedPreferences.getString(HISTORY, "[]")
    }

    fun setHistory(history: String?) {
        editor.putString(HISTORY, history)
        editor.commit()
    }
    private val COMPANY_ID = "companyId"
    fun getCompanyId(): Int {
        return sharedPreferences.getInt(COMPANY_ID, 0)
    }

    fun setCompanyId(companyId: Int) {
        editor.putInt(COMPANY_ID, companyId)
        editor.commit()
    }
    private val NAVIGATION = "navigation"
    fun getNavigation(): Boolean {
        return sharedPreferences.getBoolean(NAVIGATION, true)
    }
    fun setNavigation(navigation: Boolean) {
        editor.putBoolean(NAVIGATION, navigation)
        editor.commit()
    }

    private val CUSTOMER_COMMENT = "customerComment"
    fun getCustomerComment(): String? {
        return sharedPreferences.getString(CUSTOMER_COMMENT, "")
    }
    fun setCustomerComment(customerComment: String?) {
        editor.putString(CUSTOMER_COMMENT, customerComment)
        editor.commit()
    }
}
