/*
 * The dialog's content is built in code: a centred vertical layout holding the image and, for a
 * non-empty message, white text below it. The window has no title and a transparent background, so
 * only these views show. Each show() attaches a fresh endless rotation to the image.
 */
package com.calrano.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

/**
 * A borderless, transparent progress dialog: the given drawable spins, with an optional message
 * under it. Not cancelable by a tap outside.
 */
@Keep
public class TransparentProgressDialog extends Dialog {

    private final ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage, String message) {
        super(context);
        // The title feature has to be requested before setContentView at the end of the
        // constructor; requesting it after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        // A dialog that is not cancelable also ignores the back key, so it closes only when the
        // caller dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (message != null && !message.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
        }
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        super.show();
        // The pivot is half the image's own width and height, so it spins in place. With a linear
        // interpolator, one turn per 3000 ms gives a constant speed, repeated without end.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(3000);
        imageView.setAnimation(anim);
        imageView.startAnimation(anim);
    }
}
