/*
 * Checked exception with a fixed message for a join refused at full capacity. Callers must catch
 * or declare it.
 */
package com.calvofen.sdk.exceptions;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class ConferenceAtMaxCapacityError extends Exception {
    @NoDocumentation
    public ConferenceAtMaxCapacityError() {
        super("Unable to join. Conference is at maximum capacity.");
    }
}
