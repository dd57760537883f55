package app.data;

import content.Message;

import java.util.concurrent.Callable;

/**
 * Runs the same steps as insertMessage on the dao's public fields, minus the leading __db.b()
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
        dao.__db.a();
        dao.__db.g();
        try {
            long _result = dao.__insertAdapterOfMessage.g(message);
            dao.__db.l();
            return _result;
        } finally {
            dao.__db.h();
        }
    }
}
