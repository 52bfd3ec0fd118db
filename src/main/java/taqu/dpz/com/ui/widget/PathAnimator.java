package taqu.dpz.com.ui.widget;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Floats a heart up its parent along the bezier path of AbstractPathAnimator: the heart is added
 * to the parent, grows in, turns by a small random angle and fades out over config.duration, then
 * is removed. Each heart in flight makes the next path a little longer.
 */
public class PathAnimator extends AbstractPathAnimator {

    /**
     * Multiplies config.length in createPath: the path is about twice the configured length.
     */
    private static final int PATH_LENGTH_FACTOR = 2;

    /**
     * Hearts currently in flight.
     */
    private final AtomicInteger inFlight = new AtomicInteger(0);

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void animate(final View child, final ViewGroup parent) {
        parent.addView(child, new ViewGroup.LayoutParams(config.itemWidth, config.itemHeight));
        Path path = createPath(inFlight, parent, PATH_LENGTH_FACTOR);
        FloatAnimation animation = new FloatAnimation(path, randomOffset(), child);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                inFlight.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a child while the parent is drawing it is not allowed, so the removal
                // waits for the next message.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(child);
                    }
                });
                inFlight.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        child.startAnimation(animation);
    }

    /**
     * Moves the view along a path that may have several contours (createPath makes two), grows it
     * during the first tenth, turns it to the given angle and fades it out.
     */
    private static class FloatAnimation extends Animation {
        private final List<PathMeasure> contours = new ArrayList<>();
        private final List<Float> lengths = new ArrayList<>();
        private final float totalLength;
        private final float rotation;
        private final View view;

        FloatAnimation(Path path, float rotation, View view) {
            this.rotation = rotation;
            this.view = view;
            // A PathMeasure walks contours forwards only, so each contour is copied into a path
            // of its own that can be measured at any distance.
            PathMeasure walker = new PathMeasure(path, false);
            float total = 0;
            do {
                float length = walker.getLength();
                if (length > 0) {
                    Path contour = new Path();
                    walker.getSegment(0, length, contour, true);
                    contours.add(new PathMeasure(contour, false));
                    lengths.add(length);
                    total += length;
                }
            } while (walker.nextContour());
            totalLength = total;
        }

        @Override
        protected void applyTransformation(float factor, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            float distance = totalLength * factor;
            for (int i = 0; i < contours.size(); i++) {
                float length = lengths.get(i);
                if (distance <= length || i == contours.size() - 1) {
                    contours.get(i).getMatrix(Math.min(distance, length), matrix,
                            PathMeasure.POSITION_MATRIX_FLAG);
                    break;
                }
                distance -= length;
            }
            view.setRotation(rotation * factor);
            float scale = factor < 0.1f ? factor * 10 : 1f;
            view.setScaleX(scale);
            view.setScaleY(scale);
            transformation.setAlpha(1f - factor);
        }
    }
}
