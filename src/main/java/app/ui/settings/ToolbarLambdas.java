/*
 * Wraps the title and icon ToolbarLambda instances, each in its own g0.c_2.
 */
package app.ui.settings;

public abstract class ToolbarLambdas {
    public static final g0.c_2 titleLambda = new g0.c_2(-575595480, ToolbarLambda.titleInstance, false);
    public static final g0.c_2 iconLambda = new g0.c_2(-223327447, ToolbarLambda.iconInstance, false);
}
