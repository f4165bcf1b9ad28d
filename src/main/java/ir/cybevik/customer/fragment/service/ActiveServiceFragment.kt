/*
 * Shows the customer's active services. onCreateView sends an ACTIVES request, and both callback
 * paths post their work to MyApplication.handler. A successful response replaces the text and
 * count kept in prefManager. Every path, including a response whose success is false, then parses
 * that stored text, upserting ServiceTable and AddressTable rows before ActiveServiceAdapter gets
 * the list. Any exception while parsing, such as a missing key, switches the flipper to the empty
 * state.
 */
package ir.cybevik.customer.fragment.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.ActiveServiceAdapter
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.databinding.FragmentActiveServicesBinding
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lists the customer's active services, asked from the server each time the screen opens and read
 * from the list app info stored when that request fails. Each service and its addresses are
 * written to the database first, because the adapter and the screens it opens read them there.
 */
class ActiveServiceFragment : Fragment() {
    private lateinit var binding: FragmentActiveServicesBinding
    /**
     * Rebuilt in place by parseActives, and that same list object is given to each new adapter.
     */
    val activeList: ArrayList<ServiceTable> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentActiveServicesBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        handleBackPress()

        binding.included.txtPageTitle.text = getText(R.string.active_services)
        binding.included.imgBack.setOnClickListener {
            requireActivity().finish()
        }

        binding.llAddService.setOnClickListener {
            findNavController().navigate(ActiveServiceFragmentDirections.actionGlobalMainFragment(0))
        }

        // Child 0 stays on screen while the request runs; 1 is the list and 2 is the empty state.
        binding.vfActives.displayedChild = 0
        RequestHelper.builder(EndPoint.ACTIVES)
            .listener(activesCallback)
            .get()

        return binding.root
    }

    // This screen is the first one after the launcher when several services are active, so back
    // leaves the app as on the other first screens.
    private fun handleBackPress() {
        // The callback is enabled from the start, so a back press is handled here and closes the
        // activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * After either callback runs, the screen shows what prefManager holds, never the raw response
     * directly.
     */
    private val activesCallback: RequestHelper.Callback = object : RequestHelper.Callback() {

        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    // args[0] is turned into text by the string template and parsed as a JSON
                    // object. A null turns into the text null, which does not parse as an object
                    // and ends in the catch.
                    val response = JSONObject("${args[0]}")
                    // When success is false, the stored list is left as it was and is shown again.
                    if (response.getBoolean("success")) {
                        val dataArr: JSONArray = response.getJSONArray("data")
                        MyApplication.prefManager.activeServices = dataArr.toString()
                        // The stored count is updated together with the text, so both describe the
                        // same array.
                        MyApplication.prefManager.activeServicesCountNumber = dataArr.length()
                    }
                    // Parses the stored text instead of dataArr, so the success and fallback cases
                    // share one path.
                    parseActives(JSONArray(MyApplication.prefManager.activeServices))
                } catch (e: Exception) {
                    // Rows upserted for entries before the one that threw stay in the database,
                    // even though the screen shows the empty state.
                    binding.vfActives.displayedChild = 2
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception?) {
            MyApplication.handler.post {
                try {
                    // Nothing new is stored on failure; if the stored text does not parse as a
                    // JSON array, the catch shows the empty state.
                    parseActives(JSONArray(MyApplication.prefManager.activeServices))
                } catch (e: Exception) {
                    binding.vfActives.displayedChild = 2
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each entry holds the same keys as the service details that GetAppInfo.parseDetails reads.
     */
    private fun parseActives(dataArr: JSONArray) {
        // The list is cleared first, so a second call replaces its contents instead of appending
        // to them.
        activeList.clear()

        for (i in 0 until dataArr.length()) {
            val dataObj = dataArr.getJSONObject(i)
            // serviceId links the service row to each of its address rows.
            val serviceId = dataObj.getInt("serviceId")

            // Fields with no source in this response are filled with 0 or an empty string, and the
            // driver name is first and last name joined by one space.
            val serviceTable = ServiceTable(
                serviceId, dataObj.getInt("servicePrice"), dataObj.getInt("serviceFinalPrice"),
                dataObj.getInt("serviceDiscount"), dataObj.getString("serviceDiscountCode"), 0,
                dataObj.getInt("serviceTypeId"), dataObj.getInt("serviceReturnBack"),
                dataObj.getInt("serviceStopTime"), dataObj.getInt("cargoWeightId"),
                dataObj.getInt("cargoCostId"), dataObj.getInt("servicePaymentSide"), "",
                dataObj.getInt("cargoId"), dataObj.getInt("carTypeId"), dataObj.getString("carTypeName"),
                0, dataObj.getInt("serviceDriverHelp"), dataObj.getString("serviceStatusString"),
                dataObj.getInt("serviceStatus"), dataObj.getString("serviceSaveDate"),
                dataObj.getString("serviceFinishDate"), dataObj.getString("serviceAcceptDate"),
                dataObj.getString("serviceCancelDate"), dataObj.getString("serviceEditDate"),
                dataObj.getInt("serviceIsCreditCustomer"), 0,
                dataObj.getString("driverFirstName") + " " + dataObj.getString("driverLastName"),
                dataObj.getString("carPlatePart1"), dataObj.getString("carPlateAlfabet"),
                dataObj.getString("carPlatePart3"), dataObj.getString("carPlateState"),
                dataObj.getString("carColor"), dataObj.getString("carKindName"),
                dataObj.getInt("carClassId"), dataObj.getString("driverMobile"), dataObj.getInt("driverId"),
                "", "", 0, dataObj.getString("serviceDescription"), "", "", dataObj.getInt("driverGenderNumber")
            )
            // The upsert replaces a service already stored with the same key with these fresh
            // values.
            MyApplication.dataBase.serviceDao().upsertService(serviceTable)

            // The origin is index 0 and destinations follow from 1, as parseDetails stores them.
            MyApplication.dataBase.addressDao().upsertAddress(
                AddressTable(
                    0, serviceId, dataObj.getInt("sourceAddressId"), 0, dataObj.getString("sourceAddress"),
                    dataObj.getDouble("sourceAddressLat"), dataObj.getDouble("sourceAddressLong"), 0
                )
            )
            // The destinations key must be present; an empty array stores only the origin row.
            val destinations = dataObj.getJSONArray("destinations")
            for (index in 0 until destinations.length()) {
                val dest = destinations.getJSONObject(index)
                // Row order is index + 1, so with two destinations the rows get orders 1 and 2.
                MyApplication.dataBase.addressDao().upsertAddress(
                    AddressTable(
                        0, serviceId, dest.getInt("id"), index + 1, dest.getString("address"),
                        dest.getDouble("lat"), dest.getDouble("long"), 0
                    )
                )
            }
            // A service is added to the list only after all its addresses are written, so an entry
            // that throws is never shown.
            activeList.add(serviceTable)
        }

        // An empty array, whether from the server or from the stored copy, shows the empty state
        // instead of an empty list.
        if (activeList.isEmpty()) {
            binding.vfActives.displayedChild = 2
        } else {
            binding.vfActives.displayedChild = 1
            // A new adapter is created on every parse, built on the same activeList object.
            binding.list.adapter = ActiveServiceAdapter(activeList)
        }
    }
}
