/*
 * Immutable value describing a product survey by id, title and whether it can be dismissed. Its
 * equality, hashing and string form are all derived from those three fields.
 */
package app.program;

import app.strings.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

// ------------------------------- ProductSurvey ----------------------------------
public final class ProductSurvey implements MetricFormatterValue {
    public final boolean dismissable;
    public final String title;
    public final long surveyId;

    public ProductSurvey(String title, long surveyId, boolean dismissable) {
        this.surveyId = surveyId;
        this.title = title;
        this.dismissable = dismissable;
    }


    @Override
    public final boolean equals(Object arg5) {
                                   if(this == arg5) {
                               return true;
            }

                                   if(!(arg5 instanceof ProductSurvey)) {
                               return false;
            }

                                   // The id is compared first. The title then goes through
                                   // Intrinsics.areEqual, so two null titles count as equal and a
                                   // null title never throws.
                                   long v0 = ((ProductSurvey)arg5).surveyId;
                                   if(this.surveyId != v0) {
                           return false;
                               }

                                       if(!Intrinsics.areEqual(this.title, ((ProductSurvey)arg5).title)) {
                   return false;
                  }

                                   return this.dismissable == ((ProductSurvey)arg5).dismissable;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal surveys produce equal hashes. The id hash
        // is multiplied by 31 before being combined with title, and the dismissable hash (1231 for
        // true, 1237 for false) is added last.
        return Boolean.hashCode(this.dismissable) + StringFormatter.combine(Long.hashCode(this.surveyId) * 31, 31, this.title);
           }

    @Override
    public final String toString() {
                                                                     // For id 7, title Intro and dismissable true this
                                                                     // yields ProductSurvey(surveyId=7, title=Intro,
                                                                     // dismissable=true).
                                                                     StringBuilder v0 = new StringBuilder("ProductSurvey(surveyId=").append(this.surveyId).append(", title=").append(this.title).append(", dismissable=");
              v0.append(this.dismissable);
            v0.append(")");
        return v0.toString();

    }
}
