/*
 * Two separate jobs share this class, and the constructor decides which one applies. Built from a
 * VideoPresentationService with kind 0 or 1, execute forwards the captured long, the endpoint and
 * the Solver to VideoPresentationService.i or g. Built with the two-argument constructor (kind 2),
 * apply_2 writes the captured long into the next_request_ms column of transport_contexts in the
 * given SQLite database. It finds the row by the context object's backend name and priority.
 */
package com.calvofen.sdk.services;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiVideoPresentation;
import com.calvofen.sdk.services.abstracts.AbstractPresentationService;

import n3.i_2;

import s3.j_2;

public final class PresentationStep implements AbstractPresentationService.RunnablePresentation, j_2.b_2 {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    /**
     * In kinds 0 and 1 this value goes unchanged to the presentation helpers. In kind 2 it is the
     * value stored in the database.
     */
    public final long nextRequestMs;
    public final Object data;

    public PresentationStep(VideoPresentationService videoPresentationService, long nextRequestMs, int i) {
        this.kind = i;
        this.data = videoPresentationService;
        this.nextRequestMs = nextRequestMs;
    }

    /**
     * Sets kind 2, so data holds the context object that apply_2 reads. Calling execute on this
     * instance would cast it to VideoPresentationService.
     */
    public PresentationStep(long nextRequestMs, i_2 transportContext) {
        this.kind = 2;
        this.nextRequestMs = nextRequestMs;
        this.data = transportContext;
    }

    @Override
    public void execute(Object obj, Solver solver) {
        switch (this.kind) {
            case 0:
                VideoPresentationService.i((VideoPresentationService) this.data, this.nextRequestMs, (IRestApiVideoPresentation) obj, solver);
                return;
            default:
                VideoPresentationService.g((VideoPresentationService) this.data, this.nextRequestMs, (IRestApiVideoPresentation) obj, solver);
                return;
        }
    }

    // stores the next request time for the transport context, inserting the row if none was updated
    @Override
    public Object apply_2(Object obj) {
        long requestMs = this.nextRequestMs;
        i_2 transportContext = (i_2) this.data;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        k3.b_2 storeConstant = j_2.w;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(requestMs));
        // Tries an update first, keyed on backend name and the integer priority. update returns
        // the number of rows changed. For example, when no row matches, it returns 0, 0 < 1 holds,
        // and the insert below adds a new row.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{transportContext.b(), String.valueOf(v3.a_2.a(transportContext.d()))}) < 1) {
            // The same ContentValues is reused, so the inserted row holds next_request_ms plus the
            // two key columns, with the same values the WHERE clause matched on.
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority", Integer.valueOf(v3.a_2.a(transportContext.d())));
            database.insert("transport_contexts", null, contentValues);
        }
        // The database write is the only effect, so the caller receives nothing.
        return null;
    }
}
