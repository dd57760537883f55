/*
 * Groups a program's exercises, pending surveys and educational content with a fetching flag.
 */
package app.valtarel.model

import app.content.Program

data class DaySectionContainer(
        val program: Program,
        val exercises: List<ProgramDayExercise>,
        val surveys: List<PendingSurvey>,
        val educationalContent: List<EducationalContent>,
        val fetching: Boolean)
