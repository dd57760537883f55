// Video SDK media encryption hook (missing from the SDK copy): what an app hands the media engine to encrypt and decrypt
// frames; none is given here.
package com.calvofen.android.media.crypto;

public abstract class AbstractNativeMediaCryptoCallback {
    public abstract int encrypt(byte[] frame, byte[] encrypted);

    public abstract int decrypt(byte[] encrypted, byte[] frame);
}
