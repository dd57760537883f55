// Stand-in for Play services' Task (not served): a result that listeners get once it is set; f/b/d add success, failure and cancel listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Task2<T> {
    private final List<Consumer<T>> successListeners = new ArrayList<>();
    private final List<Consumer<Exception>> failureListeners = new ArrayList<>();
    private final List<Runnable> cancelListeners = new ArrayList<>();
    private boolean done;
    private boolean canceled;
    private T result;
    private Exception exception;

    public static <T> Task2<T> forResult(T result) {
        Task2<T> task = new Task2<>();
        task.setResult(result);
        return task;
    }

    public synchronized void setResult(T value) {
        done = true;
        result = value;
        for (Consumer<T> listener : successListeners) listener.accept(value);
    }

    public synchronized void setException(Exception e) {
        done = true;
        exception = e;
        for (Consumer<Exception> listener : failureListeners) listener.accept(e);
    }

    public synchronized void cancel() {
        done = true;
        canceled = true;
        for (Runnable listener : cancelListeners) listener.run();
    }

    public synchronized Task2<T> f(Consumer<T> onSuccess) {
        if (!done) successListeners.add(onSuccess);
        else if (exception == null && !canceled) onSuccess.accept(result);
        return this;
    }

    public synchronized Task2<T> b(Consumer<Exception> onFailure) {
        if (!done) failureListeners.add(onFailure);
        else if (exception != null) onFailure.accept(exception);
        return this;
    }

    public synchronized Task2<T> d(Runnable onCanceled) {
        if (!done) cancelListeners.add(onCanceled);
        else if (canceled) onCanceled.run();
        return this;
    }
}
