/*
 * Shows a map with a fixed pin. Each time the camera stops, it reads the point under the pin and
 * reverse-geocodes it into selectedAddress. Submitting writes that point to the address table for
 * serviceId, in the slot focusFlag gives. For the origin or destination, it then hands the point
 * to the main screen as a fragment result. For the second destination, it prices the service and
 * opens pricing. The submit button is hidden during each lookup and each pricing call.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import io.sentry.Sentry
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.databinding.FragmentChoosePointBinding
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.GPSChecker
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.utils.ViewPositionToLatlngHelper
import ir.cybevik.customer.webServices.CalculatePrice
import org.json.JSONObject

/**
 * Full-screen map picker: the point under the pin, with its address, is stored for the field that
 * focusFlag names (0 origin, 1 destination, 2 second destination) of the draft service.
 */
class ChoosePointFragment : Fragment(), OnMapReadyCallback {
    lateinit var mGoogleMap: GoogleMap
    private lateinit var binding: FragmentChoosePointBinding
    /**
     * Taken from the arguments. It picks the pin image, the button text and the address slot
     * written on submit. A value other than 0, 1 or 2 keeps the layout's defaults.
     */
    var focusFlag = 0
    /**
     * Replaced from the navigation arguments before any use.
     */
    var serviceId = -10
    var selectedLatLng = LatLng(0.0, 0.0)
    /**
     * Only a lookup with status OK replaces it; otherwise it keeps the last text found.
     */
    var selectedAddress = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChoosePointBinding.inflate(inflater, container, false)
        binding.includeMap.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)
        binding.includeMap.map.getMapAsync(this)
        TypeFaceUtil.overrideFont(binding.root)

        val args = ChoosePointFragmentArgs.fromBundle(requireArguments())
        focusFlag = args.focusFlag
        serviceId = args.serviceId
        // The point passed in is also the first camera position in onMapReady.
        selectedLatLng = args.latLng

        when (focusFlag) {
            0 -> {
                binding.imgPin.setImageResource(R.mipmap.origin_pin)
                binding.btnSelectLocation.text = getString(R.string.submit_origin)
            }

            1 -> {
                binding.imgPin.setImageResource(R.mipmap.destination_pin)
                binding.btnSelectLocation.text = getString(R.string.submit_destination)
            }

            2 -> {
                binding.imgPin.setImageResource(R.mipmap.second_destination_pin)
                binding.btnSelectLocation.text = getString(R.string.submit_2rd_destination)
            }
        }

        binding.imgMyLocation.setOnClickListener {
            // With GPS off, the enable dialog is shown. With it on, the camera moves to the stored
            // last location, and the idle listener then looks up its address.
            if (!GPSChecker().isOn()) {
                GPSChecker().turnOnGPSDialog()
            } else {
                moveCameraToPosition(MyApplication.prefManager.lastLocation, 17f)
                RequestUpdateLocation.getLastLocation {}
            }
        }
        binding.btnSelectLocation.setOnClickListener {
            submitPoint()
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        mGoogleMap.uiSettings.isTiltGesturesEnabled = false
        mGoogleMap.uiSettings.isRotateGesturesEnabled = false
        // Enabling the my-location layer needs a location permission already granted, or the map
        // throws a SecurityException.
        mGoogleMap.isMyLocationEnabled = true
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MyApplication.currentActivity, R.raw.style_map))

        // Every stop of the camera looks up the address under the pin, the first one included.
        mGoogleMap.setOnCameraIdleListener {
            // Each idle queues its own lookup 300 ms later, so quick successive stops each send a
            // request, and the reply that arrives last sets selectedAddress.
            MyApplication.handler.postDelayed({
                ViewPositionToLatlngHelper(MyApplication.currentActivity, mGoogleMap, binding.imgPin, object : ViewPositionToLatlngHelper.onGetLatLng {
                    override fun LatLng(latLng: LatLng, left: Int, right: Int, top: Int, bottom: Int) {
                        selectedLatLng = latLng
                        getAddressByLoc()
                    }
                })
            }, 300)
        }
        moveCameraToPosition(selectedLatLng, 17f)
    }

    private fun moveCameraToPosition(latLng: LatLng, zoom: Float) {
        if (::mGoogleMap.isInitialized)
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(latLng).zoom(zoom).build()))
    }

    private fun getAddressByLoc() {
        // The submit button stays hidden until the address of the new point is known.
        binding.vfSubmit.displayedChild = 1
        // The reply goes to the address callback. Both of its paths show the button again, whether
        // the lookup worked or not.
        RequestHelper.builder("https://api.neshan.org/v4/reverse")
            .addParam("lat", selectedLatLng.latitude)
            .addParam("lng", selectedLatLng.longitude)
            .retryOnConnectionFailure(false)
            .setErrorHandling(false)
            .readTimeout(8)
            .writeTimeout(8)
            .connectionTimeout(8)
            .addHeader("Api-Key", MyApplication.prefManager.neshanApiKey.toString())
            .listener(address).get()
    }

    /**
     * Because both paths end by showing the submit button, a failed lookup still lets the user
     * submit with the address text already held.
     */
    private val address: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    if (jsonObject.getString("status") == "OK") {
                        // For formatted_address "C، Main St" and city "C", the stored text is
                        // "Main St".
                        var firstAddress = jsonObject.getString("formatted_address")
                        if (firstAddress.contains(jsonObject.getString("city") + "، ")) {
                            firstAddress = firstAddress.replace(jsonObject.getString("city") + "، ", "")
                            firstAddress = StringHelper.toPersianDigits(firstAddress)
                        }
                        selectedAddress = firstAddress
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.vfSubmit.displayedChild = 0
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {
                // The failure is only reported to Sentry; selectedAddress is left unchanged.
                Sentry.captureMessage("Neshan requast failed :)")
                binding.vfSubmit.displayedChild = 0
            }
        }
    }

    private fun submitPoint() {
        // The pin point and address are written to slot focusFlag of serviceId before leaving, so
        // the next screen can read them from the database.
        MyApplication.dataBase.addressDao().upsertAddress(AddressTable(0, serviceId, 0, focusFlag, selectedAddress, selectedLatLng.latitude, selectedLatLng.longitude, 0))
        if (focusFlag != 2) {
            // The main screen takes the point as it takes a pick from the address list.
            val bundle = Bundle()
            bundle.putString("address", selectedAddress)
            bundle.putInt("addressId", 0)
            bundle.putInt("favId", 0)
            bundle.putDouble("lat", selectedLatLng.latitude)
            bundle.putDouble("lng", selectedLatLng.longitude)
            parentFragmentManager.setFragmentResult("selectedAddress", bundle)
            // Popping up to and including mainFragment, then navigating to it, leaves one fresh
            // main screen, and focusFlag tells it which field was filled.
            findNavController().navigate(ChoosePointFragmentDirections.actionGlobalMainFragment(focusFlag), NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build())
        } else {
            // The button stays hidden while the price is calculated and comes back when the
            // callback answers, success or not.
            binding.vfSubmit.displayedChild = 1
            // Only a successful price moves on; otherwise the user stays on the map and can submit
            // again.
            CalculatePrice().calculate(serviceId, false, object : CalculatePrice.CalculateCallBack {
                override fun onSuccess(success: Boolean) {
                    binding.vfSubmit.displayedChild = 0
                    if (success) {
                        // As the main screen's own second-destination submit: the screens of this
                        // pick leave the back stack, so back from pricing goes to the main screen.
                        findNavController().navigate(ChoosePointFragmentDirections.actionChoosePointFragmentToPricingFragment(), NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build())
                    }
                }

                // Discount results are not used on this screen.
                override fun onDiscountSuccess(success: Boolean, discountCode: String, emtiaz: Int) {}
            })
        }
    }

    override fun onStart() {
        super.onStart()
        binding.includeMap.map.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's own state goes into the bundle that onCreate later receives as
        // savedInstanceState.
        binding.includeMap.map.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.includeMap.map.onResume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.includeMap.map.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.includeMap.map.onPause()
    }
}
