// Stand-in for androidx.hilt.work.HiltWorker (androidx.hilt:hilt-work, not served); the app's WorkerFactory builds the worker.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
