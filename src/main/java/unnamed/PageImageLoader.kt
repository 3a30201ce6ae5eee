/*
 * Loads a page image into an ImageView at 70% of the screen size, with the rotation and optional
 * quad overlay that PageRegistry stores for that position.
 */
package unnamed

import android.widget.ImageView

object PageImageLoader {

    fun load(page: Page3, view: ImageView, position: Int) {
        bindImage(page, view, position)
    }
    
    private fun bindImage(page: Page3, image: ImageView, position: Int) {
        val metrics = image.context.resources.displayMetrics
        // Load the bitmap at 70% of the screen size
        val width = (metrics.widthPixels * 0.7f).toInt()
        val height = (metrics.heightPixels * 0.7f).toInt()

        // Authored pages use the uncached file request, and all other pages use fromFile.
        val request = if (page.authored) {
            ThumbnailGenerator.fromUncachedFile(page.file)
        } else {
            ThumbnailGenerator.fromFile(page.file)
        }

        // position must be a valid index into PageRegistry.pages, otherwise the lookup fails.
        val currentPageModel = PageRegistry.pages[position]
        var displayRequest = request.setSize(width, height)
                .setRotation(RotationUtil.toImageRotation(currentPageModel.rotation))
                .setFitCenter()
                .setNoAnimate()
        val quad = currentPageModel.quad
        if (quad != null) {
            displayRequest = displayRequest.setOverlay(quad)
        }
        displayRequest.into(image)
    }
}
