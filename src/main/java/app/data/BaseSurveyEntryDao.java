package app.data;

import androidx.activity.result.c_2;

import app.content.SurveyAnswerEntry;

import java.util.List;

/**
 * Every subclass passes the fixed argument 2 to the c_2 constructor.
 */
public abstract class BaseSurveyEntryDao extends c_2 {
    public BaseSurveyEntryDao() {
        super(2);
    }

    public abstract List<SurveyAnswerEntry> findEntries(long survey_id);
}
