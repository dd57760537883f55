/*
 * Three tables, built once when the class loads, translate an enum constant's ordinal into a fixed
 * case number for ThemeMode, LayoutMode and WeightUnit.
 */
package app.pages.load;

import app.settings2.LayoutMode;
import theme.ThemeMode;
import units.WeightUnit;

// Ordinal lookup tables used by switches over these enums.
public abstract class SettingsEnumMappings {
   public static final int[] $SwitchMap$theme$ThemeMode;
   public static final int[] $SwitchMap$app$settings2$LayoutMode;
   public static final int[] $SwitchMap$units$WeightUnit;

   static {
      // Each array has one slot per constant; each store sits in its own try, so a constant
      // missing at run time raises NoSuchFieldError and leaves only its own slot at 0, the value
      // any unlisted ordinal also keeps.
      int[] themeModes = new int[ThemeMode.values().length];
      try {
         themeModes[ThemeMode.System.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         themeModes[ThemeMode.Light.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         // Case numbers count from 1 in the order listed, so Dark maps to 3 whatever its ordinal
         // is.
         themeModes[ThemeMode.Dark.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$theme$ThemeMode = themeModes;
      int[] layoutModes = new int[LayoutMode.values().length];
      try {
         layoutModes[LayoutMode.Grid.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         layoutModes[LayoutMode.List.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$settings2$LayoutMode = layoutModes;
      int[] weightUnits = new int[WeightUnit.values().length];
      try {
         weightUnits[WeightUnit.KG.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         weightUnits[WeightUnit.LBS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$units$WeightUnit = weightUnits;
   }
}
