/*
 * Shows favorite addresses, using each item's tag to pick its icons and to decide what the edit
 * button and a row tap do. A row tap hands the listener a copy of the item, or, for a Home or Work
 * entry without an address, only shows a toast. The edit button either opens the add-favorite
 * screen through a route chosen by fromWhere, or, for a "special" entry, asks for confirmation.
 * Once confirmed, it deletes the entry from the database, the list and the server, in that order.
 * Like ActiveServiceAdapter, it makes every position its own view type.
 */
package ir.cybevik.customer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import ir.cybevik.customer.R
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.databinding.ItemFavoriteAddressBinding
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.fragment.AddressSelectionFragmentDirections
import ir.cybevik.customer.fragment.FavoriteAddressesFragmentDirections
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

import java.util.ArrayList

class FavoriteAddressAdapter(
    private val fromWhere: Int,
    val list: ArrayList<FavoriteAddressTable>,
    val listener: AdapterListener
) :
    RecyclerView.Adapter<FavoriteAddressAdapter.ViewHolder>() {

    interface AdapterListener {
        fun onItemClick(address: FavoriteAddressTable)
        fun favoriteAdded(hasFavorite: Boolean)
    }

    class ViewHolder(val binding: ItemFavoriteAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the context held by MyApplication rather than the parent's, then applies
         * the default face to the card and the light face to the title and address.
         */
        val inflater = LayoutInflater.from(MyApplication.context)
        val binding = ItemFavoriteAddressBinding.inflate(inflater, parent, false)

        TypeFaceUtil.overrideFont(binding.root)
        TypeFaceUtil.overrideFont(binding.txtTitle, MyApplication.light)
        TypeFaceUtil.overrideFont(binding.txtAddress, MyApplication.light)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.binding.txtAddress.text = StringHelper.toPersianDigits(item.address)
        // The title is hidden when empty and shown again for a title.
        if (item.title.isEmpty())
            holder.binding.txtTitle.visibility = View.GONE
        else {
            holder.binding.txtTitle.visibility = View.VISIBLE
            holder.binding.txtTitle.text = item.title
        }

        // The tag picks both icons: "special" gets the save icon, "" the unsave icon, and
        // Home/Work an edit icon with their own marker. "searchResult" hides the edit button, which
        // every other tag shows. Any other tag keeps the icons the layout already shows.
        holder.binding.imgEdit.visibility = View.VISIBLE
        when (item.tag) {
            "special" -> {
                holder.binding.imgEdit.setImageResource(R.drawable.ic_save)
                holder.binding.imgItem.setImageResource(R.drawable.ic_marker)
            }
            "" -> {
                holder.binding.imgEdit.setImageResource(R.drawable.ic_unsave)
                holder.binding.imgItem.setImageResource(R.drawable.ic_marker)
            }
            "Home" -> {
                holder.binding.imgEdit.setImageResource(R.drawable.ic_edit)
                holder.binding.imgItem.setImageResource(R.drawable.ic_home)
            }
            "Work" -> {
                holder.binding.imgEdit.setImageResource(R.drawable.ic_edit)
                holder.binding.imgItem.setImageResource(R.drawable.ic_work)
            }
            "searchResult" -> {
                holder.binding.imgEdit.visibility = View.GONE
            }
        }

        // Empty, Home and Work tags open the add-favorite screen with the item, and "special" asks
        // before deleting. A "searchResult" tag, or any other tag, does nothing on a tap.
        holder.binding.imgEdit.setOnClickListener {
            when (item.tag) {
                "" -> {
                    openAddFavoriteFragment(item);
                }
                "special" -> {

                    GeneralDialog().title(MyApplication.context.getString(R.string.delete_address_error_title))
                        .message(MyApplication.context.getString(R.string.delete_address_error_text))
                        .firstButton(MyApplication.context.getString(R.string.yes)) {
                            // The steps run in order. The database row goes first, then the first
                            // list element equal to item, then every row is rebound, and only then
                            // is the server asked to delete the entry. The local removal is not
                            // undone, whatever the server answers.
                            MyApplication.dataBase.favoriteAddressDao().removeRecordById(item.id)
                            list.remove(item)
                            notifyDataSetChanged()
                            deleteFavorite(item.id)
                        }
                        .secondButton(MyApplication.context.getString(R.string.no)) {
                        }.show()
                }
                "Home", "Work" -> openAddFavoriteFragment(item)
            }
        }

        holder.binding.llRoot.setOnClickListener {
            // An entry with no address never reaches the listener. Home and Work show a toast
            // starting with the user name, and any other tag returns silently.
            if (item.address.isEmpty()){
                when (item.tag) {
                    "Home" -> {
                        MyApplication.Toast(
                                MyApplication.prefManager.userName + " " + MyApplication.context.getString(
                                        R.string.firs_select_your_home
                                ), Toast.LENGTH_SHORT
                        )
                    }
                    "Work" -> {
                        MyApplication.Toast(
                                MyApplication.prefManager.userName + " " + MyApplication.context.getString(
                                        R.string.firs_select_your_work
                                ) + " ", Toast.LENGTH_SHORT
                        )
                    }
                }
                return@setOnClickListener
            }


            // The copy keeps every field except the second, which becomes 0 for an empty or
            // "searchResult" tag. A "Home" item with id 7 keeps 7, while a "searchResult" item
            // with id 7 is passed on with 0.
            val selectedFavorite = FavoriteAddressTable(item.recordId,
                if (item.tag.isEmpty() || item.tag == "searchResult") {
                    0
                } else {
                    item.id
                }
                , item.address, item.title, item.latitude, item.longitude, item.tag, item.saveDate,
                item.sourceAddressId, item.destinationAddressId)

            listener.onItemClick(selectedFavorite)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun openAddFavoriteFragment(model: FavoriteAddressTable) {
        // A fromWhere of 0 uses the favorites screen's action, and any other value uses the
        // address-selection screen's action. Both are resolved on nav_host_fragment of
        // MyApplication.currentActivity.
        if (fromWhere == 0)
            Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment)
                .navigate(
                    FavoriteAddressesFragmentDirections.actionFavoriteAddressesFragmentToAddFavoriteFragment(
                        model
                    )
                )
        else
            Navigation.findNavController(MyApplication.currentActivity, R.id.nav_host_fragment)
                .navigate(
                    AddressSelectionFragmentDirections.actionAddressSelectionFragmentToAddFavoriteFragment(
                        model
                    )
                )
    }

    private fun deleteFavorite(id: Int) {
        // The last-favorite date is set to the current time before the request is sent, so it
        // changes even if the request fails.
        MyApplication.dataBase.changeDateDao().updateLastFavoriteDate(
            DateHelper.getCurrentIsoDate(
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        // The delete reuses the ADD_FAVORITE endpoint, naming the record through the
        // favoriteAddressId parameter and sending it with the DELETE method.
        RequestHelper.builder(EndPoint.ADD_FAVORITE)
            .addParam("favoriteAddressId", id)
            .listener(deleteFavoriteCallback)
            .delete()
    }

    /**
     * One callback object serves every delete request from this adapter, and its response handling
     * is posted to MyApplication.handler.
     */
    private val deleteFavoriteCallback: RequestHelper.Callback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {

            }
        }
    }

}
