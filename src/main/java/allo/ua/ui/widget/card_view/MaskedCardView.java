/*
 * Card that clips everything it draws to its own shape outline. The outline path is rebuilt on
 * every size change from the current shape appearance, then applied as the clip at the start of
 * each draw.
 */
package allo.ua.ui.widget.card_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.shape.ShapeAppearancePathProvider;

public class MaskedCardView extends MaterialCardView
{

	private ShapeAppearancePathProvider maskHelper = new ShapeAppearancePathProvider();
	private Path clipPath = new Path();
	private RectF bounds = new RectF(0, 0, 0, 0);

	public MaskedCardView(Context context)
	{
		super(context);
	}

	public MaskedCardView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		bounds.right = w;
		bounds.bottom = h;
		// With w=300 and h=200 the bounds become (0,0,300,200); the factor 1f builds the full
		// shape, and a shape set later takes effect only at the next size change.
		maskHelper.calculatePath(getShapeAppearanceModel(), 1f, bounds, clipPath);
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
