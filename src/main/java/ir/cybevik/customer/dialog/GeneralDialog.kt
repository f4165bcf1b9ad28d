/*
 * Collects the title, message, button labels, button actions and cancelability through setters
 * that each return the same instance, and builds the dialog only when show is called. show applies
 * the stored values to the inflated layout and hides any part that was never set. Setting a button
 * again replaces its earlier text and action. Each call to show creates a new dialog and binding.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.DialogGeneralBinding
import ir.cybevik.customer.utils.TypeFaceUtil

/**
 * Message dialog built in a chain: title(..).message(..).firstButton(text){..}.secondButton(text){..}
 * .cancelable(..).show(). A button that was not set is hidden, and so is the title when none is
 * given. Each button closes the dialog and then runs its action.
 */
class GeneralDialog {
    /**
     * Both are assigned in show; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog
    lateinit var binding: DialogGeneralBinding

    /**
     * The empty default means no title, and show hides the title view.
     */
    private var titleText = ""
    private var messageText = ""
    /**
     * A null label means the button was never set, so show hides it; its action stays the empty
     * default.
     */
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var firstButtonAction: () -> Unit = {}
    private var secondButtonAction: () -> Unit = {}
    private var isCancelable = true

    fun title(title: String): GeneralDialog {
        titleText = title
        return this
    }

    fun message(message: String): GeneralDialog {
        messageText = message
        return this
    }

    fun firstButton(text: String, action: () -> Unit): GeneralDialog {
        firstButtonText = text
        firstButtonAction = action
        return this
    }

    fun secondButton(text: String, action: () -> Unit): GeneralDialog {
        secondButtonText = text
        secondButtonAction = action
        return this
    }

    /**
     * With false, back, a touch outside and the close icon cannot close the dialog; only its
     * buttons can.
     */
    fun cancelable(cancelable: Boolean): GeneralDialog {
        isCancelable = cancelable
        return this
    }

    fun show() {
        // Returns without showing while the current activity is closing, so no button action can
        // run.
        if (MyApplication.currentActivity.isFinishing) {
            return
        }
        dialog = Dialog(MyApplication.currentActivity)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The animation style is set on the window before any content is added.
        dialog.window!!.attributes.windowAnimations = R.style.ExpandAnimation
        binding = DialogGeneralBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        TypeFaceUtil.overrideFont(binding.root)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        dialog.setCancelable(isCancelable)

        // A title set to an empty string counts as no title.
        if (titleText.isEmpty()) {
            binding.txtTitle.visibility = View.GONE
        } else {
            binding.txtTitle.text = titleText
        }
        binding.txtMessage.text = messageText

        val firstText = firstButtonText
        val secondText = secondButtonText
        if (firstText == null) {
            binding.txtYes.visibility = View.GONE
        } else {
            binding.txtYes.text = firstText
        }
        if (secondText == null) {
            binding.txtNo.visibility = View.GONE
        } else {
            binding.txtNo.text = secondText
        }
        // The space only separates two buttons.
        if (firstText == null || secondText == null) {
            binding.space.visibility = View.GONE
        }

        binding.imgClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
        // The close icon only dismisses; neither button action runs.
        binding.imgClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.txtYes.setOnClickListener {
            // Because dismiss comes first, an action that shows another dialog opens it after this
            // one has started closing.
            dialog.dismiss()
            firstButtonAction()
        }
        binding.txtNo.setOnClickListener {
            dialog.dismiss()
            secondButtonAction()
        }
        dialog.show()
    }
}
