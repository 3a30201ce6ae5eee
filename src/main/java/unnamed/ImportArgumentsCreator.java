/*
 * Parcelable creator for the import activity's arguments. createFromParcel and newArray delegate
 * to typed helpers that build an AutoParcel_ImportPhotosActivity_Arguments from a parcel or
 * allocate an array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetor.app.dcim.view.AutoParcel_ImportPhotosActivity_Arguments;

public final class ImportArgumentsCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createArguments(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArgumentsArray(size);
  }

  public AutoParcel_ImportPhotosActivity_Arguments createArguments(Parcel parcel)
  {
    return new AutoParcel_ImportPhotosActivity_Arguments(parcel);
  }

  public AutoParcel_ImportPhotosActivity_Arguments[] createArgumentsArray(int childCount)
  {
    // Every element starts as null.
    return new AutoParcel_ImportPhotosActivity_Arguments[childCount];
  }
}
