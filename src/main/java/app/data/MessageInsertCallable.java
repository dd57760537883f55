package app.data;

import app.content.Message;

import java.util.concurrent.Callable;

/**
 * Runs the same steps as insertMessage on the dao's public fields, minus the leading __db.assertNotSuspendingTransaction()
 * call. The long result comes back boxed.
 */
public class MessageInsertCallable implements Callable {
    public final MessageDaoImpl dao;
    public final Message message;

    public MessageInsertCallable(MessageDaoImpl dao, Message message) {
        this.dao = dao;
        this.message = message;
    }

    @Override
    public Object call() {
        dao.__db.beginTransaction();
        try {
            long _result = dao.__insertAdapterOfMessage.insertAndReturnId(message);
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
