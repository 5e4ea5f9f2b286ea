package compress

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/**
 * A helper that deflates messages.
 *
 * @param noContextTakeover A flag to determine whether the context should be preserved on compression.
 */
class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {

    private fun hasTail(buffer: Buffer, tail: ByteString) = buffer.rangeEquals(buffer.size - tail.size, tail)

    private val deflatedBuffer: Buffer = Buffer()

    /**
     * nowrap true produces raw deflate data with no zlib header or checksum.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private val deflaterSink  = DeflaterSink(deflatedBuffer, deflater)

    /**
     * Compresses the message in the buffer, replacing its content with the deflated bytes.
     *
     * @param buffer The message
     */
    fun deflate(buffer: Buffer) {
        // The previous call must have drained deflatedBuffer, otherwise this throws
        // IllegalArgumentException.
        require(deflatedBuffer.size == 0.toLong())

        // Resetting drops the dictionary, so each message compresses independently.
        if (noContextTakeover)
                deflater.reset()

        deflaterSink.write(buffer, buffer.size)
        // Flushing pushes all pending compressed output into deflatedBuffer.
        deflaterSink.flush()

        if (hasTail(deflatedBuffer, DeflateTail.tail())) {
            // Drop the trailing 4 bytes of the empty block
            deflatedBuffer.readAndWriteUnsafe().use { cursor ->
                val len = deflatedBuffer.size - 4L
                cursor.resizeBuffer(len)
            }
        } else {
            deflatedBuffer.writeByte(0)
        }

        // Moving everything leaves deflatedBuffer empty for the next call; buffer now holds only
        // compressed bytes.
        buffer.write(deflatedBuffer, deflatedBuffer.size)
    }

    override fun close() {
        deflaterSink.close()
    }
}
