/*
 * Draws one of two toolbar parts, chosen by kind: 0 shows the language settings title text and any
 * other kind shows the back arrow icon. Both parts are reached through the shared instances that
 * ToolbarLambdas wraps.
 */
package app.ui.settings;

import T.G5_2;
import T.P1_2;

import Xe.Unit;

import Y.o_2;

import com.lantalia.valtarel.nuffield.R;

import j9.q_2;

public final class ToolbarLambda implements kf.Function2 {

    public static final ToolbarLambda titleInstance = new ToolbarLambda(0);

    public static final ToolbarLambda iconInstance = new ToolbarLambda(1);
    public final int kind;

    public ToolbarLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0: {
                o_2 composer = (o_2) obj;
                int i = ((Number) obj1).intValue();
                // Drawing is skipped only when the low two bits of i equal 2 and composer.x()
                // returns true; then composer.K() runs instead. For example, i = 2 skips when x()
                // returns true, while i = 3 always draws.
                if ((i & 3) != 2 || !composer.x()) {
                    G5_2.b(B0.d_2.l0(R.string.language_setting_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.K();
                }
                return Unit.a;
            }
            default: {
                o_2 composer = (o_2) obj;
                int i = ((Number) obj1).intValue();
                // Same skip rule as the title branch; otherwise the back arrow drawable is passed
                // to P1_2.a.
                if ((i & 3) != 2 || !composer.x()) {
                    P1_2.a(q_2.d0(R.drawable.ic_arrow_back_24, composer, 0), null, null, 0L, composer, 48, 12);
                } else {
                    composer.K();
                }
                return Unit.a;
            }
        }
    }
}
