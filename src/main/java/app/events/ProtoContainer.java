/*
 * Describes a field container by its schema, number, default value and fallback value.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzjd;

public interface ProtoContainer extends HasContainer {

  zzjd getSchema();

  int getNumber();

  ProtoValue getDefault();

  ProtoValue getFallback();
}
