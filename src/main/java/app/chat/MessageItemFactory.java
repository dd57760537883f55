/*
 * Turns stored chat messages into list entries. mapMessages maps each message to a MessageItem
 * through one MessageToItemMapper, and createDividerItem makes a DividerItem for a group of
 * messages. The mapper reads this factory's formatters, so every item in a call is formatted the
 * same way.
 */
package app.chat;

import app.datetime.DateFormatStyle;
import app.datetime.DateTimeFormatter2;
import app.messages.Message2;
import app.numbers.NumberFormatter;
import app.text.TextResource;
import app.time.ClockUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItemFactory {
    public static final Duration groupingInterval;
    public final ClockUtils timeZoneProvider;
    public final DateTimeFormatter2 dateTimeFormatter;
    public final NumberFormatter numberFormatter;

    static {
        final Duration ofMinutes = Duration.ofMinutes(15L);
        Intrinsics.checkNotNullExpressionValue(ofMinutes, "ofMinutes(...)");
        groupingInterval = ofMinutes;
    }

    public MessageItemFactory(final ClockUtils timeZoneProvider, final DateTimeFormatter2 dateTimeFormatter, final NumberFormatter numberFormatter) {
        Intrinsics.checkNotNullParameter(dateTimeFormatter, "dateTimeFormatter");
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
        this.timeZoneProvider = timeZoneProvider;
        this.dateTimeFormatter = dateTimeFormatter;
        this.numberFormatter = numberFormatter;
    }

    public final ArrayList mapMessages(final List list, final boolean isLastSystemMessage) {
        final MessageToItemMapper itemMapper = new MessageToItemMapper(this, isLastSystemMessage);
        final Iterable iterable = (Iterable) list;
        final ArrayList items = new ArrayList(Ye.q_2.K0(iterable, 10));
        int index = 0;
        for (final Object next : iterable) {
            final int nextIndex = index + 1;
            // index goes negative only after int overflow; that path calls Ye.p_2.J0 and then
            // throws.
            if (index < 0) {
                Ye.p_2.J0();
                throw null;
            }
            // The Boolean becomes isLastItem in the mapper, which decides whether the item gets an
            // info line; it is true when index equals Ye.p_2.D0(list).
            items.add(itemMapper.invoke(next, Boolean.valueOf(index == Ye.p_2.D0(list))));
            index = nextIndex;
        }
        return items;
    }

    public final DividerItem createDividerItem(final List list) {
        // The divider takes its date and its id from the sentAt of the one message that Ye.o_2.a1
        // picks from the list.
        final LocalDateTime c = ((Message2) Ye.o_2.a1(list)).sentAt;
        final LocalDate date = c.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
        final DateFormatStyle style = new DateFormatStyle(3);
        final TextResource text = this.dateTimeFormatter.formatDate(date, style);
        final ClockUtils clock = this.timeZoneProvider;
        // The id is sentAt in epoch seconds, using the offset that the default zone's rules give
        // for the instant from Z3.v_2.C(clock); a local 12:00 with offset +01:00 gives the epoch
        // second of 11:00 UTC.
        final long epochSecond = c.toEpochSecond(ClockUtils.defaultZone().getRules().getOffset(Z3.v_2.C(clock)));
        return new DividerItem(epochSecond, text);
    }
}
