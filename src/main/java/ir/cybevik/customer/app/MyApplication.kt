/*
 * Runs once at process start to fill a companion object with app-wide state: context, fonts,
 * preferences, database, main-thread handler and storage paths. onCreate must finish before any
 * lateinit field is read, or Kotlin throws UninitializedPropertyAccessException. It also creates a
 * download folder and a .nomedia marker on external storage, forces the Persian (Iran) locale and
 * registers the notification channel. The Toast helper and avaStart rely on handler,
 * currentActivity and prefManager already being set.
 */
package ir.cybevik.customer.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import ir.cybevik.customer.R
import ir.cybevik.customer.dataBase.MyRoom
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.push.AvaFactory
import ir.cybevik.customer.utils.TypeFaceUtil
import java.io.File
import java.util.Locale

class MyApplication : Application() {
    companion object{
        @SuppressLint("StaticFieldLeak")
        lateinit var context : Context
        /**
         * Evaluated once, when the companion object is initialized, from the external storage
         * root.
         */
        val DIR_ROOT: String = Environment.getExternalStorageDirectory().absolutePath + "/TaxiDriverCloudTransport/"
        val VOICE_FOLDER_NAME  = "voice/"

        //---------------- type face ----------------------------
        lateinit var black: Typeface
        lateinit var bold: Typeface
        lateinit var extraBold: Typeface
        lateinit var extraLight: Typeface
        lateinit var light: Typeface
        lateinit var medium: Typeface
        lateinit var regular: Typeface
        lateinit var semiBold: Typeface
        lateinit var thin: Typeface
        //------------------------------------------------------

        lateinit var currentActivity : Activity

        val DIR_DOWNLOAD = "Download/"
        lateinit var SOUND : String
        lateinit var dataBase : MyRoom
        lateinit var handler: Handler
        lateinit var prefManager: PrefManager

        /**
         * Posts to handler so that inflation and display happen on the handler's thread. It
         * inflates the custom toast layout with currentActivity, sets the message and centers it
         * with zero offsets. The duration is passed straight through, so it should be
         * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
         */
        fun Toast(message: String, duration: Int) {
            handler.post {
                val inflater = LayoutInflater.from(currentActivity)
                val layout = inflater.inflate(R.layout.item_toast, null)
                TypeFaceUtil.overrideFont(layout)

                val textView = layout.findViewById<TextView>(R.id.text)
                textView.text = message

                val toast = Toast(currentActivity)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.duration = duration
                toast.view = layout

                toast.show()

            }
        }
        fun avaStart(){
            // Skips push startup when the stored project id is 0 or no token is stored; both
            // checks must pass before the builder is reached.
            if(prefManager.pushId == 0){
                return
            }
            if(prefManager.pushToken.isNullOrEmpty()){
                return
            }
            // Configures the push client with the customer id as text, the project id, the token
            // and PUSH_ADDRESS, then starts it.
            AvaFactory.getInstance(context)
                .setUserID(prefManager.customerId.toString())
                .setProjectID(prefManager.pushId)
                .setToken(prefManager.pushToken)
                .setAddress(EndPoint.PUSH_ADDRESS)
                .start()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first because SOUND, PrefManager and MyRoom below all read context.
        context = applicationContext
        // A no-argument Handler binds to the looper of the calling thread, and onCreate runs on
        // the main thread, so posted work lands there.
        handler = Handler()
        initTypeFace()
        // Prefix for android.resource URIs; a resource appended to it addresses a raw resource in
        // this package.
        SOUND= "android.resource://" + context.packageName + "/";
        prefManager = PrefManager(context)
        dataBase = MyRoom.getDatabase(context)

        val dir = File(DIR_ROOT + DIR_DOWNLOAD)
        dir.mkdirs()
        // A .nomedia file tells the media scanner to skip the voice folder. Its parent is created
        // first because createNewFile fails when the directory is missing.
        val noMedia = File(DIR_ROOT  + VOICE_FOLDER_NAME +  ".nomedia")
        try {
            if (!noMedia.parentFile.exists())
                noMedia.parentFile.mkdirs()
            if (!noMedia.exists())
                noMedia.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(e, "MyApplication class, onCreate method ")
        }

        // Forces Persian (Iran) as both the default locale and the resource configuration,
        // whatever the device setting is.
        val locale = Locale("fa", "IR")

        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        // Notification channels exist only on API 26 and later, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(AppKeys.NOTIFICATION_CHANNEL_ID, "Acme-Channel", NotificationManager.IMPORTANCE_HIGH)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }


    }

    /**
     * Loads each weight of the bundled font family from assets into the companion fields. A
     * missing file makes createFromAsset throw, which aborts onCreate.
     */
    private fun initTypeFace(){
        black = Typeface.createFromAsset(assets,"fonts/Vazirmatn-Black.ttf")
        bold= Typeface.createFromAsset(assets,"fonts/Vazirmatn-Bold.ttf")
        extraBold = Typeface.createFromAsset(assets,"fonts/Vazirmatn-ExtraBold.ttf")
        extraLight = Typeface.createFromAsset(assets,"fonts/Vazirmatn-ExtraLight.ttf")
        light = Typeface.createFromAsset(assets,"fonts/Vazirmatn-Light.ttf")
        medium = Typeface.createFromAsset(assets,"fonts/Vazirmatn-Medium.ttf")
        regular = Typeface.createFromAsset(assets,"fonts/Vazirmatn-Regular.ttf")
        semiBold = Typeface.createFromAsset(assets,"fonts/Vazirmatn-SemiBold.ttf")
        thin = Typeface.createFromAsset(assets,"fonts/Vazirmatn-Thin.ttf")

    }
}
