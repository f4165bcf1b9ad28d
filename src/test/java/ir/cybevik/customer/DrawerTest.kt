/*
 * Robolectric tests that drive the launcher's navigation drawer after a login through AppRun. The
 * first test checks that the header shows the customer's name and mobile, then opens each listed
 * screen and goes back before the next. The second signs out through the confirm dialog and checks
 * that the session and favourites are cleared and the launcher is started again. openItem opens
 * the drawer, finds a menu entry by its shown title, clicks the nearest view that takes clicks,
 * then calls AppRun.idle.
 */
package ir.cybevik.customer

import android.view.View
import androidx.core.view.GravityCompat
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * title is a string resource id; it is matched against each item's menuTitle text, and first
     * throws if no item shows that text.
     */
    private fun openItem(title: Int) {
        LauncherActivity.openDrawerMenu()
        AppRun.idle()
        val navView = LauncherActivity.binding.navView
        val item = (0 until navView.menu.size()).map { navView.menu.getItem(it) }
            .first { it.actionView!!.findViewById<android.widget.TextView>(R.id.menuTitle).text == navView.resources.getString(title) }
        var row: View = item.actionView!!
        // The action view itself may carry no listener, so parents are climbed to the clickable
        // row; if none has one, the cast fails once the climb leaves the view tree.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppRun.idle()
    }

    @Test
    fun drawerShowsTheCustomerAndOpensEachScreen() {
        AppRun.loginAs("09137000001", "مریم", "کریمی")
        LauncherActivity.openDrawerMenu()
        AppRun.idle(1000)
        val header = LauncherActivity.binding.navView.getHeaderView(0)
        assertTrue(LauncherActivity.binding.drawerMenu.isDrawerOpen(GravityCompat.START))
        assertEquals("مریم کریمی", header.findViewById<android.widget.TextView>(R.id.txtPassengerName).text.toString())
        // Only digits are compared, and isDigit accepts Persian digits, so any spacing or
        // separators in the shown mobile are dropped.
        assertEquals("۰۹۱۳۷۰۰۰۰۰۱", header.findViewById<android.widget.TextView>(R.id.txtPassengerMobile).text.filter { it.isDigit() }.toString())
        header.findViewById<View>(R.id.imgCloseMenu).performClick()
        AppRun.idle(1000)

        // Each drawer title maps to the navigation destination it must reach; back is pressed
        // after each so the next item is opened from the main screen.
        val screens = mapOf(
            R.string.my_trips to R.id.historyFragment, R.string.credit to R.id.financialFragment,
            R.string.favorite_Address to R.id.favoriteAddressesFragment, R.string.about_us to R.id.aboutUsFragment
        )
        for ((title, destination) in screens) {
            openItem(title)
            AppRun.waitForDestination(destination)
            AppRun.activity.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
        }
    }

    @Test
    fun signingOutAsksThenClearsTheSessionAndStartsAgainAtLogin() {
        AppRun.loginAs("09137000002")
        openItem(R.string.sign_out)
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "بله")
        AppRun.idle(1000)
        // Sign-out is proven by three effects: an empty refresh token, an empty favourites table
        // and LauncherActivity started anew.
        assertEquals("", MyApplication.prefManager.refreshToken)
        assertTrue(MyApplication.dataBase.favoriteAddressDao().favoriteList!!.isEmpty())
        val restarted = shadowOf(AppRun.activity).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, restarted.component!!.className)
    }
}
