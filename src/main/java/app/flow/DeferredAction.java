/*
 * Runs one of two deferred actions over five captured objects whose roles depend on caseIndex.
 * Case 0 handles a bottom bar tap: it reads the current value from stateHolder and the tapped
 * entry from stateFlow. It then either navigates to that entry's destination through navigator, or
 * hands a reselect block for the MainScreenViewModel in target to Df.F_2.B with scope. Any other
 * index builds a ClickFlowScope from three captured objects, passes it to Df.F_2.G, then clears
 * the a field on two others.
 */
package app.flow;

import Y.Q0_2;
import Y.V_2;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

/** No-argument lambdas merged into one class; {@code caseIndex} selects the body. */
public final class DeferredAction implements kf.a_2 {
    /**
     * 0 selects the tab-tap body; every other value selects the click-flow body.
     */
    public final int caseIndex;
    /**
     * The fields are untyped because their types change with caseIndex: in case 0 navigator is a
     * C3.N_2 and target a MainScreenViewModel, while in the other case navigator and scope are
     * both lf.t_2 whose a flag is reset.
     */
    public final Object navigator;
    public final Object scope;
    public final Object stateHolder;
    public final Object stateFlow;
    public final Object target;

    public DeferredAction(Object navigator, Object scope, Object stateHolder, Object stateFlow, Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.stateFlow = stateFlow;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    // Both values are read when invoke runs, so the tap acts on the state current
                    // at that moment, not when the action was built.
                    String value = (String) ((V_2) stateHolder).getValue();
                    Q0_2 stateValue = (V_2) this.stateFlow;
                    // Navigate when another tab is chosen; otherwise act on the already selected tab.
                    if (!lf.k.b(value, lf.y_2.a(((BottomBarEntry) stateValue.getValue()).destination.getClass()).b())) {
                        BottomBarDestination destination = ((BottomBarEntry) stateValue.getValue()).destination;
                        // A fresh NavigationLambda(3) is built for each navigation and passed with
                        // the destination to navigator.n.
                        app.navigation.NavigationLambda navLambda = new app.navigation.NavigationLambda(3);
                        ((C3.N_2) navigator).n(destination, navLambda);
                    } else {
                        // Uses the same null, null, block, 3 argument shape as the event launches
                        // in LambdaDispatch; the block gets target cast to MainScreenViewModel.
                        TabReselectBlock reselectBlock = new TabReselectBlock((MainScreenViewModel) target, null);
                        Df.F_2.B((If.c_2) this.scope, null, null, reselectBlock, 3);
                    }
                    return Xe.x_2.a;
                }
            default:
                {
                    // G is called first, so the two flags below are cleared only after it returns;
                    // if it throws, both stay as they were.
                    Df.F_2.G(new app.clicks.ClickFlowScope((lf.x_2) stateHolder, (lf.x_2) this.stateFlow, (lf.x_2) target, null));
                    ((lf.t_2) navigator).a = false;
                    ((lf.t_2) this.scope).a = false;
                    return Xe.x_2.a;
                }
        }
    }
}
