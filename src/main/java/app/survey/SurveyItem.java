/*
 * Value type for one survey: an id and a non-null title, compared, hashed and printed by both
 * fields.
 */
package app.survey;

import runtime.MigrationUtils;

import checks.Intrinsics;

public final class SurveyItem {
    public final long id;
    public final String title;

    public SurveyItem(long id, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyItem)) {
            return false;
        }
        SurveyItem surveyItem = (SurveyItem) obj;
        if (this.id != surveyItem.id) {
            return false;
        }
        return Intrinsics.areEqual(this.title, surveyItem.title);
    }

    public final int hashCode() {
        // Consistent with equals: equal id and title give equal hashes. For id 1 the result is
        // title.hashCode() + 31, since Long.hashCode(1) is 1.
        return this.title.hashCode() + (Long.hashCode(this.id) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SurveyItem(id=");
        builder.append(this.id);
        builder.append(", title=");
        return MigrationUtils.concat(builder, this.title, ")");
    }
}
