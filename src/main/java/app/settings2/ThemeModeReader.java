/*
 * Holds the suspended state of a ValueMapper emit call: result keeps the value it resumes with,
 * label its progress, and dataSource the mapper that emit is re-entered on.
 */
package app.settings2;

import app.util.flow.ValueMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeModeReader extends ContinuationImpl {
    public Object result;
    public int label;
    public final ValueMapper dataSource;

    public ThemeModeReader(ValueMapper dataSource, Continuation $completion) {
        super($completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Setting the sign bit keeps whatever state number label already holds in its lower bits.
        this.label |= Integer.MIN_VALUE;
        return dataSource.emit(null, this);
    }
}
