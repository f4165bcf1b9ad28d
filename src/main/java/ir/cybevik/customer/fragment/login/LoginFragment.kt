/*
 * Logs a customer in with a phone number and a one-time code. The send button checks the number
 * and calls sendCode. If that succeeds, onSendCodeCallBack switches vfLogin to the code page,
 * stores the server's repetitionTime and starts the resend countdown. Submit calls
 * checkVerification. For a known customer its callback stores the tokens, seeds local
 * favorite-address and change-date rows and calls GetAppInfo; otherwise it navigates to
 * registration. Each request sets its view switcher to child 1 while pending, and sets it back to
 * 0 on response, parse error or failure. The countdown deadline is stored in prefManager, so a
 * repeat send before that deadline continues the old wait.
 */
package ir.cybevik.customer.fragment.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.ChangeDateTable
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.databinding.FragmentLoginBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.GetAppInfo
import org.json.JSONObject
import java.util.Calendar

class LoginFragment : Fragment ()
{
   lateinit var binding : FragmentLoginBinding
   /**
    * Set from the pin field on submit and read by checkVerification. Because it is lateinit,
    * checkVerification must not run before a submit has assigned it.
    */
   lateinit var code : String
   /**
    * Kept so that onDestroyView can cancel the running countdown.
    */
   private var countDownTimer : CountDownTimer? = null
   
   override fun onCreateView ( inflater : LayoutInflater ,
                               container : ViewGroup? ,
                               savedInstanceState : Bundle?
   ) : View
   {
      binding = FragmentLoginBinding.inflate ( layoutInflater )
      TypeFaceUtil.overrideFont ( binding.root )
      
      binding.btnSendCode.setOnClickListener {
         // The empty check comes before the length check, so each case shows its own toast. Any
         // input of 11 or more characters goes on to sendCode.
         if ( binding.edtMobile.text.isEmpty() )
         {
            MyApplication.Toast( "شماره را وارد کنید." , Toast.LENGTH_SHORT )
            return@setOnClickListener
         }
         if ( binding.edtMobile.text.length < 11 )
         {
            MyApplication.Toast( "شماره موبایل ناقص است." , Toast.LENGTH_SHORT )
            return@setOnClickListener
         }
         sendCode ( binding.edtMobile.text.toString() )
      }
      
      
      val spannableString = SpannableString ( "با ورود به برنامه، قوانین و مقررات را میپذیرم." )
      spannableString.setSpan ( object : ClickableSpan()
                                {
                                   override fun onClick ( widget : View )
                                   {
                                      startActivity ( Intent ( Intent.ACTION_VIEW , Uri.parse ( "https://rules.example/rules/customer/3" ) ) )
                                   }
                                   
                                   // Keeps the base link styling, then forces blue text and
                                   // removes the underline.
                                   override fun updateDrawState ( ds : TextPaint )
                                   {
                                      super.updateDrawState ( ds )
                                      ds.setColor ( Color.BLUE )
                                      ds.isUnderlineText = false
                                   }
                                   
                                } , 18 , 34 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
      spannableString.setSpan ( StyleSpan ( Typeface.BOLD ) , 18 , 34 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
      
      binding.txtRules.text = spannableString
      // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent highlight
      // hides the pressed-state background.
      binding.txtRules.movementMethod = LinkMovementMethod.getInstance ()
      binding.txtRules.highlightColor = Color.TRANSPARENT
      
      // Resend reads the current number field and takes the same path as the first send, including
      // the countdown restart.
      binding.txtResendCode.setOnClickListener { sendCode ( binding.edtMobile.text.toString() ) }
      binding.imgEdit.setOnClickListener {
         // Returns to the number page (child 0) and clears the field so a new number can be
         // entered.
         binding.vfLogin.displayedChild = 0
         binding.edtMobile.setText ( "" )
      }
      
      binding.btnSubmit.setOnClickListener {
         
         code = binding.pin.text.toString()
         if ( code.isEmpty() )
         {
            MyApplication.Toast ( "کد را وارد کنید." , Toast.LENGTH_SHORT )
            return@setOnClickListener
         }
         KeyBoardHelper.hideKeyboard ()
         checkVerification ()
      }
      
      return binding.root
      
   }
   
   
   /**
    * Hides the keyboard and sets vfSendCode to child 1 until the callback resets it. The number is
    * given a leading zero when it lacks one: "9121234567" becomes "09121234567", while
    * "09121234567" is sent unchanged. The package name is sent as the domain, together with
    * AppKeys.SCOPE.
    */
   private fun sendCode ( phoneNumber : String )
   {
      KeyBoardHelper.hideKeyboard()
      binding.vfSendCode.displayedChild = 1
      RequestHelper.builder ( EndPoint.VERIFICATION )
                   .addParam (
                      "phoneNumber" ,
                      if ( !phoneNumber.startsWith ( "0" ) ) "0$phoneNumber" else phoneNumber
                             ).addParam ( "domain" , MyApplication.context.packageName )
                   .addParam ( "scope" , AppKeys.SCOPE )
                   .listener ( onSendCodeCallBack )
                   .post ()
      
   }
   
   private val onSendCodeCallBack : RequestHelper.Callback = object :
      RequestHelper.Callback()
   {
      override fun onResponse ( reCall : Runnable , vararg args : Any? )
      {
         // The network callback posts its work to MyApplication.handler, so all view changes run
         // on that handler's thread.
         MyApplication.handler.post {
            try
               {
                  // The switcher is reset before parsing, so it returns to child 0 on both the
                  // success and the failure branches.
                  binding.vfSendCode.displayedChild = 0
                  
                  // Expects args[0] to be JSON text with success and message. A missing key throws
                  // a JSONException, which the catch below handles.
                  val json = JSONObject ( args[0].toString() )
                  val success = json.getBoolean ( "success" )
                  val message = json.getString ( "message" )
                  
                  if ( success )
                  {
                     // The code-entry page opens only once the server has sent a code.
                     binding.vfLogin.displayedChild = 1
                     binding.txtMobile.text = StringHelper.toPersianDigits ( binding.edtMobile.text.toString() )
                     val data = json.getJSONObject ( "data" )
                     // The value is in seconds; startWaitingTime multiplies it by 1000, so 120
                     // becomes a 120000 ms window.
                     val repetitionTime = data.getInt ( "repetitionTime" )
                     MyApplication.prefManager.repetitionTime = repetitionTime
                     startWaitingTime ()
                  }
                  else
                  {
                     // The server's message is shown in a dialog whose single button only closes
                     // it.
                     GeneralDialog ()
                        .message ( message )
                        .secondButton ( "باشه" ) {  }
                        .show ()
                  }
                  
               }
            catch ( e : Exception )
               {
                  e.printStackTrace ()
                  binding.vfSendCode.displayedChild = 0
                  AvaCrashReporter.send ( e , "VerificationFragment class, onVerificationCallBack onResponse method" )
               }
         }
      }
      
      // On a network failure only the switcher is reset; no message is shown.
      override fun onFailure ( reCall : Runnable , e : Exception )
      {
         MyApplication.handler.post { binding.vfSendCode.displayedChild = 0 }
      }
   }
   
   
   /**
    * Uses the same leading-zero rule as sendCode, written with the condition reversed. The number
    * is read from the field at submit time.
    */
   private fun checkVerification ()
   {
      binding.vfButtonLogin.displayedChild = 1
      
      RequestHelper.builder ( EndPoint.LOGIN )
                   .addParam (
                      "phoneNumber" ,
                      if ( binding.edtMobile.text.toString().startsWith ( "0" ) ) binding.edtMobile.text.toString() else "0" + binding.edtMobile.text
                             ).addParam ( "scope" , AppKeys.SCOPE )
                   .addParam ( "code" , code )
                   .addParam ( "domain" , MyApplication.context.packageName )
                   .listener ( onCheckVerificationCallBack )
                   .post ()
   }
   
   
   private val onCheckVerificationCallBack = object : RequestHelper.Callback()
   {
      override fun onResponse ( reCall : Runnable , vararg args : Any? )
      {
         MyApplication.handler.post {
            
            try
               {
                  binding.vfButtonLogin.displayedChild = 0
                  
                  val json = JSONObject ( args[0].toString() )
                  val success = json.getBoolean ( "success" )
                  val message = json.getString ( "message" )
                  if ( success )
                  {
                     val jsonObject = json.getJSONObject ( "data" )
                     // customerExist decides the branch: true stores the tokens and sets up local
                     // data, false opens registration.
                     if ( jsonObject.getBoolean ( "customerExist" ) )
                     {
                        MyApplication.prefManager.idToken = jsonObject.getString ( "id_token" )
                        MyApplication.prefManager.authorization = jsonObject.getString ( "access_token" )
                        MyApplication.prefManager.refreshToken = jsonObject.getString ( "refresh_token" )
                        
                        // Seeds two favorite-address rows, Home and Work, with an empty address
                        // and 0.0 coordinates, both stamped with the current time. One empty
                        // change-date row is added after them.
                        MyApplication.dataBase.favoriteAddressDao().insertFavoriteAddress ( FavoriteAddressTable ( 0 , 0 , "" , "خانه" , 0.0 , 0.0 , "Home" , DateHelper.getCurrentIsoDate ( "yyyy-MM-dd HH:mm:ss" ) , 0 , 0 ) )
                        val workAddress : FavoriteAddressTable = FavoriteAddressTable ( 0 , 0 , "" , "محل کار" , 0.0 , 0.0 , "Work" , DateHelper.getCurrentIsoDate ( "yyyy-MM-dd HH:mm:ss" ) , 0 , 0 )
                        MyApplication.dataBase.favoriteAddressDao().insertFavoriteAddress ( workAddress )
                        MyApplication.dataBase.changeDateDao().insertDate ( ChangeDateTable ( 0 , "" , "" ) )
                        GetAppInfo ().callAppInfoAPI ()
                        
                     }
                     else
                     {
                        // Registration receives the raw field text, without the leading-zero
                        // normalization, and the pin text as entered.
                        val directions = LoginFragmentDirections.actionLoginFragmentToRegisterFragment ( binding.edtMobile.text.toString() , binding.pin.text.toString() )
                        findNavController ().navigate ( directions )
                     }
                  }
                  else
                  {
                     GeneralDialog ()
                        .message ( message )
                        .secondButton ( "باشه" ) {  }
                        .show ()
                  }
               }
            catch ( e : Exception )
               {
                  binding.vfButtonLogin.displayedChild = 0
                  e.printStackTrace ()
                  AvaCrashReporter.send ( e , "CheckVerificationFragment class, CheckVerificationFragment onResponse method" )
               }
         }
      }
      
      override fun onFailure ( reCall : Runnable , e : Exception )
      {
         // As with sending, a failure here only resets the button switcher.
         MyApplication.handler.post { binding.vfButtonLogin.displayedChild = 0 }
      }
   }
   
   
   /**
    * Example: the stored deadline has passed, repetitionTime is 120 and now is T, so the deadline
    * becomes T + 120000. If the deadline is still in the future it is kept, and the countdown
    * shows only the time that remains.
    */
   private fun startWaitingTime ()
   {
      // A new waiting window starts only once the stored one has run out
      if ( MyApplication.prefManager.activationRemainingTime < Calendar.getInstance ().timeInMillis )
      {
         MyApplication.prefManager.activationRemainingTime = ( Calendar.getInstance ().timeInMillis + MyApplication.prefManager.repetitionTime * 1000 )
      }
      countDownTimer ()
   }
   
   /**
    * Counts down from the stored deadline minus now, ticking every 1000 ms, with child 0 of vfTime
    * shown. Each tick shows minutes and seconds: 95000 ms gives "01 : 35", then converted to
    * Persian digits. onFinish switches vfTime to child 1.
    */
   private fun countDownTimer ()
   {
      binding.vfTime.displayedChild = 0
      countDownTimer = object : CountDownTimer ( MyApplication.prefManager.activationRemainingTime - Calendar.getInstance ().timeInMillis , 1000 )
      {
         override fun onTick ( millis : Long ) { binding.txtTimer.text = StringHelper.toPersianDigits ( String.format ( "%02d : %02d" , ( millis / 1000 / 60 ) , ( ( millis / 1000 ) % 60 ) ) ) }
         override fun onFinish () { binding.vfTime.displayedChild = 1 }
      }.start ()
   }
   
   override fun onDestroyView ()
   {
      super.onDestroyView ()
      // A new view opens on the number page, so the countdown ends with this one.
      countDownTimer?.cancel ()
   }
}
