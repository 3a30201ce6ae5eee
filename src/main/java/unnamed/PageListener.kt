package unnamed

/**
 * Callbacks for selecting or deleting a review page.
 */
interface PageListener {
  fun onPageSelected(page: ReviewPage)
  fun onPageDeleted(page: ReviewPage)
}
