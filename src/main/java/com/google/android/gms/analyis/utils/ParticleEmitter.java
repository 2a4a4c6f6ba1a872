/*
 * Launches particles from the centre of a view over the activity's content. emit finds the start
 * point and makes up to maxParticles launch calls. Each launch adds an ImageView with a random
 * scale, rotation and direction and moves it in a straight line. A ValueAnimator that counts
 * elapsed milliseconds drives the motion and the optional fade, and the view is removed when the
 * animator ends. The range setters only affect particles launched after they are called.
 */
package com.google.android.gms.analyis.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

/**
 * Throws short-lived images out from the centre of a view, over the activity's content.
 */
public class ParticleEmitter {
    private final Activity activity;
    private final int maxParticles, drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    /**
     * Scale defaults to 1; speed and rotation default to 0, so unset particles stay in place
     * without turning.
     */
    private float minScale = 1f, maxScale = 1f, minSpeed, maxSpeed, minRotation, maxRotation;
    /**
     * A value of 0 means no fade, because fadeStart then equals timeToLive and the animated value
     * never exceeds it.
     */
    private long fadeOut;
    private Interpolator fadeInterpolator = new LinearInterpolator();

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public void setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
    }

    /**
     * Speeds are in dp per millisecond.
     */
    public void setSpeedRange(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
    }

    /**
     * Starting angle of each particle, in degrees.
     */
    public void setRotationRange(float min, float max) {
        minRotation = min;
        maxRotation = max;
    }

    /**
     * Alpha goes to 0 over the last ms milliseconds of each particle's life.
     */
    public void setFadeOut(long ms, Interpolator interpolator) {
        fadeOut = ms;
        fadeInterpolator = interpolator;
    }

    private float range(float min, float max) {
        // Gives a uniform value in [min, max); when min equals max it always returns min.
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Shows up to maxParticles particles. Any failure (no content view, missing drawable) is
     * logged and skipped, so callers need no try.
     */
    public void emit(View center, int count) {
        try {
            final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            if (root == null || center == null) {
                return;
            }
            int[] at = new int[2], base = new int[2];
            center.getLocationInWindow(at);
            root.getLocationInWindow(base);
            Drawable d = activity.getResources().getDrawable(drawableRes, activity.getTheme());
            // Centre example: the view is at window x 300, the root at 0, the view is 100 wide and
            // the drawable 40 wide, giving 300 + 50 - 20 = 330. Math.max guards against an
            // intrinsic size of -1, which drawables without a fixed size report.
            float x = at[0] - base[0] + center.getWidth() / 2f - Math.max(0, d.getIntrinsicWidth()) / 2f;
            float y = at[1] - base[1] + center.getHeight() / 2f - Math.max(0, d.getIntrinsicHeight()) / 2f;
            // Density turns dp per millisecond into pixels per millisecond: 0.5 at density 3 gives
            // 1.5 px/ms, or 1500 px over a 1000 ms life.
            float density = activity.getResources().getDisplayMetrics().density;
            // count is capped at maxParticles, and a count of 0 or less launches nothing.
            for (int i = 0; i < Math.min(count, maxParticles); i++) {
                launch(root, x, y, range(minSpeed, maxSpeed) * density);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void launch(final ViewGroup root, final float x, final float y, float speed) {
        final ImageView iv = new ImageView(activity);
        iv.setImageResource(drawableRes);
        float scale = range(minScale, maxScale);
        iv.setScaleX(scale);
        iv.setScaleY(scale);
        iv.setRotation(range(minRotation, maxRotation));
        iv.setTranslationX(x);
        iv.setTranslationY(y);
        root.addView(iv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        double angle = random.nextDouble() * 2 * Math.PI;
        final float vx = (float) Math.cos(angle) * speed, vy = (float) Math.sin(angle) * speed;
        // With timeToLive 1000 and fadeOut 300, fading starts at 700 ms; a fadeOut longer than the
        // life starts it at 0.
        final long fadeStart = timeToLive - Math.min(fadeOut, timeToLive);
        // A linear animator from 0 to timeToLive over timeToLive ms makes t equal to the elapsed
        // milliseconds.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, timeToLive);
        anim.setDuration(timeToLive);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (Float) a.getAnimatedValue();
                iv.setTranslationX(x + vx * t);
                iv.setTranslationY(y + vy * t);
                if (t > fadeStart) {
                    // At t = 850 with fadeStart 700 and life 1000, f = 0.5. Because t must exceed
                    // fadeStart, the divisor is never 0.
                    float f = (t - fadeStart) / (timeToLive - fadeStart);
                    iv.setAlpha(1f - fadeInterpolator.getInterpolation(Math.min(1f, f)));
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Removing the view here keeps finished particles from piling up in the content
                // view.
                root.removeView(iv);
            }
        });
        anim.start();
    }
}
