/*
 * Renders the Programs route from a back stack entry. It decodes a ProgramsDestination from the
 * entry's arguments and shows its day through SectionComposable.show.
 */
package app.programs;

import C3.m_2;

import Mc.SectionComposable;

import Xe.x_2;

import Y.o_2;

import Ye.E_2;

import android.os.Bundle;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lf.k;
import lf.y_2;

public final class ProgramsRouteContent implements kf.g_2 {
    public static final ProgramsRouteContent INSTANCE = new ProgramsRouteContent();

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        m_2 arguments = (m_2) obj;
        o_2 clientProvider = (o_2) obj2;
        ((Number) obj3).intValue();
        k.g(arguments, "backStackEntry");
        android.os.Bundle bundle = arguments.b();
        // Missing arguments fall back to an empty Bundle so that decoding still runs.
        if (bundle == null) {
            bundle = new android.os.Bundle();
        }
        Map mutableMap = E_2.z0(arguments.b.e);
        // Each entry of arguments.b.e is copied into an insertion-ordered map for the decoder,
        // keyed as before, with the entry value's field a as its value.
        LinkedHashMap linkedHashMap = new LinkedHashMap(E_2.s0(mutableMap.size()));
        Iterator entries = ((Collection) mutableMap.entrySet()).iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            linkedHashMap.put(entry.getKey(), ((C3.h_2) entry.getValue()).a);
        }
        SectionComposable.show(((BottomBarDestination.ProgramsDestination) E3.d_2.b(B0.d_2.f0(y_2.b(BottomBarDestination.ProgramsDestination.class)), bundle, linkedHashMap)).getDay_NK1oX4s(), null, clientProvider, 0);
        return x_2.a;
    }
}
