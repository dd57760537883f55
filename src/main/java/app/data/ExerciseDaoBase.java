/*
 * Abstract ExerciseActionQueue subclass that declares nothing beyond a public no-argument
 * constructor.
 */
package app.data;


public abstract class ExerciseDaoBase extends ExerciseActionQueue {

    public ExerciseDaoBase() {
    }
}
