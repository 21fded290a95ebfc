/*
 * Replaces the shape's path with one built from segments, squares its bounds and flags the
 * geometry for remapping on the next draw.
 */
package app.shape;

public class AnimatedPathShape extends PathShape {

    public void setPathData(SocialAuthListener.PathSegment[] pathSegments) {
        path.reset();
        SocialAuthListener.PathSegment.toPath(pathSegments, this.path);
        computeBounds();
        geometryDirty = true;
    }
}
