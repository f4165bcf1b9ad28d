/*
 * Shows the app's about page: the stored about text, a support call button and the installed
 * version name. Both the toolbar back icon and the system back button call back, which pops the
 * navigation back stack.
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
import ir.cybevik.customer.databinding.FragmentAboutUsBinding
import ir.cybevik.customer.utils.AppVersionHelper
import ir.cybevik.customer.utils.CallHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

/**
 * A simple [Fragment] subclass.
 */
class AboutUsFragment : Fragment() {

    private lateinit var binding: FragmentAboutUsBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAboutUsBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        handleBackPress()
        // The title and back icon come from the included shared toolbar layout.
        binding.included.txtPageTitle.text = getText(R.string.about_us)
        binding.included.imgBack.setOnClickListener {
            back()
        }

        Log.i("TAG", "handleOnBackPressed: " + findNavController().currentDestination)
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().previousBackStackEntry?.destination
        )

        binding.txtAboutUs.text = MyApplication.prefManager.aboutUs
        binding.llCall.setOnClickListener {
            // If no support phone is stored, tapping does nothing.
            MyApplication.prefManager.supportPhone?.let { phone -> CallHelper().make(phone) }
        }
        // The version name is converted to Persian digits, so version 1.2 shows as ۱.۲ after the
        // prefix.
        binding.txtVersionName.text = "نسخه " + StringHelper.toPersianDigits(AppVersionHelper(requireContext()).versionName) + " "
        return binding.root
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when this fragment's view is
     * destroyed and does not pile up across recreations.
     */
    private fun handleBackPress() {

        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

    }

    private fun back() {
        Log.i("TAG", "handleOnBackPressed: " + findNavController().currentDestination)
        Log.i(
            "TAG",
            "handleOnBackPressed: " + findNavController().previousBackStackEntry?.destination
        )
        findNavController().popBackStack()
    }


}
