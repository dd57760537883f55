package app.data;

import app.valtarel.model.SurveyInfo;

/**
 * Survey queries implemented by SurveyDaoImpl. Both lookups return null when no row matches.
 */
public abstract class SurveyDao extends androidx.activity.result.c_2 {
	public SurveyDao() {
		super(2);
	}

	abstract public void deleteAll();

	abstract public jf.c_2<SurveyInfo> getSurveyInfoFlow(long entryId);

	abstract public SurveyInfo getSurveyInfo(long entryId);
}
