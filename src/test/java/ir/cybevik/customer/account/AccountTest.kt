/*
 * Robolectric tests that run the customer's account screens end to end: each test logs in, reaches
 * a screen through the drawer or by navigation, acts on its views and checks the views,
 * prefManager values and the local database. State outlives a test in this JVM, so setUp stops
 * location updates, clears every table and fixes the device location, and tearDown closes the
 * activity. The helpers find the current navigation fragment and its view, open drawer items by
 * title and find list rows by text, scrolling as needed. They also drag the favourite map and make
 * a finished trip by registering it through the app's request and having the server accept and
 * finish it. A test must log in before using the drawer, and await a destination before calling
 * view().
 */
package ir.cybevik.customer.account

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import ir.cybevik.customer.AppRun
import com.sun.net.httpserver.HttpServer
import ir.cybevik.customer.R
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.adapter.HistoryAdapter
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.fragment.AddFavoriteFragment
import ir.cybevik.customer.fragment.service.HistoryDetailsFragment
import ir.cybevik.customer.model.HistoryModel
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.webServices.RegisterRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** Rating, history, wallet, favourite addresses, about us and the introduce-a-driver page. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        // Any failure from stopping location updates is swallowed, so setUp goes on whether or not
        // they were running.
        runCatching { RequestUpdateLocation.stopLocationUpdates() }
        // The app's database object outlives a test in this JVM: each test starts as a new install.
        MyApplication.dataBase.clearAllTables()
        // This point matches the ORIGIN coordinates written by finishedTrip.
        AppRun.setLocation(35.7000, 51.4000)
    }

    @After
    fun tearDown() {
        // Errors while closing the activity are swallowed, so a test that never started it still
        // tears down.
        runCatching { AppRun.controller.pause().stop().destroy() }
    }

    @Test
    fun aFinishedTripIsRatedAtTheNextStart() {
        login("09135000001")
        finishedTrip()
        restart() // app info tells of the trip to rate
        restart() // and this start asks for the rating
        // rateDialog is polled because the dialog appears only after the start's requests answer.
        AppRun.waitFor("the rate dialog") { rateDialog() != null }
        val dialog = rateDialog()!!
        assertTrue(AppRun.texts(dialog.window!!.decorView).contains(ORIGIN))
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        dialog.findViewById<View>(R.id.txtSubmit).performClick()
        // lastRateService going back to 0 is the sign that the rating was taken.
        AppRun.waitFor("the rating to be taken") { MyApplication.prefManager.lastRateService == 0 }
        AppRun.idle()
        assertFalse(dialog.isShowing)
        // The toast text is read from R.id.text inside its custom view.
        assertEquals("از امتیاز شما سپاسگزاریم", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        restart() // app info has it rated on the server
        assertEquals(0, MyApplication.prefManager.lastRateService)
        assertNull(rateDialog())
        openFromDrawer(R.string.my_trips)
        await(R.id.historyFragment)
        val list = view().findViewById<RecyclerView>(R.id.listHistory)
        // History is loaded from the server, so the single finished trip must arrive before its
        // row can be clicked.
        AppRun.waitFor("the trip in the list") { list.adapter?.itemCount == 1 }
        AppRun.idle()
        list.getChildAt(0).performClick()
        await(R.id.historyDetailsFragment)
        // The rating given earlier, 4, comes back on the trip's detail screen.
        assertEquals(4f, view().findViewById<RatingBar>(R.id.ratingBar).rating)
    }

    @Test
    fun historyListsTheFinishedTripFromTheServerThenFromItsCopy() {
        login("09135000002")
        finishedTrip()
        openFromDrawer(R.string.my_trips)
        await(R.id.historyFragment)
        val list = view().findViewById<RecyclerView>(R.id.listHistory)
        AppRun.waitFor("the trip in the list") { list.adapter?.itemCount == 1 }
        AppRun.idle()
        assertTrue(AppRun.texts(list).containsAll(listOf(ORIGIN, DESTINATION)))
        // loadHistory turns false after a successful load; the second visit below relies on it.
        assertFalse(MyApplication.prefManager.loadHistory)

        list.getChildAt(0).performClick()
        await(R.id.historyDetailsFragment)
        AppRun.idle(500)
        val details = current() as HistoryDetailsFragment
        // Two markers: the origin and the single destination of finishedTrip.
        assertEquals(2, details.mGoogleMap.markers.size)
        assertTrue(details.requireView().findViewById<TextView>(R.id.txtDriverName).text.isNotBlank())
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        await(R.id.historyFragment)
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        await(R.id.mainFragment)

        // A trip finished since then is not asked for: the second visit shows the copy kept from
        // the first.
        finishedTrip()
        // The server now holds two finished trips, yet the list still shows one, because
        // loadHistory is false and the kept copy is used.
        openFromDrawer(R.string.my_trips)
        await(R.id.historyFragment)
        AppRun.idle(500)
        assertEquals(1, view().findViewById<RecyclerView>(R.id.listHistory).adapter?.itemCount)
    }

    @Test
    fun aRefusedOrUnreadableHistoryShowsTheEmptyStateAndIsAskedForAgain() {
        login("09135000006")
        finishedTrip()
        // answer is a var captured by the handler, so reassigning it changes what the local server
        // sends without restarting it.
        var answer = """{"success":false,"message":"","data":[]}"""
        // Port 0 lets the system choose a free port, which is read back from backend.address.port.
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        backend.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, answer.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
        backend.start()
        AppRun.withServer("http://127.0.0.1:${backend.address.port}") {
            // Two bad answers in turn: success false, then success true with a row lacking the
            // fields a trip needs. Each must show child 2 of the flipper and leave loadHistory
            // true, so the next visit asks again.
            for (refusal in listOf(answer, """{"success":true,"message":"","data":[{"saveDate":"x"}]}""")) {
                answer = refusal
                openFromDrawer(R.string.my_trips)
                await(R.id.historyFragment)
                AppRun.waitFor("the empty state") { view().findViewById<ViewFlipper>(R.id.vfHistory).displayedChild == 2 }
                assertTrue(MyApplication.prefManager.loadHistory)
                AppRun.activity.onBackPressedDispatcher.onBackPressed()
                await(R.id.mainFragment)
            }
        }
        // stop(0) closes the local server at once, with no wait for open exchanges.
        backend.stop(0)
        // The real list is asked for again and shown.
        openFromDrawer(R.string.my_trips)
        await(R.id.historyFragment)
        val list = view().findViewById<RecyclerView>(R.id.listHistory)
        AppRun.waitFor("the trip in the list") { list.adapter?.itemCount == 1 }
    }

    @Test
    fun aHistoryRowReusedForAOneDestinationTripHidesTheSecondAddress() {
        login("09135000007")
        // Only the origin, the destinations JSON (an array of objects with an address) and a few
        // numbers are filled in; the rest stay empty or zero.
        fun trip(vararg destinations: String) = HistoryModel("", "0000-00-00 00:00:00", "0000-00-00 00:00:00", "", 2, ORIGIN,
            LatLng(35.7, 51.4), 0, 0, JSONArray(destinations.map { JSONObject().put("address", it) }).toString(), 1000, "", "", "", "", 0, 0)
        val adapter = HistoryAdapter(arrayListOf(trip(DESTINATION, "میدان ونک"), trip(DESTINATION)))
        // A bare FrameLayout is parent enough to inflate the row. The same holder is bound twice,
        // as RecyclerView reuses rows, so the second bind must hide what the first showed.
        val holder = adapter.onCreateViewHolder(FrameLayout(AppRun.activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.binding.llSecondDest.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.binding.llSecondDest.visibility)
    }

    @Test
    fun walletShowsTheChargeAndTopUpOpensThePaymentPage() {
        AppRun.server.addCustomer("09135000003", "سارا", "محمدی")
        // The wallet starts with 40,000.
        AppRun.server.addCredit("09135000003", 40000)
        login("09135000003")
        openFromDrawer(R.string.credit)
        await(R.id.financialFragment)
        val root = view()
        AppRun.waitFor("the charge") { root.findViewById<TextView>(R.id.txtCharge).text.toString() == "۴۰,۰۰۰" }
        // optionTwo puts 100,000 in the field; imgAdd then adds 5,000, so 105,000 goes into the
        // payment URL.
        root.findViewById<View>(R.id.optionTwo).performClick()
        assertEquals("۱۰۰,۰۰۰ تومان", root.findViewById<EditText>(R.id.edtPrice).text.toString())
        root.findViewById<View>(R.id.imgAdd).performClick()
        root.findViewById<View>(R.id.btnSubmit).performClick()

        val intent = shadowOf(AppRun.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val url = intent.dataString!!
        // The URL ends with the amount, the customer id and 0.
        assertTrue(url.endsWith("/pay/105000/${MyApplication.prefManager.customerId}/0"))
        // The browser opens the page; back in the app the wallet shows the new charge.
        AppRun.controller.pause()
        java.net.URL(url).readText()
        AppRun.controller.resume()
        AppRun.waitFor("the new charge") { root.findViewById<TextView>(R.id.txtCharge).text.toString() == "۱۴۵,۰۰۰" }
    }

    @Test
    fun walletAmountStepsByFiveThousandAndIsAtLeastTwoThousand() {
        login("09135000004")
        openFromDrawer(R.string.credit)
        await(R.id.financialFragment)
        val root = view()
        val price = root.findViewById<EditText>(R.id.edtPrice)
        val minus = root.findViewById<View>(R.id.imgMinus)
        val submit = root.findViewById<View>(R.id.btnSubmit)
        // The field starts at 10,000; three 5,000 steps down give 5,000, 0, then 0 again, so the
        // amount never goes below zero.
        assertEquals("۱۰,۰۰۰ تومان", price.text.toString())
        minus.performClick()
        minus.performClick()
        minus.performClick()
        assertEquals("۰ تومان", price.text.toString())

        // 1500 is below the 2,000 minimum: submit sets the error and clears the number, leaving
        // only the unit. Adding from that empty field gives 5,000, so empty counts as 0.
        price.setText("1500")
        submit.performClick()
        assertEquals("حداقل مبلغ ورودی 2,000 تومان میباشد", price.error.toString())
        assertEquals(" تومان", price.text.toString())
        root.findViewById<View>(R.id.imgAdd).performClick()
        assertEquals("۵,۰۰۰ تومان", price.text.toString())

        // Submitting 7 gives the no-amount error, and no payment page is opened.
        price.setText("7")
        submit.performClick()
        assertEquals("مبلغ وارد نشده است", price.error.toString())
        assertNull(shadowOf(AppRun.activity).nextStartedActivity)
    }

    @Test
    fun aFavouriteIsAddedOnTheMapAndASpecialOneDeletedAfterConfirming() {
        login("09135000005")
        openFromDrawer(R.string.favorite_Address)
        await(R.id.favoriteAddressesFragment)
        // Home and Work are listed before anything is added.
        assertTrue(AppRun.texts(view()).containsAll(listOf("خانه", "محل کار")))
        view().findViewById<View>(R.id.llAddFavorite).performClick()
        await(R.id.addFavoriteFragment)
        val (address, point) = pickOnMap()
        view().findViewById<EditText>(R.id.edtTitle).setText("باشگاه")
        view().findViewById<View>(R.id.btnSubmit).performClick()
        await(R.id.favoriteAddressesFragment)
        assertTrue(AppRun.texts(view()).containsAll(listOf("باشگاه", address)))
        // Exactly one special favourite is stored; it has a nonzero id and the point picked on the
        // map.
        val saved = MyApplication.dataBase.favoriteAddressDao().favoriteList!!.single { it.tag == "special" }
        assertNotEquals(0, saved.id)
        assertEquals(point, LatLng(saved.latitude, saved.longitude))

        // On a special row imgEdit deletes, after a confirm dialog that is answered with its yes
        // button.
        row("باشگاه").findViewById<View>(R.id.imgEdit).performClick()
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "بله")
        AppRun.idle()
        assertFalse(AppRun.texts(view()).contains("باشگاه"))

        // Back on the main map the favourites come again from the server: it has let the special
        // one go and Home and Work stay.
        backToMainAndReopenFavourites()
        assertFalse(AppRun.texts(view()).contains("باشگاه"))
        assertTrue(AppRun.texts(view()).containsAll(listOf("خانه", "محل کار")))
    }

    @Test
    fun homeIsEditedOnTheMapAndKeepsItsAddressAfterTheServerRefresh() {
        login("09135000006")
        openFromDrawer(R.string.favorite_Address)
        await(R.id.favoriteAddressesFragment)
        // On the Home row imgEdit opens the add screen with the title filled in.
        row("خانه").findViewById<View>(R.id.imgEdit).performClick()
        await(R.id.addFavoriteFragment)
        assertEquals("خانه", view().findViewById<EditText>(R.id.edtTitle).text.toString())
        val (address, _) = pickOnMap()
        view().findViewById<View>(R.id.btnSubmit).performClick()
        await(R.id.favoriteAddressesFragment)
        assertTrue(AppRun.texts(row("خانه")).contains(address))
        val home = MyApplication.dataBase.favoriteAddressDao().favoriteList!!.single { it.tag == "Home" }
        // A nonzero id shows that the edited Home is stored with an id, not left at the seeded 0.
        assertNotEquals(0, home.id)

        backToMainAndReopenFavourites()
        assertTrue(AppRun.texts(row("خانه")).contains(address))
        assertTrue(AppRun.texts(view()).contains("محل کار"))
    }

    @Test
    fun aRecentAddressIsSavedAsAFavouriteFromTheAddressList() {
        login("09135000007")
        finishedTrip()
        // After restart the main map fills the recent addresses from the trip; waitFor polls the
        // table until it has a row.
        restart() // the main map brings the recent addresses of the new trip
        AppRun.waitFor("the recent addresses") { MyApplication.dataBase.recentAddressDao().getRecentAddressList().isNotEmpty() }
        view().findViewById<View>(R.id.llSearchDestination).performClick()
        await(R.id.addressSelectionFragment)
        // imgEdit on a recent-address row opens the add screen with that address.
        row(DESTINATION).findViewById<View>(R.id.imgEdit).performClick()
        await(R.id.addFavoriteFragment)
        assertEquals(DESTINATION, view().findViewById<TextView>(R.id.txtAddress).text.toString())
        view().findViewById<EditText>(R.id.edtTitle).setText("دفتر")
        view().findViewById<View>(R.id.btnSubmit).performClick()
        await(R.id.addressSelectionFragment)
        assertTrue(AppRun.texts(row("دفتر")).contains(DESTINATION))
        val saved = MyApplication.dataBase.favoriteAddressDao().favoriteList!!.single { it.title == "دفتر" }
        // Saved from a recent address, it is tagged special and keeps the trip destination's
        // latitude, 35.71.
        assertEquals("special", saved.tag)
        assertEquals(35.71, saved.latitude, 1e-6)
    }

    @Test
    fun aboutUsShowsTheTextAndCallsSupport() {
        login("09135000008")
        openFromDrawer(R.string.about_us)
        await(R.id.aboutUsFragment)
        assertTrue(view().findViewById<TextView>(R.id.txtAboutUs).text.startsWith("سامانه درخواست سفر"))
        view().findViewById<View>(R.id.llCall).performClick()
        // The dial intent is read from the application's shadow, not the activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:02191000000", intent.dataString)
        view().findViewById<View>(R.id.imgBack).performClick()
        await(R.id.mainFragment)
    }

    @Test
    fun introduceDriverPageOpensByItsDestinationAndGoesBack() {
        login("09135000009")
        // There is no drawer step here; the destination is opened straight through the
        // NavController.
        Navigation.findNavController(AppRun.activity, R.id.nav_host_fragment).navigate(R.id.introduceDriverFragment)
        AppRun.idle()
        val texts = AppRun.texts(view())
        val res = AppRun.activity.resources
        assertTrue(texts.containsAll(listOf(res.getString(R.string.introduce_driver), res.getString(R.string.invite_driver))))
        view().findViewById<View>(R.id.imgBack).performClick()
        await(R.id.mainFragment)
    }

    // ------------------------------------------------------------------ helpers

    private companion object {
        /**
         * Both texts are written as stops by finishedTrip and looked for on screens and in rows.
         */
        const val ORIGIN = "میدان آزادی"
        const val DESTINATION = "برج میلاد"
    }

    /**
     * Waits for the main screen, then idles 500 ms more so its first loads can run.
     */
    private fun login(mobile: String) {
        AppRun.loginAs(mobile)
        await(R.id.mainFragment)
        AppRun.idle(500)
    }

    /**
     * A trip requested through the app's own RegisterRequest from the draft service -10, its stops
     * written as the main map writes them (the pricing screen is not on this path), then accepted
     * and finished by the server.
     */
    private fun finishedTrip() {
        val addresses = MyApplication.dataBase.addressDao()
        // Service -10 with index 0 is the origin and index 1 the destination, the layout DaoTest
        // checks.
        addresses.upsertAddress(AddressTable(0, -10, 0, 0, ORIGIN, 35.7000, 51.4000, 0))
        addresses.upsertAddress(AddressTable(0, -10, 0, 1, DESTINATION, 35.7100, 51.4200, 0))
        val destinations = JSONArray().put(
            JSONObject().put("address", DESTINATION).put("lat", 35.71).put("long", 51.42).put("id", 0).put("favId", 0)
        )
        // id stays 0 until the listener reports the service id; waitFor polls for that, and the
        // isRegistered flag is ignored.
        var id = 0
        RegisterRequest().request(destinations, listener = object : RegisterRequest.RequestRegistered {
            override fun isRegistered(isRegistered: Boolean, serviceId: Int) {
                id = serviceId
            }
        })
        AppRun.waitFor("the trip to be registered") { id != 0 }
        // acceptService and finishService must both return true, or the trip is not in the
        // finished state the tests need.
        assertTrue(AppRun.server.acceptService(id))
        assertTrue(AppRun.server.finishService(id))
    }

    /** The user closes the app and opens it again. */
    private fun restart() {
        // The activity is closed fully before a new start, and location updates are stopped
        // between the two.
        AppRun.controller.pause().stop().destroy()
        runCatching { RequestUpdateLocation.stopLocationUpdates() }
        AppRun.start()
        await(R.id.mainFragment)
        AppRun.idle(500)
    }

    /**
     * Returns the first shown dialog that holds a ratingBar, or null if there is none.
     */
    private fun rateDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.ratingBar) != null }

    private fun current(): Fragment =
        AppRun.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun view(): View = current().requireView()

    /** Waits for the screen and for its fragment to be shown. */
    private fun await(destination: Int) {
        AppRun.waitForDestination(destination)
        AppRun.idle()
    }

    /**
     * Unlike clicking the row, this selects the item through MenuBuilder.performItemAction, as a
     * menu selection would.
     */
    private fun openFromDrawer(title: Int) {
        LauncherActivity.openDrawerMenu()
        AppRun.idle()
        val menu = LauncherActivity.binding.navView.menu as androidx.appcompat.view.menu.MenuBuilder
        val item = (0 until menu.size()).map { menu.getItem(it) }
            .first { it.actionView!!.findViewById<TextView>(R.id.menuTitle).text == AppRun.activity.getString(title) }
        menu.performItemAction(item, 0)
        AppRun.idle()
    }

    /** The row of the screen's list that shows this text, scrolled to. */
    private fun row(text: String): View {
        // Uses whichever of the two list ids the current screen has; firstNotNullOf throws if it
        // has neither.
        val list = listOf(R.id.favoriteAddressList, R.id.favoriteList).firstNotNullOf { view().findViewById<RecyclerView>(it) }
        var v: View? = AppRun.find(list, text)
        // Each position is scrolled to in turn until a view with the text is bound; if it never
        // appears, v!! throws.
        for (position in 0 until list.adapter!!.itemCount) {
            if (v != null) break
            list.scrollToPosition(position)
            AppRun.idle(50)
            v = AppRun.find(list, text)
        }
        var found: View = v!!
        // The row is the ancestor whose parent is the RecyclerView itself.
        while (found.parent !== list) found = found.parent as View
        return found
    }

    /** Drags the map of the add screen, takes the point under the pin and waits for its address. */
    private fun pickOnMap(): Pair<String, LatLng> {
        AppRun.idle(300)
        val fragment = current() as AddFavoriteFragment
        val map = fragment.requireView().findViewById<View>(R.id.includeMap)
        val before = fragment.mGoogleMap.cameraPosition.target
        val t = SystemClock.uptimeMillis()
        val x = map.width / 2f
        val y = map.height / 2f
        // One gesture with the same down time t: down at the map's centre, moves to +100 px and
        // then +200 px right and +50 px down, and up there.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 100, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 200, y + 50, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + 200, y + 50, 0))
        AppRun.idle(100)
        // The camera target must have moved, so the picked point differs from the start.
        assertNotEquals(before, fragment.mGoogleMap.cameraPosition.target)
        fragment.requireView().findViewById<View>(R.id.btnSelectAddress).performClick()
        val txtAddress = fragment.requireView().findViewById<TextView>(R.id.txtAddress)
        AppRun.waitFor("the address under the pin") { txtAddress.text.isNotEmpty() }
        // Returns the looked-up address once it is shown, paired with the fragment's
        // selectedLatLng.
        return txtAddress.text.toString() to fragment.selectedLatLng
    }

    private fun backToMainAndReopenFavourites() {
        AppRun.activity.onBackPressedDispatcher.onBackPressed()
        await(R.id.mainFragment)
        // The extra second gives the main map time to refresh the favourites before the list is
        // opened again.
        AppRun.idle(1000)
        openFromDrawer(R.string.favorite_Address)
        await(R.id.favoriteAddressesFragment)
    }
}
