/*
 * Replays one of seven screen calls later as a two-argument function: branch picks the call, first
 * and second are cast to the types that call expects, and value is passed beside them. Every case
 * takes the composer from the first invoke argument, casts the second to Integer without using it,
 * and passes changed through Y.d_2.Z with its lowest bit set.
 */
package app.scaffold;

import com.lantalia.valtarel.core.navigation.AutoAdvancePopUpTo;
import com.lantalia.valtarel.core.navigation.EducationalContentDestination;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import autoadvance.AppSessionRepository;
import autoadvance.AutoAdvanceScreen;
import app.survey.ui.ComposeHelpers;
import contenttype.ContentTypeScreen;
import contenttype.ContentTypeState;
import datelist.ListUtils;
import datepicker.DatePickerScreen;
import dates.DateListState;
import emptystate.EmptyStateScreen;
import session.ExerciseStateHolder;

public final class ScreenDispatchWrapper implements Function2 {
    /**
     * Each value from 0 to 5 has its own call; any other value, negatives included, runs the
     * empty-state call.
     */
    public final int branch;
    public final long value;
    /**
     * Held as Object and only cast in invoke, so a type that does not fit the chosen branch throws
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, with the
     * long leading.
     */
    public ScreenDispatchWrapper(long value, Object first, Object second, int changed, int branch) {
        this.branch = branch;
        this.value = value;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Types first as String, which is what case 5 and the default case cast it to.
     */
    public ScreenDispatchWrapper(String first, Object second, long value, int changed, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int updateFlags;
        switch (this.branch) {
            case 0: {
                Y.o_2 composer = (Y.o_2) p1;
                ((Integer) p2).intValue();
                // A stored changed of 6 reaches Y.d_2.Z as 7; a stored 7 stays 7.
                int updateFlag = Y.d_2.Z(this.changed | 1);
                TokenRefresher.ShowToggleRow(this.value, (S0.M_2) this.first, (Function2) this.second, composer, updateFlag);
                return Unit.INSTANCE;
            }
            case 1: {
                Y.o_2 composer2 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                LocalDate localDate = (LocalDate) this.first;
                ExerciseStateHolder stateHolder = (ExerciseStateHolder) this.second;
                DatePickerScreen.ShowDatePicker(this.value, localDate, stateHolder, composer2, updateFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Y.o_2 composer3 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                EducationalContentDestination.Type type = (EducationalContentDestination.Type) this.first;
                ContentTypeState contentTypeState = (ContentTypeState) this.second;
                ContentTypeScreen.ShowContentTypeScreen(this.value, type, contentTypeState, composer3, updateFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Y.o_2 composer4 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                LocalDate localDate2 = (LocalDate) this.first;
                DateListState dateListState = (DateListState) this.second;
                ListUtils.ShowDateList(this.value, localDate2, dateListState, composer4, updateFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Y.o_2 composer5 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                AutoAdvancePopUpTo popUpTo = (AutoAdvancePopUpTo) this.first;
                AppSessionRepository sessionRepository = (AppSessionRepository) this.second;
                AutoAdvanceScreen.ShowAutoAdvance(this.value, popUpTo, sessionRepository, composer5, updateFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Y.o_2 composer6 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                // Here and in the default case the long goes third, after the two objects; the
                // other cases pass it first.
                String contactName = (String) this.first;
                // Casting null succeeds, so a null second reaches ShowContactAvatar as a null
                // count.
                Integer unreadCount = (Integer) this.second;
                ComposeHelpers.ShowContactAvatar(contactName, unreadCount, this.value, composer6, updateFlags);
                return Unit.INSTANCE;
            }
            default: {
                Y.o_2 composer7 = (Y.o_2) p1;
                ((Integer) p2).intValue();
                updateFlags = Y.d_2.Z(this.changed | 1);
                String title = (String) this.first;
                String subtitle = (String) this.second;
                EmptyStateScreen.ShowEmptyState(title, subtitle, this.value, composer7, updateFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
