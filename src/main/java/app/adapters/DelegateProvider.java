/*
 * Exposes a single getter for the SupportOpenHelper an implementer delegates to.
 */
package app.adapters;

public interface DelegateProvider {
    app.storage.SupportOpenHelper getDelegate();
}
