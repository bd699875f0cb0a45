/*
 * Shows a TextView's text turned a quarter turn, measuring with width and height swapped and
 * rotating the canvas before drawing the text layout.
 */
package app.table;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {
  public final boolean rotateClockwise;

  public VerticalTextView(final Context context, boolean rotateClockwise) {
    super(context);

    int gravity = getGravity();
    // A bottom vertical gravity becomes top, keeping the horizontal bits.
    if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK)
        == Gravity.BOTTOM) {
      setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
    }

    this.rotateClockwise = rotateClockwise;
  }

  @Override
  public void onDraw(Canvas canvas) {
    TextPaint textPaint = getPaint();
    textPaint.setColor(getCurrentTextColor());
    textPaint.drawableState = getDrawableState();

    canvas.save();

    // Clockwise moves the origin to the top-right corner before turning 90 degrees; otherwise to
    // the bottom-left before turning back 90, so the text stays inside the view either way.
    if (rotateClockwise) {
      canvas.translate(getWidth(), 0);
      canvas.rotate(90);
    } else {
      canvas.translate(0, getHeight());
      canvas.rotate(-90);
    }

    canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

    getLayout().draw(canvas);
    canvas.restore();
  }

  @Override
  public void onMeasure(final int widthMeasureSpec,
                        final int heightMeasureSpec) {
    // The parent measures with the specs swapped, as if the text ran horizontally, and the result
    // is swapped back so the view's width is the text's height.
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }
}
