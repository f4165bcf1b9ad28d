/*
 * Shows a submitted service while it waits for a driver: the origin and destination pins come from
 * the local address table and are drawn on a map, and while the screen is resumed the service
 * status endpoint is polled every 5 seconds. Each successful poll stores the source and first
 * destination, then acts on the status: 0 refreshes the address labels, 1 stores the full details
 * and moves to the details screen, and 2 updates the stored service and goes back once a price
 * recalculation succeeds. Polling starts in onResume and stops in onPause, in onDestroyView and
 * before a cancel request. Timer ticks are posted to MyApplication.handler, so the status request
 * and the response handling both start there. MapView lifecycle calls are forwarded by hand from
 * the fragment's own callbacks.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.databinding.FragmentLookingForDriverNewBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.CalculatePrice
import ir.cybevik.customer.webServices.CancelService
import ir.cybevik.customer.webServices.GetAppInfo
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreateView delivers the map to
 * onMapReady.
 */
class LookingForDriverFragment : Fragment(), OnMapReadyCallback {

    val TAG = "LookingForDriverFragment"
    /**
     * Assigned in onCreateView; the lifecycle methods and the status callback read it, so they
     * must not run before the view exists.
     */
    private lateinit var binding: FragmentLookingForDriverNewBinding
    /**
     * Assigned only in onMapReady, and setMarkerAndBound is reached only through the post made
     * there, so the map is always set before it is used.
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * A cancelled java.util.Timer cannot schedule again, so every start creates a fresh Timer and
     * this field holds the latest one for the next stop.
     */
    private lateinit var timer: Timer
    /**
     * Holds 0 until onCreateView reads the navigation argument; every database read, status
     * request, cancel request and the navigation to details use it.
     */
    var serviceId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLookingForDriverNewBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        serviceId = LookingForDriverFragmentArgs.fromBundle(requireArguments()).serviceId;
        // MapView needs onCreate forwarded, with the saved state, before getMapAsync is called on
        // it.
        binding.includeMap.map.onCreate(savedInstanceState)
        // Maps is initialized here because BitmapDescriptorFactory, used later when the pins are
        // drawn, needs an initialized Maps API.
        MapsInitializer.initialize(MyApplication.context)
        binding.includeMap.map.getMapAsync(this)
        Glide.with(this).load(R.drawable.loader).centerCrop().into(binding.imgGif)


        binding.btnCancelRequestService.setOnClickListener {
            // Asks for confirmation; only the first button sends the cancel, and the second one
            // just closes the dialog.
            GeneralDialog().message("از کنسل کردن سرویس اطمینان دارید؟").firstButton("بله") {
                // Polling is stopped before the cancel request is sent, so a status poll cannot
                // navigate away while the cancel dialog flow is still running; it starts again
                // when the cancel is refused or fails.
                stopGetDetailsTimer()
                CancelService().cancelRequest(
                    serviceId,
                    object : CancelService.CancelServiceCallBack {
                        override fun onSuccess(success: Boolean, message: String) {
                            // In this branch polling stays stopped, so the screen shows only the
                            // result dialog until it is paused and resumed again; the service
                            // row's id is rewritten to -10.
                            if (success) {
                                MyApplication.dataBase.serviceDao()
                                    .updateServiceId(serviceId, -10)
                                GetAppInfo().callAppInfoAPI()
                                // The result dialog cannot be dismissed by tapping outside it, and
                                // its single button does nothing more.
                                GeneralDialog().message(message).secondButton("باشه") {}
                                    .cancelable(false).show()
                            } else if (isResumed) {
                                // The service goes on: polling picks up a driver or its end.
                                startGetDetailsTimer()
                            }
                        }
                    })
            }.secondButton("خیر") {
            }.show()
        }

        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                MyApplication.currentActivity,
                R.raw.style_map
            )
        );

        // The pins are drawn 300 ms later on the main handler rather than inside this callback,
        // and the locations are read from the local address table for serviceId.
        MyApplication.handler.postDelayed({
            setMarkerAndBound()
        }, 300)
    }

    /**
     * Draws the origin at address type 0 and each destination at types 1 up to the destination
     * count, then animates the camera to fit all of them. Example: with a count of 2, the origin
     * pin, a destination pin at type 1 and a second-destination pin at type 2 are added, and the
     * bounds cover all three points.
     */
    private fun setMarkerAndBound() {

        // The map is cleared first so that a second call does not leave the old pins behind.
        mGoogleMap.clear()
        var marker = BitmapDescriptorFactory.fromResource(R.mipmap.origin_pin)
        mGoogleMap.addMarker(
            MarkerOptions().icon(marker).position(
                LatLng(
                    MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, 0),
                    MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, 0)
                )
            )
        )

        val builder = LatLngBounds.Builder()
        builder.include(
            LatLng(
                MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, 0),
                MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, 0)
            )
        )
        // With a count of 0 the loop is skipped and the bounds hold only the origin.
        val destCount = MyApplication.dataBase.addressDao().getDestinationCount(serviceId)
        if (destCount >= 1) {
            for (i in 1..destCount) {
                if (i == 1) {
                    marker = BitmapDescriptorFactory.fromResource(R.mipmap.destination_pin)
                } else {
                    marker = BitmapDescriptorFactory.fromResource(R.mipmap.second_destination_pin)
                }
                mGoogleMap.addMarker(
                    MarkerOptions().icon(marker).position(
                        LatLng(
                            MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, i),
                            MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, i)
                        )
                    )
                )
                builder.include(
                    LatLng(
                        MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, i),
                        MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, i)
                    )
                )
            }
        }
        val bounds = builder.build()
        // 150 is the padding in pixels kept between the fitted bounds and the map edges.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
    }

    /**
     * Schedules getServiceStatus with no initial delay and then every 5000 ms, so resuming the
     * screen polls at once.
     */
    private fun startGetDetailsTimer() {

        timer = Timer()
        try {
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // run() executes on the Timer's own background thread, so the request is
                    // posted to the main handler, where the view and binding may be touched.
                    MyApplication.handler.post {
                        getServiceStatus(serviceId)
                    }
                }
            }, 0, 5000)
        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(
                e, "startGetDetailsTimer class, startGetDetailsTimer method"
            )
        }
    }

    /**
     * Safe to call when polling is already stopped: repeated cancel calls on a Timer have no
     * effect, and the exception raised when timer was never assigned is caught and reported.
     */
    private fun stopGetDetailsTimer() {
        try {
            Log.i("TAG", "stopGetDetailsTimer: stop timer")
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(
                e, "LookingForDriverFragment class, stopGetDetailsTimer method"
            )
        }
    }

    /**
     * Handles every status response on the main handler. Any missing key or wrong type throws, and
     * the catch at the end drops that response; polling goes on, because the timer is independent
     * of this callback.
     */
    private val serviceStatusCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    val response = JSONObject(args[0].toString())

                    val success = response.getBoolean("success")
                    val message = response.getString("message")

                    // When success is false nothing is stored or shown, and the next tick simply
                    // asks again.
                    if (success) {
                        val dataObj = response.getJSONObject("data")
                        val serviceState = dataObj.getInt("status")
                        val stateMessage = dataObj.getString("message")

                        val details = dataObj.getJSONObject("serviceDetails")

                        val sourceAddressId = details.getInt("sourceAddressId")
                        val sourceAddress = details.getString("sourceAddress")
                        val sourceAddressLat = details.getDouble("sourceAddressLat")
                        val sourceAddressLong = details.getDouble("sourceAddressLong")

                        val destinations = details.getJSONArray("destinations")
                        // Only the first destination is read here; an empty array throws, and the
                        // whole response is dropped.
                        val dest1 = destinations.getJSONObject(0)
                        val destAddress1 = dest1.getString("address")
                        val destAddressId1 = dest1.getInt("id")
                        val destAddressLat1 = dest1.getDouble("lat")
                        val destAddressLong1 = dest1.getDouble("long")

                        // The source is upserted as type 0 and the first destination as type 1 on
                        // every poll, which is what the status 0 branch reads back just below.
                        MyApplication.dataBase.addressDao().upsertAddress(
                            AddressTable(
                                serviceId = serviceId,
                                addressId = sourceAddressId,
                                type = 0,
                                address = sourceAddress,
                                lat = sourceAddressLat,
                                long = sourceAddressLong,
                                orderNumber = 0
                            )
                        )

                        MyApplication.dataBase.addressDao().upsertAddress(
                            AddressTable(
                                serviceId = serviceId,
                                addressId = destAddressId1,
                                type = 1,
                                address = destAddress1,
                                lat = destAddressLat1,
                                long = destAddressLong1,
                                orderNumber = 0
                            )
                        )

                        // Status values other than 0, 1 and 2 store the addresses above and do
                        // nothing else.
                        when (serviceState) {
                            0 -> {
                                // The address is read back from the database rather than from the
                                // response; a null address makes !! throw, and the response is
                                // dropped.
                                binding.txtOriginAddress.text = StringHelper.toPersianDigits(
                                    MyApplication.dataBase.addressDao()
                                        .getAddress(serviceId, 0).address!!
                                )
                                binding.txtFirstDest.text = StringHelper.toPersianDigits(
                                    MyApplication.dataBase.addressDao()
                                        .getAddress(serviceId, 1).address!!
                                )

                            }
                            1 -> {
                                // The counter is raised once the details are stored and the move
                                // to the details screen is made, so a poll that fails to parse or
                                // comes after the move does not count the service again.
                                parseDetails(dataObj)
                                MyApplication.prefManager.activeServicesCountNumber++
                            }
                            2 -> {
                                // Status 2 rewrites the stored service id to -10 and passes -10 to
                                // the price calculation; the screen goes back only when that
                                // calculation reports success.
                                MyApplication.dataBase.serviceDao().updateServiceId(serviceId, -10)
                                CalculatePrice().calculate(
                                    -10,
                                    false,
                                    object : CalculatePrice.CalculateCallBack {
                                        override fun onSuccess(success: Boolean) {
                                            if (success) {
                                                MyApplication.currentActivity.onBackPressed()
                                            }
                                        }

                                        // Discount results are not used on this screen.
                                        override fun onDiscountSuccess(
                                            s: Boolean,
                                            discountCode: String,
                                            result: Int
                                        ) {

                                        }

                                    })
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getServiceStatus(serviceId: Int) {
        // The service id is appended as a path segment; with connection retries turned off, a
        // failed request is not repeated by the client, and the next timer tick sends a fresh one.
        RequestHelper.builder(EndPoint.SERVICE_STATUS).addPath(serviceId.toString())
            .retryOnConnectionFailure(false)
            .listener(serviceStatusCallBack).get()

    }

    /**
     * Stores the full service row and every address from the response, then navigates to the
     * details screen. Any missing key outside the per-destination try throws to the caller's catch
     * before navigation.
     */
    private fun parseDetails(dataObj: JSONObject) {

        val details = dataObj.getJSONObject("serviceDetails")

        // This local serviceId comes from the response and shadows the field; the stored rows use
        // it, while the navigation below uses this.serviceId.
        val serviceId = details.getInt("serviceId")
        val servicePrice = details.getInt("servicePrice")
        val serviceFinalPrice = details.getInt("serviceFinalPrice")
        val serviceDiscount = details.getInt("serviceDiscount")
        val serviceDiscountCode = details.getString("serviceDiscountCode")
        val serviceTypeId = details.getInt("serviceTypeId")
        val serviceReturnBack = details.getInt("serviceReturnBack")
        val serviceStopTime = details.getInt("serviceStopTime")
        val cargoWeightId = details.getInt("cargoWeightId")
        val cargoCostId = details.getInt("cargoCostId")
        val servicePaymentSide = details.getInt("servicePaymentSide")
        val cargoId = details.getInt("cargoId")
        val carTypeId = details.getInt("carTypeId")
        val carTypeName = details.getString("carTypeName")
        val serviceDriverHelp = details.getInt("serviceDriverHelp")
        val serviceStatusString = details.getString("serviceStatusString")
        val serviceStatus = details.getInt("serviceStatus")
        val serviceSaveDate = details.getString("serviceSaveDate")
        val serviceFinishDate = details.getString("serviceFinishDate")
        val serviceAcceptDate = details.getString("serviceAcceptDate")
        val serviceCancelDate = details.getString("serviceCancelDate")
        val serviceEditDate = details.getString("serviceEditDate")
        val serviceIsCreditCustomer = details.getInt("serviceIsCreditCustomer")
        // The driver's first and last names are joined with a single space.
        val driverName =
            details.getString("driverFirstName") + " " + details.getString("driverLastName")
        val carPlatePart1 = details.getString("carPlatePart1")
        val carPlateAlfabet = details.getString("carPlateAlfabet")
        val carPlatePart3 = details.getString("carPlatePart3")
        val carPlateState = details.getString("carPlateState")
        val carColor = details.getString("carColor")
        val carKindName = details.getString("carKindName")
        val carClassId = details.getInt("carClassId")
        val driverMobile = details.getString("driverMobile")
        val driverId = details.getInt("driverId")
        val serviceDescription = details.getString("serviceDescription")
        val driverGenderNumber = details.getInt("driverGenderNumber")

        // The constructor arguments are positional, so their order must match ServiceTable; the
        // literal 0 and empty-string values fill positions this response does not supply.
        val service = ServiceTable(
            serviceId, servicePrice, serviceFinalPrice, serviceDiscount, serviceDiscountCode, 0,
            serviceTypeId, serviceReturnBack, serviceStopTime, cargoWeightId, cargoCostId,
            servicePaymentSide, "", cargoId, carTypeId, carTypeName, 0, serviceDriverHelp,
            serviceStatusString, serviceStatus, serviceSaveDate, serviceFinishDate, serviceAcceptDate,
            serviceCancelDate, serviceEditDate, serviceIsCreditCustomer, 0, driverName,
            carPlatePart1, carPlateAlfabet, carPlatePart3, carPlateState, carColor, carKindName,
            carClassId, driverMobile, driverId, "", "",
            0, serviceDescription, "", "", driverGenderNumber
        )

        MyApplication.dataBase.serviceDao().upsertService(service)

        val sourceId = details.getInt("sourceAddressId")
        val address = details.getString("sourceAddress")
        val lat = details.getDouble("sourceAddressLat")
        val long = details.getDouble("sourceAddressLong")

        val origin = AddressTable(
            serviceId = serviceId,
            addressId = sourceId,
            type = 0,
            address = address,
            lat = lat,
            long = long,
            orderNumber = 0
        )

        MyApplication.dataBase.addressDao().upsertAddress(origin)

        val destinations = details.getJSONArray("destinations")
        // Destinations get types i + 1, so the first one is type 1 and the second type 2, matching
        // the indices setMarkerAndBound reads.
        for (i in 0 until destinations.length()) {
            // Each destination has its own try, so one malformed entry is skipped while the others
            // are still stored.
            try {
                val dest = destinations.getJSONObject(i)

                val destinationId = dest.getInt("id")
                val destAddress = dest.getString("address")
                val destLat = dest.getDouble("lat")
                val destLong = dest.getDouble("long")

                val destination = AddressTable(
                    serviceId = serviceId,
                    addressId = destinationId,
                    type = i + 1,
                    address = destAddress,
                    lat = destLat,
                    long = destLong,
                    orderNumber = 0
                )

                MyApplication.dataBase.addressDao().upsertAddress(destination)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The navigation takes the fragment's own service id and the driver id read from the
        // response.
        val action =
            LookingForDriverFragmentDirections.actionLookingForDriverFragmentToServiceDetailsFragment(
                this.serviceId,
                details.getInt("driverId")
            )
        findNavController().navigate(action)
    }

    /**
     * Polling is stopped again here in case the view is torn down without a pause having stopped
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopGetDetailsTimer()
        binding.includeMap.map.onDestroy()
    }

    /**
     * Low memory and the other lifecycle calls below are forwarded to the MapView, which does not
     * observe the fragment itself.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.includeMap.map.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        binding.includeMap.map.onStart()
    }

    /**
     * The timer starts before the map resumes, and the back-key listener is reattached each time
     * the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: ")
        startGetDetailsTimer()
        binding.includeMap.map.onResume()
        onBackPress()
    }

    /**
     * A view gets key events only while it has focus, so the root view is made focusable in touch
     * mode and asked for focus before the listener is set.
     */
    private fun onBackPress() {

        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key is consumed on its release while the active-services count is
                    // at most 1. Example: with a count of 1 the user stays on this screen; with 2
                    // the key falls through to the default back handling.
                    if (MyApplication.prefManager.activeServicesCountNumber <= 1) {
                        Log.i(TAG, "onBackPress: in looking for driver fragment")
                        true
                    } else {
                        false
                    }

                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Polling is stopped before the map pauses, so no status response is handled for a paused
     * screen.
     */
    override fun onPause() {
        Log.i(TAG, "onPause: ")
        stopGetDetailsTimer()
        binding.includeMap.map.onPause()
        super.onPause()
    }

    /**
     * Callback shape that reports a boolean status together with an optional ServiceTable and
     * message.
     */
    interface Listener {
        fun status(status: Boolean, service: ServiceTable?, message: String?)
    }
}
