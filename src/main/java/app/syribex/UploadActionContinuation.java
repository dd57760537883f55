/*
 * Keeps the suspended state of SyriBexService.uploadAction. It has fields for an API exercise
 * action, its database record and a progress value, none of which this class sets. invokeSuspend
 * saves the resume value, sets the top bit of labelBits and calls uploadAction(null, this).
 */
package app.syribex;

import app.database.ExerciseActionEntity;

import com.lantalia.valtarel.core.api.valtarel.model.ApiExerciseAction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadActionContinuation extends ContinuationImpl {
    public ApiExerciseAction exerciseAction;
    public ExerciseActionEntity actionRecord;
    public Object progress;
    public Object result;
    public final SyriBexService owner;
    public int labelBits;

    public UploadActionContinuation(SyriBexService syriBexService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syriBexService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.uploadAction(null, this);
    }
}
