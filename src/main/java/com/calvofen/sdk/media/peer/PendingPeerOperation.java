/*
 * Represents one pending SDP step, identified by a type and a peer, that waits for a matching
 * description. tryUnlock stores a matching value and forwards it to the listener as an SdpMessage.
 * waitOperation schedules a main-looper check that sends a null message if no value arrived within
 * the delay. equals and hashCode use only type and peer, so an operation can be looked up with a
 * freshly built key.
 */
package com.calvofen.sdk.media.peer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

public class PendingPeerOperation implements PendingPeerCallback {
    private static String TAG = PendingPeerOperation.class.getSimpleName();
    private PendingPeerCallback mListener;
    private Handler handle;

    private Type mType;
    private String mPeer;
    private SdpDescription mValue;

    public PendingPeerOperation(Type type, String peer) {
        // Binding the Handler to the main looper makes the delayed check run on the main thread
        // whatever thread calls waitOperation.
        handle = new Handler(Looper.getMainLooper());

        mType = type;
        mPeer = peer;
    }

    private boolean equals(PendingPeerOperation o) {
        if (o == this) return true;
        Log.d(TAG, "equals: " + o.mPeer + " " + mPeer + " " + mType + " " + o.mType);
        // Peers are compared null-safely: two null peers with the same type are equal.
        return mType == o.mType && (mPeer == null ? o.mPeer == null : mPeer.equals(o.mPeer));
    }

    // notifies a null message when no value unlocked the operation in time
    private void runDelayedCheck() {
        // The timeout sends nothing once a value has unlocked the operation, and nothing when no
        // listener is set yet.
        if (null != mListener && null == mValue) {
            onMessage(null);
            Log.d(TAG, String.format(mType.name(), mPeer));
        }
    }

    @Override
    public int hashCode() {
        // Example: ANSWER (value 1) with peer "p" hashes to 397 ^ "p".hashCode(); a null peer
        // gives 397. It matches equals because both use only type and peer.
        int result = mType.value() * 397;
        return result ^ (mPeer != null ? mPeer.hashCode() : 0);
    }

    @Override
    public void onMessage(SdpMessage message) {
        if (null != message)
            Log.d(TAG, "onMessage: " + message.getDescription().type + " " + message.getDescription());
        else
            Log.d(TAG, "onMessage: null");

        if (null != mListener) {
            mListener.onMessage(message);
        }
    }

    public void setListener(PendingPeerCallback listener) {
        mListener = listener;
    }

    /**
     * value must be non-null because the log below reads value.type before any match check. A
     * mismatch returns false and leaves state unchanged; each matching call overwrites the value
     * and notifies again.
     */
    public boolean tryUnlock(Type type, String peer, SdpDescription value) {
        Log.d(TAG, "tryUnlock: " + Looper.myLooper());
        Log.d(TAG, "tryUnlock: " + type + " " + peer + " " + value.type + " " + value.sdp);

        if (mType != type || !(mPeer == null ? peer == null : mPeer.equals(peer)))
            return false;
        mValue = value;
        SdpMessage message = new SdpMessage(value, Collections.emptyList());
        Log.d(TAG, "unlocked: " + type + " " + peer + " " + value.type + " " + value.sdp);
        onMessage(message);
        return true;
    }

    public void waitOperation(long delay) {
        Log.d(TAG, "waitOperation: " + Looper.myLooper());
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        handle.postDelayed(this::runDelayedCheck, delay);
    }

    @Override
    public boolean equals(Object obj) {
        Log.d(TAG, "equals: " + obj);
        return null != obj && obj instanceof PendingPeerOperation && equals((PendingPeerOperation) obj);
    }
}
