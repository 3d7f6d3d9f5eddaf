package com.belvolix.shanhuu.view.divider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DividerItemDecoration;

// A line of one colour and height under each row, inset by the margins.
public class HorizontalDividerItemDecoration extends DividerItemDecoration {
    private HorizontalDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }

    public static class Builder {
        private final Context context;
        private final GradientDrawable line = new GradientDrawable();
        private final HorizontalDividerItemDecoration divider;

        public Builder(Context context) {
            this.context = context;
            divider = new HorizontalDividerItemDecoration(context);
        }

        public Builder color(int color) {
            line.setColor(color);
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            line.setSize(0, context.getResources().getDimensionPixelSize(sizeResId));
            return this;
        }

        public Builder marginResId(int leftResId, int rightResId) {
            divider.setDrawable(new InsetDrawable(line, context.getResources().getDimensionPixelSize(leftResId), 0,
                    context.getResources().getDimensionPixelSize(rightResId), 0));
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return divider;
        }
    }
}
