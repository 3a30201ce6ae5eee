/*
 * Renders the first page of a PDF document into a white ARGB bitmap, sized by ThumbnailGenerator
 * for the given variant, for use as an Rx map step. It returns null when rendering fails and
 * releases the page and the matrix on both paths.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;
import rx.functions.Func1;

final class PdfThumbnailFunction implements Func1<Document, Bitmap> {
  private final MediaVariant thumbnailType;

  private PdfThumbnailFunction(MediaVariant thumbnailType) {
    this.thumbnailType = thumbnailType;
  }

  public static Func1 create(MediaVariant thumbnailType) {
    return new PdfThumbnailFunction(thumbnailType);
  }

  @Override public Bitmap call(Document document) {
    Page page = document.GetPage(0);
    float width = document.GetPageWidth(0);
    float height = document.GetPageHeight(0);

    Rect requestedRenderRect = ThumbnailGenerator.computeRenderRect(width, height, thumbnailType);
    Bitmap bitmap = Bitmap.createBitmap(requestedRenderRect.width(), requestedRenderRect.height(),
        Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);

    // Takes the larger scale. computeRenderRect keeps the page's aspect ratio, so the two scales
    // are close: a 612x792 page with size 240 gives a 185x240 rect, with scaleH about 0.302 and
    // scaleV about 0.303.
    float scaleH = requestedRenderRect.width() / width, scaleV = requestedRenderRect.height() / height;
    float scale = Math.max(scaleH, scaleV);
    // The negative y scale flips PDF's bottom-up y axis. The offsets center the page: y=0 maps to
    // (h+scale*H)/2 and y=H maps to (h-scale*H)/2.
    Matrix matrix = new Matrix(scale, -scale,
        (requestedRenderRect.width() - scale * width) / 2.0f,
        (requestedRenderRect.height() + scale * height) / 2.0f);
    try {
      if (page.RenderToBmp(bitmap, matrix)) {
        return bitmap;
      }
      Logger.log("Pdf thumbnail generation failed, %dx%d", requestedRenderRect.width(),
          requestedRenderRect.height());
    } finally {
      // Runs on both the success path and the failure path, so the native matrix and page are
      // released before the bitmap or null is returned.
      matrix.Destroy();
      page.Close();
    }
    return null;
  }
}
