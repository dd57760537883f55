/*
 * Holds a message with two nested message fields, a boolean and a string, and records which of
 * them were set in the bit mask zza. A single default instance is created and registered with
 * GeneratedMessageBase when the class loads. Nested getters fall back to their types' default
 * instances. Each has-method tests one bit, so whether a field is present is tracked apart from
 * its stored value.
 */
package app.events;

public final class AppInfoMessage extends GeneratedMessageBase<AppInfoMessage, MessageBuilder> implements HasContainer {
   private static final AppInfoMessage DEFAULT_INSTANCE;
   /**
    * Presence bits are 1 for app info, 2 for user info, 4 for enabled and 8 for name; for example,
    * 9 means app info and name are set.
    */
   private int zza;
   private boolean zzg;
   private String zzh = "";
   private UserConfig zzf;
   private AppInfo zze;

   public static AppInfoMessage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static AppInfoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      Object result;
      // Dispatches on method minus one: 1 gives byte 1, 3 the schema info, 4 a new instance, 5 a
      // new builder and 6 the default instance, while 2 and any other value give null.
      switch(method - 1) {
      case 0:
         result = (byte) 1;
         break;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", ""};
         result = new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
         break;
      case 3:
         result = new AppInfoMessage();
         break;
      case 4:
         result = new MessageBuilder(null);
         break;
      case 5:
         result = DEFAULT_INSTANCE;
         break;
      default:
         result = null;
      }

      return result;
   }

   public final AppInfo getAppInfo() {
      AppInfo value = this.zze;
      AppInfo result = value;
      // An unset field reads as the AppInfo default instance rather than null.
      if(value == null) {
         result = AppInfo.getDefaultInstance();
      }

      return result;
   }

   public final UserConfig getUserInfo() {
      UserConfig value = this.zzf;
      UserConfig result = value;
      if(value == null) {
         result = UserConfig.getDefaultInstance();
      }

      return result;
   }

   public final boolean hasAppInfo() {
      boolean result;
      if((this.zza & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasUserInfo() {
      boolean result;
      if((this.zza & 2) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasEnabled() {
      boolean result;
      if((this.zza & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isEnabled() {
      return this.zzg;
   }

   public final boolean hasName() {
      boolean result;
      if((this.zza & 8) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final String getName() {
      return this.zzh;
   }

   public static void setName(AppInfoMessage message, String name) {
      // Sets bit 8 before storing the value, so hasName reports true afterwards whatever value was
      // passed.
      message.zza |= 8;
      message.zzh = name;
   }

   static {
      AppInfoMessage instance = new AppInfoMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(AppInfoMessage.class, instance);
   }
}
