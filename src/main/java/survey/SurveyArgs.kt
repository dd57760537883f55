package survey

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the survey graph: the survey entry to answer. */
data class SurveyArgs(val entryId: Long) {
    fun toBundle(): Bundle = bundleOf("entry_id" to entryId)
}
