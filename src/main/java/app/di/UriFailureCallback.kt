/*
 * Resumes a suspended Uri lookup with null when the task fails, so the caller gets no result
 * instead of an exception.
 */
package app.di

import android.net.Uri
import app.tasks.TaskFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UriFailureCallback constructor(val continuation: Continuation<Uri?>) :
    TaskFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(null)
    }
}
