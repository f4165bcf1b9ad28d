/*
 * Tests of the app's Room database, opened as MyApplication.dataBase, written and read the way the
 * screens use it. Each test starts from empty tables. The first checks the draft service's stops,
 * where index 0 is the origin and higher indexes are destinations. The second checks favourites
 * keyed by tag and server id, recent addresses keyed by server id, and the change-date stamp row.
 * The last logs in, changes data through the HTTP API as another phone would, restarts the app and
 * checks that the sync wrote those favourites, recent addresses and dates into the tables.
 */
package ir.cybevik.customer.database

import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.ChangeDateTable
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.dataBase.RecentAddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The local database as the app opens it (MyApplication.dataBase), written and read as the screens do. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    /**
     * A getter, so each use reads MyApplication.dataBase at that moment.
     */
    private val db get() = MyApplication.dataBase

    @Before
    fun emptyAsAfterLogout() {
        // Clearing every table before each test gives the state a logout leaves, whatever earlier
        // tests wrote.
        db.clearAllTables()
    }

    @Test
    fun theDraftServiceKeepsItsOriginAtIndexZeroAndCountsOnlyDestinations() {
        val addresses = db.addressDao()
        db.serviceDao().upsertService(draft())
        addresses.upsertAddress(AddressTable(0, -10, 0, 0, "میدان ونک", 35.7575, 51.4100, 0))
        addresses.upsertAddress(AddressTable(0, -10, 0, 1, "میدان آزادی", 35.7000, 51.3380, 0))
        addresses.upsertAddress(AddressTable(0, -10, 0, 2, "تجریش", 35.8040, 51.4330, 0))
        assertEquals("میدان ونک", addresses.getOriginAddressByServiceId(-10))
        assertEquals("میدان آزادی", addresses.getDestinationsAddressByServiceId(-10, 1))
        // 2, not 3: the origin row at index 0 is not counted.
        assertEquals(2, addresses.getDestinationCount(-10))
        assertEquals(35.7000, addresses.getAddressLatitude(-10, 1), 0.0)
        assertEquals(51.3380, addresses.getAddressLongitude(-10, 1), 0.0)

        // Choosing the origin again replaces it; it is not a second row.
        addresses.upsertAddress(AddressTable(0, -10, 5001, 0, "ونک، ملاصدرا", 35.7580, 51.4050, 301))
        val origin = addresses.getAddress(-10, 0)
        assertEquals(listOf("ونک، ملاصدرا", 5001, 301), listOf(origin.address, origin.addressId, origin.favId))
        assertEquals(2, addresses.getDestinationCount(-10))
        // Only the index 0 row of service -10 moves; the destination at index 1 keeps its
        // latitude.
        addresses.updateOriginLocation(35.7600, 51.4000, -10)
        assertEquals(35.7600, addresses.getAddressLatitude(-10, 0), 0.0)
        assertEquals(35.7000, addresses.getAddressLatitude(-10, 1), 0.0)

        // Back from the second destination drops it.
        addresses.deleteAddress(-10, 2)
        // Deleting index 2 takes the count from 2 to 1, and that row is gone.
        assertEquals(1, addresses.getDestinationCount(-10))
        assertNull(addresses.getAddress(-10, 2))

        // Another service's stops stay apart, and go with it.
        addresses.upsertAddress(AddressTable(0, 1001, 5002, 0, "پونک", 35.76, 51.33, 0))
        // removeService drops both the stops and the service row of -10; service 1001 keeps its
        // stop until clearTables empties everything.
        addresses.removeService(-10)
        assertNull(addresses.getOriginAddressByServiceId(-10))
        assertNull(db.serviceDao().getService(-10))
        assertEquals("پونک", addresses.getOriginAddressByServiceId(1001))
        addresses.clearTables()
        assertNull(addresses.getOriginAddressByServiceId(1001))
    }

    @Test
    fun favouritesRecentAddressesAndChangeDatesAreKeptAsTheScreensReadThem() {
        // Login seeds Home and Work; the server's sync then writes its Home over the seeded row.
        val favorites = db.favoriteAddressDao()
        favorites.insertFavoriteAddress(FavoriteAddressTable(0, 0, "", "خانه", 0.0, 0.0, "Home", "2024-01-01 10:00:00", 0, 0))
        favorites.insertFavoriteAddress(FavoriteAddressTable(0, 0, "", "محل کار", 0.0, 0.0, "Work", "2024-01-01 10:00:00", 0, 0))
        // Matched by tag, the seeded Home row gets the server id 301, address, date, coordinates
        // and the two trailing values, and keeps its recordId.
        favorites.updateHomeAndWork(301, "Home", "یوسف آباد", "2024-01-02 09:00:00", 35.73, 51.41, 11, 12)
        favorites.insertFavoriteAddress(FavoriteAddressTable(0, 302, "ونک", "باشگاه", 35.75, 51.41, "special", "2024-01-02 09:00:00", 0, 0))
        val list = favorites.favoriteList as ArrayList<FavoriteAddressTable>
        assertEquals(listOf("Home", "Work", "special"), list.map { it.tag })
        assertEquals(FavoriteAddressTable(list[0].recordId, 301, "یوسف آباد", "خانه", 35.73, 51.41, "Home", "2024-01-02 09:00:00", 11, 12), list[0])
        // Work was not touched: id 0 and an empty address.
        assertEquals(listOf(0, ""), listOf(list[1].id, list[1].address))
        assertEquals(301, favorites.getId("Home"))
        // Removal is by server id, so 302 drops the special row.
        favorites.removeRecordById(302)
        assertEquals(listOf("Home", "Work"), favorites.favoriteList!!.map { it.tag })

        // Recent addresses carry the server's id: the same id again replaces the row.
        val recent = db.recentAddressDao()
        recent.insertRecentAddress(RecentAddressTable(5001, "میدان آزادی", 35.70, 51.338, "2024-01-02 09:00:00"))
        recent.insertRecentAddress(RecentAddressTable(5002, "تجریش", 35.80, 51.433, "2024-01-02 09:30:00"))
        // Id 5001 again replaces the first row, and the expected order puts that row first.
        recent.insertRecentAddress(RecentAddressTable(5001, "میدان آزادی، ضلع شمالی", 35.701, 51.338, "2024-01-03 08:00:00"))
        assertEquals(listOf("میدان آزادی، ضلع شمالی", "تجریش"), (recent.getRecentAsList() as ArrayList<RecentAddressTable>).map { it.address })
        recent.removeRecordById(5002)
        assertEquals(listOf(5001), recent.getRecentAddressList().map { it.id })

        // With no stamp row the dates differ from any server date; login adds the row.
        val dates = db.changeDateDao()
        // With no stamp row the read gives null.
        assertNull(dates.getLastFavoriteDate())
        // The updates write into an existing row, so an empty one is inserted first.
        dates.insertDate(ChangeDateTable(0, "", ""))
        dates.updateLastFavoriteDate("2024-01-02 09:00:00")
        dates.updateLastServiceDate("2024-01-03 08:00:00")
        assertEquals(listOf("2024-01-02 09:00:00", "2024-01-03 08:00:00"), listOf(dates.getLastFavoriteDate(), dates.getLastServiceDate()))
    }

    @Test
    fun favouritesAndRecentAddressesSavedElsewhereAreFetchedWhenTheAppOpens() {
        val server = AppRun.server
        AppRun.loginAs(FETCHED)
        // The same customer, on another phone, saves Home and a special address and rides once.
        val token = MyApplication.prefManager.authorization!!
        // A PUT changes Home, a POST adds a special favourite and another POST makes a trip;
        // cancelling that trip leaves it as a past ride.
        api("PUT", "/api/customer/app/v1/address/favorite", token, JSONObject().put("tag", "Home").put("lat", 35.73).put("long", 51.41))
        api("POST", "/api/customer/app/v1/address/favorite", token, JSONObject().put("title", "باشگاه").put("lat", 35.75).put("long", 51.41))
        api("POST", "/api/customer/app/v1/service", token, JSONObject()
            .put("origin", JSONObject().put("lat", 35.7575).put("long", 51.4100))
            .put("destinations", JSONArray().put(JSONObject().put("lat", 35.7000).put("long", 51.3380).put("address", "میدان آزادی")))
            .put("carTypeId", 1))
        server.cancelService(server.lastServiceId(FETCHED))

        // A fresh start is what makes the app compare dates and fetch the changes.
        AppRun.controller.pause().stop().destroy()
        AppRun.start()
        AppRun.waitForDestination(R.id.mainFragment)
        // The recent addresses and the favourites are waited for apart, as each arrives on its
        // own.
        AppRun.waitFor("the recent addresses") { db.recentAddressDao().getRecentAddressList().isNotEmpty() }
        AppRun.waitFor("the favourites") { db.favoriteAddressDao().favoriteList!!.any { it.tag == "special" } }

        val favorites = db.favoriteAddressDao().favoriteList!!.associateBy { it.tag }
        assertEquals("باشگاه", favorites["special"]!!.title)
        assertEquals(35.73, favorites["Home"]!!.latitude, 0.0)
        assertTrue(favorites["Home"]!!.address.isNotEmpty())
        // Work was never set on the server, so its address stays empty.
        assertEquals("", favorites["Work"]!!.address)
        assertEquals(listOf("میدان آزادی"), db.recentAddressDao().getRecentAddressList().map { it.address })
        // Stamped with the server's dates, so the next opening fetches nothing.
        assertEquals(MyApplication.prefManager.customerLastFavoriteAddressDate, db.changeDateDao().getLastFavoriteDate())
        assertEquals(MyApplication.prefManager.customerLastServiceDate, db.changeDateDao().getLastServiceDate())
    }

    /**
     * The draft service row with id -10, the id removeService clears together with its stops.
     */
    private fun draft() = ServiceTable(-10, 0, 0, 0, "", 0, 1, 0, 0, 0, 44, 0, "", 0, 0, "", 0, 0, "0", 1, "", "", "", "", "", 0, 0, "", "", "", "", "", "", "", 2, "", 0, "", "", 0, "", "", "", 0)

    /**
     * Sends the JSON body with the given method and token, then parses the reply; reading
     * inputStream throws on an error status.
     */
    private fun api(method: String, path: String, token: String, body: JSONObject): JSONObject {
        val connection = URL(AppRun.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    private companion object {
        const val FETCHED = "09136000021"
    }
}
