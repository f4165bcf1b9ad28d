/*
 * Collects the server addresses the app calls as string constants in a companion object. They
 * cover the main customer API, an auth host, a crash report host, a push host and an external
 * address search service. Callers read them directly, and nothing here builds or combines URLs.
 */
package ir.cybevik.customer.app

class EndPoint {
    companion object{

        const val LOGIN = "https://core.service.example/api/customer/app/v1/login"
        const val REGISTRATION = "https://core.service.example/api/customer/app/v1/register"
        const val VERIFICATION = "https://auth.service.example/api/user/v1/login/phone/verification/v1"
        const val REFRESH_TOKEN = "https://auth.service.example/api/user/v1/token"
        const val GET_VEHICLE_LOCATION = "https://core.service.example/api/customer/app/v1/driversNearby"
        const val CALCULATE_PRICE = "https://core.service.example/api/customer/app/v1/service/calculatePrice"
        const val CHANGE_PRICE = "https://core.service.example/api/customer/app/v1/service/change/pricing"
        /**
         * INSERT_SERVICE and CANCEL_SERVICE are identical strings, and both equal the private
         * SERVICE path, so they cannot be told apart by value.
         */
        const val INSERT_SERVICE = "https://core.service.example/api/customer/app/v1/service/"
        /**
         * This is declared with val rather than const val, like several entries below. It is
         * therefore a property read at runtime and cannot appear where a compile-time constant is
         * required, such as an annotation argument.
         */
        val ACTIVES = "https://core.service.example/api/customer/app/v1/service/actives"
        /**
         * Ends with a slash, so any text appended to it becomes a new path segment; the same holds
         * for DRIVER_DETAILS and CANCEL_SERVICE.
         */
        const val DRIVER_LOCATION = "https://core.service.example/api/customer/app/v1/driver/location/"
        val ACCEPT = "https://core.service.example/api/customer/app/v1/service/accept"
        const val SERVICE_STATUS = "https://core.service.example/api/customer/app/v1/service/status"
        const val CANCEL_SERVICE = "https://core.service.example/api/customer/app/v1/service/"
        val FINISH = "https://core.service.example/api/customer/app/v1/service/finish"
        const val HISTORY = "https://core.service.example/api/customer/app/v1/service/history/list"
        const val PAYMENT_TYPE = "https://core.service.example/api/customer/app/v1/service/payment"
        const val DRIVER_DETAILS = "https://core.service.example/api/customer/app/v1/driver/details/"
        const val RATE = "https://core.service.example/api/customer/app/v1/service/rate"
        const val SERVICE_DETAILS = "https://core.service.example/api/customer/app/v1/service/details"
        const val EDIT_SERVICE = "https://core.service.example/api/customer/app/v1/service/edit"
        val WAITING = "https://core.service.example/api/customer/app/v1/service/waiting"
        /**
         * The four favorite-address constants hold one identical URL and differ only in name.
         */
        val GET_FAVORITE = "https://core.service.example/api/customer/app/v1/address/favorite"
        val ADD_FAVORITE = "https://core.service.example/api/customer/app/v1/address/favorite"
        val EDIT_FAVORITE = "https://core.service.example/api/customer/app/v1/address/favorite"
        val DELETE_FAVORITE = "https://core.service.example/api/customer/app/v1/address/favorite"
        val LAST_ADDRESS = "https://core.service.example/api/customer/app/v1/address/recent"
        const val CHARGE = "https://core.service.example/api/customer/app/v1/charge/wallet"
        val SAVE_LOCATION = "https://core.service.example/api/customer/app/v1/location/car/save"
        const val CRASH_REPORT = "https://reports.service.example/api/crashReport"
        const val GET_APP_INFO = "https://core.service.example/api/customer/app/v1/appInfo"
        /**
         * This and findAddressByLoc point to an external address search and reverse lookup
         * service, not to the app's own hosts.
         */
        const val searchAddress = "https://api.neshan.org/v1/search"
        const val findAddressByLoc = "https://api.neshan.org/v4/reverse"
        val PAYMENT = "http://legacy.service.example/credit/drivercharge/"

        const val echo = "https://core.service.example/api/site/v1/echo"
        /**
         * These private paths are prefixes of many public URLs above, but the public URLs do not
         * reference them, so editing one here changes nothing else.
         */
        private const val SERVICE = "https://core.service.example/api/customer/app/v1/service/"
        private const val ADDRESS_PATH = "https://core.service.example/api/customer/app/v1/address/"
        private const val BASE_PATH = "https://core.service.example/api/customer/app/v1/"
        private const val HAWKEYE_TOKEN_PATH = "https://auth.service.example/api/user/v1/"
        private const val LOCATION_PATH = "https://core.service.example/api/customer/app/v1/location/car/"


        /**
         * These are bare host roots with no path, unlike the full endpoint URLs above.
         */
        const val PUSH_ADDRESS = "https://notify.service.example"
        const val HAWKEYE_IP = "https://auth.service.example"
        const val IP = "https://core.service.example"

    }
}
