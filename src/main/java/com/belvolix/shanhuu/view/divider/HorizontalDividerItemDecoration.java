/*
 * Builds a DividerItemDecoration in VERTICAL orientation, which draws a line between stacked rows,
 * from a GradientDrawable held by the Builder. color sets the line's fill, and sizeResId sets its
 * height in pixels, which becomes the divider's thickness. The width stays 0, so the line fills
 * whatever bounds the decoration gives it. Only marginResId installs the drawable, wrapped in left
 * and right insets; without that call the decoration keeps its default divider.
 */
package com.belvolix.shanhuu.view.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.*;
import android.support.v7.widget.DividerItemDecoration;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {
    private HorizontalDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }

    public static class Builder {
        private final Resources res;
        private final GradientDrawable line = new GradientDrawable();
        private final HorizontalDividerItemDecoration divider;

        public Builder(Context context) {
            res = context.getResources();
            divider = new HorizontalDividerItemDecoration(context);
        }

        public Builder color(int color) {
            line.setColor(color);
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            line.setSize(0, res.getDimensionPixelSize(sizeResId));
            return this;
        }

        public Builder marginResId(int leftResId, int rightResId) {
            divider.setDrawable(new InsetDrawable(line, res.getDimensionPixelSize(leftResId), 0,
                    res.getDimensionPixelSize(rightResId), 0));
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return divider;
        }
    }
}
