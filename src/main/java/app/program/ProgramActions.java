/*
 * Bundles the no-argument actions of DateScreenViewModel into one Function0 and picks the action
 * by the caseIndex given at construction. Cases 0 to 6 log an analytics event or source, rewrite
 * viewModel.state in a read-copy-retry loop, and in some cases start jobs or navigate; they all
 * return Unit. Cases 7 to 14 and the default instead return objects assembled from database
 * queries, survey preferences, the navigator, six view-model flows or the state itself. The caller
 * must therefore know which index yields which kind of result.
 */
package app.program;

import app.chat.MappedFlow;
import app.clock.AppClock;
import app.dao.DaoQueryCallable;
import app.dao.ProductSurveyCtaDao;
import app.dao.ProgramDao;
import app.dao.ProgramDaoCallable;
import app.database.AppDatabase;
import app.education.media.StateMapper;
import app.navigation.ScreenNavigator;
import app.navigation.ScreenRoute;
import app.preferences.SurveyPreferences;
import app.programdata.ProgramRepository;
import app.routes.ScreenRoutes;
import app.schedule.ProgramQueryFlow;
import app.schedule.ProgramQueryStep;
import app.settings.SurveyPreferenceStep;
import app.surveydata.ProductSurveyRepository;
import app.surveys.SurveyCtaCombiner;
import app.surveys.SurveyCtaStep;
import app.time.Dates;
import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl_Impl;

import java.time.LocalDate;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgramActions implements Function0 {
    public final int caseIndex;
    public final DateScreenViewModel viewModel;

    public ProgramActions(DateScreenViewModel viewModel, int caseNum) {
        this.caseIndex = caseNum;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit v1 = Unit.INSTANCE;
        DateScreenViewModel viewModel = this.viewModel;
        // Any caseIndex outside 0 to 14, including a negative one, falls to the default branch.
        switch(this.caseIndex) {
            case 0: {
                viewModel.analytics.logEvent("program_change_day");
                Gf.A0_2 stateFlow14 = viewModel.state;
                Object v0_5;
                // Every state update here follows one pattern: read the current value, build a
                // copy from that same value, and repeat until k returns true for the pair, so each
                // attempt's copy comes from that attempt's read. Case 0 passes true in the eighth
                // flag slot with mask 3967, and case 4 passes the same argument list with false
                // there.
                do {
                    v0_5 = stateFlow14.getValue();
                }
                while(!stateFlow14.k(v0_5, ProgramState.copy(((ProgramState)v0_5), null, null, false, false, null, null, false, true, null, false, false, false, 3967)));

                return v1;
            }
            case 1: {
                viewModel.analytics.logEvent("program_change_day_prev");
                Gf.A0_2 stateFlow12 = viewModel.state;
                // The selected date is reread on every attempt, so each retry writes the day
                // before the value it is compared against.
                LocalDate date210 = ((ProgramState)stateFlow12.getValue()).selectedDate;
                Object v0_3;
                LocalDate date;
                do {
                    v0_3 = stateFlow12.getValue();
                    // minusDays follows the calendar, so the first day of a month becomes the last
                    // day of the previous month, and the first day of a year moves back into the
                    // prior year.
                    date = ((ProgramState)v0_3).selectedDate.minusDays(1L);
                }
                while(!stateFlow12.k(v0_3, ProgramState.copy(((ProgramState)v0_3), null, date, false, false, null, null, false, false, null, false, false, false, 4093)));

                return v1;
            }
            case 2: {
                viewModel.analytics.logEvent("program_change_day_next");
                Gf.A0_2 stateFlow11 = viewModel.state;
                // As in the previous case, the date is reread on every attempt, and retries
                // use it for the day after.
                LocalDate date211 = ((ProgramState)stateFlow11.getValue()).selectedDate;
                Object v0_1;
                LocalDate date;
                do {
                    v0_1 = stateFlow11.getValue();
                    // plusDays likewise rolls over month and year ends, so the last day of a month
                    // moves to the first day of the next.
                    date = ((ProgramState)v0_1).selectedDate.plusDays(1L);
                }
                while(!stateFlow11.k(v0_1, ProgramState.copy(((ProgramState)v0_1), null, date, false, false, null, null, false, false, null, false, false, false, 4093)));

                return v1;
             }
            case 3: {
                viewModel.analytics.logSource("program");
                Gf.A0_2 stateFlow = viewModel.state;
                Object v2_1;
                do {
                    v2_1 = stateFlow.getValue();
                }
                while(!stateFlow.k(v2_1, ProgramState.copy(((ProgramState)v2_1), null, null, false, false, null, null, true, false, null, false, false, false, 4031)));
                // A RefreshProgramJob for this view model is handed to Df.F_2.B before navigation
                // to ScreenRoutes.route(3).
                Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new RefreshProgramJob(viewModel, null), 3);
               ScreenRoute route = ScreenRoutes.route(3);
                  ((ScreenNavigator)viewModel.navigator).navigate(route);
                // Any earlier pendingJob is cancelled and cleared before the new ProgramPollingJob
                // result is stored, so the view model keeps a reference to at most one polling job
                // at a time.
                Df.u0_2 pendingJob = viewModel.pendingJob;
                if(pendingJob != null) {
                    pendingJob.cancel(null);
                 }

                viewModel.pendingJob = null;
                viewModel.pendingJob = Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new ProgramPollingJob(viewModel, null), 3);
          return v1;
            }
               case 4: {
                viewModel.analytics.logEvent("program_change_day_cancel");
                Gf.A0_2 stateFlow9 = viewModel.state;
                Object v0_4;
                do {
                    v0_4 = stateFlow9.getValue();
                }
                while(!stateFlow9.k(v0_4, ProgramState.copy(((ProgramState)v0_4), null, null, false, false, null, null, false, false, null, false, false, false, 3967)));

                return v1;
                }
            case 5: {
                viewModel.analytics.logEvent("program_bulk_completion_confirm");
                Gf.A0_2 stateFlow7 = viewModel.state;
                // This case needs a pending program id. If none is set it throws
                // IllegalArgumentException after logging but before any state update, so it must
                // only run once that id has been set. The id is read before the update loop, so
                // ZenteLorJob receives the value as it stood when the action ran.
                Number pendingProgramId = ((ProgramState)stateFlow7.getValue()).pendingBulkCompletionProgramId;
                if(pendingProgramId == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                long v0_6 = pendingProgramId.longValue();
                Object v2_2;
                do {
                    v2_2 = stateFlow7.getValue();
                }
                while(!stateFlow7.k(v2_2, ProgramState.copy(((ProgramState)v2_2), null, null, false, false, null, null, false, false, null, true, false, false, 3583)));
                Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new ZenteLorJob(viewModel, v0_6, null), 3);
              return v1;
            }
            case 6: {
                viewModel.analytics.logEvent("program_bulk_completion_cancel");
                Gf.A0_2 stateFlow4 = viewModel.state;
                Object v0_7;
                do {
                    v0_7 = stateFlow4.getValue();
                }
                while(!stateFlow4.k(v0_7, ProgramState.copy(((ProgramState)v0_7), null, null, false, false, null, null, false, false, null, false, false, false, 3839)));

                return v1;
            }
            case 7: {
                ProductSurveyRepository repository = viewModel.productSurveyRepository;
                // Case 7 observes the product_surveys_ctas table. The query, its table list and a
                // DaoQueryCallable are wrapped for ctaDao.db, and each result then passes through
                // SurveyCtaStep with the repository.
                ProductSurveyCtaDao ctaDao = (ProductSurveyCtaDao)((AppDatabaseImpl_Impl)(AppDatabase)repository.database).productSurveyCtaDao.getValue();
                TreeMap queryPool = M3.F_2.i;
                M3.F_2 query = i7.b_2.J(0, "SELECT * FROM product_surveys_ctas");
                String[] tables = {"product_surveys_ctas"};
                DaoQueryCallable callable = new DaoQueryCallable(13, ctaDao, query);
                M3.i_2 flowBlock = new M3.i_2(false, ctaDao.db, tables, callable, null);
                Gf.j_2 ctaFlow = Gf.x_2.n(new Gf.m_2(flowBlock));
                SurveyCtaStep ctaStep = new SurveyCtaStep(repository, null, 0);
                Gf.C_2 ctas = new Gf.C_2(ctaFlow, ctaStep);
                // Survey preferences come from the preference data store. They are mapped with
                // MappedFlow variant 9 and processed by SurveyPreferenceStep, then
                // SurveyCtaCombiner joins that result with the call-to-action rows, and
                // ProductSurveyFlow wraps the combination with variant 0.
                SurveyPreferences preferences = (SurveyPreferences)repository.preferences;
                Gf.j_2 preferenceData = ((Z1.i_2)preferences.dataStore).b();
                MappedFlow mappedPreferences = new MappedFlow(preferenceData, 9);
                SurveyPreferenceStep preferenceStep = new SurveyPreferenceStep(preferences, null, 3);
                Gf.j_2 preferenceFlow = Gf.x_2.n(new Gf.C_2(mappedPreferences, preferenceStep));
                SurveyCtaCombiner combiner = new SurveyCtaCombiner(3, null, 0);
                Gf.d0_2 combined = new Gf.d0_2(ctas, preferenceFlow, combiner);
                return new ProductSurveyFlow(combined, 0);
           }
            case 8: {
                // Exposes the navigator's routeState through StateMapper variant 3.
                Gf.A0_2 routeState = ((ScreenNavigator)viewModel.navigator).routeState;
                return new StateMapper(routeState, 3);
            }
            case 9:
                // Takes the current value of six flow holders on the view model and passes them in
                // the order header, data, survey, event, content, day, together with a
                // ProgramUiCombiner.
                return bodymap.M_2.k((Gf.j_2)viewModel.headerFlow.getValue(), (Gf.j_2)viewModel.dataFlow.getValue(), (Gf.j_2)viewModel.surveyFlow.getValue(), (Gf.j_2)viewModel.eventFlow.getValue(), (Gf.j_2)viewModel.contentFlow.getValue(), (Gf.j_2)viewModel.dayFlow.getValue(), new ProgramUiCombiner(null));
            case 10: {
                ProgramRepository o0 = viewModel.programRepository;
                ProgramDao programDao = ((AppDatabaseImpl_Impl)(AppDatabase)o0.database).programDao();
                TreeMap queryPool = M3.F_2.i;
                // Asks for the earliest startDate and the latest endDate across DbProgramView in
                // one row, observed on that view. The row is then mapped with ProgramQueryFlow
                // variant 3 and ProgramQueryStep variant 4.
                M3.F_2 query = i7.b_2.J(0, "SELECT MIN(startDate) AS minStartDate, MAX(endDate) AS maxEndDate FROM DbProgramView");
                String[] tables = {"DbProgramView"};
                ProgramDaoCallable callable = new ProgramDaoCallable(programDao, query, 13);
                M3.i_2 flowBlock = new M3.i_2(false, programDao.db, tables, callable, null);
                Gf.m_2 queryFlow7 = new Gf.m_2(flowBlock);
                ProgramQueryFlow mapped = new ProgramQueryFlow(queryFlow7, 3);
                ProgramQueryStep step = new ProgramQueryStep(o0, null, 4);
                return Gf.x_2.n(new Gf.C_2(mapped, step));
            }
             case 11: {
                Gf.A0_2 stateFlow = viewModel.state;
                // Cases 11, 12 and the default share one shape: a StateMapper over state followed
                // by a ProgramStateTransform. They use mapper variants 4, 2 and 1 with transform
                // variants 2, 1 and 0, and only the default wraps the result in one more Gf.x_2.n
                // call.
                return Gf.x_2.A(Gf.x_2.n(new StateMapper(stateFlow, 4)), new ProgramStateTransform(null, viewModel, 2));
             }
             case 12: {
                Gf.A0_2 stateFlow = viewModel.state;
                return Gf.x_2.A(Gf.x_2.n(new StateMapper(stateFlow, 2)), new ProgramStateTransform(null, viewModel, 1));
             }
            case 13: {
                ProgramRepository o3 = viewModel.programRepository;
                // Today's date is taken from the repository clock once, when this case runs, so
                // the date passed to observeProgramsForDate stays fixed for the returned object
                // even if the day changes later.
                LocalDate date213 = Dates.today((AppClock)o3.clock);
                Gf.m_2 v0_10 = ((AppDatabaseImpl_Impl)(AppDatabase)o3.database).programDao().observeProgramsForDate(date213);
                ProgramQueryFlow mapped = new ProgramQueryFlow(v0_10, 1);
                ProgramQueryStep step = new ProgramQueryStep(o3, null, 2);
                return Gf.x_2.n(new Gf.C_2(mapped, step));
            }
            case 14: {
                ProgramRepository o0 = viewModel.programRepository;
                LocalDate date215 = Dates.today((AppClock)o0.clock);
                // Identical to case 13 except for ProgramQueryFlow variant 0 and ProgramQueryStep
                // variant 1.
                Gf.m_2 v0_11 = ((AppDatabaseImpl_Impl)(AppDatabase)o0.database).programDao().observeProgramsForDate(date215);
                ProgramQueryFlow mapped = new ProgramQueryFlow(v0_11, 0);
                ProgramQueryStep step = new ProgramQueryStep(o0, null, 1);
                return Gf.x_2.n(new Gf.C_2(mapped, step));
            }
            default: {
                Gf.A0_2 stateFlow = viewModel.state;
                return Gf.x_2.n(Gf.x_2.A(Gf.x_2.n(new StateMapper(stateFlow, 1)), new ProgramStateTransform(null, viewModel, 0)));
                }
        }
    }
}
