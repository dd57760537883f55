/*
 * Abstract data access that leaves subclasses to return the answer entries for one survey id.
 */
package app.data;


import app.content.SurveyAnswerEntry;

import java.util.List;

public abstract class BaseSurveyEntryDao extends ExerciseActionQueue {
    public BaseSurveyEntryDao() {
    }

    public abstract List<SurveyAnswerEntry> findEntries(long survey_id);
}
