package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as the handler of the given {@link Lifecycle.Event}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface b0_2 {
    /**
     * Runtime retention keeps this readable by reflection; only methods can carry it.
     */
    Lifecycle.Event value();
}
