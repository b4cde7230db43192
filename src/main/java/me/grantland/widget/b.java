/*
 * Holds the attribute ids and matching indices used to read AutofitTextView's minTextSize,
 * precision and sizeToFit settings.
 */
package me.grantland.widget;

/**
 * Styleable attribute ids and indices of AutofitTextView.
 */
public final class b {

    public static final class a {
        public static final int AutofitTextView_minTextSize;
        public static final int AutofitTextView_precision;
        public static final int AutofitTextView_sizeToFit;
        public static final int[] AutofitTextView;
        static {
            // Each index is its attribute's position in the array below, so reordering that array
            // means renumbering these.
            AutofitTextView_minTextSize = 0;
            AutofitTextView_precision = 1;
            AutofitTextView_sizeToFit = 2;
            AutofitTextView = new int[]{
                    R.attr.minTextSize,
                    R.attr.precision,
                    R.attr.sizeToFit
            };
        }
    }
}
