/*
 * Asks the user to grant the draw-over-other-apps permission in a full-width dialog on the current
 * activity. It does nothing if that activity is missing or finishing. One button opens the system
 * overlay settings for this package through startActivityForResult, so the result comes back to
 * that activity. The other button calls the app-info API instead. Both buttons close the dialog.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogOverlayPermissionBinding
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.GetAppInfo

class OverlayPermissionDialog {
    lateinit var dialog: Dialog
    lateinit var binding: DialogOverlayPermissionBinding

    fun show() {
        if (MyApplication.currentActivity != null) {
            if (!MyApplication.currentActivity.isFinishing) {
                dialog = Dialog(MyApplication.currentActivity)
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                binding = DialogOverlayPermissionBinding.inflate(LayoutInflater.from(dialog.context))
                dialog.setContentView(binding.root)
                // Because the dialog is not cancelable, back presses and outside taps are ignored,
                // so the user must pick one of the two buttons.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = dialog.window?.attributes
                dialog.window?.attributes = lp
                lp!!.width = WindowManager.LayoutParams.MATCH_PARENT

                //        setter font type face

                TypeFaceUtil.overrideFont(binding.root)
                binding.btnGoToSetting.setOnClickListener {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${MyApplication.currentActivity.packageName}")
                    )
                    // 107 is the request code that the activity's onActivityResult receives when
                    // the user returns from the settings screen.
                    MyApplication.currentActivity.startActivityForResult(intent, 107)
                    dialog.dismiss()
                }
                binding.btnDismiss.setOnClickListener {
                    // Choosing not to grant the permission still starts the app-info request
                    // before the dialog closes.
                    GetAppInfo().callAppInfoAPI()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }
}
