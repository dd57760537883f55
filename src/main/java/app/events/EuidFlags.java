/*
 * Exposes two boolean flags, both defaulting to false, through FlagProvider accessors. The static
 * block creates both flags from one factory that is bound to the measurement namespace URI.
 */
package app.events;

public final class EuidFlags implements FlagProvider {
    public static final Flag<Boolean> euidClientDevFlag;
    public static final Flag<Boolean> euidServiceFlag;

    public boolean isEuidClientDevEnabled() {
        return (boolean) euidClientDevFlag.get();
    }

    public boolean isEuidServiceEnabled() {
        return (boolean)(euidServiceFlag.get());
    }

    static {
        FlagFactory factory = new FlagFactory(Namespace.uriFor("com.google.android.gms.measurement"));
        euidClientDevFlag = factory.createBoolean("measurement.euid.client.dev", false);
        euidServiceFlag = factory.createBoolean("measurement.euid.service", false);
    }
}
