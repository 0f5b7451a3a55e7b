package swb.store.sketchware;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public class AJCode {
	
	/**
	 * The view's background becomes a shape with the given corner radii (top left, top right,
	 * bottom right, bottom left, in pixels), fill and stroke, inside a ripple of the given colour.
	 */
	public static void setRoundedRipple(View _view, float _topLeft, float _topRight, float _bottomRight, float _bottomLeft, int _fillColor, int _strokeWidth, int _strokeColor, int _rippleColor) {
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadii(new float[]{_topLeft, _topLeft, _topRight, _topRight, _bottomRight, _bottomRight, _bottomLeft, _bottomLeft});
		shape.setColor(_fillColor);
		shape.setStroke(_strokeWidth, _strokeColor);
		_view.setBackground(new RippleDrawable(ColorStateList.valueOf(_rippleColor), shape, null));
	}
}
