/*
 * Single-argument callback whose behaviour is chosen by the id fixed at construction. Most ids act
 * as do-nothing handlers: they cast and check their argument and return Unit.INSTANCE. A few ids
 * produce values instead: a list copied into a MutableListBuilder, a combined settings flow built
 * from several repositories, a chart specification, a new StateViewModel, and item spacing. An
 * argument of the wrong type fails at the cast with ClassCastException.
 */
package app.survey;

import grid.ItemListScope;
import grid.ItemSpacing;

import flows.CombinedFlow;
import flows.Flow;
import flows.FlowOps;
import flows.MutableStateFlowState;
import flows.QueryFlow;
import flows.TransformedFlow;

import app.dao.ProgramQueryCallable;
import app.dao.ProgramDaoImpl;

import programs.ProgramFlowLambda;
import programs.ProgramLoadLambda;

import persistence.RoomQueryFlowBuilder;
import persistence.RoomSqlQuery;

import semantics.SemanticsScope;
import semantics.SemanticsUtils;

import lang.Unit;

import app.settings.ClickableSwitchItem;
import app.settings.ClickableItem;
import app.settings.SettingsStateUpdate;
import app.settings.PermissionType;
import app.settings.SwitchItem;
import app.settings.SettingsViewModel;
import app.settings.LayoutChoice;
import app.settings.ColorThemeItem2;

import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl_Impl;

import bodymap.BodyPart;
import bodymap.Gender;
import bodymap.CombineFlows;

import state.MutableListBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import checks.Intrinsics;

import charts.ChartDefaults;
import charts.ChartScope;
import charts.ChartSpec;

import widgets.ChartFactory;

import formatting.ChartFormatter;

import db.ListScope;

import viewmodel.ViewModelScope;

import screens.StateViewModel;

import measure.WeightUnit;

import app.education.media.ErrorChannelHolder;

import app.dashboard.DashboardLoadCoroutine;

import app.chat.FlowWrapper;

import sources.ProgramSource;

import storage.AppHolder;

import sql.RoomSqlFactory;

import dimens.DpUtils;

import functions.Callback;

public final class SurveyCallbackLambda implements Callback {
    /**
     * Selects the branch of invoke. Ids outside 0 to 28 fall into the default branch, which gives
     * the same result as ids 27 and 28.
     */
    public final int id;

    public SurveyCallbackLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter((SurveyItem) obj, "it");
                return Unit.INSTANCE;
            case 1:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((SemanticsScope) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((PermissionType) obj, "it");
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((SwitchItem) obj, "it");
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter((LayoutChoice) obj, "it");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((ColorThemeItem2) obj, "it");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((ClickableSwitchItem) obj, "it");
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((ClickableSwitchItem) obj, "it");
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter((ClickableItem) obj, "it");
                return Unit.INSTANCE;
            case 12:
                Intrinsics.checkNotNullParameter((WeightUnit) obj, "it");
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((PermissionType) obj, "it");
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((Set) obj, "it");
                return Unit.INSTANCE;
            case 15: {
                // Returns a new MutableListBuilder filled with the list's elements. Because the
                // builder is a separate object, adding or removing entries later leaves the
                // caller's list unchanged. An empty list gives an empty builder.
                Intrinsics.checkNotNullParameter((List) obj, "it");
                MutableListBuilder mutableListBuilder = new MutableListBuilder();
                mutableListBuilder.addAll((Collection) obj);
                return mutableListBuilder;
            }
            case 16:
                Intrinsics.checkNotNullParameter((SemanticsScope) obj, "$this$semantics");
                return Unit.INSTANCE;
            case 17: {
                // Builds the settings screen state as one combined flow from six sources: the
                // settings repository, the first program access code, the loaded program, the
                // exercise repository state, the wrapped data store flow and the permissions flow.
                // SettingsStateUpdate, which is given the view model, is the combining step for
                // their values.
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                Intrinsics.checkNotNullParameter(settingsViewModel, "$this$CollectWhenStarted");
                CombinedFlow combinedFlow = settingsViewModel.settingsRepository.observe();
                ErrorChannelHolder errorChannelHolder = settingsViewModel.exerciseLayoutRepository;
                ProgramDaoImpl programDao = ((AppDatabaseImpl_Impl) errorChannelHolder.database).programDao();
                programDao.getClass();
                TreeMap treeMap = RoomSqlQuery.queryPool;
                // The query reads at most one row from programs and has no bind parameters. The
                // tables array names the one table the resulting query flow is tied to.
                RoomSqlQuery query = RoomSqlFactory.acquire(0, "SELECT accessCode FROM programs LIMIT 1");
                String[] tables = {"programs"};
                ProgramQueryCallable callable = new ProgramQueryCallable(programDao, query, 1);
                RoomQueryFlowBuilder flowBuilder = new RoomQueryFlowBuilder(false, programDao.db, tables, callable, null);
                QueryFlow queryFlow = new QueryFlow(flowBuilder);
                DashboardLoadCoroutine loadCoroutine = new DashboardLoadCoroutine(errorChannelHolder, null, 4);
                Flow accessCodeFlow = FlowOps.adapt(new TransformedFlow(queryFlow, loadCoroutine));
                ProgramSource appInfoProvider = settingsViewModel.appInfoProvider;
                // The program source's database is cast to AppHolder and then to
                // AppDatabaseImpl_Impl. If the object is not both, this throws ClassCastException.
                QueryFlow programsFlow = ((AppDatabaseImpl_Impl) (AppHolder) appInfoProvider.database).programDao().observeAll();
                ProgramFlowLambda programFlowLambda = new ProgramFlowLambda(programsFlow, appInfoProvider, 0);
                ProgramLoadLambda programLoadLambda = new ProgramLoadLambda(appInfoProvider, null, 5);
                // The observeAll query flow is wrapped by ProgramFlowLambda and then transformed
                // with ProgramLoadLambda. Both are bound to the same program source.
                Flow programFlow = FlowOps.adapt(new TransformedFlow(programFlowLambda, programLoadLambda));
                MutableStateFlowState exerciseState = settingsViewModel.exerciseRepository.state;
                Flow dataStoreFlow = settingsViewModel.dataStore.observe();
                // The permissions provider's current value is cast to Flow, so it must hold a flow
                // when this branch runs.
                return CombineFlows.combine(combinedFlow, accessCodeFlow, programFlow, exerciseState, new FlowWrapper(dataStoreFlow, 17), (Flow) settingsViewModel.permissionsProvider.permissions.getValue(), new SettingsStateUpdate(settingsViewModel, null));
            }
            case 18:
                Intrinsics.checkNotNullParameter((SemanticsScope) obj, "$this$semantics");
                // Unlike ids 3 and 16, this branch also passes the scope to
                // SemanticsUtils.applyTo. Id 20 does the same.
                SemanticsUtils.applyTo((SemanticsScope) obj);
                return Unit.INSTANCE;
            case 19: {
                Intrinsics.checkNotNullParameter((ChartScope) obj, "<this>");
                // Pairs the two default chart parts and sets ChartFormatter.DEFAULT on the result
                // before returning it. The scope argument is only checked.
                ChartSpec chartSpec = ChartFactory.pair(ChartDefaults.first(null, 0.0f, 3), ChartDefaults.second(null, 3));
                chartSpec.formatter = ChartFormatter.DEFAULT;
                return chartSpec;
            }
            case 20:
                Intrinsics.checkNotNullParameter((SemanticsScope) obj, "$this$semantics");
                SemanticsUtils.applyTo((SemanticsScope) obj);
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((ListScope) obj, "<this>");
                return Unit.INSTANCE;
            case 22:
                Intrinsics.checkNotNullParameter((ViewModelScope) obj, "$this$viewModel");
                // Creates a fresh StateViewModel on every call. The scope is checked but not
                // otherwise used.
                return new StateViewModel();
            case 23:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 24:
                Intrinsics.checkNotNullParameter((BodyPart) obj, "it");
                return Unit.INSTANCE;
            case 25:
                Intrinsics.checkNotNullParameter((Gender) obj, "it");
                return Unit.INSTANCE;
            case 26:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 27:
                Intrinsics.checkNotNullParameter((ItemListScope) obj, "$this$item");
                // Ids 27, 28 and every id without its own case each return a new ItemSpacing built
                // from DpUtils.pack(2), so they are interchangeable.
                return new ItemSpacing(DpUtils.pack((int) 2));
            case 28:
                Intrinsics.checkNotNullParameter((ItemListScope) obj, "$this$item");
                return new ItemSpacing(DpUtils.pack((int) 2));
            default:
                Intrinsics.checkNotNullParameter((ItemListScope) obj, "$this$item");
                return new ItemSpacing(DpUtils.pack((int) 2));
        }
    }
}
