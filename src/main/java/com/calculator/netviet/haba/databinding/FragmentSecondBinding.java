/*
 * Holds typed references to the views of the fragment_second layout, so callers reach each key
 * view, row container and the guideline without doing their own lookups. Either inflate overload
 * builds the layout and hands its root to bind. A caller that already has the inflated view can
 * call bind directly. bind resolves every id in a fixed order and passes the results to the
 * private constructor. All references are final and set once, so a binding reflects one inflated
 * tree for its whole life. Binding fails at once with a NullPointerException naming the first id
 * it cannot find, so no field is ever left null.
 */
package com.calculator.netviet.haba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.netviet.haba.R;
import com.calculator.netviet.haba.ui.customview.CustomViewDelAc;
import com.calculator.netviet.haba.ui.customview.CustomViewNumber;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the same
 * LinearLayout that bind was given.
 */
public final class FragmentSecondBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewNumber cusAbsolute;

  @NonNull
  public final CustomViewNumber cusCos;

  @NonNull
  public final CustomViewNumber cusCos1;

  @NonNull
  public final CustomViewNumber cusCosh;

  @NonNull
  public final CustomViewNumber cusCosh1;

  @NonNull
  public final CustomViewNumber cusDecimal;

  /**
   * cusE and cusE2 are typed CustomViewDelAc, unlike the CustomViewNumber fields around them. A
   * layout that puts a different view class under cus_e or cus_e2 fails with a ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final CustomViewDelAc cusE;

  @NonNull
  public final CustomViewDelAc cusE2;

  @NonNull
  public final CustomViewNumber cusFactorial;

  @NonNull
  public final CustomViewNumber cusLog;

  @NonNull
  public final CustomViewNumber cusLog10;

  @NonNull
  public final CustomViewNumber cusPi;

  @NonNull
  public final CustomViewNumber cusSin;

  @NonNull
  public final CustomViewNumber cusSin1;

  @NonNull
  public final CustomViewNumber cusSinh;

  @NonNull
  public final CustomViewNumber cusSinh1;

  @NonNull
  public final CustomViewNumber cusSqrt;

  @NonNull
  public final CustomViewNumber cusTan;

  @NonNull
  public final CustomViewNumber cusTan1;

  @NonNull
  public final CustomViewNumber cusTanh;

  @NonNull
  public final CustomViewNumber cusTanh1;

  @NonNull
  public final CustomViewNumber cusX2;

  @NonNull
  public final CustomViewNumber cusX3;

  @NonNull
  public final CustomViewNumber cusXy;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  private FragmentSecondBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewNumber cusAbsolute, @NonNull CustomViewNumber cusCos,
      @NonNull CustomViewNumber cusCos1, @NonNull CustomViewNumber cusCosh,
      @NonNull CustomViewNumber cusCosh1, @NonNull CustomViewNumber cusDecimal,
      @NonNull CustomViewDelAc cusE, @NonNull CustomViewDelAc cusE2,
      @NonNull CustomViewNumber cusFactorial, @NonNull CustomViewNumber cusLog,
      @NonNull CustomViewNumber cusLog10, @NonNull CustomViewNumber cusPi,
      @NonNull CustomViewNumber cusSin, @NonNull CustomViewNumber cusSin1,
      @NonNull CustomViewNumber cusSinh, @NonNull CustomViewNumber cusSinh1,
      @NonNull CustomViewNumber cusSqrt, @NonNull CustomViewNumber cusTan,
      @NonNull CustomViewNumber cusTan1, @NonNull CustomViewNumber cusTanh,
      @NonNull CustomViewNumber cusTanh1, @NonNull CustomViewNumber cusX2,
      @NonNull CustomViewNumber cusX3, @NonNull CustomViewNumber cusXy,
      @NonNull Guideline guideline11, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7) {
    this.rootView = rootView;
    this.cusAbsolute = cusAbsolute;
    this.cusCos = cusCos;
    this.cusCos1 = cusCos1;
    this.cusCosh = cusCosh;
    this.cusCosh1 = cusCosh1;
    this.cusDecimal = cusDecimal;
    this.cusE = cusE;
    this.cusE2 = cusE2;
    this.cusFactorial = cusFactorial;
    this.cusLog = cusLog;
    this.cusLog10 = cusLog10;
    this.cusPi = cusPi;
    this.cusSin = cusSin;
    this.cusSin1 = cusSin1;
    this.cusSinh = cusSinh;
    this.cusSinh1 = cusSinh1;
    this.cusSqrt = cusSqrt;
    this.cusTan = cusTan;
    this.cusTan1 = cusTan1;
    this.cusTanh = cusTanh;
    this.cusTanh1 = cusTanh1;
    this.cusX2 = cusX2;
    this.cusX3 = cusX3;
    this.cusXy = cusXy;
    this.guideline11 = guideline11;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes can become LayoutParams, but attaching
    // is always false here. With true, LayoutInflater.inflate would return parent instead of the
    // layout root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so root stays the view handed to bind;
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried; when a lookup fails, the break leaves it on that id, so
    // the message after the block names exactly the view that was not found.
    int id;
    // Any break skips the return and falls through to the throw below. Lookups run in this order,
    // so if two views are absent, the earlier one is the one reported: cus_cos is reported ahead
    // of cus_xy.
    missingId: {
      id = R.id.cus_absolute;
      // findChildViewById searches the views beneath rootView. Its result takes the type of the
      // variable it is assigned to, which is why each local is declared with the exact view class.
      CustomViewNumber cusAbsolute = ViewBindings.findChildViewById(rootView, id);
      if (cusAbsolute == null) {
        break missingId;
      }

      id = R.id.cus_cos;
      CustomViewNumber cusCos = ViewBindings.findChildViewById(rootView, id);
      if (cusCos == null) {
        break missingId;
      }

      id = R.id.cus_cos_1;
      CustomViewNumber cusCos1 = ViewBindings.findChildViewById(rootView, id);
      if (cusCos1 == null) {
        break missingId;
      }

      id = R.id.cus_cosh;
      CustomViewNumber cusCosh = ViewBindings.findChildViewById(rootView, id);
      if (cusCosh == null) {
        break missingId;
      }

      id = R.id.cus_cosh_1;
      CustomViewNumber cusCosh1 = ViewBindings.findChildViewById(rootView, id);
      if (cusCosh1 == null) {
        break missingId;
      }

      id = R.id.cus_decimal;
      CustomViewNumber cusDecimal = ViewBindings.findChildViewById(rootView, id);
      if (cusDecimal == null) {
        break missingId;
      }

      id = R.id.cus_e;
      CustomViewDelAc cusE = ViewBindings.findChildViewById(rootView, id);
      if (cusE == null) {
        break missingId;
      }

      id = R.id.cus_e2;
      CustomViewDelAc cusE2 = ViewBindings.findChildViewById(rootView, id);
      if (cusE2 == null) {
        break missingId;
      }

      id = R.id.cus_factorial;
      CustomViewNumber cusFactorial = ViewBindings.findChildViewById(rootView, id);
      if (cusFactorial == null) {
        break missingId;
      }

      id = R.id.cus_log;
      CustomViewNumber cusLog = ViewBindings.findChildViewById(rootView, id);
      if (cusLog == null) {
        break missingId;
      }

      id = R.id.cus_log10;
      CustomViewNumber cusLog10 = ViewBindings.findChildViewById(rootView, id);
      if (cusLog10 == null) {
        break missingId;
      }

      id = R.id.cus_pi;
      CustomViewNumber cusPi = ViewBindings.findChildViewById(rootView, id);
      if (cusPi == null) {
        break missingId;
      }

      id = R.id.cus_sin;
      CustomViewNumber cusSin = ViewBindings.findChildViewById(rootView, id);
      if (cusSin == null) {
        break missingId;
      }

      id = R.id.cus_sin_1;
      CustomViewNumber cusSin1 = ViewBindings.findChildViewById(rootView, id);
      if (cusSin1 == null) {
        break missingId;
      }

      id = R.id.cus_sinh;
      CustomViewNumber cusSinh = ViewBindings.findChildViewById(rootView, id);
      if (cusSinh == null) {
        break missingId;
      }

      id = R.id.cus_sinh_1;
      CustomViewNumber cusSinh1 = ViewBindings.findChildViewById(rootView, id);
      if (cusSinh1 == null) {
        break missingId;
      }

      id = R.id.cus_sqrt;
      CustomViewNumber cusSqrt = ViewBindings.findChildViewById(rootView, id);
      if (cusSqrt == null) {
        break missingId;
      }

      id = R.id.cus_tan;
      CustomViewNumber cusTan = ViewBindings.findChildViewById(rootView, id);
      if (cusTan == null) {
        break missingId;
      }

      id = R.id.cus_tan_1;
      CustomViewNumber cusTan1 = ViewBindings.findChildViewById(rootView, id);
      if (cusTan1 == null) {
        break missingId;
      }

      id = R.id.cus_tanh;
      CustomViewNumber cusTanh = ViewBindings.findChildViewById(rootView, id);
      if (cusTanh == null) {
        break missingId;
      }

      id = R.id.cus_tanh_1;
      CustomViewNumber cusTanh1 = ViewBindings.findChildViewById(rootView, id);
      if (cusTanh1 == null) {
        break missingId;
      }

      id = R.id.cus_x2;
      CustomViewNumber cusX2 = ViewBindings.findChildViewById(rootView, id);
      if (cusX2 == null) {
        break missingId;
      }

      id = R.id.cus_x3;
      CustomViewNumber cusX3 = ViewBindings.findChildViewById(rootView, id);
      if (cusX3 == null) {
        break missingId;
      }

      id = R.id.cus_xy;
      CustomViewNumber cusXy = ViewBindings.findChildViewById(rootView, id);
      if (cusXy == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast requires the view given to bind to be
      // a LinearLayout; any other root type throws ClassCastException here even though every child
      // was found.
      return new FragmentSecondBinding((LinearLayout) rootView, cusAbsolute, cusCos, cusCos1,
          cusCosh, cusCosh1, cusDecimal, cusE, cusE2, cusFactorial, cusLog, cusLog10, cusPi, cusSin,
          cusSin1, cusSinh, cusSinh1, cusSqrt, cusTan, cusTan1, cusTanh, cusTanh1, cusX2, cusX3,
          cusXy, guideline11, linearLayout, linearLayout2, linearLayout3, linearLayout4,
          linearLayout6, linearLayout7);
    }
    // getResourceName turns the numeric id into its readable resource name, so an unfound cus_pi
    // yields a message ending in id/cus_pi rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, keeps the rule that every
    // public field of a returned binding is usable without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
