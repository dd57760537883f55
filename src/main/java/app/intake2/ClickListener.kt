package app.intake2

import android.view.View
import app.help.HelpAdapter
import relay.accept

/** Tells the adapter's click relay the position of the tapped help item. */
class ClickListener(
    private val adapter: HelpAdapter,
    private val holder: HelpAdapter.HelpViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clicks.accept(holder.bindingAdapterPosition)
    }
}
