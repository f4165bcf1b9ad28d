/*
 * Exercises the map screens after login: the main screen's pin, car markers and address, the
 * address search, and the full-screen point picker. It checks where each choice is stored in the
 * address table and when pricing opens. setUp clears the state that outlives one test's
 * Application, and tearDown takes the activity down. The helpers drag the map with synthetic touch
 * events, wait for the pin to be read and the address to be looked up, and ask the server directly
 * for the address the screen should show. assertStored reads rows by index: 0 is the origin, 1 the
 * destination and 2 the second destination.
 */
package ir.cybevik.customer.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.FavoriteAddressAdapter
import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.fragment.ChoosePointFragment
import ir.cybevik.customer.fragment.MainFragment
import ir.cybevik.customer.fragment.MainViewModel
import ir.cybevik.customer.utils.DirectDistance
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.utils.StringHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The map screens as the user reaches them after logging in: the main screen (origin, destination,
 * nearby cars, recent addresses, GPS check), the address search and the full-screen point picker.
 */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest {

    /**
     * Only markers drawn with one of these icons count as cars. Origin and destination pins are
     * not in the set.
     */
    private val carIcons = setOf(R.mipmap.eco_car, R.mipmap.ext_car, R.mipmap.bike_gray, R.mipmap.truck_gray)
    /**
     * Read through a getter each time, so it always uses the database MyApplication holds at that
     * moment.
     */
    private val dao get() = MyApplication.dataBase.addressDao()

    @Before
    fun setUp() {
        // The database, the location object and DataHolder outlive the Application of an earlier
        // test: each test starts as on a fresh install.
        Thread { MyApplication.dataBase.clearAllTables() }.apply { start() }.join()
        // Any failure is ignored, so a test that has nothing to stop still starts.
        runCatching { RequestUpdateLocation.stopLocationUpdates() }
        // The prices and the route are reset so that waitForPricing sees only what this test
        // produced.
        DataHolder.instance().prices.clear()
        DataHolder.instance().polyline = JSONArray()
    }

    @After
    fun tearDown() {
        // Any failure is ignored, for a test that has already taken its activity down or never
        // started one.
        runCatching { AppRun.controller.pause().stop().destroy() }
    }

    @Test
    fun theOriginAndDestinationUnderThePinArePricedAndPricingOpens() {
        val main = mainScreen("09132000001")

        // Cars near the point under the pin, drawn at zoom 18.
        val cars = main.mGoogleMap.markers.filter { it.icon?.resourceId in carIcons }
        assertTrue(cars.isNotEmpty())
        // Every car must lie within 3100 of the point under the pin, as measured by
        // DirectDistance.
        assertTrue(cars.all { DirectDistance.calc(it.position, main.selectedLatLng) < 3100 })

        // A drag of about 10 m starts no new lookup: the same car markers stay, the address stays.
        val markers = main.mGoogleMap.markers.map { it.id }
        val origin = text(R.id.txtSelectOrigin)
        val before = main.selectedLatLng
        drag(mapView(), 20f, 0f)
        // The test first waits for the pin's reading to change, then allows 500 ms for any lookup
        // the drag might wrongly start.
        AppRun.waitFor("the pin read") { main.selectedLatLng != before }
        AppRun.idle(500)
        assertTrue(DirectDistance.calc(before, main.selectedLatLng) < 20)
        assertEquals(markers, main.mGoogleMap.markers.map { it.id })
        assertEquals(origin, text(R.id.txtSelectOrigin))

        // A longer drag looks the address up again and fetches the cars again.
        dragAndLookUp({ main.selectedLatLng }, { text(R.id.txtSelectOrigin) }, 0f, 300f)
        // New cars mean a non-empty marker list that shares no id with the earlier one.
        AppRun.waitFor("new cars") { main.mGoogleMap.markers.run { isNotEmpty() && none { it.id in markers } } }

        // Zoomed out to 14, the map shows no cars.
        main.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(main.mGoogleMap.cameraPosition.target, 14f))
        dragAndLookUp({ main.selectedLatLng }, { text(R.id.txtSelectOrigin) }, 0f, 50f)
        assertTrue(main.mGoogleMap.markers.isEmpty())

        // The origin is stored and the destination is picked next, with only the origin marker.
        val originPoint = main.selectedLatLng
        val originText = text(R.id.txtSelectOrigin)
        click(R.id.txtSubmitOrigin)
        assertEquals(originText, text(R.id.txtOrigin))
        assertStored(0, originText, originPoint)
        // Focus 1 means the destination is being picked. The pin image changes with it.
        assertEquals(1, viewModel().addressFocusFlag.value)
        assertEquals(R.mipmap.destination_pin, pin())
        assertEquals(listOf(R.mipmap.origin_pin), main.mGoogleMap.markers.map { it.icon?.resourceId })
        // canCall must be true before the next drag, or that drag would come too early for the
        // screen to act on.
        AppRun.waitFor("the move to the destination") { main.canCall }

        dragAndLookUp({ main.selectedLatLng }, { text(R.id.txtDestination) }, 200f, 0f)
        assertEquals(listOf(R.mipmap.origin_pin), main.mGoogleMap.markers.map { it.icon?.resourceId })
        val destination = main.selectedLatLng
        val destinationText = text(R.id.txtDestination)
        click(R.id.txtSubmitDestination)
        assertStored(1, destinationText, destination)
        // One leg means a route from the origin to the destination only.
        waitForPricing(legs = 1)

        // Pricing's "second destination" comes back here in focus 2, with both points listed.
        click(R.id.llSearch2rdDestination)
        waitForScreen(R.id.mainFragment)
        val again = mainFragment()
        assertEquals(R.mipmap.second_destination_pin, pin())
        // Child 2 of the main flipper is the layout with the origin, the first destination and the
        // second destination.
        assertEquals(2, AppRun.activity.findViewById<ViewFlipper>(R.id.vfMainFragment).displayedChild)
        assertEquals(listOf(originText, destinationText), listOf(text(R.id.txtOriginAddress), text(R.id.txtFirstDest)))
        AppRun.waitFor("the second address") { text(R.id.txt2rdDestination).isNotEmpty() }
        dragAndLookUp({ again.selectedLatLng }, { text(R.id.txt2rdDestination) }, 0f, 200f)
        val second = again.selectedLatLng
        val secondText = text(R.id.txt2rdDestination)
        click(R.id.btnSubmit2rdDestination)
        assertStored(2, secondText, second)
        // Two legs: origin to destination, then destination to second destination.
        waitForPricing(legs = 2)

        // Picked from the search list instead, the second destination (handed back to the main
        // screen once the user leaves the map picker the pick opened) is stored at its own point.
        click(R.id.llSearch2rdDestination)
        waitForScreen(R.id.mainFragment)
        click(R.id.imgSearch2rdDestination)
        waitForScreen(R.id.addressSelectionFragment)
        val list = AppRun.activity.findViewById<RecyclerView>(R.id.favoriteList)
        // Adapter identity is kept because the search swaps in a new adapter; a change of instance
        // marks the results' arrival.
        val listed = list.adapter
        type(AppRun.activity.findViewById(R.id.edtSecondDest), "خیا", "خیابان")
        AppRun.waitFor("search results") { list.adapter !== listed }
        AppRun.idle(200)
        // The first result is noted before its row is tapped, so that its address and point can be
        // compared later.
        val pick = (list.adapter as FavoriteAddressAdapter).list[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llRoot).performClick()
        waitForScreen(R.id.choosePointFragment)
        // Two backs, one from the picker and one from the search, return to the main screen, which
        // then shows the pick.
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.addressSelectionFragment)
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.mainFragment)
        // The 800 ms idle lets the camera move and the address update settle before the text is
        // read.
        AppRun.idle(800)
        assertEquals(StringHelper.toPersianDigits(pick.address), text(R.id.txt2rdDestination))
        click(R.id.btnSubmit2rdDestination)
        // The row keeps the address with the digits shown, converted to Persian.
        assertStored(2, StringHelper.toPersianDigits(pick.address), LatLng(pick.latitude, pick.longitude))
        waitForPricing(legs = 2)
    }

    @Test
    fun aRecentAddressIsPickedAsDestinationAndBackDropsIt() {
        val mobile = "09132000002"
        val recent = LatLng(35.7575, 51.4098)
        // The destination is saved on the server with Latin digits. The list and the field show it
        // with Persian digits, as the later asserts check.
        pastTrip(mobile, recent, "میدان ونک، خیابان ملاصدرا، پلاک 12")
        mainScreen(mobile)
        // The list is read when the main screen's view is built: it shows on coming back to it.
        click(R.id.llSearchOrigin)
        waitForScreen(R.id.addressSelectionFragment)
        click(R.id.imgClose)
        waitForScreen(R.id.mainFragment)
        val main = mainFragment()
        // The origin address must be on screen before the submit, or the stored origin would have
        // no text.
        AppRun.waitFor("the origin address") { text(R.id.txtSelectOrigin).isNotEmpty() }
        val originPoint = main.selectedLatLng
        click(R.id.txtSubmitOrigin)

        val list = AppRun.activity.findViewById<RecyclerView>(R.id.addressList)
        AppRun.idle(200)
        assertEquals(listOf("میدان ونک، خیابان ملاصدرا، پلاک ۱۲"), AppRun.texts(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle(800)
        assertEquals("میدان ونک، خیابان ملاصدرا، پلاک ۱۲", text(R.id.txtDestination))
        // Unlike the shown text, the stored address keeps the digits as the server sent them.
        assertStored(1, "میدان ونک، خیابان ملاصدرا، پلاک 12", recent)
        // A tolerance of 1e-9 shows that the camera was moved exactly onto the recent point.
        assertEquals(recent.latitude, main.mGoogleMap.cameraPosition.target.latitude, 1e-9)
        assertEquals(recent.longitude, main.mGoogleMap.cameraPosition.target.longitude, 1e-9)

        // Back from the destination drops it and returns to the origin.
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
        // A count of 0 for index 1 means the destination row was removed.
        assertEquals(0, dao.checkExistDestination(-10, 1))
        assertEquals(0, viewModel().addressFocusFlag.value)
        assertEquals(0, AppRun.activity.findViewById<ViewFlipper>(R.id.vfSelector).displayedChild)
        assertEquals(R.mipmap.origin_pin, pin())
        // The camera returns to the origin to within 1e-5 degrees.
        assertEquals(originPoint.latitude, main.mGoogleMap.cameraPosition.target.latitude, 1e-5)
    }

    @Test
    fun withLocationOffTheMainScreenAsksToTurnItOnAndTheGpsButtonCentresOnTheFix() {
        // The shadow of the system location service lets the test turn location off and feed in a
        // reading.
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(false)
        AppRun.loginAs("09132000003")
        waitForScreen(R.id.mainFragment)
        AppRun.waitFor("the GPS dialog") { AppRun.latestDialog() != null }
        val dialog = AppRun.latestDialog()!!.window!!.decorView
        assertTrue(AppRun.texts(dialog).contains("لطفا موقعیت مکانی خود را روشن نمایید"))
        AppRun.click(dialog, "فعال سازی")
        // The dialog's button must start the system's location settings screen.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(AppRun.activity).nextStartedActivity.action)

        shadowOf(locationManager).setLocationEnabled(true)
        // A GPS reading is simulated with the current time, so the reading is fresh when the GPS
        // button is pressed.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7450; longitude = 51.3750; time = System.currentTimeMillis()
        })
        AppRun.idle()
        click(R.id.imGps)
        val camera = mainFragment().mGoogleMap.cameraPosition
        assertEquals(35.7450, camera.target.latitude, 1e-5)
        assertEquals(51.3750, camera.target.longitude, 1e-5)
        // The GPS button centres the map on the reading at zoom 17.
        assertEquals(17f, camera.zoom)
    }

    @Test
    fun theSearchRunsOnMoreThanTwoLettersAfterAPauseAndAPickReturnsToMain() {
        val mobile = "09132000004"
        // Two addresses are set up: the trip's destination and a saved favourite. Both must show
        // in the search list.
        pastTrip(mobile, LatLng(35.7012, 51.3512), "خیابان آزادی، پلاک 40", LatLng(35.7100, 51.4000), "خیابان شریعتی، پلاک 7")
        mainScreen(mobile)
        click(R.id.llSearchOrigin)
        waitForScreen(R.id.addressSelectionFragment)
        val list = AppRun.activity.findViewById<RecyclerView>(R.id.favoriteList)
        val listed = list.adapter as FavoriteAddressAdapter
        // The favourites and the recent addresses.
        assertTrue(listed.list.map { it.address }.containsAll(listOf("خیابان شریعتی، پلاک 7", "خیابان آزادی، پلاک 40")))

        val edit = AppRun.activity.findViewById<EditText>(R.id.edtOrigin)
        // The origin field takes focus first, so the typing goes into the origin search.
        edit.requestFocus()
        AppRun.idle(100)
        // Two letters never search, however long the pause.
        type(edit, "خ", "خی", "خی ")
        idleFor(1000)
        assertSame(listed, list.adapter)
        // Each letter within 400 ms puts the search off again.
        type(edit, "خیا", "خیاب")
        // With 250 ms between changes, each new letter comes before 400 ms have passed, so the
        // search keeps being put off.
        idleFor(250)
        type(edit, "خیابا")
        idleFor(250)
        assertSame(listed, list.adapter)
        type(edit, "خیابان")
        // The last change is followed by no further typing, so once the pause runs out the results
        // replace the list.
        AppRun.waitFor("search results") { list.adapter !== listed }
        val results = (list.adapter as FavoriteAddressAdapter).list
        assertTrue(results.isNotEmpty())
        // Each result holds the word typed and carries the tag "searchResult", which sets it apart
        // from favourites and recents.
        assertTrue(results.all { "خیابان" in it.address && it.tag == "searchResult" })

        AppRun.idle(200)
        val pick = results[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llRoot).performClick()
        waitForScreen(R.id.mainFragment)
        AppRun.idle(800)
        val main = mainFragment()
        // The pick shows as the origin, where the map now is, with no lookup over it.
        assertEquals(StringHelper.toPersianDigits(pick.address), text(R.id.txtSelectOrigin))
        // The stored row keeps the result's address as given, while the screen shows it with
        // Persian digits.
        assertStored(0, pick.address, LatLng(pick.latitude, pick.longitude))
        assertEquals(pick.latitude, main.mGoogleMap.cameraPosition.target.latitude, 1e-9)
        assertEquals(pick.longitude, main.mGoogleMap.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun pointsChosenOnTheFullScreenMapBecomeTheDestinationAndTheSecondDestination() {
        mainScreen("09132000005")
        click(R.id.txtSubmitOrigin)
        click(R.id.llSearchDestination)
        waitForScreen(R.id.addressSelectionFragment)
        click(R.id.llChooseFromMap)
        waitForScreen(R.id.choosePointFragment)
        var pick = current() as ChoosePointFragment
        // The picker opens at the last saved location, as the camera assert below checks.
        val start = MyApplication.prefManager.lastLocation
        assertEquals(R.mipmap.destination_pin, pin())
        AppRun.waitFor("the first address") { pick.selectedAddress.isNotEmpty() }
        assertEquals(start.latitude, pick.mGoogleMap.cameraPosition.target.latitude, 1e-9)
        // The picker's first address is already the one the server gives for the point under its
        // pin.
        assertEquals(addressAt(pick.selectedLatLng), pick.selectedAddress)
        dragAndLookUp({ pick.selectedLatLng }, { pick.selectedAddress }, 0f, -250f)
        val destination = pick.selectedLatLng
        val destinationText = pick.selectedAddress
        click(R.id.btnSelectLocation)
        waitForScreen(R.id.mainFragment)
        AppRun.idle(800)
        assertEquals(destinationText, text(R.id.txtDestination))
        assertStored(1, destinationText, destination)

        click(R.id.txtSubmitDestination)
        waitForPricing(legs = 1)

        // Second destination: from pricing back to the main screen in focus 2, its search, the map.
        click(R.id.llSearch2rdDestination)
        waitForScreen(R.id.mainFragment)
        click(R.id.imgSearch2rdDestination)
        waitForScreen(R.id.addressSelectionFragment)
        val firstDestination = AppRun.activity.findViewById<EditText>(R.id.edtFirstDest)
        // The first destination is shown in the search, but the field is disabled so it cannot be
        // changed.
        assertEquals(destinationText, firstDestination.text.toString())
        assertFalse(firstDestination.isEnabled)
        click(R.id.llChooseFromMap)
        waitForScreen(R.id.choosePointFragment)
        pick = current() as ChoosePointFragment
        assertEquals(R.mipmap.second_destination_pin, pin())
        // In second-destination mode the picker changes both its pin and its button label.
        assertEquals("ثبت مقصد دوم", text(R.id.btnSelectLocation))
        AppRun.waitFor("the first address") { pick.selectedAddress.isNotEmpty() }
        dragAndLookUp({ pick.selectedLatLng }, { pick.selectedAddress }, 250f, 0f)
        val second = pick.selectedLatLng
        val secondText = pick.selectedAddress
        click(R.id.btnSelectLocation)
        assertStored(2, secondText, second)
        // Storing the second destination leaves the first destination's row as it was.
        assertStored(1, destinationText, destination)
        waitForPricing(legs = 2)
        // Back from pricing goes to the main screen, not to the picker.
        assertEquals(R.id.mainFragment, Navigation.findNavController(AppRun.activity, R.id.nav_host_fragment).previousBackStackEntry!!.destination.id)
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and waits for the main screen to show the address under the pin. */
    private fun mainScreen(mobile: String): MainFragment {
        AppRun.loginAs(mobile)
        waitForScreen(R.id.mainFragment)
        val main = mainFragment()
        // A latitude of 0.0 means the pin has not been read yet.
        AppRun.waitFor("the pin read") { main.selectedLatLng.latitude != 0.0 }
        val expected = addressAt(main.selectedLatLng)
        // The wait is for the exact address the server returns for that point, not for any
        // non-empty text.
        AppRun.waitFor("the origin address") { text(R.id.txtSelectOrigin) == expected }
        return main
    }

    /**
     * The nav host's primary navigation fragment is the screen on display. Both !! fail the test
     * if no such screen exists.
     */
    private fun current(): Fragment = AppRun.activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun mainFragment() = current() as MainFragment

    private fun waitForScreen(id: Int) {
        AppRun.waitForDestination(id)
        AppRun.idle()
    }

    /**
     * Keyed to the activity, so this returns the same MainViewModel instance the fragments share.
     */
    private fun viewModel() = ViewModelProvider(AppRun.activity)[MainViewModel::class.java]

    private fun text(id: Int) = AppRun.activity.findViewById<TextView>(id).text.toString()

    /**
     * Every click is followed by an idle, so the click's posted work has run before the next
     * assert.
     */
    private fun click(id: Int) {
        AppRun.activity.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    /**
     * The resource id the pin's current drawable was created from, which is compared with the
     * mipmap ids.
     */
    private fun pin() = shadowOf(AppRun.activity.findViewById<ImageView>(R.id.imgPin).drawable).createdFromResId

    private fun mapView() = AppRun.activity.findViewById<View>(R.id.includeMap)

    /**
     * Advances the main looper's clock by the given time and runs whatever falls due, with no real
     * waiting.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Sets each text in turn, as keystrokes would. Only the last one stays in the field.
     */
    private fun type(edit: EditText, vararg texts: String) = texts.forEach { edit.setText(it) }

    private fun assertStored(index: Int, address: String, point: LatLng) {
        // Reads the row under -10 and the given index. The latitude and longitude must match to
        // 1e-9.
        val row = dao.getAddress(-10, index)
        assertEquals(address, row.address)
        assertEquals(point.latitude, row.latitude, 1e-9)
        assertEquals(point.longitude, row.longitude, 1e-9)
    }

    /** Drags the map content by (dx, dy) pixels with the finger, as the stand-in MapView takes it. */
    private fun drag(view: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        // All four events share one down time. The moves step 10 ms apart, with one halfway point
        // and then the full offset; for example dx = 20 moves from x to x + 10, then to x + 20.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /** Drags, waits for the pin to be read and for the screen to show the stand-in's address there. */
    private fun dragAndLookUp(point: () -> LatLng, shown: () -> String, dx: Float, dy: Float) {
        val before = point()
        drag(mapView(), dx, dy)
        // The screen's pin reading must change before a lookup can be awaited, or the old address
        // would match at once.
        AppRun.waitFor("the pin read") { point() != before }
        val expected = addressAt(point())
        AppRun.waitFor("the address $expected") { shown() == expected }
    }

    /** Waits for pricing, opened with the prices of the stored points (one route leg between each two). */
    private fun waitForPricing(legs: Int) {
        waitForScreen(R.id.pricingFragment)
        // Non-empty prices show that pricing was opened with a computed price.
        assertTrue(DataHolder.instance().prices.isNotEmpty())
        // The route's JSON array holds one entry per leg.
        assertEquals(legs, DataHolder.instance().polyline.length())
    }

    /** The address the stand-in's Neshan reverse gives for the point, as the app shows it. */
    private fun addressAt(point: LatLng): String {
        // The reverse lookup needs the API key the app saved in its prefs.
        val reply = call("GET", "/v4/reverse?lat=${point.latitude}&lng=${point.longitude}", null,
            "Api-Key" to MyApplication.prefManager.neshanApiKey!!)
        // The city and the separator that follows it are removed, then the digits become Persian;
        // for example "Tehran، Street 12" with city "Tehran" gives "Street ۱۲".
        return StringHelper.toPersianDigits(reply.getString("formatted_address").removePrefix(reply.getString("city") + "، "))
    }

    /**
     * An earlier trip of this customer, to the destination given, requested and cancelled on the
     * stand-in server (from another session), and optionally a favourite address saved there.
     */
    private fun pastTrip(mobile: String, destination: LatLng, address: String, favourite: LatLng? = null, favouriteAddress: String = "") {
        AppRun.server.addCustomer(mobile, "سارا", "محمدی")
        // The verification request must come first: only after it does the server hold a code for
        // lastCode to return.
        call("POST", "/api/user/v1/login/phone/verification/v1", JSONObject().put("phoneNumber", mobile))
        val token = call("POST", "/api/customer/app/v1/login", JSONObject().put("phoneNumber", mobile).put("code", AppRun.server.lastCode(mobile)))
            .getJSONObject("data").getString("access_token")
        val trip = JSONObject().put("origin", JSONObject().put("lat", 35.6892).put("long", 51.3890).put("address", "میدان آزادی"))
            .put("destinations", JSONArray().put(JSONObject().put("lat", destination.latitude).put("long", destination.longitude).put("address", address)))
        // The service is cancelled as soon as it is made, so it counts as a past trip and not an
        // active one.
        AppRun.server.cancelService(call("POST", "/api/customer/app/v1/service", trip, "Authorization" to token).getJSONObject("data").getInt("serviceId"))
        if (favourite != null) {
            call("POST", "/api/customer/app/v1/address/favorite", JSONObject().put("tag", "special").put("title", "باشگاه")
                .put("lat", favourite.latitude).put("long", favourite.longitude).put("address", favouriteAddress), "Authorization" to token)
        }
    }

    private fun call(method: String, path: String, body: JSONObject?, header: Pair<String, String>? = null): JSONObject {
        val connection = URL(AppRun.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Only one header can be sent per call.
        header?.let { connection.setRequestProperty(it.first, it.second) }
        // A request without a body is sent as is, with no output stream or content type.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // An error status makes inputStream throw an IOException, which fails the test at this
        // call.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
