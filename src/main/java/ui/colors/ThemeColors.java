package ui.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.compat.ResourceColors;
import graphics.ColorMath;
import theme.ThemeAttributes;

/**
 * Utility class for resolving theme colors.
 * <p>
 * Provides methods to resolve theme colors, blend colors, and read theme
 * attributes.
 */
public abstract class ThemeColors {
	
	/** Scales the alpha of a color by the given alpha value (0..255). */
	public static int blendAlpha(int color, int alpha) {
		
		// Integer math keeps the result in 0..255. For example, alpha 128 on a color with alpha
		// 200 gives 128 * 200 / 255 = 100.
		var blendedAlpha = alpha * Color.alpha(color) / 255;
		return ColorMath.setAlphaComponent(color, blendedAlpha);
	}
	
	/** Returns the resolved color or the default value if absent. */
	public static int resolveColorOrDefault(
			Context context,
			int attributeId,
			int defaultColor) {

		var value = resolveColorOrNull(context, attributeId);
		return value != null
				? value
				: defaultColor;
	}
	
	/** Resolves a color from a theme attribute, passing the attribute name along. */
	public static int resolveColorByName(
			Context context,
			int defaultAttributeId,
			String attributeName) {

		var value = ThemeAttributes.resolveRequired(context, defaultAttributeId, attributeName);
		return resolveColor(context, value);
	}
	
	/** Resolves a theme color attribute from a view context. */
	public static int resolveViewColor(View view, int attributeId) {
		
		var value = ThemeAttributes.resolveForView(view, attributeId);
		return resolveColor(view.getContext(), value);
	}
	
	/** Resolves a view color or returns the default value. */
	public static int resolveViewColorOrDefault(
			View view,
			int attributeId,
			int defaultColor) {

		return resolveColorOrDefault(view.getContext(), attributeId, defaultColor);
	}
	
	/** Returns the resolved color or null if absent. */
	public static Integer resolveColorOrNull(Context context, int attributeId) {
		
		var value = ThemeAttributes.resolve(context, attributeId);
		// Null only when the attribute does not resolve. A resolved value of 0 still yields color
		// 0.
		return value != null ? resolveColor(context, value) : null;
	}
	
	/** Resolves a color state list or returns the default value. */
	public static ColorStateList resolveColorStateListOrDefault(
			Context context,
			int attributeId,
			ColorStateList defaultColor) {
		
		var value = ThemeAttributes.resolve(context, attributeId);
		var resolved = value != null
				? toColorStateList(context, value)
				: null;
		// The default is used both when the attribute is absent and when the conversion gives
		// null.
		return resolved == null
				? defaultColor
				: resolved;
	}
	
	/** Resolves a color state list from a theme attribute. */
	public static ColorStateList resolveColorStateList(Context context, int attributeId) {
		
		var value = ThemeAttributes.resolve(context, attributeId);
		if (value == null) return null;
		
		// A resource reference takes precedence over inline data.
		if (value.resourceId != 0) {
			
			return ResourceColors.getColorStateList(context, value.resourceId);
		}
		else if (value.data != 0) {
			
			return ColorStateList.valueOf(value.data);
		}
		
		return null;
	}
	
	/** Returns true when the color is non-zero and considered light by luminance. */
	public static boolean isLightColor(int color) {
		
		// Transparent is never light, whatever its luminance. Otherwise the cut-off is luminance
		// above 0.5.
		return color != Color.TRANSPARENT && ColorMath.calculateLuminance(color) > .5;
	}
	
	/** Composites the second color over the first one. */
	public static int withAlpha(int color, int alpha) {
		
		// The parameters are passed in reverse order: the second parameter goes first.
		return ColorMath.compositeColors(alpha, color);
	}
	
	/** Layers the second color, its alpha scaled by the ratio, over the first one. */
	public static int blendColors(int fromColor, int toColor, float ratio) {
		
		// Keep ratio in 0..1 so alpha stays in 0..255. For example, ratio 0.5 on alpha 255 gives
		// round(127.5) = 128.
		var alpha = Math.round(ratio * Color.alpha(toColor));
		var blendedColor = ColorMath.setAlphaComponent(toColor, alpha);
		
		return withAlpha(fromColor, blendedColor);
	}
	
	/** Blends two theme colors from attributes using a ratio. */
	public static int blendViewColors(View view, int fromAttributeId, int toAttributeId, float ratio) {

		// Both colors come from the view's own context, so they follow its theme overlay.
		var fromColor = resolveViewColor(view, fromAttributeId);
		var toColor = resolveViewColor(view, toAttributeId);
		return blendColors(fromColor, toColor, ratio);
	}

	/** Resolves a color value from a typed value. */
	public static int resolveColor(Context context, TypedValue value) {

		// A resource reference is loaded through ResourceColors. Otherwise data already holds the
		// color.
		if (value.resourceId != 0) {
			return ResourceColors.getColor(context, value.resourceId);
		}

		return value.data;
	}

	/** Converts a typed value into a color state list. */
	public static ColorStateList toColorStateList(Context context, TypedValue value) {

		if (value.resourceId != 0) {
			return ResourceColors.getColorStateList(context, value.resourceId);
		}

		return ColorStateList.valueOf(value.data);
	}
}
