/*
 * Runs each trip scenario against AppRun's server. The test moves the trip on the server (accept,
 * cancel, finish) and watches the app react through its polls, pushes and screens. Tests call
 * requestService, then restart, then arrive in that order before touching any view. requestService
 * writes the draft row and sends it. restart reopens the activity. arrive waits until both the
 * navigation destination and its fragment's view are live. serverDetails gives the server's copy
 * for comparison. startPushService, notificationTitles and broadcastTypes let the push tests see
 * what the push service posts and sends on.
 */
package ir.cybevik.customer.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.google.maps.android.SphericalUtil
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.NavGraphDirections
import ir.cybevik.customer.R
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.fragment.LookingForDriverFragment
import ir.cybevik.customer.fragment.serviceDetails.ServiceDetailsFragmentV2
import ir.cybevik.customer.push.AvaService
import ir.cybevik.customer.webServices.RegisterRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.HttpURLConnection
import java.net.URL

/**
 * A requested trip from waiting for a driver to its end: the waiting screen, the details screen
 * (driver, map, call, share, options, discount, payment, cancel), the list of active services and
 * the pushes about them. Each trip is requested through the app's RegisterRequest from the draft
 * row -10, as the pricing screen sends it, and the app is then restarted, so app info routes to the
 * trip's screen as it does for a customer who reopens the app.
 */
@RunWith(RobolectricTestRunner::class)
class DuringServiceTest {

    /**
     * A getter, so each use reads AppRun's current server.
     */
    private val server get() = AppRun.server
    private val origin = "تهران، میدان ونک"
    private val destination = "تهران، میدان آزادی"

    /**
     * The lookup uses the current activity's window, so after a restart the views come from the
     * new activity; a wrong T fails with a cast error where the result is assigned.
     */
    private fun <T : View> view(id: Int): T = AppRun.activity.window.decorView.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun flipper(id: Int) = view<ViewFlipper>(id).displayedChild

    /**
     * The short idle lets the work the click posted run before the next step.
     */
    private fun click(id: Int) {
        view<View>(id).performClick()
        AppRun.idle(100)
    }

    /** Taps a check box as a finger does: pressed while it clicks. */
    private fun press(id: Int) {
        val box = view<View>(id)
        box.isPressed = true
        box.performClick()
        box.isPressed = false
        AppRun.idle(100)
    }

    /**
     * Gives an empty list when no dialog is open, so contains checks fail instead of throwing.
     */
    private fun dialogTexts() = AppRun.latestDialog()?.let { AppRun.texts(it.window!!.decorView) } ?: listOf()

    private fun dialogClick(text: String) = AppRun.click(AppRun.latestDialog()!!.window!!.decorView, text)

    /** The number a price text shows, e.g. "۵۶,۵۰۰  تومان" gives 56500. */
    private fun number(text: String) =
        text.map { if (it in '۰'..'۹') '0' + (it - '۰') else it }.filter { it in '0'..'9' }.joinToString("").toInt()

    /**
     * The reverse of number, but other characters are kept, so server values can be compared with
     * screen text.
     */
    private fun persian(text: String) = text.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")

    @Suppress("UNCHECKED_CAST")
    private fun <T> screen(): T = AppRun.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as T

    /** Waits until navigation reached the destination and its fragment's view is on screen. */
    private fun arrive(id: Int) {
        AppRun.waitForDestination(id)
        // The class name of the destination is compared with the fragment's class, because the
        // fragment manager may still hold the previous screen just after the navigation controller
        // has switched.
        val name = (Navigation.findNavController(AppRun.activity, R.id.nav_host_fragment).currentDestination as FragmentNavigator.Destination).className
        AppRun.waitFor("the screen of ${AppRun.activity.resources.getResourceEntryName(id)}") {
            screen<Fragment?>()?.let { it.javaClass.name == name && it.view?.isAttachedToWindow == true } == true
        }
    }

    /**
     * Requests a van trip the way the pricing screen does: the draft row -10 (as the main screen
     * makes it) with an origin, a destination and the car type priced, sent by RegisterRequest.
     */
    private fun requestService(shift: Double = 0.0, second: String? = null): Int {
        val db = MyApplication.dataBase
        // The draft row is inserted only when missing, so a second request in the same test reuses
        // it.
        if (db.serviceDao().checkExistService(-10) == 0) {
            db.serviceDao().insertService(ServiceTable(-10, 0, 0, 0, "", 0, 1, 0, 0, 0, 44, 0, "", 0, 0, "", 0, 0, "0", 1, "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", 2, "", 0, "", "", 0, "", "", "", 0))
        }
        // Origin and destination are address rows 0 and 1; shift moves both latitudes, e.g. 0.01
        // puts the origin at 35.7675, so a second trip starts from a different spot.
        db.addressDao().upsertAddress(AddressTable(-10, 0, 0, origin, 35.7575 + shift, 51.4100, 0))
        db.addressDao().upsertAddress(AddressTable(-10, 0, 1, destination, 35.7000 + shift, 51.3380, 0))
        db.serviceDao().updatePrice(-10, 0, 3, 3, 3, 0)
        val destinations = JSONArray().put(
            JSONObject().put("address", destination).put("lat", 35.7000 + shift).put("long", 51.3380).put("id", 0)
        )
        // A second destination is appended only when one is given.
        if (second != null) destinations.put(JSONObject().put("address", second).put("lat", 35.8000).put("long", 51.4300).put("id", 0))
        var serviceId = 0
        // Only a nonzero id ends the wait; the isRegistered flag is not read.
        RegisterRequest().request(destinations, listener = object : RegisterRequest.RequestRegistered {
            override fun isRegistered(isRegistered: Boolean, serviceId1: Int) {
                serviceId = serviceId1
            }
        })
        AppRun.waitFor("the service to be registered") { serviceId != 0 }
        return serviceId
    }

    /** Closes the app and opens it again, as a customer does, with the same saved login. */
    private fun restart() {
        AppRun.controller.pause().stop().destroy()
        AppRun.start()
    }

    /** The trip as the server knows it, from its details path. */
    private fun serverDetails(serviceId: Int): JSONObject {
        val connection = URL(server.baseUrl() + "/api/customer/app/v1/service/details/$serviceId").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", MyApplication.prefManager.authorization)
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data")
    }

    /** Starts the push service the app asked for, as Android does (Robolectric only records it). */
    private fun startPushService(): ServiceController<AvaService> {
        // The sequence drains every recorded started service and keeps the last; last() throws if
        // none was recorded.
        val intent = generateSequence { shadowOf(AppRun.activity.application).nextStartedService }.last()
        assertEquals(AvaService::class.java.name, intent.component!!.className)
        // The service is created and started with flags 0 and start id 1, using the app's own
        // intent.
        return Robolectric.buildService(AvaService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Titles come from the big-title extra; a notification without one maps to the string "null".
     */
    private fun notificationTitles() =
        shadowOf(AppRun.activity.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString() }

    /**
     * The receiver is registered before the awaited event, and the list it returns fills as
     * broadcasts arrive; a broadcast without the type extra is recorded as 0.
     */
    private fun broadcastTypes(): MutableList<Int> {
        val types = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(MyApplication.context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                types += intent.getIntExtra(AppKeys.SERVICE_STATUS_TYPE, 0)
            }
        }, IntentFilter(AppKeys.SERVICE_STATUS_INTENT))
        return types
    }

    /**
     * The server accepts before the restart, so the reopened app routes straight to the details
     * screen.
     */
    private fun openAcceptedService(mobile: String, second: String? = null): Int {
        AppRun.loginAs(mobile)
        val serviceId = requestService(second = second)
        assertTrue(server.acceptService(serviceId))
        restart()
        arrive(R.id.serviceDetailsFragment)
        return serviceId
    }

    @Test
    fun waitingScreenMovesOnWhenADriverAcceptsAndDetailsFollowTheDriver() {
        AppRun.loginAs("09134000001")
        val serviceId = requestService()
        restart()
        arrive(R.id.lookingForDriverFragment)
        // The origin text stays empty until the status poll has answered.
        AppRun.waitFor("the status poll") { text(R.id.txtOriginAddress).isNotEmpty() }
        assertEquals(origin, text(R.id.txtOriginAddress))
        assertEquals(destination, text(R.id.txtFirstDest))

        // Acceptance happens only on the server; the waiting screen has to notice it by itself.
        assertTrue(server.acceptService(serviceId))
        arrive(R.id.serviceDetailsFragment)
        val d = serverDetails(serviceId)
        val driverName = d.getString("driverFirstName") + " " + d.getString("driverLastName")
        assertEquals(driverName, text(R.id.txtDriverNameInfo))
        // The car kind is shown with Persian digits, followed by the colour and a trailing space.
        assertEquals(persian(d.getString("carKindName")) + " " + d.getString("carColor") + " ", text(R.id.txtCarModel))
        // Plate parts are compared one by one after converting them to Persian digits.
        assertEquals(
            listOf(d.getString("carPlatePart1"), d.getString("carPlateAlfabet"), d.getString("carPlatePart3"), d.getString("carPlateState")).map { persian(it) },
            listOf(text(R.id.txtTwo), text(R.id.txtChar), text(R.id.txtThree), text(R.id.txtIran))
        )

        // The driver's marker follows him on the location poll's interval, towards the origin.
        val details = screen<ServiceDetailsFragmentV2>()
        // Any exception from reading the marker counts as no marker yet.
        fun driverAt() = runCatching { details.vehicleMarker.position }.getOrNull()
        AppRun.waitFor("the driver on the map") { driverAt() != null }
        val first = driverAt()!!
        AppRun.waitFor("the driver to move") { driverAt() != first }
        val pickup = com.google.android.gms.maps.model.LatLng(d.getDouble("sourceAddressLat"), d.getDouble("sourceAddressLong"))
        // The second position must be nearer the pickup than the first, so the marker moved
        // towards the origin.
        assertTrue(SphericalUtil.computeDistanceBetween(driverAt(), pickup) < SphericalUtil.computeDistanceBetween(first, pickup))

        val started = shadowOf(AppRun.activity.application)
        // Earlier records are cleared so the next started activity is the one this click causes.
        started.clearNextStartedActivities()
        click(R.id.llCallInfo)
        val dial = started.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + d.getString("driverMobile"), dial.dataString)

        click(R.id.llShare)
        // The share goes through a chooser, whose EXTRA_INTENT carries the actual send intent and
        // its text.
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = share.getStringExtra(Intent.EXTRA_TEXT)!!
        listOf(driverName, origin, destination, d.getString("driverMobile")).forEach { assertTrue(shared, shared.contains(it)) }

        // Another trip can be requested while this one runs; back returns to it.
        click(R.id.llRequestNewService)
        arrive(R.id.mainFragment)
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        arrive(R.id.serviceDetailsFragment)
        assertEquals(driverName, text(R.id.txtDriverNameInfo))
    }

    @Test
    fun waitingServiceIsCancelledByTheUserOrHandedBackWhenNoDriverTakesIt() {
        AppRun.loginAs("09134000002")
        val cancelled = requestService()
        restart()
        arrive(R.id.lookingForDriverFragment)
        click(R.id.btnCancelRequestService)
        assertTrue(dialogTexts().contains("از کنسل کردن سرویس اطمینان دارید؟"))
        dialogClick("بله")
        arrive(R.id.mainFragment)
        // The server reports status 3 for the cancelled trip.
        assertEquals(3, server.serviceStatus(cancelled))
        assertTrue(dialogTexts().contains("سفر شما لغو شد"))
        dialogClick("باشه")

        // Straight from the request (as after the pricing screen), the server finds no driver:
        // the trip becomes the draft again and the screen goes back.
        val noDriver = requestService(0.01)
        // Opens the waiting screen by navigation, as after pricing, instead of by restart.
        Navigation.findNavController(AppRun.activity, R.id.nav_host_fragment)
            .navigate(NavGraphDirections.actionGlobalLookingForDriver(noDriver))
        arrive(R.id.lookingForDriverFragment)
        AppRun.waitFor("the status poll") { text(R.id.txtOriginAddress).isNotEmpty() }
        // The user asks to cancel just as the server ends it: the cancel is refused, and the
        // status poll, going on, hands the trip back.
        click(R.id.btnCancelRequestService)
        // The server ends the trip between the confirm dialog opening and the yes tap.
        assertTrue(server.cancelService(noDriver))
        dialogClick("بله")
        AppRun.waitFor("the refusal") { dialogTexts().contains("این سفر قابل لغو نیست") }
        dialogClick("باشه")
        arrive(R.id.mainFragment)
        // The trip's own row is gone, while draft -10 holds its origin and destination again.
        assertEquals(0, MyApplication.dataBase.serviceDao().checkExistService(noDriver))
        assertEquals(origin, MyApplication.dataBase.addressDao().getAddress(-10, 0).address)
        assertEquals(destination, MyApplication.dataBase.addressDao().getAddress(-10, 1).address)
    }

    @Test
    fun detailsScreenEndsWhenTheServiceIsCancelledThereOrFinished() {
        val cancelled = openAcceptedService("09134000003")
        click(R.id.llCancel)
        assertTrue(dialogTexts().contains("آیا از لغو سفر اطمینان دارید؟"))
        dialogClick("بله")
        arrive(R.id.mainFragment)
        assertEquals(3, server.serviceStatus(cancelled))
        assertTrue(dialogTexts().contains("سفر شما لغو شد"))
        dialogClick("باشه")
        // No dialog is left after the message is closed.
        assertEquals(null, AppRun.latestDialog())

        val finished = requestService()
        assertTrue(server.acceptService(finished))
        restart()
        arrive(R.id.serviceDetailsFragment)
        // The trip ends only on the server; the details screen must find out and go back to the
        // main screen.
        assertTrue(server.finishService(finished))
        arrive(R.id.mainFragment)
    }

    @Test
    fun optionsChangedAfterAcceptanceArePricedAndSaved() {
        val serviceId = openAcceptedService("09134000004", second = "تهران، میدان تجریش")
        val before = serverDetails(serviceId).getInt("serviceFinalPrice")
        click(R.id.options)
        // The fragment's binding for its options panel, whose destination texts are checked.
        val options = screen<ServiceDetailsFragmentV2>().bindingDetails
        assertEquals(listOf(destination, "تهران، میدان تجریش"), listOf(options.txtFirstDest.text.toString(), options.txtSecondDest.text.toString()))
        // Child 1 of this flipper is the options panel; child 2 is payment.
        assertEquals(1, flipper(R.id.vfDriverInfo))
        assertEquals(before, number(text(R.id.txtPrice)))

        press(R.id.chbReturnBack)
        // Each wait needs the price child of the flipper shown and a changed number, so a price
        // still being fetched is not read.
        AppRun.waitFor("the price with a return trip") { flipper(R.id.vfPrice) == 0 && number(text(R.id.txtPrice)) != before }
        val withReturn = number(text(R.id.txtPrice))
        assertTrue(withReturn > before)

        // Spinner position 2 is expected to be saved as a stop time of 10.
        view<Spinner>(R.id.spStopTime).setSelection(2)
        AppRun.waitFor("the price with a stop") { flipper(R.id.vfPrice) == 0 && number(text(R.id.txtPrice)) != withReturn }
        val withStop = number(text(R.id.txtPrice))
        assertTrue(withStop > withReturn)
        assertTrue(view<CheckBox>(R.id.chStopTime).isChecked)

        // The save is confirmed by its dialog; the server then holds the return, the stop and the
        // shown price.
        click(R.id.btnSubmitOptions)
        AppRun.waitFor("the edit to be saved") { dialogTexts().contains("تغییرات سفر ثبت شد") }
        val saved = serverDetails(serviceId)
        assertEquals(1, saved.getInt("serviceReturnBack"))
        assertEquals(10, saved.getInt("serviceStopTime"))
        assertEquals(withStop, saved.getInt("serviceFinalPrice"))
        // A return trip on the service cannot be taken off again.
        assertTrue(view<CheckBox>(R.id.chbReturnBack).isChecked)
        assertFalse(view<CheckBox>(R.id.chbReturnBack).isEnabled)
    }

    @Test
    fun discountCodeIsCheckedThenLowersTheTripPrice() {
        val serviceId = openAcceptedService("09134000005")
        val before = serverDetails(serviceId).getInt("serviceFinalPrice")
        click(R.id.options)
        click(R.id.btnDiscount)
        val discountDialog = AppRun.latestDialog()!!
        val code = discountDialog.findViewById<EditText>(R.id.edtDiscount)
        code.setText("NOPE")
        discountDialog.findViewById<View>(R.id.txtSubmit).performClick()
        AppRun.waitFor("the refusal") { dialogTexts().contains("کد تخفیف وارد شده معتبر نیست") }
        dialogClick("باشه")
        // The refused code is not stored on the trip's row and its check box stays unchecked.
        assertEquals("", MyApplication.dataBase.serviceDao().getService(serviceId).discountCode)
        assertFalse(view<CheckBox>(R.id.chbDiscount).isChecked)

        code.setText("OFF20")
        discountDialog.findViewById<View>(R.id.txtSubmit).performClick()
        AppRun.waitFor("the discounted trip to be saved") { dialogTexts().contains("تغییرات سفر ثبت شد") }
        assertFalse(discountDialog.isShowing)
        val saved = serverDetails(serviceId)
        assertEquals("OFF20", saved.getString("serviceDiscountCode"))
        assertTrue(saved.getInt("serviceDiscount") > 0)
        // The server lowers the final price by exactly the discount, and the screen shows that
        // final price.
        assertEquals(before - saved.getInt("serviceDiscount"), saved.getInt("serviceFinalPrice"))
        assertEquals(saved.getInt("serviceFinalPrice"), number(text(R.id.txtPrice)))
        assertTrue(view<CheckBox>(R.id.chbDiscount).isChecked)
        // After a discount is applied the discount button is disabled.
        assertFalse(view<View>(R.id.btnDiscount).isEnabled)
    }

    @Test
    fun theRestIsPaidOnlineIntoTheWalletAndThePaymentPushArrives() {
        val serviceId = openAcceptedService("09134000006")
        // The push service and the receiver are set up before paying, so the payment push and its
        // broadcast are caught.
        val push = startPushService()
        val types = broadcastTypes()
        val price = serverDetails(serviceId).getInt("serviceFinalPrice")
        val resources = AppRun.activity.resources
        // The status text starts at not enough charge, which leads to the payment panel.
        assertEquals(resources.getString(R.string.not_enough_charge), text(R.id.txtStatusInfo))
        click(R.id.payment)
        assertEquals(2, flipper(R.id.vfDriverInfo))

        // Cash is offered only when the wallet covers the price; this one is empty.
        click(R.id.rbCash)
        // With the wallet empty, the submit button stays hidden for cash.
        assertNotEquals(View.VISIBLE, view<View>(R.id.btnSubmit).visibility)

        click(R.id.rbOnline)
        assertEquals(price, number(text(R.id.txtToPay)))
        assertEquals(price, number(text(R.id.txtOnlineCharge)))
        click(R.id.imgAddOnlineCharge)
        // The add button raises the online amount by 2000, e.g. 56500 becomes 58500.
        assertEquals(price + 2000, number(text(R.id.txtOnlineCharge)))
        val started = shadowOf(AppRun.activity.application)
        started.clearNextStartedActivities()
        click(R.id.btnSubmit)
        val page = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The payment page address is the base URL, then the amount, customer id and service id.
        assertEquals(server.baseUrl() + "/pay/${price + 2000}/${MyApplication.prefManager.customerId}/$serviceId", page.dataString)

        // The customer pays on that page; the server tells the app by push, and the next location
        // poll shows the trip as covered by the wallet.
        (URL(page.dataString).openConnection() as HttpURLConnection).inputStream.readBytes()
        AppRun.waitFor("the payment push") { notificationTitles().any { it.startsWith("پرداخت ${price + 2000} تومان انجام شد") } }
        // The payment push is expected to broadcast status type 1.
        assertTrue(types.contains(1))
        AppRun.waitFor("the trip to show as paid") { text(R.id.txtStatusInfo) == resources.getString(R.string.enough_charge) }
        // Once the wallet covers the trip the payment option is hidden.
        assertEquals(View.GONE, view<View>(R.id.payment).visibility)
        push.destroy()
    }

    @Test
    fun activeServicesAreListedAndEachOpensItsScreen() {
        AppRun.loginAs("09134000007")
        val accepted = requestService()
        assertTrue(server.acceptService(accepted))
        // A second trip is left waiting, so two active services exist at the restart.
        val waiting = requestService(0.01)
        restart()
        // With two active services the reopened app lands on the list instead of one trip's
        // screen.
        arrive(R.id.activeServiceFragment)
        assertEquals(AppRun.activity.getString(R.string.active_services), text(R.id.txtPageTitle))
        val list = view<RecyclerView>(R.id.list)
        // The list is ready when child 1 of the flipper is shown and both rows are bound.
        AppRun.waitFor("the list") { flipper(R.id.vfActives) == 1 && list.childCount == 2 }
        val rows = (0 until 2).map { AppRun.texts(list.getChildAt(it)) }
        // The accepted trip is expected in row 0 and the waiting one in row 1.
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("راننده سفر را پذیرفت", origin, destination, "وانت")))
        assertTrue(rows[1].toString(), rows[1].containsAll(listOf("در انتظار راننده", origin, destination)))

        list.getChildAt(1).performClick()
        arrive(R.id.lookingForDriverFragment)
        assertEquals(waiting, screen<LookingForDriverFragment>().serviceId)
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        arrive(R.id.activeServiceFragment)

        // The list is looked up again after going back, because the screen's views are created
        // anew.
        AppRun.waitFor("the list") { flipper(R.id.vfActives) == 1 && view<RecyclerView>(R.id.list).childCount == 2 }
        view<RecyclerView>(R.id.list).getChildAt(0).performClick()
        arrive(R.id.serviceDetailsFragment)
        assertEquals(accepted, screen<ServiceDetailsFragmentV2>().serviceId)
        val d = serverDetails(accepted)
        assertEquals(d.getString("driverFirstName") + " " + d.getString("driverLastName"), text(R.id.txtDriverNameInfo))
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        arrive(R.id.activeServiceFragment)

        click(R.id.llAddService)
        arrive(R.id.mainFragment)
    }

    @Test
    fun pushesShowANotificationAndReachTheOpenScreen() {
        AppRun.loginAs("09134000008")
        val serviceId = requestService()
        restart()
        arrive(R.id.lookingForDriverFragment)
        // The push service starts while the waiting screen is open, and the receiver before the
        // accept.
        val push = startPushService()
        val types = broadcastTypes()

        assertTrue(server.acceptService(serviceId))
        AppRun.waitFor("the accept push") { notificationTitles().any { it.endsWith("درخواست شما را پذیرفت") } }
        // The accept push is expected to broadcast status type 11.
        assertTrue(types.contains(11))
        arrive(R.id.serviceDetailsFragment)

        // Only the push may end the details screen now, not its location poll.
        screen<ServiceDetailsFragmentV2>().stopGetDetailsTimer()
        // Earlier stop records are drained, so the one read after the finish comes from the finish
        // push.
        generateSequence { shadowOf(AppRun.activity.application).nextStoppedService }.count()
        // Cleared first, so the check after the push shows that the finish push set it.
        MyApplication.prefManager.loadHistory = false
        assertTrue(server.finishService(serviceId))
        AppRun.waitFor("the finish push") { notificationTitles().contains("سفر شما به پایان رسید") }
        assertTrue(types.contains(2))
        assertTrue(MyApplication.prefManager.loadHistory)
        // The finish push leads to a request to stop the push service.
        assertEquals(AvaService::class.java.name, shadowOf(AppRun.activity.application).nextStoppedService.component!!.className)
        arrive(R.id.mainFragment)
        // The service controller is destroyed at the end so the push service ends with the test.
        push.destroy()
    }
}
