/*
 * Each constant bundles a manifest name, a family-vault flag, a set of unavailable features and a
 * list of special albums; the flag alone decides static manifests, the nav drawer and ads, while
 * the SKU and header strings come from the constant's own name.
 */
package unnamed;

import com.galtetor.app.monetization.model.ProductInfo;
import com.getkeepsafe.cashier.Product;
import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The kind of vault this build is (AlbumKindResolver fixes it), and what each kind offers.
 */
public enum AppType {
  /**
   * PHOTOS disables no feature, so canUseFeature is always true for it.
   */
  PHOTOS("primary", false, EnumSet.noneOf(Feature.class), Collections.<FolderType>emptyList()),
  DOCS("docs", false, EnumSet.of(Feature.FAKE_PIN, Feature.FAKE_PIN_SYNC, Feature.SECRET_DOOR),
      Arrays.asList(FolderType.CARDS, FolderType.RECEIPTS, FolderType.FINANCIAL)),
  /**
   * The manifest name here is familyvault, but the strings built from name() use family_vault.
   */
  FAMILY_VAULT("familyvault", true, EnumSet.of(Feature.FAKE_PIN, Feature.FAKE_PIN_SYNC, Feature.SECRET_DOOR),
      Collections.<FolderType>emptyList());

  private final String manifestName;
  private final boolean familyVault;
  /**
   * This is a shared EnumSet, and callers read it only through canUseFeature.
   */
  private final Set<Feature> unavailableFeatures;
  private final List<FolderType> specialAlbums;

  AppType(String manifestName, boolean familyVault, Set<Feature> unavailableFeatures, List<FolderType> specialAlbums) {
    this.manifestName = manifestName;
    this.familyVault = familyVault;
    this.unavailableFeatures = unavailableFeatures;
    this.specialAlbums = specialAlbums;
  }

  /** Id of the primary media manifest of this kind. */
  public String primaryManifestName() {
    return manifestName;
  }

  /**
   * Returns the same value as primaryManifestName.
   */
  public String defaultManifestId() {
    return manifestName;
  }

  /** One primary manifest per install; a family vault has one per vault instead. */
  public boolean hasStaticManifests() {
    // PHOTOS and DOCS give true; FAMILY_VAULT gives false, and it also gets the nav drawer and no
    // ads.
    return !familyVault;
  }

  public boolean hasNavDrawer() {
    return familyVault;
  }

  /** Premium is sold, and checked, in every kind. */
  public boolean canBuyPremium() {
    return true;
  }

  public boolean canSeeAds() {
    return !familyVault;
  }

  public boolean canUseFeature(Feature feature) {
    return !unavailableFeatures.contains(feature);
  }

  public List<FolderType> specialAlbums() {
    // Returns the stored list itself: the DOCS list from Arrays.asList is fixed-size, and the
    // empty list rejects changes.
    return specialAlbums;
  }

  /** Format of the x-ks-version header; takes the version code. */
  public String versionHeaderFormat() {
    // Example: DOCS with version code 123 formats to android-docs/123.
    return "android-" + name().toLowerCase(Locale.US) + "/%d";
  }

  public String marketUrl() {
    return "market://details?id=com.brivelor.safe";
  }

  /** The store SKU of this kind's annual premium. */
  public String annualProductSku() {
    // Example: FAMILY_VAULT gives family_vault.premium.annual.
    return name().toLowerCase(Locale.US) + ".premium.annual";
  }

  /**
   * The annual premium product as known before the store answers: its SKU, without a price.
   */
  public ProductInfo annualProduct() {
    return new ProductInfo(new Product(GooglePlayPurchase.VENDOR_ID, annualProductSku(), "", "USD",
        "Premium", "", false, 0L), true);
  }
}
