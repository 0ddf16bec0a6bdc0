/*
 * Checks that the GIF view attributes sit at the expected indices of R$styleable.GifView and
 * R$styleable.GifTextureView. It builds one AttributeSet with four values and reads them back
 * through both styleables. Each getter's default is the opposite of the value set, so reading at a
 * wrong index fails the assertion.
 */
package pl.droidsonroids.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: each GIF view attribute is read at its offset, against the project's resources. */
@RunWith(RobolectricTestRunner.class)
public class GifAttributesTest {
    @Test
    public void eachAttributeIsReadAtItsOffset() {
        Context context = RuntimeEnvironment.getApplication();
        // One AttributeSet serves both styleables. Each TypedArray picks out only the attributes
        // its styleable lists.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R$attr.freezesAnimation, "false")
                .addAttribute(R$attr.loopCount, "3")
                .addAttribute(R$attr.gifSource, "@android:drawable/btn_default")
                .addAttribute(R$attr.isOpaque, "false")
                .build();
        TypedArray gifView = context.obtainStyledAttributes(attrs, R$styleable.GifView);
        // The set value false differs from the default true, and 3 differs from the default 0.
        assertFalse(gifView.getBoolean(R$styleable.GifView_freezesAnimation, true));
        assertEquals(3, gifView.getInt(R$styleable.GifView_loopCount, 0));
        TypedArray texture = context.obtainStyledAttributes(attrs, R$styleable.GifTextureView);
        // getResourceId resolves the "@android:drawable/btn_default" reference to the framework's
        // resource id.
        assertEquals(android.R.drawable.btn_default,
                texture.getResourceId(R$styleable.GifTextureView_gifSource, 0));
        assertFalse(texture.getBoolean(R$styleable.GifTextureView_isOpaque, true));
    }
}
