package ir.cybevik.customer.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ir.cybevik.customer.app.MyApplication

object KeyBoardHelper {

    /**
     * Hides the soft keyboard of the current activity, whichever view has the focus.
     */
    fun hideKeyboard() {
        // Acts on MyApplication.currentActivity, which must be a live activity when this is
        // called.
        val activity = MyApplication.currentActivity
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a fresh view still gives the window token to hide from.
        val view = activity.currentFocus ?: View(activity)
        // Flags 0 hides the keyboard even when the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
