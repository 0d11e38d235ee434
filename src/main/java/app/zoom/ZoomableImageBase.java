/*
 * Ties the zoom matrix to an ImageView. Setting the view adopts its image matrix, and each matrix
 * change recomputes the drawable's displayed size as its intrinsic size times the matrix scale,
 * which subclasses read when clamping. getMinScale gives the scale that fits the whole drawable
 * inside the view.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

abstract public class ZoomableImageBase extends ScaleMatrixBase {

	private ImageView imageView;
	private float drawableWidth, drawableHeight;
	
	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;

		if (this.imageView != null)
			setMatrix(this.imageView.getImageMatrix());
	}
	
	@Override
	public void setMatrix(Matrix matrix) {
		super.setMatrix(matrix);
		// Reads imageView and the matrix, so both must already be set.
		updateDrawableSize();
	}
	
	protected void updateDrawableSize() {
		float[] values = getMatrixValues();
		
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			drawableWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
			drawableHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
		} else {
			drawableWidth = 0;
			drawableHeight = 0;
		}
	}
	public float getMinScale() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null)
			return 1f;
		// For example, a 2000×1000 drawable in a 500×500 view gives scaleX 4 and scaleY 2, so the
		// minimum scale is 1/4, fitting the larger ratio.
		float scaleX = (float) drawable.getIntrinsicWidth() / imageView.getWidth();
		float scaleY = (float) drawable.getIntrinsicHeight() / imageView.getHeight();
		
		if (scaleX > scaleY)
			return 1f / scaleX;
		else
			return 1f / scaleY;
	}
	
	protected float getDrawableHeight() {
		return drawableHeight;
	}
	
	protected float getDrawableWidth() {
		return drawableWidth;
	}
}
