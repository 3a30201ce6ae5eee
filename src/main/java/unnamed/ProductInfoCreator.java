/*
 * Parcelable.Creator that rebuilds a ProductInfo from a Parcel and allocates ProductInfo arrays;
 * the Object-typed interface methods delegate to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetor.app.monetization.model.ProductInfo;

public final class ProductInfoCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return createProductInfo(source);
  }

  @Override
  public Object[] newArray(int size) {
    return newProductInfoArray(size);
  }

  public ProductInfo createProductInfo(Parcel source) {
    return new ProductInfo(source);
  }

  public ProductInfo[] newProductInfoArray(int size) {
    return new ProductInfo[size];
  }
}
