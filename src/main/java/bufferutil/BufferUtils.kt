package bufferutil

import buffer.Buffer
import buffer.Options
import buffer.Segment

internal val hexDigits = "0123456789abcdef".toByteArray()

/**
 * newline is the index of the '\n'. A preceding '\r' is dropped too, so "ab\r\n" with newline 3
 * reads "ab" and skips 2 bytes.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
    return when {
        // The newline > 0 check keeps getByte from reading index -1 when the '\n' is the first
        // byte.
        newline > 0 && this.getByte(newline - 1) == '\r'.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.readUtf8(newline - 1)
            this.skip(2L)
            result
        }
        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = this.readUtf8(newline)
            this.skip(1L)
            result
        }
    }
}

// Walks the options' trie over the buffered bytes and returns the index of the longest matching option,
// -1 if none matches, or -2 if the buffer ran out mid-match and selectTruncated is set.
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head, so it is treated the same as running out before any byte is
    // matched.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var bytes = head.data
    var pos = head.pos
    var limit = head.limit

    var segment: Segment? = head
    var triePos = 0
    var prefixIndex = -1
    val trie = options.trie
    navigateTrie@ while (true) {
        // A trie node starts with a scan (negative byte count) or a select (count of choices),
        // followed by an option index or -1.
        val scanOrSelect = trie[triePos++]

        val possibleSelect = trie[triePos++]
        if (possibleSelect != -1) prefixIndex = possibleSelect

        // The option index is recorded before this exhaustion check, so a prefix ending exactly at
        // the buffer's end still counts.
        if (segment == null) break@navigateTrie
        val nextStep: Int
        if (scanOrSelect < 0) {
            // Scan for a run of bytes that must all match.
            val scanByteCount = -scanOrSelect
            val trieLimit = triePos + scanByteCount
            do {
                val b = bytes[pos++].toInt() and 0xff
                if (b != trie[triePos++]) return prefixIndex // Fail 'cause bytes didn't match.
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    // The segment is exhausted. Move to the next segment.
                    segment = segment!!.next!!
                    pos = segment.pos
                    bytes = segment.data
                    limit = segment.limit
                    if (segment === head) {
                        if (!scanComplete) break@navigateTrie // We were exhausted before the scan completed.
                        segment = null // We were exhausted at the end of the scan.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            } while (true)
        } else {
            // Select from a list of prefixes. The first byte hasn't been read yet.
            val selectLimit = triePos + scanOrSelect
            val b = bytes[pos++].toInt() and 0xff
            do {
                if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

                if (b == trie[triePos]) {
                    // A select node lists its candidate bytes first, then the same number of next
                    // steps, so a match's step sits scanOrSelect entries later.
                    nextStep = trie[triePos + scanOrSelect]

                    if (pos == limit) {
                        // We were exhausted on the matching byte. Move to the next segment.
                        segment = segment!!.next!!
                        pos = segment.pos
                        bytes = segment.data
                        limit = segment.limit
                        if (segment === head) {
                            segment = null // No more segments! The next trie node will be our last.
                        }
                    }
                    break
                }

                triePos++
            } while (true)
        }

        // A non-negative step is an option index; a negative one is the negated position of the
        // next trie node.
        if (nextStep >= 0) return nextStep // Found a match!
        triePos = -nextStep // Continue the search at another trie node.
    }

    // This is reached only when input ran out. With selectTruncated set, -2 wins even if a shorter
    // option matched.
    when (selectTruncated) {
        true -> return -2
        else -> return prefixIndex
    }
}
