package unnamed

/**
 * Each entry pairs a question resource with its answer resource.
 */
enum class FaqEntry(val question: Int, val answer: Int) {
    WHAT_DOES_PREMIUM_COST(2131165927, 2131165926),
    I_DONT_WANT_PREMIUM(2131165921, 2131165920),
    WHAT_IS_BASIC(2131165930, 2131165855)
}
