/*
 * Callbacks that receive a page when it is selected or deleted.
 */
package unnamed

interface PageListener {
  fun onPageSelected(page: Page3)
  fun onPageDeleted(page: Page3)
}
