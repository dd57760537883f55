/*
 * Value object for one chat message in a list: its id, direction, optional exercise details,
 * header text, message text and info line. MessageToItemMapper creates it, and getId identifies
 * the entry among other ListItem values such as DividerItem. equals compares every field, so two
 * items that differ in any one field are unequal.
 */
package app.chat;

import app.text.FormattedText;
import app.text.TextResource;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItem implements ListItem {
    public final long id;
    /**
     * Required: the constructor rejects null, and hashCode calls type.hashCode() directly.
     */
    public final MessageDirection type;
    public final ExerciseDetails exerciseDetails;
    /**
     * Set only when the message has a feedback date, as a feedback_for_date FormattedText.
     */
    public final FormattedText headerText;
    /**
     * Null when the message text is missing or fails the check in MessageToItemMapper.
     */
    public final String text;
    /**
     * Info line for the message; MessageToItemMapper fills it only for the last item of a list,
     * with the time alone or with the time plus the sender name.
     */
    public final TextResource info;

    public MessageItem(long id, MessageDirection type, ExerciseDetails exerciseDetails, FormattedText headerText, String text, TextResource info) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.exerciseDetails = exerciseDetails;
        this.headerText = headerText;
        this.text = text;
        this.info = info;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageItem)) {
            return false;
        }
        if (this.id != ((MessageItem) o).id) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough.
        if (type != ((MessageItem) o).type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exerciseDetails, ((MessageItem) o).exerciseDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerText, ((MessageItem) o).headerText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, ((MessageItem) o).text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, ((MessageItem) o).info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = Long.hashCode(this.id);
        final int hashCode2 = this.type.hashCode();
        final ExerciseDetails exerciseDetails = this.exerciseDetails;
        int hashCode3 = 0;
        int hashCode4;
        if (exerciseDetails == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = exerciseDetails.hashCode();
        }
        final FormattedText headerText = this.headerText;
        int hashCode5;
        if (headerText == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = headerText.hashCode();
        }
        final String text = this.text;
        int hashCode6;
        if (text == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = text.hashCode();
        }
        final TextResource info = this.info;
        if (info != null) {
            hashCode3 = info.hashCode();
        }
        // Each field is folded in with factor 31, and nulls count as 0; with every optional field
        // null, the result is h(id)*31^5 + h(type)*31^4 in wrapping int arithmetic.
        return ((((hashCode * 31 + hashCode2) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode3;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MessageItem(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", exerciseDetails=");
        sb.append(this.exerciseDetails);
        sb.append(", headerText=");
        sb.append(this.headerText);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(")");
        return sb.toString();
    }
}
