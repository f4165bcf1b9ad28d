package ir.cybevik.customer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import ir.cybevik.customer.utils.TypeFaceUtil

/**
 * Spinner rows of plain text labels; resource is a layout whose root is a TextView (item_spinner).
 * Rows and drop-down rows get the app font.
 */
class SpinnerAdapter(context: Context, resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items) {

    /**
     * The font is set on every call, because super may return a recycled convertView or a newly
     * inflated row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        TypeFaceUtil.overrideFont(view)
        return view
    }

    /**
     * Drop-down rows are built apart from the closed spinner's row, so they need the font as well.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        TypeFaceUtil.overrideFont(view)
        return view
    }
}
