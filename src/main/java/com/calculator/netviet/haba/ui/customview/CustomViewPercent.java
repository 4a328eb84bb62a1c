/*
 * A key view that inflates customview_percent into itself. When created from XML, it applies the
 * drawable from the first attribute of the CustomViewNumber styleable to its inner image. The
 * one-argument constructor only inflates, so no drawable is set there.
 */
package com.calculator.netviet.haba.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.netviet.haba.R;
import com.calculator.netviet.haba.common.SharedPrefsHelper;

public class CustomViewPercent extends ConstraintLayout {
    ImageView imageView;
    View rootView;
    ConstraintLayout constraintLayout;
    public CustomViewPercent(Context context) {
        super(context);
        init(context);
    }
    private String text;
    private SharedPrefsHelper sharepref;

    public CustomViewPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharepref = new SharedPrefsHelper(context);
        // Inflating first is required: img_custom_keyboard_percent and
        // custom_view_keyboard_percent are found only among the children this adds.
        init(context);
        imageView = findViewById(R.id.img_custom_keyboard_percent);


        constraintLayout = findViewById(R.id.custom_view_keyboard_percent);

        // Reads index 0 of that styleable; an unset attribute yields a null drawable, which clears
        // the image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNumber);
        Drawable drawable = typedArray.getDrawable(0);
        imageView.setImageDrawable(drawable);
        typedArray.recycle();
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.customview_percent, this);

    }

}
