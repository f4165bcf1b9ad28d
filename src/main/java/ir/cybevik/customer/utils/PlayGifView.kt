package ir.cybevik.customer.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The GIF loader view of the old looking-for-driver layout (fragment_looking_for_driver), which
 * only its binding references; the live screen shows its loader with Glide instead.
 */
class PlayGifView(context: Context, attrs: AttributeSet?) : View(context, attrs)
