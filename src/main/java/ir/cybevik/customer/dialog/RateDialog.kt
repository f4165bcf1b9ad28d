/*
 * Shows a modal dialog that asks the customer to rate a finished ride and sends the rating to the
 * server. The ride details come from a JSON object passed to show, which fills the layout and
 * wires the close and submit buttons. Submitting a non-zero rating calls rate, which closes the
 * dialog and posts the request, and rateCallBack handles the reply. The Dialog is kept in the
 * companion, so the static dismiss closes whichever dialog was shown last, from any instance or
 * callback.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogRateBinding
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import org.json.JSONObject

class RateDialog {
    companion object {
        private val TAG: String = "RateDialog"
        /**
         * Shared by all instances and replaced on every show call, so only the most recent dialog
         * can be dismissed through the companion.
         */
        lateinit var dialog: Dialog

        /**
         * If show has never run, reading the uninitialized dialog throws, and the catch absorbs
         * it, so this is harmless to call at any time.
         */
        internal fun dismiss() {
            try {
                Log.i(TAG, "dismiss run")
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Runs even when the dialog was already hidden, so a keyboard opened by the
                    // dialog does not stay on screen.
                    KeyBoardHelper.hideKeyboard()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    lateinit var binding: DialogRateBinding
    fun show(data: JSONObject?) {

        try {
            val activity = MyApplication.currentActivity
            // A dialog attached to a finishing activity cannot be shown, so nothing is built in
            // that case.
            if (activity.isFinishing) {
                return
            }
            dialog = Dialog(MyApplication.currentActivity)
            val window = dialog.window
            // requestFeature has to come before setContentView, which is why the window is set up
            // before the binding is inflated.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
            window.attributes.windowAnimations = R.style.ExpandAnimation
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            binding = DialogRateBinding.inflate(
                LayoutInflater.from(dialog.context),
            )
            dialog.setContentView(binding.root)
            TypeFaceUtil.overrideFont(binding.root)

            // A transparent window background lets only the layout's own drawn shape show around
            // the content.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.windowAnimations = R.style.ExpandAnimation

            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams

            // The dialog cannot be closed with back or an outside tap, so imgClose and txtSubmit
            // are the only ways out.
            dialog.setCancelable(false)


            binding.txtDate.text = StringHelper.toPersianDigits(
                StringHelper.toPersianDigits(
                    DateHelper.strPersianTree(
                        DateHelper.parseFormat(
                            data!!.getString("serviceSaveDate"), "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                )
            )

            binding.txtDriverName.text =
                data.getString("driverFirstName") + " " + data.getString("driverLastName")

            binding.txtCarKind.text =
                data.getString("carClassName") + " " + data.getString("carColor")

            binding.txtOriginAddress.text = StringHelper.toPersianDigits(data.getString("sourceAddress"))

            // Only the first entry of destinations is shown, and an empty array throws a
            // JSONException that leaves show without displaying the dialog.
            binding.txtSecondDest.text = StringHelper.toPersianDigits(
                data.getJSONArray("destinations").getJSONObject(0)
                    ?.getString("address")
            )

            binding.imgClose.setOnClickListener {
                dismiss()

            }

            binding.txtSubmit.setOnClickListener {
                // A zero rating closes the dialog without sending anything to the server.
                if (binding.ratingBar.rating.toInt() == 0) {
                    dismiss()
                } else {
                    rate(data.getInt("serviceId"), data.getInt("driverId"))
                }

            }

            dialog.show()
        } catch (e: Exception) {
            throw e
        }

    }

    /**
     * The dialog is closed before the request is sent, but binding still belongs to this instance,
     * so the rating can be read after dismiss. toInt truncates, so 3.5 stars is sent as 3.
     */
    private fun rate(serviceId: Int, driverId: Int) {
        dismiss()
        RequestHelper.builder(EndPoint.RATE)
            .addParam("driverId", driverId).addParam("serviceId", serviceId)
            .addParam("rate", binding.ratingBar.rating.toInt()).addParam("reasonIds", listOf(0, 1))
            .listener(rateCallBack).post()
    }

    private val rateCallBack: RequestHelper.Callback = object : RequestHelper.Callback() {
        // The response body in args[0] is parsed as JSON. If success is false, nothing happens and
        // the message is not shown.
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val json = JSONObject(args[0].toString())
                    val success = json.getBoolean("success")
                    val message = json.getString("message")
                    if (success) {
                        MyApplication.Toast(message, Toast.LENGTH_SHORT)
                        // Clearing lastRateService records that this ride has been rated.
                        MyApplication.prefManager.lastRateService = 0
                        dismiss()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Failures post an empty runnable, so the user gets no feedback when the request fails.
        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {

            }
        }
    }
}
