package com.ads.sdk.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Stand-in for the ad SDK's core, which isn't here: a turn about the Y axis.
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees, toDegrees, centerX, centerY, depthZ;
    private final boolean reverse;
    private final Camera camera = new Camera();

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float time, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, reverse ? depthZ * time : depthZ * (1 - time));
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * time);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
