/*
 * Shows the customer's credit balance and lets them pick a top-up amount, then opens an external
 * payment URL for that amount. The amount can come from preset options, from the +/- buttons in
 * steps of 5000, or from typing. The field and the charge property stay linked: setPriceText
 * writes formatted text, and the text watcher parses its digits back into charge. The balance
 * first comes from prefManager and is refreshed from UpdateCharge on each resume. The toolbar and
 * system back both go through back().
 */
package ir.cybevik.customer.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.FragmentFinancialBinding
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil
import ir.cybevik.customer.webServices.UpdateCharge

class FinancialFragment : Fragment() {
    private lateinit var binding: FragmentFinancialBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinancialBinding.inflate(inflater, container, false)
        TypeFaceUtil.overrideFont(binding.root)
        TypeFaceUtil.overrideFont(binding.txtCharge, MyApplication.bold)
        TypeFaceUtil.overrideFont(binding.edtPrice, MyApplication.bold)
        handleBackPress()
        binding.included.imgBack.setOnClickListener {
            back()
        }
        binding.included.txtPageTitle.text=MyApplication.currentActivity.resources.getString(R.string.my_credit)
        // Shows the cached balance right away, before the refresh in onResume returns.
        binding.txtCharge.text= StringHelper.toPersianDigits(StringHelper.setComma(MyApplication.prefManager.charge.toString()))
        binding.edtPrice.addTextChangedListener(textWatcher)
        setChargeStatus()
        // Seeds the field with 10000; the text watcher then sets charge to match, so the +/-
        // buttons start from that amount.
        setPriceText("10000")
        binding.imgAdd.setOnClickListener {
            // For example, 10000 becomes 15000. setPriceText rewrites the field, which runs the
            // text watcher again.
            charge += 5000
            setPriceText(charge.toString())

        }
        binding.imgMinus.setOnClickListener {
            // The guard stops decrements once charge reaches 0; a value between 1 and 4999 goes to 0.
            if (charge > 0) {
                charge = (charge - 5000).coerceAtLeast(0)
                setPriceText(charge.toString())
            }
        }
        // Any id other than the three options falls back to 50000.
        binding.priceGroup.setOnItemClickListener { checkedId: Int ->
            val chargeString= when(checkedId){
                R.id.optionOne->{
                    "50000"
                }
                R.id.optionTwo->{
                    "100000"
                }
                R.id.optionThree->{
                    "200000"
                }
                else->{
                    "50000"
                }

            }
            setPriceText(chargeString)

        }
        binding.btnSubmit.setOnClickListener {
            // Rejects input with fewer than two digits, such as "5", before any numeric parsing is
            // done.
            if (StringHelper.extractTheNumber(StringHelper.toEnglishDigits(binding.edtPrice.text.toString())).length < 2) {
                binding.edtPrice.error = "مبلغ وارد نشده است"
                return@setOnClickListener
            }
            val price = StringHelper.extractTheNumber(binding.edtPrice.text.toString())

            // Amounts below 2000 are rejected; for example, 1500 shows the error. The field is
            // then reset to just the currency label.
            if (price.toInt()<2000){
                binding.edtPrice.error = "حداقل مبلغ ورودی 2,000 تومان میباشد"
                setPriceText("")
                return@setOnClickListener
            }
            Log.i("TAG", "onCreateView: ${StringHelper.extractTheNumber(StringHelper.toEnglishDigits(price))}")
            try {
                // The URL is the stored base followed by amount/customerId/0. If no app can open
                // it, the exception is caught and only printed.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(MyApplication.prefManager.onlineUrl + StringHelper.extractTheNumber(
                            StringHelper.toEnglishDigits(price)
                        ) + "/" + MyApplication.prefManager.customerId + "/" + 0)
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return binding.root
    }

    private fun handleBackPress() {
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * back navigation
     */
    private fun back() {
        Log.i("TAG", "handleOnBackPressed: ${findNavController().currentDestination}")
        Log.i(
            "TAG",
            "handleOnBackPressed: ${findNavController().previousBackStackEntry?.destination}"
        )
        findNavController().popBackStack()
    }

    /**
     * Holds the working amount that the +/- buttons change. It is overwritten by the text watcher
     * whenever the field changes.
     */
    var charge = 0

    /**
     * For example, "10000" is comma-grouped, converted to Persian digits, and followed by a space
     * and the toman label.
     */
    private fun setPriceText(price: String) {
        binding.edtPrice.setText(
            StringHelper.toPersianDigits(StringHelper.setComma(price)) + " " + MyApplication.currentActivity.resources.getString(
                R.string.toman
            )
        )
    }

    /**
     * The three ranges cover every integer, so exactly one icon is chosen; for example, 20000 gets
     * the mid icon. The icon uses the cached balance, not the value fetched in onResume.
     */
    private fun setChargeStatus() {
        if (MyApplication.prefManager.charge <= 15000) {
            binding.imgChargeStatus.setImageResource(R.mipmap.fuel_low)
        } else if (MyApplication.prefManager.charge in 15001..29999) {
            binding.imgChargeStatus.setImageResource(R.mipmap.fuel_mid)
        } else if (MyApplication.prefManager.charge >= 30000) {
            binding.imgChargeStatus.setImageResource(R.mipmap.fuel_high)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Keeps charge in step with the field, so typed or preset amounts become the base for
            // the +/- buttons; a field without digits counts as 0.
            charge = StringHelper.extractTheNumber(binding.edtPrice.text.toString()).toIntOrNull() ?: 0
        }
    }

    override fun onResume() {
        super.onResume()
        /**
         * update charge
         */
        UpdateCharge().update(object : UpdateCharge.ChargeListener {
            override fun getCharge(charge: Int, response: String) {
                // A returned balance of 0 is treated as no update and the old text is kept. The
                // parameter shadows the charge property, so the top-up amount is untouched.
                if (charge != 0) {
                    binding.txtCharge.text = StringHelper.toPersianDigits(StringHelper.setComma(charge.toString()))
                }
            }
        })
    }
}
