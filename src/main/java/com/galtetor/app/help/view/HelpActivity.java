/*
 * Help entry point whose behaviour depends on the app kind reported by AlbumKindResolver. For the
 * photos kind it shows a toolbar, a list of FAQ rows and two buttons, all driven by
 * FaqContentLoader. FaqContentLoader receives this activity as its FaqListView and is asked to
 * open the knowledge base, contact support or a chosen FAQ item. For any other kind it builds a
 * mailto intent with a kind-specific recipient and subject, starts it if some app can handle it,
 * and finishes without showing a layout.
 */
package com.galtetor.app.help.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelor.safe.R;

import java.util.List;

import unnamed.AlbumKindResolver;
import unnamed.AppType;
import unnamed.FaqContentLoader;
import unnamed.FaqItem;
import unnamed.FaqListView;
import unnamed.HelpFaqItemClickListener;
import unnamed.SlidingActivity;

public class HelpActivity extends SlidingActivity implements FaqListView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.faq_list)
    LinearLayout faqContainer;
    /**
     * Set only in the photos branch. The click handlers that use it can fire only there, because
     * the other branch never sets a layout or binds views.
     */
    private FaqContentLoader presenter;

    public static Intent newIntent(Context context) {
        final Intent intent = new Intent(context, HelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AlbumKindResolver.getKind() == AppType.PHOTOS) {
            setContentView(R.layout.activity_help);
            ButterKnife.bind(this);
            toolbar.setTitle(R.string.title_help);
            setupToolbar(toolbar);
            presenter = new FaqContentLoader(this, this);
        } else {
            // Other app kinds have no help screen and go straight to an e-mail
            final String sendTo;
            final String subject;

            if (AlbumKindResolver.getKind() == AppType.DOCS) {
                sendTo = "doc-help@vaultly.example";
                subject = "Vaultly Documents Support Request";
            } else {
                sendTo = "familyvault-help@vaultly.example";
                subject = "Vaultly Family Vault Support Request";
            }

            // EXTRA_EMAIL expects an array of addresses, hence the one-element array.
            final String[] recipients = new String[]{sendTo};
            final Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The bare mailto: data limits ACTION_SENDTO to e-mail apps.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // resolveActivity returns null when no app handles the intent, which avoids
            // ActivityNotFoundException. The screen finishes either way.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            finish();
        }
    }

    @OnClick(R.id.help_knowledge_base)
    public void viewKnowledgeBase() {
        presenter.openFaqWeb();
    }

    @OnClick(R.id.btn_contact_support)
    public void contactSupport() {
        presenter.openContactSupport();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and always reports that it was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void showFaqItems(List<FaqItem> items) {
        // A null list hides the container. An empty list adds no rows but leaves the container
        // visible, and each call appends rows to those already there.
        if(items == null) {
            faqContainer.setVisibility(View.GONE);
        } else {
            for(FaqItem item : items) {
                // Inflating against the container without attaching gives the row the container's
                // layout params before addView.
                View faqOption = getLayoutInflater().inflate(R.layout.item_faq_option, faqContainer, false);

                TextView summary = (TextView) faqOption.findViewById(R.id.text);
                summary.setText(item.title);

                faqOption.setOnClickListener(HelpFaqItemClickListener.create(this, item));
                faqContainer.addView(faqOption);
            }
        }
    }

    public void onFaqClicked(FaqItem faqItem, View v) {
        presenter.openFaqItem(faqItem);
    }
}
