/*
 * Binds the history item layout, a ConstraintLayout with a calculation TextView and a result
 * TextView, to typed fields. Either inflate method builds the layout and passes its root to bind,
 * and bind can also be called on an existing root. bind returns an instance only if both text
 * views are present and otherwise throws NullPointerException naming the missing id.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemCalculation;

  @NonNull
  public final TextView tvItemResult;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemCalculation, @NonNull TextView tvItemResult) {
    this.rootView = rootView;
    this.tvItemCalculation = tvItemCalculation;
    this.tvItemResult = tvItemResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // tv_item_calculation is checked first, so if both text views are absent, only that id appears
    // in the message.
    missingId: {
      id = R.id.tv_item_calculation;
      TextView tvItemCalculation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCalculation == null) {
        break missingId;
      }

      id = R.id.tv_item_result;
      TextView tvItemResult = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResult == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHistoryBinding((ConstraintLayout) rootView, tvItemCalculation, tvItemResult);
    }
    // The id is converted to its full resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
