package app.data;

import androidx.activity.result.c_2;

/**
 * Adds no methods of its own; its constructor only passes 2 to c_2.
 */
public abstract class ExerciseDaoBase extends c_2 {

    public ExerciseDaoBase() {
        super(2);
    }
}
