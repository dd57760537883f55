/*
 * Immutable file item holding a url, a numeric id, a title and a type. The three strings are
 * checked for null on construction. Equality and hashing use all four fields, so two items match
 * only when every field matches.
 */
package app.education.media;

public final class EducationalContent implements FileItem {
   public final String fileUrl;
   public final long id;
   public final String fileTitle;
   public final String fileType;

   public EducationalContent(long id, String fileUrl, String fileTitle, String fileType) {
      // Only the strings are checked; id is a primitive and cannot be null.
      lf.k.g(fileUrl, "fileUrl");
      lf.k.g(fileTitle, "fileTitle");
      lf.k.g(fileType, "fileType");
      this.fileUrl = fileUrl;
      this.id = id;
      this.fileTitle = fileTitle;
      this.fileType = fileType;
   }

   @Override
   public String getFileUrl() {
      return this.fileUrl;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EducationalContent)) {
         return false;
      } else {
         EducationalContent content = (EducationalContent)other;
         if (!lf.k.b(this.fileUrl, content.fileUrl)) {
            return false;
         } else if (this.id != content.id) {
            return false;
         } else if (!lf.k.b(this.fileTitle, content.fileTitle)) {
            return false;
         } else {
            return lf.k.b(this.fileType, content.fileType);
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash of fileUrl is multiplied by 31 before id and fileTitle are folded in, and the
      // hash of fileType is added last. Equal items therefore always hash alike.
      return B0.a_2.a(n5.a_2.f(this.id, this.fileUrl.hashCode() * 31, 31), 31, this.fileTitle) + this.fileType.hashCode();
   }

   @Override
   public String toString() {
      return Y.p_2.n(new StringBuilder("EducationalContent(fileUrl=").append(this.fileUrl).append(", id=").append(this.id)
            .append(", fileTitle=").append(this.fileTitle).append(", fileType="), this.fileType, ")");
   }
}
