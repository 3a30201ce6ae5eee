/*
 * Binds the views of the import progress activity. bind looks up each required view by resource id
 * in the given source and casts it into the matching field of the target. It also attaches a click
 * listener to the OK button. unbind nulls the same seven fields, so the activity stops referring
 * to the views. The target's view fields are null until bind has run.
 */
package com.galtetor.app.importexport.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

import unnamed.DismissClickListener;

public class ImportContentUriProcessingActivity$$ViewBinder<T extends ImportContentUriProcessingActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error that is raised when the layout lacks
        // this id.
        view = finder.findRequiredView(source, R.id.import_export_flipper, "field 'flipper'");
        target.flipper = finder.castView(view, R.id.import_export_flipper, "field 'flipper'");
        view = finder.findRequiredView(source, R.id.action_bar, "field 'topContainer'");
        target.topContainer = finder.castView(view, R.id.action_bar, "field 'topContainer'");
        view = finder.findRequiredView(source, R.id.success_circle_progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.success_circle_progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.import_export_progress_title, "field 'progressTitle'");
        target.progressTitle = finder.castView(view, R.id.import_export_progress_title, "field 'progressTitle'");
        view = finder.findRequiredView(source, R.id.import_export_progress_message, "field 'progressMessageView'");
        target.progressMessageView =
                finder.castView(view, R.id.import_export_progress_message, "field 'progressMessageView'");
        view = finder.findRequiredView(source, R.id.import_export_finished_message, "field 'finishedMessageView'");
        target.finishedMessageView =
                finder.castView(view, R.id.import_export_finished_message, "field 'finishedMessageView'");
        view = finder.findRequiredView(source, R.id.import_export_ok, "field 'ok' and method 'dismiss'");
        target.ok = finder.castView(view, R.id.import_export_ok, "field 'ok'");
        // The OK button is the only view that gets a listener; it is built from this binder and
        // the target.
        view.setOnClickListener(new DismissClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a view field added to bind needs clearing here as
        // well.
        target.flipper = null;
        target.topContainer = null;
        target.progressBar = null;
        target.progressTitle = null;
        target.progressMessageView = null;
        target.finishedMessageView = null;
        target.ok = null;
    }
}
