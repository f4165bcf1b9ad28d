/*
 * Holds an integer address-focus flag that starts at 0, is changed through setAddressFocusFlag and
 * is exposed to observers as read-only LiveData.
 */
package ir.cybevik.customer.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
{
    private var _addressFocusFlag = MutableLiveData(0)

    fun setAddressFocusFlag(newAddressFocusFlag: Int)
    {
        _addressFocusFlag.value = newAddressFocusFlag
    }

    val addressFocusFlag: LiveData<Int> get()
    {
        return _addressFocusFlag
    }
}
