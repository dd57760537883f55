/*
 * Renders one row of a weekly opening-hours table. The inflated layout supplies a day label and an
 * hours label, and one of two set overloads fills them, either with an opening's open and close
 * times or with the closed string.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtarel.network.model.intake.IntakePracticeOpening;
import com.lantalia.valtarel.nuffield.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OpeningHourRow extends ConstraintLayout {
    /**
     * The EEEE pattern prints the full day name in the default locale, for example Monday.
     */
    public static final DateTimeFormatter DAY_FORMAT = DateTimeFormat.forPattern("EEEE");
    public TextView dayView;
    public TextView hoursView;

    public OpeningHourRow(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rf_view_activity_opening_hour_row, this, true);
        dayView = view.findViewById(R.id.day);
        hoursView = view.findViewById(R.id.hours);
    }

    @SuppressLint("SetTextI18n")
    public void set(IntakePracticeOpening opening) {
        // The day number goes to withDayOfWeek unchanged, while set(int) adds one first.
        dayView.setText(DAY_FORMAT.print(new DateTime().withDayOfWeek(opening.getDayOfWeek())) + ":");
        hoursView.setText(String.format("%s - %s", opening.getOpenTime(), opening.getCloseTime()));
    }

    public void set(int dayOfWeek) {
        // withDayOfWeek accepts 1 for Monday through 7 for Sunday, so this overload expects 0 to
        // 6. An input of 0 becomes 1 and prints Monday, while 7 or more makes Joda-Time throw.
        dayView.setText(DAY_FORMAT.print(new DateTime().withDayOfWeek(dayOfWeek + 1)) + ":");
        hoursView.setText(getContext().getString(R.string.ai_consultation_table_closed));
    }

}
