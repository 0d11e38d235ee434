package app.zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * 
 * A ScaleMatrixBase for zoom behavior in ImageViews.
 *
 */
public class ImageZoomer extends ZoomableImageBase {

	private float maxScale;
	private boolean fillScreen;
	
	public ImageZoomer() {
		// Starts with no view and a maximum scale of 4.
		this(null, 4);
	}
	
	public ImageZoomer(ImageView imageView, float maxScale) {
		if (imageView != null)
			setImageView(imageView);
		
		this.maxScale = maxScale;
	}
	
	/**
	 * Order matters: sizes are refreshed from the new scale before the translations are clamped
	 * against them.
	 */
	@Override
	public void refreshMatrix() {
		super.refreshMatrix();
		
		// refreshes to updated matrix sizes
		updateDrawableSize();

		float[] values = getMatrixValues();
		
		// clamp x/y translation independently
		values[Matrix.MTRANS_X] = clampAxis(Matrix.MTRANS_X, values[Matrix.MTRANS_X]);
		values[Matrix.MTRANS_Y] = clampAxis(Matrix.MTRANS_Y, values[Matrix.MTRANS_Y]);
		
		// apply clamped matrix translations
		getMatrix().setValues(values);
	}
	
	/**
	 * With a view of 400 and a drawable of 600, translation stays in [-200, 0], so 50 becomes 0
	 * and -300 becomes -200. A drawable of 300 is centred at 50.
	 */
	public final static float clampTranslation(float trans, float targetMotionDim, float drawableDim) {

		// drawable smaller than view: center it
		if (drawableDim < targetMotionDim)
			return targetMotionDim / 2f - drawableDim / 2f;
		
		// lower bound for the translation
		float lowerBound = -(drawableDim - targetMotionDim);

		// clamp translation within range [lowerBound, 0]
		return Math.max(Math.min(0, trans), lowerBound);
	}

	@Override
	public float clampAxis(int matrixIndex, float value) {
		switch (matrixIndex) {
			case Matrix.MTRANS_X:
				return clampTranslation(value, getImageView().getWidth(), getDrawableWidth());
			case Matrix.MTRANS_Y:
				return clampTranslation(value, getImageView().getHeight(), getDrawableHeight());
	
			case Matrix.MSCALE_X:
			case Matrix.MSCALE_Y:

				float min = getMinScale();
				// Scale stays between the fit scale and maxScale, or maxScale times the fit scale
				// when fillScreen is set.
				value = Math.max(Math.min(value, fillScreen ? maxScale * min : maxScale), min);
				return value;
				
			default:
				throw new IllegalArgumentException("Vector not supported");
		}
	}
}
