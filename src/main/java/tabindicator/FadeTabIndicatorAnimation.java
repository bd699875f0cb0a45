/*
 * Overrides d: below a positionOffset of 0.5, the indicator takes its left and right from the
 * RectF a_2.a returns for startTitle, and from 0.5 on from the one for endTitle, with alpha from
 * a5.a_2.b over that half.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class FadeTabIndicatorAnimation extends a_2 {


    @Override
    public void d(
            TabLayout tabLayout,
            View startTitle, View endTitle,
            float positionOffset,
            Drawable tabIndicator) {

        RectF indicator = a_2.a(tabLayout, positionOffset < 0.5f ? startTitle : endTitle);

        float alpha = positionOffset < 0.5f
                ? a5.a_2.b(1F, 0F, 0, 0.5f, positionOffset)
                : a5.a_2.b(0F, 1F, 0.5f, 1, positionOffset);

        tabIndicator.setBounds((int) indicator.left, tabIndicator.getBounds().top, (int) indicator.right, tabIndicator.getBounds().bottom);

        // The float is multiplied by 255 and truncated for setAlpha, so 0.5 gives 127.
        tabIndicator.setAlpha((int) (alpha * 255));
    }
}
