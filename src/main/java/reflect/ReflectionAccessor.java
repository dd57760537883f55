package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflected members accessible, with the implementation picked by the Java version.
 */
public abstract class ReflectionAccessor {
  /**
   * Makes the given member accessible.
   */
  public abstract void makeAccessible(AccessibleObject ao);
  /**
   * Picked once when the class loads; the comparison with 9 decides which implementation every
   * caller shares.
   */
  public static final ReflectionAccessor accessor = JavaVersion.a < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();
}
