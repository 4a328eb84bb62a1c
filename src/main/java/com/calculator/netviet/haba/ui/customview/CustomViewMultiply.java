/*
 * A key view that inflates customview_multiply into itself. When built from XML, it takes the
 * drawable from the first attribute of the CustomViewNumber styleable and puts it on its inner
 * image. The one-argument constructor only inflates, so no drawable is applied there.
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

public class CustomViewMultiply extends ConstraintLayout {
    ImageView imageView;
    View rootView;
    ConstraintLayout constraintLayout;

    public CustomViewMultiply(Context context) {
        super(context);
        init(context);
    }

    public CustomViewMultiply(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharepref = new SharedPrefsHelper(context);
        // The inflation has to come before findViewById, because the image and container are
        // children added by this call.
        init(context);
        imageView = findViewById(R.id.img_custom_keyboard_multiply);


        constraintLayout = findViewById(R.id.custom_view_keyboard_multiply);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNumber);
        Drawable drawable = typedArray.getDrawable(0);
        imageView.setImageDrawable(drawable);
        // Returns the TypedArray to its shared pool; it must not be read after this.
        typedArray.recycle();
    }

    private String text;
    private SharedPrefsHelper sharepref;

    private void init(Context context) {
        rootView = inflate(context, R.layout.customview_multiply, this);
    }


}
