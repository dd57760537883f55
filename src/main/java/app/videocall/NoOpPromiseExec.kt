/*
 * Promise step that does nothing with its Boolean result or its solver.
 */
package app.videocall

import com.calvofen.promise.solve.PromiseExec
import com.calvofen.promise.solve.Solver

object NoOpPromiseExec : PromiseExec<Boolean, Any> {
    override fun onCall(result: Boolean?, solver: Solver<Any>) {
        // the result is ignored
    }
}
