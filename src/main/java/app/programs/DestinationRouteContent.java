/*
 * Supplies the composable body for two navigation routes, chosen by kind. Kind 0 is used by
 * INSTANCE and wrapped by RouteComposables.additionalInfoRouteContent; it decodes a
 * ProgramAdditionalInformationDestination from the back stack entry and shows it by program id.
 * Kind 1 is created by ProgramsNavRegistration and delegates to
 * RouteComposables.programsRouteContent.
 */
package app.programs;

import C3.m_2;

import Xe.x_2;

import Y.o_2;

import Ye.E_2;

import android.os.Bundle;

import Z3.CoroutineUtils;

import com.lantalia.valtarel.core.navigation.ProgramAdditionalInformationDestination;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lf.k;
import lf.y_2;

import v.p_2;

public final class DestinationRouteContent implements kf.h_2 {
    public static final DestinationRouteContent INSTANCE = new DestinationRouteContent(0);
    /**
     * Chooses the branch in h: 0 selects the additional-information body, and any other value
     * selects the programs delegation.
     */
    public final int kind;

    public DestinationRouteContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object h(Object arg1, Object arg2, Object arg3, Object arg4) {
        switch (this.kind) {
            case 0:
                p_2 $this$slideHorizontallyComposable = (p_2) arg1;
                m_2 backStackEntry = (m_2) arg2;
                o_2 $composer = (o_2) arg3;
                ((Number) arg4).intValue();
                k.g($this$slideHorizontallyComposable, "$this$slideHorizontallyComposable");
                k.g(backStackEntry, "backStackEntry");
                Bundle arguments = backStackEntry.b();
                // A back stack entry without arguments is decoded from an empty Bundle instead of
                // a null one.
                if (arguments == null) {
                    arguments = new Bundle();
                }
                Map mutableMap = E_2.z0(backStackEntry.b.e);
                LinkedHashMap linkedHashMap = new LinkedHashMap(E_2.s0(mutableMap.size()));
                Iterator entries = ((Collection) mutableMap.entrySet()).iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    linkedHashMap.put(entry.getKey(), ((C3.h_2) entry.getValue()).a);
                }
                CoroutineUtils.show(((ProgramAdditionalInformationDestination) E3.d_2.b(B0.d_2.f0(y_2.b(ProgramAdditionalInformationDestination.class)), arguments, linkedHashMap)).getProgramId(), null, $composer, 0);
                return x_2.a;
            default:
                v.h_2 $this$composable = (v.h_2) arg1;
                m_2 backStackEntry2 = (m_2) arg2;
                o_2 $composer2 = (o_2) arg3;
                int $changed = ((Number) arg4).intValue();
                k.g($this$composable, "$this$composable");
                k.g(backStackEntry2, "backStackEntry");
                // Shifts $changed right by three and keeps bits 1 to 3, which become the
                // delegate's flags. For $changed 48 that is 48 >> 3 = 6, and 6 & 14 = 6.
                int i = ($changed >> 3) & 14;
                RouteComposables.programsRouteContent.c(backStackEntry2, $composer2, Integer.valueOf(i));
                return x_2.a;
        }
    }
}
