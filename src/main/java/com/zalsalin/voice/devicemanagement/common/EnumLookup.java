package com.zalsalin.voice.devicemanagement.common;

public final class EnumLookup {
   // Returns the constant whose id matches, or the given default when none does.
   public static <T extends Enum<T> & IntegerEnumerable> T findById(int id, Class<T> enumClass, T defaultValue) {
      // Scans in declaration order, so with duplicate ids the first declared constant wins.
      Enum[] constants = enumClass.getEnumConstants();

      for(int i = 0; i < constants.length; ++i) {
         Enum constant = constants[i];
         if (((IntegerEnumerable)constant).getId() == id) {
            return (T)constant;
         }
      }

      return defaultValue;
   }
}
