/*
 * Hosts the app's main screen: a navigation host fragment inside a side drawer whose header and
 * rows are built in code, plus a chain of permission prompts run at startup. onCreate styles the
 * window, wires the drawer and may fetch a past service to show a rating dialog. After 100 ms it
 * starts the chain notification → location → storage, which ends with the app-info API call.
 * Permission answers come back through onRequestPermissionsResult, which moves the chain on. The
 * companion keeps the binding so other code can open the drawer, and
 * MyApplication.currentActivity, set in onStart and onResume, is the activity that permission
 * requests and logout act on.
 */
package ir.cybevik.customer.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import ir.cybevik.customer.R
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.ActivityLuncherBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.dialog.RateDialog
import ir.cybevik.customer.push.AvaService
import ir.cybevik.customer.utils.CheckPermission
import ir.cybevik.customer.utils.RequestUpdateLocation
import ir.cybevik.customer.utils.ServiceHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.GetAppInfo
import ir.cybevik.customer.webServices.GetServiceDetails
import org.json.JSONObject

class LauncherActivity : AppCompatActivity() {

    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Assigned in every onCreate, so it refers to the most recently created instance; reading
         * it before any onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var binding: ActivityLuncherBinding

        /**
         * Opens the drawer with animation even though onCreate locks it closed: that lock only
         * blocks user swipes, not opening from code.
         */
        fun openDrawerMenu() {
            binding.drawerMenu.openDrawer(GravityCompat.START, true)
        }
    }

    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the AndroidX splash screen to replace the launch
        // theme.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        binding = ActivityLuncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        TypeFaceUtil.overrideFont(binding.root, MyApplication.light)

        // Both bars are painted white, so the lines that follow switch both to dark icons;
        // assigning systemUiVisibility replaces any earlier flags with only the light-navigation
        // one.
        window.navigationBarColor = resources.getColor(R.color.white)
        window.statusBarColor = resources.getColor(R.color.white)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(
            window,
            binding.root
        ).isAppearanceLightNavigationBars = true

        // Locked closed so the drawer can't be swiped open; it opens only through openDrawerMenu.
        binding.drawerMenu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        initDrawerMenuHeader()
        // The NavController is passed in so row clicks navigate within this host fragment's graph.
        initDrawerMenuItem(navController)

        // A positive lastRateService id makes the history flag true and fetches that service's
        // details; the rating dialog appears only on a successful response, and a failed call
        // shows nothing.
        if (MyApplication.prefManager.lastRateService > 0) {
            MyApplication.prefManager.loadHistory = true
            GetServiceDetails().callServiceDetails(
                MyApplication.prefManager.lastRateService,
                object : GetServiceDetails.ServiceDetailsCallBack {
                    override fun onSuccess(success: Boolean, data: JSONObject?) {
                        if (success) {
                            RateDialog().show(data)
                        }
                    }
                })
        }

        // Starts the permission chain on MyApplication.handler 100 ms after onCreate rather than
        // inside it.
        MyApplication.handler.postDelayed(
            {
                requestNotificationPermission()
            },
            100
        )
    }

    /**
     * Binds the NavigationView to navController, then appends five custom rows, one per
     * MenuItemData, whose click handlers either navigate or ask to sign out.
     */
    private fun initDrawerMenuItem(navController: NavController) {
        val navView = binding.navView
        NavigationUI.setupWithNavController(navView, navController)

        val menuItems = listOf(
            MenuItemData(R.drawable.ic_recent_services, navView.resources.getString(R.string.my_trips)),
            MenuItemData(R.drawable.ic_wallet, navView.resources.getString(R.string.credit)),
            MenuItemData(R.drawable.ic_favorite_address, navView.resources.getString(R.string.favorite_Address)),
            MenuItemData(R.drawable.ic_about_us, navView.resources.getString(R.string.about_us)),
            MenuItemData(R.drawable.ic_sign_out, navView.resources.getString(R.string.sign_out))
        )

        val menu = navView.menu

        // Each row is added with an empty title; its visible icon and label come only from the
        // inflated action view filled from MenuItemData.
        menuItems.forEach { menuItem ->
            val item = menu.add("")
            item.setActionView(R.layout.item_drawer_layout)
            val actionView = item.actionView
            actionView!!.minimumWidth = -1
            val menuIcon = actionView.findViewById<ImageView>(R.id.menuIcon)
            val menuTitle = actionView.findViewById<TextView>(R.id.menuTitle)

            TypeFaceUtil.overrideFont(menuTitle)
            menuIcon.setImageResource(menuItem.iconRes)
            menuTitle.text = menuItem.title

            // The action is chosen by comparing the row's title with the same string resources
            // used to build the list; e.g. the row built from R.string.credit matches the second
            // branch and navigates to financialFragment. Returning true marks the click as
            // handled; a title matching no branch falls to else and returns false.
            item.setOnMenuItemClickListener {
                when (menuItem.title) {
                    navView.resources.getString(R.string.my_trips) -> {
                        navController.navigate(R.id.historyFragment)
                        binding.drawerMenu.closeDrawer(GravityCompat.START)
                        true
                    }

                    navView.resources.getString(R.string.credit) -> {
                        navController.navigate(R.id.financialFragment)
                        binding.drawerMenu.closeDrawer(GravityCompat.START)
                        true
                    }

                    navView.resources.getString(R.string.favorite_Address) -> {
                        navController.navigate(R.id.favoriteAddressesFragment)
                        binding.drawerMenu.closeDrawer(GravityCompat.START)
                        true
                    }

                    navView.resources.getString(R.string.about_us) -> {
                        navController.navigate(R.id.aboutUsFragment)
                        binding.drawerMenu.closeDrawer(GravityCompat.START)
                        true
                    }

                    // Only the confirm button logs out; the drawer closes right after the dialog
                    // is shown, whatever the answer.
                    navView.resources.getString(R.string.sign_out) -> {
                        GeneralDialog().title("آیا میخواهید از حساب کاربری خود خارج شوید؟")
                            .message("با تایید و خروج از حساب کاربری، برای ورود مجدد باید دوباره لاگین کنید")
                            .firstButton("بله") {
                                logout()
                            }.secondButton("خیر") {
                            }.show()
                        binding.drawerMenu.closeDrawer(GravityCompat.START)
                        true
                    }

                    else -> return@setOnMenuItemClickListener false
                }
            }
        }
    }

    /**
     * Fills the header lazily: name and mobile are read from preferences on each slide callback
     * once the drawer is more than half open, so changed user data shows the next time it opens.
     */
    private fun initDrawerMenuHeader() {
        val headerView = binding.navView.getHeaderView(0)
        val passengerName = headerView.findViewById<TextView>(R.id.txtPassengerName)
        val passengerMobile = headerView.findViewById<TextView>(R.id.txtPassengerMobile)
        val closeMenu = headerView.findViewById<ImageView>(R.id.imgCloseMenu)

        TypeFaceUtil.overrideFont(passengerName)
        TypeFaceUtil.overrideFont(passengerMobile)

        closeMenu.setOnClickListener {
            binding.drawerMenu.closeDrawers()
        }

        binding.drawerMenu.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (slideOffset > 0.5) {
                    passengerMobile.text = MyApplication.prefManager.userName
                    // Formats the stored mobile by Iranian numbering rules, then converts its
                    // digits to Persian ones before display.
                    val formattedNumber =
                        PhoneNumberUtils.formatNumber(MyApplication.prefManager.mobile, "IR")
                    passengerMobile.text = StringHelper.toPersianDigits(formattedNumber)
                    passengerName.text = MyApplication.prefManager.userName
                }
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Runs on the handler: the current activity is finished, AvaService stopped, every database
     * table and the preferences cleared, and only then a new LauncherActivity started, so its
     * onCreate reads the emptied preferences.
     */
    private fun logout() {
        MyApplication.handler.post {
            MyApplication.currentActivity.finish()
            ServiceHelper.stop(MyApplication.context, AvaService::class.java)
            MyApplication.dataBase.clearAllTables()
            MyApplication.prefManager.cleanPrefManger()
            MyApplication.currentActivity.startActivity(
                Intent(
                    MyApplication.currentActivity,
                    javaClass
                )
            )
        }
    }

    /**
     * First step of the chain. Below API 33 there is no runtime notification permission, so it
     * goes straight to location; on 33 and up it also skips ahead when the permission is already
     * granted.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!CheckPermission().isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                GeneralDialog()
                    .message("به علت محدودیت دریافت اعلان در اندروید ۱۳، لازم است که مجوز ارسال اعلان را فعال کنید. ")
                    .firstButton("اجازه میدم") {
                        // This request code is matched in onRequestPermissionsResult to continue
                        // with the location prompt once answered, allowed or not.
                        CheckPermission().requestPermission(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            AppKeys.POST_NOTIFICATION_REQ_ID,
                            MyApplication.context,
                            this
                        )
                    }.show()
            } else {
                requestLocationPermission()
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Second step: with fine location already granted it moves straight to storage; otherwise a
     * dialog asks, and the answer returns to onRequestPermissionsResult under LOCATION_REQ_ID.
     */
    private fun requestLocationPermission() {
        if (!CheckPermission().isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            GeneralDialog()
                .message("برای ادامه کار با برنامه، لازم است که دسترسی به موقعیت مکانی را بدهید")
                .firstButton("اجازه میدهم") {
                    CheckPermission().requestPermission(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        AppKeys.LOCATION_REQ_ID,
                        MyApplication.context,
                        MyApplication.currentActivity
                    )
                }.show()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Last step. On API 30 and up file access means all-files access, which has no runtime dialog,
     * so the button opens this app's settings page; below 30 read and write storage are requested
     * together under STORAGE_REQ_ID, which onRequestPermissionsResult has no branch for.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                GeneralDialog()
                    .message("برای ادامه کار با برنامه، لازم است که دسترسی به فایل ها را بدهید.")
                    .firstButton("برو به تنظیمات") {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data =
                            Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }.show()
            }
        } else {
            if (!CheckPermission().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !CheckPermission().isPermissionGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                GeneralDialog()
                    .message("برای ادامه کار با برنامه، لازم است که دسترسی به فایل ها را بدهید.")
                    .firstButton("اجازه میدهم") {
                        CheckPermission().requestPermission(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ),
                            AppKeys.STORAGE_REQ_ID,
                            MyApplication.context,
                            MyApplication.currentActivity
                        )
                    }.show()
            }
        }
        // Runs on every path through this method, right after any dialog is shown and without
        // waiting for the user's choice, so the app-info call happens whether or not storage
        // access is given.
        GetAppInfo().callAppInfoAPI()
    }


    /**
     * Moves the permission chain forward once a request has been answered.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            AppKeys.POST_NOTIFICATION_REQ_ID -> {
                // Notifications are optional: the location prompt follows whether or not they
                // were allowed.
                requestLocationPermission()
            }

            AppKeys.LOCATION_REQ_ID -> {
                // Only a granted location moves on; a denial or an empty result from an
                // interrupted request stops the chain here, so storage and the app-info call are
                // skipped.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // مجوز موقعیت مکانی داده شد - pass برو بعدی
                    requestStoragePermission()
                }
            }
        }
    }

    /**
     * Clears the address tables and stops the location updates that onResume starts.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.dataBase.addressDao().clearTables()
        RequestUpdateLocation.stopLocationUpdates()
    }

    /**
     * Location updates start on every resume but stop only in onDestroy; onPause leaves them
     * running.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.currentActivity = this
        RequestUpdateLocation.startLocationUpdates(this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sets currentActivity so the permission requests and logout, which act on it, target this
     * activity.
     */
    override fun onStart() {
        super.onStart()
        MyApplication.currentActivity = this
    }

}
