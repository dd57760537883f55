package app.valtarel.model

import app.content.Program

/** One program on the today screen with its adherence percentage. */
data class TodayProgramInfo(val program: Program, val adherence: Int)
