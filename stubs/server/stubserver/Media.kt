/*
 * Placeholder media for StubServer's /media URLs: a solid PNG and a short tone, made on request.
 */
package stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.sin

/**
 * png writes unfiltered RGB rows, deflates them and wraps them in IHDR, IDAT and IEND chunks, each
 * with its length and CRC. tone writes a little-endian RIFF header, then 16-bit sine samples.
 * Colour and pitch come from the name's hashCode, so equal names give equal bytes.
 */
object Media {
    /** A 160x90 PNG of one colour, chosen from the name. */
    fun png(name: String, width: Int = 160, height: Int = 90): ByteArray {
        val hash = name.hashCode()
        val rgb = byteArrayOf((64 + (hash and 0x7f)).toByte(), (64 + (hash shr 8 and 0x7f)).toByte(), (64 + (hash shr 16 and 0x7f)).toByte())
        val rows = ByteArrayOutputStream()
        repeat(height) {
            rows.write(0)
            repeat(width) { rows.write(rgb) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray())
        chunk(out, "IDAT", deflate(rows.toByteArray()))
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** Two seconds of a sine tone (8 kHz, 16-bit mono WAV); the pitch comes from the name. */
    fun tone(name: String, seconds: Int = 2): ByteArray {
        val rate = 8000
        val hz = 330 + Math.floorMod(name.hashCode(), 220)
        val samples = rate * seconds
        val out = ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); int(36 + samples * 2); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
        out.write("data".toByteArray()); int(samples * 2)
        for (i in 0 until samples) short((sin(2 * PI * hz * i / rate) * 8000).toInt())
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val body = type.toByteArray() + data
        DataOutputStream(out).apply {
            writeInt(data.size)
            write(body)
            writeInt(CRC32().apply { update(body) }.value.toInt())
        }
    }

    private fun deflate(bytes: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_COMPRESSION).apply { setInput(bytes); finish() }
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
        return out.toByteArray()
    }
}
