/*
 * Maps a composable scope to a slide offset chosen by kind and the stored layout direction. Each
 * invoke casts its argument to l and passes it and layoutDirection to lf.k.g. It then returns the
 * offset field of a new SlideInOffset or SlideOutOffset built from a 0 or 1 and layoutDirection.
 * The receiver takes no further part, so the result depends only on the two fields set in the
 * constructor. The choices repeat every four kinds: in with 0, out with 0, in with 1, out with 1.
 */
package app.programs;

import Fb.SlideInOffset;
import Fb.SlideOutOffset;

import e1.k;

import v.l;

/**
 * One object serves a single transition, since kind is fixed at construction and invoke reads no
 * state beyond its two fields.
 */
public final class LayoutDirectionRouteContent implements kf.d_2 {
    /**
     * Selects the case in invoke. Values 0 to 28 have their own case, and anything else, including
     * negative values, falls to default.
     */
    public final int kind;
    /**
     * Forwarded unchanged into every SlideInOffset or SlideOutOffset, so the offset follows the
     * direction given at construction.
     */
    public final k layoutDirection;

    /**
     * Stores both arguments as given; nothing is validated here.
     */
    public LayoutDirectionRouteContent(int i, k layoutDirection) {
        this.kind = i;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final Object invoke(Object obj) {
        // For kinds 0 to 29 the case is kind mod 4: remainder 0 builds SlideInOffset(0), 1 builds
        // SlideOutOffset(0), 2 builds SlideInOffset(1) and 3 builds SlideOutOffset(1).
        switch (this.kind) {
            // Kind 0 returns the same value as kinds 4, 8, 12, 16, 20, 24 and 28, each building
            // SlideInOffset with 0.
            case 0:
                l $this$composable = (l) obj;
                lf.k.g($this$composable, "$this$composable");
                k layoutDirection = this.layoutDirection;
                lf.k.g(layoutDirection, "layoutDirection");
                // Only the offset field of the fresh SlideInOffset is returned; the wrapper object
                // itself is not kept.
                return new SlideInOffset(0, layoutDirection).offset;
            // Kind 1 is the outgoing counterpart of kind 0: it uses the same 0 and direction, but
            // with SlideOutOffset.
            case 1:
                l $this$composable2 = (l) obj;
                lf.k.g($this$composable2, "$this$composable");
                k layoutDirection2 = this.layoutDirection;
                lf.k.g(layoutDirection2, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection2).offset;
            // Kind 2 switches the first constructor argument to 1, and kinds 6, 10, 14, 18, 22 and
            // 26 repeat it.
            case 2:
                l $this$composable3 = (l) obj;
                lf.k.g($this$composable3, "$this$composable");
                k layoutDirection3 = this.layoutDirection;
                lf.k.g(layoutDirection3, "layoutDirection");
                return new SlideInOffset(1, layoutDirection3).offset;
            // Kind 3 is the outgoing counterpart of kind 2, shared with kinds 7, 11, 15, 19, 23
            // and 27.
            case 3:
                l $this$composable4 = (l) obj;
                lf.k.g($this$composable4, "$this$composable");
                k layoutDirection4 = this.layoutDirection;
                lf.k.g(layoutDirection4, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection4).offset;
            // Kind 4 starts the second group of four. Since 4 mod 4 = 0, it builds
            // SlideInOffset(0, layoutDirection) exactly as kind 0 does.
            case 4:
                l $this$composable5 = (l) obj;
                lf.k.g($this$composable5, "$this$composable");
                k layoutDirection5 = this.layoutDirection;
                lf.k.g(layoutDirection5, "layoutDirection");
                return new SlideInOffset(0, layoutDirection5).offset;
            // Kind 5: 5 mod 4 = 1 gives SlideOutOffset with 0, as for kind 1.
            case 5:
                l $this$composable6 = (l) obj;
                lf.k.g($this$composable6, "$this$composable");
                k layoutDirection6 = this.layoutDirection;
                lf.k.g(layoutDirection6, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection6).offset;
            // Kind 6: 6 mod 4 = 2, so SlideInOffset gets 1 rather than 0.
            case 6:
                l $this$composable7 = (l) obj;
                lf.k.g($this$composable7, "$this$composable");
                k layoutDirection7 = this.layoutDirection;
                lf.k.g(layoutDirection7, "layoutDirection");
                return new SlideInOffset(1, layoutDirection7).offset;
            // Kind 7: 7 mod 4 = 3, which gives the outgoing form with 1.
            case 7:
                l $this$composable8 = (l) obj;
                lf.k.g($this$composable8, "$this$composable");
                k layoutDirection8 = this.layoutDirection;
                lf.k.g(layoutDirection8, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection8).offset;
            // Kind 8: 8 mod 4 = 0, identical to kind 0.
            case 8:
                l $this$composable9 = (l) obj;
                lf.k.g($this$composable9, "$this$composable");
                k layoutDirection9 = this.layoutDirection;
                lf.k.g(layoutDirection9, "layoutDirection");
                return new SlideInOffset(0, layoutDirection9).offset;
            case 9:
                l $this$composable10 = (l) obj;
                lf.k.g($this$composable10, "$this$composable");
                k layoutDirection10 = this.layoutDirection;
                lf.k.g(layoutDirection10, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection10).offset;
            case 10:
                l $this$composable11 = (l) obj;
                lf.k.g($this$composable11, "$this$composable");
                k layoutDirection11 = this.layoutDirection;
                lf.k.g(layoutDirection11, "layoutDirection");
                return new SlideInOffset(1, layoutDirection11).offset;
            case 11:
                l $this$composable12 = (l) obj;
                lf.k.g($this$composable12, "$this$composable");
                k layoutDirection12 = this.layoutDirection;
                lf.k.g(layoutDirection12, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection12).offset;
            // Kind 12 begins the fourth group; 12 mod 4 = 0, so it matches kind 0.
            case 12:
                l $this$composable13 = (l) obj;
                lf.k.g($this$composable13, "$this$composable");
                k layoutDirection13 = this.layoutDirection;
                lf.k.g(layoutDirection13, "layoutDirection");
                return new SlideInOffset(0, layoutDirection13).offset;
            case 13:
                l $this$composable14 = (l) obj;
                lf.k.g($this$composable14, "$this$composable");
                k layoutDirection14 = this.layoutDirection;
                lf.k.g(layoutDirection14, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection14).offset;
            case 14:
                l $this$composable15 = (l) obj;
                lf.k.g($this$composable15, "$this$composable");
                k layoutDirection15 = this.layoutDirection;
                lf.k.g(layoutDirection15, "layoutDirection");
                return new SlideInOffset(1, layoutDirection15).offset;
            case 15:
                l $this$composable16 = (l) obj;
                lf.k.g($this$composable16, "$this$composable");
                k layoutDirection16 = this.layoutDirection;
                lf.k.g(layoutDirection16, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection16).offset;
            // Kind 16: 16 mod 4 = 0, which again builds SlideInOffset with 0.
            case 16:
                l $this$composable17 = (l) obj;
                lf.k.g($this$composable17, "$this$composable");
                k layoutDirection17 = this.layoutDirection;
                lf.k.g(layoutDirection17, "layoutDirection");
                return new SlideInOffset(0, layoutDirection17).offset;
            case 17:
                l $this$composable18 = (l) obj;
                lf.k.g($this$composable18, "$this$composable");
                k layoutDirection18 = this.layoutDirection;
                lf.k.g(layoutDirection18, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection18).offset;
            case 18:
                l $this$composable19 = (l) obj;
                lf.k.g($this$composable19, "$this$composable");
                k layoutDirection19 = this.layoutDirection;
                lf.k.g(layoutDirection19, "layoutDirection");
                return new SlideInOffset(1, layoutDirection19).offset;
            case 19:
                l $this$composable20 = (l) obj;
                lf.k.g($this$composable20, "$this$composable");
                k layoutDirection20 = this.layoutDirection;
                lf.k.g(layoutDirection20, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection20).offset;
            // Kind 20: 20 mod 4 = 0, giving the same incoming result as kind 0.
            case 20:
                l $this$composable21 = (l) obj;
                lf.k.g($this$composable21, "$this$composable");
                k layoutDirection21 = this.layoutDirection;
                lf.k.g(layoutDirection21, "layoutDirection");
                return new SlideInOffset(0, layoutDirection21).offset;
            case 21:
                l $this$composable22 = (l) obj;
                lf.k.g($this$composable22, "$this$composable");
                k layoutDirection22 = this.layoutDirection;
                lf.k.g(layoutDirection22, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection22).offset;
            case 22:
                l $this$composable23 = (l) obj;
                lf.k.g($this$composable23, "$this$composable");
                k layoutDirection23 = this.layoutDirection;
                lf.k.g(layoutDirection23, "layoutDirection");
                return new SlideInOffset(1, layoutDirection23).offset;
            case 23:
                l $this$composable24 = (l) obj;
                lf.k.g($this$composable24, "$this$composable");
                k layoutDirection24 = this.layoutDirection;
                lf.k.g(layoutDirection24, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection24).offset;
            // Kind 24 opens the last full group of four, covering kinds 24 to 27.
            case 24:
                l $this$composable25 = (l) obj;
                lf.k.g($this$composable25, "$this$composable");
                k layoutDirection25 = this.layoutDirection;
                lf.k.g(layoutDirection25, "layoutDirection");
                return new SlideInOffset(0, layoutDirection25).offset;
            case 25:
                l $this$composable26 = (l) obj;
                lf.k.g($this$composable26, "$this$composable");
                k layoutDirection26 = this.layoutDirection;
                lf.k.g(layoutDirection26, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection26).offset;
            case 26:
                l $this$composable27 = (l) obj;
                lf.k.g($this$composable27, "$this$composable");
                k layoutDirection27 = this.layoutDirection;
                lf.k.g(layoutDirection27, "layoutDirection");
                return new SlideInOffset(1, layoutDirection27).offset;
            case 27:
                l $this$composable28 = (l) obj;
                lf.k.g($this$composable28, "$this$composable");
                k layoutDirection28 = this.layoutDirection;
                lf.k.g(layoutDirection28, "layoutDirection");
                return new SlideOutOffset(1, layoutDirection28).offset;
            // Kind 28 is the last explicit case. Since 28 mod 4 = 0 it builds SlideInOffset with
            // 0, and its outgoing partner, kind 29, is served by default.
            case 28:
                l $this$composable29 = (l) obj;
                lf.k.g($this$composable29, "$this$composable");
                k layoutDirection29 = this.layoutDirection;
                lf.k.g(layoutDirection29, "layoutDirection");
                return new SlideInOffset(0, layoutDirection29).offset;
            // Default covers kind 29 and every value outside 0 to 28. For 29, 29 mod 4 = 1 gives
            // SlideOutOffset(0, layoutDirection), so an out-of-range kind such as 40 or -1 gets
            // that same result rather than an error.
            default:
                l $this$composable30 = (l) obj;
                lf.k.g($this$composable30, "$this$composable");
                k layoutDirection30 = this.layoutDirection;
                lf.k.g(layoutDirection30, "layoutDirection");
                return new SlideOutOffset(0, layoutDirection30).offset;
        }
    }
}
