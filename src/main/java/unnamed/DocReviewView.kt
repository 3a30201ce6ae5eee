/*
 * Callbacks a document review presenter uses to show pages, the document name, and busy or empty
 * states.
 */
package unnamed

interface DocReviewView {
    fun showPage(page: Page3)
    fun showPages(pages: List<Page3>)
    fun showName(name: String)
    fun setBusy(busy: Boolean)
    fun setEmpty(empty: Boolean)
}
