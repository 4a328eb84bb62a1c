/*
 * Binds the our-apps item layout, a ConstraintLayout with a CardView, an ImageView and a title
 * TextView, to typed fields. Both inflate methods end in bind, which can also take an already
 * inflated root. bind looks up the three children in a fixed order and builds the instance only
 * when all are found. The first missing one is reported through a NullPointerException carrying
 * its resource name.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;

public final class ItemOurAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CardView, so the lookup result is cast to CardView. A view with this id of another
   * class throws ClassCastException rather than counting as missing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgItemOurApps;

  @NonNull
  public final TextView tvTitleItemOurApps;

  private ItemOurAppsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgItemOurApps, @NonNull TextView tvTitleItemOurApps) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgItemOurApps = imgItemOurApps;
    this.tvTitleItemOurApps = tvTitleItemOurApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_our_apps, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurAppsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if cardView and img_item_our_apps are both absent, the break fires at cardView. The
    // message names only cardView, and the image is never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_item_our_apps;
      ImageView imgItemOurApps = ViewBindings.findChildViewById(rootView, id);
      if (imgItemOurApps == null) {
        break missingId;
      }

      id = R.id.tv_title_item_our_apps;
      TextView tvTitleItemOurApps = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemOurApps == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast then requires the root to
      // be a ConstraintLayout.
      return new ItemOurAppsBinding((ConstraintLayout) rootView, cardView, imgItemOurApps,
          tvTitleItemOurApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
