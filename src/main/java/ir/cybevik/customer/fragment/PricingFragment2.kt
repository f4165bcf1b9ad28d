/*
 * Builds the pricing page from row -10 of the local service and address tables and from the last
 * price kept in DataHolder. onCreateView fills the price list and sets each option control from
 * the stored row. Each option change writes the row first, then calls refreshPrice. On success,
 * refreshPrice redraws both the list and the map route, which onMapReady also draws once the map
 * exists. Submitting either opens the cargo screen for cargo types, or registers here and opens
 * the driver search with the returned id.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.ServicePriceAdapter
import ir.cybevik.customer.adapter.SpinnerAdapter
import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.customView.PolylineDecoder
import ir.cybevik.customer.databinding.FragmentPricing2Binding
import ir.cybevik.customer.fragment.serviceDetails.ServiceDetailsFragmentV2
import ir.cybevik.customer.dialog.DiscountDialog
import ir.cybevik.customer.dialog.NoteDialog
import ir.cybevik.customer.model.CarTypeModel
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.CalculatePrice
import ir.cybevik.customer.webServices.RegisterRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Prices of the draft service -10 per car type, its route, its options (second destination,
 * return trip, stop time, note, discount code) and the request. The prices come from the last
 * CalculatePrice call, kept in DataHolder; the options are kept in row -10, which CalculatePrice
 * and RegisterRequest read.
 */
class PricingFragment2 : Fragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentPricing2Binding
    /**
     * Set only in onMapReady; drawRoute returns early until then, and onMapReady draws the route
     * itself once set.
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * Activity-scoped, so the focus flag set here is seen by other fragments of the same activity,
     * such as the main screen.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPricing2Binding.inflate(inflater, container, false)
        binding.includeMap.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)
        binding.includeMap.map.getMapAsync(this)
        TypeFaceUtil.overrideFont(binding.root)

        fillPrices()

        // trips shows the price list, options the trip options.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.vfPricing.displayedChild = if (checkedId == R.id.options) 1 else 0
        }
        // Set after the listener, so the listener runs and the price list page is shown first.
        binding.trips.isChecked = true

        binding.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // The second destination is picked on the main screen in focus 2; pricing leaves the back
        // stack, so the main screen's submit comes back to one pricing screen.
        if (MyApplication.dataBase.addressDao().getDestinationCount(-10) > 1) {
            // More than one destination means slot 2 is filled, so its address is shown in place
            // of the pick button.
            binding.vfSecondDestination.displayedChild = 1
            binding.txtSelected2ndDestination.text = StringHelper.toPersianDigits(MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(-10, 2))
        }
        binding.llSearch2rdDestination.setOnClickListener {
            viewModel.setAddressFocusFlag(2)
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pricingFragment, true).build()
            findNavController().navigate(PricingFragment2Directions.actionGlobalMainFragment(2), navOptions)
        }
        binding.llRemoveSecondDestination.setOnClickListener {
            // Removing slot 2 changes the route. The list keeps the old prices until the new call
            // succeeds.
            MyApplication.dataBase.addressDao().deleteAddress(-10, 2)
            binding.vfSecondDestination.displayedChild = 0
            refreshPrice()
        }

        binding.chbReturnBack.isChecked = MyApplication.dataBase.serviceDao().getService(-10).returnBack == 1
        binding.chbReturnBack.setOnClickListener {
            // The row is written before refreshPrice, because the price is calculated from row
            // -10.
            MyApplication.dataBase.serviceDao().updateReturnBack(-10, if (binding.chbReturnBack.isChecked) 1 else 0)
            refreshPrice()
        }

        initStopTimeSpinner()
        // Checking opens the list, the pick then checks it; unchecking goes back to no stop.
        binding.chStopTime.setOnClickListener {
            if (binding.chStopTime.isChecked) {
                // Picking the time already stored, such as 0 when the box was unchecked, returns
                // early in onItemSelected and leaves the box unchecked.
                binding.chStopTime.isChecked = false
                binding.spStopTime.performClick()
            } else {
                binding.spStopTime.setSelection(0)
            }
        }

        if (MyApplication.dataBase.serviceDao().getService(-10).serviceDescription.isNotEmpty()) {
            binding.imgNoteStatus.visibility = View.VISIBLE
        }
        binding.llNote.setOnClickListener {
            // The callback gets the new note text. An empty one hides the mark, but the toast
            // still shows.
            NoteDialog().show { note ->
                binding.imgNoteStatus.visibility = if (note.isEmpty()) View.GONE else View.VISIBLE
                MyApplication.Toast(getString(R.string.note_added_successfully), Toast.LENGTH_SHORT)
            }
        }

        showDiscountStatus()
        binding.btnDiscount.setOnClickListener {
            // After an accepted code, showDiscountStatus ticks the box and disables the button, so
            // a second code cannot be entered from here.
            DiscountDialog().show(-10) { accepted ->
                if (accepted) {
                    showDiscountStatus()
                    MyApplication.Toast(getString(R.string.discount_Applied_Success_Message), Toast.LENGTH_SHORT)
                }
                // The dialog priced again either way, and that price selected the first row.
                fillPrices()
            }
        }

        binding.btnSubmit.setOnClickListener {
            // The service type is read at submit time, so a car type picked in the list counts.
            if (isCargo(MyApplication.dataBase.serviceDao().getService(-10).serviceType)) {
                findNavController().navigate(PricingFragment2Directions.actionGlobalCargoOptionFragment())
                return@setOnClickListener
            }
            binding.vfSubmit.displayedChild = 1
            // No receiver details and no suffix: the stored destinations of row -10 are sent as
            // they are.
            RegisterRequest().request(destinations(), listener = object : RegisterRequest.RequestRegistered {
                override fun isRegistered(isRegistered: Boolean, serviceId: Int) {
                    binding.vfSubmit.displayedChild = 0
                    if (isRegistered) {
                        findNavController().navigate(PricingFragment2Directions.actionPricingFragmentToLookingForDriverFragment(serviceId))
                    }
                }
            })
        }

        return binding.root
    }

    /** Shows DataHolder.prices; the first row (or the one picked) is the car type of row -10. */
    private fun fillPrices() {
        binding.carList.adapter = ServicePriceAdapter(DataHolder.instance().prices, object : ServicePriceAdapter.OnItemClick {
            override fun itemClicked(model: CarTypeModel) {}
        })
    }

    private fun showDiscountStatus() {
        // A non-empty code counts as applied: the box is ticked, the button disabled and the mark
        // shown. An empty code reverses all three.
        val hasDiscount = MyApplication.dataBase.serviceDao().getService(-10).discountCode.isNotEmpty()
        binding.chbDiscount.isChecked = hasDiscount
        binding.btnDiscount.isEnabled = !hasDiscount
        binding.imgDiscountStatus.visibility = if (hasDiscount) View.VISIBLE else View.GONE
    }

    /** Prices row -10 again with the options chosen here, then shows the new list and route. */
    private fun refreshPrice() {
        // A failed price leaves the old list and route on screen.
        CalculatePrice().calculate(-10, true, object : CalculatePrice.CalculateCallBack {
            override fun onSuccess(success: Boolean) {
                if (success) {
                    fillPrices()
                    drawRoute()
                }
            }

            override fun onDiscountSuccess(success: Boolean, message: String, discount: Int) {}
        })
    }

    private fun initStopTimeSpinner() {
        // The items are the labels of stopTimeMap in order, so a spinner position is also an index
        // into that map.
        val adapter = SpinnerAdapter(MyApplication.context, R.layout.item_spinner, ServiceDetailsFragmentV2.stopTimeMap.map { it.second })
        binding.spStopTime.adapter = adapter
        val stopTime = MyApplication.dataBase.serviceDao().getService(-10).stopTime
        binding.spStopTime.setSelection(ServiceDetailsFragmentV2.stopTimeMap.indexOfFirst { it.first == stopTime })
        binding.chStopTime.isChecked = stopTime != 0
        // The spinner also reports its first selection when laid out; only a new time prices again.
        binding.spStopTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val minutes = ServiceDetailsFragmentV2.stopTimeMap[position].first
                // With 10 stored, the callback fired at layout comes at the position of 10, finds
                // the same minutes and returns, so no request is sent.
                if (minutes == MyApplication.dataBase.serviceDao().getService(-10).stopTime) return
                MyApplication.dataBase.serviceDao().updateStopTime(-10, minutes)
                binding.chStopTime.isChecked = minutes != 0
                refreshPrice()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** Service types listed as cargo types in app info get the cargo options screen first. */
    private fun isCargo(serviceType: Int): Boolean {
        // cargoType holds a JSON array of objects with an id. No match returns false, and a string
        // that is not a JSON array throws a JSONException here.
        val cargoTypes = JSONArray(MyApplication.prefManager.cargoType)
        for (i in 0 until cargoTypes.length()) {
            if (cargoTypes.getJSONObject(i).getInt("id") == serviceType) return true
        }
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MyApplication.currentActivity, R.raw.style_map))
        // Bounds need the map view laid out first.
        MyApplication.handler.postDelayed({
            drawRoute()
        }, 300)
    }

    /** Pins the origin and destinations of row -10 and draws the route legs of the last price. */
    private fun drawRoute() {
        if (!::mGoogleMap.isInitialized) return
        mGoogleMap.clear()
        val builder = LatLngBounds.Builder()
        // The range is inclusive: slot 0 is the origin and 1..count are the destinations, so two
        // destinations draw three pins.
        for (i in 0..MyApplication.dataBase.addressDao().getDestinationCount(-10)) {
            val position = LatLng(MyApplication.dataBase.addressDao().getAddressLatitude(-10, i), MyApplication.dataBase.addressDao().getAddressLongitude(-10, i))
            val pin = when (i) {
                0 -> R.mipmap.origin_pin
                1 -> R.mipmap.destination_pin
                else -> R.mipmap.second_destination_pin
            }
            mGoogleMap.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(pin)).position(position))
            builder.include(position)
        }
        val polyline = DataHolder.instance().polyline
        // Each string is one encoded leg, drawn as its own black line of width 8. Every decoded
        // point also widens the bounds.
        for (i in 0 until polyline.length()) {
            val options = PolylineOptions().width(8f).color(ContextCompat.getColor(MyApplication.context, R.color.black))
            for (point in PolylineDecoder().decodePoly(polyline.getString(i))) {
                options.add(point)
                builder.include(point)
            }
            mGoogleMap.addPolyline(options)
        }
        // The bounds cover every pin and route point, with 150 px of padding.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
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

    companion object {
        /** The destinations of row -10 in the shape RegisterRequest sends the origin; lastSuffix ends the last one's address. */
        fun destinations(lastSuffix: String = ""): JSONArray {
            val destinations = JSONArray()
            val count = MyApplication.dataBase.addressDao().getDestinationCount(-10)
            for (i in 1..count) {
                val address = MyApplication.dataBase.addressDao().getAddress(-10, i)
                val destination = JSONObject()
                destination.put("address", if (i == count) address.address + lastSuffix else address.address)
                destination.put("lat", address.latitude)
                destination.put("long", address.longitude)
                destination.put("id", address.addressId)
                destination.put("favId", address.favId)
                destinations.put(destination)
            }
            return destinations
        }
    }
}
