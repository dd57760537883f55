/*
 * Copies a CompletionView's id onto a ViewStub's inflated id; a null view throws.
 */
package picker

import android.view.ViewStub
import com.valtarel.ui.exercise_complete.CompletionView

object StubIdHelper {

    fun copyIdToStub(view: CompletionView?, stub: ViewStub) {
        stub.inflatedId = view!!.id
    }
}
