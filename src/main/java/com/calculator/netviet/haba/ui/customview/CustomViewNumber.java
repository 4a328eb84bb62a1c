/*
 * A digit key view that inflates customview_number into itself. When built from XML, it sets its
 * image from the first attribute of the CustomViewNumber styleable. It also holds a
 * local-broadcast receiver which, on a matching intent, gives the inner container a touch listener
 * that swaps its background on press and release. The receiver and an EventBus registration are
 * both released in onDetachedFromWindow.
 */
package com.calculator.netviet.haba.ui.customview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calculator.netviet.haba.R;
import com.calculator.netviet.haba.common.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;

public class CustomViewNumber extends ConstraintLayout {
    ImageView imageView;
    View rootView;
    ConstraintLayout constraintLayout;
    public CustomViewNumber(Context context) {
        super(context);
        init(context);
    }
    private String text;
    private SharedPrefsHelper sharepref;

    public CustomViewNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharepref = new SharedPrefsHelper(context);
        init(context);
        imageView = findViewById(R.id.img_custom_number);
        constraintLayout = findViewById(R.id.custom_view_number);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewNumber);
        Drawable drawable = typedArray.getDrawable(0);
        imageView.setImageDrawable(drawable);
        typedArray.recycle();
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.customview_number, this);
    }
    private BroadcastReceiver broadcastReceiver;
    /**
     * Filters for "OneUp" and "OneDown" and registers the receiver with the app-local
     * LocalBroadcastManager. The reference is kept in a field so onDetachedFromWindow can
     * unregister the same instance.
     */
    private void getBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OneUp");
        intentFilter.addAction("OneDown");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only an action equal to exactly "One" installs the listener; any other action is
                // ignored.
                if (intent.getAction().equals("One")) {

                    constraintLayout.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Press (ACTION_DOWN) shows the clicked background and release
                            // (ACTION_UP) restores the normal one; other actions such as
                            // ACTION_CANCEL leave the background unchanged.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                constraintLayout.setBackgroundResource(R.drawable.ic_background_numbers_simple);

                            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                constraintLayout.setBackgroundResource(R.drawable.ic_click_number_simple);
                            }
                            // Consuming every event keeps the rest of the gesture, including
                            // ACTION_UP, coming to this listener, and the view's own touch
                            // handling is skipped.
                            return true;
                        }
                    });
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(CustomViewNumber.this);
    }
}
