/*
 * Pairs a program with the educational content listed under it.
 */
package app.education

import app.content.Program
import app.valtarel.model.EducationalContent

data class ProgramEduContent(
    val program: Program,
    val eduContent:List<EducationalContent>
)
