package ir.cybevik.customer.fragment.serviceDetails

import android.view.View

/**
 * Called by DiscountDialog with true once the code is accepted and stored for the service: the
 * options tab then shows the discount as applied and the discounted price. A rejection is already
 * shown by the dialog.
 */
class DiscountCallback(private val fragment: ServiceDetailsFragmentV2) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            fragment.bindingDetails.btnDiscount.isEnabled = false
            fragment.bindingDetails.chbDiscount.isChecked = true
            fragment.bindingDetails.imgDiscountStatus.visibility = View.VISIBLE
            fragment.showDiscountedPrice()
        }
    }
}
