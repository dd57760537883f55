/*
 * Abstract ExerciseActionQueue subclass adding one abstract deleteAll, which LocalVideoDao
 * implements.
 */
package app.data;


public abstract class VideoDaoBase extends ExerciseActionQueue {
    public VideoDaoBase() {
    }

    public abstract void deleteAll();
}
