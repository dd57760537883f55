/*
 * Captures the arguments of one TokenRefresher.ShowFormField call and replays them whenever the
 * object is invoked as a two-argument function. invoke takes the composer from its first argument
 * and only casts the second, which must be an Integer though its value is ignored. The stored int
 * goes last, with its lowest bit set and then passed through Y.d_2.Z.
 */
package app.scaffold;

import C.P0_2;

import T.Q5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import repository.ProgramRepository;

public final class ComposableUpdateWrapper implements Function2 {
    public final g0.c_2 modifier;
    public final k0.q_2 content;
    public final Function2 onValueChange;
    public final kf.g_2 error;
    public final float validator;
    public final P0_2 supportingText;
    public final Q5_2 leadingIcon;
    public final ProgramRepository trailingIcon;
    /**
     * Passed as the final flags argument; invoke ORs in 1 first, so a stored 4 reaches Y.d_2.Z as
     * 5.
     */
    public final int placeholder;

    public ComposableUpdateWrapper(
        g0.c_2 modifier,
        k0.q_2 content,
        Function2 onValueChange,
        kf.g_2 error,
        float validator,
        P0_2 supportingText,
        Q5_2 leadingIcon,
        ProgramRepository trailingIcon,
        int placeholder
    ) {
        this.modifier = modifier;
        this.content = content;
        this.onValueChange = onValueChange;
        this.error = error;
        this.validator = validator;
        this.supportingText = supportingText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Y.o_2 composer = (Y.o_2) p1;
        ((Integer) p2).intValue();
        int updated = Y.d_2.Z(this.placeholder | 1);
        g0.c_2 lambda = modifier;
        Q5_2 colors = leadingIcon;
        ProgramRepository progRepo = trailingIcon;
        TokenRefresher.ShowFormField(lambda, content, onValueChange, error, validator, supportingText, colors, progRepo, composer, updated);
        return Unit.INSTANCE;
    }
}
