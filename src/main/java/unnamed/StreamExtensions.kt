/*
 * Example: offset 2 and size 10 read up to 8 bytes into indexes 2 to 9.
 */
package unnamed

import java.io.InputStream

fun InputStream.read(offset: Int = 0, size: Int) : ByteArray {
    val buffer = ByteArray(size)
    read(buffer, offset, size - offset)
    return buffer
}
