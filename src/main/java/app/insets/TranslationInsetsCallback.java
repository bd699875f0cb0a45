/*
 * c records the view's screen Y, and e measures it again and sets offsetY to the difference. d
 * sets the translation from a5.a_2.c(offsetY, 0, anim.b()), and b clears it. c must run before e,
 * or startY is stale.
 */
package app.insets;

import android.view.View;

import java.util.List;

import q0.j1_2;
import q0.w1_2;

// Offsets a view to where it was before an insets animation and moves it back to 0 as the animation runs.
public class TranslationInsetsCallback extends j1_2.b_2 {

    public final View view;
    public final int[] locationBuffer = new int[2];
    public int startY;
    public int offsetY;

    public TranslationInsetsCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public void b(j1_2 animation) {
        view.setTranslationY(0.0f);
    }

    @Override
    public void c(j1_2 animation) {
        view.getLocationOnScreen(locationBuffer);
        this.startY = locationBuffer[1];
    }

    @Override
    public w1_2 d(
        w1_2 insets,
        List animations
    ) {
        for (j1_2 anim : (List<j1_2>) animations) {
            if ((anim.c() & w1_2.m_2.a()) != 0) {
                float translation = a5.a_2.c(
                    this.offsetY,
                    0,
                    anim.b()
                );

                view.setTranslationY(translation);
                // Only the first animation whose type mask shares a bit with w1_2.m_2.a() moves
                // the view.
                break;
            }
        }
        return insets;
    }

    @Override
    public j1_2.a_2 e(
        j1_2 animation,
        j1_2.a_2 bounds
    ) {
        view.getLocationOnScreen(locationBuffer);
        int endY = locationBuffer[1];
        // For example, startY 1200 and endY 900 give offsetY 300, so the view is drawn 300 px
        // lower, back at its earlier spot.
        this.offsetY = this.startY - endY;

        view.setTranslationY(this.offsetY);
        return bounds;
    }
}
