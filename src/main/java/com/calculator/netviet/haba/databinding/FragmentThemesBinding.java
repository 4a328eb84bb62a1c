/*
 * Binds the themes screen layout to typed fields so callers can reach its views without looking
 * them up themselves. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * every required child by id in a fixed order. Only when every lookup succeeds does it build the
 * instance through the private constructor, so each public field holds a non-null view once an
 * instance exists. The root must be a NestedScrollView, because bind casts it to that type after
 * the lookups.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;

/**
 * Every field is final and set once in the private constructor, so bind is the only way to get an
 * instance. Fields are ordered alphabetically by name, not by number, so the Five variants come
 * before One.
 */
public final class FragmentThemesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four Guideline fields are required like every other view here. If the layout loses any one
   * of them, bind throws instead of leaving the field empty.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline32;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final ImageView imgBackThemes;

  /**
   * The cover, unlock and view-calculator images come in three matching sets of six: suffixes One
   * to Five plus Simple. A change to one set's ids must be matched in both the layout and bind.
   */
  @NonNull
  public final ImageView imgCoverLockFive;

  @NonNull
  public final ImageView imgCoverLockFour;

  @NonNull
  public final ImageView imgCoverLockOne;

  @NonNull
  public final ImageView imgCoverLockThree;

  @NonNull
  public final ImageView imgCoverLockTwo;

  @NonNull
  public final ImageView imgCoverSimple;

  @NonNull
  public final ImageView imgUnlockFive;

  @NonNull
  public final ImageView imgUnlockFour;

  @NonNull
  public final ImageView imgUnlockOne;

  @NonNull
  public final ImageView imgUnlockSimple;

  @NonNull
  public final ImageView imgUnlockThree;

  @NonNull
  public final ImageView imgUnlockTwo;

  @NonNull
  public final ImageView imgViewCalculatorLockFive;

  @NonNull
  public final ImageView imgViewCalculatorLockFour;

  @NonNull
  public final ImageView imgViewCalculatorLockOne;

  @NonNull
  public final ImageView imgViewCalculatorLockThree;

  @NonNull
  public final ImageView imgViewCalculatorLockTwo;

  @NonNull
  public final ImageView imgViewCalculatorSimple;

  /**
   * This class only holds the ProgressBar reference; showing, hiding or updating it is left to the
   * caller.
   */
  @NonNull
  public final ProgressBar pbThemes;

  @NonNull
  public final TextView tvThemes;

  /**
   * Private, so its arguments always come from bind, which has already rejected null for each one.
   * It only stores references and does no lookups of its own.
   */
  private FragmentThemesBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideline12, @NonNull Guideline guideline32,
      @NonNull Guideline guideline38, @NonNull Guideline guideline52,
      @NonNull ImageView imgBackThemes, @NonNull ImageView imgCoverLockFive,
      @NonNull ImageView imgCoverLockFour, @NonNull ImageView imgCoverLockOne,
      @NonNull ImageView imgCoverLockThree, @NonNull ImageView imgCoverLockTwo,
      @NonNull ImageView imgCoverSimple, @NonNull ImageView imgUnlockFive,
      @NonNull ImageView imgUnlockFour, @NonNull ImageView imgUnlockOne,
      @NonNull ImageView imgUnlockSimple, @NonNull ImageView imgUnlockThree,
      @NonNull ImageView imgUnlockTwo, @NonNull ImageView imgViewCalculatorLockFive,
      @NonNull ImageView imgViewCalculatorLockFour, @NonNull ImageView imgViewCalculatorLockOne,
      @NonNull ImageView imgViewCalculatorLockThree, @NonNull ImageView imgViewCalculatorLockTwo,
      @NonNull ImageView imgViewCalculatorSimple, @NonNull ProgressBar pbThemes,
      @NonNull TextView tvThemes) {
    this.rootView = rootView;
    this.guideline12 = guideline12;
    this.guideline32 = guideline32;
    this.guideline38 = guideline38;
    this.guideline52 = guideline52;
    this.imgBackThemes = imgBackThemes;
    this.imgCoverLockFive = imgCoverLockFive;
    this.imgCoverLockFour = imgCoverLockFour;
    this.imgCoverLockOne = imgCoverLockOne;
    this.imgCoverLockThree = imgCoverLockThree;
    this.imgCoverLockTwo = imgCoverLockTwo;
    this.imgCoverSimple = imgCoverSimple;
    this.imgUnlockFive = imgUnlockFive;
    this.imgUnlockFour = imgUnlockFour;
    this.imgUnlockOne = imgUnlockOne;
    this.imgUnlockSimple = imgUnlockSimple;
    this.imgUnlockThree = imgUnlockThree;
    this.imgUnlockTwo = imgUnlockTwo;
    this.imgViewCalculatorLockFive = imgViewCalculatorLockFive;
    this.imgViewCalculatorLockFour = imgViewCalculatorLockFour;
    this.imgViewCalculatorLockOne = imgViewCalculatorLockOne;
    this.imgViewCalculatorLockThree = imgViewCalculatorLockThree;
    this.imgViewCalculatorLockTwo = imgViewCalculatorLockTwo;
    this.imgViewCalculatorSimple = imgViewCalculatorSimple;
    this.pbThemes = pbThemes;
    this.tvThemes = tvThemes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with false still lets the inflater build the root's layout params from
    // that parent. Attaching is then done separately below, so inflation and attachment stay
    // independent.
    View root = inflater.inflate(R.layout.fragment_themes, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, the root has already been
    // added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentThemesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so every missing
    // view ends at the same throw below. Example: if every view up to imgViewCalculatorSimple is
    // found but pb_themes is not, id equals R.id.pb_themes when the break fires. The message names
    // that id, and tv_themes is never looked up.
    missingId: {
      id = R.id.guideline12;
      // The lookup is generic and its result is cast to the variable's declared type. A view with
      // this id but a different class fails with ClassCastException instead of being reported as
      // missing.
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline32;
      Guideline guideline32 = ViewBindings.findChildViewById(rootView, id);
      if (guideline32 == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = ViewBindings.findChildViewById(rootView, id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = ViewBindings.findChildViewById(rootView, id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.img_back_themes;
      ImageView imgBackThemes = ViewBindings.findChildViewById(rootView, id);
      if (imgBackThemes == null) {
        break missingId;
      }

      id = R.id.img_cover_lock_five;
      ImageView imgCoverLockFive = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLockFive == null) {
        break missingId;
      }

      id = R.id.img_cover_lock_four;
      ImageView imgCoverLockFour = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLockFour == null) {
        break missingId;
      }

      id = R.id.img_cover_lock_one;
      ImageView imgCoverLockOne = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLockOne == null) {
        break missingId;
      }

      id = R.id.img_cover_lock_three;
      ImageView imgCoverLockThree = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLockThree == null) {
        break missingId;
      }

      id = R.id.img_cover_lock_two;
      ImageView imgCoverLockTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLockTwo == null) {
        break missingId;
      }

      id = R.id.img_cover_simple;
      ImageView imgCoverSimple = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverSimple == null) {
        break missingId;
      }

      id = R.id.img_unlock_five;
      ImageView imgUnlockFive = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockFive == null) {
        break missingId;
      }

      id = R.id.img_unlock_four;
      ImageView imgUnlockFour = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockFour == null) {
        break missingId;
      }

      id = R.id.img_unlock_one;
      ImageView imgUnlockOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockOne == null) {
        break missingId;
      }

      id = R.id.img_unlock_simple;
      ImageView imgUnlockSimple = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockSimple == null) {
        break missingId;
      }

      id = R.id.img_unlock_three;
      ImageView imgUnlockThree = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockThree == null) {
        break missingId;
      }

      id = R.id.img_unlock_two;
      ImageView imgUnlockTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlockTwo == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_lock_five;
      ImageView imgViewCalculatorLockFive = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorLockFive == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_lock_four;
      ImageView imgViewCalculatorLockFour = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorLockFour == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_lock_one;
      ImageView imgViewCalculatorLockOne = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorLockOne == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_lock_three;
      ImageView imgViewCalculatorLockThree = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorLockThree == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_lock_two;
      ImageView imgViewCalculatorLockTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorLockTwo == null) {
        break missingId;
      }

      id = R.id.img_view_calculator_simple;
      ImageView imgViewCalculatorSimple = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCalculatorSimple == null) {
        break missingId;
      }

      // Only the first missing view in this order is ever reported, so fixing one id can expose
      // the next missing one on the following run.
      id = R.id.pb_themes;
      ProgressBar pbThemes = ViewBindings.findChildViewById(rootView, id);
      if (pbThemes == null) {
        break missingId;
      }

      id = R.id.tv_themes;
      TextView tvThemes = ViewBindings.findChildViewById(rootView, id);
      if (tvThemes == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed. A root that is not a
      // NestedScrollView therefore throws ClassCastException, not the missing-view exception.
      return new FragmentThemesBinding((NestedScrollView) rootView, guideline12, guideline32,
          guideline38, guideline52, imgBackThemes, imgCoverLockFive, imgCoverLockFour,
          imgCoverLockOne, imgCoverLockThree, imgCoverLockTwo, imgCoverSimple, imgUnlockFive,
          imgUnlockFour, imgUnlockOne, imgUnlockSimple, imgUnlockThree, imgUnlockTwo,
          imgViewCalculatorLockFive, imgViewCalculatorLockFour, imgViewCalculatorLockOne,
          imgViewCalculatorLockThree, imgViewCalculatorLockTwo, imgViewCalculatorSimple, pbThemes,
          tvThemes);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads like pb_themes instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException. A caller that wants to recover
    // from a mismatched layout has to catch that type explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
