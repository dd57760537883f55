package data.intake;

import java.util.List;

import jf.Flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.content.SurveyAnswer;
import app.content.SurveyAnswerEntry;

import app.valtarel.model.CompletedSurvey;
import app.valtarel.model.PendingSurvey;
import app.valtarel.model.QuestionDetails;
import app.valtarel.model.SurveyInfo;

/**
 * Methods taking a Continuation are Kotlin suspend functions; each returns its result or a
 * suspension marker as Object.
 */
public interface IntakeRepository {
    void clear();
    Object countByPeriod(long date, int period, Continuation<? super Integer> continuation);
    Object delete(long answerId, Continuation<? super Unit> continuation);
    Object getAll(Continuation<? super List<CompletedSurvey>> continuation);
    Object getById(long surveyId, Continuation<? super SurveyInfo> continuation);
    Object insert(SurveyAnswerEntry answerEntry, Continuation<? super Long> continuation);
    Object isEmpty(Continuation<? super Boolean> continuation);
    /**
     * The Flow2 methods give streams that keep emitting, unlike the one-shot calls above.
     */
    Flow2<List<PendingSurvey>> observeAll();
    Flow2<Boolean> observeFlag();
    Flow2<SurveyInfo> observeById(long surveyId);
    Flow2<QuestionDetails> observeRange(long answerId, int toId);
    Flow2<List<SurveyAnswer>> observeByPeriod(long date, int period);
}
