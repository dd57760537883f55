package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * A [Lazy] that creates [Args] on first access by reflectively calling the static `fromBundle`
 * method of [navArgsClass] with the bundle from [argsProducer]. The created args are cached, and
 * the looked-up method is cached per args class.
 */
class NavArgsLazy<Args: NavArgs>
constructor(
        private val navArgsClass: KClass<Args>,
        private val argsProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    @Suppress("UNCHECKED_CAST")
    override val value: Args
        get() {
            var args = cached
            return if (args != null) {
                args
            } else {
                // The producer runs only on the first access. If it or fromBundle throws, nothing
                // is cached and the next access tries again.
                val bundle = argsProducer()

                val method: Method = methodMap.getOrPut(navArgsClass) {
                    navArgsClass.java.getMethod("fromBundle", *methodSignature)
                }
                // The receiver is null because fromBundle is looked up as a static method on the
                // args class.
                args = method.invoke(null, bundle) as Args
                cached = args
                args
            }
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
