/*
 * Promise step that joins the Conference handed over by the previous step and resolves the solver
 * with the result of join; a null conference throws at !!.
 */
package app.videocall

import com.calvofen.CalvofenSDK
import com.calvofen.promise.solve.PromiseExec
import com.calvofen.promise.solve.Solver
import com.calvofen.sdk.models.Conference

object JoinConferenceExec : PromiseExec<Conference, Any> {
    override fun onCall(result: Conference?, solver: Solver<Any>) {
        with(CalvofenSDK.conference()) {
            val conference: Conference = result!!
            solver.resolve(this.join(conference))
        }
    }
}
