/*
 * Turns each ServiceTable row into a card showing status, save time, origin, price, car details
 * and up to two destinations, and sends a tap to either the driver-search screen or the
 * service-details screen. onCreateViewHolder inflates the card and sets its fonts once per holder.
 * onBindViewHolder then fills it, querying addressDao for the origin, the destination count and
 * each destination on every bind. Because getItemViewType returns the position, every row is its
 * own view type, so a holder is only ever reused for the position it was made for.
 */
package ir.cybevik.customer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import ir.cybevik.customer.NavGraphDirections
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.ServiceTable
import ir.cybevik.customer.databinding.ItemActiveServiceBinding
import ir.cybevik.customer.fragment.service.ActiveServiceFragmentDirections
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

import java.util.ArrayList

class ActiveServiceAdapter(
    private var values: ArrayList<ServiceTable>
) :
    RecyclerView.Adapter<ActiveServiceAdapter.ViewHolder>() {

    var TAG: String = "ActiveServiceAdapter"

    class ViewHolder(val binding: ItemActiveServiceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The inflater comes from the context held by MyApplication, not from parent, so the card
         * is inflated with that context's theme.
         */
        val inflater = LayoutInflater.from(MyApplication.context)
        val binding = ItemActiveServiceBinding.inflate(inflater, parent, false)
        /**
         * The whole card gets the default face first, and the three address fields are then given
         * MyApplication.light, so theirs is the face applied last.
         */
        TypeFaceUtil.overrideFont(binding.root)
        TypeFaceUtil.overrideFont(binding.txtOriginAddress, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtFirstDest, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtSecondDest, MyApplication.light)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceTable = values[position]

        holder.binding.txtStatus.text = serviceTable.serviceStatus

        // draw saved date
        holder.binding.txtTime.text = StringHelper.toPersianDigits(
            StringHelper.toPersianDigits(
                DateHelper.strPersianFour1(
                    DateHelper.parseFormat(
                        serviceTable.saveDate,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
            )
        )

        // draw origin address from db
        holder.binding.txtOriginAddress.text =
            StringHelper.toPersianDigits(
                MyApplication.dataBase.addressDao().getOriginAddressByServiceId(serviceTable.serviceId)
            )

        // draw price
        holder.binding.txtPrice.text =
            StringHelper.toPersianDigits(StringHelper.setComma(serviceTable.price.toString())) + " " + MyApplication.context.getString(
                R.string.toman) + " "

        // draw car details
        if (serviceTable.carTypeStr.isEmpty() && serviceTable.carModel.isEmpty()) {
            // Both the car block and its separator are hidden only when type and model are both
            // empty. If either has text, both are shown, and the else branch sets them back to
            // VISIBLE.
            holder.binding.llCarDetails.visibility = View.GONE
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.llCarDetails.visibility = View.VISIBLE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.txtCarType.text = serviceTable.carTypeStr
            holder.binding.txtCarKind.text = StringHelper.toPersianDigits(serviceTable.carModel)
        }

        // draw destinations from db
        val destinationNumber = MyApplication.dataBase.addressDao().getDestinationCount(serviceTable.serviceId)
        var index = 1
        // The guard is needed because do-while runs its body once before testing. A count of 0
        // skips the loop and leaves the destination fields as the layout shows them.
        if (1 <= destinationNumber) {
            do {
                val addressTable = MyApplication.dataBase.addressDao().getAddress(serviceTable.serviceId,index)
                if (addressTable.address.isNullOrEmpty())
                    // An empty address ends the loop; the click listener below is still attached.
                    break
                // Only indexes 1 and 2 are drawn. With a count of 3 the loop runs for 1, 2 and 3,
                // and the third address is fetched and checked for emptiness but not shown.
                when (index) {
                    1 -> {
                        holder.binding.txtFirstDest.text =
                            StringHelper.toPersianDigits(MyApplication.dataBase.addressDao().getAddress(serviceTable.serviceId,1).address)
                    }
                    2 -> {
                        // The second-destination row is only switched to VISIBLE here; this method
                        // never hides it again.
                        holder.binding.llSecondDest.visibility = View.VISIBLE
                        holder.binding.txtSecondDest.text =
                            StringHelper.toPersianDigits(MyApplication.dataBase.addressDao().getAddress(serviceTable.serviceId,2).address)
                    }
                }
                index++
            } while (index <= destinationNumber)

        }

        holder.itemView.setOnClickListener {
            if(serviceTable.serviceStatusCode == 0){   //service has created but no driver has been found
                // The listener captures serviceTable from this bind, so the ids passed on belong
                // to the row bound to this holder.
                val action =
                    ActiveServiceFragmentDirections.actionGlobalLookingForDriver(
                        serviceTable.serviceId
                    )
                // findNavController on the item view looks up the NavController of the navigation
                // host that contains the list.
                holder.itemView.findNavController().navigate(action)
            }
            else{                               // otherwise show the service details
                val action =
                    NavGraphDirections.actionGlobalServiceDetailsFragment(
                        serviceTable.serviceId,
                        serviceTable.driverId
                    )
                holder.itemView.findNavController().navigate(action)
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row a distinct type. With five rows there are five types,
     * and RecyclerView will not reuse a holder made for row 2 at row 4.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
