/*
 * Maps a loaded PDF document to a Rect the size of its first page, truncating fractional sizes to
 * ints, so a width of 612.7 becomes 612; one stateless instance is shared.
 */
package unnamed;

import android.graphics.Rect;

import com.radaee.pdf.Document;
import rx.functions.Func1;

final class PdfPageRectFunction implements Func1 {
    private static final PdfPageRectFunction instance = new PdfPageRectFunction();

    private PdfPageRectFunction() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object call(Object o) {
        Document doc = (Document) o;
        return new Rect(0, 0, (int) doc.GetPageWidth(0), (int) doc.GetPageHeight(0));
    }
}
