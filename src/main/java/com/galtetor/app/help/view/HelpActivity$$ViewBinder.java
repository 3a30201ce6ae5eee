/*
 * ButterKnife binder for HelpActivity. bind fetches the FAQ container and toolbar into the
 * activity's fields and attaches click listeners, each built from this binder and the target, to
 * the knowledge base and contact support views. The description strings name the handler methods
 * viewKnowledgeBase and contactSupport. unbind clears only the two fields, and the click listeners
 * stay set on their views.
 */
package com.galtetor.app.help.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brivelor.safe.R;

import unnamed.HelpContactClickListener;
import unnamed.HelpKnowledgeBaseClickListener;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_list, "field 'faqContainer'");
    target.faqContainer = finder.castView(view, R.id.faq_list, "field 'faqContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.help_knowledge_base, "method 'viewKnowledgeBase'");
    view.setOnClickListener(new HelpKnowledgeBaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_contact_support, "method 'contactSupport'");
    view.setOnClickListener(new HelpContactClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.faqContainer = null;
    target.toolbar = null;
  }
}
