/*
 * Holds typed references to the views of the fragment_setting layout: a TemplateView, three Switch
 * controls and four TextViews under a ConstraintLayout root. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up each id in turn and either builds the binding or
 * throws a NullPointerException naming the first id not found.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Only bind calls the private constructor, so every field is non-null once an instance exists.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout without myTemplate reports that id even if switches are
   * also absent.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final Switch swAnimation;

  @NonNull
  public final Switch swSound;

  @NonNull
  public final Switch swVibrate;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView myTemplate, @NonNull Switch swAnimation, @NonNull Switch swSound,
      @NonNull Switch swVibrate, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
    this.swAnimation = swAnimation;
    this.swSound = swSound;
    this.swVibrate = swVibrate;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent; attaching, if asked for, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Keeps the id just tried, so after a failed lookup the message below names that view.
    int id;
    missingId: {
      id = R.id.myTemplate;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.sw_animation;
      Switch swAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swAnimation == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      Switch swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.sw_vibrate;
      Switch swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Runs only when all eight lookups pass; the cast then requires a ConstraintLayout root, and
      // any other view type throws ClassCastException here.
      return new FragmentSettingBinding((ConstraintLayout) rootView, myTemplate, swAnimation,
          swSound, swVibrate, textView10, textView11, textView6, textView7);
    }
    // The resource name, such as one ending in id/sw_sound, makes the failure easier to trace than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
