/*
 * Checks that each AutofitTextView index constant reads the attribute it is named after. An
 * attribute set with a 12px minimum text size, a precision of 0.25 and sizeToFit true is resolved
 * against the array b.a.AutofitTextView, and each value is read back by its index; a mixed-up
 * index would read another attribute or the default.
 */
package me.grantland.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BTest {

    @Test
    public void eachIndexReadsTheAttributeItNames() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minTextSize, "12px")
                .addAttribute(R.attr.precision, "0.25")
                .addAttribute(R.attr.sizeToFit, "true")
                .build();
        TypedArray values = RuntimeEnvironment.getApplication().obtainStyledAttributes(attrs, b.a.AutofitTextView);
        // A px size needs no density scaling, so it reads back as exactly 12.
        assertEquals(12f, values.getDimension(b.a.AutofitTextView_minTextSize, 0), 0);
        assertEquals(0.25f, values.getFloat(b.a.AutofitTextView_precision, 0), 0);
        assertTrue(values.getBoolean(b.a.AutofitTextView_sizeToFit, false));
    }
}
