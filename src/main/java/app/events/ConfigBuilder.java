package app.events;

public final class ConfigBuilder extends MessageBuilderBase<UserConfig, ConfigBuilder> {
   // Variant 1 starts from the settings message's default instance.
   public ConfigBuilder(int variant) {
      super(variant != 1 ? UserConfig.defaultInstance() : SettingsMessage.getDefaultInstance());
   }
}
