/*
 * Stateless success outcome, shared through the single INSTANCE.
 */
package app.education.media;

public final class SuccessResult implements DownloadResult {
   public static final SuccessResult INSTANCE = new SuccessResult();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof SuccessResult) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, which treats every SuccessResult as
      // equal.
      return -614022966;
   }

   @Override
   public String toString() {
      return "Success";
   }
}
