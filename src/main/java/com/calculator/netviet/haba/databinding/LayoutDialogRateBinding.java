/*
 * Gives typed access to the views of the rate dialog layout. Either inflate overload loads the
 * layout and passes its root to bind. bind looks up seven required child views by ID and builds
 * the binding only when every one is found; otherwise it throws and names the first missing ID.
 * The binding holds no state beyond the root and these view references, and getRoot hands back the
 * root.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;

public final class LayoutDialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView tvAskMeLate;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvRateItNow;

  /**
   * Private, so instances come only from bind, after each view has been checked as non-null.
   */
  private LayoutDialogRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull TextView textView15,
      @NonNull TextView textView29, @NonNull TextView tvAskMeLate, @NonNull TextView tvNoThanks,
      @NonNull TextView tvRateItNow) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.textView15 = textView15;
    this.textView29 = textView29;
    this.tvAskMeLate = tvAskMeLate;
    this.tvNoThanks = tvNoThanks;
    this.tvRateItNow = tvRateItNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is left detached and its root layout
    // attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout's own root, which bind needs;
    // with attach set to true the inflater would return the parent instead. Attaching is then done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id set to the first view, in
    // this order, that is missing.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tv_ask_me_late;
      TextView tvAskMeLate = ViewBindings.findChildViewById(rootView, id);
      if (tvAskMeLate == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tv_rate_it_now;
      TextView tvRateItNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRateItNow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is of another type fails here
      // with ClassCastException.
      return new LayoutDialogRateBinding((ConstraintLayout) rootView, imageView5, imageView6,
          textView15, textView29, tvAskMeLate, tvNoThanks, tvRateItNow);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
