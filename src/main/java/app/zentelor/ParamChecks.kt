package app.zentelor

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Intrinsics

// Null checks for several parameters at once; each failure reports the given parameter name.
fun checkNotNullParams(list: List<Any?>?, listName: String, holder: RecyclerView.ViewHolder?
	, holderName: String, otherList: List<Any>?, otherListName: String) {
	// Checks run in argument order. The first null throws and names its parameter.
	Intrinsics.checkNotNullParameter(list, listName)
	Intrinsics.checkNotNullParameter(holder, holderName)
	Intrinsics.checkNotNullParameter(otherList, otherListName)
}
