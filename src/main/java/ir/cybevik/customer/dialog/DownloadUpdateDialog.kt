/*
 * Shows a non-cancellable progress dialog and streams the file at the given URL into update.apk on
 * a background thread. Every change to the views is posted back to the main thread through the
 * application handler. When the stream ends, the progress dialog closes and a message dialog with
 * an install button follows. install builds a content URI for the saved file and starts the
 * package installer with read access granted. Any exception during the download closes the dialog,
 * reports the error and shows a failure message instead.
 */
package ir.cybevik.customer.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the new APK from the update URL into the app's download folder while showing the
 * progress, then offers to install it through the FileProvider "<package>.provider" (@xml/paths).
 */
class DownloadUpdateDialog {
    /**
     * Set by show; reading it before show has run throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun show(url: String) {
        // Nothing is shown or downloaded while the current activity is closing.
        if (MyApplication.currentActivity.isFinishing) {
            return
        }
        dialog = Dialog(MyApplication.currentActivity)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_download_update, null)
        dialog.setContentView(view)
        TypeFaceUtil.overrideFont(view)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window width is widened to the full screen after setContentView; the transparent
        // background lets the layout's own shape show.
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
        // The download cannot be walked away from; the dialog closes when it ends.
        dialog.setCancelable(false)

        val llDownloader = view.findViewById<View>(R.id.llDownloader)
        val updateProgress = view.findViewById<ProgressBar>(R.id.updateProgress)
        val textProgress = view.findViewById<TextView>(R.id.textProgress)
        llDownloader.visibility = View.VISIBLE
        updateProgress.max = 100
        updateProgress.progress = 0
        textProgress.text = StringHelper.toPersianDigits("0 %")
        dialog.show()

        // Every download writes the same update.apk, and FileOutputStream truncates it, so an
        // older file is replaced rather than kept beside the new one.
        val file = File(MyApplication.DIR_ROOT + MyApplication.DIR_DOWNLOAD, "update.apk")
        Thread {
            try {
                file.parentFile?.mkdirs()
                val connection = URL(RequestHelper.resolve(url)).openConnection() as HttpURLConnection
                // -1 when the server does not say; the bar then stays at 0 until the end.
                val length = connection.contentLength
                var shownPercent = 0
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var total = 0L
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            total += read
                            // With a length of 2,000,000, the percent is 0 after 16,384 bytes and
                            // 1 after 20,480; total is a Long, so total * 100 cannot overflow an
                            // Int.
                            val percent = if (length > 0) (total * 100 / length).toInt() else 0
                            // Posted only when the whole percent changes, not for every buffer.
                            if (percent != shownPercent) {
                                shownPercent = percent
                                // percent is a fresh val on each pass, so a posted block shows the
                                // value from its own buffer even if it runs later.
                                MyApplication.handler.post {
                                    updateProgress.progress = percent
                                    textProgress.text = StringHelper.toPersianDigits("$percent %")
                                }
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                // Reached only after both streams have closed through use, so the file is complete
                // before the install dialog appears.
                connection.disconnect()
                MyApplication.handler.post {
                    dialog.dismiss()
                    GeneralDialog()
                        .message("نسخه جدید برنامه دریافت شد")
                        .firstButton("نصب") {
                            // Runs after GeneralDialog has already dismissed itself.
                            install(file)
                        }
                        .cancelable(false)
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AvaCrashReporter.send(e, "DownloadUpdateDialog class, show method")
                MyApplication.handler.post {
                    dialog.dismiss()
                    GeneralDialog()
                        .message("دریافت نسخه جدید انجام نشد، لطفا دوباره تلاش کنید")
                        .secondButton("باشه") {}
                        .show()
                }
            }
        }.start()
    }

    /**
     * Hands the APK to the system installer; the content URI grants it read access to the file.
     */
    private fun install(file: File) {
        // The authority is the package name plus .provider and must match the declared provider; a
        // file outside the provider's configured paths makes getUriForFile throw
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            MyApplication.context,
            MyApplication.context.packageName + ".provider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Started from the current activity, so the installer opens over it.
        MyApplication.currentActivity.startActivity(intent)
    }
}
