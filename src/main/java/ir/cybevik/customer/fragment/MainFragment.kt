/*
 * Runs the ride-request home screen. A map's centre, under a fixed pin image, picks the origin,
 * then the first destination, then an optional second destination, all for the service row with id
 * -10. The shared view model's addressFocusFlag (0, 1 or 2) says which point is being picked, and
 * the view flippers, pin image and network callbacks all branch on it. When the camera settles,
 * the pin's screen position is turned into a LatLng. That point is reverse-geocoded into address
 * text and, while the origin is being picked, used to load nearby vehicles that are animated on
 * the map. Submitting a point upserts an AddressTable row, and a destination submit asks
 * CalculatePrice for a quote before navigating to pricing.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import io.sentry.Sentry
import ir.cybevik.customer.R
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.adapter.AddressListAdapter
import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.RecentAddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.databinding.FragmentMainBinding
import ir.cybevik.customer.model.MarkerModel
import ir.cybevik.customer.model.VehicleModel
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.AnimateMarkerHelper
import ir.cybevik.customer.utils.DirectDistance
import ir.cybevik.customer.utils.GPSChecker
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.utils.ViewPositionToLatlngHelper
import ir.cybevik.customer.webServices.CalculatePrice
import ir.cybevik.customer.webServices.FetchFavoriteAddresses
import ir.cybevik.customer.webServices.FetchRecentAddresses
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers itself with getMapAsync in onCreateView, so onMapReady runs once the MapView's map
 * exists and only then are the camera listeners installed.
 */
class MainFragment : Fragment(), OnMapReadyCallback {
    /**
     * Set only in onMapReady. The click listeners, the back handler, getVehicleLocation and
     * setMarker read it directly and need that to have run, while moveCameraToPosition checks
     * isInitialized first.
     */
    lateinit var mGoogleMap: GoogleMap
    private lateinit var binding: FragmentMainBinding
    /**
     * Last map point, resolved from the pin or picked from a list. Because it starts at 0,0, the
     * first settled camera is measured against that point.
     */
    var selectedLatLng = LatLng(0.0, 0.0)
    /**
     * Kept apart from selectedLatLng, which every settled camera move overwrites. These stay 0.0
     * until first set.
     */
    private var secondLat = 0.0
    private var secondLong = 0.0
    /**
     * Id passed into the next AddressTable upsert. It is set from a picked address and reset to 0
     * after an origin submit or a successful quote.
     */
    var selectedAddressId = 0
    /**
     * Favourite id passed into every AddressTable upsert. It is set only from a picked address and
     * is not reset in this class.
     */
    var selectedFavId = 0
    /**
     * One-shot switch. False makes the next camera idle skip its pin lookup and flip the switch
     * back to true, so camera moves made by the code do not overwrite text the user has already
     * chosen.
     */
    var canCall = true
    /**
     * True when the last vehicle query returned at least one car. It is cleared before each new
     * query.
     */
    private var isOnlineDriverInPlace = false
    /**
     * Icon of the last car handled by initAnimateCars, reused by setMarker when the stored car
     * markers are redrawn.
     */
    var CAR_ICON: BitmapDescriptor? = null
    private var typeList = ArrayList<VehicleModel>()
    private val viewModel by activityViewModels<MainViewModel>()
    lateinit var window: Window
    /**
     * Together with doublePressInterval, makes back need two presses within 2000 milliseconds
     * before the activity finishes.
     */
    private var backPressedOnce: Boolean = false
    private val doublePressInterval = 2000 // 2 seconds

    companion object {
        var TAG = "MainFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        // MapView needs onCreate with the saved state before getMapAsync. The lifecycle overrides
        // further down forward the remaining calls.
        binding.includeMap.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)
        binding.includeMap.map.getMapAsync(this)
        TypeFaceUtil.overrideFont(binding.root)
        KeyBoardHelper.hideKeyboard()

        // Paints white system bars with dark icons and keeps the screen on. The flags are added
        // here and are not cleared in this class.
        window = activity?.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.navigationBarColor = resources.getColor(R.color.white)
        window.statusBarColor = resources.getColor(R.color.white)
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightNavigationBars = true

        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        handleBackPress()
        // Resets per-request values shared through DataHolder each time the view is created.
        DataHolder.instance().returnBack = false
        DataHolder.instance().discountCode = ""
        DataHolder.instance().stopTime = 0

        // Resets the service row with id -10 to fixed values each time the view is created.
        // Addresses for the same request are stored and read under this id through addressDao.
        MyApplication.dataBase.serviceDao().upsertService(ServiceTable(-10, 0, 0, 0, "", 0, 1, 0, 0, 0, 44, 0, "", 0, 0, "", 0, 0, "0", 1, "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", 2, "", 0, "", "", 0, "", "", "", 0))

        fillAddressList()

        // An empty welcome text hides the status line instead of showing a blank one.
        if (MyApplication.prefManager.welcomeText == "") {
            binding.includeRegisterServiceOptions.txtStatus.visibility = View.GONE
        } else {
            binding.includeRegisterServiceOptions.txtStatus.text = MyApplication.prefManager.welcomeText
        }

        // Re-applies the flipper pages and pin image whenever the flag changes. Because the view
        // model is activity-scoped, a recreated view also receives the flag that is already set.
        viewModel.addressFocusFlag.observe(viewLifecycleOwner) { focusFlag ->
            when (focusFlag) {
                0 -> {
                    binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 0
                    binding.includeRegisterServiceOptions.vfSelector.displayedChild = 0
                    binding.imgPin.setImageResource(R.mipmap.origin_pin)
                }

                1 -> {
                    // Reads the origin row (type 0) of service -10, so the origin must have been
                    // stored before the flag becomes 1.
                    binding.includeRegisterServiceOptions.txtOrigin.text = MyApplication.dataBase.addressDao().getAddress(-10, 0).address
                    binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 0
                    binding.includeRegisterServiceOptions.vfSelector.displayedChild = 1
                    binding.imgPin.setImageResource(R.mipmap.destination_pin)
                }

                // Flag 2 shows the third page, with the stored origin and first destination shown
                // as summaries.
                2 -> {
                    binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 2
                    binding.imgPin.setImageResource(R.mipmap.second_destination_pin)

                    binding.includeRegisterServiceOptions.txtOriginAddress.text = MyApplication.dataBase.addressDao().getOriginAddressByServiceId(-10)
                    binding.includeRegisterServiceOptions.txtFirstDest.text = MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(-10, 1)
                }
            }
        }

        // Favourite and recent addresses are refetched only when the stored change date differs
        // from the one saved in preferences.
        if (MyApplication.dataBase.changeDateDao().getLastFavoriteDate() != MyApplication.prefManager.customerLastFavoriteAddressDate) {
            FetchFavoriteAddresses().fetch()

        }
        if (MyApplication.dataBase.changeDateDao().getLastServiceDate() != MyApplication.prefManager.customerLastServiceDate) {

            FetchRecentAddresses().fetch()

        }


        binding.imGps.setOnClickListener {
            // With GPS off, only the enable dialog is shown. Otherwise the camera jumps to the
            // last saved location at zoom 17 and a new fix is requested.
            if (!GPSChecker().isOn()) {
                GPSChecker().turnOnGPSDialog()
            } else {
                moveCameraToPosition(LatLng(MyApplication.prefManager.lastLocation.latitude, MyApplication.prefManager.lastLocation.longitude), 17f)
                RequestUpdateLocation.getLastLocation {}
            }
        }
        binding.llMenu.setOnClickListener {
            LauncherActivity.openDrawerMenu()
        }
        // Commits the origin: stores it as type 0 for service -10, switches the flag to 1, and
        // draws a fixed origin marker where the pin was.
        binding.includeRegisterServiceOptions.txtSubmitOrigin.setOnClickListener {
            // Clearing the map and the stored car markers removes nearby vehicles before the
            // origin marker is drawn.
            mGoogleMap.clear()
            AnimateMarkerHelper.clearLastMarkers()
            MyApplication.dataBase.addressDao().upsertAddress(AddressTable(0, -10, selectedAddressId, 0, binding.includeRegisterServiceOptions.txtSelectOrigin.text.toString().trim(), selectedLatLng.latitude, selectedLatLng.longitude, selectedFavId))
            viewModel.setAddressFocusFlag(1)
            selectedAddressId = 0
            // Without this, the camera animation below would end in a lookup at flag 1 and fill
            // the destination text with an address near the origin.
            canCall = false
            setMarker(R.mipmap.origin_pin, selectedLatLng)
            binding.imgPin.setImageResource(R.mipmap.destination_pin)
            // Zooms out by 2 and moves the centre 50 m north and 50 m east of the origin over 500
            // ms, so the pin no longer sits on the origin marker.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(moveLocationByDistance(selectedLatLng, 50.0), mGoogleMap.cameraPosition.zoom - 2), 500, null)
            binding.includeRegisterServiceOptions.vfSelector.displayedChild = 1
            binding.includeRegisterServiceOptions.txtOrigin.text = binding.includeRegisterServiceOptions.txtSelectOrigin.text.toString().trim()
        }
        // Stores the destination as type 1 and asks for a quote. Child 1 of vfDestination shows
        // while CalculatePrice runs, and child 0 returns on any result.
        binding.includeRegisterServiceOptions.txtSubmitDestination.setOnClickListener {
            binding.includeRegisterServiceOptions.vfDestination.displayedChild = 1
            MyApplication.dataBase.addressDao().upsertAddress(AddressTable(0, -10, selectedAddressId, 1, binding.includeRegisterServiceOptions.txtDestination.text.toString().trim(), selectedLatLng.latitude, selectedLatLng.longitude, selectedFavId))
            CalculatePrice(
            ).calculate(-10, false, object : CalculatePrice.CalculateCallBack {
                override fun onSuccess(success: Boolean) {
                    binding.includeRegisterServiceOptions.vfDestination.displayedChild = 0
                    if (success) {
                        selectedAddressId = 0
                        // Only a successful quote opens pricing. On failure the user stays here,
                        // and the destination row stays stored.
                        findNavController().navigate(R.id.action_mainFragment_to_pricingFragment)
                    }
                }

                override fun onDiscountSuccess(success: Boolean, discountCode: String, emtiaz: Int) {}
            })
        }
        binding.includeRegisterServiceOptions.btnSubmit2rdDestination.setOnClickListener {
            // Uses secondLat and secondLong, which are set by a successful reverse lookup while
            // the flag is 2 or by an address picked for it, not the camera centre at the tap.
            MyApplication.dataBase.addressDao().upsertAddress(AddressTable(0, -10, selectedAddressId, 2, binding.includeRegisterServiceOptions.txt2rdDestination.text.toString().trim(), secondLat, secondLong, selectedFavId))
            binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 1
            // Child 1 of vf2rdDestination shows while the quote runs and is reset to child 0 in
            // both outcomes.
            CalculatePrice(
            ).calculate(-10, false, object : CalculatePrice.CalculateCallBack {
                override fun onSuccess(success: Boolean) {
                    if (success) {
                        binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 0
                        selectedAddressId = 0
                        val action = MainFragmentDirections.actionMainFragmentToPricingFragment()
                        // popUpTo mainFragment inclusive removes this fragment from the back
                        // stack, which the first-destination submit does not do.
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build()
                        findNavController().navigate(action, navOptions)
                    } else {
                        binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 0
                    }
                }

                override fun onDiscountSuccess(success: Boolean, code: String, emtiaz: Int) {}
            })
        }
        binding.includeRegisterServiceOptions.llSearchDestination.setOnClickListener {
            // The search screen receives the point type (0 origin, 1 destination, 2 second
            // destination) and the service id -10.
            findNavController().navigate(MainFragmentDirections.actionGlobalToAddressSelectionFragment(1, -10))
        }
        binding.includeRegisterServiceOptions.llSearchOrigin.setOnClickListener {
            findNavController().navigate(MainFragmentDirections.actionGlobalToAddressSelectionFragment(0, -10))
        }
        binding.includeRegisterServiceOptions.imgSearch2rdDestination.setOnClickListener {
            findNavController().navigate(MainFragmentDirections.actionGlobalToAddressSelectionFragment(2, -10))
        }
        // Brings back the first page, which a map drag or flag 2 replaces.
        binding.includeRegisterServiceOptions.imgExpand.setOnClickListener {
            binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 0
        }

        return binding.root
    }

    /**
     * Offsets a point by distanceInMeters both north and east using a flat-Earth approximation,
     * and a negative distance moves south and west. For 50 m at latitude 35.7, latitude grows by
     * 50/6371000 rad, about 0.00044966 degrees. Longitude grows by that amount divided by
     * cos(35.7°) ≈ 0.8121, about 0.0005537 degrees.
     */
    private fun moveLocationByDistance(currentLocation: LatLng, distanceInMeters: Double): LatLng {
        // Earth's radius in meters
        val earthRadius = 6371000.0

        // Convert latitude and longitude from degrees to radians
        val latRad = Math.toRadians(currentLocation.latitude)
        val lngRad = Math.toRadians(currentLocation.longitude)

        // Calculate new latitude
        val newLatRad = latRad + (distanceInMeters / earthRadius)
        val newLat = Math.toDegrees(newLatRad)

        // Calculate new longitude
        val newLngRad = lngRad + (distanceInMeters / (earthRadius * Math.cos(latRad)))
        val newLng = Math.toDegrees(newLngRad)

        return LatLng(newLat, newLng)
    }


    /**
     * Branches are checked in order, so an open drawer always wins and the exit prompt applies
     * only when no other step can be undone.
     */
    private fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (LauncherActivity.binding.drawerMenu.isDrawerOpen(GravityCompat.START)) {
                    LauncherActivity.binding.drawerMenu.closeDrawers()
                } else if (binding.includeRegisterServiceOptions.vfMainFragment.displayedChild == 2) {
                    MyApplication.dataBase.addressDao().deleteAddress(-10, 2)

                    findNavController().popBackStack()
                    viewModel.setAddressFocusFlag(1)
                } else if (binding.includeRegisterServiceOptions.vfSelector.displayedChild == 1) {
                    // Steps from destination picking back to origin picking. Child 1 minus 1 gives
                    // 0, which is also passed as the new flag, and the destination row (type 1) is
                    // deleted.
                    binding.includeRegisterServiceOptions.vfSelector.displayedChild = binding.includeRegisterServiceOptions.vfSelector.displayedChild - 1
                    mGoogleMap.clear()
                    MyApplication.dataBase.addressDao().deleteAddress(-10, 1)
                    binding.imgPin.setImageResource(R.mipmap.origin_pin)
                    binding.includeRegisterServiceOptions.txtDestination.text = ""
                    viewModel.setAddressFocusFlag(binding.includeRegisterServiceOptions.vfSelector.displayedChild)
                    // Re-centres on the stored origin, so the origin row must exist when this
                    // branch runs.
                    moveCameraToPosition(LatLng(MyApplication.dataBase.addressDao().getAddress(-10, 0).latitude, MyApplication.dataBase.addressDao().getAddress(-10, 0).longitude), 17f)
                } else if (MyApplication.prefManager.activeServicesCountNumber == 1) {
                    findNavController().popBackStack()

                } else if (MyApplication.prefManager.activeServicesCountNumber > 1) {
                    findNavController().popBackStack()

                } else {
                    // The first press shows a toast and opens a 2000 ms window. A second press
                    // inside it finishes the activity; otherwise the posted runnable closes the
                    // window again.
                    if (backPressedOnce) {
                        requireActivity().finish()
                    } else {
                        MyApplication.Toast("برای خروج از برنامه مجدد دکمه خروج را فشار دهید", Toast.LENGTH_SHORT)
                        backPressedOnce = true
                        Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, doublePressInterval.toLong())
                    }
                }
            }
        })
    }

    /**
     * Shows recent addresses, and the cast expects the DAO to return an ArrayList. Tapping one
     * moves the camera there at zoom 17 and fills the destination text. It also sets canCall to
     * false, so that move does not run a lookup that replaces the chosen text.
     */
    private fun fillAddressList() {
        var list = MyApplication.dataBase.recentAddressDao().getRecentAsList() as ArrayList<RecentAddressTable>

        val adapter = AddressListAdapter(1, list, object : AddressListAdapter.AdapterListener {
            override fun onItemClick(latLng: LatLng, address: String, addressId: Int) {
                selectedLatLng = latLng
                moveCameraToPosition(LatLng(latLng.latitude, latLng.longitude), 17f)
                binding.includeRegisterServiceOptions.txtDestination.text = address
                binding.includeRegisterServiceOptions.vfDestinationSelector.displayedChild = 1
                canCall = false
            }

        })
        binding.includeRegisterServiceOptions.addressList.adapter = adapter
    }

    /**
     * Configures the map and centres it on the last saved location at zoom 18. It then installs
     * the camera listeners that drive pin lookups and the fragment-result listener for picked
     * addresses.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        mGoogleMap.uiSettings.isTiltGesturesEnabled = false

        mGoogleMap.isMyLocationEnabled = true
        mGoogleMap.uiSettings.isRotateGesturesEnabled = false
        moveCameraToPosition(MyApplication.prefManager.lastLocation, 18f)
        RequestUpdateLocation.getLastLocation {}

        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MyApplication.currentActivity, R.raw.style_map))

        mGoogleMap.clear()

        // Move to a location handed back through the saved state, if any
        val navController = findNavController()
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<LatLng>("destinationLocation")?.observe(viewLifecycleOwner) { location ->
            // Set the new location on the map
            moveCameraToPosition(location, 18f)
            // Clear the result to avoid duplicate handling
            navController.currentBackStackEntry?.savedStateHandle?.remove<LatLng>("destinationLocation")
        }


        // Only a user drag switches to the second flipper page; moves made by the code leave the
        // page alone.
        mGoogleMap.setOnCameraMoveStartedListener { i ->
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 1
            }
        }
        // Each settled camera shows the page for the current flag. After 300 ms it converts the
        // pin view's screen position into a map point.
        mGoogleMap.setOnCameraIdleListener {
            if (viewModel.addressFocusFlag.value != 2) {
                binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 0
            } else {
                // At flag 2, canCall is set to true before the check below, so every settle on
                // that page runs the lookup, even after a move made by the code.
                canCall = true
                binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 2
            }
            if (!canCall) {
                canCall = true
                return@setOnCameraIdleListener
            }
            MyApplication.handler.postDelayed({
                ViewPositionToLatlngHelper(MyApplication.currentActivity, mGoogleMap, binding.imgPin, object : ViewPositionToLatlngHelper.onGetLatLng {
                    override fun LatLng(latLng: LatLng, left: Int, right: Int, top: Int, bottom: Int) {
                        // Distance is measured from the previous selection before it is
                        // overwritten. A result under 20 from DirectDistance.calc still updates
                        // selectedLatLng but skips both requests.
                        val calculateDirectDistance = DirectDistance.calc(latLng, selectedLatLng)
                        selectedLatLng = latLng

                        if (calculateDirectDistance < 20) {
                        } else {
                            // getVehicleLocation ignores flags 1 and 2, so only origin picking
                            // reloads cars, while the address lookup runs for every flag.
                            getVehicleLocation()
                            getAddressByLoc()
                        }
                    }

                })
            }, 300)
        }


        handleSelectedItemFragment()
    }

    /**
     * Applies an address chosen elsewhere. The bundle supplies address, addressId, favId, lat and
     * lng. canCall is set to false so the camera move does not replace the text with a reverse
     * lookup, except on flag 2, where the idle listener turns lookups back on.
     */
    private fun handleSelectedItemFragment() {
        parentFragmentManager.setFragmentResultListener("selectedAddress", viewLifecycleOwner) { _, bundle ->

            val address = bundle.getString("address")
            val addressId = bundle.getInt("addressId")
            val favId = bundle.getInt("favId")
            selectedLatLng = LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"))
            canCall = false
            selectedAddressId = addressId
            selectedFavId = favId

            moveCameraToPosition( selectedLatLng, 18f)
            // Only the text of the point being picked is set. At flag 2, the coordinates are also
            // saved for the second-destination submit.
            when (viewModel.addressFocusFlag.value) {
                0 -> {
                    binding.includeRegisterServiceOptions.txtSelectOrigin.text = address
                }

                1 -> {
                    binding.includeRegisterServiceOptions.txtDestination.text = address
                    binding.includeRegisterServiceOptions.vfDestinationSelector.displayedChild = 1
                }

                2 -> {
                    binding.includeRegisterServiceOptions.vfMainFragment.displayedChild = 2
                    binding.includeRegisterServiceOptions.txt2rdDestination.text = address
                    secondLat = selectedLatLng.latitude
                    secondLong = selectedLatLng.longitude
                    binding.imgPin.setImageResource(R.mipmap.second_destination_pin)
                }
            }
        }
    }

    /**
     * Moves instantly, with no animation, and returns without effect if onMapReady has not run
     * yet.
     */
    private fun moveCameraToPosition(location: LatLng, zoom: Float) {
        if (::mGoogleMap.isInitialized)
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(location).zoom(zoom).build()))
    }

    /**
     * MapView lifecycle calls are forwarded one-to-one from the matching fragment callbacks.
     */
    override fun onStart() {
        super.onStart()
        binding.includeMap.map.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.includeMap.map.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.includeMap.map.onResume()
        if (!GPSChecker().isOn()) {
            GPSChecker().turnOnGPSDialog()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.includeMap.map.onLowMemory()
    }


    override fun onPause() {
        super.onPause()
        binding.includeMap.map.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.includeMap.map.onStop()
    }

    /**
     * The map is destroyed with the view, pairing with the onCreate call made in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.includeMap.map.onDestroy()
    }

    /**
     * Handles the reverse-geocoding reply. The address is written into the text of whichever point
     * the flag names when the reply arrives, not when the request was sent.
     */
    private val address: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    if (jsonObject.getString("status") == "OK") {
                        // If the formatted address contains the city name followed by an Arabic
                        // comma and a space, that part is removed and the digits are converted
                        // with StringHelper.toPersianDigits. Otherwise the text is used as it
                        // came. For example, city C with address "C، street" gives "street".
                        var firstAddress = jsonObject.getString("formatted_address")
                        if (firstAddress.contains(jsonObject.getString("city") + "، ")) {
                            firstAddress = firstAddress.replace(jsonObject.getString("city") + "، ", "")
                            firstAddress = StringHelper.toPersianDigits(firstAddress)
                        }
                        when (viewModel.addressFocusFlag.value) {
                            0 -> {
                                binding.includeRegisterServiceOptions.vfOrigin.displayedChild = 0
                                binding.includeRegisterServiceOptions.txtSelectOrigin.text = firstAddress
                            }

                            1 -> {
                                binding.includeRegisterServiceOptions.vfDestination.displayedChild = 0
                                binding.includeRegisterServiceOptions.txtDestination.text = firstAddress
                                binding.includeRegisterServiceOptions.vfDestinationSelector.displayedChild = 1
                            }

                            2 -> {
                                binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 0
                                binding.includeRegisterServiceOptions.txt2rdDestination.text = firstAddress
                                secondLat = selectedLatLng.latitude
                                secondLong = selectedLatLng.longitude
                            }
                        }

                    }
                } catch (e: Exception) {
                    // A parse error or a missing key returns the flipper for the current flag to
                    // child 0 and leaves the text as it was.
                    e.printStackTrace()
                    when (viewModel.addressFocusFlag.value) {
                        0 -> {
                            binding.includeRegisterServiceOptions.vfOrigin.displayedChild = 0

                        }

                        1 -> {
                            binding.includeRegisterServiceOptions.vfDestination.displayedChild = 0

                        }

                        2 -> {
                            binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 0

                        }
                    }
                }
            }
        }

        // A network failure is reported to Sentry, and the flipper for the current flag returns to
        // child 0.
        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {
                Sentry.captureMessage("Neshan requast failed :)")
                when (viewModel.addressFocusFlag.value) {
                    0 -> {
                        binding.includeRegisterServiceOptions.vfOrigin.displayedChild = 0

                    }

                    1 -> {
                        binding.includeRegisterServiceOptions.vfDestination.displayedChild = 0

                    }

                    2 -> {
                        binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 0

                    }
                }
            }
        }
    }

    /**
     * Shows the loading child of the flipper for the current flag, then sends the lat and lng of
     * selectedLatLng to the reverse-geocoding service. The request uses 8-second timeouts and no
     * retry on connection failure, and the reply goes to the address callback.
     */
    private fun getAddressByLoc() {
        binding.includeRegisterServiceOptions.vfOrigin.displayedChild = 0
        binding.includeRegisterServiceOptions.txtSelectOrigin.text = ""
        when (viewModel.addressFocusFlag.value) {
            0 -> {
                binding.includeRegisterServiceOptions.vfOrigin.displayedChild = 1
            }

            1 -> {
                binding.includeRegisterServiceOptions.vfSelector.displayedChild = 1
                binding.includeRegisterServiceOptions.vfDestinationSelector.displayedChild = 1
                binding.includeRegisterServiceOptions.vfDestination.displayedChild = 1
            }

            2 -> {
                binding.includeRegisterServiceOptions.vf2rdDestination.displayedChild = 1
            }
        }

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
     * Loads cars only while the origin is being picked (flag neither 1 nor 2) and zoom is above
     * 14; at zoom 14 or below, the map is only cleared. For example, at zoom 15 the old markers
     * are cleared and lat, lng and the saved search radius are posted.
     */
    private fun getVehicleLocation() {
        if (viewModel.addressFocusFlag.value != 1 && viewModel.addressFocusFlag.value != 2) {
            if (mGoogleMap.cameraPosition.zoom > 14f) {
                Log.i(TAG, "getVehicleLocation: zoom ${mGoogleMap.cameraPosition.zoom}")
                isOnlineDriverInPlace = false
                mGoogleMap.clear()
                AnimateMarkerHelper.clearLastMarkers()

                RequestHelper.builder(EndPoint.GET_VEHICLE_LOCATION)
                    .addParam("lat", selectedLatLng.latitude)
                    .addParam("lng", selectedLatLng.longitude)
                    .addParam("radius", MyApplication.prefManager.searchDistance)
                    .listener(onGetActiveVehicleList).post()

            } else {
                mGoogleMap.clear()
            }
        }
    }

    /**
     * Only a reply with success set to true passes its data array to initAnimateCars. Parse errors
     * are printed and ignored, leaving the map as getVehicleLocation cleared it.
     */
    private val onGetActiveVehicleList: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    jsonObject.getString("message")
                    if (success) {
                        val data = jsonObject.getJSONArray("data")
                        initAnimateCars(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds one MarkerModel per car and hands them all to AnimateMarkerHelper.anim with 5000. An
     * empty array returns early, so CAR_ICON!! is reached only after the loop has assigned it.
     */
    private fun initAnimateCars(carPositions: JSONArray) {
        isOnlineDriverInPlace = carPositions.length() != 0
        if (!isOnlineDriverInPlace) {
            return
        }
        val markerModels = ArrayList<MarkerModel>()
        for (i in 0 until carPositions.length()) {
            val currentCar = carPositions.getJSONObject(i)
            val location = currentCar.getJSONObject("location")
            val markerModel = MarkerModel()
            markerModel.lat = location.getDouble("lat")
            markerModel.lng = location.getDouble("lng")
            markerModel.bearing = location.getDouble("bearing")
            markerModel.driverId = currentCar.getInt("driver")
            markerModel.carClass = currentCar.getInt("carClass")
            markerModel.speed = location.getInt("speed")
            markerModels.add(markerModel)
            // Each car gets the icon of its own class; CAR_ICON keeps the last one.
            CAR_ICON = when (markerModel.carClass) {
                // Class 1 uses the ext_car icon only when carTypeId is 5, which defaults to 1 when
                // absent. Class 2 gets the bike icon, classes 3 and 4 the truck icon, and any
                // other class the eco_car icon.
                1 -> if (currentCar.optInt("carTypeId", 1) == 5) {
                    BitmapDescriptorFactory.fromResource(R.mipmap.ext_car)
                } else {
                    BitmapDescriptorFactory.fromResource(R.mipmap.eco_car)
                }
                2 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.bike_gray)
                }
                3, 4 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.truck_gray)
                }
                else -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.eco_car)
                }
            }
            markerModel.icon = CAR_ICON
        }
        AnimateMarkerHelper.anim(markerModels, 5000, mGoogleMap, CAR_ICON!!)
    }

    private fun initVehicleTypeSelect(objects: JSONArray) {
        typeList.clear()
        for (i in 0 until objects.length()) {
            val currentObject = objects.getJSONObject(i)
            val vehicleModel = VehicleModel()
            vehicleModel.name = currentObject.getString("name")
            vehicleModel.id = currentObject.getInt("id")
            vehicleModel.count = currentObject.getInt("count")
            if (vehicleModel.id == MyApplication.dataBase.serviceDao().getService(-10).serviceType) {
                vehicleModel.select = true
            }
            when (vehicleModel.id) {
                1 -> {
                    vehicleModel.image = R.drawable.ic_eco
                    vehicleModel.image3D = R.mipmap.eco_3d_car

                }

                2 -> {
                    vehicleModel.image = R.drawable.ic_eco
                    vehicleModel.image3D = R.mipmap.wom_3d_car
                }

                3 -> {
                    vehicleModel.image = R.drawable.ic_eco
                    vehicleModel.image3D = R.mipmap.eco_3d_car
                }

                4 -> {
                    vehicleModel.image = R.drawable.ic_eco
                    vehicleModel.image3D = R.mipmap.exc_3d_car
                }

                else -> {
                    vehicleModel.image = R.drawable.ic_eco
                    vehicleModel.image3D = R.mipmap.eco_3d_car
                }
            }
            typeList.add(vehicleModel)
        }
    }

    /**
     * Clears the map, redraws AnimateMarkerHelper.lastMarkers with CAR_ICON, adds the given pin
     * marker and re-centres on it at the current zoom, so the zoom level is not changed here.
     */
    private fun setMarker(resourceId: Int, position: LatLng) {
        Log.i(TAG, "refreshMarker")
        mGoogleMap.clear()
        AnimateMarkerHelper.drawMarkers(AnimateMarkerHelper.lastMarkers, false, mGoogleMap, CAR_ICON)

        val icon = BitmapDescriptorFactory.fromResource(resourceId)
        mGoogleMap.addMarker(MarkerOptions().icon(icon).position(position))
        moveCameraToPosition(LatLng(position.latitude, position.longitude), mGoogleMap.cameraPosition.zoom)

    }


}
