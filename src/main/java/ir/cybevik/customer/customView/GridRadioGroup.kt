package ir.cybevik.customer.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.RadioButton

/**
 * A grid of RadioButtons, at any depth inside it, of which at most one is checked: checking one
 * unchecks the others, which a RadioGroup cannot do across rows. The listener gets the id of the
 * button the user checked.
 */
class GridRadioGroup(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    /**
     * Only one listener is kept; each call to setOnItemClickListener replaces the previous one.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Click handlers are attached once, after inflation. Buttons added later get no handler, but
     * select still unchecks them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (button in radioButtons(this)) {
            button.setOnClickListener { select(button) }
        }
    }

    private fun select(selected: RadioButton) {
        for (button in radioButtons(this)) {
            // The checked button is chosen by identity, not by id, so buttons that share an id
            // still end with exactly one checked.
            button.isChecked = button === selected
        }
        // Fires on every click, including a click on a button that was already checked.
        onItemClickListener?.invoke(selected.id)
    }

    /**
     * Searches depth first in child order. A nested ViewGroup's buttons are listed where that
     * group sits among its siblings.
     */
    private fun radioButtons(group: ViewGroup): List<RadioButton> {
        val buttons = ArrayList<RadioButton>()
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            if (child is RadioButton) {
                buttons.add(child)
            } else if (child is ViewGroup) {
                buttons.addAll(radioButtons(child))
            }
        }
        return buttons
    }
}
