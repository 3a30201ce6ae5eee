/*
 * Declares the rename, page delete and save operations that a document review presenter provides.
 */
package unnamed

abstract class DocReviewPresenter : ViewPresenter<DocReviewView>() {
    abstract fun rename(name: String): Boolean
    abstract fun deletePage(page: Page3)
    abstract fun save()
}
