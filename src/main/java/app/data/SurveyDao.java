/*
 * Declares the survey operations Room must implement: deleting every survey and reading SurveyInfo
 * by entry id, once or as a Flow.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;

import app.valtarel.model.SurveyInfo;

public abstract class SurveyDao extends ExerciseActionQueue {
	public SurveyDao() {
	}

	abstract public void deleteAll();

	abstract public Flow<SurveyInfo> getSurveyInfoFlow(long entryId);

	abstract public SurveyInfo getSurveyInfo(long entryId);
}
