/*
 * Spins a view one full turn about its vertical axis as the animation runs, with the constructor
 * flag choosing the sign of the angle. The pivot comes from setCenter, so call it before the
 * animation starts; otherwise both center fields stay 0 and the turn pivots on the view's top-left
 * corner.
 */
package com.meldalin;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ImageAnim3D extends Animation {
	private float mCenterX = 0;
	private float mCenterY = 0;
	private boolean turn = true;

	public ImageAnim3D(boolean turn) {
		this.turn = turn;
	}

	public void setCenter(float x, float y) {
		mCenterX = x;
		mCenterY = y;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		// A new Camera is created on every frame, so no rotation carries over between frames.
		Camera camera = new Camera();
		camera.save();
		if (!turn) {
//			顺时针
			camera.rotateY(360 * interpolatedTime);
		} else {
//			逆时针
			camera.rotateY(-360 * interpolatedTime);
		}
		camera.getMatrix(matrix);
		camera.restore();
		// The pivot uses the full X center but only a fifth of the Y center. For example,
		// setCenter(100, 50) pivots at (100, 10).
		matrix.preTranslate(-mCenterX, (float) (-mCenterY * 0.2));
		matrix.postTranslate(mCenterX, (float) (mCenterY * 0.2));
	}
}
