/*
 * A fixed set of FAQ items, each pairing a question string resource with its answer resource;
 * values() returns them in declaration order.
 */
package unnamed

import com.galtetor.app.R

enum class FaqEntry(val question: Int, val answer: Int) {
    WHAT_DOES_PREMIUM_COST(R.string.faq_premium_cost_question, R.string.faq_premium_cost_answer),
    I_DONT_WANT_PREMIUM(R.string.faq_dont_want_premium_question, R.string.faq_dont_want_premium_answer),
    WHAT_IS_BASIC(R.string.faq_what_is_basic_question, R.string.faq_what_is_basic_answer)
}
