/*
 * Maps one Message2 and a last-item flag to a MessageItem, formatting numbers and times with the
 * formatters of the MessageItemFactory it holds. MessageItemFactory.mapMessages creates one
 * instance per call and invokes it for each message, passing whether that message is the last one.
 * The mapping fills the direction, exercise details, message text, a header from the feedback date
 * and an info line.
 */
package app.chat;

import app.datetime.DateTimeFormatter2;
import app.datetime.DefaultDateStyle;
import app.format.NumberFormatting;
import app.messages.Message2;
import app.messages.MessageDetails;
import app.text.FormattedText;
import app.text.PlainText;
import app.text.TextResource;

import com.lantalia.valtarel.nuffield.R;

import java.time.LocalDate;
import java.time.LocalDateTime;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MessageToItemMapper implements Function2 {
    public final MessageItemFactory mapper;
    /**
     * Fixed for a whole batch; when set, it adds the sender name to the last item's info line.
     */
    public final boolean isLastSystemMessage;

    public MessageToItemMapper(final MessageItemFactory mapper, final boolean isLastSystemMessage) {
        this.mapper = mapper;
        this.isLastSystemMessage = isLastSystemMessage;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Message2 message2 = (Message2) p1;
        final boolean isLastItem = (Boolean) p2;
        Intrinsics.checkNotNullParameter(message2, "message");
        final MessageItemFactory mapper = this.mapper;
        MessageDirection messageDirection;
        // A direction that matches neither case throws NoWhenBranchMatchedException.
        switch (message2.direction) {
            case Incoming:
                messageDirection = MessageDirection.Incoming;
                break;
            case Outgoing:
                messageDirection = MessageDirection.Outgoing;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        final MessageDetails f = message2.details;
        ExerciseDetails exerciseDetails;
        if (f != null) {
            final String c = f.programName;
            // Missing names become "", so ExerciseDetails.equals can call equals on them.
            final String programName = c == null ? "" : c;
            final String b2 = f.exerciseName;
            final String exerciseName = b2 == null ? "" : b2;
            Number painLevel = f.painLevel;
            PlainText painLevel2;
            if (painLevel != null) {
                // With showPainLevel false, the level is dropped even when present; otherwise it
                // is formatted from intValue, so a level of 7.9 shows as 7.
                if (!f.showPainLevel) {
                    painLevel = null;
                }
                if (painLevel != null) {
                    Integer level = painLevel.intValue();
                    painLevel2 = NumberFormatting.format(mapper.numberFormatter, level);
                } else {
                    painLevel2 = null;
                }
            } else {
                painLevel2 = null;
            }
            final long exerciseId = f.exerciseId;
            final String thumbnailUrl = f.thumbnailUrl;
            exerciseDetails = new ExerciseDetails(thumbnailUrl, programName, exerciseName, exerciseId, painLevel2);
        } else {
            exerciseDetails = null;
        }
        final String b3 = message2.text;
        // The text is kept only when it is non-null and uf.k.v0 returns false for it; otherwise
        // the item has no text.
        final String s3 = b3 != null ? uf.k.v0(b3) ? null : b3 : null;
        final LocalDateTime c2 = message2.sentAt;
        final DateTimeFormatter2 dateTimeFormatter = mapper.dateTimeFormatter;
        String d;
        TextResource c3;
        // A last item with the flag set and a sender name gets two_infos with the time and the
        // name; any other last item gets the time alone; every other item gets null.
        if (isLastItem && this.isLastSystemMessage && (d = message2.senderName) != null) {
            final TextResource[] parts = {dateTimeFormatter.formatTime(c2), new PlainText(d)};
            c3 = new FormattedText(R.string.two_infos, parts);
        } else {
            c3 = isLastItem ? dateTimeFormatter.formatTime(c2) : null;
        }
        // A header is made only when feedbackDate is set, formatted with the default date style.
        final LocalDate g = message2.feedbackDate;
        FormattedText b4;
        if (g != null) {
            final TextResource[] parts2 = {dateTimeFormatter.formatDate(g, DefaultDateStyle.INSTANCE)};
            b4 = new FormattedText(R.string.feedback_for_date, parts2);
        } else {
            b4 = null;
        }
        final long id = message2.id;
        return new MessageItem(id, messageDirection, exerciseDetails, b4, s3, c3);
    }
}
