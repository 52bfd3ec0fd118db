/*
 * Builds randomized upward curves for view animations, and leaves animate(child, viewGroup) to
 * subclasses. createPath draws two joined cubic Bezier segments rising from a start point. Config
 * supplies its pixel values and is read from a TypedArray with resource fallbacks; subclasses
 * reach it through the protected field. A single Random instance serves both randomOffset and
 * createPath.
 */
package taqu.dpz.com.ui.widget;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import taqu.dpz.com.R;

public abstract class AbstractPathAnimator {

    protected final Config config;
    private final Random random;

    public AbstractPathAnimator(Config config)
    {
        this.config = config;
        random = new Random();
    }

    public abstract void animate(View child, ViewGroup viewGroup);

    /**
     * -14.3f 到  14.3 的偏移
     * @return  偏移数
     */
    public float randomOffset()
    {
        return random.nextFloat() * (14.3f * 2) - 14.3f;
    }

    /**
     * lastBezierX is only read, and adds 15 px of length per unit; height multiplies
     * config.length. bezierXRand and lengthRand must be positive for Random.nextInt, and
     * bezierFactor must be non-zero. Example: length 100, height 2, lastBezierX 3 and lengthRand
     * 50 give anchor 245 and pathLength in 245..294. With pathLength 270, bezierFactor 6 and a 400
     * px child with bottomMargin 20, dst is 380, the middle y is 245 and the end y is 110, and
     * each control point sits 45 px vertically from its end point.
     */
    public Path createPath(AtomicInteger lastBezierX, View child, int height)
    {

        Random random = this.random;

        // 贝塞尔控制点的随机偏移量
        int bezierXRand = random.nextInt(config.bezierXRand);
        // 贝塞尔控制点到终点的随机偏移量
        int bezierXRand2 = random.nextInt(config.bezierXRand);
        int dst;

        dst = child.getHeight() - config.bottomMargin;
        int anchor = config.length * height + lastBezierX.intValue() * 15;
        // 路径长度
        int pathLength = random.nextInt(config.lengthRand) + anchor;

        int bezierYOffset;
        bezierYOffset = pathLength / config.bezierFactor;
        // 第一个贝塞尔的x
        int firstBezierX = bezierXRand + config.xOffset;
        // 第二个贝塞尔的x
        int secondBezierX = bezierXRand2 + config.xOffset;
        // 贝塞尔的终点
        int dstY = dst - pathLength;
        // 第一个贝塞尔的终点
        int firstBezierY = dst - pathLength / 2;

        Path path = new Path();
        // 先走到开始点
        path.moveTo(config.startX, dst);
        // 贝塞尔曲线
        path.cubicTo(config.startX, dst - bezierYOffset, firstBezierX, firstBezierY + bezierYOffset, firstBezierX, firstBezierY);

        // Opens a second contour exactly at the first curve's end, so the segments meet visually
        // while being separate contours.
        path.moveTo(firstBezierX, firstBezierY);
        path.cubicTo(firstBezierX, firstBezierY - bezierYOffset, secondBezierX, dstY + bezierYOffset, secondBezierX, dstY);
        return path;
    }


    public static class Config {

        public int xOffset;
        public int length;
        public int lengthRand;
        public int bezierXRand;
        public int startX;
        public int bottomMargin;

        public int itemWidth;
        public int itemHeight;
        public int duration;
        public int bezierFactor;

        /**
         * Reads attribute indices 0, 1, 2, 5, 3, 8 and 9. startX and bottomMargin fall back to the
         * caller's xOffset and yOffset, the rest to app resources, and dimensions are truncated to
         * int pixels.
         */
        public static Config fromTypedArray(TypedArray ta, float xOffset,float yOffset, int blockWidth, int childWidth, int childHeight) {
            Config config = new Config();
            Resources res = ta.getResources();
            config.startX = (int)ta.getDimension(0, xOffset);
            config.bottomMargin = (int)ta.getDimension(1, yOffset);
            config.bezierXRand = (int)ta.getDimension(2, res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            config.length = (int)ta.getDimension(5, res.getDimensionPixelOffset(R.dimen.heart_anim_length));
            config.lengthRand = (int)ta.getDimension(3, res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            config.bezierFactor = ta.getInteger(8, res.getInteger(R.integer.heart_anim_bezier_factor));
            config.xOffset = blockWidth;
            config.itemWidth = childWidth;
            config.itemHeight = childHeight;
            config.duration = ta.getInteger(9,res.getInteger(R.integer.anim_duration));
            return config;

        }
    }
}
