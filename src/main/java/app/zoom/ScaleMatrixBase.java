package app.zoom;

import android.graphics.Matrix;

/**
 * Holds the Matrix being transformed and lets subclasses clamp its translation and scale.
 */
abstract public class ScaleMatrixBase {

	private Matrix matrix;
	private float[] matrixValues;
	
	/**
	 * Default constructor without a Matrix reference.
	 * See {@link #ScaleMatrixBase(Matrix)}
	 */
	public ScaleMatrixBase() {
		this(null);
	}
	
	/**
	 * Creates a new ScaleMatrixBase object
	 * with the given Matrix reference.
	 * @param matrix the Matrix object to base all transformations off (may be null)
	 */
	public ScaleMatrixBase(Matrix matrix) {
		this.matrix = matrix;
		// One reused buffer of 9 values for the 3x3 Matrix.
		matrixValues = new float[9];
	}
	
	/**
	 * Returns the matrix for this ScaleMatrixBase.
	 * See {@link #setMatrix(Matrix)}.
	 */
	public Matrix getMatrix() {
		return matrix;
	}

	/**
	 * Gets the Matrix values for this ScaleMatrixBase.
	 * May return the same array of values to avoid
	 * creating new float arrays.
	 * @return the matrix values
	 */
	protected float[] getMatrixValues() { 
		// Needs a non-null matrix. Each call overwrites the array returned before, so copy any
		// values that must outlive the next call.
		matrix.getValues(matrixValues);
		return matrixValues; 
	}

	/**
	 * Sets the matrix for this ScaleMatrixBase.
	 * @param matrix the Matrix object to use
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}
	
	/**
	 * A callback which should clamp the given matrix property to the
	 * appropriate range. The matrixValue is one of the matrix indices
	 * defined in {@link android.graphics.Matrix}. This will only be one of the following:
	 * 
	 * <ul>
	 * 		<li> Matrix.MTRANS_X -- clamps the X translation</li>
	 * 		<li> Matrix.MTRANS_Y -- clamps the Y translation</li>
	 * 		<li> Matrix.MSCALE_X -- clamps the X scale</li>
	 * 		<li> Matrix.MSCALE_Y -- clamps the Y scale</li>
	 * </ul>
	 * 
	 * @param matrixValue the matrix value to clamp
	 * @param valueAdded the proposed new value of this matrix property
	 * @return the next clamped value for the specified matrix value
	 */
	abstract public float clampAxis(int matrixValue, float valueAdded);
	
	/**
	 * Computes the absolute or relative scale delta, depending on the value of <tt>matrixIndex</tt>.
	 * For translation, this returns an absolute change in delta (i.e. clamped translation minus original translation).
	 * For scale, this returns a relative "scale factor delta." For example a scale factor delta of 1.2 would
	 * scale the image from 100% to 120%.
	 * @param matrixIndex the matrix index to change
	 * @param scaleDelta the requested translation or scale factor change
	 * @return the clamped delta
	 */
	public float computeScaleDelta(int matrixIndex, float scaleDelta) {
			// The current value is read before clamping, so the returned delta is relative to the
			// matrix as it is now.
			float oldValue = getMatrixValues()[matrixIndex];
	
			switch (matrixIndex) {
				case Matrix.MTRANS_X:
				case Matrix.MTRANS_Y:
				// clamp the target translation
				scaleDelta += oldValue;
				float newValue = clampAxis(matrixIndex, scaleDelta);
				
				// absolute translation delta:
				// translate done, now compute difference between this and the old
				scaleDelta = newValue - oldValue;
				return scaleDelta;
				
				case Matrix.MSCALE_X:
				case Matrix.MSCALE_Y:
				// return a relative scale delta for scaling -- oldValue is already in scale factor units
	
				// clamp the target scale, then return it relative to the old scale factor (e.g. if sx = 100%, targetScale = 120%, return 1.2)
				newValue = clampAxis(matrixIndex, oldValue * scaleDelta);
				// Old scale 2 with a request of 1.5 gives a target of 3. If that is clamped to
				// 2.5, the returned factor is 1.25.
				scaleDelta = newValue / (oldValue);
				return scaleDelta;
			
			default:
				throw new IllegalArgumentException("Vector not supported");
		}
	}
	
	/**
	 * A callback to refresh the matrix values. Does nothing here;
	 * subclasses may override it.
	 */
	public void refreshMatrix() {
		
	}
}
