/*
 * Collects a user's first and last name on a sign-up form and posts them, with a phone number and
 * code from navigation arguments, to the registration endpoint. The click listener validates the
 * two fields, then register() builds the request and hands the result to registerCallBack. A view
 * flipper on the form switches to its second child while the request runs, and every callback path
 * switches it back to the first. On success the returned tokens are saved to shared preferences
 * before the app-info request is made.
 */
package ir.cybevik.customer.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentRegisterBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.GetAppInfo

import org.json.JSONObject

class RegisterFragment : Fragment() {

    lateinit var binding: FragmentRegisterBinding
    /**
     * Sent unchanged as the gender parameter; nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    var gender: Int = 0
    var phoneNumber = ""
    var code = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        // requireArguments() throws if the fragment was opened without an arguments bundle.
        phoneNumber = RegisterFragmentArgs.fromBundle(requireArguments()).phoneNumber
        code = RegisterFragmentArgs.fromBundle(requireArguments()).code

        binding.btnSignUp.setOnClickListener {
            // Only the first failing check is reported: an empty name hides any problem with the
            // family field.
            when {
                binding.edtName.text.toString().isEmpty() -> {
                    MyApplication.Toast("نام خود را وارد کنید.", Toast.LENGTH_SHORT)
                }

                binding.edtFamily.text.toString().isEmpty() -> {
                    MyApplication.Toast("نام خانوادگی خود را وارد کنید.", Toast.LENGTH_SHORT)
                }

                else -> {
                    KeyBoardHelper.hideKeyboard()
                    register()
                }
            }
        }

        return binding.root
    }


    private fun register() {
        KeyBoardHelper.hideKeyboard()
        binding.vfSignUp.displayedChild = 1

        RequestHelper
            .builder(EndPoint.REGISTRATION)
            .addParam("mobile", if (phoneNumber.startsWith("0")) phoneNumber else "0$phoneNumber")
            .addParam("name", binding.edtName.text.toString())
            .addParam("family", binding.edtFamily.text.toString())
            .addParam("gender", gender)
            .addParam("verificationCode", code)
            .addParam("domain", MyApplication.context.packageName)
            .listener(registerCallBack)
            .post()
    }

    private val registerCallBack: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            // Posted to the handler so the view updates below run through it rather than on the
            // thread that delivers the response.
            MyApplication.handler.post {
                try {
                    binding.vfSignUp.displayedChild = 0
                    // A non-JSON body or any missing key throws here or below, which lands in the
                    // catch and restores the form without telling the user.
                    val json = JSONObject(args[0].toString())
                    val success = json.getBoolean("success")
                    val message = json.getString("message")
                    if (success) {
                        val data = json.getJSONObject("data")
                        MyApplication.prefManager.idToken = data.getString("id_token")
                        MyApplication.prefManager.authorization = data.getString("access_token")
                        MyApplication.prefManager.refreshToken = data.getString("refresh_token")

                        GetAppInfo().callAppInfoAPI()
                    } else {
                        // Shows the server's message with a single button whose handler is empty.
                        GeneralDialog()
                            .message(message)
                            .secondButton("باشه")
                            {

                            }
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.vfSignUp.displayedChild = 0
                }
            }
        }

        override fun onFailure(reCall: Runnable?, ex: Exception?) {
            // A network failure only restores the form; no message is shown.
            MyApplication.handler.post { binding.vfSignUp.displayedChild = 0 }
        }
    }

}
