/*
 * Holds two static wrappers, built once at class initialization, around the singleton
 * ProgramsRouteContent and DestinationRouteContent objects. DestinationRouteContent kind 1
 * delegates to programsRouteContent.
 */
package app.programs;

import g0.c_2;

public abstract class RouteComposables {
    public static final c_2 programsRouteContent;
    public static final c_2 additionalInfoRouteContent;

    static {
        ProgramsRouteContent programsRouteContent2 = ProgramsRouteContent.INSTANCE;
        programsRouteContent = new c_2(1852816784, programsRouteContent2, false);
        DestinationRouteContent destinationRouteContent = DestinationRouteContent.INSTANCE;
        additionalInfoRouteContent = new c_2(-597810152, destinationRouteContent, false);
    }
}
