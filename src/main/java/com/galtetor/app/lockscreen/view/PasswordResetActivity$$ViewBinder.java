/*
 * Connects PasswordResetActivity's view fields to their resource ids and attaches its event hooks.
 * bind finds each view with findRequiredView and casts it to the field's type. For send_reminder
 * and begin_reset it also sets click listeners, and for access_code and email it adds text
 * watchers; each hook is built from this binder and the target. unbind clears the thirteen field
 * references but removes none of those hooks.
 */
package com.galtetor.app.lockscreen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtetor.app.R;

import unnamed.AccessCodeTextWatcher;
import unnamed.BeginResetClickListener;
import unnamed.EmailTextWatcher;
import unnamed.SendAccessCodeClickListener;

public class PasswordResetActivity$$ViewBinder<T extends PasswordResetActivity> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in onCreate, where the activity is both target and
   * source. Each lookup fails with the quoted description if its id is missing from
   * activity_verifyaccount.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
    target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
    view = finder.findRequiredView(source, R.id.step_one, "field 'stepOne'");
    target.stepOne = finder.castView(view, R.id.step_one, "field 'stepOne'");
    view = finder.findRequiredView(source, R.id.step_two, "field 'stepTwo'");
    target.stepTwo = finder.castView(view, R.id.step_two, "field 'stepTwo'");
    // The description names both the field and the method, so an error for a missing view reports
    // both.
    view = finder.findRequiredView(source, R.id.send_reminder, "field 'sendAccessCode' and method 'onSendAccessCodeClick'");
    target.sendAccessCode = finder.castView(view, R.id.send_reminder, "field 'sendAccessCode'");
    // The listener is created with the binder and the target activity, so it holds a reference to
    // the activity.
    view.setOnClickListener(new SendAccessCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    target.accessCodeLayout = finder.castView(view, R.id.access_code_layout, "field 'accessCodeLayout'");
    // The view is cast to TextView again to attach the watcher, which the EditText field type
    // already guarantees.
    view = finder.findRequiredView(source, R.id.access_code, "field 'accessCode' and method 'onAccessCodeChanged'");
    target.accessCode = finder.castView(view, R.id.access_code, "field 'accessCode'");
    ((TextView) view).addTextChangedListener(new AccessCodeTextWatcher(this, target));
    view = finder.findRequiredView(source, R.id.begin_reset, "field 'beginReset' and method 'onBeginResetClick'");
    target.beginReset = finder.castView(view, R.id.begin_reset, "field 'beginReset'");
    view.setOnClickListener(new BeginResetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.send_progress, "field 'sendProgressBar'");
    target.sendProgressBar = finder.castView(view, R.id.send_progress, "field 'sendProgressBar'");
    view = finder.findRequiredView(source, R.id.verify_progress, "field 'verifyProgressBar'");
    target.verifyProgressBar = finder.castView(view, R.id.verify_progress, "field 'verifyProgressBar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.email_input_layout, "field 'emailTextLayout'");
    target.emailTextLayout = finder.castView(view, R.id.email_input_layout, "field 'emailTextLayout'");
    view = finder.findRequiredView(source, R.id.email, "field 'email' and method 'onEmailChanged'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    ((TextView) view).addTextChangedListener(new EmailTextWatcher(this, target));
  }

  /**
   * Listeners and watchers stay on the views after this, while the fields become null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.explanation = null;
    target.stepOne = null;
    target.stepTwo = null;
    target.sendAccessCode = null;
    target.accessCodeLayout = null;
    target.accessCode = null;
    target.beginReset = null;
    target.sendProgressBar = null;
    target.verifyProgressBar = null;
    target.container = null;
    target.emailTextLayout = null;
    target.email = null;
  }
}
