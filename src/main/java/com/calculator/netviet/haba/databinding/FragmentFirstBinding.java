/*
 * Keeps typed references to the keypad views of fragment_first, so callers skip repeated lookups.
 * inflate builds the layout detached, adds it to the parent only when asked and hands the root to
 * bind. bind looks up each of the 25 views by id in a fixed order. It then either builds an
 * instance through the private constructor or throws, naming the first id it could not find. As a
 * result, every public field of an instance holds a view.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;
import com.calculator.netviet.haba.ui.customview.CustomViewDelAc;
import com.calculator.netviet.haba.ui.customview.CustomViewEqual;
import com.calculator.netviet.haba.ui.customview.CustomViewMultiply;
import com.calculator.netviet.haba.ui.customview.CustomViewNumber;
import com.calculator.netviet.haba.ui.customview.CustomViewPercent;

/**
 * Typed handles to the views of R.layout.fragment_first.
 */
public final class FragmentFirstBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to LinearLayout, so binding a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.cus_ac; one of the two CustomViewDelAc keys, together with cusDel.
   */
  @NonNull
  public final CustomViewDelAc cusAc;

  /**
   * Found under R.id.cus_back; one of the four CustomViewPercent keys, together with
   * cusParentheses, cusPercent and cusUndo.
   */
  @NonNull
  public final CustomViewPercent cusBack;

  @NonNull
  public final CustomViewDelAc cusDel;

  /**
   * Found under R.id.cus_division; one of the six CustomViewMultiply keys, together with cusDot,
   * cusMinus, cusMultiply, cusNegative and cusPlus.
   */
  @NonNull
  public final CustomViewMultiply cusDivision;

  @NonNull
  public final CustomViewMultiply cusDot;

  /**
   * Found under R.id.cus_eight; the ten digit fields, cusZero through cusNine, all share the
   * CustomViewNumber type.
   */
  @NonNull
  public final CustomViewNumber cusEight;

  /**
   * Found under R.id.cus_equal; the only CustomViewEqual among the bound views.
   */
  @NonNull
  public final CustomViewEqual cusEqual;

  @NonNull
  public final CustomViewNumber cusFive;

  @NonNull
  public final CustomViewNumber cusFour;

  @NonNull
  public final CustomViewMultiply cusMinus;

  @NonNull
  public final CustomViewMultiply cusMultiply;

  @NonNull
  public final CustomViewMultiply cusNegative;

  @NonNull
  public final CustomViewNumber cusNine;

  @NonNull
  public final CustomViewNumber cusOne;

  @NonNull
  public final CustomViewPercent cusParentheses;

  @NonNull
  public final CustomViewPercent cusPercent;

  @NonNull
  public final CustomViewMultiply cusPlus;

  @NonNull
  public final CustomViewNumber cusSeven;

  @NonNull
  public final CustomViewNumber cusSix;

  @NonNull
  public final CustomViewNumber cusThree;

  @NonNull
  public final CustomViewNumber cusTwo;

  @NonNull
  public final CustomViewPercent cusUndo;

  @NonNull
  public final CustomViewNumber cusZero;

  /**
   * A plain TextView, found under R.id.img_equal_call.
   */
  @NonNull
  public final TextView imgEqualCall;

  /**
   * A plain TextView, found under R.id.tv_negative_call.
   */
  @NonNull
  public final TextView tvNegativeCall;

  /**
   * Private, so instances come only from bind, and only after every lookup has found its view.
   */
  private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull CustomViewDelAc cusAc,
      @NonNull CustomViewPercent cusBack, @NonNull CustomViewDelAc cusDel,
      @NonNull CustomViewMultiply cusDivision, @NonNull CustomViewMultiply cusDot,
      @NonNull CustomViewNumber cusEight, @NonNull CustomViewEqual cusEqual,
      @NonNull CustomViewNumber cusFive, @NonNull CustomViewNumber cusFour,
      @NonNull CustomViewMultiply cusMinus, @NonNull CustomViewMultiply cusMultiply,
      @NonNull CustomViewMultiply cusNegative, @NonNull CustomViewNumber cusNine,
      @NonNull CustomViewNumber cusOne, @NonNull CustomViewPercent cusParentheses,
      @NonNull CustomViewPercent cusPercent, @NonNull CustomViewMultiply cusPlus,
      @NonNull CustomViewNumber cusSeven, @NonNull CustomViewNumber cusSix,
      @NonNull CustomViewNumber cusThree, @NonNull CustomViewNumber cusTwo,
      @NonNull CustomViewPercent cusUndo, @NonNull CustomViewNumber cusZero,
      @NonNull TextView imgEqualCall, @NonNull TextView tvNegativeCall) {
    this.rootView = rootView;
    this.cusAc = cusAc;
    this.cusBack = cusBack;
    this.cusDel = cusDel;
    this.cusDivision = cusDivision;
    this.cusDot = cusDot;
    this.cusEight = cusEight;
    this.cusEqual = cusEqual;
    this.cusFive = cusFive;
    this.cusFour = cusFour;
    this.cusMinus = cusMinus;
    this.cusMultiply = cusMultiply;
    this.cusNegative = cusNegative;
    this.cusNine = cusNine;
    this.cusOne = cusOne;
    this.cusParentheses = cusParentheses;
    this.cusPercent = cusPercent;
    this.cusPlus = cusPlus;
    this.cusSeven = cusSeven;
    this.cusSix = cusSix;
    this.cusThree = cusThree;
    this.cusTwo = cusTwo;
    this.cusUndo = cusUndo;
    this.cusZero = cusZero;
    this.imgEqualCall = imgEqualCall;
    this.tvNegativeCall = tvNegativeCall;
  }

  /**
   * Returns the same view that bind received, already cast, so callers get a LinearLayout rather
   * than a bare View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height in the XML have no
   * parent to turn them into LayoutParams.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still passes parent, so the root gets LayoutParams of the
    // parent's kind; the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound in the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labelled block and skips the return, which lands on the throw after
    // it.
    missingId: {
      // Lookups run in alphabetical id order, from cus_ac to tv_negative_call; when several views
      // are missing, only the first one in this order is reported.
      id = R.id.cus_ac;
      // findChildViewById searches the views under rootView. The generic return casts the result
      // to the declared class, so a view of another class under this id throws ClassCastException
      // here instead of being reported as missing.
      CustomViewDelAc cusAc = ViewBindings.findChildViewById(rootView, id);
      if (cusAc == null) {
        break missingId;
      }

      id = R.id.cus_back;
      CustomViewPercent cusBack = ViewBindings.findChildViewById(rootView, id);
      if (cusBack == null) {
        break missingId;
      }

      id = R.id.cus_del;
      CustomViewDelAc cusDel = ViewBindings.findChildViewById(rootView, id);
      if (cusDel == null) {
        break missingId;
      }

      id = R.id.cus_division;
      CustomViewMultiply cusDivision = ViewBindings.findChildViewById(rootView, id);
      if (cusDivision == null) {
        break missingId;
      }

      id = R.id.cus_dot;
      CustomViewMultiply cusDot = ViewBindings.findChildViewById(rootView, id);
      if (cusDot == null) {
        break missingId;
      }

      id = R.id.cus_eight;
      CustomViewNumber cusEight = ViewBindings.findChildViewById(rootView, id);
      if (cusEight == null) {
        break missingId;
      }

      id = R.id.cus_equal;
      CustomViewEqual cusEqual = ViewBindings.findChildViewById(rootView, id);
      if (cusEqual == null) {
        break missingId;
      }

      id = R.id.cus_five;
      CustomViewNumber cusFive = ViewBindings.findChildViewById(rootView, id);
      if (cusFive == null) {
        break missingId;
      }

      id = R.id.cus_four;
      CustomViewNumber cusFour = ViewBindings.findChildViewById(rootView, id);
      if (cusFour == null) {
        break missingId;
      }

      id = R.id.cus_minus;
      CustomViewMultiply cusMinus = ViewBindings.findChildViewById(rootView, id);
      if (cusMinus == null) {
        break missingId;
      }

      id = R.id.cus_multiply;
      CustomViewMultiply cusMultiply = ViewBindings.findChildViewById(rootView, id);
      if (cusMultiply == null) {
        break missingId;
      }

      id = R.id.cus_negative;
      CustomViewMultiply cusNegative = ViewBindings.findChildViewById(rootView, id);
      if (cusNegative == null) {
        break missingId;
      }

      id = R.id.cus_nine;
      CustomViewNumber cusNine = ViewBindings.findChildViewById(rootView, id);
      if (cusNine == null) {
        break missingId;
      }

      id = R.id.cus_one;
      CustomViewNumber cusOne = ViewBindings.findChildViewById(rootView, id);
      if (cusOne == null) {
        break missingId;
      }

      id = R.id.cus_parentheses;
      CustomViewPercent cusParentheses = ViewBindings.findChildViewById(rootView, id);
      if (cusParentheses == null) {
        break missingId;
      }

      id = R.id.cus_percent;
      CustomViewPercent cusPercent = ViewBindings.findChildViewById(rootView, id);
      if (cusPercent == null) {
        break missingId;
      }

      id = R.id.cus_plus;
      CustomViewMultiply cusPlus = ViewBindings.findChildViewById(rootView, id);
      if (cusPlus == null) {
        break missingId;
      }

      id = R.id.cus_seven;
      CustomViewNumber cusSeven = ViewBindings.findChildViewById(rootView, id);
      if (cusSeven == null) {
        break missingId;
      }

      id = R.id.cus_six;
      CustomViewNumber cusSix = ViewBindings.findChildViewById(rootView, id);
      if (cusSix == null) {
        break missingId;
      }

      id = R.id.cus_three;
      CustomViewNumber cusThree = ViewBindings.findChildViewById(rootView, id);
      if (cusThree == null) {
        break missingId;
      }

      id = R.id.cus_two;
      CustomViewNumber cusTwo = ViewBindings.findChildViewById(rootView, id);
      if (cusTwo == null) {
        break missingId;
      }

      id = R.id.cus_undo;
      CustomViewPercent cusUndo = ViewBindings.findChildViewById(rootView, id);
      if (cusUndo == null) {
        break missingId;
      }

      id = R.id.cus_zero;
      CustomViewNumber cusZero = ViewBindings.findChildViewById(rootView, id);
      if (cusZero == null) {
        break missingId;
      }

      // The last two lookups are plain TextViews, and the constructor is reached only once all 25
      // have been found.
      id = R.id.img_equal_call;
      TextView imgEqualCall = ViewBindings.findChildViewById(rootView, id);
      if (imgEqualCall == null) {
        break missingId;
      }

      id = R.id.tv_negative_call;
      TextView tvNegativeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeCall == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; this is where rootView gets its
      // LinearLayout cast.
      return new FragmentFirstBinding((LinearLayout) rootView, cusAc, cusBack, cusDel, cusDivision,
          cusDot, cusEight, cusEqual, cusFive, cusFour, cusMinus, cusMultiply, cusNegative, cusNine,
          cusOne, cusParentheses, cusPercent, cusPlus, cusSeven, cusSix, cusThree, cusTwo, cusUndo,
          cusZero, imgEqualCall, tvNegativeCall);
    }
    // getResourceName returns the full package:id/entry form, so a missing cus_dot is reported
    // with a name ending in id/cus_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

