package ir.cybevik.customer.fragment.serviceDetails

import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.dialog.LoadingDialog
import ir.cybevik.customer.webServices.CancelService
import ir.cybevik.customer.webServices.GetAppInfo

/**
 * Result of cancelling the trip from its details screen. The loader shown for the request is
 * closed either way; a refusal is already shown by CancelService. On success polling stops and
 * app info routes to the next screen, as on the looking-for-driver screen.
 */
class CancelRequestCallBack(private val fragment: ServiceDetailsFragmentV2) :
    CancelService.CancelServiceCallBack {

    override fun onSuccess(success: Boolean, message: String) {
        // Closed before success is checked, so a refusal does not leave the loader up.
        LoadingDialog.dismiss()
        if (success) {
            // Polling stops before app info is asked for, so the details poll no longer refreshes
            // a cancelled trip. The dialog can only be left through its button.
            fragment.stopGetDetailsTimer()
            GetAppInfo().callAppInfoAPI()
            GeneralDialog().message(message).secondButton("باشه") {}
                .cancelable(false).show()
        }
    }
}
