/*
 * Walks every file in the layout resource folder and inflates each one in a plain themed activity.
 * For each root that data binding tagged, it checks that DataBindingUtil.bind returns a binding,
 * and it counts those roots.
 */
package com.app.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every screen goes through data binding: each processed layout inflates and binds to its class. */
public class BindingTest extends AppTest {
    @Test
    public void everyProcessedLayoutBinds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme lets layouts that use theme attributes inflate.
        activity.setTheme(R.style.AppTheme);
        int bound = 0;
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            View view = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
            // Data binding gives the root of each processed layout a tag with the layout/ prefix,
            // and the test skips every other layout.
            if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
                assertNotNull(name, DataBindingUtil.bind(view));
                bound++;
            }
        }
        // A fixed count fails when a layout joins or leaves data binding.
        assertEquals(67, bound);
    }
}
