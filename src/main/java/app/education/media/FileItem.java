/*
 * Common contract for items that expose a file url.
 */
package app.education.media;

public interface FileItem {
   String getFileUrl();
}
