package ir.cybevik.customer.push

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper

/**
 * Posts a caught exception to EndPoint.CRASH_REPORT as one small JSON body: message, where,
 * stack trace and app version. The post is asynchronous and any failure is only printed, so
 * reporting never throws into the caller.
 */
object AvaCrashReporter {

    fun send(e: Exception, where: String) {
        try {
            // Catches what is thrown before the request is queued, such as a malformed endpoint.
            RequestHelper.builder(EndPoint.CRASH_REPORT)
                .addParam("message", e.toString())
                .addParam("where", where)
                .addParam("stackTrace", e.stackTraceToString())
                .addParam("appVersion", runCatching {
                    // A failed version lookup sends null rather than dropping the report.
                    MyApplication.context.packageManager.getPackageInfo(MyApplication.context.packageName, 0).versionName
                }.getOrNull())
                .listener(reportCallBack)
                .post()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Answers are ignored; failures only reach the base Callback's log.
     */
    private val reportCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
        }
    }
}
