/*
 * Wraps a stream event for one peer in a Runnable. Kind 0 passes peerId and stream to
 * ConferenceService$1.onStreamAdded, and any other kind passes them to onStreamRemoved. run uses
 * the references captured at construction.
 */
package com.calvofen.sdk.services;

import com.calvofen.android.media.MediaStream;

public final class StreamRunnable implements Runnable {

    public final int kind;

    public final String peerId;
    public final MediaStream stream;
    public final ConferenceService$1 service;

    public StreamRunnable(ConferenceService$1 service, String peerId, MediaStream stream, int kind) {
        this.kind = kind;
        this.service = service;
        this.peerId = peerId;
        this.stream = stream;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ConferenceService$1.onStreamAdded(service, peerId, stream);
                break;
            }
            default: {
                ConferenceService$1.onStreamRemoved(service, peerId, stream);
                break;
            }
        }
    }
}
