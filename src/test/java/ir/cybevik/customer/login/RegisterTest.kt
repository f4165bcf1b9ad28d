/*
 * Checks the registration path: a number the server does not know, once its SMS code is entered,
 * lands on the register screen. That screen refuses to send until both name and family are filled
 * in. Each missing field gets its own toast, and no dialog or token appears until the form is
 * complete. The final submit reaches the main screen with the token, the mobile and the full name
 * saved.
 */
package ir.cybevik.customer.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /**
     * The caller's expected type fixes T, so the same lookup serves any view type.
     */
    private fun <T : View> view(id: Int): T = AppRun.activity.window.decorView.findViewById(id)

    /**
     * Reads the text from the latest toast's own view, and fails the test if there is no toast.
     */
    private fun toastText(): String =
        ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun newMobileRegistersWithNameAndFamilyAndIsLoggedIn() {
        // This number is never added to the server as a customer, so the right code leads to
        // registration and not to the main screen.
        val mobile = "09131000004"
        AppRun.start()
        AppRun.waitForDestination(R.id.loginFragment)
        view<EditText>(R.id.edtMobile).setText(mobile)
        view<View>(R.id.btnSendCode).performClick()
        // The code field is filled only after the server has recorded a code for this number. The
        // idle after it lets the code page finish opening.
        AppRun.waitFor("the SMS code") { AppRun.server.lastCode(mobile) != null }
        AppRun.idle()
        view<EditText>(R.id.pin).setText(AppRun.server.lastCode(mobile))
        view<View>(R.id.btnSubmit).performClick()
        AppRun.waitForDestination(R.id.registerFragment)

        // Name and family are both required; a missing one is named and nothing is sent.
        view<View>(R.id.btnSignUp).performClick()
        AppRun.idle()
        assertEquals("نام خود را وارد کنید.", toastText())
        view<EditText>(R.id.edtName).setText("علی")
        view<View>(R.id.btnSignUp).performClick()
        AppRun.idle()
        assertEquals("نام خانوادگی خود را وارد کنید.", toastText())
        // No dialog and an unchanged destination show that nothing was sent while a field was
        // missing.
        assertNull(AppRun.latestDialog())
        assertEquals(R.id.registerFragment, AppRun.currentDestination())
        assertEquals("", MyApplication.prefManager.refreshToken ?: "")

        view<EditText>(R.id.edtFamily).setText("رضایی")
        view<View>(R.id.btnSignUp).performClick()
        AppRun.waitForDestination(R.id.mainFragment)
        assertTrue(MyApplication.prefManager.refreshToken!!.startsWith("rt-"))
        assertEquals(mobile, MyApplication.prefManager.mobile)
        // The user name is the name and the family joined by one space.
        assertEquals("علی رضایی", MyApplication.prefManager.userName)
    }
}
