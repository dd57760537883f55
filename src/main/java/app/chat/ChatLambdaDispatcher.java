/*
 * Implements a two-argument function that renders one of twenty-one composables, chosen by
 * caseIndex, from five captured objects and an int of flags. A constructor fills the captures and
 * fixes the index, either from its last argument or, for three constructors, as 9, 11 or 20.
 * Later, invoke treats its first argument as the composer, casts each capture to the type its case
 * expects and passes the composer and adjusted flags last. Captures are matched to cases only by
 * slot, so the slots a constructor fills must fit the casts of the case it selects.
 */
package app.chat;

import T.F4_2;
import T.P3_2;
import app.askinterface.AskInterfaceViewModel;
import app.bottomsheet.BottomSheetHeaderKt;
import app.bottomsheet.BottomSheetHeaderModel;
import app.cards.CardItem;
import app.cards.CardSection;
import app.common.DisplayStyle;
import app.components.ComponentsKt;
import app.components.SectionModel;
import app.details.DetailsViewModel;
import app.exercise.Exercise;
import app.exercise.card.ExerciseCardKt;
import app.options.OptionItem;
import app.panel.PanelState;
import app.program.ProgramScreenKt;
import app.program.ProgramState;
import app.settings.SettingsViewModel;
import app.sheetcontent.SheetContent;
import app.sheetcontent.SheetPage;
import app.topics.Topic;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda shared by several screens; {@link #caseIndex} selects the composable that is
 * invoked with the captured arguments.
 */
public final class ChatLambdaDispatcher implements Function2 {
    /**
     * Picks the branch in invoke; 0 to 19 have their own case, and every other value, including
     * 20, reaches the default branch that draws ItemList.
     */
    public final int caseIndex;

    /**
     * Fixes index 9, whose case calls Z9.a_2.l with thirdCapture before secondCapture, so the
     * second and third parameters here reach that call in the order given.
     */
    public ChatLambdaDispatcher(SettingsViewModel firstCapture, Function1 thirdCapture, Function1 secondCapture, Function0 fourthCapture, Function0 fifthCapture, int flags) {
        this.caseIndex = 9;
        this.firstCapture = firstCapture;
        this.thirdCapture = thirdCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.flags = flags;
    }

    /**
     * Fixes index 11; case 11 passes thirdCapture, secondCapture, fifthCapture and fourthCapture
     * in that order, which is this constructor's parameter order after the view model.
     */
    public ChatLambdaDispatcher(DetailsViewModel firstCapture, Function1 thirdCapture, D.D_2 secondCapture, G8.w_2 fifthCapture, k0.q_2 fourthCapture, int flags) {
        this.caseIndex = 11;
        this.firstCapture = firstCapture;
        this.thirdCapture = thirdCapture;
        this.secondCapture = secondCapture;
        this.fifthCapture = fifthCapture;
        this.fourthCapture = fourthCapture;
        this.flags = flags;
    }

    /**
     * Fixes index 20, which has no case of its own and so reaches the default branch; there
     * fifthCapture must hold the DisplayStyle and fourthCapture the k0.q_2 value, as typed here.
     */
    public ChatLambdaDispatcher(xf.b_2 firstCapture, DisplayStyle fifthCapture, Function1 thirdCapture, Function1 secondCapture, k0.q_2 fourthCapture, int flags) {
        this.caseIndex = 20;
        this.firstCapture = firstCapture;
        this.fifthCapture = fifthCapture;
        this.thirdCapture = thirdCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.flags = flags;
    }

    /**
     * Stores captures in parameter order; the caller must pick a caseIndex whose casts match what
     * each slot holds, or invoke fails with ClassCastException.
     */
    public ChatLambdaDispatcher(Object firstCapture, Object secondCapture, Object thirdCapture, Object fourthCapture, Object fifthCapture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.flags = flags;
    }

    /**
     * Here the fourth parameter lands in fifthCapture and the fifth, typed k0.q_2, in
     * fourthCapture; with a k0.q_2 argument in that position Java picks this overload over the
     * all-Object one as the more specific match.
     */
    public ChatLambdaDispatcher(Object firstCapture, Object secondCapture, Object thirdCapture, Object fifthCapture, k0.q_2 fourthCapture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fifthCapture = fifthCapture;
        this.fourthCapture = fourthCapture;
        this.flags = flags;
    }

    /**
     * The third and fourth parameters go to fourthCapture and fifthCapture and the final Function1
     * to thirdCapture, matching cases such as 5, 6, 7 and 13 that pass thirdCapture last.
     */
    public ChatLambdaDispatcher(Object firstCapture, Object secondCapture, Object fourthCapture, Object fifthCapture, Function1 thirdCapture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.fourthCapture = fourthCapture;
        this.fifthCapture = fifthCapture;
        this.thirdCapture = thirdCapture;
        this.flags = flags;
    }

    /**
     * Only read in invoke, where it is ORed with 1 before Y.d_2.Z, so bit 0 is always set in the
     * value that call receives.
     */
    public final int flags;

    /**
     * Holds the k0.q_2 value in 13 of the 21 branches; cases 2, 4, 5, 6, 7 and 9 read it as a
     * Function0, case 13 as an OptionItem and case 18 as an F4_2.
     */
    public final Object fourthCapture;

    public final Object fifthCapture;

    /**
     * Read as a Function1 in 15 branches; elsewhere it is a Function0 (cases 1, 4 and 8), an
     * xf.b_2 (case 2), an i0.t_2 (case 12) or a String (case 18).
     */
    public final Object thirdCapture;

    /**
     * Always the callee's first argument, cast to that case's leading type, from ChatMessage in
     * case 0 to xf.b_2 in the default branch.
     */
    public final Object firstCapture;

    public final Object secondCapture;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument p2 is never read; every input other than the composer comes from the
        // captures.
        Y.o_2 composer = (Y.o_2) p1;
        // Forces the recomposition of the invoked composable
        int $dirty = Y.d_2.Z(flags | 1);

        switch (caseIndex) {
            case 0: {
                ChatMessage $dispatchReceiver = (ChatMessage) firstCapture;

                i7.b_2.r($dispatchReceiver, (String) secondCapture, (Function1) thirdCapture, (k0.q_2) fourthCapture, (DisplayStyle) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                PanelState $dispatchReceiver = (PanelState) firstCapture;

                // Same receiver types as case 2 but a different callee, and here fifthCapture is
                // passed before fourthCapture.
                V5.d_2.w($dispatchReceiver, (H.d_2) secondCapture, (Function0) thirdCapture, (Function0) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 2: {
                PanelState $dispatchReceiver = (PanelState) firstCapture;

                V5.d_2.b($dispatchReceiver, (H.d_2) secondCapture, (xf.b_2) thirdCapture, (Function0) fourthCapture, (Function0) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 3: {
                Long $dispatchReceiver = (Long) firstCapture;

                Z3.v_2.e($dispatchReceiver, (Function0) secondCapture, (Function1) thirdCapture, (k0.q_2) fourthCapture, (P3_2) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 4: {
                ProgramState $dispatchReceiver = (ProgramState) firstCapture;

                ProgramScreenKt.ProgramScreen($dispatchReceiver, (G8.w_2) secondCapture, (Function0) thirdCapture, (Function0) fourthCapture, (Function0) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 5: {
                CardItem $dispatchReceiver = (CardItem) firstCapture;

                V5.d_2.k($dispatchReceiver, (G8.w_2) secondCapture, (Function0) fourthCapture, (Function0) fifthCapture, (Function1) thirdCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 6: {
                CardSection $dispatchReceiver = (CardSection) firstCapture;

                V5.d_2.f($dispatchReceiver, (G8.w_2) secondCapture, (Function0) fourthCapture, (Function0) fifthCapture, (Function1) thirdCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 7: {
                xf.c_2 $dispatchReceiver = (xf.c_2) firstCapture;

                // As in cases 5 and 6, the callback in thirdCapture goes last and the two
                // Function0 slots fill the third and fourth positions.
                B0.d_2.k($dispatchReceiver, (xf.b_2) secondCapture, (Function0) fourthCapture, (Function0) fifthCapture, (Function1) thirdCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 8: {
                BottomSheetHeaderModel $dispatchReceiver = (BottomSheetHeaderModel) firstCapture;

                BottomSheetHeaderKt.BottomSheetHeader($dispatchReceiver, (Function0) secondCapture, (Function0) thirdCapture, (Function0) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 9: {
                SettingsViewModel $dispatchReceiver = (SettingsViewModel) firstCapture;

                Z9.a_2.l($dispatchReceiver, (Function1) thirdCapture, (Function1) secondCapture, (Function0) fourthCapture, (Function0) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 10: {
                SectionModel $dispatchReceiver = (SectionModel) firstCapture;

                ComponentsKt.Section($dispatchReceiver, (Function0) secondCapture, (Function1) thirdCapture, (Function0) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 11: {
                DetailsViewModel $dispatchReceiver = (DetailsViewModel) firstCapture;

                f2.m_2.D($dispatchReceiver, (Function1) thirdCapture, (D.D_2) secondCapture, (G8.w_2) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 12: {
                AskInterfaceViewModel $dispatchReceiver = (AskInterfaceViewModel) firstCapture;

                // Two i0.t_2 values come from thirdCapture and fifthCapture, so a constructor used
                // for this case must put both in those slots.
                f2.m_2.j($dispatchReceiver, (G8.w_2) secondCapture, (i0.t_2) thirdCapture, (i0.t_2) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 13: {
                OptionItem $dispatchReceiver = (OptionItem) firstCapture;

                // All four OptionItem arguments come from the first, second, fourth and fifth
                // slots, while the Function1 in thirdCapture is passed last; the constructor
                // ending in a Function1 fills slots in exactly this order.
                ComponentsKt.OptionSelector($dispatchReceiver, (OptionItem) secondCapture, (OptionItem) fourthCapture, (OptionItem) fifthCapture, (Function1) thirdCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 14: {
                G8.w_2 $dispatchReceiver = (G8.w_2) firstCapture;

                // Cases 14 and 15 share one call shape and differ only in casting secondCapture to
                // SheetContent or SheetPage and in the callee.
                f2.m_2.p($dispatchReceiver, (SheetContent) secondCapture, (Function1) thirdCapture, (Function1) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 15: {
                G8.w_2 $dispatchReceiver = (G8.w_2) firstCapture;

                f2.m_2.A($dispatchReceiver, (SheetPage) secondCapture, (Function1) thirdCapture, (Function1) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 16: {
                G8.w_2 $dispatchReceiver = (G8.w_2) firstCapture;

                // Here fifthCapture is cast to Function2, the only branch that expects that type
                // in any slot.
                fa.a_2.e($dispatchReceiver, (xf.b_2) secondCapture, (Function1) thirdCapture, (Function2) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 17: {
                D.D_2 $dispatchReceiver = (D.D_2) firstCapture;

                f2.m_2.H($dispatchReceiver, (xf.b_2) secondCapture, (Function1) thirdCapture, (Function1) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 18: {
                Exercise $dispatchReceiver = (Exercise) firstCapture;

                // The two String arguments come from secondCapture and thirdCapture in that order;
                // a swapped pair would still cast without a ClassCastException.
                ExerciseCardKt.ExerciseCard($dispatchReceiver, (String) secondCapture, (String) thirdCapture, (F4_2) fourthCapture, (Function0) fifthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 19: {
                Topic $dispatchReceiver = (Topic) firstCapture;

                ComponentsKt.TopicRow($dispatchReceiver, (Function0) secondCapture, (Function1) thirdCapture, (Function1) fifthCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                xf.b_2 $dispatchReceiver = (xf.b_2) firstCapture;

                // Reached by index 20 from the typed constructor and by any index outside 0 to 19.
                ComponentsKt.ItemList($dispatchReceiver, (DisplayStyle) fifthCapture, (Function1) thirdCapture, (Function1) secondCapture, (k0.q_2) fourthCapture, composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }

}
