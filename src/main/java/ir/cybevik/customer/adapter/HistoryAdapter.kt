/*
 * Binds a list of HistoryModel trips to item rows that show the origin, up to two destinations,
 * the net price, a date and car details. Fonts are set once when a row is created, and all data is
 * written on each bind. Tapping a row opens the details screen through the navigation graph and
 * passes it the model for that row.
 */
package ir.cybevik.customer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.ItemHistoryBinding
import ir.cybevik.customer.fragment.service.HistoryFragmentDirections
import ir.cybevik.customer.model.HistoryModel
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

import java.util.ArrayList

import org.json.JSONArray

/**
 * Rows read list by index twice: once when binding and again inside the click listener.
 */
class HistoryAdapter(val list: ArrayList<HistoryModel>) :
    RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the application context rather than the parent's context. attachToRoot is
        // false because RecyclerView attaches the view itself.
        val binding: ItemHistoryBinding =
            ItemHistoryBinding.inflate(LayoutInflater.from(MyApplication.context), parent, false)
        // The whole row gets the default override first, so the light face set on the three
        // address views comes last and wins for them.
        TypeFaceUtil.overrideFont(binding.root)
        TypeFaceUtil.overrideFont(binding.txtOriginAddress, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtFirstDest, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtSecondDest, MyApplication.light)

        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        // The shown amount is net of discount. For example, price 50000 and discount 5000 give
        // 45000, which is comma-grouped, converted to Persian digits and followed by the toman
        // unit.
        val price = model.price - model.discount
        holder.binding.txtOriginAddress.text = StringHelper.toPersianDigits(model.sourceAddress)
        holder.binding.txtPrice.text =
            StringHelper.toPersianDigits(StringHelper.setComma(price.toString())) + " " + MyApplication.context.getString(R.string.toman)

        // finishDate is used first. If it equals the zero timestamp text, cancelDate is used
        // instead. If both match, a fixed placeholder is shown. The date and time parts are joined
        // by one space.
        if (model.finishDate == "0000-00-00 00:00:00") {
            if (model.cancelDate == "0000-00-00 00:00:00") {
                holder.binding.txtDate.text = "ثبت نشده"
            } else {
                val date =
                    DateHelper.strPersianTen(DateHelper.parseFormat(model.cancelDate, null))
                val time =
                    DateHelper.strPersianFour1(DateHelper.parseFormat(model.cancelDate, null))
                holder.binding.txtDate.text = StringHelper.toPersianDigits("$date $time")
            }
        } else {
            val date =
                DateHelper.strPersianTen(DateHelper.parseFormat(model.finishDate, null))
            val time = DateHelper.strPersianFour1(DateHelper.parseFormat(model.finishDate, null))
            holder.binding.txtDate.text = StringHelper.toPersianDigits("$date $time")
        }

        // Both branches set both the colour and the enabled state. A recycled holder would
        // otherwise keep the previous row's look.
        if (model.status == 3) {
            holder.binding.imgDetails.setBackgroundColor(MyApplication.currentActivity.resources.getColor(R.color.color_light_pink))
            holder.binding.imgDetails.isEnabled = false
        } else {
            holder.binding.imgDetails.setBackgroundColor(MyApplication.currentActivity.resources.getColor(R.color.color_accent))
            holder.binding.imgDetails.isEnabled = true
        }

        holder.binding.txtCarKind.text = "${StringHelper.toPersianDigits(model.carKind)} ${model.carColor}"

        holder.binding.txtCarType.text = model.carTypeName

        // destinationAddressList must be JSON array text whose elements are objects with an
        // "address" key, or JSONArray and getString throw. Only indices 0 and 1 are shown, and any
        // further destinations are ignored.
        val destinations = JSONArray(model.destinationAddressList)
        holder.binding.llSecondDest.visibility = View.GONE
        for (i in 0 until destinations.length()) {
            val destObject = destinations.getJSONObject(i)
            when (i) {
                0 -> {
                    holder.binding.txtFirstDest.text =
                        StringHelper.toPersianDigits(destObject.getString("address"))
                }

                // The second-destination row, hidden above, is shown only for a second address.
                1 -> {
                    holder.binding.llSecondDest.visibility = View.VISIBLE
                    holder.binding.txtSecondDest.text =
                        StringHelper.toPersianDigits(destObject.getString("address"))
                }
            }
        }

        // bindingAdapterPosition is read at click time, so the model passed to the details
        // fragment matches the row's current place in list.
        holder.binding.root.setOnClickListener {
            Navigation.findNavController(
                MyApplication.currentActivity, R.id.nav_host_fragment
            ).navigate(
                HistoryFragmentDirections.actionHistoryFragmentToHistoryDetailsFragment(list[holder.bindingAdapterPosition])
            )
        }

    }

    /**
     * The count comes straight from list, so every index from 0 to size minus 1 is valid in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
