/*
 * Shows a centered, full-width dialog for editing two notes: a per-service note that is prefilled
 * from and saved to the database, and a fixed customer comment that is prefilled from and saved to
 * preferences. show builds the dialog on the current activity, keeps it in the shared companion
 * field, and wires the close and submit buttons. Both buttons close through the companion dismiss,
 * which also hides the keyboard.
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
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogNoteBinding
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.TypeFaceUtil

class NoteDialog {
    lateinit var binding: DialogNoteBinding

    /**
     * Returns without showing anything if the current activity is finishing, so binding stays
     * uninitialized in that case. The note argument receives the trimmed note text on submit.
     */
    fun show(note: (note: String) -> Unit) {
        if (MyApplication.currentActivity.isFinishing)
            return
        dialog = Dialog(MyApplication.currentActivity)
        // The no-title feature must be requested before setContentView below, because Android
        // throws once content has been added.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations = R.style.ExpandAnimation
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the edit fields stay
        // visible above it.
        dialog.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        binding = DialogNoteBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        TypeFaceUtil.overrideFont(binding.root)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.ExpandAnimation
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.setAttributes(lp)

        dialog.setCancelable(true)

        // the note is stored in the service row with id -10
        if(MyApplication.dataBase.serviceDao().getService(-10).serviceDescription.isNotEmpty()){
            binding.edtNote.setText(MyApplication.dataBase.serviceDao().getService(-10).serviceDescription)
        }
        // A whitespace-only saved comment counts as empty and leaves the field blank.
        if(MyApplication.prefManager.customerComment!!.trim().isNotEmpty()){
            binding.edtFixedNote.setText(MyApplication.prefManager.customerComment.toString())
        }

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        binding.txtSubmit.setOnClickListener {
            // The callback runs before anything is written to the database.
            note(binding.edtNote.text.toString().trim())
            // If the note is empty, only the service note is cleared and the fixed comment in
            // preferences is left unchanged. Otherwise both values are saved.
            if (binding.edtNote.text.trim().isEmpty()) {

                MyApplication.dataBase.serviceDao().updateNote(-10,
                    binding.edtNote.text.toString().trim())
                dismiss()
            } else {
                MyApplication.dataBase.serviceDao().updateNote(-10,
                    binding.edtNote.text.toString().trim())
                MyApplication.prefManager.customerComment=binding.edtFixedNote.text.toString().trim()
               dismiss()
            }
        }
        dialog.show()


    }

    companion object {
        /**
         * This field is shared by every NoteDialog, and each show replaces it, so dismiss always
         * acts on the most recently shown dialog.
         */
        lateinit var dialog: Dialog
        private const val TAG = "NoteDialog"

        /**
         * Any exception thrown while closing is caught and printed instead of reaching the click
         * handler.
         */
        private fun dismiss() {
            try {
                Log.i(TAG, "dismiss run")
                if (dialog != null) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    KeyBoardHelper.hideKeyboard()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
