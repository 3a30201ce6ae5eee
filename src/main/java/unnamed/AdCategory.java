/*
 * Fixed set of ad interest categories, each pairing the value sent to analytics with the Android
 * string resource for its title and the drawable resource for its icon.
 */
package unnamed;

import com.galtetor.app.R;

/**
 * Enum to hold categories, along with their tracking value, title and drawable
 */
public enum AdCategory {
  PRIVACY("privacy", R.string.privacy_ad_interest_category, R.drawable.ic_lock_solid),
  FINANCIAL("financial", R.string.financial_ad_interest_category, R.drawable.ic_dollar_circle),
  APPS("apps", R.string.apps_ad_interest_category, R.drawable.ic_apps),
  GAMES("games", R.string.games_ad_interest_category, R.drawable.ic_game_controller_solid),
  EDU("edu", R.string.education_ad_interest_category, R.drawable.ic_book_open_solid),
  DATING("dating", R.string.dating_ad_interest_category, R.drawable.ic_heart);

  public final int title;
  public final int drawable;
  public final String trackValue;

  /**
   * Argument order is track value, then title, then icon, so each constant above lists its
   * analytics string first.
   */
  AdCategory(String trackValue, int title, int iconDrawable) {
    this.title = title;
    this.drawable = iconDrawable;
    this.trackValue = trackValue;
  }
}
