/*
 * Maps an id to one of two slide transitions for a navigation destination, using the layout
 * direction captured at construction. Even ids return the transition of a SlideInTransition and
 * odd ids that of a SlideOutTransition. The first constructor argument follows a cycle of four: 1
 * for ids whose remainder mod 4 is 0 or 1, and 0 for remainders 2 or 3. Ids 2k and 2k+1 therefore
 * form an in/out pair sharing that argument. The value passed to invoke is only cast and handed to
 * lf.k.g, so it plays no other part in the result.
 */
package app.downloadvideos;

import app.transitions.SlideInTransition;
import app.transitions.SlideOutTransition;
import e1.k;
import v.l;

public final class NavTransitionSpec implements kf.d_2 {
    /**
     * The final field fixes the branch for the instance's lifetime. Ids above 28 and negative ids
     * all land in default, which yields SlideOutTransition with 1.
     */
    public final int id;
    /**
     * Passed unchanged to every transition this instance builds.
     */
    public final k layoutDirection;

    /**
     * The id comes first and the layout direction second.
     */
    public NavTransitionSpec(int i, k kVar) {
        this.id = i;
        this.layoutDirection = kVar;
    }

    @Override
    public final Object invoke(Object obj) {
        // Worked example: id 6 is even and 6 mod 4 is 2, so it builds SlideInTransition(0, ...);
        // id 13 is odd and 13 mod 4 is 1, so it builds SlideOutTransition(1, ...).
        switch (this.id) {
            // Ids 0 and 1 form the first in/out pair, both with 1.
            case 0:
                l composable = (l) obj;
                lf.k.g(composable, "$this$composable");
                k layoutDirection = this.layoutDirection;
                lf.k.g(layoutDirection, "layoutDirection");
                // Only the transition field of the new object is returned; the object itself is
                // not kept.
                return new SlideInTransition(1, layoutDirection).transition;
            // Exit half of the pair started by case 0.
            case 1:
                l composable2 = (l) obj;
                lf.k.g(composable2, "$this$composable");
                k layoutDirection2 = this.layoutDirection;
                lf.k.g(layoutDirection2, "layoutDirection");
                // Like case 0, this builds a fresh object on every call rather than reusing one.
                return new SlideOutTransition(1, layoutDirection2).transition;
            // The second pair, ids 2 and 3, uses 0.
            case 2:
                l composable3 = (l) obj;
                lf.k.g(composable3, "$this$composable");
                k layoutDirection3 = this.layoutDirection;
                lf.k.g(layoutDirection3, "layoutDirection");
                return new SlideInTransition(0, layoutDirection3).transition;
            case 3:
                l composable4 = (l) obj;
                lf.k.g(composable4, "$this$composable");
                k layoutDirection4 = this.layoutDirection;
                lf.k.g(layoutDirection4, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection4).transition;
            // Ids 4 to 7 restart the cycle, so this case matches case 0, as do cases 8, 12, 16,
            // 20, 24 and 28.
            case 4:
                l composable5 = (l) obj;
                lf.k.g(composable5, "$this$composable");
                k layoutDirection5 = this.layoutDirection;
                lf.k.g(layoutDirection5, "layoutDirection");
                return new SlideInTransition(1, layoutDirection5).transition;
            // Same output as case 1, as are cases 9, 13, 17, 21, 25 and default.
            case 5:
                l composable6 = (l) obj;
                lf.k.g(composable6, "$this$composable");
                k layoutDirection6 = this.layoutDirection;
                lf.k.g(layoutDirection6, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection6).transition;
            // Same output as case 2, as are cases 10, 14, 18, 22 and 26.
            case 6:
                l composable7 = (l) obj;
                lf.k.g(composable7, "$this$composable");
                k layoutDirection7 = this.layoutDirection;
                lf.k.g(layoutDirection7, "layoutDirection");
                return new SlideInTransition(0, layoutDirection7).transition;
            // Same output as case 3, as are cases 11, 15, 19, 23 and 27.
            case 7:
                l composable8 = (l) obj;
                lf.k.g(composable8, "$this$composable");
                k layoutDirection8 = this.layoutDirection;
                lf.k.g(layoutDirection8, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection8).transition;
            // Ids 8 to 11 repeat ids 0 to 3 exactly.
            case 8:
                l composable9 = (l) obj;
                lf.k.g(composable9, "$this$composable");
                k layoutDirection9 = this.layoutDirection;
                lf.k.g(layoutDirection9, "layoutDirection");
                return new SlideInTransition(1, layoutDirection9).transition;
            case 9:
                l composable10 = (l) obj;
                lf.k.g(composable10, "$this$composable");
                k layoutDirection10 = this.layoutDirection;
                lf.k.g(layoutDirection10, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection10).transition;
            case 10:
                l composable11 = (l) obj;
                lf.k.g(composable11, "$this$composable");
                k layoutDirection11 = this.layoutDirection;
                lf.k.g(layoutDirection11, "layoutDirection");
                return new SlideInTransition(0, layoutDirection11).transition;
            case 11:
                l composable12 = (l) obj;
                lf.k.g(composable12, "$this$composable");
                k layoutDirection12 = this.layoutDirection;
                lf.k.g(layoutDirection12, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection12).transition;
            // Ids 12 to 15 mirror ids 0 to 3 again.
            case 12:
                l composable13 = (l) obj;
                lf.k.g(composable13, "$this$composable");
                k layoutDirection13 = this.layoutDirection;
                lf.k.g(layoutDirection13, "layoutDirection");
                return new SlideInTransition(1, layoutDirection13).transition;
            case 13:
                l composable14 = (l) obj;
                lf.k.g(composable14, "$this$composable");
                k layoutDirection14 = this.layoutDirection;
                lf.k.g(layoutDirection14, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection14).transition;
            case 14:
                l composable15 = (l) obj;
                lf.k.g(composable15, "$this$composable");
                k layoutDirection15 = this.layoutDirection;
                lf.k.g(layoutDirection15, "layoutDirection");
                return new SlideInTransition(0, layoutDirection15).transition;
            case 15:
                l composable16 = (l) obj;
                lf.k.g(composable16, "$this$composable");
                k layoutDirection16 = this.layoutDirection;
                lf.k.g(layoutDirection16, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection16).transition;
            // Ids 16 to 19 mirror ids 0 to 3.
            case 16:
                l composable17 = (l) obj;
                lf.k.g(composable17, "$this$composable");
                k layoutDirection17 = this.layoutDirection;
                lf.k.g(layoutDirection17, "layoutDirection");
                return new SlideInTransition(1, layoutDirection17).transition;
            case 17:
                l composable18 = (l) obj;
                lf.k.g(composable18, "$this$composable");
                k layoutDirection18 = this.layoutDirection;
                lf.k.g(layoutDirection18, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection18).transition;
            case 18:
                l composable19 = (l) obj;
                lf.k.g(composable19, "$this$composable");
                k layoutDirection19 = this.layoutDirection;
                lf.k.g(layoutDirection19, "layoutDirection");
                return new SlideInTransition(0, layoutDirection19).transition;
            case 19:
                l composable20 = (l) obj;
                lf.k.g(composable20, "$this$composable");
                k layoutDirection20 = this.layoutDirection;
                lf.k.g(layoutDirection20, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection20).transition;
            // Ids 20 to 23 mirror ids 0 to 3.
            case 20:
                l composable21 = (l) obj;
                lf.k.g(composable21, "$this$composable");
                k layoutDirection21 = this.layoutDirection;
                lf.k.g(layoutDirection21, "layoutDirection");
                return new SlideInTransition(1, layoutDirection21).transition;
            case 21:
                l composable22 = (l) obj;
                lf.k.g(composable22, "$this$composable");
                k layoutDirection22 = this.layoutDirection;
                lf.k.g(layoutDirection22, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection22).transition;
            case 22:
                l composable23 = (l) obj;
                lf.k.g(composable23, "$this$composable");
                k layoutDirection23 = this.layoutDirection;
                lf.k.g(layoutDirection23, "layoutDirection");
                return new SlideInTransition(0, layoutDirection23).transition;
            case 23:
                l composable24 = (l) obj;
                lf.k.g(composable24, "$this$composable");
                k layoutDirection24 = this.layoutDirection;
                lf.k.g(layoutDirection24, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection24).transition;
            // Ids 24 to 27 mirror ids 0 to 3; case 28 and default form one more in/out pair with
            // 1.
            case 24:
                l composable25 = (l) obj;
                lf.k.g(composable25, "$this$composable");
                k layoutDirection25 = this.layoutDirection;
                lf.k.g(layoutDirection25, "layoutDirection");
                return new SlideInTransition(1, layoutDirection25).transition;
            case 25:
                l composable26 = (l) obj;
                lf.k.g(composable26, "$this$composable");
                k layoutDirection26 = this.layoutDirection;
                lf.k.g(layoutDirection26, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection26).transition;
            case 26:
                l composable27 = (l) obj;
                lf.k.g(composable27, "$this$composable");
                k layoutDirection27 = this.layoutDirection;
                lf.k.g(layoutDirection27, "layoutDirection");
                return new SlideInTransition(0, layoutDirection27).transition;
            case 27:
                l composable28 = (l) obj;
                lf.k.g(composable28, "$this$composable");
                k layoutDirection28 = this.layoutDirection;
                lf.k.g(layoutDirection28, "layoutDirection");
                return new SlideOutTransition(0, layoutDirection28).transition;
            // Last explicit case. Id 29 falls to default and gets the matching
            // SlideOutTransition(1, ...), which keeps the pairing intact.
            case 28:
                l composable29 = (l) obj;
                lf.k.g(composable29, "$this$composable");
                k layoutDirection29 = this.layoutDirection;
                lf.k.g(layoutDirection29, "layoutDirection");
                return new SlideInTransition(1, layoutDirection29).transition;
            // Handles 29 and every id outside 0 to 28, always returning SlideOutTransition(1,
            // ...).
            default:
                l composable30 = (l) obj;
                lf.k.g(composable30, "$this$composable");
                k layoutDirection30 = this.layoutDirection;
                lf.k.g(layoutDirection30, "layoutDirection");
                return new SlideOutTransition(1, layoutDirection30).transition;
        }
    }
}
