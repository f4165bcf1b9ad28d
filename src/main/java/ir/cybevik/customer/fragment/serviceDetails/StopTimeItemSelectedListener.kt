package ir.cybevik.customer.fragment.serviceDetails

import android.view.View
import android.widget.AdapterView
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.webServices.ChangePricing

/**
 * Stop time picked in the options tab spinner. list holds the labels the spinner shows, so a
 * position is turned back into minutes through the fragment's stopTimeMap. The first call, made
 * by the spinner itself when its adapter is set, is skipped through selectCount. A time other than
 * the stored one marks a pending stop time change and checks chStopTime; every pick reprices the
 * trip through ChangePricing.
 */
class StopTimeItemSelectedListener(
    private val selectCount: BooleanArray,
    private val fragment: ServiceDetailsFragmentV2,
    private val list: List<String>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A one-element array, so the fragment and this listener share the flag. When it is true,
        // the call came from setting the adapter.
        if (selectCount[0]) {
            selectCount[0] = false
            return
        }
        // Pairs are (minutes, label). A label with no entry in stopTimeMap throws
        // NoSuchElementException.
        val minutes = ServiceDetailsFragmentV2.stopTimeMap.first { it.second == list[position] }.first
        fragment.stopTime = minutes
        // Picking the stored time again clears the pending change and unchecks chStopTime.
        fragment.hasStopTime =
            minutes != MyApplication.dataBase.serviceDao().getService(fragment.serviceId).stopTime
        fragment.bindingDetails.chStopTime.isChecked = fragment.hasStopTime
        // Child 1 stays shown until ChangePricingCallBack switches back to child 0.
        fragment.bindingDetails.vfPrice.displayedChild = 1
        // Reprices even when the time is unchanged, sending the current returnBack so that both
        // options combine.
        ChangePricing().callApi(
            fragment.serviceId,
            fragment.returnBack,
            fragment.stopTime,
            ChangePricingCallBack(fragment)
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
