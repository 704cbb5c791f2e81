/*
 * LinearLayout that slides into and out of the bottom of a RelativeLayout parent. setOpen tracks
 * the open state and ignores requests that match it. Opening pins the panel to the parent's
 * bottom, shows it and can slide it up by its own height. Closing can slide it down with the
 * R.anim.fade animation, and hideListener hides the view once that animation ends. The duration
 * comes from the animationDuration attribute.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int animationDuration = 300;
    private boolean open = false;
    /**
     * Loaded once in the constructor and reused in each closing animation set.
     */
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // 300 ms is used when the attribute is absent.
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        a.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    /**
     * Hides the panel only after the slide-out ends, so it stays visible while the animation runs.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
        @Override
        public final void onAnimationStart(Animation animation) { }
        @Override
        public final void onAnimationRepeat(Animation animation) { }
    };

    public final void setOpen(boolean requestedOpen, boolean animate) {
        if (requestedOpen != open) {
            // Reports whether any part of the panel is on screen. An invisible or off-screen panel
            // is closed without animation.
            boolean visible = getLocalVisibleRect(new Rect());
            TranslateAnimation anim = null;
            // The shared-interpolator flag makes the AccelerateInterpolator set below apply to
            // both the slide and the fade.
            AnimationSet animSet = new AnimationSet(true);
            // The state is updated before animating, so a second call during the animation
            // compares against the new state.
            open = requestedOpen;
            if (open) {
                // Replaces any existing layout params, so the parent must be a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(View.VISIBLE);

                if (animate) {
                    // Starts one panel height below its final place and ends in place. Before the
                    // first layout, getHeight() is 0, so there is no slide distance.
                    anim = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animate && visible) {
                    anim = new TranslateAnimation(0, 0, 0, getHeight());
                    anim.setAnimationListener(hideListener);
                    animSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }
            // anim stays null when animation is off or a close needs no animation, so nothing is
            // started in those cases.
            if (animate && anim != null) {
                animSet.addAnimation(anim);
                // The duration set on the AnimationSet applies to its children, overriding the
                // fade resource's own duration.
                animSet.setDuration(animationDuration);
                animSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animSet);
            }
        }
    }

    /**
     * Stores visibility as an int after the superclass state. The Parcel constructor must read
     * fields in the same order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        int savedVisibility;

        private SavedState(Parcel in) {
            super(in);
            this.savedVisibility = in.readInt();
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.savedVisibility);
        }

        //required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
