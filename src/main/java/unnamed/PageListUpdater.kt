/*
 * Ignores the emitted value and shows every registered page on the view, each marked authored.
 */
package unnamed

import rx.functions.Action1

internal class PageListUpdater(internal val view: DocReviewView) : Action1<Any?> {

    override fun call(t: Any?) {
        view.showPages(PageRegistry.pages.map { page -> Page3(page.file, true) }.toList())
    }

}
