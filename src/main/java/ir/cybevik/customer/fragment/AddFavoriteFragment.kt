/*
 * Lets the user place a pin on a map, turns that point into address text with a reverse-geocoding
 * request, and sends the title, address and coordinates to the server as a new or edited
 * favourite. The view flipper switches between picking the point (child 0) and confirming the
 * address and title (child 1). selectedLatLng carries the chosen point, from the pin or from a
 * recent address passed in, into saveFavorite. On a successful reply the local favourite table and
 * the last-favourite date are updated, then the result is posted and the screen is popped.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.databinding.FragmentAddFavoriteBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.GPSChecker
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.utils.ViewPositionToLatlngHelper
import org.json.JSONObject

/**
 * Picks a favourite address under the map's pin and saves it with a title: no model adds a
 * "special" one, Home/Work edits that entry, and a recent address (tag "") is saved where it is.
 * Reports "onSuccess" to the screen that opened it.
 */
class AddFavoriteFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set only in onMapReady. moveCameraToPosition checks it, but the select-address button reads
     * it directly, so the map must be ready before that button is pressed.
     */
    lateinit var mGoogleMap: GoogleMap
    private lateinit var binding: FragmentAddFavoriteBinding
    /**
     * Read from the navigation arguments in onCreateView. Its tag picks the request in
     * saveFavorite, and its address the opening camera position in onMapReady.
     */
    private var favoriteAddressModel: FavoriteAddressTable? = null
    /**
     * Stays at 0,0 until the pin is read or a recent address fills it; saveFavorite sends whatever
     * is here.
     */
    var selectedLatLng = LatLng(0.0, 0.0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddFavoriteBinding.inflate(inflater, container, false)
        // A MapView needs its lifecycle forwarded by hand: onCreate here, and the later calls in
        // the overrides at the end of the class.
        binding.includeMap.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)
        binding.includeMap.map.getMapAsync(this)
        TypeFaceUtil.overrideFont(binding.root)
        favoriteAddressModel = AddFavoriteFragmentArgs.fromBundle(requireArguments()).favoriteAddressModel

        favoriteAddressModel?.let {
            binding.edtTitle.setText(it.title)
            // A recent address already has its point and text, so only the title is asked for.
            if (it.tag == "") {
                selectedLatLng = LatLng(it.latitude, it.longitude)
                binding.txtAddress.text = StringHelper.toPersianDigits(it.address)
                binding.viewFlipper.displayedChild = 1
            }
        }

        binding.imGps.setOnClickListener {
            // With GPS off, only the enable-GPS dialog is shown. With it on, the camera jumps to
            // the stored last location at zoom 17 and a fresh location request starts, whose
            // result this screen ignores.
            if (!GPSChecker().isOn()) {
                GPSChecker().turnOnGPSDialog()
            } else {
                moveCameraToPosition(LatLng(MyApplication.prefManager.lastLocation.latitude, MyApplication.prefManager.lastLocation.longitude), 17f)
                RequestUpdateLocation.getLastLocation {}
            }
        }
        binding.btnSelectAddress.setOnClickListener {
            // The helper reports the map point under imgPin; the edge values it also passes are
            // not used here.
            ViewPositionToLatlngHelper(MyApplication.currentActivity, mGoogleMap, binding.imgPin, object : ViewPositionToLatlngHelper.onGetLatLng {
                override fun LatLng(latLng: LatLng, left: Int, right: Int, top: Int, bottom: Int) {
                    selectedLatLng = latLng
                    // The old address is cleared first, so the confirm page shows blank text until
                    // the lookup fills it.
                    binding.txtAddress.text = ""
                    binding.viewFlipper.displayedChild = 1
                    getAddressByLoc()
                }
            })
        }
        binding.btnSubmit.setOnClickListener {
            // A blank or whitespace-only title puts an error on the field and nothing is sent.
            if (binding.edtTitle.text.toString().trim().isEmpty()) {
                binding.edtTitle.error = getString(R.string.please_select_title)
                return@setOnClickListener
            }
            saveFavorite()
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        mGoogleMap.uiSettings.isTiltGesturesEnabled = false
        mGoogleMap.uiSettings.isRotateGesturesEnabled = false
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MyApplication.currentActivity, R.raw.style_map))
        // A Home/Work entry that has an address opens on it; otherwise on the last known location.
        val model = favoriteAddressModel
        if (model != null && model.address.isNotEmpty()) {
            moveCameraToPosition(LatLng(model.latitude, model.longitude), 17f)
        } else {
            moveCameraToPosition(MyApplication.prefManager.lastLocation, 17f)
        }
        // Moving the map again goes back to picking the point.
        mGoogleMap.setOnCameraMoveStartedListener { i ->
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                // Only user gestures reach this line. The program's own moveCamera calls report a
                // different reason, so a recent address that opened on page 1 stays there.
                binding.viewFlipper.displayedChild = 0
            }
        }
    }

    private fun moveCameraToPosition(location: LatLng, zoom: Float) {
        // Calls made before the map is ready are dropped silently; onMapReady then places the
        // camera itself.
        if (::mGoogleMap.isInitialized)
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(location).zoom(zoom).build()))
    }

    private fun getAddressByLoc() {
        // Asks for the address of selectedLatLng with no retry, error handling off and timeouts of
        // 8. The key header comes from preferences, and the reply goes to the address callback.
        RequestHelper.builder(EndPoint.findAddressByLoc)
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
     * Posts to the main thread because it writes to a view. Only status OK changes the text. Any
     * other reply, or a parse error, leaves the text as it was, which is blank after a new pick.
     */
    private val address: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    // For formatted_address "C، Main St 5" and city "C", the text shown is "Main
                    // St 5" with Persian digits. replace removes every occurrence of the city and
                    // separator, not only the first.
                    if (jsonObject.getString("status") == "OK") {
                        // The city name in front of the address is dropped, as on the main map.
                        binding.txtAddress.text = StringHelper.toPersianDigits(
                            jsonObject.getString("formatted_address").replace(jsonObject.getString("city") + "، ", "")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Home and Work are edited with EDIT_FAVORITE (PUT, by id and tag); anything else is added with
     * ADD_FAVORITE (POST) as a "special" favourite.
     */
    private fun saveFavorite() {
        val model = favoriteAddressModel
        // isHomeOrWork being true already means model is non-null, which is what makes the !!
        // below hold.
        val isHomeOrWork = model != null && (model.tag == "Home" || model.tag == "Work")
        val request = if (isHomeOrWork) {
            RequestHelper.builder(EndPoint.EDIT_FAVORITE)
                .addParam("favoriteAddressId", model!!.id)
                .addParam("tag", model.tag)
        } else {
            RequestHelper.builder(EndPoint.ADD_FAVORITE)
                .addParam("tag", "special")
        }
        // Both branches share these fields. The address digits are turned back to English before
        // sending, undoing the Persian digits shown on screen.
        request.addParam("title", binding.edtTitle.text.toString().trim())
            .addParam("address", StringHelper.toEnglishDigits(binding.txtAddress.text.toString()))
            .addParam("lat", selectedLatLng.latitude)
            .addParam("long", selectedLatLng.longitude)
            .listener(saveCallback)
        // Only Home and Work use PUT; the same callback handles the reply either way.
        if (isHomeOrWork) request.put() else request.post()
    }

    /**
     * On success the reply's data object is mirrored locally. A Home or Work row is updated in
     * place, with the current time as its date. Any other tag inserts a new FavoriteAddressTable
     * built from the reply, including its saveDate.
     */
    private val saveCallback: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    val message = jsonObject.getString("message")
                    if (success) {
                        val data = jsonObject.getJSONObject("data")
                        val tag = data.getString("tag")
                        if (tag == "Home" || tag == "Work") {
                            MyApplication.dataBase.favoriteAddressDao().updateHomeAndWork(
                                data.getInt("id"), tag, data.getString("address"),
                                DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss"),
                                data.getDouble("lat"), data.getDouble("long"),
                                data.getInt("sourceAddressId"), data.getInt("destinationAddressId")
                            )
                        } else {
                            MyApplication.dataBase.favoriteAddressDao().insertFavoriteAddress(
                                FavoriteAddressTable(
                                    0, data.getInt("id"), data.getString("address"), data.getString("title"),
                                    data.getDouble("lat"), data.getDouble("long"), tag, data.getString("saveDate"),
                                    data.getInt("sourceAddressId"), data.getInt("destinationAddressId")
                                )
                            )
                        }
                        MyApplication.dataBase.changeDateDao().updateLastFavoriteDate(DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss"))
                        MyApplication.Toast(message, Toast.LENGTH_SHORT)
                        // Set before popping, so the screen that opened this one receives
                        // "onSuccess" when it comes back.
                        parentFragmentManager.setFragmentResult("onSuccess", bundleOf("onSuccess" to true))
                        findNavController().popBackStack()
                    } else {
                        // When success is false, the server's message is shown in a dialog and the
                        // screen stays open for another try.
                        GeneralDialog().message(message).secondButton("باشه") {}.show()
                    }
                } catch (e: Exception) {
                    // A reply missing any expected key ends here, and the user sees nothing.
                    e.printStackTrace()
                }
            }
        }

        // Network failure shows a generic server-error dialog, posted to the main thread.
        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {
                GeneralDialog().message(getString(R.string.server_error_message)).secondButton("باشه") {}.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.includeMap.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.includeMap.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.includeMap.map.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.includeMap.map.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed with the fragment's view, pairing with onCreate in
        // onCreateView.
        binding.includeMap.map.onDestroy()
    }
}
