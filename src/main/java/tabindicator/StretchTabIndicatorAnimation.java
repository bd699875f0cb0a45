/*
 * Overrides d so each horizontal edge of the indicator gets its own eased fraction of
 * positionOffset. That fraction is passed into a5.a_2.c with the matching start and end RectF
 * edges from a_2.a, while top and bottom keep their current values.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class StretchTabIndicatorAnimation extends a_2 {

    @Override
    public void d(
            TabLayout tabLayout,
            View startTitle, View endTitle,
            float positionOffset,
            Drawable tabIndicator) {
        RectF startIndicator = a_2.a(tabLayout, startTitle);
        RectF endIndicator = a_2.a(tabLayout, endTitle);

        float left, right;
        // When the start lies left of the end, left uses easeInSine and right uses easeOutSine,
        // giving about 0.29 and 0.71 at offset 0.5; the else branch swaps them.
        if (startIndicator.left < endIndicator.left) {
            left = easeInSine(positionOffset);
            right = easeOutSine(positionOffset);
        } else {
            left = easeOutSine(positionOffset);
            right = easeInSine(positionOffset);
        }

        tabIndicator.setBounds(
                a5.a_2.c((int) startIndicator.left, (int) endIndicator.left, left),
                tabIndicator.getBounds().top,
                a5.a_2.c((int) startIndicator.right, (int) endIndicator.right, right),
                tabIndicator.getBounds().bottom);
    }

    public static float easeOutSine(float f) {
        return (float) Math.sin((f * Math.PI) / 2);
    }

    public static float easeInSine(float f) {
        return (float) (1 - Math.cos((f * Math.PI) / 2));
    }
}
