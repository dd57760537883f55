/*
 * Holds the root of the PDF reader layout with its PDF viewer and error text, found once in bind
 * so callers reuse these references instead of searching the hierarchy again.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.frag_pdf_reader. */
public final class FragPdfReaderBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView error;

    private FragPdfReaderBinding(@NonNull View rootView, @NonNull PDFView pdfView, @NonNull TextView error) {
        this.rootView = rootView;
        this.pdfView = pdfView;
        this.error = error;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragPdfReaderBinding bind(@NonNull View root) {
        // Both lookups search root's subtree, and findViewById returns null for an absent id, so
        // the layout must contain pdf_view and error.
        return new FragPdfReaderBinding(root, root.findViewById(R.id.pdf_view), root.findViewById(R.id.error));
    }
}
