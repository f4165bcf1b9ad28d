/*
 * Shows the customer's past trips in a list, built either from the server's response or from a
 * JSON array cached in preferences. onCreateView inflates the layout, sends both the toolbar back
 * icon and the system back button to one pop of the navigation stack, then calls loadHistory. The
 * network callback parses the response's data array and caches it, and the cached path feeds the
 * same parser. A view flipper shows child 0 while the request is out, child 1 when entries exist,
 * and child 2 when the list is empty or loading fails.
 */
package ir.cybevik.customer.fragment.service

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.HistoryAdapter
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentHistoryBinding
import ir.cybevik.customer.model.HistoryModel
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import org.json.JSONArray
import org.json.JSONObject

class HistoryFragment : Fragment() {
    private lateinit var bindingHistory: FragmentHistoryBinding
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Both parse paths fill this one list, and the adapter is built on it, so it only ever holds
     * the entries of the most recent array parsed.
     */
    val historyList: ArrayList<HistoryModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        bindingHistory = FragmentHistoryBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(bindingHistory.root)
        handleBackPress()

        bindingHistory.included.txtPageTitle.text = getText(R.string.my_trips)
        bindingHistory.included.imgBack.setOnClickListener {
            back()
        }

        // Runs on every view creation, so the choice between server and cache is made again each
        // time the screen is shown.
        loadHistory()

        return bindingHistory.root
    }

    private fun handleBackPress() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun back() {
        Log.i("TAG", "handleOnBackPressed: ${findNavController().currentDestination}")
        Log.i("TAG", "handleOnBackPressed: ${findNavController().previousBackStackEntry?.destination}")
        // The toolbar icon and the system back button both end here, so they behave the same.
        findNavController().popBackStack()
    }

    private fun loadHistory() {
        // Fetch from the server when flagged, otherwise show the cached history
        if (MyApplication.prefManager.loadHistory) {
            // Stays on child 0 until one of the callback handlers switches it.
            bindingHistory.vfHistory.displayedChild = 0
            RequestHelper.builder(EndPoint.HISTORY)
                .listener(historyCallback)
                .get()
        } else {
            populateHistoryAdapter()
        }
    }

    /**
     * Both handlers post to MyApplication.handler, so list and view changes run on that handler's
     * thread, not the thread that delivers the callback.
     */
    private val historyCallback: RequestHelper.Callback = object : RequestHelper.Callback() {

        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    // A response with success false leaves the list cleared and shows child 2.
                    historyList.clear()
                    // The first argument is turned into text before parsing, and text that is not
                    // JSON throws into the catch below, which shows child 2.
                    val response = JSONObject("${args[0]}")
                    if (response.getBoolean("success")) {
                        // The flag is cleared and the raw array stored only once it parsed, so a
                        // list that throws is asked for again on the next visit.
                        val dataArr: JSONArray = response.getJSONArray("data")
                        // Picks child 1 or 2 itself from the number of parsed entries.
                        parseHistoryData(dataArr)
                        MyApplication.prefManager.loadHistory = false
                        MyApplication.prefManager.history = dataArr.toString()
                    } else {
                        bindingHistory.vfHistory.displayedChild = 2
                    }
                }catch (e: Exception) {
                    bindingHistory.vfHistory.displayedChild = 2
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception?) {
            MyApplication.handler.post {
                // reCall is not used, so a failure only shows child 2, and the flag stays set so
                // the next visit asks again.
                bindingHistory.vfHistory.displayedChild = 2
            }
        }
    }

    /**
     * Every key read below is required, and a missing or mistyped key throws. For example, if the
     * third entry lacks "rate", the first two stay in historyList, the loop stops, and no child or
     * adapter is set here.
     */
    private fun parseHistoryData(dataArr: JSONArray) {
        historyList.clear()

        for (i in 0 until dataArr.length()) {
            val jsonObject = dataArr.getJSONObject(i)
            val saveDate = jsonObject.getString("saveDate")
            val finishDate = jsonObject.getString("finishDate")
            val cancelDate = jsonObject.getString("cancelDate")
            val statusDesc = jsonObject.getString("statusDes")
            val status = jsonObject.getInt("status")
            val sourceAddress = jsonObject.getString("sourceAddress")
            // Coordinates come from a nested object whose keys are "lat" and "long".
            val sourceLat = jsonObject.getJSONObject("sourceAddressGPS").getDouble("lat")
            val sourceLng = jsonObject.getJSONObject("sourceAddressGPS").getDouble("long")
            val sourceAddressGPS = LatLng(sourceLat, sourceLng)
            val returnBack = jsonObject.getInt("returnBack")
            val stopTime = jsonObject.getInt("stopTime")
            val destinationAddress = jsonObject.getString("destinationAddress")
            val price = jsonObject.getInt("price")
            val carKindName = jsonObject.getString("carKindName")
            val carTypeName = jsonObject.getString("carTypeName")
            val carColor = jsonObject.getString("carColor")
            val driverFirstName = jsonObject.getString("driverFirstName")
            val driverLastName = jsonObject.getString("driverLastName")
            // Joined with one space, so an empty last name leaves a trailing space.
            val driverName = "$driverFirstName $driverLastName"
            val discount = jsonObject.getInt("discount")
            val rate = jsonObject.getInt("rate")

            val historyModel = HistoryModel(
                saveDate,
                finishDate,
                cancelDate,
                statusDesc,
                status,
                sourceAddress,
                sourceAddressGPS,
                returnBack,
                stopTime,
                destinationAddress,
                price,
                carKindName,
                carTypeName,
                carColor,
                driverName,
                discount,
                rate
            )
            historyList.add(historyModel)
        }
        // A "[]" array ends on child 2. Any non-empty array ends on child 1 with a newly built
        // adapter that replaces the previous one.
        if (historyList.isEmpty()) {
            bindingHistory.vfHistory.displayedChild = 2
        } else {
            bindingHistory.vfHistory.displayedChild = 1
            historyAdapter = HistoryAdapter(historyList)
            bindingHistory.listHistory.adapter = historyAdapter
        }
    }

    private fun populateHistoryAdapter() {
        // Does not touch the flipper first, because parseHistoryData sets child 1 or 2 once it has
        // parsed.
        val dataArr = JSONArray(MyApplication.prefManager.history)
        Log.i("TAG", "populateHistoryAdapter: $dataArr")
        parseHistoryData(dataArr)
    }
}
