/*
 * Gives typed access to the views of the unlock-theme dialog layout: two text views with
 * button-style IDs, two images and three other text views. An inflate overload loads the layout
 * and passes the root to bind. bind resolves all seven children by ID in a fixed order and throws
 * on the first one that is absent. Only bind creates instances, and getRoot returns the inflated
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

public final class LayoutDialogUnlockThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMaybeLater;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Reached only through bind, which has already ensured no argument is null.
   */
  private LayoutDialogUnlockThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMaybeLater, @NonNull TextView btnOk, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull TextView textView13, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnMaybeLater = btnMaybeLater;
    this.btnOk = btnOk;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView13 = textView13;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller adds the root where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return the parent rather
    // than the layout's root; attaching happens on the next lines instead. A true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_dialog_unlock_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUnlockThemeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips construction and falls through to the exception, with id
    // still holding the lookup that failed, for example btn_ok when that ID is absent.
    missingId: {
      id = R.id.btn_maybe_later;
      TextView btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutDialogUnlockThemeBinding((ConstraintLayout) rootView, btnMaybeLater, btnOk,
          imageView2, imageView3, textView13, textView3, textView4);
    }
    // getResourceName gives the readable resource name for the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
