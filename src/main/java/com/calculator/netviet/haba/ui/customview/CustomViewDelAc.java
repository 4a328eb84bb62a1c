/*
 * A key view that inflates customview_del_ac into itself. When created from XML, it shows the
 * drawable given by the first attribute of the CustomViewNumber styleable. The one-argument
 * constructor only inflates, so its image stays as the layout defines it.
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

public class CustomViewDelAc extends ConstraintLayout {
    ImageView imageView;
    View rootView;
    ConstraintLayout constraintLayout;
    public CustomViewDelAc(Context context) {
        super(context);
        init(context);
    }
    private String text;
    private SharedPrefsHelper sharepref;

    public CustomViewDelAc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        sharepref = new SharedPrefsHelper(context);
        imageView = findViewById(R.id.img_custom_del_ac);
        constraintLayout = findViewById(R.id.custom_view_del_ac);
        // Index 0 is the first attribute declared in that styleable; if the XML leaves it unset,
        // getDrawable returns null and the image is cleared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNumber);
        Drawable drawable = typedArray.getDrawable(0);
        imageView.setImageDrawable(drawable);
        typedArray.recycle();

    }

    private void init(Context context) {
        // Passing this as root attaches the layout's children to this view, so the returned view
        // is this view itself.
        rootView = inflate(context, R.layout.customview_del_ac, this);
        
    }

}
