/*
 * Guesses a MIME type from the first bytes of a stream. Up to 256 bytes are read once and checked
 * against a fixed table of byte signatures in order, and the first match wins. If nothing matches
 * but the bytes start with the EBML header, the document type is read from those same buffered
 * bytes to tell WebM from Matroska. Anything else gets the wildcard type.
 */
@file:JvmName("FileTypeDetector")

package unnamed

import java.io.ByteArrayInputStream
import java.io.InputStream

fun detectMimeType(inputStream: InputStream): String {
    // This consumes up to 256 bytes from the caller's stream and never resets it.
    val buffer = inputStream.readBytes(0, 256)
    for ((mimetype, signature) in knownSignatures) {
        if (buffer.matchesSignature(signature)) {
            return mimetype
        }
    }

    if (buffer.matchesSignature(matroskaSignature)) {
        val docType = EbmlReader(ByteArrayInputStream(buffer)).readDocType()
        // A null doc type, or any other text, falls through to the wildcard.
        when (docType?.text) {
            "webm" -> return "video/webm"
            "matroska" -> return "video/x-matroska"
        }
    }

    return "*/*"
}

private data class FileType(val mimetype: String, val signature: Array<out Byte?>)

private val knownSignatures: List<FileType> = listOf(
        // Images
        createSignature("image/png", 0x89.b, 0x50.b, 0x4e.b, 0x47.b, 0x0d.b, 0x0a.b, 0x1a.b, 0x0a.b),
        createSignature("image/jpeg", 0xff.b, 0xd8.b, 0xff.b, 0xe0.b),
        createSignature("image/gif", 0x47.b, 0x49.b, 0x46.b, 0x38.b),
        createSignature("image/bmp", 0x42.b, 0x4d.b),
        // MP4; the null byte matches any value
        createSignature("video/mp4",
                0x00.b, 0x00.b, 0x00.b, null, 0x66.b, 0x74.b, 0x79.b, 0x70.b),
        // QuickTime
        createSignature("video/quicktime",
                0x66.b, 0x74.b, 0x79.b, 0x70.b, 0x71.b, 0x74.b, 0x20.b, 0x20.b),
        createSignature("video/quicktime",
                0x6d.b, 0x6f.b, 0x6f.b, 0x76.b),
        // TIFF, little-endian and big-endian
        createSignature("image/tiff",
                0x49.b, 0x49.b, 0x2a.b, 0x00.b),
        createSignature("image/tiff",
                0x4d.b, 0x4d.b, 0x00.b, 0x2a.b)
)

// EBML header shared by WebM and Matroska files
private val matroskaSignature = arrayOf<Byte?>(26.b, 69.b, 223.b, 163.b)

private fun createSignature(mimetype: String, vararg signature: Byte?): FileType {
    return FileType(mimetype, signature)
}

/**
 * toByte keeps the low 8 bits, so 0x89 (137) becomes -119, which matches the signed bytes read
 * from the stream.
 */
private val Int.b: Byte
    get() = this.toByte()

private fun ByteArray.matchesSignature(signature: Array<out Byte?>): Boolean {
    // A buffer shorter than the signature, such as from a 3-byte stream against the 8-byte PNG
    // entry, never matches.
    if (this.size < signature.size) {
        return false
    }

    // zip stops at the shorter array, so only the signature's length is compared. A null entry
    // accepts any byte, as at index 3 of the MP4 entry.
    return this.zip(signature).all { pair ->
        pair.second == null || pair.first == pair.second
    }
}

/**
 * Up to count bytes from the stream after skipping offset bytes; fewer when the stream ends first.
 */
private fun InputStream.readBytes(offset: Int, count: Int): ByteArray {
    var skipped = 0L
    while (skipped < offset) {
        val n = skip(offset - skipped)
        // skip may return 0 before the end, so a non-positive result stops skipping instead of
        // looping forever.
        if (n <= 0) break
        skipped += n
    }
    val buffer = ByteArray(count)
    var filled = 0
    while (filled < count) {
        val n = read(buffer, filled, count - filled)
        if (n < 0) break
        filled += n
    }
    // The array is trimmed to what was read, so a 100-byte stream gives a 100-byte array.
    return buffer.copyOf(filled)
}
