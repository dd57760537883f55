/*
 * Component factory that builds a LibraryVersion when the container asks for one. It keeps the
 * library name and an extractor, and computes the version string from the container's Context on
 * each create call.
 */
package library.version;

import android.content.Context;

import components.ComponentContainerImpl;
import components.ComponentContainerInterface;
import components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {

    public final String libraryName;

    public final LibraryVersionComponent.VersionExtractor extractor;

    public LibraryVersionFactory(String str, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.libraryName = str;
        this.extractor = versionExtractor;
    }

    @Override // components.ComponentFactory
    public final Object create(ComponentContainerInterface container) {
        String str = this.libraryName;
        // Assumes that the container is a ComponentContainerImpl and casts it; another container
        // type would throw ClassCastException.
        return new LibraryVersion(str, this.extractor.extractVersion((Context) ((ComponentContainerImpl) container).get(Context.class)));
    }
}
