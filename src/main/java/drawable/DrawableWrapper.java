/*
 * Forwards drawing, sizing, state, level, tint, hotspot and visibility calls to a single inner
 * Drawable, and subclasses can override the calls they want to change. The wrapper also registers
 * itself as the inner drawable's Callback. Invalidation and animation scheduling raised by the
 * inner drawable are then re-raised on the wrapper and reach whatever hosts it. An inner drawable
 * must be set before any delegating method runs, since each one dereferences it directly.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {

	private Drawable wrappedDrawable;

	public DrawableWrapper(Drawable drawable) {
		setWrappedDrawable(drawable);
	}

	/**
	 * Detaches the old drawable's callback first, so it can no longer invalidate or schedule
	 * through this wrapper, then attaches the new one. Passing null leaves no inner drawable.
	 */
	public void setWrappedDrawable(Drawable wrappedDrawable) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setCallback(null);
		}
		this.wrappedDrawable = wrappedDrawable;
		if (wrappedDrawable != null) {
			wrappedDrawable.setCallback(this);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		wrappedDrawable.draw(canvas);

	}

	@Override
	public int getChangingConfigurations() {
		return wrappedDrawable.getChangingConfigurations();
	}

	/**
	 * Returns the inner drawable's current drawable, not the wrapper itself.
	 */
	@Override
	public Drawable getCurrent() {
		return wrappedDrawable.getCurrent();
	}

	@Override
	public int getIntrinsicHeight() {
		return wrappedDrawable.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return wrappedDrawable.getIntrinsicWidth();
	}

	@Override
	public int getMinimumHeight() {
		return wrappedDrawable.getMinimumHeight();
	}

	@Override
	public int getMinimumWidth() {
		return wrappedDrawable.getMinimumWidth();
	}

	@Override
	public int getOpacity() {
		return wrappedDrawable.getOpacity();
	}

	@Override
	public boolean getPadding(Rect padding) {
		return wrappedDrawable.getPadding(padding);
	}

	@Override
	public int[] getState() {
		return wrappedDrawable.getState();
	}

	@Override
	public Region getTransparentRegion() {
		return wrappedDrawable.getTransparentRegion();
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		invalidateSelf();
	}

	/**
	 * DrawableCompat performs the API-level check for features that older platform versions lack.
	 */
	@Override
	public boolean isAutoMirrored() {
		return DrawableCompat.isAutoMirrored(wrappedDrawable);
	}

	@Override
	public boolean isStateful() {
		return wrappedDrawable.isStateful();
	}

	@Override
	public void jumpToCurrentState() {
		wrappedDrawable.jumpToCurrentState();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// Keeps the inner drawable drawn in exactly the wrapper's bounds. Without this it would
		// keep its own bounds, which start empty.
		wrappedDrawable.setBounds(bounds);
	}

	@Override
	protected boolean onLevelChange(int level) {
		// The inner result is returned so that Drawable.setLevel invalidates the wrapper only when
		// the inner drawable reported a change.
		return wrappedDrawable.setLevel(level);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		// Frames posted by the inner drawable are scheduled under the wrapper, and
		// unscheduleDrawable removes them the same way, so the pair stays matched.
		scheduleSelf(what, when);
	}

	@Override
	public void setAlpha(int alpha) {
		wrappedDrawable.setAlpha(alpha);
	}

	@Override
	public void setAutoMirrored(boolean mirrored) {
		DrawableCompat.setAutoMirrored(wrappedDrawable, mirrored);
	}

	@Override
	public void setChangingConfigurations(int configs) {
		wrappedDrawable.setChangingConfigurations(configs);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		wrappedDrawable.setColorFilter(colorFilter);
	}

	@Override
	public void setDither(boolean dither) {
		wrappedDrawable.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		wrappedDrawable.setFilterBitmap(filter);
	}

	@Override
	public void setHotspot(float x, float y) {
		DrawableCompat.setHotspot(wrappedDrawable, x, y);
	}

	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
	}

	@Override
	public boolean setState(int[] stateSet) {
		return wrappedDrawable.setState(stateSet);
	}

	@Override
	public void setTint(int tintColor) {
		DrawableCompat.setTint(wrappedDrawable, tintColor);
	}

	@Override
	public void setTintList(ColorStateList tint) {
		DrawableCompat.setTintList(wrappedDrawable, tint);
	}

	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		DrawableCompat.setTintMode(wrappedDrawable, tintMode);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// The non-short-circuit | makes both calls run every time. For example, hiding an already
		// hidden wrapper whose inner drawable is visible gets false from super and true from the
		// inner one, giving true.
		return super.setVisible(visible, restart) | wrappedDrawable.setVisible(visible, restart);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}

}
