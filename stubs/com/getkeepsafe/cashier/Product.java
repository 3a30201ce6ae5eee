// Stand-in for Cashier's Product (billing is not rebuilt): a store product as the code reads it.
package com.getkeepsafe.cashier;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
    public final String vendorId;
    public final String sku;
    public final String price;
    public final String currency;
    public final String name;
    public final String description;
    public final boolean isSubscription;
    public final long microsPrice;

    public Product(String vendorId, String sku, String price, String currency, String name,
                   String description, boolean isSubscription, long microsPrice) {
        this.vendorId = vendorId;
        this.sku = sku;
        this.price = price;
        this.currency = currency;
        this.name = name;
        this.description = description;
        this.isSubscription = isSubscription;
        this.microsPrice = microsPrice;
    }

    protected Product(Product other) {
        this(other.vendorId, other.sku, other.price, other.currency, other.name, other.description,
                other.isSubscription, other.microsPrice);
    }

    protected Product(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readByte() != 0, in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendorId);
        dest.writeString(sku);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (isSubscription ? 1 : 0));
        dest.writeLong(microsPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
