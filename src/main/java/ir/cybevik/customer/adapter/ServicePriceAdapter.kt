/*
 * Shows a single-choice list of prices with the item name, count and price, and draws the chosen
 * row in black and the others in gray. The choice is kept in two places: each model's isSelected
 * flag and the adapter's selectedPosition. Binding a selected row records its position and reports
 * it to the listener. Tapping another row clears the old flag, redraws that row, marks the new
 * model, saves its price through the service DAO and applies the selected style.
 */
package ir.cybevik.customer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.databinding.ItemServicePriceBinding
import ir.cybevik.customer.model.CarTypeModel
import ir.cybevik.customer.utils.StringHelper
import ir.cybevik.customer.utils.TypeFaceUtil

import java.util.ArrayList

/**
 * Single-choice list of car or service prices; the selected row is tracked by selectedPosition,
 * which starts at 0 before any bind.
 */
class ServicePriceAdapter(
    val list: ArrayList<CarTypeModel>,
    val listener: OnItemClick
) :
    RecyclerView.Adapter<ServicePriceAdapter.ViewHolder>() {

    /**
     * Because this starts at 0, when no model is selected a first tap on row 0 hits the early
     * return and does nothing. A tap on any other row clears list[0].isSelected.
     */
    private var selectedPosition = 0
    /**
     * Holds the same object as listener and is the reference used for every callback.
     */
    val _listener = listener

    class ViewHolder(val binding: ItemServicePriceBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemServicePriceBinding =
            ItemServicePriceBinding.inflate(LayoutInflater.from(MyApplication.context), parent, false)
        TypeFaceUtil.overrideFont(binding.root)
        TypeFaceUtil.overrideFont(binding.txtCarType, MyApplication.medium)
        TypeFaceUtil.overrideFont(binding.txtPrice, MyApplication.medium)

        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // get current model
        val model = list[holder.bindingAdapterPosition]
        // Rows with serviceTypeId 1 are labelled with the car type name, and all other rows with
        // the service type name.
        if (model.serviceTypeId == 1) {
            holder.binding.txtCarType.text = model.carTypeName
        } else {
            holder.binding.txtCarType.text = model.serviceTypeName
        }
        holder.binding.txtPrice.text =
            StringHelper.toPersianDigits(StringHelper.setComma(model.price.toString())) + " " + MyApplication.context.getString(R.string.toman)
        holder.binding.txtCount.text =
            StringHelper.toPersianDigits(model.count.toString()) + " عدد "
        holder.binding.imgCheck.isSelected = model.isSelected

        // The listener is called on every bind of a selected row, not only on taps. A rebind, such
        // as the notifyItemChanged below or scrolling, reports the same model again.
        if (model.isSelected) {
            selectedPosition = holder.bindingAdapterPosition
            _listener.itemClicked(model)
            selectedStyle(holder)
        } else {
            unSelectedStyle(holder)
        }
        holder.binding.root.setOnClickListener {
            // Tapping the row that is already selected is ignored, so the listener and the
            // database are not touched again.
            if (selectedPosition == holder.bindingAdapterPosition) {
                return@setOnClickListener
            }
            // The listener hears about the new model before any selection state changes.
            _listener.itemClicked(model)
            // Clears the previous selection in the model and redraws it before the new row takes
            // over selectedPosition.
            list[selectedPosition].isSelected = false
            // The old row is rebound with its flag now false, so onBindViewHolder gives it the
            // unselected style.
            notifyItemChanged(selectedPosition)
            model.isSelected = true
            // Flips the check image, which is always unselected at this point, so the selected
            // branch runs; the model above keeps the choice when the row is rebound.
            holder.binding.imgCheck.isSelected = !holder.binding.imgCheck.isSelected
            selectedPosition = holder.bindingAdapterPosition
            if (holder.binding.imgCheck.isSelected) {
                // Saves the newly selected model's price, car type, car class, service type and
                // total discount, with -10 as the first argument.
                MyApplication.dataBase.serviceDao().updatePrice(
                    -10,
                    list[selectedPosition].price,
                    list[selectedPosition].carTypeId,
                    list[selectedPosition].carClassId,
                    list[selectedPosition].serviceTypeId,
                    list[selectedPosition].totalDiscount
                )
                selectedStyle(holder)
            } else {
                unSelectedStyle(holder)
            }

        }

    }

    /**
     * Sets the name, pipe, count and price text to gray. selectedStyle sets the same four views to
     * black, and one of the two runs on every bind so recycled holders never keep stale colours.
     */
    private fun unSelectedStyle(holder: ViewHolder) {
        holder.binding.txtCarType.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.darker_gray
            )
        )
        holder.binding.pipe.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.darker_gray
            )
        )
        holder.binding.txtCount.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.darker_gray
            )
        )
        holder.binding.txtPrice.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.darker_gray
            )
        )
    }

    private fun selectedStyle(holder: ViewHolder) {
        holder.binding.txtCarType.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.black
            )
        )
        holder.binding.pipe.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.black
            )
        )
        holder.binding.txtCount.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.black
            )
        )
        holder.binding.txtPrice.setTextColor(
            ContextCompat.getColor(
                MyApplication.context,
                R.color.black
            )
        )
    }

    /**
     * The size of list bounds both selectedPosition and the positions used in the click handler.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Receives the model chosen by a tap, and also the selected model each time its row is bound.
     */
    interface OnItemClick {
        fun itemClicked(model: CarTypeModel)
    }


}
