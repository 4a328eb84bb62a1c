/*
 * A key view that inflates customview_equal into itself. When created from XML, it sets its image
 * from the first attribute of the CustomViewNumber styleable. The one-argument constructor only
 * inflates and leaves the image as the layout defines it.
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

public class CustomViewEqual extends ConstraintLayout {
    ImageView imageView;
    View rootView;
    ConstraintLayout constraintLayout;
    public CustomViewEqual(Context context) {
        super(context);
        init(context);
    }
    private String text;
    private SharedPrefsHelper sharepref;

    public CustomViewEqual(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the lookups below, since img_custom_equal and custom_view_equal exist
        // only after inflation.
        init(context);
        sharepref = new SharedPrefsHelper(context);
        imageView = findViewById(R.id.img_custom_equal);
        constraintLayout = findViewById(R.id.custom_view_equal);
        // Index 0 is the styleable's first attribute; if it is unset, the drawable is null and the
        // image is cleared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNumber);
        Drawable drawable = typedArray.getDrawable(0);
        imageView.setImageDrawable(drawable);
        typedArray.recycle();

    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.customview_equal, this);
        
    }

}
