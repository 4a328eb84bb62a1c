/*
 * Binds the exit-app dialog layout, a ConstraintLayout with a Guideline, a native ad TemplateView
 * and three TextViews, to typed fields. Either inflate method builds the layout and passes its
 * root to bind, which can also take an already inflated root. bind looks up all five children in
 * order and builds the instance only if every one is found. The first missing id is reported
 * through a NullPointerException with its resource name.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class LayoutDialogExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline17;

  /**
   * Typed as TemplateView from the native ads templates library, so a view with this id of any
   * other class makes the lookup throw ClassCastException.
   */
  @NonNull
  public final TemplateView myTemplateDialog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNoExitApp;

  @NonNull
  public final TextView tvYesExitApp;

  /**
   * Private, so it receives only views that bind has already checked for null.
   */
  private LayoutDialogExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline17, @NonNull TemplateView myTemplateDialog,
      @NonNull TextView textView, @NonNull TextView tvNoExitApp, @NonNull TextView tvYesExitApp) {
    this.rootView = rootView;
    this.guideline17 = guideline17;
    this.myTemplateDialog = myTemplateDialog;
    this.textView = textView;
    this.tvNoExitApp = tvNoExitApp;
    this.tvYesExitApp = tvYesExitApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even with a parent; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_dialog_exit_app, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. Binding follows attachment, so a failing bind leaves the root already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExitAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if guideline17 and my_template_dialog are found but textView is missing, id equals
    // R.id.textView at the break. tv_no_exit_app and tv_yes_exit_app are then never looked up.
    missingId: {
      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.my_template_dialog;
      TemplateView myTemplateDialog = ViewBindings.findChildViewById(rootView, id);
      if (myTemplateDialog == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_no_exit_app;
      TextView tvNoExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExitApp == null) {
        break missingId;
      }

      id = R.id.tv_yes_exit_app;
      TextView tvYesExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvYesExitApp == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all five lookups succeed, so a wrong
      // root type throws ClassCastException, not the missing-view error.
      return new LayoutDialogExitAppBinding((ConstraintLayout) rootView, guideline17,
          myTemplateDialog, textView, tvNoExitApp, tvYesExitApp);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
