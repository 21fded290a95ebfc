/*
 * Draws a vector path scaled into a target rectangle, with optional trimming, offset and rotation.
 * The raw path and its squared bounds are kept apart from a transformed copy. Geometry and trim
 * setters record new values and raise one of two dirty flags, and draw() lazily rebuilds the
 * transformed or trimmed path before painting. One matrix maps the source bounds onto the view
 * bounds and is also given to the paint's shader, so gradients follow the shape. Nothing is drawn
 * until setVisible(true) is called.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import util.FloatUtils;

public class PathShape implements ShapeTarget {

    /**
     * When set, replaces the path bounds as the source rectangle for the mapping; it is read only
     * when the geometry is remapped.
     */
    private RectF customBounds;
    private final RectF pathBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final RectF mappedBounds = new RectF();
    /**
     * Holds the center point passed to setPixelSize, not a size; setSize centers the view bounds
     * on it and draw() rotates about it.
     */
    private final PointF size = new PointF(0, 0);
    private final PointF offset = new PointF(0, 0);
    private final Matrix matrix = new Matrix();
    private float rotation = 0;
    private final Path transformedPath;
    private final Path trimmedPath;
    private PathMeasure pathMeasure;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set when the source path or view bounds change and forces a full remap, which also redoes
     * trimming; package-private so a subclass that replaces the path can raise it.
     */
    boolean geometryDirty;
    /**
     * Set when only trim values change, so the transformed path is reused and just re-trimmed.
     */
    private boolean transformDirty;
    /**
     * Starts false, so draw() paints nothing until setVisible(true).
     */
    private boolean visible;
    /**
     * Start and end are fractions of the path length; the offset shifts both, and the results wrap
     * modulo 1.
     */
    private float trimStart = 0.0f;
    private float trimEnd = 1.0f;
    private float trimOffset = 0.0f;
    final Path path;

    /**
     * Starts with empty paths and empty bounds; setPathData loads a path later.
     */
    PathShape() {
        path = new Path();
        transformedPath = new Path();
        trimmedPath = new Path();
    }

    /**
     * Falls back to an empty path when parsing returns null, so a shape is returned in every case.
     */
    public static PathShape fromPathData(String pathData) {
        Path create = SocialAuthListener.parsePath(pathData);
        if ( create == null ) {
            create = new Path();
        }
        return new PathShape(create);
    }

    /**
     * Grows the shorter side equally about the center so the bounds become square, keeping the
     * path's aspect ratio when mapped onto a square view. Example: 10 wide by 4 high insets top
     * and bottom by -3, giving 10 by 10.
     */
    private void fitBoundsToSquare() {
        float width = pathBounds.width();
        float height = pathBounds.height();
        if (width > height) {
            pathBounds.inset(0.0f, -((width - height) / 2.0f));
        } else if (width < height) {
            pathBounds.inset(-((height - width) / 2.0f), 0.0f);
        }
    }

    private void applyShaderMatrix() {
        Shader shader = paint.getShader();
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
    }

    /**
     * Maps the source rectangle onto the view bounds with FILL, which scales each axis
     * independently, then re-trims from the new transformed path and hands the same matrix to the
     * shader.
     */
    private void transformPath() {
        matrix.reset();
        RectF rectF = customBounds == null ? pathBounds : customBounds;
        matrix.setRectToRect(rectF, viewBounds, Matrix.ScaleToFit.FILL);
        path.transform(matrix, transformedPath);
        updateTrimmedPath();
        mappedBounds.set(viewBounds);
        applyShaderMatrix();
    }

    /**
     * A geometry change already re-trims inside transformPath, so the trim-only branch runs just
     * when geometry is clean; both flags are cleared afterwards.
     */
    private void refresh() {
        if (geometryDirty) {
            transformPath();
        } else if (transformDirty) {
            updateTrimmedPath();
        }
        geometryDirty = false;
        transformDirty = false;
    }

    /**
     * Does nothing when untrimmed, leaving trimmedPath as it was; draw() then uses transformedPath
     * instead.
     */
    private void updateTrimmedPath() {
        if (isTrimmed()) {
            // Example: start 0.5, end 1.0, offset 0.2 give 0.7 and 0.2, so the range wraps and is
            // built from 0.7 to 1 and 0 to 0.2 of the length. With end 1.0 and no offset, end
            // becomes 0, so any start above 0 takes the wrap branch too.
            float startTrim = (trimStart + trimOffset) % 1.0f;
            float endTrim = (trimEnd + trimOffset) % 1.0f;
            if (pathMeasure == null) {
                pathMeasure = new PathMeasure();
            }
            // With forceClosed false, getLength measures only the first contour as drawn.
            pathMeasure.setPath(transformedPath, false);
            float pathLength = pathMeasure.getLength();
            float startPos = pathLength * startTrim;
            float endPos = endTrim * pathLength;
            trimmedPath.reset();
            if (startPos > endPos) {
                // The trimmed range wraps past the end of the path
                pathMeasure.getSegment(startPos, pathLength, trimmedPath, true);
                pathMeasure.getSegment(0, endPos, trimmedPath, true);
            } else {
                pathMeasure.getSegment(startPos, endPos, trimmedPath, true);
            }
            trimmedPath.rLineTo(0, 0);
        }
    }

    // Centers the view bounds on the given point
    @Override
    public void setPixelSize(int width, int height) {
        size.set(width, height);
        float vWidth = viewBounds.width();
        float vHeight = viewBounds.height();
        if (size.equals(0.0f, 0.0f)) {
            // A (0,0) center keeps the view at the origin instead of centering on it.
            viewBounds.set(0, 0, vWidth, vHeight);
        } else {
            // Width and height are center coordinates here; the current view size is kept and
            // recentered, so a 100 by 200 view with center (60,120) becomes (10,20,110,220).
            viewBounds.set(width - (vWidth / 2), height - (vHeight / 2),
                    width + (vWidth / 2), height + (vHeight / 2));
        }
        geometryDirty = true;
    }

    @Override
    public void setSize(float width, float height) {
        // Unchanged dimensions return early so the geometry is not marked dirty.
        if (FloatUtils.areEqual(viewBounds.width(), width) && FloatUtils.areEqual(viewBounds.height(), height)) {
            return;
        }
        // Before any center is known the view is placed at the origin; otherwise it is centered on
        // the stored point.
        if (size.equals(0.0f, 0.0f)) {
            viewBounds.set(0.0f, 0.0f, width, height);
        } else {
            viewBounds.set(size.x - (width / 2), size.y - (height / 2),
                    size.x + (width / 2), size.y + (height / 2));
        }
        geometryDirty = true;
    }

    @Override
    public void setOffset(float width, float height) {
        offset.x = width;
        offset.y = height;
    }

    @Override
    public void setAlpha(float alpha) {
        if (alpha > 1.0f) {
            alpha = 1.0f;
        } else if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        // Clamped to 0..1 and scaled to 0..255; 0.5 gives 127.5, which rounds to 128.
        paint.setAlpha(Math.round(alpha * 255.0f));
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        refresh();
        // Canvas state is saved only when an offset or rotation will change it, and restored after
        // the path is drawn.
        boolean hasOffset = !offset.equals(0.0f, 0.0f);
        boolean hasRotation = !FloatUtils.areEqual(rotation, 0.0f);
        boolean needSave = hasRotation || hasOffset;
        if (needSave) {
            canvas.save();
        }
        if (hasOffset) {
            canvas.translate(offset.x, offset.y);
        }
        if (hasRotation) {
            canvas.rotate(rotation, size.x, size.y);
        }
        // Trimmed shapes draw the trimmed copy; others draw the full transformed path.
        canvas.drawPath(isTrimmed() ? trimmedPath : transformedPath, paint);
        if (needSave) {
            canvas.restore();
        }
    }

    /**
     * Computes exact bounds of the raw path and squares them; geometryDirty must also be raised
     * for the change to reach the drawn path.
     */
    final void computeBounds() {
        path.computeBounds(pathBounds, true);
        fitBoundsToSquare();
    }

    public void setTrim(float start, float end, float offset) {
        // Only a real change raises the trim flag; exact float comparison is used.
        if (start != trimStart || end != trimEnd || offset != trimOffset) {
            trimStart = start;
            trimEnd = end;
            trimOffset = offset;
            transformDirty = true;
        }
    }

    /**
     * The view starts equal to the squared path bounds, so the mapping is identity and the copied
     * transformedPath is already correct without a remap.
     */
    protected PathShape(Path path) {
        this.path = path;
        transformedPath = new Path(path);
        trimmedPath = new Path(path);
        computeBounds();
        viewBounds.set(pathBounds);
    }

    private boolean isTrimmed() {
        return trimStart != 0.0f || trimEnd != 1.0f;
    }

    @Override
    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setScale(float scale) {
        // Uses the scale as both the absolute view width and height, not as a multiplier.
        setSize(scale, scale);
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    @Override
    public void setPaint(Paint paint) {
        // Replaces the paint, so earlier color, style, alpha and shader settings go with the old
        // one; the shader matrix is reapplied only at the next remap.
        this.paint = paint;
    }

    @Override
    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setCustomBounds(float l, float t, float r, float b) {
        // Does not raise geometryDirty, so it applies at the next remap caused by another change.
        customBounds = new RectF(l, t, r, b);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
