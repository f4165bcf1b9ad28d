/*
 * Shows the details of one past trip. It reads a HistoryModel from the navigation arguments, fills
 * the text views with the trip date, rating, car, driver, net price, return and stop time, and
 * draws the trip on an embedded MapView. The fragment forwards its lifecycle callbacks to that
 * MapView. getMapAsync leads to onMapReady, which styles the map and calls setMarkersAndBound to
 * pin the origin and every destination and then fit the camera to them. setMarkersAndBound reads
 * historyModel and destArr, which onCreateView assigns.
 */
package ir.cybevik.customer.fragment.service

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentHistoryDetailsBinding
import ir.cybevik.customer.model.HistoryModel
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import org.json.JSONArray

class HistoryDetailsFragment : Fragment(), OnMapReadyCallback {
    /**
     * Assigned in onCreateView from the navigation arguments; every label and map point comes from
     * it.
     */
    lateinit var historyModel: HistoryModel
    /**
     * Assigned only in onMapReady, so any map method called before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleMap: GoogleMap
    private lateinit var binding: FragmentHistoryDetailsBinding
    /**
     * Each element is a JSON object with numeric "lat" and "long" keys, and index 0 is the first
     * destination.
     */
    lateinit var destArr: JSONArray

    var TAG = "HistoryDetailsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryDetailsBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        // requireArguments throws IllegalStateException if the fragment was opened without an
        // argument bundle.
        historyModel = HistoryDetailsFragmentArgs.fromBundle(requireArguments()).historyModel

        // MapView must receive onCreate before it is used; the other lifecycle methods below
        // forward the rest of the callbacks.
        binding.includeMap.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)

        binding.includeMap.map.getMapAsync(this)

        handleBackPress()

        // The JSONArray constructor throws JSONException when destinationAddressList is not a JSON
        // array string.
        destArr = JSONArray(historyModel.destinationAddressList)
        // The title is the trip's saveDate, parsed by DateHelper, formatted by strPersianSeven and
        // then converted to Persian digits.
        binding.included.txtPageTitle.text =
            StringHelper.toPersianDigits(
                StringHelper.toPersianDigits(
                    DateHelper.strPersianSeven(
                        DateHelper.parseFormat(
                            historyModel.saveDate,
                            null
                        )
                    )
                )
            )

        binding.included.imgBack.setOnClickListener {
            back()
        }

        binding.ratingBar.rating = historyModel.rate.toFloat()
        // Disabling the bar keeps the stored rating display-only, so the user cannot change it.
        binding.ratingBar.isEnabled = false

        binding.txtCarDetails.text = historyModel.carTypeName + " " + historyModel.carColor
        binding.txtDriverName.text = historyModel.driverName


        binding.txtServiceType.text = historyModel.carTypeName
        // Shows the net amount, price minus discount, with commas added by setComma and then
        // converted to Persian digits. For example, 50000 and 5000 give 45000 followed by the
        // toman label.
        binding.txtServicePrice.text =
            StringHelper.toPersianDigits(StringHelper.setComma((historyModel.price - historyModel.discount).toString())) + " " + MyApplication.context.getString(
                R.string.toman
            )

        // A returnBack of 0 means no return leg; any other value shows the "has" label.
        binding.txtReturnBack.text = if (historyModel.returnBack == 0) MyApplication.context.getString(
            R.string.has_not
        ) else MyApplication.context.getString(R.string.has)

        // A stopTime of 0 shows "has not"; otherwise, for example, 15 becomes Persian "15"
        // followed by the minute label.
        binding.txtStopTime.text = if (historyModel.stopTime == 0) {
            MyApplication.context.getString(R.string.has_not)
        } else {
            StringHelper.toPersianDigits(historyModel.stopTime.toString()) + " " + MyApplication.context.getString(
                R.string.minute
            )
        }

        return binding.root
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed, and
     * the system back button takes the same path as the toolbar back icon.
     */
    private fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            })
    }


    /**
     * Logs the current and previous navigation destinations, then pops one entry off the back
     * stack.
     */
    private fun back() {
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().currentDestination
        )
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().previousBackStackEntry?.destination
        )
        findNavController().popBackStack()

    }

    /**
     * Keeps the map static: it turns off the my-location button, tilt gestures and the location
     * layer, and loads the raw style resource through currentActivity, which must not be null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap!!.uiSettings.isMyLocationButtonEnabled = false
        mGoogleMap!!.uiSettings.isTiltGesturesEnabled = false
        mGoogleMap!!.isMyLocationEnabled = false
        mGoogleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                MyApplication.currentActivity!!, R.raw.style_map
            )
        )

        setMarkersAndBound()
    }


    private fun setMarkersAndBound() {

        // Clearing first means a repeated call replaces the markers instead of stacking them.
        mGoogleMap!!.clear()

        var icon = BitmapDescriptorFactory.fromResource(R.mipmap.origin_pin)
        mGoogleMap.addMarker(
            MarkerOptions()
                .icon(icon)
                .position(
                    LatLng(
                        historyModel.sourceLatLng.latitude,
                        historyModel.sourceLatLng.longitude
                    )
                )
        )

        val builder = LatLngBounds.Builder()
        // Only the first destination gets destination_pin and the later ones get
        // second_destination_pin. With three destinations, that is one destination_pin and two
        // second_destination_pins.
        for (i in 0 until destArr.length()) {
            if (i == 0) {
                icon = BitmapDescriptorFactory.fromResource(R.mipmap.destination_pin)
            } else {
                icon = BitmapDescriptorFactory.fromResource(R.mipmap.second_destination_pin)
            }

            val destination = destArr.getJSONObject(i)
            mGoogleMap.addMarker(
                MarkerOptions()
                    .icon(icon)
                    .position(
                        LatLng(
                            destination.getDouble("lat"),
                            destination.getDouble("long")
                        )
                    )
            )

            builder.include(
                LatLng(
                    destination.getDouble("lat"),
                    destination.getDouble("long")
                )
            )

        }

        // Including the source ensures the builder holds at least one point even when destArr is
        // empty, since build needs one or more points.
        builder.include(
            LatLng(
                historyModel.sourceLatLng.latitude,
                historyModel.sourceLatLng.longitude
            )
        )

        val bounds = builder.build()
        val width = MyApplication.currentActivity!!.resources.displayMetrics.widthPixels
        // With a screen 1080 px wide, the padding is 216 px on each edge.
        val padding = (width * 0.20).toInt() // offset from edges of the map 20% of screen width

        // Passes the screen's pixel size as the map size, so newLatLngBounds does not depend on
        // the MapView having been laid out yet.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width,  MyApplication.currentActivity!!.resources.displayMetrics.heightPixels, padding))


    }

    /**
     * Method used to show curved line between source & destination.
     * @param p1 source latitude-longitude.
     * @param p2 destination latitude-longitude.
     * @param k number between 0 and 1 to denote the flatness of the curve. Lower values will give a flatter curved polyline.
     */
    private fun showCurvedPolyline(p1: LatLng, p2: LatLng, k: Double) {
        //Calculate distance and heading between two points
        val d = SphericalUtil.computeDistanceBetween(p1, p2)
        // d is the chord length in meters and h is its heading from p1 toward p2.
        val h = SphericalUtil.computeHeading(p1, p2)

        //Midpoint position
        val p = SphericalUtil.computeOffset(p1, d * 0.5, h)

        //Apply some mathematics to calculate position of the circle center
        val x = (1 - k * k) * d * 0.5 / (2 * k)
        // With half-chord a = d/2, x = a(1-k²)/(2k) and r = a(1+k²)/(2k), so r² - x² = a² and the
        // circle passes through both points. For d = 1000 and k = 0.5: a = 500, x = 375 and r =
        // 625. A k of 1 gives x = 0, which is a semicircle.
        val r = (1 + k * k) * d * 0.5 / (2 * k)

        // The centre sits x meters from the midpoint, perpendicular to the chord at heading h +
        // 90, which is to the right of the direction of travel.
        val c = SphericalUtil.computeOffset(p, x, h + 90.0)

        //Polyline options
        val options = PolylineOptions()

        //Calculate heading between circle center and two points
        val h1 = SphericalUtil.computeHeading(c, p1)
        // The arc sweeps from heading h1 to h2 around the centre c.
        val h2 = SphericalUtil.computeHeading(c, p2)

        //Calculate positions of points on circle border and add them to polyline options
        val numpoints: Int = 100
        // Splits the sweep into 100 equal angle steps; each point lies r meters from c along the
        // current heading.
        val step = (h2 - h1) / numpoints

        for (i in 0 until numpoints) {
            val pi = SphericalUtil.computeOffset(c, r, h1 + i * step)
            options.add(pi)
        }

        //Draw polyline
        mGoogleMap!!.addPolyline(
            options.width(8f).color(Color.MAGENTA).geodesic(false)
                .pattern(null)
        )
    }

    /**
     * Jumps the camera without animation to the trip's source at zoom 17 and logs the coordinates
     * it uses.
     */
    private fun refreshUserLocation() {
        Log.i(
            TAG,
            "onNewLocationAvailable: " + historyModel.sourceLatLng.latitude + ", " + historyModel.sourceLatLng.longitude
        )

        mGoogleMap!!.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(
                        LatLng(
                            historyModel.sourceLatLng.latitude,
                            historyModel.sourceLatLng.longitude
                        )
                    )
                    .zoom(17f)
                    .build()
            )
        )
    }


    /**
     * MapView needs each host lifecycle event forwarded to it so it can start, resume, pause and
     * stop its rendering along with the fragment.
     */
    override fun onResume() {
        super.onResume()
        binding.includeMap.map.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed with the fragment's view, not with the fragment itself, which
        // matches where it was created in onCreateView.
        binding.includeMap.map.onDestroy()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes low-memory notices on so the MapView can release its caches.
        binding.includeMap.map.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        binding.includeMap.map.onStart()

    }


    override fun onPause() {
        super.onPause()
        binding.includeMap.map.onPause()

    }

    override fun onStop() {
        super.onStop()
        binding.includeMap.map.onStop()
    }


}
