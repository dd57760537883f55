/*
 * Routes one-argument events for DateScreenViewModel by caseIndex, and every case reads its
 * argument as a Long. Most cases log an analytics event and hand a job carrying that id to
 * Df.F_2.B. The header case first looks the id up among the programs in state, then either starts
 * a job or records the id in state. The default case turns an epoch-millisecond value into a UTC
 * date and updates the selected date.
 */
package app.program;

import app.schedule.ProgramSummary;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramEventHandler implements Function1 {
    public final int caseIndex;
              public final DateScreenViewModel viewModel;

    public ProgramEventHandler(DateScreenViewModel viewModel, int caseNum) {
        this.caseIndex = caseNum;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg28) {
        // Every branch unboxes arg28 as a Long, so a null argument throws NullPointerException and
        // a non-Long throws ClassCastException.
        long value;
                                     DateScreenViewModel viewModel = this.viewModel;
                                        switch(this.caseIndex) {
            case 0: {
                value = ((Long)arg28).longValue();
                Gf.A0_2 stateFlow3 = viewModel.state;
                ProgramSummary v2_5 = null;
           label_31:
                    for(Object v0_1 : (Iterable)((ProgramState)stateFlow3.getValue()).overview.programList.programs) {
                               if(((ProgramSummary)v0_1).id != value) {
                     continue;
                         }

                                    v2_5 = (ProgramSummary)v0_1;
                break label_31;
            }

                        if(v2_5 != null) {
                                          // The selected date is read before logging and passed to
                                          // the job, so the job gets the date as it stood when the
                                          // event arrived.
                                          LocalDate date = ((ProgramState)stateFlow3.getValue()).selectedDate;
                                     viewModel.analytics.logEvent("program_header");
                     // A completed program starts ProgramHeaderJob. An incomplete one instead
                     // stores its id in the ninth slot of state with mask 3839, the same form that
                     // ProgramActions case 6 uses with null in that slot.
                     if(v2_5.completed) {
                    Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new ProgramHeaderJob(viewModel, v2_5, date, null), 3);
            }
            else {
                                     Object v0_2;
                                     do {
                                                 v0_2 = stateFlow3.getValue();
                    }
                    while(!stateFlow3.k(v0_2, ProgramState.copy(((ProgramState)v0_2), null, null, false, false, null, null, false, false, v2_5.id, false, false, false, 3839)));
               }
                        }
                return Unit.INSTANCE;
            }
            case 1: {
                value = ((Long)arg28).longValue();
                                   viewModel.analytics.logEvent("program_prom");
                                                                      // Cases 1 to 5 differ only in the event name and the
                                                                      // job class, and each job receives the same id
                                                                      // value.
                                                                      Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new PromotionJob(viewModel, value, null), 3);
                                           return Unit.INSTANCE;
            }
            case 2: {
                value = ((Long)arg28).longValue();
                                    viewModel.analytics.logEvent("program_product_survey");
                                                                       Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new OpenProductSurveyJob(viewModel, value, null), 3);
                            return Unit.INSTANCE;

            }
            case 3: {
                value = ((Long)arg28).longValue();
                                    viewModel.analytics.logEvent("program_product_survey_dismiss");

                                                                      Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new DismissProductSurveyJob(viewModel, value, null), 3);
                           return Unit.INSTANCE;
                             }
            case 4: {
                value = ((Long)arg28).longValue();
                                    viewModel.analytics.logEvent("program_exercise");
                                                                      Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new OpenExerciseJob(viewModel, value, null), 3);
                            return Unit.INSTANCE;
              }
            case 5: {
                value = ((Long)arg28).longValue();
                                   viewModel.analytics.logEvent("program_additional_information_read_more");
                                   Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new ReadMoreJob(viewModel, value, null), 3);
                            return Unit.INSTANCE;
                 }
            default: {
                value = ((Long)arg28).longValue();
                                    viewModel.analytics.logEvent("program_change_day_confirm");
                // The value is taken as epoch milliseconds and converted at UTC, not in the local
                // zone. So a value just before midnight UTC gives that UTC day even where local
                // time has already passed midnight.
                LocalDate date4 = Instant.ofEpochMilli(value).atZone(ZoneOffset.UTC).toLocalDate();
                                   Gf.A0_2 stateFlow = viewModel.state;
                                                    // The previous date is read before the first update,
                                                    // so the comparison below uses the date as it was
                                                    // before this handler ran.
                                                    LocalDate date2 = ((ProgramState)stateFlow.getValue()).selectedDate;
                         Object v0_2;
                         do {
                                                 v0_2 = stateFlow.getValue();
                    }
                    while(!stateFlow.k(v0_2, ProgramState.copy(((ProgramState)v0_2), null, null, false, false, null, null, false, false, null, false, false, false, 3967)));

                                   // Only a different date triggers the second update, so
                                   // confirming the same day skips writing the date slot. The new
                                   // date is written with mask 4093, as in the previous-day and
                                   // next-day actions.
                                   if(!Intrinsics.areEqual(date4, date2)) {
                              Gf.A0_2 stateFlow2 = stateFlow;
                             Object v2_2;
                             do {
                                                 v2_2 = stateFlow2.getValue();
                        }
                        while(!stateFlow2.k(v2_2, ProgramState.copy(((ProgramState)v2_2), null, date4, false, false, null, null, false, false, null, false, false, false, 4093)));
                 }

                                   return Unit.INSTANCE;
                }
        }
    }
}
