/*
 * Runs the launch-time handshake with the server. When a refresh token is stored, callAppInfoAPI
 * sends the app version code and a JSON description of the device; when the stored token is empty,
 * it goes straight to login. The response callback runs on the main handler and copies the
 * returned profile, settings and active-service list into MyApplication.prefManager. It then picks
 * exactly one outcome: a blocking dialog, an update prompt, the main screen, the active-services
 * list, or a single service. For one active service, parseActiveServices either opens the driver
 * search or fetches full details, which parseDetails stores in the service and address tables
 * before opening the details screen.
 */
package ir.cybevik.customer.webServices

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.google.android.gms.maps.model.LatLng

import ir.cybevik.customer.NavGraphDirections
import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.dialog.DownloadUpdateDialog
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.AuthenticationInterceptor
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaService
import ir.cybevik.customer.utils.AppVersionHelper
import ir.cybevik.customer.utils.ScreenHelper
import ir.cybevik.customer.utils.ServiceHelper

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no state of its own apart from the callback object. Everything it reads and writes goes
 * through MyApplication's shared prefManager, currentActivity, handler and database, so
 * currentActivity must host nav_host_fragment whenever navigation runs.
 */
class GetAppInfo
{
    // Sends the app-info request, or navigates to login when no session exists. The result arrives
    // later and asynchronously in getAppInfoCallBack; this method itself returns nothing.
    fun callAppInfoAPI()
    {
        try
        {
            if (MyApplication.prefManager.refreshToken.equals(""))
            {
                // The action id starts from the launcher fragment, so this navigation only works
                // while the launcher is the current destination. From any other destination it
                // throws, and the catch below only prints the stack trace.
                Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(R.id.action_launcherFragment_to_loginFragment)
            }
            else
            {
                // ANDROID_ID is read from the current activity's content resolver and sent inside
                // deviceInfo, not as its own parameter.
                val androidId =
                    Settings.Secure.getString(MyApplication.currentActivity.contentResolver, Settings.Secure.ANDROID_ID)

                val deviceInfo = JSONObject()
                deviceInfo.put("MODEL", Build.MODEL)
                deviceInfo.put("HARDWARE", Build.HARDWARE)
                deviceInfo.put("BRAND", Build.BRAND)
                deviceInfo.put("DISPLAY", Build.DISPLAY)
                deviceInfo.put("BOARD", Build.BOARD)
                deviceInfo.put("SDK_INT", Build.VERSION.SDK_INT)
                deviceInfo.put("BOOTLOADER", Build.BOOTLOADER)
                deviceInfo.put("DEVICE", Build.DEVICE)
                // Height and width come from two separate calls to the same helper, and each
                // measures the full physical display in pixels.
                deviceInfo.put("DISPLAY_HEIGHT", ScreenHelper.getRealDeviceSizeInPixels(MyApplication.currentActivity).height)
                deviceInfo.put("DISPLAY_WIDTH", ScreenHelper.getRealDeviceSizeInPixels(MyApplication.currentActivity).width)
                deviceInfo.put("DISPLAY_SIZE", ScreenHelper.getScreenSize(MyApplication.currentActivity))
                deviceInfo.put("ANDROID_ID", androidId)

                // The request is built fluently and sent with post(). The server's answer, or a
                // network failure, is delivered to getAppInfoCallBack rather than returned here.
                RequestHelper
                    .builder(EndPoint.GET_APP_INFO)
                    .addParam("versionCode", AppVersionHelper(MyApplication.context).versionCode)
                    .addParam("deviceInfo", deviceInfo)
                    .listener(getAppInfoCallBack)
                    .post()

            }
        }
        catch (e: Exception)
        {
            // Only errors raised while building the request or navigating land here. Response
            // problems are handled inside the callback.
            e.printStackTrace()
        }
    }

    private val getAppInfoCallBack = object : RequestHelper.Callback()
    {
        // response[0] holds the body text, which is parsed as a single JSON object. reCall is not
        // used.
        override fun onResponse(reCall: Runnable?, vararg response: Any?)
        {
            // The work is posted to MyApplication.handler because the steps below show dialogs and
            // navigate, which must happen on the UI thread.
            MyApplication.handler.post {
                try
                {
                    // Every get call below throws when a key is missing or has the wrong type.
                    // That aborts the rest of this block, leaving the preferences already written
                    // in place, and no screen change happens.
                    val responseJSONObject = JSONObject(response[0].toString())

                    val success = responseJSONObject.getBoolean("success")
                    val message = responseJSONObject.getString("message")

                    if (success)
                    {
                        val dataJSONObject = responseJSONObject.getJSONObject("data")

                        // The flags arrive as integers, and only the value 1 turns a branch on
                        // below.
                        val block = dataJSONObject.getInt("isBlock")
                        val update = dataJSONObject.getInt("updateAvailable")
                        val force = dataJSONObject.getInt("forceUpdate")
                        val url = dataJSONObject.getString("updateUrl")

                        // The preferences are written before the block and update checks, so a
                        // blocked or outdated client still has its profile saved.
                        MyApplication.prefManager.userName = dataJSONObject.getString("name")

                        MyApplication.prefManager.charge = dataJSONObject.getInt("charge")

                        MyApplication.prefManager.pushId = dataJSONObject.getInt("pushId")
                        MyApplication.prefManager.pushToken = dataJSONObject.getString("pushToken")

                        MyApplication.prefManager.hasService = dataJSONObject.getInt("hasService")
                        MyApplication.prefManager.cancelReason = dataJSONObject.getString("cancelReason")

                        MyApplication.prefManager.taxiType = dataJSONObject.getString("taxiType")
                        MyApplication.prefManager.deliverType = dataJSONObject.getString("deliverType")
                        MyApplication.prefManager.cargoType = dataJSONObject.getString("cargoType")

                        MyApplication.prefManager.mainColor = dataJSONObject.getString("mainColor")
                        // Keys are read exactly as spelled, including SubColor and wellcomeText,
                        // so they must match the server's field names character for character.
                        MyApplication.prefManager.subColor = dataJSONObject.getString("SubColor")
                        MyApplication.prefManager.supportPhone = dataJSONObject.getString("supportPhone")
                        MyApplication.prefManager.aboutUs = dataJSONObject.getString("aboutUs")
                        MyApplication.prefManager.neshanApiKey = dataJSONObject.getString("neshanApiKey")
                        MyApplication.prefManager.mobile = dataJSONObject.getString("customerMobile")
                        MyApplication.prefManager.onlineUrl = dataJSONObject.getString("onlineUrl")

                        MyApplication.prefManager.customerId = dataJSONObject.getInt("customerId")

                        MyApplication.prefManager.welcomeText=dataJSONObject.getString("wellcomeText")

                        MyApplication.prefManager.customerLastFavoriteAddressDate = dataJSONObject.getString("customerLastFavoriteAddressDate")
                        MyApplication.prefManager.customerLastServiceDate = dataJSONObject.getString("customerLastServiceDate")
                        MyApplication.prefManager.lastRateService = dataJSONObject.getInt("lastRateService")

                        MyApplication.prefManager.searchDistance = dataJSONObject.getInt("searchDistance")

                        MyApplication.prefManager.companyId=dataJSONObject.getInt("companyId")

                        // activeServices arrives as a string containing a JSON array. It is parsed
                        // only to count its entries, then stored raw. For example, a two-element
                        // array stores a count of 2, which later selects the else branch of the
                        // when.
                        val jsonArray = JSONArray(dataJSONObject.getString("activeServices"))
                        MyApplication.prefManager.activeServicesCountNumber = jsonArray.length()
                        MyApplication.prefManager.activeServices = dataJSONObject.getString("activeServices")

                        MyApplication.prefManager.intervalDriverLocation = dataJSONObject.getInt("intervalGetDriverLocation")

                        MyApplication.prefManager.customerComment = dataJSONObject.getString("customerComment")

                        // city location
                        val cityJSONArray = JSONArray(dataJSONObject.getString("city"))
                        // Only the first city entry is used. An empty array throws here, which
                        // skips every step below, including navigation.
                        val cityJSONObject = cityJSONArray.getJSONObject(0)
                        val cityLat = cityJSONObject.getDouble("lat")
                        val cityLon = cityJSONObject.getDouble("long")
                        MyApplication.prefManager.cityLocation = LatLng(cityLat, cityLon)

                        // refresh Token
                        val refreshTokenFlag = dataJSONObject.getInt("refreshTokenFlag")
                        // The token refresh runs on its own thread so it does not block the
                        // handler. Navigation below proceeds at once without waiting for it, and a
                        // refresh failure is only printed.
                        if (refreshTokenFlag == 1)
                        {
                            Thread {
                                try
                                {
                                    AuthenticationInterceptor().refreshToken()
                                }
                                catch (e: Exception)
                                {
                                    e.printStackTrace()
                                }
                            }.start()
                        }

                        // Blocking takes precedence over updates and active services. AvaService
                        // is stopped first, and the non-cancelable dialog's only button finishes
                        // the activity.
                        if (block == 1)
                        {
                            ServiceHelper.stop(MyApplication.context, AvaService::class.java)

                            GeneralDialog().message("اکانت شما توسط سیستم مسدود شده است").secondButton("خروج از برنامه") {
                                MyApplication.currentActivity.finish()
                            }.cancelable(false).show()
                        }
                        else
                        {
                            // An available update is handled before any active service. Its dialog
                            // replaces the navigation below, and the optional dialog's dismiss
                            // button always leads to the main screen.
                            if (update == 1)
                            {
                                val isForce = force == 1
                                update(isForce, url)
                            }
                            else
                            {
                                // The count was saved from this same response a few steps above. 0
                                // goes to the main screen, 1 opens that single service, and any
                                // larger number opens the active-services list.
                                when (MyApplication.prefManager.activeServicesCountNumber)
                                {
                                    0 ->
                                    {
                                        ServiceHelper.stop(MyApplication.context, AvaService::class.java)

                                        val action =
                                            NavGraphDirections.actionGlobalMainFragment(0)
                                        // Popping up to nav_graph inclusively clears the whole
                                        // back stack, so Back from the main screen does not return
                                        // to the launcher.
                                        Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate (action , NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
                                    }
                                    1 ->
                                    {
                                        // The service is started before parsing, so it is already
                                        // running even if parsing later throws.
                                        MyApplication.avaStart()

                                        // This reads back the raw array string stored above from
                                        // the same response.
                                        val activeServices = MyApplication.prefManager.activeServices!!

                                        parseActiveServices(activeServices)
                                    }

                                    else ->
                                    {
                                        // With several active services the user picks one from the
                                        // list, and AvaService is started after navigating.
                                        Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(R.id.action_global_activeServiceFragment)

                                        MyApplication.avaStart()
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                         // A false success flag shows the server's message with a single button
                         // that does nothing but close the dialog.
                         GeneralDialog().message(message).secondButton("باشه"){}.show()
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(reCall: Runnable?, t: Exception?)
        {
            MyApplication.handler.post {

            }
        }
    }

    // Only the first element of the array is examined, which is why the caller uses it only when
    // the count is exactly 1. The navigation flag is also persisted for other screens to read.
    private fun parseActiveServices(activeService: String)
    {
        val jsonArray = JSONArray(activeService)
        val jsonObject = jsonArray.getJSONObject(0)
        val navigation = jsonObject.getBoolean("navigation")
        MyApplication.prefManager.navigation = navigation
        val status = jsonObject.getInt("status")

        if (navigation)
        {
            // Status 0 opens the driver search screen for that service id. Any other status
            // fetches the full service details first.
            if (status == 0)
            {
                 val action = NavGraphDirections.actionGlobalLookingForDriver(jsonObject.getInt("serviceId"))
                 Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(action)
            }
            else
            {
                // loadHistory is set before the request is made, so it stays true even if the
                // details call fails.
                MyApplication.prefManager.loadHistory = true

                 GetServiceDetails().callServiceDetails(jsonObject.getInt("serviceId"),object : GetServiceDetails.ServiceDetailsCallBack
                    {
                        override fun onSuccess(success: Boolean, data: JSONObject?)
                        {
                            // An unsuccessful details call does nothing, so the user stays on the
                            // current screen.
                            if (success)
                            {
                                parseDetails(data!!)
                            }
                        }
                    })
            }
        }
        else
        {
            // With navigation false, the active-services list opens even though there is only one
            // service.
            Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(R.id.action_global_activeServiceFragment)
        }
    }

    // Copies one service's details into the local database, then opens its details screen. Every
    // field is read with a get call, so one missing field throws before anything is stored.
    // Nothing in this method catches that exception.
    private fun parseDetails(dataObj: JSONObject)
    {
        val serviceId = dataObj.getInt("serviceId")
        val servicePrice = dataObj.getInt("servicePrice")
        val serviceFinalPrice = dataObj.getInt("serviceFinalPrice")
        val serviceDiscount = dataObj.getInt("serviceDiscount")
        val serviceDiscountCode = dataObj.getString("serviceDiscountCode")
        val serviceTypeId = dataObj.getInt("serviceTypeId")
        val serviceReturnBack = dataObj.getInt("serviceReturnBack")
        val serviceStopTime = dataObj.getInt("serviceStopTime")
        val cargoWeightId = dataObj.getInt("cargoWeightId")
        val cargoCostId = dataObj.getInt("cargoCostId")
        val servicePaymentSide = dataObj.getInt("servicePaymentSide")
        val cargoId = dataObj.getInt("cargoId")
        val carTypeId = dataObj.getInt("carTypeId")
        val carTypeName = dataObj.getString("carTypeName")
        val serviceDriverHelp = dataObj.getInt("serviceDriverHelp")
        val serviceStatusString = dataObj.getString("serviceStatusString")
        val serviceStatus = dataObj.getInt("serviceStatus")
        val serviceSaveDate = dataObj.getString("serviceSaveDate")
        val serviceFinishDate = dataObj.getString("serviceFinishDate")
        val serviceAcceptDate = dataObj.getString("serviceAcceptDate")
        val serviceCancelDate = dataObj.getString("serviceCancelDate")
        val serviceEditDate = dataObj.getString("serviceEditDate")
        val serviceIsCreditCustomer = dataObj.getInt("serviceIsCreditCustomer")
        // The driver's first and last names are joined with a single space, for example "Ali" and
        // "Rezaei" become "Ali Rezaei".
        val driverName = dataObj.getString("driverFirstName") + " " + dataObj.getString("driverLastName")
        val carPlatePart1 = dataObj.getString("carPlatePart1")
        val carPlateAlfabet = dataObj.getString("carPlateAlfabet")
        val carPlatePart3 = dataObj.getString("carPlatePart3")
        val carPlateState = dataObj.getString("carPlateState")
        val carColor = dataObj.getString("carColor")
        val carKindName = dataObj.getString("carKindName")
        val carClassId = dataObj.getInt("carClassId")
        val driverMobile = dataObj.getString("driverMobile")
        val driverId = dataObj.getInt("driverId")
        val serviceDescription = dataObj.getString("serviceDescription")
        val driverGenderNumber = dataObj.getInt("driverGenderNumber")


        // Arguments are positional, so their order must follow the ServiceTable constructor
        // exactly. The literal 0 and empty-string positions are not read from the response.
        val serviceTable = ServiceTable(
            serviceId, servicePrice, serviceFinalPrice, serviceDiscount, serviceDiscountCode, 0, serviceTypeId,
            serviceReturnBack, serviceStopTime, cargoWeightId,
            cargoCostId, servicePaymentSide, "", cargoId, carTypeId, carTypeName,
            0, serviceDriverHelp, serviceStatusString, serviceStatus,
            serviceSaveDate, serviceFinishDate, serviceAcceptDate, serviceCancelDate, serviceEditDate,
            serviceIsCreditCustomer, 0, driverName, carPlatePart1, carPlateAlfabet, carPlatePart3,
            carPlateState, carColor, carKindName, carClassId, driverMobile, driverId, "", "", 0,
            serviceDescription, "", "", driverGenderNumber
        )

        // An upsert lets a repeated launch overwrite the stored row for this service instead of
        // failing on a duplicate.
        MyApplication.dataBase.serviceDao().upsertService(serviceTable)


        val addressServiceId = dataObj.getInt("serviceId")
        val sourceAddressId = dataObj.getInt("sourceAddressId")
        val sourceAddress = dataObj.getString("sourceAddress")
        val sourceAddressLat = dataObj.getDouble("sourceAddressLat")
        val sourceAddressLong = dataObj.getDouble("sourceAddressLong")
        // The source address is stored with order 0, and destinations are numbered from 1 in array
        // order.
        val order = 0

        val addressTable = AddressTable(0,
            addressServiceId,
            sourceAddressId,
            order,
            sourceAddress,
            sourceAddressLat,
            sourceAddressLong,
            0)
        MyApplication.dataBase.addressDao().upsertAddress(addressTable)


        val jsonArray = dataObj.getJSONArray("destinations")
        val size = jsonArray.length()
        // Each destination has its own try, so a malformed entry is skipped without stopping the
        // rest. For example, with three destinations and the second lacking lat, rows with orders
        // 1 and 3 are stored.
        for (index in 0 until size)
        {
            try
            {
                val jsonObject = jsonArray.getJSONObject(index)
                val addressServiceId = dataObj.getInt("serviceId")
                val id = jsonObject.getInt("id")
                val address = jsonObject.getString("address")
                val lat = jsonObject.getDouble("lat")
                val long = jsonObject.getDouble("long")
                val order = index + 1

                val addressTable = AddressTable(0, addressServiceId, id, order, address, lat, long, 0)
                MyApplication.dataBase.addressDao().upsertAddress(addressTable)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }

        // The service and driver ids passed as arguments are read again from the same object.
        val action = NavGraphDirections.actionGlobalServiceDetailsFragment(dataObj.getInt("serviceId"),dataObj.getInt("driverId"))
        Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(action)
    }

    // Shows the update prompt. Both variants download from url via DownloadUpdateDialog and cannot
    // be dismissed by tapping outside. When forced, the only other choice finishes the activity.
    // When optional, "not now" clears the back stack and opens the main screen.
    fun update(isForce: Boolean, url: String)
    {
        if (isForce)
        {
            GeneralDialog().message("برای برنامه نسخه جدیدی موجود است لطفا برنامه را به روز رسانی کنید").firstButton("به روز رسانی") {
                DownloadUpdateDialog().show(url)
            }.secondButton("بستن") {
                MyApplication.currentActivity.finish()
            }.cancelable(false).show()
        }
        else
        {
            GeneralDialog().message("برای برنامه نسخه جدیدی موجود است در صورت تمایل میتوانید برنامه را به روز رسانی کنید").firstButton("به روز رسانی") {
                DownloadUpdateDialog().show(url)
            }.secondButton("فعلا نه") {
                val action = NavGraphDirections.actionGlobalMainFragment(0)
                Navigation.findNavController(MyApplication.currentActivity,R.id.nav_host_fragment)
                    .navigate(action, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())}.cancelable(false).show()
        }
    }
    // Shows the same two prompts, but the update button sends the user to an external store app
    // instead of downloading. The forced variant offers no way to continue or close; only the
    // store button is shown.
    fun updateFromBazaar(isForce: Boolean)
    {
        if (isForce)
        {
            GeneralDialog().message("برای برنامه نسخه جدیدی موجود است لطفا برنامه را از طریق کافه بازار به روز رسانی کنید").secondButton("رفتن به کافه بازار") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("bazaar://details?id=com.example.customerapp")
                // Setting the package makes the intent open only that store app. If it is not
                // installed, startActivity throws ActivityNotFoundException, and nothing here
                // catches it.
                intent.setPackage("com.farsitel.bazaar")
                MyApplication.currentActivity.startActivity(intent)
            }.cancelable(false).show()
        }
        else
        {
            GeneralDialog().message("برای برنامه نسخه جدیدی موجود است در صورت تمایل میتوانید برنامه را از طریق کافه بازار به روز رسانی کنید").firstButton("رفتن به کافه بازار") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("bazaar://details?id=com.example.customerapp")
                intent.setPackage("com.farsitel.bazaar")
                MyApplication.currentActivity.startActivity(intent)
            }.secondButton("فعلا نه") {
                val action = NavGraphDirections.actionGlobalMainFragment(0)
                Navigation.findNavController(MyApplication.currentActivity,R.id.nav_host_fragment)
                    .navigate(action, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())}.cancelable(false).show()
        }
    }
}
