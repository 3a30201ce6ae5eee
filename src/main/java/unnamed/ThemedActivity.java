/*
 * Base activity that applies the user's theme preferences. onApplyThemeResource layers a base
 * style and then the chosen colour style onto the theme, recording both choices. onResume compares
 * those choices with the current preferences and posts a recreate if either has changed. On
 * Lollipop and later, onCreate also colours the status bar from a theme attribute. Subclasses can
 * swap the base styles or opt out through isThemeAware.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtetor.app.App;
import android.support.v4.content.ContextCompat;

public abstract class ThemedActivity extends CoreActivity {
  protected boolean usesDarkTheme;
  protected int themeStyleId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
    // FLAG_TRANSLUCENT_STATUS is cleared, hence the two flag calls first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      if (window != null) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(DisplayUtils.resolveThemeAttribute(this,
            R.attr.themePrimaryDark));
      }
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    PinThemePrefs prefs = App.getTransfer();
    if (isThemeAware() && (themeStyleId != prefs.getPinTheme().style ||
        usesDarkTheme != prefs.isDarkModeEnabled())) {
      // Posting defers the recreate until after this lifecycle call finishes instead of recreating
      // in the middle of onResume.
      new Handler().post(RecreateTask.create(this));
    }
  }

  @Override
  protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    // The preference styles are applied before super applies resid.
    applyTheme(theme);
    super.onApplyThemeResource(theme, resid, first);
  }

  public boolean isThemeAware() {
    return true;
  }

  protected void applyTheme(Resources.Theme theme) {
    PinThemePrefs prefs = App.getTransfer();
    // With no preferences available, it falls back to the dark base style and ColorTheme.DEFAULT,
    // and records usesDarkTheme as false.
    if (prefs == null) {
      theme.applyStyle(getDarkThemeRes(), true);
      usesDarkTheme = false;
      themeStyleId = ColorTheme.DEFAULT.style;
      theme.applyStyle(themeStyleId, true);
      return;
    }
    // When the dark-mode preference is on, getLightThemeRes is applied and usesDarkTheme is set to
    // true; otherwise getDarkThemeRes is applied and it is false. onResume compares usesDarkTheme
    // with the same preference, so the two stay in step.
    if (prefs.isDarkModeEnabled()) {
      theme.applyStyle(getLightThemeRes(), true);
      usesDarkTheme = true;
    } else {
      theme.applyStyle(getDarkThemeRes(), true);
      usesDarkTheme = false;
    }
    // The colour style is applied last with force true, so its attributes override those of the
    // base style.
    themeStyleId = prefs.getPinTheme().style;
    theme.applyStyle(themeStyleId, true);
  }

  public int getLightThemeRes() {
    return R.style.Theme_Light;
  }

  public int getDarkThemeRes() {
    return R.style.Theme_Dark;
  }

  public void setupToolbar(Toolbar toolbar) {
    toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
    toolbar.setNavigationOnClickListener(NavigateUpListener.create(this));
  }

  void onNavigationClick(View v) {
    onBackPressed();
  }
}
