/*
 * Walks a view tree depth-first and sets a typeface on each TextView it finds. One overload uses
 * MyApplication.medium and the other a caller-supplied Typeface, and each recurses only into
 * itself.
 */
package ir.cybevik.customer.utils

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.push.AvaCrashReporter

class TypeFaceUtil {
    companion object {
        fun overrideFont(v: View) {
            try {
                // ViewGroups are only descended into, and views that are neither ViewGroups nor
                // TextViews are left unchanged.
                if (v is ViewGroup) {
                    for (i in 0 until v.childCount) {
                        overrideFont(v.getChildAt(i))
                    }
                } else if (v is TextView) {
                    v.typeface = MyApplication.medium
                }
            } catch (e: Exception) {
                // Each recursive call has its own try, so a failure in one child is caught there
                // and its siblings are still processed. The report label tells the two overloads
                // apart.
                e.printStackTrace()
                AvaCrashReporter.send(e, "TypeFaceUtil class, overrideFont method1")
            }
        }

        fun overrideFont(v: View, typeFace: Typeface) {
            try {
                if (v is ViewGroup) {
                    for (i in 0 until v.childCount) {
                        overrideFont(v.getChildAt(i), typeFace)
                    }
                } else if (v is TextView) {
                    v.typeface = typeFace
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AvaCrashReporter.send(e, "TypeFaceUtil class, overrideFont method2")
            }
        }
    }
}
