/*
 * Registers the Programs destination in a navigation graph. registerRoutes builds a destination
 * for ProgramsDestination and adds it to the graph builder. Its content is DestinationRouteContent
 * with kind 1, which forwards to RouteComposables.programsRouteContent. layoutDirection takes no
 * further part.
 */
package app.programs;

import C3.L_2;

import D3.i_2;
import D3.j_2;

import db.ProgramsNavStore;

import e1.k;

import eb.BaseNavRegistration;
import eb.Initializer;
import eb.Initializers;

import g0.c_2;

import lf.C_2;
import lf.y_2;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import java.util.List;
import java.util.Map;

import Ye.E_2;

public final class ProgramsNavRegistration extends BaseNavRegistration {
    @Override
    public final void registerRoutes(L_2 navGraphBuilder, k layoutDirection) {
        lf.k.g(navGraphBuilder, "<this>");
        lf.k.g(layoutDirection, "layoutDirection");
        C_2 navStoreType = y_2.b(ProgramsNavStore.class);
        Initializer initializer = Initializers.DEFAULT;
        // A single-entry map ties the ProgramsNavStore type to the default initializer, and the
        // destination builder receives it.
        Map mapOf = E_2.t0(new Xe.h_2(navStoreType, initializer));
        c_2 composableLambda = RouteComposables.programsRouteContent;
        DestinationRouteContent destinationRouteContent = new DestinationRouteContent(1);
        c_2 composableLambda2 = new c_2(-1554848433, destinationRouteContent, true);
        j_2 destinationBuilder = new j_2((i_2) n5.a_2.h(navGraphBuilder.g, i_2.class), y_2.a(BottomBarDestination.ProgramsDestination.class), mapOf,
                composableLambda2);
        destinationBuilder.i = null;
        destinationBuilder.j = null;
        destinationBuilder.k = null;
        destinationBuilder.l = null;
        // The built destination goes into the builder's list i; nothing is registered until this
        // line runs.
        navGraphBuilder.i.add(destinationBuilder.a());
    }

    public ProgramsNavRegistration(List list) {
        super(list);
    }
}
