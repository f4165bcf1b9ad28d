/*
 * Lists recent addresses with their digits shown in Persian. Tapping a row first stores it through
 * addressDao().upsertAddress as an AddressTable carrying addressFocusFlag, then reports its
 * coordinates, address and id to the listener.
 */
package ir.cybevik.customer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng

import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.AddressTable
import ir.cybevik.customer.dataBase.RecentAddressTable
import ir.cybevik.customer.databinding.ItemAddressBinding
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

import java.util.ArrayList

class AddressListAdapter(private val addressFocusFlag: Int, val list: ArrayList<RecentAddressTable>, val listener: AdapterListener) :
    RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
    interface AdapterListener {
        fun onItemClick(latLng: LatLng, address: String,id:Int)
    }

    class ViewHolder(val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(MyApplication.context)
        val binding = ItemAddressBinding.inflate(inflater, parent, false)
        TypeFaceUtil.overrideFont(binding.root)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.txtAddress.text = StringHelper.toPersianDigits(item.address)
        holder.binding.root.setOnClickListener {
            // The write happens before the callback, so the listener runs only after the row has
            // been stored. The fixed 0 and -10 arguments are passed as they stand.
            MyApplication.dataBase.addressDao().upsertAddress(
                AddressTable(0,-10,item.id,addressFocusFlag,item.address,item.latitude,item.longitude,0))
            // The address passed on is the converted Persian-digit text, not the raw value held in
            // item.address.
            listener.onItemClick(
                LatLng(item.latitude, item.longitude),
                StringHelper.toPersianDigits(item.address),
                item.id
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
