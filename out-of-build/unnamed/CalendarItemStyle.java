/*
 * Holds the look of one calendar item read from a style resource: insets, fill, text and stroke
 * colors, stroke width and a shape appearance. create reads all attributes once and builds the
 * immutable style. styleItem then paints a TextView: it builds a shaped fill drawable, wraps it in
 * a ripple masked by the same shape, and sets the inset result as the view's background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

public final class CalendarItemStyle {
    @NonNull
    private final Rect insets;

    public final ShapeAppearanceModel shapeModel;

    public final ColorStateList fillColor;

    public final ColorStateList textColor;

    public final ColorStateList strokeColor;

    public final int strokeWidth;

    private CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeModel,
            @NonNull Rect insets) {
        // Each inset must be zero or more; a negative value makes checkArgumentNonnegative throw
        // IllegalArgumentException.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);

        this.insets = insets;

        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;

        this.shapeModel = shapeModel;
    }

    @NonNull
    public static CalendarItemStyle create(
            @NonNull Context context, @StyleRes int styleId) {
        // A style id of 0 is rejected with IllegalArgumentException, since 0 is never a valid
        // Android resource id.
        Preconditions.checkArgument(styleId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray a = context.obtainStyledAttributes(styleId, ResourceIds.calendarItem);

        // Missing inset attributes default to 0 pixels. getDimensionPixelOffset truncates the
        // dimension, while the stroke width below uses getDimensionPixelSize, which rounds.
        int marginLeft = a.getDimensionPixelOffset(ResourceIds.calendarItemInsetLeft, 0);
        int marginTop = a.getDimensionPixelOffset(ResourceIds.calendarItemInsetTop, 0);
        int marginRight = a.getDimensionPixelOffset(ResourceIds.calendarItemInsetRight, 0);
        int marginBottom = a.getDimensionPixelOffset(ResourceIds.calendarItemInsetBottom, 0);

        Rect insets = new Rect(marginLeft, marginTop, marginRight, marginBottom);

        ColorStateList fillColor = ColorResources.getColorStateList(context, a, ResourceIds.calendarItemFillColor);
        ColorStateList textColor = ColorResources.getColorStateList(context, a, ResourceIds.calendarItemTextColor);
        ColorStateList strokeColor = ColorResources.getColorStateList(context, a, ResourceIds.calendarItemStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(ResourceIds.calendarItemStrokeWidth, 0);
        // A missing shape appearance or overlay yields id 0, which is passed to the builder
        // unchanged.
        int shapeAppearanceResId = a.getResourceId(ResourceIds.calendarItemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(ResourceIds.calendarItemShapeAppearanceOverlay, 0);

        ShapeAppearanceModel appearanceModel = ShapeAppearanceModel
                .builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
                .build();

        // A TypedArray must not be read after recycle, so every attribute is read before this
        // line.
        a.recycle();

        return new CalendarItemStyle(
                fillColor,
                textColor,
                strokeColor,
                strokeWidth,
                appearanceModel,
                insets);
    }

    public int getBottomInset() {
        return insets.bottom;
    }

    public int getTopInset() {
        return insets.top;
    }

    public void styleItem(@NonNull TextView textView) {
        styleItem(textView, null, null);
    }

    public void styleItem(
            @NonNull TextView textView,
            @Nullable ColorStateList fillColorOverride,
            @Nullable ColorStateList textColorOverride) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // A second drawable with the same shape serves as the ripple mask, so the touch ripple is
        // clipped to the item's shape.
        ShapeDrawable rippleMask = new ShapeDrawable();

        shapeDrawable.setShapeAppearanceModel(shapeModel);
        rippleMask.setShapeAppearanceModel(shapeModel);

        // An override applies to this call only; null keeps the style's own fill color.
        shapeDrawable.setFillColor(
                fillColorOverride != null ? fillColorOverride : fillColor);
        shapeDrawable.setStroke(strokeWidth, strokeColor);

        textView.setTextColor(textColorOverride != null ? textColorOverride : textColor);

        // The ripple takes the style's own textColor, not the override, at alpha 30 of 255 (about
        // 12 percent). textColor must be non-null, or withAlpha cannot be called.
        RippleDrawable rippleDrawable = new RippleDrawable(this.textColor.withAlpha(30), shapeDrawable, rippleMask);

        // The insets wrap the ripple, so fill, stroke and ripple all shrink by the margins. For
        // example, a left inset of 4 px leaves 4 px of the view uncovered on the left.
        Drawable insetDrawable = new InsetDrawable(
                rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);

        ViewCompat.setBackground(textView, insetDrawable);
    }
}
