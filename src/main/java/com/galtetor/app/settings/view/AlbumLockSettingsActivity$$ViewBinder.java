/*
 * Binds the album lock screen's views into the activity's fields and attaches click and
 * text-change listeners, after the parent binder has handled its own fields. bind must run before
 * any of these fields is used, and unbind clears the same fields so the activity holds no view
 * references afterward.
 */
package com.galtetor.app.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivelor.safe.R;

import unnamed.AccessCodeTextWatcher2;
import unnamed.AlbumLockSendCodeClickListener;
import unnamed.UnlockAllAlbumsClickListener;

public class AlbumLockSettingsActivity$$ViewBinder<T extends AlbumLockSettingsActivity> extends PremiumFeatureSettingsActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first, so its fields are set before any of these are bound.
    super.bind(finder, target, source);
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // layout, so every id bound here must exist in the inflated layout.
    target.mStepOne = finder.castView(finder.findRequiredView(source, R.id.step_1, "field 'mStepOne'"), R.id.step_1, "field 'mStepOne'");
    target.mStepTwo = finder.castView(finder.findRequiredView(source, R.id.step_2, "field 'mStepTwo'"), R.id.step_2, "field 'mStepTwo'");
    View view;
    view = finder.findRequiredView(source, R.id.send_access_code, "field 'mSendAccessCode' and method 'onSendAccessCodeClick'");
    target.mSendAccessCode = finder.castView(view, R.id.send_access_code, "field 'mSendAccessCode'");
    view.setOnClickListener(
      new AlbumLockSendCodeClickListener(this, target));
    target.mAccessCodeLayout = finder.castView(finder.findRequiredView(source, R.id.access_code_title, "field 'mAccessCodeLayout'"), R.id.access_code_title, "field 'mAccessCodeLayout'");
    // The assignment inside the call keeps the found view in view, so the text watcher below is
    // attached to the same EditText that is stored in mAccessCode.
    target.mAccessCode = finder.castView(view = finder.findRequiredView(source, R.id.access_code, "field 'mAccessCode' and method 'onAccessCodeChanged'"), R.id.access_code, "field 'mAccessCode'");
    ((TextView) view).addTextChangedListener(
      new AccessCodeTextWatcher2(this, target));
    target.mUnlockAllAlbums = finder.castView(view = finder.findRequiredView(source, R.id.enter_access_code_button, "field 'mUnlockAllAlbums' and method 'onUnlockAllAlbumsClick'"), R.id.enter_access_code_button, "field 'mUnlockAllAlbums'");
    view.setOnClickListener(
      new UnlockAllAlbumsClickListener(this, target));
    target.mSendProgressBar = finder.castView(finder.findRequiredView(source, R.id.send_progress, "field 'mSendProgressBar'"), R.id.send_progress, "field 'mSendProgressBar'");
    target.mVerifyProgressBar = finder.castView(finder.findRequiredView(source, R.id.verify_progress, "field 'mVerifyProgressBar'"), R.id.verify_progress, "field 'mVerifyProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the fields this class set are nulled here; the parent unbind clears its own.
    target.mStepOne = null;
    target.mStepTwo = null;
    target.mSendAccessCode = null;
    target.mAccessCodeLayout = null;
    target.mAccessCode = null;
    target.mUnlockAllAlbums = null;
    target.mSendProgressBar = null;
    target.mVerifyProgressBar = null;
  }
}
