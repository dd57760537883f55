/*
 * Shares one holder whose get returns the ConfigFlags value from a SupplierUtil.memoize supplier
 * built around zzie and a new ConfigFlagsImpl.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzie;

public final class ProviderHolder implements ValueSupplier {
   public static final ProviderHolder INSTANCE = new ProviderHolder();
   public final ValueSupplier<ConfigFlags> supplier = SupplierUtil.memoize(new zzie(new ConfigFlagsImpl()));

   @Override
   public final Object get() {
      return (ConfigFlags)this.supplier.get();
   }
}
