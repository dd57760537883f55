/*
 * Serves two unrelated uses. fromBitstream parses two header bytes into a codec descriptor whose
 * name is a string such as "hev1.08.38". The no-argument constructor instead makes name a 16-slot
 * array, which ensureCapacity treats as a ring buffer with profile as its head index and level as
 * its fill position.
 */
package app.media.codec

import app.threading.BitReader

internal class CodecInfo {
    var profile = 0
    var level = 0
    var name: Any?

    constructor() {
        name = arrayOfNulls<Any>(16)
    }

    constructor(profile: Int, level: Int, name: String?) {
        this.profile = profile
        this.level = level
        this.name = name
    }

    // Doubles the element array held in [name], moving the element at index [profile] to the front.
    fun ensureCapacity() {
        // Precondition: name must still hold the array made by the no-argument constructor; a
        // String name from the other constructor makes this cast throw.
        @Suppress("UNCHECKED_CAST")
        val elements = name as Array<Any?>
        // With 16 slots and profile 5, slots 5..15 move to 0..10 and slots 0..4 move to 11..15 of
        // a 32-slot array. Level then becomes 16, the first free slot.
        val grownName = arrayOfNulls<Any>(elements.size shl 1)
        elements.copyInto(grownName, startIndex = profile)
        elements.copyInto(grownName, destinationOffset = elements.size - profile, endIndex = profile)
        name = grownName
        profile = 0
        level = elements.size
    }

    companion object {
        fun fromBitstream(bitstream: BitReader): CodecInfo? {
            bitstream.skipBytes(2)
            val firstByte = bitstream.readUnsignedByte()
            val profile = firstByte shr 1
            val secondByte = bitstream.readUnsignedByte()
            // Level takes bits 3–7 of the second byte as its low five bits and the low bit of the
            // first byte as bit 5, so it ranges 0..63. For bytes 0x11 and 0x30, profile is 8 and
            // level is 32 + 6 = 38.
            val levelEncoded = (secondByte shr 3) and 31
            val level = levelEncoded or ((firstByte and 1) shl 5)
            val sb = StringBuilder()
            when (profile) {
                8 -> sb.append("hev1")
                7, 5, 4 -> sb.append("dvhe")
                9 -> sb.append("avc3")
                else ->
                    return null
            }
            sb.append(".0").append(profile)
            // Levels below 10 are zero-padded to two digits. Every accepted profile is a single
            // digit, so the fixed ".0" above pads it the same way.
            sb.append(if (level >= 10) '.' else ".0")
            sb.append(level)
            return CodecInfo(profile, level, sb.toString())
        }
    }
}
