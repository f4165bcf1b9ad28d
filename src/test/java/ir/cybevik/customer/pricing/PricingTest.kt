/*
 * Drives the pricing screen through its views under Robolectric. Each test logs in and uses
 * toPricing to pick an origin and a destination on the main map. It then changes one kind of
 * option and checks the prices shown and the service the server stored after the request. Options
 * are changed on the options tab and prices are read on the trips tab, so newPrice switches tabs
 * around each read. Before reading, newPrice waits until draft row -10 in the app database shows
 * the change. details reads the server's copy of a requested service with the app's saved token.
 */
package ir.cybevik.customer.pricing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.utils.StringHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Pricing and requesting a service (J11-J17), from the main screen as a user reaches pricing. */
@RunWith(RobolectricTestRunner::class)
class PricingTest {

    /**
     * A getter, so every use looks in the activity AppRun holds at that moment.
     */
    private val root: View get() = AppRun.activity.window.decorView

    /** Closes the app, so that its polls and answers end with the test. */
    @After
    fun tearDown() {
        // runCatching stops an activity that is already gone or never started from adding a second
        // error to a failed test.
        runCatching { AppRun.controller.pause().stop().destroy() }
    }

    @Test
    fun pricesPerCarTypeAndRouteShownThenPickedTypeIsRequested() {
        toPricing("09133000001")
        val rows = texts(R.id.carList)
        assertTrue(rows.toString(), rows.containsAll(listOf("اقتصادی", "ویژه", "پیک موتوری", "باربری با وانت")))
        // A row ending in the currency word shows that at least one price was bound.
        assertTrue(rows.toString(), rows.any { it.endsWith("تومان") })
        val map = map()
        // A drawn route needs at least one polyline, each with two or more points; the two markers
        // are the origin and the destination.
        assertTrue(map.polylines.isNotEmpty() && map.polylines.all { it.points.size >= 2 })
        assertEquals(2, map.markers.size)

        row("ویژه").performClick()
        AppRun.idle(200)
        // Redrawn, the picked row is still the checked one.
        root.findViewById<RecyclerView>(R.id.carList).adapter!!.notifyDataSetChanged()
        AppRun.idle(200)
        assertTrue(row("ویژه").findViewById<View>(R.id.imgCheck).isSelected)
        assertFalse(row("اقتصادی").findViewById<View>(R.id.imgCheck).isSelected)
        request()
        val serviceId = AppRun.server.lastServiceId("09133000001")
        assertEquals(0, AppRun.server.serviceStatus(serviceId))
        assertEquals(5, details(serviceId).getInt("carTypeId"))
    }

    @Test
    fun returnTripAndStopTimeArePricedAgainAndRequested() {
        toPricing("09133000002")
        // The price of the first row before any option changes, used as the base.
        val first = price(0)
        // The lambda reads draft row -10 again on each call, so newPrice polls fresh values.
        val service = { MyApplication.dataBase.serviceDao().getService(-10) }
        AppRun.click(root, "گزینه‌ها")
        root.findViewById<View>(R.id.chbReturnBack).performClick()
        // The stored returnBack turning 1 shows that the check box reached the database before the
        // price is read.
        val withReturn = newPrice { service().returnBack == 1 }
        assertTrue("$first -> $withReturn", withReturn > first)

        // Spinner position 3 is expected to be stored as a stop time of 20; picking it also checks
        // the stop-time box.
        root.findViewById<Spinner>(R.id.spStopTime).setSelection(3)
        assertTrue(newPrice { service().stopTime == 20 } > withReturn)
        assertTrue(root.findViewById<CheckBox>(R.id.chStopTime).isChecked)

        // Unchecking the stop time goes back to no stop and its price.
        root.findViewById<View>(R.id.chStopTime).performClick()
        // An equal price shows that the stop time's share was fully taken off again.
        assertEquals(withReturn, newPrice { service().stopTime == 0 })
        assertFalse(root.findViewById<CheckBox>(R.id.chStopTime).isChecked)
        // newPrice leaves the options tab open, so the trips tab is brought back before the
        // submit.
        AppRun.click(root, "سفرها")

        request()
        val requested = details(AppRun.server.lastServiceId("09133000002"))
        // The server's copy keeps the return trip and a zero stop time, so the unchecking was sent
        // and not only shown.
        assertEquals(1, requested.getInt("serviceReturnBack"))
        assertEquals(0, requested.getInt("serviceStopTime"))
    }

    @Test
    fun secondDestinationIsAddedPricedAndRemoved() {
        toPricing("09133000003")
        val oneDestination = price(0)
        AppRun.click(root, "گزینه‌ها")
        // Picking a second destination leaves pricing for the main screen's map.
        root.findViewById<View>(R.id.llSearch2rdDestination).performClick()
        AppRun.waitForDestination(R.id.mainFragment)
        AppRun.idle()
        val second = root.findViewById<TextView>(R.id.txt2rdDestination)
        // The address text fills once the pin's address is known; the submit waits for it.
        AppRun.waitFor("the pin's address") { second.text.isNotEmpty() }
        // Dragging puts the second pin somewhere other than the first destination, which the
        // latitude check below confirms.
        drag()
        AppRun.idle(2000)
        root.findViewById<View>(R.id.btnSubmit2rdDestination).performClick()
        AppRun.waitForDestination(R.id.pricingFragment)
        AppRun.idle(500)

        val dao = MyApplication.dataBase.addressDao()
        // Address rows 1 and 2 of the draft are the two destinations; row 0 is the origin.
        assertEquals(2, dao.getDestinationCount(-10))
        assertNotEquals(dao.getAddressLatitude(-10, 1), dao.getAddressLatitude(-10, 2))
        assertTrue(price(0) > oneDestination)
        // Three markers: the origin and both destinations.
        assertEquals(3, map().markers.size)
        AppRun.click(root, "گزینه‌ها")
        // Child 1 of the flipper shows the chosen second destination and child 0 the picker, as
        // the check after removal shows.
        assertEquals(1, root.findViewById<ViewFlipper>(R.id.vfSecondDestination).displayedChild)
        assertEquals(StringHelper.toPersianDigits(dao.getDestinationsAddressByServiceId(-10, 2)),
            root.findViewById<TextView>(R.id.txtSelected2ndDestination).text.toString())

        root.findViewById<View>(R.id.llRemoveSecondDestination).performClick()
        // Removing the stop brings back exactly the one-destination price.
        assertEquals(oneDestination, newPrice { dao.getDestinationCount(-10) == 1 })
        assertEquals(0, root.findViewById<ViewFlipper>(R.id.vfSecondDestination).displayedChild)

        // Pricing left the back stack when the second destination was picked: back goes to main.
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        AppRun.waitForDestination(R.id.mainFragment)
    }

    @Test
    fun oneOffAndPermanentNotesGoWithTheRequest() {
        toPricing("09133000004")
        AppRun.click(root, "گزینه‌ها")
        root.findViewById<View>(R.id.llNote).performClick()
        AppRun.idle()
        val dialog = AppRun.latestDialog()!!.window!!.decorView
        dialog.findViewById<EditText>(R.id.edtNote).setText("کنار در شمالی")
        dialog.findViewById<EditText>(R.id.edtFixedNote).setText("با من تماس بگیرید")
        dialog.findViewById<View>(R.id.txtSubmit).performClick()
        AppRun.idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.imgNoteStatus).visibility)
        assertEquals("یادداشت با موفقیت ثبت شد", toast())

        request()
        // The one-off note is sent as the request's description; the permanent note is kept in the
        // preferences.
        assertEquals("کنار در شمالی", details(AppRun.server.lastServiceId("09133000004")).getString("serviceDescription"))
        assertEquals("با من تماس بگیرید", MyApplication.prefManager.customerComment)
    }

    @Test
    fun aRefusedRequestShowsTheServerMessageAndTheButtonAgain() {
        toPricing("09133000007")
        // A code the server no longer takes by the time the trip is requested.
        MyApplication.dataBase.serviceDao().updateDiscountCode(-10, "EXPIRED")
        // The button is clicked directly, not through request(), because a refusal keeps the
        // pricing screen.
        root.findViewById<View>(R.id.btnSubmit).performClick()
        AppRun.waitFor("the server's refusal") { AppRun.latestDialog() != null }
        assertTrue(AppRun.texts(AppRun.latestDialog()!!.window!!.decorView).contains("کد تخفیف وارد شده معتبر نیست"))
        // Child 0 shows the submit button again, and no navigation took place.
        assertEquals(0, root.findViewById<ViewFlipper>(R.id.vfSubmit).displayedChild)
        assertEquals(R.id.pricingFragment, AppRun.currentDestination())
    }

    @Test
    fun wrongDiscountCodeShowsTheServerMessageAndOff20IsApplied() {
        toPricing("09133000005")
        val full = price(0)
        AppRun.click(root, "گزینه‌ها")
        root.findViewById<View>(R.id.btnDiscount).performClick()
        AppRun.idle()
        val discountDialog = AppRun.latestDialog()!!
        val field = discountDialog.findViewById<EditText>(R.id.edtDiscount)
        field.setText("NOPE99")
        discountDialog.findViewById<View>(R.id.txtSubmit).performClick()
        // The refusal opens a new dialog above the discount dialog, so the wait compares
        // instances.
        AppRun.waitFor("the refusal") { AppRun.latestDialog() !== discountDialog }
        assertTrue(AppRun.texts(AppRun.latestDialog()!!.window!!.decorView).contains("کد تخفیف وارد شده معتبر نیست"))
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "باشه")
        assertTrue(discountDialog.isShowing)
        // The refused code is cleared from the field and from the draft row, and no status icon
        // shows.
        assertEquals("", field.text.toString())
        assertEquals("", MyApplication.dataBase.serviceDao().getService(-10).discountCode)
        assertEquals(View.GONE, root.findViewById<View>(R.id.imgDiscountStatus).visibility)

        field.setText("OFF20")
        discountDialog.findViewById<View>(R.id.txtSubmit).performClick()
        // An accepted code closes the discount dialog.
        AppRun.waitFor("the discount") { !discountDialog.isShowing }
        AppRun.idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.imgDiscountStatus).visibility)
        AppRun.click(root, "سفرها")
        // The discount is 20 percent of the price, cut down to whole hundreds by integer division
        // and capped at 20000. For 56500: 1130000/100 = 11300, /100*100 = 11300, so 45200 is
        // shown. For 150000 the cap gives 130000.
        assertEquals(full - minOf(20000, full * 20 / 100 / 100 * 100), price(0))

        request()
        assertEquals("OFF20", details(AppRun.server.lastServiceId("09133000005")).getString("serviceDiscountCode"))
    }

    @Test
    fun cargoTypeAsksForReceiverDetailsBeforeTheRequest() {
        toPricing("09133000006")
        row("باربری با وانت").performClick()
        AppRun.idle(200)
        // For this car type the submit opens the cargo options screen instead of sending the
        // request.
        root.findViewById<View>(R.id.btnSubmit).performClick()
        AppRun.waitForDestination(R.id.cargoOptionFragment)
        AppRun.idle()
        val insert = root.findViewById<View>(R.id.btnInsertService)

        // The form is checked in order: receiver name, then mobile length (seven digits here are
        // too short), then house number, each with its own toast.
        insert.performClick()
        AppRun.idle()
        assertEquals("نام گیرنده را وارد کنید.", toast())
        root.findViewById<EditText>(R.id.edtReceiverName).setText("رضا کریمی")
        root.findViewById<EditText>(R.id.edtReceiverMobile).setText("0913300")
        insert.performClick()
        AppRun.idle()
        assertEquals("شماره موبایل گیرنده ناقص است.", toast())
        root.findViewById<EditText>(R.id.edtReceiverMobile).setText("09133009999")
        insert.performClick()
        AppRun.idle()
        assertEquals("پلاک را وارد کنید.", toast())
        // The server still gives 0 for this mobile, which the test takes to mean that no request
        // was sent while the form was refused.
        assertEquals(0, AppRun.server.lastServiceId("09133000006"))

        root.findViewById<EditText>(R.id.edtHouseNo).setText("12")
        root.findViewById<EditText>(R.id.edtUnit).setText("3")
        // With the destination side picked, the request is expected to carry payment side 1.
        root.findViewById<View>(R.id.rdoDest).performClick()
        insert.performClick()
        AppRun.waitForDestination(R.id.lookingForDriverFragment)
        val service = details(AppRun.server.lastServiceId("09133000006"))
        assertEquals(3, service.getInt("serviceTypeId"))
        assertEquals("رضا کریمی", service.getString("receiverName"))
        assertEquals("09133009999", service.getString("receiverMobile"))
        assertEquals(1, service.getInt("servicePaymentSide"))
        // The house number and unit are appended to the first destination's address.
        assertTrue(service.getJSONArray("destinations").getJSONObject(0).getString("address").endsWith("، پلاک 12، واحد 3"))
    }

    /** Requests the service from the pricing screen; the looking-for-driver screen follows. */
    private fun request() {
        root.findViewById<View>(R.id.btnSubmit).performClick()
        AppRun.waitForDestination(R.id.lookingForDriverFragment)
    }

    /** Logs in, then submits origin and destination on the main screen as a user does. */
    private fun toPricing(mobile: String) {
        AppRun.loginAs(mobile)
        AppRun.waitForDestination(R.id.mainFragment)
        val origin = root.findViewById<TextView>(R.id.txtSelectOrigin)
        // The origin is submitted only after its address text has been filled.
        AppRun.waitFor("the origin's address") { origin.text.isNotEmpty() }
        root.findViewById<View>(R.id.txtSubmitOrigin).performClick()
        // The pause lets the screen switch to picking the destination before the drag.
        AppRun.idle(1000)
        drag()
        val destination = root.findViewById<TextView>(R.id.txtDestination)
        AppRun.waitFor("the destination's address") { destination.text.isNotEmpty() }
        root.findViewById<View>(R.id.txtSubmitDestination).performClick()
        AppRun.waitForDestination(R.id.pricingFragment)
        // Waits for rows in the price list, then idles so their prices are bound.
        AppRun.waitFor("the price list") { root.findViewById<RecyclerView>(R.id.carList).childCount > 0 }
        AppRun.idle(500)
    }

    /** Drags the shown map by a finger, up and to the left. */
    private fun drag() {
        val map = root.findViewById<MapView>(R.id.includeMap)
        // All event times come from one base: the down event, ten moves 16 ms apart and 25 px up
        // and left each, and the up event at 200 ms, 250 px from the start.
        val time = SystemClock.uptimeMillis()
        val x = map.width / 2f
        val y = map.height / 2f
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            map.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x - step * 25, y - step * 25, 0))
        }
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x - 250, y - 250, 0))
        AppRun.idle(500)
    }

    private fun map(): GoogleMap {
        var map: GoogleMap? = null
        // The callback may run later, so the map is waited for.
        root.findViewById<MapView>(R.id.includeMap).getMapAsync { map = it }
        AppRun.waitFor("the map") { map != null }
        return map!!
    }

    private fun texts(id: Int) = AppRun.texts(root.findViewById(id))

    private fun row(text: String): View {
        val list = root.findViewById<RecyclerView>(R.id.carList)
        // Only bound children are searched, and first throws if no row holds the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.texts(it).contains(text) }
    }

    /**
     * Waits until the option change is stored and its new price is in, then reads the first row
     * on the trips tab and comes back to the options tab.
     */
    private fun newPrice(stored: () -> Boolean): Int {
        // Besides the stored change, the wait needs no dialog to be open.
        AppRun.waitFor("the new price") { stored() && AppRun.latestDialog() == null }
        AppRun.click(root, "سفرها")
        return price(0).also { AppRun.click(root, "گزینه‌ها") }
    }

    /** The price shown in a row of the list, in toman. */
    private fun price(position: Int): Int {
        // The position counts visible children, not adapter items.
        val row = root.findViewById<RecyclerView>(R.id.carList).getChildAt(position)
        val text = row.findViewById<TextView>(R.id.txtPrice).text.toString()
        // After toEnglishDigits every non-digit is dropped, so separators and the currency word go
        // away.
        return StringHelper.toEnglishDigits(text).filter { it.isDigit() }.toInt()
    }

    private fun toast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString()

    /** The service as the stand-in server keeps it (its details call, with the app's token). */
    private fun details(serviceId: Int): JSONObject {
        // Calls the server directly with the app's saved token instead of going through the app's
        // client.
        val connection = URL(AppRun.server.baseUrl() + "/api/customer/app/v1/service/details/" + serviceId)
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", MyApplication.prefManager.authorization)
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("data")
    }
}
