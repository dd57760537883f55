/*
 * Holds standalone helpers that share no state. await2 blocks the calling thread until a Task2
 * completes, and resultOrThrow turns the finished task into its result or an ExecutionException.
 * The drawable helpers copy a scale or elevation into a ShapeDrawable's state and rebuild its
 * shape only when the value changed. statusFromMessage splits a "CODE: detail" string and passes
 * both parts to statusFromCode, which maps the code to a Status number. getSystemProperty reads a
 * platform property by reflection, and runWithContext starts a suspend function with a
 * thread-context element installed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.text.TextUtils
import android.view.View
import com.google.android.gms.common.api.Status
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

@Throws(ExecutionException::class)
fun <ResultT> resultOrThrow(inst: Task2<ResultT>): ResultT {
    if (inst.isSuccessful) {
        return inst.result
    }
    // The stored exception is read under the task's lock so that the value written by the
    // completing thread is seen.
    throw ExecutionException(synchronized(inst.lock) { inst.exception })
}

@Throws(
    InterruptedException::class,
    ExecutionException::class
)
fun <ResultT> await2(inst: Task2<ResultT>): ResultT {
    Preconditions.checkNotNull(
        inst,
        "Task must not be null"
    )
    // Fast path: a task that has already completed is answered at once, with no listener
    // registered and no waiting.
    val complete = synchronized(inst.lock) { inst.complete }
    if (complete) {
        return resultOrThrow(inst)
    }
    val listener = CountDownListener()
    val executor = Executor { it.run() }
    // Success and failure both go to the same listener, run directly on the completing thread. This thread
    // waits on that listener's latch and then reads the outcome again.
    inst.addOnSuccessListener(executor, listener)
    inst.addOnFailureListener(executor, listener)
    (listener.latch as CountDownLatch).await()
    return resultOrThrow(inst)
}

fun createInterpolator(
    next: Int
): Interpolator {
    // Only 1 selects acceleration; 0 and every other value fall back to linear interpolation.
    return when (next) {
        0 -> LinearInterpolator()
        1 -> AccelerateInterpolator()
        else -> LinearInterpolator()
    }
}

fun createShapeModel(): ShapeModel {
    return ShapeModel(0)
}

fun applyScale(view: View, scale: Float) {
    val background = view.background
    // Views whose background is null or not a ShapeDrawable are left untouched.
    if (background is ShapeDrawable) {
        val shapeDrawable = background
        val state = shapeDrawable.state
        // The exact float comparison skips updateShape when the scale is unchanged, so repeated
        // calls with the same value cost nothing.
        if (state.scale != scale) {
            state.scale = scale
            shapeDrawable.updateShape()
        }
    }
}

fun updateElevationFromView(
    view: View,
    drawable: ShapeDrawable
) {
    val elevationSpec: ElevationSpec? = drawable.state.elevationSpec
    // Elevation is copied from the view only when the drawable carries an enabled elevation spec.
    // Otherwise the drawable keeps its current elevation.
    if (elevationSpec != null && elevationSpec.enabled) {
        val elevation: Float = ViewElevation.elevationOf(view)
        val state = drawable.state
        if (state.elevation != elevation) {
            state.elevation = elevation
            drawable.updateShape()
        }
    }
}

// Runs [function] with [contextElement] installed in the thread context of [context], without dispatching.
suspend fun <T, V> runWithContext(
    context: CoroutineContext,
    future: V,
    contextElement: Any?,
    function: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldState = updateThreadContext(context, contextElement)
    try {
        // This returns either the function's value or the suspension marker, and the outer call
        // passes either one through.
        function.startCoroutineUninterceptedOrReturn(future, ContextContinuation(continuation, context))
    } finally {
        // The finally block restores the previous thread context whether the function returns,
        // throws or suspends. The element is therefore installed only for the part that runs
        // before the first suspension.
        restoreThreadContext(context, oldState)
    }
}

fun statusFromCode(code: String, future: String?): Status {
    // Several codes share one number, for example INVALID_EMAIL and INVALID_IDENTIFIER. Any
    // unlisted code falls to 17499.
    val statusCode: Int = when (code) {
        "NO_SUCH_PROVIDER" -> 17016
        "CREDENTIAL_MISMATCH" -> 17002
        "INVALID_CUSTOM_TOKEN" -> 17000
        "INVALID_PENDING_TOKEN", "INVALID_IDP_RESPONSE" -> 17004
        "USER_DISABLED" -> 17005
        "INVALID_IDENTIFIER", "INVALID_EMAIL" -> 17008
        "EMAIL_NOT_FOUND", "USER_NOT_FOUND" -> 17011
        "EMAIL_EXISTS" -> 17007
        "INVALID_PASSWORD" -> 17009
        "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
        "INVALID_ID_TOKEN" -> 17017
        "TIMEOUT", "<<Network Error>>" -> 17020
        "WEAK_PASSWORD" -> 17026
        "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
        "INVALID_APP_CREDENTIAL" -> 17028
        "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
        "TOO_MANY_ATTEMPTS_TRY_LATER", "RESET_PASSWORD_EXCEED_LIMIT" -> 17010
        "TOKEN_EXPIRED" -> 17021
        "INVALID_OOB_CODE" -> 17030
        "EXPIRED_OOB_CODE" -> 17029
        "INVALID_MESSAGE_PAYLOAD" -> 17031
        "INVALID_SENDER" -> 17032
        "INVALID_RECIPIENT_EMAIL" -> 17033
        "MISSING_EMAIL" -> 17034
        "MISSING_PASSWORD" -> 17035
        "MISSING_PHONE_NUMBER" -> 17041
        "INVALID_PHONE_NUMBER" -> 17042
        "MISSING_CODE" -> 17043
        "INVALID_CODE" -> 17044
        "MISSING_SESSION_INFO" -> 17045
        "INVALID_SESSION_INFO" -> 17046
        "INVALID_VERIFICATION_PROOF" -> 17049
        "SESSION_EXPIRED" -> 17051
        "QUOTA_EXCEEDED" -> 17052
        "INVALID_CERT_HASH" -> 17064
        "WEB_NETWORK_REQUEST_FAILED" -> 17061
        "WEB_INTERNAL_ERROR" -> 17062
        "WEB_STORAGE_UNSUPPORTED" -> 17065
        "MISSING_CONTINUE_URI" -> 17040
        "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
        "INVALID_PROVIDER_ID" -> 17071
        "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
        "WEB_CONTEXT_CANCELED" -> 17058
        "UNSUPPORTED_TENANT_OPERATION" -> 17073
        "INVALID_TENANT_ID" -> 17079
        "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
        "REJECTED_CREDENTIAL" -> 17075
        "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
        "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
        "MISSING_MFA_ENROLLMENT_ID" -> 17082
        "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
        "MFA_ENROLLMENT_NOT_FOUND" -> 17084
        "ADMIN_ONLY_OPERATION" -> 17085
        "UNVERIFIED_EMAIL" -> 17086
        "SECOND_FACTOR_EXISTS" -> 17087
        "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
        "UNSUPPORTED_FIRST_FACTOR" -> 17089
        "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
        "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
        "MISSING_CLIENT_IDENTIFIER" -> 17093
        "MISSING_OR_INVALID_NONCE" -> 17094
        "USER_CANCELLED" -> 18001
        else -> 17499
    }
    if (statusCode == 17499) { // No known code, so the original code is kept in the message.
        if (future != null) {
            // The capacity fits code, colon and detail exactly. Code "FOO" with detail "bar"
            // yields Status(17499, "FOO:bar"), and with a null detail yields Status(17499, "FOO").
            val builder = StringBuilder(code.length + 1 + future.length)
            return Status(
                17499,
                MessageBuilder.join(
                    builder,
                    code,
                    ":",
                    future
                )
            )
        }
        return Status(17499, code)
    } else {
        // For a known code, the detail text, which may be null, becomes the message unchanged.
        return Status(statusCode, future)
    }
}

fun statusFromMessage(message: String?): Status {
    // A null or empty message yields 17499 with no message text.
    if (TextUtils.isEmpty(message)) {
        return Status(
            17499,
            null
        )
    }
    // Only the first colon splits, so the detail may itself contain colons. " EMAIL_EXISTS :
    // taken: yes" becomes code "EMAIL_EXISTS" and detail "taken: yes" after trimming. The trim
    // drops spaces and control characters.
    val mapper = message!!.split(":".toRegex(), limit = 2).toTypedArray()
    mapper[0] = mapper[0].trim { it <= ' ' }
    if (mapper.size > 1 && mapper[1] != null) {
        mapper[1] = mapper[1].trim { it <= ' ' }
    }
    val future = mapper.asList()
    // Without a colon there is one part, so "TIMEOUT" becomes statusFromCode("TIMEOUT", null),
    // which gives Status(17020, null).
    return if (future.size > 1) statusFromCode(future[0], future[1]) else statusFromCode(
        future[0],
        null
    )
}

fun getSystemProperty(key: String): String? {
    try {
        // The method is called with a null receiver, which means a static method. A missing class
        // or method, or a failed call, lands in the catch below and yields null.
        val future =
            Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                .invoke(null, key)
        // A null or non-String value also yields null, so callers receive either a String or null.
        if (future == null || !String::class.java.isAssignableFrom(future.javaClass)) {
            return null
        }
        return future as String
    } catch (exception: Exception) {
        // ignore
    }
    return null
}
