/*
 * Minimal file item holding only a url, which is checked for null on construction. Equality and
 * hashing depend on that url alone, so two Exercise objects with the same url are equal.
 */
package app.education.media;

public final class Exercise implements FileItem {
   public final String fileUrl;

   public Exercise(String fileUrl) {
      lf.k.g(fileUrl, "fileUrl");
      this.fileUrl = fileUrl;
   }

   @Override
   public String getFileUrl() {
      return this.fileUrl;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Exercise)) {
         return false;
      } else {
         Exercise exercise = (Exercise)other;
         return lf.k.b(this.fileUrl, exercise.fileUrl);
      }
   }

   @Override
   public int hashCode() {
      return this.fileUrl.hashCode();
   }

   @Override
   public String toString() {
      return Y.p_2.n(new StringBuilder("Exercise(fileUrl="), this.fileUrl, ")");
   }
}
