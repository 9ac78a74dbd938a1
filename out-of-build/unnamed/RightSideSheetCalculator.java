/*
 * Position math for a side sheet anchored to the right edge. The hidden position is the value of
 * B(). The expanded position lies left of it by u() plus y(), clamped at zero. The slide offset
 * maps the sheet's left edge onto 0 when hidden and 1 when expanded. Release and hide decisions
 * compare the view's edges or the velocity against these values. Sibling views get a right margin
 * equal to the gap between the hidden position and the sheet's left edge.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Represents the calculator and logic for a sheet that has a right
 * side position in the layout.
 */
public final class RightSideSheetCalculator extends SheetPositionCalculator {
    public RightSideSheetCalculator(@NonNull SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    public final SideSheetBehavior sheet;

    @Override
    public float calculateSlideOffset(int currentLeft) {
        float hiddenPosition = getHiddenPosition();
        // Example: with hidden 1000 and expanded 700, a left edge of 850 gives
        // (1000-850)/(1000-700) = 0.5.
        return (hiddenPosition - currentLeft) / (hiddenPosition - getExpandedPosition());
    }

    @Override
    public int getExpandedPosition() {
        // Example: B() 1000, u() 300 and y() 20 give 680; any result below zero becomes 0.
        return Math.max(0, getHiddenPosition() - this.sheet.u() - this.sheet.y());
    }

    @Override
    public int getHiddenPosition() {
        return this.sheet.B();
    }

    @Override
    public int calculateInnerMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public int getMaxPosition() {
        return this.sheet.B();
    }

    @Override
    public int getMinPosition() {
        return getExpandedPosition();
    }

    @Override
    public int getBaseOffset() {
        return 0;
    }

    @Override
    public boolean isNegativeVelocity(float yVelocity) {
        return yVelocity < 0.0f;
    }

    @Override
    public int getCoplanarSiblingAdjacentMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public <V extends View> int getOuterEdge(@NonNull V view) {
        return view.getLeft() - this.sheet.y();
    }

    @Override
    public int getParentInnerEdge(@NonNull CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getRight();
    }

    @Override
    public boolean isSwipeSignificant(float xVelocity, float yVelocity) {
        return SwipeMath.isHorizontal(xVelocity, yVelocity)
                && Math.abs(xVelocity) > ((float) this.sheet.C());
    }

    @Override
    public boolean isReleasedCloseToInnerEdge(@NonNull View view) {
        // Example: with hidden 1000 and expanded 700, integer division puts the midpoint at 850,
        // so a left edge of 851 or more returns true.
        return view.getLeft() > (getHiddenPosition() + getExpandedPosition()) / 2;
    }

    @Override
    public boolean shouldHide(@NonNull View view, float slideOffset) {
        return Math.abs(((float) view.getRight()) + (this.sheet.w() * slideOffset)) > ((float) this.sheet.x());
    }

    @Override
    public void updateCoplanarSiblingAdjacentMargin(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.rightMargin = margin;
    }

    @Override
    public void updateCoplanarSiblingLayoutParams(
            @NonNull ViewGroup.MarginLayoutParams marginLayoutParams,
            int sheetLeft,
            int screenWidth) {
        int hiddenPosition = this.sheet.B();
        // The margin is set only while sheetLeft is at or left of the hidden position, so it is
        // never negative.
        if (sheetLeft <= hiddenPosition) {
            // Example: hidden 1000 and sheetLeft 700 give a right margin of 300; if sheetLeft is
            // past 1000, the margin stays as it was.
            marginLayoutParams.rightMargin = hiddenPosition - sheetLeft;
        }
    }
}
