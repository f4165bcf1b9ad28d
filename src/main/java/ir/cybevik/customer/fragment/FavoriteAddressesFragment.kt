/*
 * Shows the favorite addresses stored in the local database as a list, with a page title, back
 * handling and a button that opens the add-favorite screen. The toolbar back icon and the system
 * back button both go through back(), which pops the navigation back stack. fillFavoriteAddress
 * rebuilds the list from the DAO. It runs once when the view is created, again when the adapter
 * reports an addition, and again when a fragment result under the key "onSuccess" arrives carrying
 * true.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.cybevik.customer.R
import ir.cybevik.customer.adapter.FavoriteAddressAdapter
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.databinding.FragmentFavoriteAddressesBinding
import ir.cybevik.customer.utils.TypeFaceUtil

class FavoriteAddressesFragment : Fragment() {
    lateinit var binding: FragmentFavoriteAddressesBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteAddressesBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        handleBackPress()
        binding.included.txtPageTitle.text = activity?.resources?.getText(R.string.favorites_Address)
        binding.included.imgBack.setOnClickListener {
            back()
        }
        fillFavoriteAddress()
        binding.llAddFavorite.setOnClickListener {
            // Passes null as the action's argument.
            findNavController().navigate(FavoriteAddressesFragmentDirections.actionFavoriteAddressesFragmentToAddFavoriteFragment(null))
        }
        return binding.root
    }

    private fun handleBackPress() {
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        }
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreated views do not stack extra back handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * back navigation
     */
    private fun back(){
        Log.i("TAG", "handleOnBackPressed: ${findNavController().currentDestination}")
        Log.i("TAG", "handleOnBackPressed: ${findNavController().previousBackStackEntry?.destination}")
        findNavController().popBackStack()
    }

    private fun fillFavoriteAddress() {
        // Each call reads the current rows again and replaces the adapter, so a refresh always
        // reflects the database rather than patching the old list.
        val favoriteList = MyApplication.dataBase.favoriteAddressDao().favoriteList as ArrayList<FavoriteAddressTable>
        val favoriteAdapter =
            FavoriteAddressAdapter(0, favoriteList, object : FavoriteAddressAdapter.AdapterListener {
                override fun onItemClick(favoriteAddressTable: FavoriteAddressTable) {

                }

                // A reload happens only when the adapter reports true; false leaves the list
                // unchanged.
                override fun favoriteAdded(isAdded: Boolean) {
                    if(isAdded){
                        fillFavoriteAddress()
                    }
                }


            })
        binding.favoriteAddressList.adapter = favoriteAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but registering again under the same key replaces the earlier
        // listener. A bundle without the key reads as false and triggers no reload.
        parentFragmentManager.setFragmentResultListener("onSuccess",viewLifecycleOwner){requestKey,bundle->
            val result= bundle.getBoolean("onSuccess")
            if (result)
            {
                fillFavoriteAddress()
            }
        }
    }


}
