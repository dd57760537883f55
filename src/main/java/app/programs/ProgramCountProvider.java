/*
 * Publishes a live count of today's program exercises for the Programs bottom bar route.
 * observeCount binds today's date into a COUNT query over DbExerciseView and turns the query into
 * a flow. It combines that flow with a ProgramLoader over the same source and hands the result to
 * FlowSwitch together with this provider.
 */
package app.programs;

import Bc.FlowSwitch;

import db.CountProvider;

import Gf.C_2;
import Gf.j_2;
import Gf.m_2;
import Gf.x_2;

import I5.StringArgBinder;

import Ia.ExerciseDao;
import Ia.ExerciseQueryCallable;

import M3.F_2;

import Z3.CoroutineUtils;

import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl_Impl;
import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import java.time.LocalDate;
import java.util.TreeMap;

import lf.k;
import lf.y_2;

import qb.NumberFormatter;

import app.exercise.query.DatabaseSource;
import app.exercise.query.ProgramLoader;

public final class ProgramCountProvider implements CountProvider {
    public final NumberFormatter numberFormatter;
    public final String routeName;
    public final DatabaseSource source;

    public ProgramCountProvider(DatabaseSource source, NumberFormatter numberFormatter) {
        k.g(numberFormatter, "numberFormatter");
        this.source = source;
        this.numberFormatter = numberFormatter;
        // The route name is resolved once from ProgramsDestination. A null result throws
        // IllegalArgumentException, so a constructed instance always has a name.
        String qualifiedName = y_2.a(BottomBarDestination.ProgramsDestination.class).b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.routeName = qualifiedName;
    }

    @Override
    public final j_2 observeCount() {
        // Today is read once per call from the source's clock, so a returned flow keeps counting
        // for the date on which it was created.
        LocalDate localDateToday = CoroutineUtils.today(this.source.clock);
        ExerciseDao exerciseDao = ((AppDatabaseImpl_Impl) this.source.database).getExerciseDao();
        exerciseDao.getClass();
        TreeMap queryPool = F_2.i;
        // Counts rows dated today that have no exerciseActionId and whose programEndDate is today
        // or later.
        F_2 roomSqlQueryAcquire = i7.b_2.J(2, "SELECT COUNT(*) FROM DbExerciseView WHERE date = ? AND exerciseActionId IS NULL AND ? <= programEndDate");
        StringArgBinder stringArgBinder = exerciseDao.dateConverter;
        String dbString = stringArgBinder.toDbString(localDateToday);
        // A null conversion binds SQL NULL, and date = NULL matches no row, so the count is then
        // zero.
        if (dbString == null) {
            roomSqlQueryAcquire.bindNull(1);
        } else {
            roomSqlQueryAcquire.bindString(1, dbString);
        }
        // The same date fills the second placeholder, which is the lower bound for programEndDate.
        String dbString2 = stringArgBinder.toDbString(localDateToday);
        if (dbString2 == null) {
            roomSqlQueryAcquire.bindNull(2);
        } else {
            roomSqlQueryAcquire.bindString(2, dbString2);
        }
        String[] tableNames = {"DbExerciseView"};
        ExerciseQueryCallable exerciseQueryCallable = new ExerciseQueryCallable(exerciseDao, roomSqlQueryAcquire, 14);
        M3.i_2 queryFlow = new M3.i_2(false, exerciseDao.database, tableNames, exerciseQueryCallable, null);
        m_2 countFlow = new m_2(queryFlow);
        ProgramLoader programLoader = new ProgramLoader(this.source, null, 9);
        j_2 distinctFlow = x_2.n(new C_2(countFlow, programLoader));
        return new FlowSwitch(distinctFlow, this, 11);
    }

    @Override
    public final String getRouteName() {
        return this.routeName;
    }
}
