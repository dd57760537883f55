/*
 * Minimal indexed view of items: a count plus lookup by position.
 */
package fragmentbase;

public interface ItemSource {

    int size();

    Object itemAt(int position);
}
