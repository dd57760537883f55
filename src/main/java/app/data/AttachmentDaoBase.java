/*
 * Abstract ExerciseActionQueue subclass that adds one abstract deleteAll, which LocalAttachmentDao
 * implements.
 */
package app.data;


public abstract class AttachmentDaoBase extends ExerciseActionQueue {
    public AttachmentDaoBase() {
    }

    public abstract void deleteAll();
}
