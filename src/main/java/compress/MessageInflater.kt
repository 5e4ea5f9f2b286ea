package compress

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

/**
 * A helper that inflates messages.
 *
 * @param noContextTakeover A flag to determine whether the context should be preserved on decompression.
 */
class MessageInflater(private val noContextTakeover: Boolean) : Closeable {

    private val inputBuffer = Buffer()

    /**
     * Raw inflate, matching the headerless output of MessageDeflater.
     */
    private val inflater = Inflater(true)

    private val inflaterSource = InflaterSource(inputBuffer, inflater)

    /**
     * Inflates compressed message from received buffer.
     *
     * @param buffer The message
     */
    fun inflate(buffer: Buffer) {
        // Leftover input from an earlier message is rejected with IllegalArgumentException.
        require(inputBuffer.size == 0.toLong())

        if (noContextTakeover)
                inflater.reset()

        inputBuffer.writeAll(buffer)

        // writeInt appends the four bytes 00 00 FF FF after the message.
        inputBuffer.writeInt(0xffff)

        // The loop stops once the inflater has consumed everything queued for this message.
        val target = inflater.bytesRead + inputBuffer.size

        do {
            inflaterSource.read(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < target)
    }

    override fun close() {
        inflaterSource.close()
    }
}
