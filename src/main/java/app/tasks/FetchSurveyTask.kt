/*
 * Looks up surveyKey's barrier, tagged with the survey constant.
 */
package app.tasks

import app.core.support.AppConstants
import app.dao.DbSession

class FetchSurveyTask(val surveyKey: String) {
    suspend fun DbSession.fetch() = findBarrier(surveyKey, AppConstants.SURVEY.value())
}
