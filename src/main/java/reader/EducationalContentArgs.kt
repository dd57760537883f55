package reader

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the PDF reader: the educational content to show, read back as "id". */
data class EducationalContentArgs(val id: Long) {
    fun toBundle(): Bundle = bundleOf("id" to id)
}
