/*
 * Wraps a list of HistoryConference items, keeping the caller's list reference as given, so later
 * changes to that list show through.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.models.v1.HistoryConference;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.List;

@Annotate
public class ConferenceHistoryResult {
    public List<HistoryConference> items;

    @NoDocumentation
    public ConferenceHistoryResult(List<HistoryConference> items) {
        this.items = items;
    }

    /**
     * Leaves items null, so callers must assign it before iterating.
     */
    @NoDocumentation
    public ConferenceHistoryResult(){

    }
}
