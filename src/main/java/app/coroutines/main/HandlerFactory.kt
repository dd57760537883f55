/*
 * Creates Handler instances on a Looper, asynchronous on request, and when the object is first
 * initialized builds a coroutine HandlerContext on the main looper from an asynchronous handler.
 * The asynchronous path depends on platform level: the public static factory from Android P on,
 * otherwise a hidden three-argument constructor found by reflection.
 */
package app.coroutines.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Created eagerly; failures are ignored.
        val dispatcher = runCatching {
            // runCatching turns any failure here, including a reflection error from asHandler,
            // into null, and the result is held only in a local.
            HandlerContext(Looper.getMainLooper().asHandler(async = true), null, false)
        }.getOrNull()
    }

    fun Looper.asHandler(async: Boolean): Handler {
        if (!async) {
            return Handler(this)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, this) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to a plain handler.
            return Handler(this)
        }
        // The boolean argument true asks for asynchronous messages; a missing constructor falls
        // back to a plain synchronous handler.
        return constructor.newInstance(this, null, true)
    }
}
