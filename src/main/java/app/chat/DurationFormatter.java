/*
 * Turns a count into a localized duration text made of hour, minute and second parts, and turns a
 * number into a size text with an MB or GB template. Both methods format their numbers with the
 * NumberFormatter given at construction. formatDuration collects FormattedText parts in a list,
 * joins them, and may wrap the joined text in a negative template.
 */
package app.chat;

import app.format.NumberFormatting;
import app.numbers.NumberFormatter;
import app.text.FormattedText;
import app.text.JoinedText;
import app.text.ResourceText;
import app.text.TextResource;

import com.lantalia.valtarel.nuffield.R;

import kotlin.jvm.internal.Intrinsics;

public final class DurationFormatter {
    public final NumberFormatter numberFormatter;

    public DurationFormatter(NumberFormatter numberFormatter, int variant) {
        // every variant sets up the same formatter
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
                this.numberFormatter = numberFormatter;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
                this.numberFormatter = numberFormatter;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
                this.numberFormatter = numberFormatter;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
                this.numberFormatter = numberFormatter;
                return;
            default:
                Intrinsics.checkNotNullParameter(numberFormatter, "numberFormatter");
                this.numberFormatter = numberFormatter;
                return;
        }
    }

    public TextResource formatDuration(long value) {
        int d = vf.a_2.d;
        // A value of exactly zero returns early with 0 and the second-unit abbreviation, which
        // skips the split below.
        int isZero = value == 0L ? 1 : 0;
        NumberFormatter numberFormatter = this.numberFormatter;
        if (isZero != 0) {
            TextResource[] parts = {NumberFormatting.format(numberFormatter, Integer.valueOf(0)), new ResourceText(R.string.second_unit_abbreviation)};
            return new FormattedText(R.string.duration_template, parts);
        }
        // The split below uses this value: when vf.a_2.g(value) holds, the value is replaced by
        // vf.a_2.l(value), and the same check at the end adds the negative template.
        final long absolute = vf.a_2.g(value) ? vf.a_2.l(value) : value;
        final long hours = vf.a_2.j(absolute, vf.c_2.HOURS);
        final long totalMinutes = vf.a_2.j(absolute, vf.c_2.MINUTES);
        final long base = 60;
        // Only the remainder below 60 is kept, so hours already counted are not repeated; for a
        // total of 125, minutes is 5.
        final long minutes = totalMinutes % base;
        // Seconds are reduced the same way, so a total of 3725 leaves 5.
        final long seconds = vf.a_2.j(absolute, vf.c_2.SECONDS) % base;
        final Ze.b_2 list = I6.b_2.H();
        // A part whose amount is zero is left out unless every part is zero, so a whole number of
        // hours shows only the hour part.
        if (hours > 0L) {
            TextResource[] parts2 = {NumberFormatting.format(numberFormatter, Long.valueOf(hours)), new ResourceText(R.string.hour_unit_abbreviation)};
            list.add(new FormattedText(R.string.duration_template, parts2));
        }
        if (minutes > 0L) {
            TextResource[] parts3 = {NumberFormatting.format(numberFormatter, Long.valueOf(minutes)), new ResourceText(R.string.minute_unit_abbreviation)};
            list.add(new FormattedText(R.string.duration_template, parts3));
        }
        // With hours 1, minutes 0 and seconds 5, the list gets only the hour and second parts;
        // with hours and minutes both 0, the seconds part is added even at 0, so the joined text
        // still has a part.
        if (seconds > 0L || (hours == 0L && minutes == 0L)) {
            TextResource[] parts4 = {NumberFormatting.format(numberFormatter, Long.valueOf(seconds)), new ResourceText(R.string.second_unit_abbreviation)};
            list.add(new FormattedText(R.string.duration_template, parts4));
        }
        final Ze.b_2 built = I6.b_2.x(list);
        // Parts are joined with a no-break space (U+00A0), which keeps an hour part and a minute
        // part on one line when the text wraps.
        TextResource abbreviation = new JoinedText("\u00A0", built);
        if (vf.a_2.g(value)) {
            TextResource[] parts5 = {abbreviation};
            abbreviation = new FormattedText(R.string.duration_negative_template, parts5);
        }
        return abbreviation;
    }

    public FormattedText formatFileSize(long value) {
        // Values below 1024, negatives included, use the MB template with the value as a whole
        // number; from 1024 up, the value is divided by 1024.0, so 1536 becomes 1.5 in the GB
        // template.
        final boolean b = value < 1024L;
        final int n = b ? R.string.mb_template : R.string.gb_template;
        final Number number = b ? (Number) Long.valueOf(value) : Double.valueOf(value / 1024.0);
        final TextResource[] parts = {NumberFormatting.format(this.numberFormatter, number)};
        return new FormattedText(n, parts);
    }
}
