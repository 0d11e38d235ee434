/*
 * Shows the terms of use in a bottom sheet, rendering the text as HTML in the card's title view,
 * and shows view-model error messages as toasts. The view model is created in onCreate and given
 * to the base class through setViewModel. Observers attach in onViewCreated against
 * viewLifecycleOwner, and only then does loadTerms start the request.
 */
package app.terms

import allo.ua.utils.TextViewUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.binding.ScrollCardBinding
import app.ui.cart.BaseBottomSheetFragment

class TermsFragment : BaseBottomSheetFragment() {

    private lateinit var viewModel: TermsViewModel
    private var _binding: ScrollCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The backing field is cleared when the
     * view is destroyed.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        viewModel = ViewModelProvider(this)[TermsViewModel::class.java]
        setViewModel(viewModel)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver<String> {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        viewModel.termsText.observe(viewLifecycleOwner, EventObserver {
            TextViewUtil.setHtmlText(binding.titleTextView, it)
        })

        // Called every time a view is created, so a recreated view requests the terms again.
        viewModel.loadTerms()

    }

    companion object {
        val TAG: String = TermsFragment::class.java.simpleName
        fun newInstance() = TermsFragment().apply {
            arguments
        }
    }
}
