/*
 * Keeps at most one loader at a time: makeLoader first dismisses and forgets any earlier one,
 * builds a new Dialog on the current activity, and stores it in dialog only after show(), so a
 * later dismiss can close it.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogLoderBinding
import ir.cybevik.customer.utils.TypeFaceUtil

/**
 * One blocking progress dialog with a message, shared by the whole app: makeLoader replaces any
 * loader still shown, and dismiss closes it. The user cannot close it.
 */
object LoadingDialog {
    private const val TAG = "LoadingDialog"
    /**
     * The loader on screen, or null after dismiss or when the activity was finishing.
     */
    private var dialog: Dialog? = null

    fun makeLoader(message: String) {
        dismiss()
        val activity = MyApplication.currentActivity
        // A finishing activity cannot host a new window, so no loader is made and dialog stays
        // null from the dismiss above.
        if (activity.isFinishing) {
            return
        }
        val loader = Dialog(activity)
        // The no-title feature must be requested before setContentView, or the window rejects it.
        loader.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogLoderBinding.inflate(LayoutInflater.from(loader.context))
        loader.setContentView(binding.root)
        TypeFaceUtil.overrideFont(binding.root)
        binding.txtMessage.text = message

        loader.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp: WindowManager.LayoutParams = loader.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        loader.window!!.attributes = lp
        loader.setCancelable(false)
        loader.show()
        dialog = loader
    }

    fun dismiss() {
        try {
            Log.i(TAG, "dismiss run")
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when dismissing threw, so the next makeLoader starts from a null field.
        dialog = null
    }
}
