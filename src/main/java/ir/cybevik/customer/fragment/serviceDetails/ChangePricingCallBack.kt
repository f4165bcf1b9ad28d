package ir.cybevik.customer.fragment.serviceDetails

import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.webServices.ChangePricing

/**
 * New price of the trip after its return trip or stop time changed on the options tab. The price
 * flipper leaves its loading child; a price (not -1) is shown in txtPrice, where editService reads
 * it back, and kept as the fragment's finalPrice.
 */
class ChangePricingCallBack(private val fragment: ServiceDetailsFragmentV2) : ChangePricing.CallBack {

    override fun onResponse(editedPrice: Int) {
        // Leaves the loading child even for -1, so the previous price stays visible.
        fragment.bindingDetails.vfPrice.displayedChild = 0
        // -1 means no new price; finalPrice and txtPrice keep their previous values.
        if (editedPrice == -1) {
            return
        }
        fragment.finalPrice = editedPrice
        fragment.bindingDetails.txtPrice.text =
            StringHelper.toPersianDigits(StringHelper.setComma(editedPrice.toString())) + "  " +
                    MyApplication.currentActivity.resources.getString(R.string.toman)
    }
}
