/*
 * Holds shared constants: three request codes, the notification channel id, and keys for
 * service-status intents and scope.
 */
package ir.cybevik.customer.app

class AppKeys {
    companion object {
        const val POST_NOTIFICATION_REQ_ID = 200

        const val NOTIFICATION_CHANNEL_ID = "TeamXCustomer"
        const val SERVICE_STATUS_INTENT = "serviceStatus"
        const val SCOPE = "customerApp"
        const val SERVICE_STATUS_TYPE = "serviceStatusType"
        const val LOCATION_REQ_ID = 201
        const val STORAGE_REQ_ID = 202

    }


}
