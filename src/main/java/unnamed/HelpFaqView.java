/*
 * View contract for a FAQ page, which the presenter closes after feedback is sent.
 */
package unnamed;

public interface HelpFaqView extends BaseView {

    void close();
}
