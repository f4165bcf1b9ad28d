package ir.cybevik.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ir.cybevik.customer.databinding.FragmentLauncherBinding

/**
 * The start destination: an empty page shown while LauncherActivity asks for permissions and
 * GetAppInfo decides where to go.
 */
class LauncherFragment : Fragment() {

    private lateinit var binding: FragmentLauncherBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Nothing is wired here; the layout is shown as it is.
        binding = FragmentLauncherBinding.inflate(inflater, container, false)
        return binding.root
    }
}
