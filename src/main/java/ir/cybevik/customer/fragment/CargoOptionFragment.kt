/*
 * Collects the receiver's name and mobile, the house number and unit, and who pays, then registers
 * the draft service -10 and opens the driver search with the new service id. The payer choice is
 * written to the service table on each change. The other fields are read only when the request is
 * sent.
 */
package ir.cybevik.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentCargoOptionBinding
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.RegisterRequest

/**
 * Receiver, house number, unit and payer of a cargo draft (service -10) before it is requested.
 * The house number and unit go at the end of the last destination's address.
 */
class CargoOptionFragment : Fragment() {

    private lateinit var binding: FragmentCargoOptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCargoOptionBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        binding.included.txtPageTitle.text = getText(R.string.compelete_details)
        binding.included.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Payment side 0 is the origin (sender), 1 the destination (receiver).
        binding.rgPayer.check(if (MyApplication.dataBase.serviceDao().getService(-10).paymentSide == 1) R.id.rdoDest else R.id.rdoSource)
        // Written at once, so the choice is already in row -10 when RegisterRequest runs.
        binding.rgPayer.setOnCheckedChangeListener { _, checkedId ->
            MyApplication.dataBase.serviceDao().updatePaymentSide(-10, if (checkedId == R.id.rdoDest) 1 else 0)
        }

        binding.btnInsertService.setOnClickListener {
            val receiverName = binding.edtReceiverName.text.toString().trim()
            val receiverMobile = binding.edtReceiverMobile.text.toString().trim()
            if (receiverName.isEmpty()) {
                MyApplication.Toast("نام گیرنده را وارد کنید.", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Only the length is checked: any 11 or more characters pass.
            if (receiverMobile.length < 11) {
                MyApplication.Toast("شماره موبایل گیرنده ناقص است.", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            if (binding.edtHouseNo.text.toString().trim().isEmpty()) {
                MyApplication.Toast("پلاک را وارد کنید.", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Child 1 shows progress in place of the button until isRegistered answers. A failed
            // registration just brings the button back.
            binding.vfInsert.displayedChild = 1
            // Destinations are built from the address table at send time, with the house number
            // and unit appended to the last one only.
            RegisterRequest().request(PricingFragment2.destinations(houseNoAndUnit()), receiverName, receiverMobile, object : RegisterRequest.RequestRegistered {
                override fun isRegistered(isRegistered: Boolean, serviceId: Int) {
                    binding.vfInsert.displayedChild = 0
                    if (isRegistered) {
                        findNavController().navigate(CargoOptionFragmentDirections.actionCargoOptionFragmentToLookingForDriverFragment(serviceId))
                    }
                }
            })
        }

        return binding.root
    }

    /** The house number and unit typed here, added to the last destination's address. */
    private fun houseNoAndUnit(): String {
        // With house number 12 and unit 3, this returns "، " plus the house_no label and " 12",
        // then "، " plus the unit label and " 3". With no unit, the second part is left off.
        var text = "، " + getString(R.string.house_no) + " " + binding.edtHouseNo.text.toString().trim()
        if (binding.edtUnit.text.toString().trim().isNotEmpty()) {
            text += "، " + getString(R.string.unit) + " " + binding.edtUnit.text.toString().trim()
        }
        return text
    }
}
