package app.events;

/** Checks byte ranges for well-formed UTF-8. */
public final class Utf8Validator {
    public Utf8Validator(int variant) {}

    /** Returns whether the bytes from {@code index} up to {@code limit} are well-formed UTF-8. */
    public boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int lead = bytes[index++];
            if (lead >= 0) {
                continue;
            }
            if (lead < -32) {
                // Two-byte sequence; leads below -62 are overlong.
                if (index >= limit) {
                    return false;
                }
                if (lead < -62 || bytes[index++] > -65) {
                    return false;
                }
            } else if (lead < -16) {
                // Three-byte sequence; a truncated tail is judged by its partial state.
                if (index >= limit - 1) {
                    return Utf8Bytes.partialState(bytes, index, limit) == 0;
                }
                byte second = bytes[index++];
                if (second > -65
                        || (lead == -32 && second < -96)
                        || (lead == -19 && second >= -96)
                        || bytes[index++] > -65) {
                    return false;
                }
            } else {
                // Four-byte sequence; lead and second byte must give a code point in range.
                if (index >= limit - 2) {
                    return Utf8Bytes.partialState(bytes, index, limit) == 0;
                }
                int second = bytes[index++];
                if (second > -65
                        || (((lead << 28) + (second + 112)) >> 30) != 0
                        || bytes[index++] > -65
                        || bytes[index++] > -65) {
                    return false;
                }
            }
        }
        return true;
    }
}
