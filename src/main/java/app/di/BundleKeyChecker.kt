/*
 * Reports whether a Bundle holds a key, after setting the bundle's class loader to the given
 * class's loader.
 */
package app.di

import android.os.Bundle

object BundleKeyChecker {
    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String, clazz: Class<*>, key: String): Boolean {
        bundle.classLoader = clazz.classLoader
        return bundle.containsKey(key)
    }
}
