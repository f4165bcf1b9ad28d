/*
 * Shows the introduce-driver page inside the navigation graph. onCreateView inflates the binding,
 * sets fonts and the page title, and sends both the toolbar back image and the system back press
 * to back(), which pops the navigation back stack. The back callback is tied to the view
 * lifecycle, so it stops receiving presses once this view is destroyed.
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
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentIntroduceDriverBinding
import ir.cybevik.customer.utils.TypeFaceUtil

class IntroduceDriverFragment : Fragment ()
{
   private lateinit var binding: FragmentIntroduceDriverBinding
   override fun onCreateView (
      inflater:           LayoutInflater,
      container:          ViewGroup?,
      savedInstanceState: Bundle?
   ): View
   {
      binding = FragmentIntroduceDriverBinding.inflate ( inflater , container , false )
      // The root-wide call runs first; the second call then gives txtPlane the MyApplication.light
      // face on its own.
      TypeFaceUtil.overrideFont ( binding.root );                  TypeFaceUtil.overrideFont ( binding.txtPlane , MyApplication.light )
      handleBackPress ()
      
      binding.included.txtPageTitle.text = activity?.resources?.getText ( R.string.introduce_driver )
      binding.included.imgBack.setOnClickListener { back () }
      
      return binding.root
   }
   
   private fun handleBackPress ()
   {
      val callback = object : OnBackPressedCallback ( true )
      {
         override fun handleOnBackPressed () { back () }
      }
      // The callback is created enabled and registered with viewLifecycleOwner, so it takes every
      // back press only while this fragment's view exists.
      requireActivity ().onBackPressedDispatcher.addCallback ( viewLifecycleOwner , callback )
      
   }
   
   /**
    * Shared by the toolbar image and the system back press. It logs the current and previous
    * destinations, then pops one entry.
    */
   private fun back ()
   {
      Log.i ( "TAG" , "handleOnBackPressed: " + findNavController ().currentDestination )
      Log.i ( "TAG" , "handleOnBackPressed: " + findNavController ().previousBackStackEntry?.destination )
      
      findNavController ().popBackStack ()
   }
}
