/*
 * Download result that wraps the local File that was written. Equality and hashing follow that
 * File, so two results for the same path compare equal.
 */
package app.education.media;

import java.io.File;

public final class SavedFileResult implements FileDownloadResult {
   public final File savedFile;

   /**
    * @param savedFile pointer to local file
    */
   public SavedFileResult(File savedFile) {
      this.savedFile = savedFile;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SavedFileResult)) {
         return false;
      } else {
         SavedFileResult result = (SavedFileResult)other;
         return lf.k.b(this.savedFile, result.savedFile);
      }
   }

   @Override
   public int hashCode() {
      return this.savedFile.hashCode();
   }

   @Override
   public String toString() {
      // toString prints the word Success instead of the class name, so output reads
      // Success(savedFile=...).
      return "Success(savedFile=" + this.savedFile + ")";
   }
}
