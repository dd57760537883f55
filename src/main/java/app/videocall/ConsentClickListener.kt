/*
 * Routes a consent dialog button click to the host activity: index 0 calls onDecline, any other
 * index calls onAccept, and the dialog is dismissed afterwards.
 */
package app.videocall

import android.view.View

class ConsentClickListener(
    val owner: ConsentDialog,
    val index: Int,
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                (owner.activity as ConsentDialog.ConsentListener).onDecline()
                owner.dismiss()
            }
            else -> {
                (owner.activity as ConsentDialog.ConsentListener).onAccept()
                owner.dismiss()
            }
        }
    }
}
