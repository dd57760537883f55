package com.valtarel.ui.survey

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.tiles.PendingSurveyAdapter
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
import stubs.server.StubServer

/** The seeded patient on Today with survey 301 pending; opens it from its tile and answers through the screens. */
class PendingSurvey(server: StubServer) {
    val today = TodayTiles(server).apply { loginPatient(); idle(30) }

    init {
        today.tap { it is PendingSurveyAdapter.PendingSurveyItem }
    }

    val destination get() = today.nav.currentDestination!!.id
    val number get() = today.nav.currentBackStackEntry!!.arguments!!.getInt("number")

    fun view(id: Int): View = today.activity.findViewById(id)
    fun text(id: Int) = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        today.idle(20)
    }

    /** Taps the answer row [index] (the header is row 0). */
    fun answer(index: Int) {
        (view(R.id.answers) as RecyclerView).findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
        today.idle(10)
    }
}
