/*
 * Shows one accepted ride service on a single screen: a map with the origin and destination pins
 * and the driver's vehicle, plus a three-tab panel for driver information, editable trip options
 * and payment. Nearly every view value is read again from the local service and address DAOs by
 * serviceId, so the database row is the shared state: network callbacks write into it and the fill
 * methods read it back. onViewCreated must set serviceId and driverId before the fill methods run.
 * onResume starts a repeating timer whose ticks request the driver location; each response
 * refreshes prices, the payment panel and the vehicle marker, and for some statuses stops polling
 * or navigates away. Option changes go through ChangePricing and then editService, and payments go
 * through choosePayment or an external payment URL.
 */
package ir.cybevik.customer.fragment.serviceDetails

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

import ir.cybevik.customer.NavGraphDirections
import ir.cybevik.customer.R
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.adapter.SpinnerAdapter
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentServiceDetailsv2Binding
import ir.cybevik.customer.dialog.DiscountDialog
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.dialog.LoadingDialog
import ir.cybevik.customer.fragment.MainViewModel
import ir.cybevik.customer.model.MarkerModel
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.utils.AnimateMarkerHelper
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.CancelService
import ir.cybevik.customer.webServices.ChangePricing
import ir.cybevik.customer.webServices.GetAppInfo

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import org.json.JSONObject

/**
 * Acts as the map's OnMapReadyCallback: getMapAsync in onCreateView leads to onMapReady, which
 * sets mGoogleMap. setMarker, setMarkersAndBound, showCurvedPolyline and initAnimateCars use
 * mGoogleMap without checking it, so they must only run after onMapReady has set it.
 * moveCameraToPosition is the only method that checks first.
 */
class ServiceDetailsFragmentV2 : Fragment(), OnMapReadyCallback {


    private val viewModel: MainViewModel by activityViewModels()
    private var timer: Timer? = null
    /**
     * Reused buffer for initAnimateCars. It is cleared at the start of each call and then handed
     * whole to AnimateMarkerHelper.
     */
    private val markers = ArrayList<MarkerModel>()
    /**
     * The marker for the driver's vehicle. setMarker checks isInitialized, so the first call only
     * adds a marker and later calls remove the old one before adding the new one.
     */
    lateinit var vehicleMarker: Marker
    lateinit var bindingDetails: FragmentServiceDetailsv2Binding
    lateinit var mGoogleMap: GoogleMap
    /**
     * Length in milliseconds of the window in back() during which a second back press finishes the
     * activity. 2000 means two seconds.
     */
    private val doublePressInterval = 2000
    /**
     * Read together with isReturnBack by the submit-options button. fillOptions and a successful
     * edit response both reset it to false.
     */
    var hasStopTime = false
    /**
     * Taken from the host activity in onCreateView. onDestroyView clears the keep-screen-on flag
     * through it, so it relies on onCreateView having run first.
     */
    lateinit var window: Window
    /**
     * Becomes true after a press on the return-back checkbox changes returnBack and starts a
     * ChangePricing call. While it is true, the submit-options button is allowed to send
     * editService.
     */
    var isReturnBack = false
    /**
     * The current stop time, loaded from the service row in fillOptions. It filters the stop-time
     * spinner and is sent with both ChangePricing and editService.
     */
    var stopTime = 0
    /**
     * Set only by the cash and online radio listeners, to "cash" or "online". One of those radios
     * must have been checked before btnSubmit or choosePaymentCallBack reads it.
     */
    lateinit var type: String
    /**
     * Seeded from the service row in onViewCreated and overwritten by every driver-location
     * response. editCallBack writes it back to the database and shows it in txtServicePriceInfo.
     */
    var finalPrice = 0
    /**
     * Compared against 1 as a flag: 1 means a return trip is included, and any other value leaves
     * the checkbox unchecked.
     */
    var returnBack = 0
    var driverId = 0
    /**
     * Both ids come from the navigation arguments in onViewCreated. Together they form the path of
     * the driver-location request, and serviceId is the key for every DAO lookup here.
     */
    var serviceId = 0


    /**
     * Handles the reply to choosePayment on the main thread via MyApplication.handler. The server
     * message is always shown as a toast. On success with type "cash", btnSubmit is disabled; an
     * online success leaves it enabled. On failure, the message is also shown in a dialog.
     */
    private val choosePaymentCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    // args[0] is the response body text. A parse error or a missing
                    // success/message key falls into the catch below, where it is only printed.
                    val json = JSONObject(args[0].toString())
                    val success = json.getBoolean("success")
                    val message = json.getString("message")
                    MyApplication.Toast(message, Toast.LENGTH_SHORT)

                    if (success) {
                        if (type == "cash") {
                            bindingDetails.btnSubmit.isEnabled = false
                        }
                    } else {
                        GeneralDialog().message(message)
                            .secondButton("باشه") {}
                            .show()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Handles the reply to editService on the main thread. vfSubmit is switched back to child 0
     * before parsing, so the submit view comes back even when the body cannot be parsed.
     */
    private val editCallBack: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                bindingDetails.vfSubmit.displayedChild = 0
                try {
                    val json = JSONObject(args[0].toString())
                    val success = json.getBoolean("success")
                    val message = json.getString("message")

                    if (success) {
                        // On success, stopTime and returnBack are written to the row and then read
                        // back into the fields. updateFinalPrice gets the row's own carTypeId,
                        // carClass, serviceType and totalDiscount, so the new finalPrice is the
                        // only value that changes in those arguments.
                        MyApplication.dataBase.serviceDao().updateStopTime(serviceId, stopTime)
                        stopTime = MyApplication.dataBase.serviceDao().getService(serviceId).stopTime
                        MyApplication.dataBase.serviceDao().updateReturnBack(serviceId, returnBack)
                        returnBack = MyApplication.dataBase.serviceDao().getService(serviceId).returnBack
                        MyApplication.dataBase.serviceDao().updateFinalPrice(
                            serviceId, finalPrice,
                            MyApplication.dataBase.serviceDao().getService(serviceId).carTypeId,
                            MyApplication.dataBase.serviceDao().getService(serviceId).carClass,
                            MyApplication.dataBase.serviceDao().getService(serviceId).serviceType,
                            MyApplication.dataBase.serviceDao().getService(serviceId).totalDiscount
                        )
                        bindingDetails.txtServicePriceInfo.text = StringHelper.toPersianDigits(
                            StringHelper.setComma(finalPrice.toString())
                        )


                        // fillOptions re-reads the row and rebinds the option views. The two
                        // assignments after it repeat its reset of the pending-change flags.
                        fillOptions()
                        isReturnBack = false
                        hasStopTime = false
                        GeneralDialog().message(message)
                            .firstButton("باشه") {}
                            .show()
                    } else {
                        GeneralDialog().message(message)
                            .secondButton("باشه") {}
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // On a network failure, vfSubmit goes back to child 0 on the main thread, so the submit
        // button replaces the progress view without any dialog.
        override fun onFailure(reCall: Runnable, e: Exception) {
            super.onFailure(reCall, e)
            MyApplication.handler.post {
                try {
                    bindingDetails.vfSubmit.displayedChild = 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Handles each driver-location poll on the main thread. When success is true, the service's
     * credit flag and final price are written to the database first. fillDriverInfo and
     * fillPayment then read those new values, and the vehicle marker is moved to the reported
     * location and bearing.
     */
    private val driverLocationCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    val json = JSONObject(args[0].toString())
                    val success = json.getBoolean("success")
                    val message = json.getString("message")
                    if (success) {
                        val data = json.getJSONObject("data")
                        val serviceStatus = data.getInt("status")
                        val service = data.getJSONObject("service")
                        // This local serviceId comes from the response and shadows the field; both
                        // database updates below use it.
                        val serviceId = service.getInt("serviceId")
                        val serviceMsg = data.getString("message")
                        val price = service.getInt("serviceFinalPrice")
                        finalPrice = price
                        val driverLocation = data.getJSONObject("driverLocation")
                            .getJSONObject("location")
                        // These writes must come before fillDriverInfo and fillPayment, because
                        // both methods take their values from the database row, not from this
                        // JSON.
                        MyApplication.dataBase.serviceDao().updateCreditCustomer(
                            serviceId,
                            service.getInt("serviceIsCreditCustomer")
                        )
                        MyApplication.dataBase.serviceDao().updateFinalPrice(
                            serviceId, price,
                            MyApplication.dataBase.serviceDao().getService(serviceId).carTypeId,
                            MyApplication.dataBase.serviceDao().getService(serviceId).carClass,
                            MyApplication.dataBase.serviceDao().getService(serviceId).serviceType,
                            MyApplication.dataBase.serviceDao().getService(serviceId).totalDiscount
                        )

                        fillDriverInfo()

                        fillPayment()
                        // setMarker removes the previous vehicle marker, so each tick leaves
                        // exactly one vehicle on the map. Its icon follows the response's
                        // carClassId and carTypeId.
                        setMarker(
                            service.getInt("carTypeId"),
                            service.getInt("carClassId"),
                            LatLng(
                                driverLocation.getDouble("lat"),
                                driverLocation.getDouble("lng")
                            ),
                            driverLocation.getDouble("bearing")
                        )

                        // Status 0 stops polling and navigates to the looking-for-driver screen
                        // with the service id. Statuses 2 and 3 stop polling and request app info.
                        // Any other status leaves the timer running. The timer is stopped before
                        // navigating, so no later tick posts into a fragment that is leaving.
                        when (serviceStatus) {
                            0 -> {
                                stopGetDetailsTimer()
                                val direction =
                                    ServiceDetailsFragmentV2Directions.actionServiceDetailsFragmentToLookingForDriverFragment(
                                        serviceId
                                    )
                                findNavController().navigate(direction)
                            }

                            2 -> {
                                stopGetDetailsTimer()
                                GetAppInfo().callAppInfoAPI()
                            }

                            3 -> {
                                stopGetDetailsTimer()
                                GetAppInfo().callAppInfoAPI()
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }
    }


    /**
     * Builds the view and sets up the map, window bars, tab switching and the company-specific
     * hiding of the payment tab. Fields that need the navigation arguments are filled later, in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingDetails = FragmentServiceDetailsv2Binding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(bindingDetails.root)



        // The back callback is bound to viewLifecycleOwner, so it is removed again when this view
        // is destroyed.
        handleBackPress()
        viewModel.setAddressFocusFlag(0)
        // MapView forwards lifecycle calls by hand. onCreate must run before getMapAsync, and
        // onResume, onPause, onDestroy and onLowMemory below keep forwarding the rest.
        bindingDetails.includeMapDetails.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(MyApplication.context)
        bindingDetails.includeMapDetails.map.getMapAsync(this)


        // Requires the fragment to be attached. The non-null assertion throws if activity is null.
        window = activity?.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Keeps the screen on while the trip details are shown; onDestroyView clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // White system bars combined with the light-appearance flags below make the bar icons draw
        // dark.
        window.navigationBarColor = ResourcesCompat.getColor(
            resources,
            R.color.white,
            null
        )
        window.statusBarColor = ResourcesCompat.getColor(
            resources,
            R.color.white,
            null
        )
        val windowInsetsControllerCompat =
            WindowInsetsControllerCompat(window, bindingDetails.root)
        windowInsetsControllerCompat.isAppearanceLightStatusBars = true
        windowInsetsControllerCompat.isAppearanceLightNavigationBars = true

        // For companyId 2 or 3, the payment tab and its shortcut are hidden and the information
        // tab is selected.
        if (MyApplication.prefManager.companyId == 2 || MyApplication.prefManager.companyId == 3) {
            bindingDetails.payment.visibility = View.GONE
            bindingDetails.information.isChecked = true
            bindingDetails.llPayment.visibility = View.GONE
        }
        bindingDetails.llDrawerMenu.setOnClickListener {
            LauncherActivity.openDrawerMenu()

        }

        bindingDetails.llRequestNewService.setOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalMainFragment(0))
        }

        // Each radio maps to a vfDriverInfo child: information is 0, options is 1, payment is 2.
        // Information and options re-read the database when selected, while payment shows what
        // fillPayment last built.
        bindingDetails.radioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.information) {
                fillDriverInfo()
                bindingDetails.vfDriverInfo.displayedChild = 0
            } else if (checkedId == R.id.options) {
                fillOptions()
                bindingDetails.vfDriverInfo.displayedChild = 1
            } else if (checkedId == R.id.payment) {
                bindingDetails.vfDriverInfo.displayedChild = 2
            }
        }

        return bindingDetails.root
    }

    /**
     * Reads serviceId and driverId from the navigation arguments, then seeds finalPrice from the
     * stored row. The three fill methods run after that, because each one looks up the row by
     * serviceId.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        serviceId = ServiceDetailsFragmentV2Args.fromBundle(requireArguments()).serviceId
        driverId = ServiceDetailsFragmentV2Args.fromBundle(requireArguments()).driverId
        finalPrice = MyApplication.dataBase.serviceDao().getService(serviceId).finalPrice
        fillDriverInfo()
        fillOptions()
        fillPayment()
    }

    /**
     * Fills the stop-time spinner with labels from stopTimeMap whose numeric value is at least the
     * current stopTime, so the choice can only stay the same or grow. For example, with stopTime
     * 20 the list starts at the 20 entry and runs to 180, and position 0 is the current value. The
     * listener receives this filtered list, so its positions refer to this list, not to
     * stopTimeMap.
     */
    private fun initStopTimeSpinner(spinner: Spinner) {
        // A one-element array rather than a plain Boolean, so that StopTimeItemSelectedListener
        // and this method hold the same mutable instance.
        val selectCount = booleanArrayOf(true)

        // Only stop times not shorter than the current one can be chosen
        val list = stopTimeMap.filter {
            it.first >= stopTime
        }.map {
            it.second
        }

        val adapter = SpinnerAdapter(
            MyApplication.context,
            R.layout.item_spinner,
            list
        )
        spinner.adapter = adapter





        spinner.onItemSelectedListener = StopTimeItemSelectedListener(selectCount, this, list)

    }

    /**
     * Fills the information tab and binds the cancel, call and share actions. Each value comes
     * from a fresh getService lookup on the stored row.
     */
    private fun fillDriverInfo() {


        bindingDetails.txtDriverNameInfo.text = MyApplication.dataBase.serviceDao()
            .getService(this.serviceId).driverName
        bindingDetails.txtCarModel.text = StringHelper.toPersianDigits(
            MyApplication.dataBase.serviceDao().getService(this.serviceId).carModel
        ) + " " + MyApplication.dataBase.serviceDao().getService(this.serviceId).carColor + " "
        // A driverGenderNumber of 2 selects the female drawable; every other value selects the
        // male one.
        if (MyApplication.dataBase.serviceDao()
                .getService(this.serviceId).driverGenderNumber == 2
        ) {
            bindingDetails.imgDriver.setImageResource(R.drawable.female_driver)
        } else {
            bindingDetails.imgDriver.setImageResource(R.drawable.male_driver)
        }

        // carClass 2 switches vfLicense to child 1, which uses only plate parts 1 and 3. All other
        // classes use child 0, which shows the state code, parts 1 and 3, and the letter.
        if (MyApplication.dataBase.serviceDao().getService(this.serviceId).carClass == 2) {
            bindingDetails.vfLicense.displayedChild = 1
            bindingDetails.txtThreeMotorCycle.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlatePart1
            )
            bindingDetails.txtFiveMotorCycle.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlatePart3
            )

        } else {
            bindingDetails.vfLicense.displayedChild = 0
            bindingDetails.txtIran.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlateState
            )
            bindingDetails.txtTwo.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlatePart1
            )
            bindingDetails.txtThree.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlatePart3
            )
            bindingDetails.txtChar.text =
                MyApplication.dataBase.serviceDao().getService(this.serviceId).carPlateAlfabet
        }

        bindingDetails.txtServicePriceInfo.text = StringHelper.toPersianDigits(
            StringHelper.setComma(
                MyApplication.dataBase.serviceDao()
                    .getService(this.serviceId).finalPrice.toString()
            )
        )

        // isCreditCustomer 1 shows the green status and hides the payment tab and its shortcut.
        // Any other value shows the red status and reveals them, except for companyId 2 or 3.
        if (MyApplication.dataBase.serviceDao()
                .getService(this.serviceId).isCreditCustomer == 1
        ) {
            bindingDetails.imgStatus.setImageResource(R.drawable.ic_green_check)
            bindingDetails.txtStatusInfo.text =
                MyApplication.currentActivity.resources.getString(R.string.enough_charge)
            bindingDetails.txtStatusInfo.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_green,
                    null
                )
            )

            bindingDetails.llPayment.visibility = View.GONE
            bindingDetails.payment.visibility = View.GONE
        } else {
            bindingDetails.imgStatus.setImageResource(R.drawable.ic_cancel_red)
            bindingDetails.txtStatusInfo.text =
                MyApplication.currentActivity.resources.getString(R.string.not_enough_charge)
            bindingDetails.txtStatusInfo.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.red,
                    null
                )
            )

            bindingDetails.txtPayment.text =
                MyApplication.currentActivity.resources.getString(R.string.payment)
            if (MyApplication.prefManager.companyId != 2 && MyApplication.prefManager.companyId != 3) {
                bindingDetails.llPayment.visibility = View.VISIBLE
                bindingDetails.payment.visibility = View.VISIBLE
            } else {
                bindingDetails.payment.visibility = View.GONE
                bindingDetails.llPayment.visibility = View.GONE
            }
        }
        // Checking the payment radio fires the radioGroup listener, which switches vfDriverInfo to
        // child 2.
        bindingDetails.llPayment.setOnClickListener {
            bindingDetails.payment.isChecked = true
        }

        // Asks for confirmation first. Only the first button shows the loader and sends the cancel
        // request, with CancelRequestCallBack holding this fragment for the result.
        bindingDetails.llCancel.setOnClickListener {

            GeneralDialog().message("آیا از لغو سفر اطمینان دارید؟")
                .firstButton("بله") {
                    LoadingDialog.makeLoader("در حال لغو سرویس \n لطفا صبر کنید")
                    CancelService().cancelRequest(
                        this.serviceId,
                        CancelRequestCallBack(this)
                    )
                }
                .secondButton("خیر") {}
                .show()
        }

        // ACTION_DIAL only opens the dialer with the driver's number filled in.
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context,
        // not from an activity.
        bindingDetails.llCallInfo.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data =
                Uri.parse("tel:" + MyApplication.dataBase.serviceDao()
                    .getService(serviceId).driverMobile)
            MyApplication.context.startActivity(intent)
        }

        // Builds a plain-text summary of the driver, car, origin, first destination (address index
        // 1), acceptance date and driver phone, and offers it through the system chooser.
        bindingDetails.llShare.setOnClickListener {
            val driverName = MyApplication.dataBase.serviceDao().getService(serviceId).driverName
            val driverPhone =
                MyApplication.dataBase.serviceDao().getService(serviceId).driverMobile
            val carInfo =
                MyApplication.dataBase.serviceDao().getService(serviceId).carModel + " " + MyApplication.dataBase.serviceDao()
                    .getService(serviceId).carColor + " "
            val initAddress: String? =
                MyApplication.dataBase.addressDao().getOriginAddressByServiceId(serviceId)
            val desAddress = MyApplication.dataBase.addressDao().getAddress(serviceId, 1).address
            // acceptDate is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before being
            // reformatted. A stored date in any other shape depends on how DateHelper.parseFormat
            // handles it.
            val acceptDate = StringHelper.toPersianDigits(
                StringHelper.toPersianDigits(
                    DateHelper.strPersianEight(
                        DateHelper.parseFormat(
                            MyApplication.dataBase.serviceDao().getService(serviceId).acceptDate,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                )
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "نام راننده : $driverName \n مدل خودرو : $carInfo \n مبدا : $initAddress \n  مقصد : $desAddress \n قبول سرویس : $acceptDate \n  موبایل راننده : $driverPhone"
            )
            startActivity(Intent.createChooser(intent, getString(R.string.share_driver_info)))
        }
    }

    /**
     * Reloads stopTime and returnBack from the row and clears the pending-change flags before
     * rebinding the options tab. Every set...Listener call replaces the listener from the previous
     * call, so calling this again does not stack handlers.
     */
    private fun fillOptions() {
        stopTime = MyApplication.dataBase.serviceDao().getService(serviceId).stopTime
        returnBack = MyApplication.dataBase.serviceDao().getService(serviceId).returnBack
        isReturnBack = false
        hasStopTime = false
        bindingDetails.chStopTime.isChecked = false
        TypeFaceUtil.overrideFont(bindingDetails.txtPrice, MyApplication.medium)

        // carClass 1 hides the return-back checkbox. Nothing in this method makes it visible again
        // for other classes.
        if (MyApplication.dataBase.serviceDao().getService(serviceId).carClass == 1) {
            bindingDetails.chbReturnBack.visibility = View.GONE
        }


        // isPressed filters out changes made from code, such as the reset to false just below. A
        // user check is undone at once and the spinner is opened, so the checkbox state never
        // drives the change itself. A user uncheck selects position 0, which is the current
        // stopTime in the filtered list.
        bindingDetails.chStopTime.setOnCheckedChangeListener { compoundButton: CompoundButton, checked: Boolean ->
            if (compoundButton.isPressed) {
                if (checked) {
                    bindingDetails.chStopTime.isChecked = false
                    bindingDetails.spStopTime.performClick()
                } else {
                    bindingDetails.spStopTime.setSelection(0)
                }
            }
        }



        // DiscountCallback keeps this fragment so the result can reach it; showDiscountedPrice is
        // the method here that applies a matched price.
        bindingDetails.btnDiscount.setOnClickListener {
            DiscountDialog().show(serviceId, DiscountCallback(this))
        }


        bindingDetails.txtOriginAddress.text = StringHelper.toPersianDigits(
            MyApplication.dataBase.addressDao().getOriginAddressByServiceId(serviceId)
        )

        // editService later pulls the price number back out of this text, so this label must hold
        // the price that will be sent.
        bindingDetails.txtPrice.text =
            StringHelper.toPersianDigits(
                StringHelper.setComma(
                    MyApplication.dataBase.serviceDao().getService(serviceId).finalPrice
                        .toString()
                )
            ) + "  " + MyApplication.currentActivity.resources.getString(
                R.string.toman
            )

        // A non-empty stored discount code disables the discount button and marks the discount as
        // applied.
        if (MyApplication.dataBase.serviceDao().getService(serviceId).discountCode
                .isNotEmpty()
        ) {
            bindingDetails.btnDiscount.isEnabled = false
            bindingDetails.chbDiscount.isChecked = true
            bindingDetails.imgDiscountStatus.visibility = View.VISIBLE

        } else {
            bindingDetails.btnDiscount.isEnabled = true
            bindingDetails.chbDiscount.isChecked = false
            bindingDetails.imgDiscountStatus.visibility = View.GONE
        }

        // With more than one destination, the second row shows destination index 2. Otherwise only
        // index 1 is shown and the second row is hidden.
        if (MyApplication.dataBase.addressDao().getDestinationCount(serviceId) > 1) {
            bindingDetails.llSecondDest.visibility = View.VISIBLE
            bindingDetails.txtFirstDest.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(serviceId, 1)
            )

            bindingDetails.txtSecondDest.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(serviceId, 2)
            )
        } else {
            bindingDetails.txtFirstDest.text = StringHelper.toPersianDigits(
                MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(serviceId, 1)
            )
            bindingDetails.llSecondDest.visibility = View.GONE
        }

        // A stored return trip is shown checked and disabled, so this tab cannot remove it once
        // saved.
        if (returnBack == 1) {

            bindingDetails.chbReturnBack.isChecked = true
            bindingDetails.chbReturnBack.isEnabled = false
            bindingDetails.chbReturnBack.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    null
                )
            )
        } else {

            bindingDetails.chbReturnBack.isChecked = false
            bindingDetails.chbReturnBack.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.gray_medium,
                    null
                )
            )

        }


        // Reacts only to presses. It recolors the label and then compares the pressed state with
        // the current returnBack.
        bindingDetails.chbReturnBack.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            if (compoundButton.isPressed) {
                if (isChecked) {
                    bindingDetails.chbReturnBack.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.black,
                            null
                        )
                    )
                } else {
                    bindingDetails.chbReturnBack.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.gray_medium,
                            null
                        )
                    )
                }
                // This parses as (returnBack == 1) != isChecked. For example, with returnBack 0 a
                // check gives false != true, so returnBack becomes 1, the price area shows its
                // loading child and ChangePricing is called. Because returnBack is updated before
                // the call, a later uncheck compares true != false and sends 0 back.
                if (returnBack == 1 != isChecked) {
                    returnBack = if (isChecked) 1 else 0
                    isReturnBack = true
                    bindingDetails.vfPrice.displayedChild = 1
                    ChangePricing().callApi(
                        serviceId,
                        returnBack,
                        stopTime,
                        ChangePricingCallBack(this)
                    )


                } else {
                    isReturnBack = false
                    if (hasStopTime) {

                    }
                }
            }
        }

        // Does nothing unless a return-back or stop-time change is pending. vfSubmit shows child 1
        // until editCallBack switches it back.
        bindingDetails.btnSubmitOptions.setOnClickListener {
            if (isReturnBack || hasStopTime) {
                bindingDetails.vfSubmit.displayedChild = 1
                editService()
            }
        }
        // Runs last so the spinner is filtered by the stopTime loaded at the start of this method.
        initStopTimeSpinner(bindingDetails.spStopTime)
    }

    /**
     * Builds the payment tab from the stored charge and final price. onlineCharge is a local that
     * the listeners below capture, so every call, including the one in each driver-location
     * response, starts a new counter and rebinds the listeners.
     */
    private fun fillPayment() {

        var onlineCharge: Int = 0
        // The absolute gap between balance and price. Charge 30000 with price 45000 gives 15000;
        // charge 50000 with price 45000 gives 5000.
        onlineCharge = abs(
            MyApplication.prefManager.charge -
                    MyApplication.dataBase.serviceDao().getService(serviceId).finalPrice
        )
        bindingDetails.txtCharge.text =
            StringHelper.toPersianDigits(
                StringHelper.setComma(
                    MyApplication.prefManager.charge.toString()
                )
            )
        bindingDetails.txtServicePrice.text = StringHelper.toPersianDigits(
            StringHelper.setComma(
                MyApplication.dataBase.serviceDao().getService(serviceId).finalPrice
                    .toString()
            )
        )
        bindingDetails.txtToPay.text =
            StringHelper.toPersianDigits(StringHelper.setComma(abs(onlineCharge).toString()))
        // When the charge does not cover the price, the suggested online amount equals the
        // shortfall and the minus button starts disabled. Otherwise the amount text shows zero
        // while onlineCharge still holds the gap.
        if (MyApplication.prefManager.charge - MyApplication.dataBase.serviceDao()
                .getService(serviceId).finalPrice <= 0
        ) {
            bindingDetails.txtOnlineCharge.text =
                StringHelper.toPersianDigits(StringHelper.setComma(abs(onlineCharge).toString()))
            bindingDetails.imgReduceOnlineCharge.isEnabled = false
            bindingDetails.imgReduceOnlineCharge.setBackgroundResource(R.drawable.bg_gray_edge)
        } else {
            bindingDetails.txtOnlineCharge.text = getString(R.string.zero)
        }
        // Choosing cash hides the amount chooser and the submit button. Submit is shown again only
        // when charge minus price is zero or more, for example 50000 minus 45000.
        bindingDetails.rbCash.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                type = "cash"
                bindingDetails.rbCash.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                )
                bindingDetails.rbOnline.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_medium,
                        null
                    )
                )
                bindingDetails.rlChoosePrice.visibility = View.INVISIBLE
                bindingDetails.btnSubmit.visibility = View.INVISIBLE
                bindingDetails.llPrices.visibility = View.INVISIBLE
                if (MyApplication.prefManager.charge - MyApplication.dataBase.serviceDao()
                        .getService(serviceId).finalPrice >= 0
                ) {
                    bindingDetails.btnSubmit.visibility = View.VISIBLE
                    bindingDetails.btnSubmit.text =
                        MyApplication.currentActivity.resources.getString(R.string.submit)
                }
            } else {
                bindingDetails.rbCash.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_medium,
                        null
                    )
                )
            }
        }
        // Choosing online always shows the chooser and submit. The price list is shown only when
        // the charge does not cover the price.
        bindingDetails.rbOnline.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                type = "online"
                bindingDetails.rbOnline.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                )
                bindingDetails.rbCash.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_medium,
                        null
                    )
                )
                bindingDetails.btnSubmit.text =
                    MyApplication.currentActivity.resources.getString(R.string.payment)
                if (MyApplication.prefManager.charge - MyApplication.dataBase.serviceDao()
                        .getService(serviceId).finalPrice <= 0
                ) {
                    bindingDetails.rlChoosePrice.visibility = View.VISIBLE
                    bindingDetails.btnSubmit.visibility = View.VISIBLE
                    bindingDetails.llPrices.visibility = View.VISIBLE
                } else {
                    bindingDetails.rlChoosePrice.visibility = View.VISIBLE
                    bindingDetails.btnSubmit.visibility = View.VISIBLE
                    bindingDetails.llPrices.visibility = View.INVISIBLE
                }
            } else {
                bindingDetails.rbOnline.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_medium,
                        null
                    )
                )
            }
        }
        // Each tap raises the amount by 2000 and re-enables the minus button.
        bindingDetails.imgAddOnlineCharge.setOnClickListener {
            onlineCharge += 2000
            bindingDetails.txtOnlineCharge.text =
                StringHelper.toPersianDigits(StringHelper.setComma(onlineCharge.toString()))
            bindingDetails.imgReduceOnlineCharge.setBackgroundResource(R.drawable.bg_pink_border)
            bindingDetails.imgReduceOnlineCharge.isEnabled = true
            bindingDetails.imgAddOnlineCharge.setBackgroundResource(R.drawable.bg_pink_border)
            bindingDetails.imgAddOnlineCharge.isEnabled = true
        }
        // Lowers the amount by 2000 only while it stays above the shown to-pay amount and the
        // result stays above 0. For example, with to-pay 15000, 19000 goes to 17000, and at 15000
        // the minus button is disabled instead.
        bindingDetails.imgReduceOnlineCharge.setOnClickListener {
            if (onlineCharge > StringHelper.extractTheNumber(
                    bindingDetails.txtToPay.text.toString()
                ).toInt() && onlineCharge - 2000 > 0
            ) {
                onlineCharge -= 2000
                bindingDetails.txtOnlineCharge.text =
                    StringHelper.toPersianDigits(StringHelper.setComma(onlineCharge.toString()))
                bindingDetails.imgReduceOnlineCharge.setBackgroundResource(R.drawable.bg_pink_border)
                bindingDetails.imgReduceOnlineCharge.isEnabled = true
                bindingDetails.imgAddOnlineCharge.setBackgroundResource(R.drawable.bg_pink_border)
                bindingDetails.imgAddOnlineCharge.isEnabled = true
            } else {
                bindingDetails.imgReduceOnlineCharge.setBackgroundResource(R.drawable.bg_gray_edge)
                bindingDetails.imgReduceOnlineCharge.isEnabled = false
                bindingDetails.imgAddOnlineCharge.setBackgroundResource(R.drawable.bg_pink_border)
                bindingDetails.imgAddOnlineCharge.isEnabled = true
            }
        }
        // Rejects amounts under 2000 or under the shown to-pay amount, each with a dialog. Online
        // then opens onlineUrl followed by amount/customerId/serviceId in a viewer, for example
        // "<onlineUrl>15000/<customerId>/<serviceId>". Cash goes through choosePayment.
        bindingDetails.btnSubmit.setOnClickListener {
            if (onlineCharge < 2000) {
                GeneralDialog().title(MyApplication.currentActivity.resources.getString(R.string.price_is_wrong))
                    .message(MyApplication.currentActivity.resources.getString(R.string.minimum_price_warning))
                    .firstButton(
                        MyApplication.currentActivity.resources.getString(R.string.ok)
                    ) { }.show()
                return@setOnClickListener
            }
            if (onlineCharge < Integer.valueOf(
                    StringHelper.extractTheNumber(bindingDetails.txtToPay.text.toString())
                )
            ) {
                GeneralDialog().title(MyApplication.currentActivity.resources.getString(R.string.price_is_wrong))
                    .message(MyApplication.currentActivity.resources.getString(R.string.select_price_warning))
                    .firstButton(
                        MyApplication.currentActivity.resources.getString(R.string.ok)
                    ) { }.show()
                return@setOnClickListener
            }
            if (type == "online") {
                try {
                    val amount = StringHelper.toEnglishDigits(
                        StringHelper.extractTheNumber(bindingDetails.txtOnlineCharge.text.toString())
                    )
                    val url: String =
                        MyApplication.prefManager.onlineUrl + "$amount/" + MyApplication.prefManager.customerId + "/$serviceId"
                    val myIntent = Intent(Intent.ACTION_VIEW)
                    myIntent.data = Uri.parse(url)
                    startActivity(myIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                choosePayment(type)
            }
        }
    }

    /**
     * Sends the chosen payment type for this service as a PUT; choosePaymentCallBack handles the
     * reply.
     */
    private fun choosePayment(
        type: String
    ) {

        RequestHelper.builder(EndPoint.PAYMENT_TYPE)
            .addParam("serviceId", serviceId)
            .addParam("type", type)
            .listener(choosePaymentCallBack)
            .put()
    }


    /**
     * Sends the edited options as a PUT. The price is taken from txtPrice's text, returnBack and
     * stopTime from the fields, and discount and discountCode from the stored row. editCallBack
     * handles the reply.
     */
    fun editService() {

        RequestHelper.builder(EndPoint.EDIT_SERVICE)
            .addParam("serviceId", serviceId)
            .addParam(
                "price",
                StringHelper.extractTheNumber(bindingDetails.txtPrice.text.toString())
            )
            .addParam("returnBack", returnBack)
            .addParam("stopTime", stopTime)
            .addParam(
                "discount",
                MyApplication.dataBase.serviceDao().getService(serviceId).discount
            )
            .addParam(
                "discountCode",
                MyApplication.dataBase.serviceDao().getService(serviceId).discountCode
            )
            .listener(editCallBack)
            .put()
    }


    /**
     * Looks for the first DataHolder price entry whose carClassId and carTypeId match the stored
     * service. It writes that entry's price and related values through updatePrice and shows the
     * price in txtPrice, where editService will read it. With no match, nothing changes.
     */
    internal fun showDiscountedPrice() {
        for (i in DataHolder.instance().prices.indices) {
            val carTypeModel = DataHolder.instance().prices[i]
            if (MyApplication.dataBase.serviceDao()
                    .getService(serviceId).carClass == carTypeModel.carClassId
                && MyApplication.dataBase.serviceDao()
                    .getService(serviceId).carTypeId == carTypeModel.carTypeId
            ) {

                MyApplication.dataBase.serviceDao().updatePrice(
                    serviceId,
                    carTypeModel.price,
                    carTypeModel.carTypeId,
                    carTypeModel.carClassId,
                    carTypeModel.serviceTypeId,
                    carTypeModel.totalDiscount
                )

                bindingDetails.txtPrice.text =
                    StringHelper.toPersianDigits(StringHelper.setComma(carTypeModel.price.toString()))
                        .toString() + " " + MyApplication.currentActivity.resources.getString(
                        R.string.toman
                    )
                break
            }
        }
    }


    /**
     * Configures the map once it is ready. isMyLocationEnabled requires a granted location
     * permission at this point, and the style comes from the raw style_map resource. Route pins
     * are drawn last.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        mGoogleMap.uiSettings.isTiltGesturesEnabled = false
        mGoogleMap.uiSettings.isRotateGesturesEnabled = false
        mGoogleMap.isMyLocationEnabled = true
        mGoogleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                MyApplication.currentActivity, R.raw.style_map
            )
        )
        setMarkersAndBound()
    }

    /**
     * Clears the map, then pins address index 0 as the origin and indices 1 through the
     * destination count as destinations. All of them are fitted into the camera view.
     */
    private fun setMarkersAndBound() {
        mGoogleMap.clear()

        //Add origin marker
        var icon = BitmapDescriptorFactory.fromResource(R.mipmap.origin_pin)
        mGoogleMap.addMarker(
            MarkerOptions().icon(icon)
                .position(
                    LatLng(
                        MyApplication.dataBase.addressDao()
                            .getAddressLatitude(serviceId, 0),
                        MyApplication.dataBase.addressDao()
                            .getAddressLongitude(serviceId, 0)
                    )
                )
        )

        //Add destination markers and include them in the bounds
        val builder = LatLngBounds.Builder()
        // Index 1 gets the first-destination icon and every later index the second-destination
        // icon. Each point is also added to the bounds.
        var i = 1
        val destinationCount = MyApplication.dataBase.addressDao().getDestinationCount(serviceId)
        while (i <= destinationCount) {
            when (i) {
                //first destination
                1 -> icon = BitmapDescriptorFactory.fromResource(R.mipmap.destination_pin)
                //further destinations
                else -> icon =
                    BitmapDescriptorFactory.fromResource(R.mipmap.second_destination_pin)
            }
            mGoogleMap.addMarker(
                MarkerOptions().icon(icon)
                    .position(
                        LatLng(
                            MyApplication.dataBase.addressDao()
                                .getAddressLatitude(serviceId, i),
                            MyApplication.dataBase.addressDao()
                                .getAddressLongitude(serviceId, i)
                        )
                    )
            )

            builder.include(
                LatLng(
                    MyApplication.dataBase.addressDao()
                        .getAddressLatitude(serviceId, i),
                    MyApplication.dataBase.addressDao()
                        .getAddressLongitude(serviceId, i)
                )
            )
            i++
        }
        // The origin is added to the bounds too, so the view covers the whole route. With no
        // destinations, the bounds hold just the origin.
        builder.include(
            LatLng(
                MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, 0),
                MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, 0)
            )
        )
        val bounds = builder.build()
        // Padding is 20% of the screen width; a 1080 px wide screen gives 216 px. This
        // newLatLngBounds overload takes explicit width and height, so it does not need the map
        // view to be laid out yet.
        val padding =
            (MyApplication.currentActivity.resources.displayMetrics.widthPixels * 0.2).toInt()
        mGoogleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                MyApplication.currentActivity.resources.displayMetrics.widthPixels,
                MyApplication.currentActivity.resources.displayMetrics.heightPixels,
                padding
            )
        )
    }


    /**
     * Routes back presses to back() for as long as this view's lifecycle lasts.
     */
    private fun handleBackPress() {
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private var backPressedOnce = false
    /**
     * With more than one active service, back simply pops to the previous screen. Otherwise the
     * first press shows a toast and sets backPressedOnce, which a delayed post clears after
     * doublePressInterval; a second press within that window finishes the activity.
     */
    private fun back() {
        if (MyApplication.prefManager.activeServicesCountNumber > 1) {
            findNavController().popBackStack()
        } else {
            if (backPressedOnce) {
                requireActivity().finish()
            } else {
                MyApplication.Toast(
                    "برای خروج از برنامه مجدد دکمه خروج را فشار دهید",
                    Toast.LENGTH_SHORT
                )
                backPressedOnce = true
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        backPressedOnce = false
                    },
                    doublePressInterval.toLong()
                )
            }
        }
    }


    /**
     * Draws an arc from x1 to x2 on a circle that passes through both points. k must be nonzero,
     * since it divides. The center lies x metres off the midpoint, at right angles to the heading,
     * with radius r. For example, d 1000 and k 0.5 give x 375 and r 625, and 625² = 375² + 500²
     * confirms both ends lie on the circle.
     */
    private fun showCurvedPolyline(
        x1: LatLng,
        x2: LatLng,
        k: Double
    ) {
        //Calculate distance and heading between two points
        val d = SphericalUtil.computeDistanceBetween(x1, x2)
        val h = SphericalUtil.computeHeading(x1, x2)

        //Midpoint position
        val p = SphericalUtil.computeOffset(x1, d * 0.5, h)

        //Apply some mathematics to calculate position of the circle center
        val x = (1 - k * k) * d * 0.5 / (2 * k)
        val r = (1 + k * k) * d * 0.5 / (2 * k)
        val c = SphericalUtil.computeOffset(p, x, h + 90.0)

        //Polyline options
        val options = PolylineOptions()

        //Calculate heading between circle center and two points
        val h1 = SphericalUtil.computeHeading(c, x1)
        val h2 = SphericalUtil.computeHeading(c, x2)

        //Calculate positions of points on circle border and add them to polyline options
        val numPoints = 100
        // The headings from the center to each end are split into 100 equal steps, and one point
        // is placed at radius r for each i from 0 to 99.
        val step = (h2 - h1) / numPoints
        for (i in 0 until numPoints) {
            val pi = SphericalUtil.computeOffset(c, r, h1 + i * step)
            options.add(pi)
        }

        //Draw polyline
        mGoogleMap.addPolyline(
            options.width(8f).color(Color.MAGENTA).geodesic(false).pattern(null)
        )
    }


    /**
     * Adds one MarkerModel per key in driverLocationObj. Each one reads the same lat, lng, bearing
     * and speed fields. The list is then animated over 5000 ms with the eco_car icon.
     */
    private fun initAnimateCars(driverLocationObj: JSONObject, driverId: Int) {
        markers.clear()
        for (i in 0 until driverLocationObj.length()) {
            val markerModel = MarkerModel()
            markerModel.lat = driverLocationObj.getDouble("lat")
            markerModel.lng = driverLocationObj.getDouble("lng")
            markerModel.bearing = driverLocationObj.getDouble("bearing")
            markerModel.driverId = driverId
            markerModel.speed = driverLocationObj.getInt("speed")
            markers.add(markerModel)
        }
        AnimateMarkerHelper.anim(
            markers, 5000, mGoogleMap,
            BitmapDescriptorFactory.fromResource(R.mipmap.eco_car)
        )
    }

    /**
     * Creates a new Timer and runs the first tick immediately, then repeats every
     * intervalDriverLocation seconds; 5 gives 5000 ms. Ticks run on the Timer thread, so they post
     * driverLocation to the main handler. A non-positive period makes scheduleAtFixedRate throw,
     * which is caught and reported.
     */
    private fun startGetDetailsTimer() {
        timer = Timer()
        try {
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    MyApplication.handler.post { driverLocation() }
                }
            }, 0, (MyApplication.prefManager.intervalDriverLocation * 1000).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(e, "startGetDetailsTimer class, startGetDetailsTimer method")
        }
    }

    /**
     * Cancels the current timer. It is called from onPause, from onDestroyView and on terminal
     * statuses; cancelling an already cancelled Timer has no further effect.
     */
    fun stopGetDetailsTimer() {
        try {
            Log.i("TAG", "stopGetDetailsTimer: stop timer")
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(
                e,
                "LookingForDriverFragment class, stopGetDetailsTimer method"
            )
        }
    }

    /**
     * Requests the driver's location for this service and driver as a GET, with connection-failure
     * retry turned off. driverLocationCallBack handles the reply.
     */
    private fun driverLocation() {

        RequestHelper.builder(EndPoint.DRIVER_LOCATION)
            .addPath(serviceId.toString())
            .addPath(driverId.toString())
            .retryOnConnectionFailure(false)
            .listener(driverLocationCallBack)
            .get()
    }


    /**
     * Swaps the vehicle marker for a new one at latLng, rotated by bearing. carClass 1 uses
     * ext_car when carTypeId is 5 and eco_car otherwise. Class 2 uses bike_gray, classes 3 and 4
     * use truck_gray, and any other class uses eco_car.
     */
    private fun setMarker(
        carTypeId: Int,
        carClass: Int,
        latLng: LatLng,
        bearing: Double
    ) {
        var icon: BitmapDescriptor
        if (::vehicleMarker.isInitialized) {
            vehicleMarker.remove()
        }
        icon = when (carClass) {
            1 -> {
                icon = if (carTypeId == 5) {
                    BitmapDescriptorFactory.fromResource(R.mipmap.ext_car)
                } else {
                    BitmapDescriptorFactory.fromResource(R.mipmap.eco_car)
                }
                icon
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
        val markerOptions = MarkerOptions().position(latLng).icon(icon).rotation(
            bearing.toFloat()
        )
        vehicleMarker = mGoogleMap.addMarker(markerOptions)!!
    }

    /**
     * Guarded, so a call made before onMapReady does nothing.
     */
    private fun moveCameraToPosition(latLng: LatLng, zoomLevel: Float) {
        if (::mGoogleMap.isInitialized) {
            mGoogleMap.moveCamera(
                (CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(latLng.latitude, latLng.longitude))
                        .zoom(zoomLevel).build()
                ))
            )
        }
    }

    /**
     * Selects the information tab, forwards resume to the MapView, and registers
     * serviceStatusReceiver for SERVICE_STATUS_INTENT. Polling then starts; onPause undoes all
     * three.
     */
    override fun onResume() {
        super.onResume()
        bindingDetails.information.isChecked = true
        bindingDetails.includeMapDetails.map.onResume()
        LocalBroadcastManager.getInstance(MyApplication.currentActivity)
            .registerReceiver(
                serviceStatusReceiver,
                IntentFilter(AppKeys.SERVICE_STATUS_INTENT)
            )
        startGetDetailsTimer()
    }


    /**
     * Stops polling and clears the keep-screen-on flag set in onCreateView, after telling the
     * MapView to release its resources.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bindingDetails.includeMapDetails.map.onDestroy()
        stopGetDetailsTimer()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * Unregisters the same receiver instance that onResume registered and stops polling, so no
     * location ticks run while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        bindingDetails.includeMapDetails.map.onPause()
        LocalBroadcastManager.getInstance(MyApplication.currentActivity)
            .unregisterReceiver(serviceStatusReceiver)
        stopGetDetailsTimer()
    }


    /**
     * Passes the low-memory signal on to the MapView, as its manual lifecycle requires.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        bindingDetails.includeMapDetails.map.onLowMemory()
    }

    /**
     * One instance for the whole fragment, so the unregister call in onPause matches the register
     * call in onResume.
     */
    var serviceStatusReceiver: BroadcastReceiver = ServiceStatusReceiver()

    companion object {
        var TAG = ServiceDetailsFragmentV2::class.java.simpleName

        // Each Triple holds a numeric stop time compared with stopTime, the label shown in the
        // spinner, and a third integer. The entries are in ascending order of the first value, so
        // the filter in initStopTimeSpinner keeps that order and position 0 is the smallest
        // allowed choice.
        val stopTimeMap = listOf(
            Triple(0, "بدون توقف", 0),
            Triple(5, "۵ دقیقه", 1),
            Triple(10, "۱۰ دقیقه", 2),
            Triple(20, "۲۰ دقیقه", 3),
            Triple(30, "۳۰ دقیقه", 4),
            Triple(40, "۴۰ دقیقه", 5),
            Triple(50, "۵۰ دقیقه", 6),
            Triple(60, "۱ ساعت", 7),
            Triple(90, "۱.۵ ساعت", 8),
            Triple(120, "۲ ساعت", 9),
            Triple(150, "۲.۵ ساعت", 10),
            Triple(180, "۳ ساعت", 1)
        )
    }
}
