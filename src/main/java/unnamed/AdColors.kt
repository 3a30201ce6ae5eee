/*
 * Status text colours for ad test rows: loading, failed, loaded.
 */
package unnamed

object AdColors {
    val loadingColor = 0xff5555ff.toInt()
    val failedColor = 0xffff5555.toInt()
    val loadedColor = 0xff55ff55.toInt()
}
