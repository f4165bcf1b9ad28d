/*
 * Tests RequestHelper's token refresh and failure paths under Robolectric. The first test expires
 * the server's access tokens, restarts the activity and checks that a different authorization was
 * saved. The second runs a local HttpServer that logs the token on each request and answers a
 * chosen status, then checks which statuses lead to one refresh and one repeat. The third points
 * the app at a port with nothing listening. Each network test goes through send, which waits on a
 * latch and returns whatever reached the callback.
 */
package ir.cybevik.customer.network

import com.sun.net.httpserver.HttpServer
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestHelperTest {

    @Test
    fun anExpiredSessionIsRefreshedAndTheAppOpensAsBefore() {
        // The assertion below relies on this account landing on the main screen after login.
        AppRun.loginAs(REFRESHED)
        // No active service: the main screen.
        assertEquals(R.id.mainFragment, AppRun.currentDestination())
        // The token is kept before expiry so the last assertion can show that a new one was
        // stored.
        val token = MyApplication.prefManager.authorization
        AppRun.server.expireAccessTokens()
        // Destroying and starting the activity again is a cold open with the saved login, so its
        // first request meets the expired token.
        AppRun.controller.pause().stop().destroy()
        AppRun.start()
        AppRun.waitForDestination(R.id.mainFragment)
        assertNotEquals(token, MyApplication.prefManager.authorization)
    }

    @Test
    fun only401402And403RefreshTheTokensOnceAndRepeatTheRequest() {
        // The list is synchronized because the handler runs on the server's threads while the test
        // thread clears and reads it.
        val seen = Collections.synchronizedList(mutableListOf<String>())
        // The handler reads this on every request, so each loop round sets it first; the refresh
        // path answers 200 whatever it holds.
        var status = 0
        // Port 0 lets the system pick a free port, which is read back from backend.address.port.
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        backend.createContext("/") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            val refresh = exchange.requestURI.path == "/api/user/v1/token"
            // Each attempt is logged by the token it carried, and the refresh call as "refresh",
            // so the list shows the order of calls.
            seen.add(if (refresh) "refresh" else auth)
            val body = if (refresh) """{"success":true,"message":"","data":{"id_token":"it-2","access_token":"at-2"}}"""
            else """{"success":false,"message":"$auth"}"""
            exchange.sendResponseHeaders(if (refresh) 200 else status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        backend.start()
        AppRun.withServer("http://127.0.0.1:${backend.address.port}") {
            for (code in listOf(401, 402, 403, 404, 500)) {
                status = code
                seen.clear()
                // Both tokens are reset each round so the at-2 from a previous refresh does not
                // carry over.
                MyApplication.prefManager.authorization = "at-1"
                MyApplication.prefManager.refreshToken = "rt-1"
                val answer = send { RequestHelper.builder(EndPoint.CHARGE).listener(it).get() }
                // For 401, the at-1 call is refused, the refresh returns at-2, and the repeat with
                // at-2 is refused and passed on: seen is [at-1, refresh, at-2]. For 404 or 500
                // there is a single call.
                if (code in 401..403) {
                    // Refused again after the refresh: passed on, not refreshed a second time.
                    assertEquals("$code", listOf("at-1", "refresh", "at-2"), seen.toList())
                    assertEquals("$code", "at-2", JSONObject(answer as String).getString("message"))
                } else {
                    assertEquals("$code", listOf("at-1"), seen.toList())
                    assertEquals("$code", "at-1", MyApplication.prefManager.authorization)
                }
            }
        }
        backend.stop(0)
    }

    @Test
    fun aNetworkErrorGoesToOnFailure() {
        // The socket is closed as soon as its port is read, so nothing listens there and the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        AppRun.withServer("http://127.0.0.1:$closedPort") {
            val answer = send { RequestHelper.builder(EndPoint.CHARGE).retryOnConnectionFailure(false).listener(it).get() }
            assertTrue("$answer", answer is IOException)
        }
    }

    /** The body handed to onResponse, or the exception handed to onFailure. */
    private fun send(request: (RequestHelper.Callback) -> Unit): Any? {
        // A count of one lets whichever callback comes first release the wait.
        val done = CountDownLatch(1)
        // The value is written on the callback's thread; the latch's countDown before await
        // returns makes it visible to the test thread.
        var result: Any? = null
        request(object : RequestHelper.Callback() {
            override fun onResponse(reCall: Runnable?, vararg args: Any?) {
                // Only the first argument is kept; the tests cast it to the response body string.
                result = args[0]
                done.countDown()
            }

            override fun onFailure(reCall: Runnable?, e: Exception?) {
                result = e
                done.countDown()
            }
        })
        // If neither callback runs within ten seconds the test fails instead of hanging.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS))
        return result
    }

    private companion object {
        const val REFRESHED = "09136000011"
    }
}
