/*
 * A bottom sheet asks the user to confirm leaving the app. It shows a medium native ad only when
 * the remote config flag allows it, and the exit button finishes the hosting activity. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.zaldetia.roulette.spin2024.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.BottomSheetExitBinding
import com.zaldetia.roulette.spin2024.extensions.gone

class DialogExit : BottomSheetDialogFragment() {
    private var _binding: BottomSheetExitBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners must not touch it
     * once the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetExitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.CustomBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null configs object, or a flag that is null or false, hides the ad container instead.
        if (ConfigsManager.getInstance().configs?.configs?.showNativeExit == true) {
            AdNative.loadAndShowNativeMedium(
                requireActivity(),
                "ca-app-pub-0000000000000000/0000000000",
                binding.flNative,
                0,
                R.layout.gnt_medium_template_view,
                null
            )
        } else {
            binding.flNative.gone()
        }

        binding.btnExit.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be garbage-collected while the fragment
        // itself may outlive it.
        _binding = null
    }
}
