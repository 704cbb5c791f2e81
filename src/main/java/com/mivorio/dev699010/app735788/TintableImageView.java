/*
 * ImageView that tints its content from a tint attribute. initTint reads the attribute as a
 * resource id through android.support.v7.c.a.b.a, or otherwise directly as a color state list.
 * applyTint sets a color filter for the current drawable state, and drawableStateChanged reapplies
 * it for stateful lists, so state-specific colors follow the view.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the image's alpha and replaces its color with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // 0 is returned when no state in the list matches, which yields a fully transparent
            // filter color.
            setColorFilter(tintList.getColorForState
                            (getDrawableState(), 0),
                    tintMode);
        }
    }

    @Override protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list never changes color, so the one call in initTint is enough for it.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    private void initTint(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if (context != null) {
                TintTypedArray typedArray
                        = TintTypedArray.obtainStyledAttributes
                        (context,
                                attrs,
                                R.styleable.TintableImageView,
                                defStyleAttr,
                                0);
                int id = typedArray.getResourceId(R.styleable.TintableImageView_tint, 0);
                // An id of 0 means the attribute is absent or not a resource reference, so the
                // direct read below is used. That read may return null, which leaves the view
                // untinted.
                if (id != 0) {
                    tintList = android.support.v7.c.a.b.a(context, id);
                } else {
                    tintList = typedArray.getColorStateList(R.styleable.TintableImageView_tint);
                }
                typedArray.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException exception) {}
    }
}
