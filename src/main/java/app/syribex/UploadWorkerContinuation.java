/*
 * Keeps the suspended state of UploadExercisesActionsWorker.uploadExerciseActions. invokeSuspend
 * saves the resume value in result, sets the top bit of labelBits and calls uploadExerciseActions
 * again with this object.
 */
package app.syribex;

import com.lantalia.valtarel.services.sync.exercise.UploadExercisesActionsWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadWorkerContinuation extends ContinuationImpl {
    public Object result;
    public final UploadExercisesActionsWorker worker;
    public int labelBits;

    public UploadWorkerContinuation(UploadExercisesActionsWorker uploadExercisesActionsWorker,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = uploadExercisesActionsWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE adds only bit 31, so a labelBits of 2 becomes -2147483646 and the
        // lower bits are kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.uploadExerciseActions(this);
    }
}
