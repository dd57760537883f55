/*
 * Displays a PDF by observing the view model's item and loading its attachment URI into the PDF
 * view. The listener classes hide the error view on a successful load and show it on failure. The
 * binding exists only between onViewCreated and onDestroyView, and the view model is scoped to the
 * pdf_reader navigation graph, so it is shared while that graph is on the back stack.
 */
package com.valtarel.ui.pdf_reader

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R

import dagger.hilt.android.AndroidEntryPoint

import logging.Logger2

import com.lantalia.valtarel.nuffield.databinding.FragPdfReaderBinding

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

@AndroidEntryPoint(Fragment::class)
class PdfReaderFragment : Hilt_PdfReaderFragment(R.layout.frag_pdf_reader) {

    private var _binding: FragPdfReaderBinding? = null
    /**
     * Throws if read while no view exists, including from a listener called after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: PdfReaderViewModel by navGraphViewModels(R.id.pdf_reader) { defaultViewModelProviderFactory }

    /** Shows the attachment (downloaded to a local file by the repository) in the PDF view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragPdfReaderBinding.bind(view)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each new
        // item starts a fresh load.
        viewModel.item.observe(viewLifecycleOwner) { item ->
            binding.pdfView.fromUri(item.attachmentUrl).onLoad(LoadListener(this)).onError(ErrorListener(this)).load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    class LoadListener(private val fragment: PdfReaderFragment) : OnLoadCompleteListener {
        /**
         * The page count is not used; success only hides the error view.
         */
        override fun loadComplete(nbPages: Int) {
            fragment.binding.error.gone()
            Logger2.debug("On Load")
        }
    }

    class ErrorListener(private val fragment: PdfReaderFragment) : OnErrorListener {
        override fun onError(t: Throwable) {
            fragment.binding.error.show()
            Logger2.error(t)
        }
    }

}
