package com.valtarel.ui.pdf_reader

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R

import dagger.hilt.android.AndroidEntryPoint

import logging.Logger2

import pdfbinding.FragPdfReaderBinding

import pdfview.OnErrorListener
import pdfview.OnLoadListener

@AndroidEntryPoint
class PdfReaderFragment : Fragment(R.layout.frag_pdf_reader) {

    private var _binding: FragPdfReaderBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, including callbacks arriving after
     * the view is gone.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the pdf_reader navigation graph, so destinations in that graph share this
     * instance.
     */
    private val viewModel: PdfReaderViewModel by navGraphViewModels(R.id.pdf_reader)

    class LoadListener(private val fragment: PdfReaderFragment) : OnLoadListener {
        override fun onLoad(nbPages: Int) {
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
