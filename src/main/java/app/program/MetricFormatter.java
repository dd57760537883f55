/*
 * Turns exercise progress numbers into display text resources. A pair of counts or durations
 * becomes one done_of_required formatted string, a heart rate gets its unit appended, and an
 * ExerciseQueryValue becomes either a done/required pair or a single value depending on its
 * subtype. Counts go through numberFormatter via TextFactory.number. Duration methods pass each
 * int with a SECONDS constant through bodymap.X_2.U and format the resulting long with
 * durationFormatter. The three formatters are set once in the constructor and only read
 * afterwards.
 */
package app.program;

import app.chat.DurationFormatter;
import app.exercise.query.ExerciseQueryValue;
import app.exercise.query.RangeValue;
import app.exercise.query.SingleValue;
import app.numbers.NumberFormatter;
import app.textfactory.TextFactory;
import app.uitext.FormattedText;
import app.uitext.JoinedText;
import app.uitext.ResourceText;
import app.uitext.TextResource;
import app.weight.WeightFormatter;
import com.lantalia.valtarel.nuffield.R;

import kotlin.NoWhenBranchMatchedException;

//------------------------------ MetricFormatter ---------------------------------
public final class MetricFormatter {
    public final WeightFormatter weightFormatter;
    public final DurationFormatter durationFormatter;
    public final NumberFormatter numberFormatter;

    public MetricFormatter(WeightFormatter weightFormatter, DurationFormatter durationFormatter, NumberFormatter numberFormatter, int variant) {
        // All variants store the same formatters
        switch (variant) {
            case 1:
                this.weightFormatter = weightFormatter;
                this.durationFormatter = durationFormatter;
                this.numberFormatter = numberFormatter;
                return;
            case 2:
                this.weightFormatter = weightFormatter;
                this.durationFormatter = durationFormatter;
                this.numberFormatter = numberFormatter;
                return;
            default:
                this.weightFormatter = weightFormatter;
                this.durationFormatter = durationFormatter;
                this.numberFormatter = numberFormatter;
                return;
        }
    }

    /**
     * Both ints go through the same numberFormatter and fill the done_of_required arguments in
     * order, completed first: for 3 and 5 the resource gets the formatted 3 as its first argument
     * and the formatted 5 as its second. Zero or negative values are passed on unchanged.
     */
    public FormattedText formatCountPair(int completed, int total) {
        return new FormattedText(R.string.done_of_required, new TextResource[]{TextFactory.number(this.numberFormatter, Integer.valueOf(completed)), TextFactory.number(this.numberFormatter, Integer.valueOf(total))});
}

    /**
     * arg8 is the completed amount and arg9 the required one. Each is passed with the SECONDS
     * constant to bodymap.X_2.U, and the resulting long is formatted by durationFormatter, in the
     * same done-then-required order as formatCountPair.
     */
    public FormattedText formatDurationPair(int arg8, int arg9) {
        int durationInit = vf.a_2.d;
        long completedDuration = bodymap.X_2.U(arg8, vf.c_2.SECONDS);
                                          DurationFormatter durationFormatter = this.durationFormatter;
                return new FormattedText(R.string.done_of_required, new TextResource[]{durationFormatter.formatDuration(completedDuration), durationFormatter.formatDuration(bodymap.X_2.U(arg9, vf.c_2.SECONDS))});
}

    /**
     * The number and the beats_per_minute_unit resource are joined with U+00A0, a non-breaking
     * space, so a line break cannot fall between the value and its unit.
     */
    public JoinedText formatBeatsPerMinute(int beats) {
        return new JoinedText("\u00A0", Ye.p_2.E0(new TextResource[]{TextFactory.number(this.numberFormatter, Integer.valueOf(beats)), new ResourceText(R.string.beats_per_minute_unit)}));
}

    /**
     * Dispatches on the runtime subtype. A RangeValue yields done_of_required over its done and
     * required durations, and a SingleValue yields one formatted duration. A null argument fails
     * both instanceof tests, as does any other subtype, and reaches the
     * NoWhenBranchMatchedException.
     */
    public TextResource formatDurationValue(ExerciseQueryValue arg8) {
                                     if((arg8 instanceof RangeValue)) {
            int durationInit = vf.a_2.d;
             return new FormattedText(R.string.done_of_required, this.durationFormatter.formatDuration(bodymap.X_2.U(((RangeValue)arg8).done, vf.c_2.SECONDS)), this.durationFormatter.formatDuration(bodymap.X_2.U(((RangeValue)arg8).required, vf.c_2.SECONDS)));
        }

        if((arg8 instanceof SingleValue)) {
            int durationInit = vf.a_2.d;
                               return this.durationFormatter.formatDuration(bodymap.X_2.U(((SingleValue)arg8).value, vf.c_2.SECONDS));
          }

        throw new NoWhenBranchMatchedException();
           }

    /**
     * Same dispatch as formatDurationValue, but the values are formatted by TextFactory.number
     * with numberFormatter rather than by weightFormatter. A null argument or an unknown subtype
     * again throws NoWhenBranchMatchedException.
     */
    public TextResource formatWeightValue(ExerciseQueryValue arg8) {
                                       if((arg8 instanceof RangeValue)) {
                          return new FormattedText(R.string.done_of_required, new TextResource[]{TextFactory.number(this.numberFormatter, ((RangeValue)arg8).done), TextFactory.number(this.numberFormatter, ((RangeValue)arg8).required)});
                                                   }

                                if((arg8 instanceof SingleValue)) {
                                 return TextFactory.number(this.numberFormatter, ((SingleValue)arg8).value);

            }

                                    throw new NoWhenBranchMatchedException();
                  }
}
