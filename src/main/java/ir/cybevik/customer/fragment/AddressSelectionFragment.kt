/*
 * Lets the user fill the origin, first destination or second destination of a trip by picking from
 * favorite and recent addresses, from address search results or from the map picker. The shared
 * activity view model's addressFocusFlag records which field is being edited (0 origin, 1 first
 * destination, 2 second destination), and most steps branch on it. Typing is debounced through a
 * TextWatcher and a Runnable before a Neshan search runs, and the results replace the favorites
 * list. A chosen address is published as the "selectedAddress" fragment result and stored through
 * addressDao under service id -10. The fragment then returns to the main fragment or opens the map
 * picker.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.model.LatLng

import ir.cybevik.customer.NavGraphDirections
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.FavoriteAddressAdapter
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.databinding.FragmentAddressSelectionBinding
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push.AvaCrashReporter
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.KeyBoardHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.CalculatePrice

import org.json.JSONObject

/**
 * Favorite, recent and search addresses all flow through onAddressItemClick, so its flag-based
 * branching decides where every picked address is stored and which screen comes next.
 */
class AddressSelectionFragment : Fragment() {
    private val viewModel: MainViewModel by activityViewModels()
    lateinit var binding : FragmentAddressSelectionBinding
    var serviceId = 0
    /**
     * Timestamp of the last edit that scheduled a search, read by inputFinishChecker.
     */
    var lastTextEdited: Long = 0
    /**
     * Search gate: the first edit of three or more characters after a reset only sets this, and
     * only later edits schedule a search.
     */
    var canCall = false
    var selectedFromMap = false
    var selectedAddressId = 0
    var selectedFavId = 0
    /**
     * Starts at the last saved location and is overwritten with the coordinates of each clicked
     * item, then passed on to the map picker and to stored addresses.
     */
    var focusLatLng: LatLng = MyApplication.prefManager.lastLocation
    lateinit var addressListModels: ArrayList<FavoriteAddressTable>

    val delay = 400L // 400 ms
    val handler = MyApplication.handler
    /**
     * Shared across clicks, so each selection overwrites the same keys before the result is sent.
     */
    val bundle = Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressSelectionBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        handleBackPress()

        TypeFaceUtil.overrideFont(binding.txtChooseFromMap, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtAddSpecialAddress, MyApplication.light)

        // The navigation argument decides which field starts in focus, and the flag lives in the
        // activity-scoped view model so other screens read the same value.
        viewModel.setAddressFocusFlag(AddressSelectionFragmentArgs.fromBundle(requireArguments()).focusFlag)
        serviceId = AddressSelectionFragmentArgs.fromBundle(requireArguments()).serviceId

        fillFavoriteAddress()
        setDefaultOrigin()
        initOtherSpinner()

        // Flag 0 focuses the origin and hides the first destination row, flag 1 locks the origin,
        // and flag 2 shows the stored first destination (address type 1 under service id -10) with
        // both earlier fields locked.
        when(viewModel.addressFocusFlag.value){
            0 -> {
                binding.edtOrigin.requestFocus()
                binding.llFirsDest.visibility = View.GONE
            }
            1 -> {
                binding.edtOrigin.isEnabled = false
                binding.edtFirstDest.requestFocus()
            }
            2 -> {
                binding.edtFirstDest.setText(MyApplication.dataBase.addressDao().getAddress(-10, 1).address)
                binding.edtFirstDest.isEnabled = false
                binding.edtOrigin.isEnabled = false
                binding.edtSecondDest.requestFocus()
                binding.llSecondDest.visibility = View.VISIBLE
            }
        }

        binding.llChooseFromMap.setOnClickListener {
            KeyBoardHelper.hideKeyboard()
            navigateToChoosePointFragment()
        }
        // One watcher serves all three fields; inputFinishChecker uses the focus flag to decide
        // which field's text is searched.
        binding.edtOrigin.addTextChangedListener(edtAddressTW)
        binding.edtFirstDest.addTextChangedListener(edtAddressTW)
        binding.edtSecondDest.addTextChangedListener(edtAddressTW)
        // Focusing the origin switches the flag to 0 and clears it for typing; leaving it empty
        // restores the stored origin, and the list is reloaded so search results are replaced by
        // favorites.
        binding.edtOrigin.setOnFocusChangeListener { view: View?, isFocused: Boolean ->
            if (isFocused) {
                viewModel.setAddressFocusFlag(0)
                binding.edtOrigin.setText("")
            } else {
                if(binding.edtOrigin.text.isEmpty()) {
                    setDefaultOrigin()
                }
                fillFavoriteAddress()
            }
        }
        binding.edtFirstDest.setOnFocusChangeListener { v: View?, isFocused: Boolean ->
            if (isFocused) {
                viewModel.setAddressFocusFlag(1)
            } else {
                fillFavoriteAddress()
            }
        }
        // No listener here sets flag 2; it comes only from the argument read in onCreateView.
        binding.edtSecondDest.setOnFocusChangeListener { v: View?, isFocused: Boolean ->
            if (!isFocused) {
                fillFavoriteAddress()
            }
        }

        binding.imgClose.setOnClickListener { back() }

        binding.llAddSpecialAddress.setOnClickListener {
            // A null argument opens the add-favorite screen without a preset address; its
            // "onSuccess" result is handled in onResume.
            val action = AddressSelectionFragmentDirections.actionAddressSelectionFragmentToAddFavoriteFragment(null)
            Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(action)
        }
        return binding.root
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
     * back presses no longer reach back().
     */
    private fun handleBackPress() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    back()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Logs the current and previous destinations, then pops one entry from the back stack.
     */
    private fun back() {
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().currentDestination
        )
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().previousBackStackEntry?.destination
        )
        findNavController().popBackStack()
    }

    fun onAddressItemClick(favoriteAddressTable: FavoriteAddressTable) {
        KeyBoardHelper.hideKeyboard()

        bundle.putString("address",StringHelper.toPersianDigits(favoriteAddressTable.address))
        // The id taken depends on the field: sourceAddressId for the origin (flag 0),
        // destinationAddressId otherwise.
        bundle.putInt("addressId",if (viewModel.addressFocusFlag.value == 0) favoriteAddressTable.sourceAddressId else favoriteAddressTable.destinationAddressId)
        bundle.putInt("favId",favoriteAddressTable.id)
        bundle.putDouble("lat",favoriteAddressTable.latitude)
        bundle.putDouble("lng",favoriteAddressTable.longitude)
        Log.i("TAG", "onAddressItemClick: $bundle")

        // Listeners registered for "selectedAddress" receive the address with digits converted to
        // Persian, the address and favorite ids, and the coordinates.
        parentFragmentManager.setFragmentResult("selectedAddress", bundle)

        // Flags 0 and 1 store the pick as that address type and jump to the main fragment; flag 2
        // fills the second destination field and then branches on selectedFromMap.
        when (viewModel.addressFocusFlag.value ) {
            0 -> {
                MyApplication.dataBase.addressDao().upsertAddress(
                    AddressTable(
                        serviceId = -10,
                        addressId = selectedAddressId,
                        addressType = viewModel.addressFocusFlag.value!!,
                        address = favoriteAddressTable.address,
                        latitude = focusLatLng.latitude,
                        longitude = focusLatLng.longitude,
                        favId = selectedFavId
                    )
                )
                navigateToMainFragment()
            }
            1 -> {
                MyApplication.dataBase.addressDao().upsertAddress(
                    AddressTable(
                        serviceId = -10,
                        addressId = selectedAddressId,
                        addressType = viewModel.addressFocusFlag.value!!,
                        address = favoriteAddressTable.address,
                        latitude = focusLatLng.latitude,
                        longitude = focusLatLng.longitude,
                        favId = selectedFavId
                    )
                )
                navigateToMainFragment()
            }
            2 -> {

                binding.edtSecondDest.setText(favoriteAddressTable.address)

                // When set, the address is stored as type 2 and the price is recalculated before
                // leaving; otherwise the map picker opens so the point can be confirmed.
                if (selectedFromMap) {
                    MyApplication.dataBase.addressDao().upsertAddress(
                        AddressTable(
                            serviceId = -10,
                            addressId = if (selectedFromMap) 0 else selectedAddressId,
                            addressType = 2,
                            address = favoriteAddressTable.address,
                            latitude = focusLatLng.latitude,
                            longitude = focusLatLng.longitude,
                            favId = selectedFavId
                        )
                    )

                    CalculatePrice().calculate(-10, false, object :
                        CalculatePrice.CalculateCallBack {
                        override fun onSuccess(calculateSuccess: Boolean) {
                            // Leaves only after the calculation reports success; the discount
                            // callback is left empty.
                            MyApplication.currentActivity.onBackPressed()
                        }

                        override fun onDiscountSuccess(
                            discount: Boolean,
                            discountCode: String,
                            discountAmount: Int,
                        ) {}

                    })

                }
                else{
                    navigateToChoosePointFragment()

                }
            }
        }
    }

    /**
     * Passes the current flag, service id -10 and focusLatLng, so the picker opens on the last
     * chosen or last saved point.
     */
    private fun navigateToChoosePointFragment() {
        val action = AddressSelectionFragmentDirections.actionAddressSelectionFragmentToChoosePointFragment(
            viewModel.addressFocusFlag.value!!,
            -10,
            focusLatLng
        )
        Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(action)
    }

    private fun navigateToMainFragment() {
        viewModel.setAddressFocusFlag(viewModel.addressFocusFlag.value!!)
        val action = NavGraphDirections.actionGlobalMainFragment(viewModel.addressFocusFlag.value!!)
        // popUpTo mainFragment inclusive removes the existing main fragment and everything above
        // it, so the new main fragment with the flag argument is the only copy on the stack.
        Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment).navigate(action, NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build())
    }

    private fun setDefaultOrigin() {
        binding.edtOrigin.setText(MyApplication.dataBase.addressDao().getOriginAddressByServiceId(-10))
    }

    /**
     * Rebuilds the adapter from the database on each call, so it is called after focus changes,
     * cleared searches and added favorites to show fresh data.
     */
    private fun fillFavoriteAddress() {
        val favoriteListCopy : ArrayList<FavoriteAddressTable> = MyApplication.dataBase.favoriteAddressDao().favoriteList as ArrayList<FavoriteAddressTable>
        val recentAddressListCopy = MyApplication.dataBase.recentAddressDao().getRecentAddressList()
        // Recent addresses are appended after the favorites as rows carrying only recentServiceId,
        // address and coordinates, so the adapter shows both in one list, favorites first.
        for(i in recentAddressListCopy.indices) {
            favoriteListCopy.add(FavoriteAddressTable(recentServiceId = recentAddressListCopy[i].id, address = recentAddressListCopy[i].address, latitude = recentAddressListCopy[i].latitude, longitude = recentAddressListCopy[i].longitude))
        }
        val favoriteAddressAdapter = FavoriteAddressAdapter(1, favoriteListCopy, object : FavoriteAddressAdapter.AdapterListener{
            override fun onItemClick(favoriteAddressTable: FavoriteAddressTable) {
                selectedFromMap = false
                canCall = false
                // The item's coordinates must be in focusLatLng before onAddressItemClick, since
                // that method stores focusLatLng rather than the item's own fields.
                focusLatLng = LatLng(favoriteAddressTable.latitude, favoriteAddressTable.longitude)

                selectedAddressId = if (viewModel.addressFocusFlag.value == 0) favoriteAddressTable.sourceAddressId else favoriteAddressTable.destinationAddressId
                selectedFavId = favoriteAddressTable.id
                Log.i("TAG", "onItemClick: $favoriteAddressTable")
                this@AddressSelectionFragment.onAddressItemClick(favoriteAddressTable)
            }

            override fun favoriteAdded(success: Boolean) {
                if (success) {
                    fillFavoriteAddress()
                }
            }
        })
        binding.favoriteList.adapter = favoriteAddressAdapter
    }

    /**
     * The loader is shown here and hidden on both the response and failure paths of
     * searchAddressCallback.
     */
    private fun searchAddress(addressText: String) {
        binding.loaderSearchAddress.visibility = View.VISIBLE

        // The search is biased toward the last saved location, not focusLatLng.
        RequestHelper.builder("https://api.neshan.org/v1/search")
            .addParam("term", addressText)
            .addParam("lat",MyApplication.prefManager.lastLocation.latitude)
            .addParam("lng",MyApplication.prefManager.lastLocation.longitude)
            .addHeader("Api-Key", MyApplication.prefManager.neshanApiKey)
            .listener(searchAddressCallback)
            .get()
    }

    private val searchAddressCallback: RequestHelper.Callback = object : RequestHelper.Callback(){
        override fun onResponse(reCall: Runnable?, vararg messages: Any) {
            // View changes are posted to MyApplication.handler instead of being made directly
            // inside the callback.
            MyApplication.handler.post {
                binding.loaderSearchAddress.visibility = View.GONE
                try {
                    // A fresh list per response means results replace earlier ones; it also marks
                    // addressListModels initialized, which afterTextChanged checks before
                    // clearing.
                    addressListModels = ArrayList()
                    val response = JSONObject(messages[0].toString())
                    val items = response.getJSONArray("items")
                    for (i in 0 until items.length()) {
                        try {
                            val item = items.getJSONObject(i)
                            // Any item in the response hides the map and add-favorite rows; an
                            // empty "items" array leaves them visible and shows an empty list.
                            binding.llChooseFromMap.visibility = View.GONE
                            binding.llAddSpecialAddress.visibility = View.GONE

                            val address = item.getString("address")
                            val title = item.getString("title")
                            // The service gives location as x/y, with y stored as latitude and x
                            // as longitude.
                            val latitude = item.getJSONObject("location").getDouble("y")
                            val longitude = item.getJSONObject("location").getDouble("x")

                            val currentDate =
                                DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss")
                            val addressListModel = FavoriteAddressTable(
                                recentServiceId = 0,
                                sourceAddressId = 0,
                                address = address,
                                favName = title,
                                latitude = latitude,
                                longitude = longitude,
                                favType = "searchResult",
                                createDate = currentDate
                            )
                            addressListModels.add(addressListModel)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val favoriteAddressAdapter = FavoriteAddressAdapter(1, addressListModels, object : FavoriteAddressAdapter.AdapterListener{
                        override fun onItemClick(model: FavoriteAddressTable) {
                            selectedFromMap = false
                            canCall = false
                            focusLatLng = LatLng(model.latitude, model.longitude)
                            // Search results are built without favorite or address ids, so the
                            // row's own id is used as the selected address id.
                            selectedAddressId = model.id
                            onAddressItemClick(model)
                        }

                        override fun favoriteAdded(success: Boolean) {
                            TODO("Not yet implemented")
                        }

                    })
                    binding.favoriteList.adapter = favoriteAddressAdapter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // On failure only the loader is hidden; the previous list stays in place.
        override fun onFailure(reCall: Runnable?, e: Exception) {
            MyApplication.handler.post {
                binding.loaderSearchAddress.visibility = View.GONE
            }
        }
    }

    /**
     * Runs delay ms after a qualifying edit, unless a newer keystroke removed it first; it
     * searches the text of the field that matches the focus flag.
     */
    val inputFinishChecker: Runnable = Runnable {
        if (System.currentTimeMillis() > lastTextEdited + delay - 500) {
            val addressText : String = when(viewModel.addressFocusFlag.value){
                0 ->{
                    binding.edtOrigin.text.trim().toString()
                }
                1 ->{
                    binding.edtFirstDest.text.trim().toString()
                }
                2 ->{
                    binding.edtSecondDest.text.trim().toString()
                }
                else -> {
                    ""
                }
            }
            searchAddress(addressText)
        }
    }

    /**
     * Text set by the focus listeners also passes through this watcher, so clearing the origin or
     * restoring it resets or arms canCall just as typing would.
     */
    private var edtAddressTW: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each keystroke cancels any pending search, so only the last edit within a pause
            // leads to a request.
            handler.removeCallbacks(inputFinishChecker)
        }

        override fun afterTextChanged(s: Editable) {
            // An empty field clears the search state; the favorites list and the map and
            // add-favorite rows come back only once a search response has set addressListModels.
            if (s.toString().trim().isEmpty()) {
                if (binding.edtSecondDest.isFocused) {
                    selectedFromMap = false
                }
                canCall = false

                if (this@AddressSelectionFragment::addressListModels.isInitialized) {
                    addressListModels.clear()
                    fillFavoriteAddress()
                    binding.llChooseFromMap.visibility = View.VISIBLE
                    binding.llAddSpecialAddress.visibility = View.VISIBLE
                }
            }
            // Needs at least three non-blank characters; for example, typing "abc" arms canCall,
            // and typing "abcd" then schedules the search 400 ms later.
            if (s.toString().trim().length > 2) {
                if (!canCall) {
                    canCall = true
                } else {
                    lastTextEdited = System.currentTimeMillis()
                    handler.postDelayed(inputFinishChecker, delay)
                }
            }
        }
    }

    private fun initOtherSpinner() {
        try {
            val spinnerArrayList: ArrayList<ServiceOwnerModel> = ArrayList()
            val staticList = ArrayList<String?>()

            val commonOwnerModel = ServiceOwnerModel(1, "خودم")
            val commonOtherModel = ServiceOwnerModel(2, "دیگری")
            spinnerArrayList.add(commonOwnerModel)
            staticList.add(commonOwnerModel.ownerType)
            spinnerArrayList.add(commonOtherModel)
            staticList.add(commonOtherModel.ownerType)

        } catch (e: Exception) {
            e.printStackTrace()
            AvaCrashReporter.send(e, "AddressSelectionFragment class, initOtherSpinner method")
        }
    }


    /**
     * Registering again under the same key replaces the earlier listener, so repeated resumes do
     * not stack reloads; a true "onSuccess" result, sent when the add-favorite screen succeeds,
     * refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        parentFragmentManager.setFragmentResultListener("onSuccess", this.viewLifecycleOwner){ _: String, bundle: Bundle ->
            if (bundle.getBoolean("onSuccess")){
                fillFavoriteAddress()
            }
        }
    }

    data class ServiceOwnerModel(var id: Int, var ownerType: String)
}
