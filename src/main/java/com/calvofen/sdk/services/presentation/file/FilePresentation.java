/*
 * Holds a file presentation's fixed key and url alongside its mutable state, current page and page
 * count; clone builds a new instance carrying all five values.
 */
package com.calvofen.sdk.services.presentation.file;

import com.calvofen.sdk.services.presentation.PresentationState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class FilePresentation {

    public final String key;
    public final String url;

    public PresentationState state;
    public int page;
    public int nbPage;

    @NoDocumentation
    private FilePresentation() {
        key = "";
        url = "";
        page = 0;
    }

    @Override
    @NoDocumentation
    public FilePresentation clone() {
        // key and url are final, so they go through the constructor; state, page and nbPage are
        // then copied field by field.
        FilePresentation filePresentation = new FilePresentation(key, url);
        filePresentation.state = state;
        filePresentation.page = page;
        filePresentation.nbPage = nbPage;

        return filePresentation;
    }

    @NoDocumentation
    public FilePresentation(String key, String url) {
        this.key = key;
        this.url = url;
        this.page = 0;
    }
}
