/*
 * Declares the storage contract for survey entries that concrete repositories implement. Callers
 * write through save, update, delete and clear methods, mostly keyed by entry id. They read either
 * a snapshot list from getEntries, Flow streams of ids, entries, counts or pending surveys, or the
 * one-shot asynchronous loadEntries.
 */
package app.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.content.SurveyEntry;

import app.valtarel.model.PendingSurvey;
import app.valtarel.model.SurveyCount;

import kotlinx.coroutines.flow.Flow;

/**
 * Base repository for survey entries.
 */
public abstract class TimelineRepository extends ExerciseActionQueue {

    public TimelineRepository() {
    }

    public abstract List<SurveyEntry> getEntries();

    public abstract void saveEntry(SurveyEntry entry);

    public abstract void updateEntryDate(LocalDate now, long id);

    public abstract void updateTime(long id, DateTime startTime);

    /**
     * Changes the date and start time of one entry in a single call, rather than through
     * updateEntryDate followed by updateTime.
     */
    public abstract void updateEntryTime(LocalDate now, DateTime startTime, long id);

    public abstract void deleteEntry(long id);

    public abstract void clearAll();

    public abstract Flow<List<Long>> observeIds();

    public abstract Flow<List<SurveyEntry>> observeEntriesInRange(DateTime day, DateTime start);

    public abstract Flow<List<SurveyCount>> observeStats(DateTime start, DateTime end);

    public abstract Flow<List<PendingSurvey>> observeEntries(long accountId, LocalDate date);

    /**
     * Has the Java shape of a Kotlin suspend function: the list arrives through the continuation,
     * and the returned Object is either that list or the coroutine suspension marker.
     */
    public abstract Object loadEntries(long userId, LocalDate sevenDaysAgo, Continuation<? super List<PendingSurvey>> continuation);
}
