// Video SDK error (missing from the SDK copy): the server refused a request; which request, and its HTTP error.
package com.calvofen.sdk.events.promises;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;

public class ServerErrorException extends Exception {
    public final ServerErrorOrigin origin;
    public final HttpException httpException;

    public ServerErrorException(HttpException.ErrorBody error, ServerErrorOrigin origin, HttpException httpException) {
        super(String.valueOf(error));
        this.origin = origin;
        this.httpException = httpException;
    }
}
