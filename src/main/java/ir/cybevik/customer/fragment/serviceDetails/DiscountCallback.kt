package ir.cybevik.customer.fragment.serviceDetails

import android.view.View
import ir.cybevik.customer.app.MyApplication

/**
 * Called by DiscountDialog with true once the code is accepted and stored for the service: the
 * options tab then shows the discount as applied and the discounted price, which becomes the
 * trip's price and is sent with the code through editService. A rejection is already shown by the
 * dialog.
 */
class DiscountCallback(private val fragment: ServiceDetailsFragmentV2) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Disabled so that a second code cannot be applied to the same trip.
            fragment.bindingDetails.btnDiscount.isEnabled = false
            fragment.bindingDetails.chbDiscount.isChecked = true
            fragment.bindingDetails.imgDiscountStatus.visibility = View.VISIBLE
            fragment.showDiscountedPrice()
            // Read after the dialog stored the discounted price, so editService sends that price
            // rather than the old one. The order matters: finalPrice must be set before
            // editService runs.
            fragment.finalPrice = MyApplication.dataBase.serviceDao().getService(fragment.serviceId).price
            fragment.bindingDetails.vfSubmit.displayedChild = 1
            fragment.editService()
        }
    }
}
