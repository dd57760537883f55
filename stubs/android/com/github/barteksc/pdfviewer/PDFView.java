// Stand-in for AndroidPdfViewer's PDFView (not served): it renders nothing; it records the document it was given,
// counts its pages ("/Type /Page" objects), names both in its description and calls the load or error listener as the real view does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the library's view, which decodes and draws pages in the background, this stub draws
 * nothing and calls onLoad or onError before load returns.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private Uri uri;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** The document last loaded, or null. */
    public Uri getUri() {
        return uri;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final Uri source;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(Uri source) {
            this.source = source;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            uri = null;
            pageCount = 0;
            try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) throw new java.io.IOException("Not a PDF: " + source);
                int pages = 0;
                // This is a text scan, not a parse, so pages whose dictionaries sit in compressed
                // object streams go uncounted.
                for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
                uri = source;
                pageCount = pages;
                setContentDescription(source.getLastPathSegment() + ", " + pages + " page(s)");
            } catch (Exception e) {
                if (onError != null) onError.onError(e);
                return;
            }
            if (onLoad != null) onLoad.loadComplete(pageCount);
        }
    }
}
