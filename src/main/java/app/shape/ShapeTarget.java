/*
 * Declares the operations a drawable shape accepts: sizing and centering, offset, rotation, paint,
 * color and shader settings, alpha, visibility, and drawing onto a canvas.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public interface ShapeTarget {

    void setPixelSize(int width, int height);

    void setShader(Shader shader);

    void setSize(float width, float height);

    void setOffset(float width, float height);

    void setColor(int color);

    void setScale(float scale);

    void setAlpha(float alpha);

    void setRotation(float degrees);

    void setStyle(Paint.Style style);

    void draw(Canvas canvas);

    void setPaint(Paint paint);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);
}
