/*
 * Billing product with a flag that marks the annual plan. A static cache maps SKUs to products and
 * is seeded with the current album kind's annual product; getAnnualProduct reads it back, and
 * queryProducts asks the Cashier client for that SKU. getFormattedPrice shows the price per month
 * unless the product is annual. Parcels carry the flag after the base Product's fields.
 */
package com.galtetor.app.monetization.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.getkeepsafe.cashier.Cashier;
import com.getkeepsafe.cashier.Product;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AlbumKindResolver;
import unnamed.BillingSkuListener;
import unnamed.ProductInfoCreator;

public class ProductInfo extends Product {
    public final boolean annual;
    private static final ConcurrentHashMap<String, ProductInfo> productsBySku = new ConcurrentHashMap();

    static {
        // Seeding at class load means getAnnualProduct has an entry for the annual SKU from the
        // start.
        productsBySku.put(AlbumKindResolver.getKind().annualProductSku(), AlbumKindResolver.getKind().annualProduct());
    }

    public static ConcurrentHashMap getProductCache() {
        return productsBySku;
    }

    public static ProductInfo getAnnualProduct() {
        return (ProductInfo) productsBySku.get(AlbumKindResolver.getKind().annualProductSku());
    }

    public static void queryProducts(Cashier client) {
        List<String> skuList = Collections.singletonList(getAnnualProduct().sku);
        client.requestProducts(null, skuList, new BillingSkuListener(client));
    }

    public ProductInfo(Product product, boolean annual) {
        super(product);
        this.annual = annual;
    }

    public String getFormattedPrice() {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance(currency));
        formatter.setRoundingMode(RoundingMode.DOWN);
        long toDisplay = microsPrice;
        // Non-annual prices are divided by 12 in whole micros and then rounded down: 11990000
        // micros becomes 999166, which formats as 0.99 in USD.
        if (!annual) {
            toDisplay /= 12;
        }
        // The price is kept in micros
        return formatter.format(toDisplay / 1E6);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.annual ? 1 : 0));
    }

    public ProductInfo(Parcel in) {
        super(in);
        // Read in the same order writeToParcel writes, base fields first and then the annual byte.
        this.annual = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProductInfo> CREATOR = new ProductInfoCreator();

}
