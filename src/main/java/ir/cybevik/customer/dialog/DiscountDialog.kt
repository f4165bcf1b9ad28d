/*
 * Shows a discount-code dialog for one service and reports the outcome through a Boolean callback.
 * show builds a centred, full-width, non-cancelable dialog over the current activity and prefills
 * any code already stored for the service. On submit it sends the trimmed code to CalculatePrice.
 * On success it stores the code and the amount in the service table, locks the field, reports true
 * and closes. On failure it shows the returned message in a GeneralDialog, reports false and
 * leaves this dialog open.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogDiscountBinding
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.CalculatePrice

class DiscountDialog {

    private val TAG = "DiscountDialog"
    /**
     * These are assigned only by show; calling dismiss before show throws on access, and its catch
     * absorbs that.
     */
    lateinit var dialog: Dialog
    lateinit var binding: DialogDiscountBinding


    fun show( serviceId:Int,discount:(Boolean)->Unit)  {
        // No dialog is built over a finishing activity, and the discount callback is then never
        // called.
        if (MyApplication.currentActivity.isFinishing) {
            return
        }
        dialog = Dialog(MyApplication.currentActivity)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations =
            R.style.ExpandAnimation
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = DialogDiscountBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        TypeFaceUtil.overrideFont(binding.root)

        //Set layout
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp = dialog.window!!.attributes

        wmlp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        wmlp.windowAnimations =
            R.style.ExpandAnimation
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = wmlp
        dialog.setCancelable(false)



        // A code already stored for this service is placed in the field before the dialog opens.
        if (MyApplication.dataBase.serviceDao().getService(serviceId).discountCode.isNotEmpty()){
            binding.edtDiscount.setText(MyApplication.dataBase.serviceDao().getService(serviceId).discountCode)
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.txtSubmit.setOnClickListener {
            // Input made only of whitespace counts as empty, so the toast appears and no request
            // is sent.
            if (binding.edtDiscount.text.trim().isEmpty()){
                MyApplication.Toast(MyApplication.context.getString(R.string.plz_enter_discount_code), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }else{

                // Child 1 of the flipper is the waiting state, and both discount outcomes set it
                // back to 0.
                binding.vfDiscountStatus.displayedChild = 1
                CalculatePrice().calculate(serviceId, false, object : CalculatePrice.CalculateCallBack {
                    // Only the discount outcome is handled here; the plain price result is
                    // ignored.
                    override fun onSuccess(success: Boolean) {}

                    override fun onDiscountSuccess(success: Boolean, message: String, discountAmount: Int) {
                        if (success) {
                            // The code is read from the field again when the response arrives, so
                            // it is stored as the field stands at that moment.
                            MyApplication.dataBase.serviceDao().updateDiscountCode(serviceId, binding.edtDiscount.text.trim().toString())
                            MyApplication.dataBase.serviceDao().updateDiscount(serviceId, discountAmount)
                            binding.vfDiscountStatus.displayedChild = 0
                            binding.edtDiscount.isEnabled = false
                            discount(true)
                            dismiss()

                        } else {
                            binding.vfDiscountStatus.displayedChild = 0
                            GeneralDialog()
                                .message(message)
                                .secondButton("باشه"){
                                    binding.edtDiscount.text.clear()
                                    binding.vfDiscountStatus.displayedChild = 0
                                }
                                .show()
                            // This reports false as soon as the message dialog is shown, before
                            // the user presses its button; the field is cleared only when they do.
                            discount(false)

                        }
                    }
                }, discountCode = binding.edtDiscount.text.trim().toString())
            }
        }

        dialog.show()

    }



    fun dismiss() {
        try {
            Log.i(TAG, "dismiss run")
            if (dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The keyboard is hidden even when the dialog was already closed.
                KeyBoardHelper.hideKeyboard()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
