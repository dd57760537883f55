/*
 * Shares one holder whose get returns the ServiceFlags value from a SupplierUtil.memoize supplier
 * built around zzie and a new ServiceFlagsImpl.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzie;

public final class ProviderHolderAlt implements ValueSupplier {
   public static final ProviderHolderAlt INSTANCE = new ProviderHolderAlt();
   public final ValueSupplier<ServiceFlags> supplier = SupplierUtil.memoize(new zzie(new ServiceFlagsImpl()));

   @Override
   public final Object get() {
      return (ServiceFlags)this.supplier.get();
   }
}
