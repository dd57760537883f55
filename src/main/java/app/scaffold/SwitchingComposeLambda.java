/*
 * Runs one of twelve two-argument behaviours chosen by branch, each casting the single captured
 * object to the type it needs. Branch 0 measures row content inside a subcompose layout, keeps the
 * rows that fit beside the measure slot, adds an overflow item carrying the hidden count and hands
 * placement to LayoutPlacer. Branch 1 checks that a flow emission's context element matches the
 * collector's. The remaining branches pass UI events on to view models, mutable state, a state
 * flow, a span builder or chart data, and return Unit.
 */
package app.scaffold;

import Gf.A0_2;

import H0.J_2;

import app.program.DateScreenViewModel;
import program.EmptyComposables;
import program.LoadEducationalContent;
import program.ProgramEntry;

import items.ItemsContent;

import overflow.OverflowIndicator;

import education.EducationType;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lantalia.valtarel.core.navigation.EducationalContentDestination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import bodymap.DurationFactory;
import bodymap.ImmutableMaps;

import session.ExerciseStateHolder;

import adapter.IntAdapter;

import parameters.ParamEditor;
import parameters.ParamState;
import parameters.Parameter;

import exercise.ExerciseSet;
import exercise.Quantity;
import exercise.WeightSpec;
import exercise.WeightValue;

import units.WeightConversions;

import chart.Chart;
import chart.Range;

import chartstate.ChartHolder;

import prom.PromAnswerViewModel;
import prom.SaveAnswerCoroutine;

import educontent.EducationalContentCoroutine;
import educontent.EducationalViewModel;

/**
 * Several two-argument lambdas merged into one class; {@code branch} selects which one runs.
 */
public final class SwitchingComposeLambda implements Function2 {

    /**
     * Values 0 to 10 pick a case; any other value runs the default case.
     */
    public final int branch;
    /**
     * Each case casts this to its own type, so it must match the branch given to the constructor
     * or invoke throws ClassCastException.
     */
    public final Object captured;

    /**
     * Fixes branch 0 and keeps content as the row slot content that case 0 subcomposes.
     */
    public SwitchingComposeLambda(g0.c_2 content) {
        this.branch = 0;
        g0.c_2 empty = EmptyComposables.EMPTY;
        this.captured = content;
    }

    public SwitchingComposeLambda(Object captured, int branch) {
        this.branch = branch;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (branch) {
            case 0: {
                final Object info = captured;
                H0.i0_2 scope = (H0.i0_2) p1;
                e1.a_2 constraints = (e1.a_2) p2;
                Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");

                // Measure the rows
                Iterable rowMeasurables = (Iterable) scope.u0(SlotType.Row, (g0.c_2) info);
                int rowSize = Ye.q_2.K0(rowMeasurables, 10);
                // The int given to ArrayList is only its starting capacity; the list grows as
                // placeables are added.
                ArrayList rowPlaceables = new ArrayList(rowSize);

                for (Object rowMeasurable : rowMeasurables) {
                    rowPlaceables.add(((J_2) rowMeasurable).t(e1.a_2.b(
                            constraints.a,
                            0, 0, 0, 0, 10)));
                }

                // Calculate measure width
                long constraintsValue = constraints.a;
                g0.c_2 emptyContent = EmptyComposables.EMPTY;
                int measureWidth = 0;
                // With no rows the measure slot is never subcomposed and measureWidth stays 0,
                // leaving the whole width for rows.
                if (!rowPlaceables.isEmpty()) {
                    Iterable measureMeasurables = (Iterable) scope.u0(SlotType.Measure, new g0.c_2(-355291616, new ItemsContent(rowPlaceables), true));
                    int measureSize = Ye.q_2.K0(measureMeasurables, 10);
                    ArrayList measurePlaceables = new ArrayList(measureSize);
                    for (Object measurable : measureMeasurables) {
                        measurePlaceables.add(((J_2) measurable).t(e1.a_2.b(
                                constraintsValue, 0, 0, 0, 0, 10)));
                    }
                    for (Object measurePlaceable : measurePlaceables) {
                        measureWidth += ((H0.Z_2) measurePlaceable).a;
                    }
                }

                long constraintsValue2 = constraints.a;
                // The measure slot's summed a values are taken from e1.a_2.i of the constraints;
                // if they meet or exceed it, remainingWidth is 0 or less and no row fits.
                int remainingWidth = e1.a_2.i(constraintsValue2) - measureWidth;
                ArrayList fittingRows = new ArrayList();
                int accumulatedWidth = 0;
                for (Object rowPlaceable : rowPlaceables) {
                    accumulatedWidth += ((H0.Z_2) rowPlaceable).a;
                    // Rows are kept in order until the running sum of a reaches remainingWidth;
                    // that row and every later one is hidden, even a narrower one. With
                    // remainingWidth 100 and widths 30, 40, 30 and 20 the sums are 30, 70 and 100,
                    // so two rows fit and two are hidden.
                    if (accumulatedWidth >= remainingWidth) break;
                    fittingRows.add(rowPlaceable);
                }
                int hiddenCount = rowPlaceables.size() - fittingRows.size();
                // The Overflow slot is always built, with OverflowIndicator(0) when every row
                // fits.
                Iterable overflowMeasurables = (Iterable) scope.u0(SlotType.Overflow, new g0.c_2(189476295, new OverflowIndicator(hiddenCount), true));
                int overflowSize = Ye.q_2.K0(overflowMeasurables, 10);
                ArrayList overflowPlaceables = new ArrayList(overflowSize);
                for (Object overflowMeasurable : overflowMeasurables) {
                    overflowPlaceables.add(((J_2) overflowMeasurable).t(e1.a_2.b(
                            constraints.a,
                            0, 0, 0, 0, 10)));
                }

                ArrayList allPlaceables = Ye.o_2.l1(fittingRows, overflowPlaceables);
                // totalWidth reuses e1.a_2.i of the constraints rather than the sum of the placed
                // widths.
                int totalWidth = e1.a_2.i(constraintsValue);
                Object maxHeight = null;
                Iterator iterator = allPlaceables.iterator();
                // maxHeight is the largest field b among allPlaceables; an empty list leaves it
                // null, which becomes a height of 0.
                if (iterator.hasNext()) {
                    maxHeight = Integer.valueOf(((H0.Z_2) iterator.next()).b);
                    while (iterator.hasNext()) {
                        int next = ((H0.Z_2) iterator.next()).b;
                        if (((Comparable) maxHeight).compareTo(next) < 0) {
                            maxHeight = next;
                        }
                    }
                }

                int maxHeightInt = ((Integer) (maxHeight != null ? maxHeight : 0));

                LayoutPlacer layoutPlacer = new LayoutPlacer(0, allPlaceables);
                // LayoutPlacer branch 0 then places allPlaceables in list order, each starting
                // where the previous one ended, all at y 0.
                return scope.N(totalWidth, maxHeightInt, Ye.y_2.a, layoutPlacer);
            }
            case 1: {
                // Checks that an emission comes from the coroutine that collects the flow
                int count = (Integer) p1;
                // p1 is a count this call may raise by one; the key of element picks the element
                // from captured's b to compare it with.
                bf.g_2 element = (bf.g_2) p2;

                bf.h_2 key = element.getKey();
                bf.g_2 collectElement = ((Hf.z_2) this.captured).b.get(key);

                // For this one key the two elements need not be identical: the check walks up from
                // element until it reaches collectJob.
                if (key == Df.z_2.b) {
                    Df.i0_2 collectJob = (Df.i0_2) collectElement;
                    Df.i0_2 emissionParent = (Df.i0_2) element;

                    while (true) {
                        if (emissionParent == null) {
                            break;
                        }
                        // The walk stops at collectJob, at null, or at any element that is not an
                        // If.p_2; only If.p_2 elements are stepped over, to the parent of the
                        // handle read for them through Df.u0_2.b.
                        if (emissionParent == collectJob || !(emissionParent instanceof If.p_2)) break;
                        If.p_2 scopeCoroutine = (If.p_2) emissionParent;
                        Df.q_2 childHandle = (Df.q_2) Df.u0_2.b.get(scopeCoroutine);
                        if (childHandle != null) {
                            emissionParent = childHandle.getParent();
                            continue;
                        }
                        // An If.p_2 without a handle ends the walk at null, which passes only when
                        // collectJob is null too.
                        emissionParent = null;
                    }

                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }

                    // With a null collectJob the count is returned unchanged, so 3 stays 3;
                    // otherwise 3 becomes 4.
                    return collectJob != null ? count + 1 : count;
                } else {
                    // Every other key must map to the identical element on both sides; a mismatch
                    // returns Integer.MIN_VALUE instead of the raised count.
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
            }
            case 2: {
                long l = (Long) p1;
                EducationType type = (EducationType) p2;
                Intrinsics.checkNotNullParameter(type, "type");
                DateScreenViewModel vm = (DateScreenViewModel) captured;
                // The event is logged before the type is mapped, so it is recorded even when the
                // switch then throws.
                vm.analytics.logEvent("program_edu_content");
                EducationalContentDestination.Type contentType;
                // Pdf and Video map one to one onto the destination type; any other constant
                // throws NoWhenBranchMatchedException.
                switch (type) {
                    case Pdf:
                        contentType = EducationalContentDestination.Type.Pdf;
                        break;
                    case Video:
                        contentType = EducationalContentDestination.Type.Video;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // LoadEducationalContent gets the view model, the id from p1 and the mapped type;
                // invoke returns Unit right after passing it to Df.F_2.B.
                Df.F_2.B(androidx.lifecycle.d0_2.i(vm), null, null, new LoadEducationalContent(vm, l, contentType, null), 3);
                return unit;
            }
            case 3: {
                ProgramEntry programEntry = (ProgramEntry) p1;
                Boolean bool = (Boolean) p2;
                // Unboxing here means a null p2 throws before the map is touched.
                bool.booleanValue();
                Intrinsics.checkNotNullParameter(programEntry, "item");
                Y.V_2 mv = (Y.V_2) captured;
                xf.f_2 old = (xf.f_2) mv.getValue();
                LinkedHashMap newMap = Ye.E_2.A0(old);
                // put replaces the flag of an entry already present and adds a new entry
                // otherwise; the result goes through ImmutableMaps.toImmutable before it is stored
                // back into mv.
                newMap.put(programEntry, bool);
                mv.setValue(ImmutableMaps.toImmutable(newMap));
                return unit;
            }
            case 4: {
                long id = (Long) p1;
                int selected = (Integer) p2;
                ExerciseStateHolder holder = (ExerciseStateHolder) captured;
                IntAdapter lambda = new IntAdapter(selected, 4);
                // p1 and p2 are unboxed, so both must be non-null; the id and an IntAdapter built
                // from the selected int and 4 go to B0.d_2.G together with holder.state.
                B0.d_2.G(holder.state, id, lambda);
                return unit;
            }
            case 5: {
                Parameter parameter = (Parameter) p1;
                Number value = (Number) p2;
                Intrinsics.checkNotNullParameter(parameter, "parameter");
                Intrinsics.checkNotNullParameter(value, "value");
                ParamEditor editor = (ParamEditor) captured;
                A0_2 stateFlow;
                Object oldState;
                ParamState oldParamState;
                ExerciseSet exerciseSet;
                // Retries until the new state is applied atomically
                do {
                    stateFlow = editor.state;
                    oldState = stateFlow.getValue();
                    oldParamState = (ParamState) oldState;
                    exerciseSet = oldParamState.set;
                    // A null set means no field is edited, yet the state is still replaced by a
                    // copy made from oldParamState.
                    if (exerciseSet != null) {
                        // Only the field named by parameter.type changes. Sets, Reps and Weight
                        // leave the set alone when their field is null; Hold, Duration, Rpe and
                        // HrMax always call copyWith, passing null when their field is null.
                        switch (parameter.type) {
                            case Sets: {
                                Quantity setsQuantity = exerciseSet.sets;
                                if (setsQuantity != null) {
                                    // The last copyWith argument is 127 minus the bit of the one
                                    // filled position: 126 for the first, 125 for the second, 123
                                    // for the third, 119 for the fourth, 111 for the fifth, 95 for
                                    // the sixth and 63 for the seventh.
                                    exerciseSet = ExerciseSet.copyWith(exerciseSet, Quantity.adjust(setsQuantity, value.intValue()), null, null, null, null, null, null, 126);
                                }
                                break;
                            }
                            case Reps: {
                                Quantity repsQuantity = exerciseSet.reps;
                                if (repsQuantity != null) {
                                    exerciseSet = ExerciseSet.copyWith(exerciseSet, null, Quantity.adjust(repsQuantity, value.intValue()), null, null, null, null, null, 125);
                                }
                                break;
                            }
                            case Weight: {
                                WeightSpec weightSpec = exerciseSet.weight;
                                if (weightSpec != null) {
                                    WeightValue weightValue;
                                    switch (weightSpec.unit) {
                                        case KG: {
                                            List conversions = WeightConversions.VALUES;
                                            // KG keeps the raw value together with the value times
                                            // 1000, truncated toward zero: 2.5 gives 2500, and
                                            // 2.5004 also gives 2500.
                                            int scaled = (int) (value.doubleValue() * 1000);
                                            weightValue = new WeightValue(value, scaled);
                                            break;
                                        }
                                        case LBS: {
                                            List conversions = WeightConversions.VALUES;
                                            // LBS drops the fraction first through intValue, so
                                            // 10.9 is converted as 10.
                                            int converted = WeightConversions.convertLbs(value.intValue());
                                            weightValue = new WeightValue(value, converted);
                                            break;
                                        }
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    exerciseSet = ExerciseSet.copyWith(exerciseSet, null, null, null, null, WeightSpec.withWeight(weightSpec, weightValue), null, null, 111);
                                }
                                break;
                            }
                            case Hold: {
                                Quantity holdQuantity = exerciseSet.hold;
                                exerciseSet = ExerciseSet.copyWith(exerciseSet, null, null, holdQuantity != null ? Quantity.adjust(holdQuantity, value.intValue()) : null, null, null, null, null, 123);
                                break;
                            }
                            case Duration: {
                                Quantity durationQuantity = exerciseSet.duration;
                                exerciseSet = ExerciseSet.copyWith(exerciseSet, null, null, null, durationQuantity != null ? Quantity.adjust(durationQuantity, value.intValue()) : null, null, null, null, 119);
                                break;
                            }
                            case Rpe: {
                                Quantity rpeQuantity = exerciseSet.rpe;
                                exerciseSet = ExerciseSet.copyWith(exerciseSet, null, null, null, null, null, rpeQuantity != null ? Quantity.adjust(rpeQuantity, value.intValue()) : null, null, 95);
                                break;
                            }
                            case HrMax: {
                                Quantity hrMaxQuantity = exerciseSet.hrMax;
                                exerciseSet = ExerciseSet.copyWith(exerciseSet, null, null, null, null, null, null, hrMaxQuantity != null ? Quantity.adjust(hrMaxQuantity, value.intValue()) : null, 63);
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!stateFlow.k(oldState, ParamState.copy(oldParamState, exerciseSet, null, false, null, null, false, false, false, null, 1022)));
                return unit;
            }
            case 6: {
                SpannableStringBuilder span = (SpannableStringBuilder) p1;
                ca.a_2 p = (ca.a_2) p2;
                B2.c_2 f = (B2.c_2) captured;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullParameter(span, "$this$transformToSpannable");
                Intrinsics.checkNotNullParameter(p, "model");
                X9.a_2 c = p.b;
                // f.a decides between a coloured append, in colour p.c with span flag 33
                // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), and plain text. Both format c.c() to two
                // decimals in the default locale, so 3.14159 becomes 3.14, or 3,14 where the comma
                // is the decimal mark.
                if (f.a) {
                    String formatted = String.format("%.02f", Arrays.copyOf(new Object[]{c.c()}, 1));
                    SpannableStringBuilder s2 = span.append(formatted, new ForegroundColorSpan(p.c), 33);
                    Intrinsics.checkNotNull(s2);
                } else {
                    String formatted = String.format("%.02f", Arrays.copyOf(new Object[]{c.c()}, 1));
                    span.append(formatted);
                }
                return unit;
            }
            case 7: {
                int questionSet = (Integer) p1;
                int question = (Integer) p2;
                PromAnswerViewModel vm = (PromAnswerViewModel) captured;
                // The event is logged first; SaveAnswerCoroutine then gets the view model and both
                // ints and is handed to Df.F_2.B.
                vm.analytics.logEvent("prom_answer");
                Df.F_2.B(androidx.lifecycle.d0_2.i(vm), null, null, new SaveAnswerCoroutine(vm, questionSet, question, null), 3);
                return unit;
            }
            case 8: {
                double min = (Double) p1;
                double max = (Double) p2;
                Chart chartData = (Chart) ((ChartHolder) captured).store;
                // No order check is made here, so min and max go into the new Range as received.
                DurationFactory.setRange(
                chartData.range, new Range(
                    min,
                    max));
                return unit;
            }
            case 9: {
                long contentId = (Long) p1;
                EducationType type = (EducationType) p2;
                Intrinsics.checkNotNullParameter(type, "type");
                EducationalViewModel vm = (EducationalViewModel) captured;
                // Same mapping as case 2 with its own event name and coroutine; the event is
                // logged before a type other than Pdf or Video throws.
                vm.analytics.logEvent("edu_contents_educational_content");
                EducationalContentDestination.Type contentType;
                switch (type) {
                    case Pdf:
                        contentType = EducationalContentDestination.Type.Pdf;
                        break;
                    case Video:
                        contentType = EducationalContentDestination.Type.Video;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Df.F_2.B(androidx.lifecycle.d0_2.i(vm), null, null, new EducationalContentCoroutine(vm, contentId, contentType, null), 3);
                return unit;
            }
            case 10: {
                X9.b_2 selectedChartPoint = (X9.b_2) p1;
                K9.f_2 chartValuesProvider = (K9.f_2) p2;
                u9.b_2 st = (u9.b_2) captured;
                Intrinsics.checkNotNullParameter(chartValuesProvider, "chartValuesProvider");
                Y.c0_2 valuesState = st.b;
                X9.b_2 sel = ((u9.a_2) valuesState.getValue()).a;
                X9.b_2 sel2;
                // Points are compared by the int from a(), with null on either side counting as
                // its own value: 3 and 3 match, 3 and null do not, and null and null do.
                if (!Intrinsics.areEqual(selectedChartPoint != null ? Integer.valueOf(selectedChartPoint.a()) : null, sel != null ? Integer.valueOf(sel.a()) : null)) {
                    // st.a holds the selection from before the last real change: going from point
                    // 2 to 5 sets it to 2 and stores (5, 2); a second 5 leaves it at 2 and stores
                    // (5, 2) again.
                    st.a = sel;
                }
                sel2 = st.a;
                valuesState.setValue(new u9.a_2(selectedChartPoint, sel2, chartValuesProvider));
                return unit;
            }
            default: {
                D0.p_2 pe = (D0.p_2) p1;
                ((Float) p2).floatValue();
                long s2 = pe.c;
                // Two values read from pe.c through q0.b_2.e and q0.b_2.f are combined by E1.d_2.r
                // into one long, wrapped in da.a_2 and passed to captured as its only argument;
                // the float in p2 is unboxed but ignored, so it must be a non-null Float.
                long packed = E1.d_2.r(q0.b_2.e(s2), q0.b_2.f(s2));
                da.a_2 sz = new da.a_2(packed);
                Function1 lambda = (Function1) captured;
                lambda.invoke(sz);
                return unit;
            }
        }
    }
}
