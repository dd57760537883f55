/*
 * Packs many two-argument lambdas into one Function2 class, with kind choosing the body that
 * invoke runs. The bodies cover chart bound setters, and context folds that count, find and
 * install ThreadContextElement values. Others are savers for saved, pager and web view state, list
 * keys for program items, exercises and answers, serializer lookups, an hour-equality test, a grid
 * span and a tween spec. Each branch casts its arguments to the types it expects, so an argument
 * pair that does not fit the kind fails with ClassCastException.
 */
package app.ui;

import threads.ThreadContextElement;
import threads.ThreadState;

import app.program.AdditionalInformation;
import app.program.EducationContentHeader;
import app.program.EducationalContent;
import app.program.Exercise;
import app.program.NoExercises;
import app.program.PracticeLogo;
import app.program.ProductSurvey;
import app.program.ProgramHeader;
import app.program.ProgramItem;
import app.program.Survey;

import states.SavedState;

import base.Pair;
import base.Unit;

import text.MigrationUtils;

import collections.Maps;

import android.os.Bundle;
import android.webkit.WebView;

import context.ContextElement;
import context.ExecutionContext;

import db.Entry;
import db.ObjectEntry;

import units.Size;

import pager.PagerState;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import functions.Function2;

import kotlin.NoWhenBranchMatchedException;

import runtime.Intrinsics;
import runtime.Reflection;

import animation.AnimationSpecs;
import animation.Easings;

import web.WebViewState;

import charts.ChartValues;

import saver.SaverScope;

import lists.ListUtils;

import reflect.ClassRef;

import lookup.SerializerLookup;

import modules.SerializerModules;

import serialization.Serializer;

import builtins.BuiltinSerializers;

import grid.GridItemScope;
import grid.ItemSpan;

import spans.SpanUtils;

import cards.CardItem;

import exercises.ProgramExercise;

import answers.Answer;

public final class Function2Dispatcher implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;

    public Function2Dispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0 to 3 set minX, maxX, minY and maxY on the receiving chart values; only the
            // receiver is null-checked.
            case 0:
                ChartValues chartValues = (ChartValues) obj;
                Float value = (Float) obj2;
                Intrinsics.checkNotNullParameter(chartValues, "$this$childChartsValue");
                chartValues.setMinX(value);
                return Unit.INSTANCE;
            case 1:
                ChartValues chartValues2 = (ChartValues) obj;
                Float value2 = (Float) obj2;
                Intrinsics.checkNotNullParameter(chartValues2, "$this$childChartsValue");
                chartValues2.setMaxX(value2);
                return Unit.INSTANCE;
            case 2:
                ChartValues chartValues3 = (ChartValues) obj;
                Float value3 = (Float) obj2;
                Intrinsics.checkNotNullParameter(chartValues3, "$this$childChartsValue");
                chartValues3.setMinY(value3);
                return Unit.INSTANCE;
            case 3:
                ChartValues chartValues4 = (ChartValues) obj;
                Float value4 = (Float) obj2;
                Intrinsics.checkNotNullParameter(chartValues4, "$this$childChartsValue");
                chartValues4.setMaxY(value4);
                return Unit.INSTANCE;
            // Returns the Boolean unchanged and ignores the element; booleanValue fails on a null
            // Boolean before the return.
            case 4:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                ContextElement element = (ContextElement) obj2;
                return bool;
            // Kinds 5 and 6 both add the element to the context with plus.
            case 5:
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            case 6:
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            // Kinds 7 and 19 ignore both sizes and return a tween with the same fixed arguments.
            case 7:
                Size from = (Size) obj;
                Size to = (Size) obj2;
                return AnimationSpecs.tween(300, 0, Easings.DEFAULT, 2);
            // Uses Intrinsics.areEqual, which compares two nulls as equal rather than throwing.
            case 8:
                return Intrinsics.areEqual(obj, obj2);
            // Returns the count plus one whatever the element is, so starting from 0, three calls
            // give 3.
            case 9:
                int intValue = (Integer) obj;
                ContextElement element2 = (ContextElement) obj2;
                return Integer.valueOf(intValue + 1);
            // Saves only the state's current value, as a one-element list.
            case 10:
                SaverScope scope = (SaverScope) obj;
                SavedState savedState = (SavedState) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$listSaver");
                Intrinsics.checkNotNullParameter(savedState, "it");
                return ListUtils.listOf(savedState.getValue());
            // Counts ThreadContextElement entries, and any other element leaves the accumulator as
            // it is. A non-Integer accumulator counts as 1, so it becomes 2, and from 2 the result
            // is 3. An accumulator of 0 is replaced by the element itself.
            case 11:
                ContextElement element3 = (ContextElement) obj2;
                if (!(element3 instanceof ThreadContextElement)) {
                    return obj;
                }
                Integer num = obj instanceof Integer ? (Integer) obj : null;
                int count = num != null ? num.intValue() : 1;
                if (count == 0) {
                    return element3;
                }
                return Integer.valueOf(count + 1);
            // Keeps the first ThreadContextElement found: a non-null accumulator wins, otherwise
            // the element is taken if it is one, else null.
            case 12:
                ThreadContextElement found = (ThreadContextElement) obj;
                ContextElement element4 = (ContextElement) obj2;
                return found == null ? element4 instanceof ThreadContextElement ? (ThreadContextElement) element4 : null : found;
            // Installs each ThreadContextElement into state.context, storing the returned old
            // value and the element at slot state.index and then advancing the index. values and
            // elements need a slot for every thread element, or the store throws
            // ArrayIndexOutOfBoundsException.
            case 13:
                ThreadState state = (ThreadState) obj;
                ContextElement element5 = (ContextElement) obj2;
                if (element5 instanceof ThreadContextElement) {
                    ThreadContextElement contextElement = (ThreadContextElement) element5;
                    Object oldValue = contextElement.updateThreadContext(state.context);
                    int slot = state.index;
                    state.values[slot] = oldValue;
                    state.index = slot + 1;
                    state.elements[slot] = contextElement;
                }
                return state;
            // Builds a list key from the item's type name and id, so items of different types with
            // the same id stay distinct. PracticeLogo gets one fixed key, and any other
            // ProgramItem type throws NoWhenBranchMatchedException. The Integer argument is used
            // only through getClass, which fails on null.
            case 14:
                ((Integer) obj).getClass();
                ProgramItem item = (ProgramItem) obj2;
                Intrinsics.checkNotNullParameter(item, "item");
                String key;
                if (item instanceof ProgramHeader) {
                    key = "ProgramHeader_" + ((ProgramHeader) item).id;
                } else if (item instanceof Exercise) {
                    Exercise exercise = (Exercise) item;
                    long parentId = exercise.getParentId();
                    long exerciseId = exercise.getId();
                    // The key combines parent id and exercise id, so the same exercise under two
                    // parents gets two keys.
                    key = MigrationUtils.prefixed(parentId, "Exercise_", "_").append(exerciseId).toString();
                } else if (item instanceof NoExercises) {
                    key = "NoExercises_" + ((NoExercises) item).id;
                } else if (item instanceof Survey) {
                    key = "Survey_" + ((Survey) item).id;
                } else if (item instanceof ProductSurvey) {
                    key = "ProductSurvey_" + ((ProductSurvey) item).id;
                } else if (item instanceof EducationContentHeader) {
                    key = "EducationContentHeader_" + ((EducationContentHeader) item).id;
                } else if (item instanceof EducationalContent) {
                    EducationalContent content = (EducationalContent) item;
                    // The category is wrapped in braces, so category A with id 5 gives
                    // EducationalContent_{A}_5.
                    key = "EducationalContent_{" + content.category + "}_" + content.id;
                } else if (item instanceof PracticeLogo) {
                    key = "PracticeLogo";
                } else {
                    if (!(item instanceof AdditionalInformation)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    key = "AdditionalInformation_" + ((AdditionalInformation) item).id;
                }
                return key;
            // True when both times fall in the same clock hour: 10:05 and 10:59 match, 10:59 and
            // 11:00 do not, and neither do the same hour on different dates.
            case 15:
                LocalDateTime localDateTime = (LocalDateTime) obj;
                LocalDateTime localDateTime2 = (LocalDateTime) obj2;
                Intrinsics.checkNotNullParameter(localDateTime, "old");
                Intrinsics.checkNotNullParameter(localDateTime2, "new");
                ChronoUnit chronoUnit = ChronoUnit.HOURS;
                return Boolean.valueOf(Intrinsics.areEqual(localDateTime.truncatedTo(chronoUnit), localDateTime2.truncatedTo(chronoUnit)));
            // Finds serializers for the type arguments against an empty module, then builds the
            // class's parametrized serializer. Function0Dispatcher kind 1 supplies the first
            // type's classifier when asked, and the result may be null.
            case 16:
                ClassRef clazz = (ClassRef) obj;
                List list = (List) obj2;
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(list, "types");
                ArrayList serializers = SerializerLookup.serializersForParameters(SerializerModules.EMPTY, list, true);
                // Intrinsics.checkNotNull throws if no serializer list came back.
                Intrinsics.checkNotNull(serializers);
                return SerializerLookup.parametrizedSerializerOrNull(clazz, serializers, new Function0Dispatcher(1, list));
            // Same lookup as kind 16, but a found serializer is wrapped as nullable, and null is
            // returned when none is found.
            case 17:
                ClassRef clazz2 = (ClassRef) obj;
                List list2 = (List) obj2;
                Intrinsics.checkNotNullParameter(clazz2, "clazz");
                Intrinsics.checkNotNullParameter(list2, "types");
                ArrayList serializers2 = SerializerLookup.serializersForParameters(SerializerModules.EMPTY, list2, true);
                Intrinsics.checkNotNull(serializers2);
                Serializer serializer = SerializerLookup.parametrizedSerializerOrNull(clazz2, serializers2, new Function0Dispatcher(2, list2));
                return serializer != null ? BuiltinSerializers.nullable(serializer) : null;
            // Kind 18 and the default both save a pager as its snapshot's current value.
            case 18:
                SaverScope scope2 = (SaverScope) obj;
                PagerState pagerState = (PagerState) obj2;
                Intrinsics.checkNotNullParameter(scope2, "$this$listSaver");
                Intrinsics.checkNotNullParameter(pagerState, "it");
                return pagerState.getSnapshot().current;
            case 19:
                Size from2 = (Size) obj;
                Size to2 = (Size) obj2;
                return AnimationSpecs.tween(300, 0, Easings.DEFAULT, 2);
            // Two ObjectEntry values count as equal when their values share a class name, whatever
            // their contents; any other pair falls back to equals.
            case 20:
                Entry first = (Entry) obj;
                Entry second = (Entry) obj2;
                Intrinsics.checkNotNullParameter(first, "first");
                Intrinsics.checkNotNullParameter(second, "second");
                if ((first instanceof ObjectEntry) && (second instanceof ObjectEntry)) {
                    String firstName = Reflection.classOf(((ObjectEntry) first).value.getClass()).getName();
                    return Boolean.valueOf(Intrinsics.areEqual(firstName, Reflection.classOf(((ObjectEntry) second).value.getClass()).getName()));
                }
                return Boolean.valueOf(first.equals(second));
            // Full-width cards get span 2, all others span 1.
            case 21:
                GridItemScope itemScope = (GridItemScope) obj;
                CardItem cardItem = (CardItem) obj2;
                Intrinsics.checkNotNullParameter(itemScope, "$this$items");
                Intrinsics.checkNotNullParameter(cardItem, "it");
                return new ItemSpan(SpanUtils.packSpan(cardItem.fullWidth ? 2 : 1));
            // Keys an exercise by its id; the Integer position is only unboxed, which fails on
            // null.
            case 22:
                ((Integer) obj).intValue();
                ProgramExercise programExercise = (ProgramExercise) obj2;
                Intrinsics.checkNotNullParameter(programExercise, "programExercise");
                return programExercise.id;
            // Keys answers by position only, so position 2 gives answer_2; the Answer is only
            // null-checked.
            case 23:
                int answerIndex = (Integer) obj;
                Intrinsics.checkNotNullParameter((Answer) obj2, "<unused var>");
                return "answer_" + answerIndex;
            // Saves web view state as a map of page title, last loaded URL and a Bundle. saveState
            // fills the bundle only when a WebView is present; otherwise the bundle is saved
            // empty.
            case 24:
                SaverScope scope3 = (SaverScope) obj;
                WebViewState webState = (WebViewState) obj2;
                Intrinsics.checkNotNullParameter(scope3, "$this$mapSaver");
                Intrinsics.checkNotNullParameter(webState, "it");
                Bundle bundle = new Bundle();
                WebView webView = (WebView) webState.webView.getValue();
                if (webView != null) {
                    webView.saveState(bundle);
                }
                Pair[] pairs = new Pair[3];
                String str = (String) webState.pageTitle.getValue();
                pairs[0] = new Pair("page-title-key", str);
                String str2 = (String) webState.lastLoadedUrl.getValue();
                pairs[1] = new Pair("past-loaded-url-key", str2);
                pairs[2] = new Pair("save-state-bundle-key", bundle);
                return Maps.mapOf(pairs);
            default:
                SaverScope scope4 = (SaverScope) obj;
                PagerState pagerState2 = (PagerState) obj2;
                Intrinsics.checkNotNullParameter(scope4, "$this$listSaver");
                Intrinsics.checkNotNullParameter(pagerState2, "it");
                return pagerState2.getSnapshot().current;
        }
    }
}
