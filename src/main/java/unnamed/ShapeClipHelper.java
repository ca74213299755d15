/*
 * Holds the clipping state for a view: a shape, its bounds and a reusable Path. Subclasses bind
 * the view and report whether clipping is possible.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

public abstract class ShapeClipHelper {
	public boolean clipEnabled = false;
	public ShapeAppearanceModel shape;
	public boolean attached = false;
	public RectF bounds = new RectF();
	public final Path clipPath = new Path();

	public abstract void bindView(View view);

	public abstract boolean canClip();

	public final void clipToBounds() {
		// The path is rebuilt only for non-inverted bounds and a non-null shape. Otherwise
		// clipPath keeps its previous contents. A scale of 1.0 applies the shape's sizes unscaled.
		if (bounds.left <= bounds.right && bounds.top <= bounds.bottom &&
			shape != null) {
			ShapeAppearancePathProvider.getInstance().calculatePath(shape, 1.0f, bounds, null, clipPath);
		}
	}
}
