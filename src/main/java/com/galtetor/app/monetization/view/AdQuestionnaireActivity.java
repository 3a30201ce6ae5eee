/*
 * Screen where the user picks ad categories and a location setting, or opts to remove ads instead.
 * The activity is the view of an AdQuestionnairePresenter. Clicks go to the presenter, which calls
 * back through the AdQuestionnaireView methods to fill the grid, set the checkbox, enable done,
 * finish after saving, or open the remove ads upsell.
 */
package com.galtetor.app.monetization.view;

import com.galtetor.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.App;
import com.galtetor.app.monetization.adapter.AdCategoryAdapter;

import java.util.List;

import unnamed.GridSpacingItemDecoration;
import unnamed.BaseLockActivity;
import unnamed.UpsellIntents;
import unnamed.AdCategory;
import unnamed.AdQuestionnairePresenter;
import unnamed.AdQuestionnaireView;

public class AdQuestionnaireActivity extends BaseLockActivity implements AdQuestionnaireView {
    private AdCategoryAdapter categoryAdapter;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.done) Button done;
    @Bind(R.id.show_location_relevant_ads_checkbox) AppCompatCheckBox showLocationRelevantAdsCheckBox;
    @Bind(R.id.show_location_relevant_ads) Button showLocationRelevantAdsButton;
    @Bind(R.id.remove_ads) Button removeAds;

    private AdQuestionnairePresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, AdQuestionnaireActivity.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ad_questionnaire);
        ButterKnife.bind(this);
        categoryAdapter = new AdCategoryAdapter();
        // Two-column grid; the spacing decoration is given the same column count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(categoryAdapter);

        presenter = new AdQuestionnairePresenter(this);
        // The presenter is set as the adapter's listener, so category taps go straight to it.
        categoryAdapter.setListener(presenter);
    }

    @Override
    protected void onUnlocked() {
        presenter.trackDowngradeView();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the default finish is skipped and App.goHome runs instead.
        App.goHome();
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        done.setEnabled(enabled);
    }

    @Override
    public void setCategories(List<AdCategory> categories) {
        categoryAdapter.setItems(categories);
    }

    @Override
    public void setLocationRelevant(boolean locationRelevant) {
        showLocationRelevantAdsCheckBox.setChecked(locationRelevant);
    }

    @Override
    public void onQuestionnaireSaved() {
        finish();
    }

    @Override
    public void onQuestionnaireCancelled() {
        // Cancelling opens the default upsell intent tagged "remove_ads" rather than closing this
        // screen.
        launchActivity(UpsellIntents.defaultUpsellIntent(this, "remove_ads"));
    }

    @OnClick(R.id.remove_ads) public void onClickRemoveAds() {
        presenter.cancelQuestionnaire();
    }

    @OnClick(R.id.done) public void onClickDone() {
        presenter.submitAnswers();
    }

    @OnClick(R.id.show_location_relevant_ads) public void onClickShowLocationRelevantAds() {
        // The checkbox is not toggled here. The inverse of its current state goes to the
        // presenter, and the box changes only when setLocationRelevant is called back.
        presenter.setLocationRelevant(!showLocationRelevantAdsCheckBox.isChecked());
    }
}
