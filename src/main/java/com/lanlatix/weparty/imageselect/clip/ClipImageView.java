/*
 * Shows a bitmap behind a fixed crop frame with darkened surroundings, lets the user drag it with
 * one finger and pinch-zoom it with two, and produces the framed region as a new bitmap. Layout is
 * built lazily: the first draw, or the first snap-back, finds imageMatrix null and calls
 * initClipLayout. That method derives the frame from the drawing rect, the padding and the ratio,
 * then builds a matrix so the bitmap covers the frame and is centred on it. onTouchEvent routes
 * events by pointer count to handleSingleTouch or handleMultiTouch, which edit imageMatrix in
 * place, and on release animateBackToBounds eases the translation back inside the four limits.
 * captureClippedBitmap renders the view over the frame interior and falls back to
 * loadCroppedBitmap, which decodes the file again and maps the frame onto it by fractions. Because
 * the matrix is built only once, padding, ratio and bitmap must be set before the first layout to
 * take effect.
 */
package com.lanlatix.weparty.imageselect.clip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import app.log.Logger3;
import com.lanlatix.frame.util.DensityUtil;
import com.lanlatix.frame.util.UriUtils;
import com.lanlatix.weparty.R;

/**
 * 剪切框ImageView，支持单指拖动与双指缩放
 */
public class ClipImageView extends AppCompatImageView {
    /**
     * 原位图
     */
    public Bitmap sourceBitmap;

    /**
     * Value in dp, turned into pixels in initClipLayout; the frame width is the drawing width
     * minus this on both sides.
     */
    public int horizontalPadding = 20;// 剪切框左右边距
    /**
     * Width divided by height: the frame height is width / ratio, so 0.75 makes a 960 px wide
     * frame 1280 px high.
     */
    public double widthHeightRatio = 0.75;// 剪切框宽高的比例

    /**
     * Kept so setImageBitmap can ask the hosting activity for the image path.
     */
    public Context context = null;

    // 最终显示矩阵
    public Matrix imageMatrix = null;

    // imageView实际绘制部分
    public Rect drawingRect = new Rect();// 大小

    // 剪切框边框
    public int borderColor;// 边框颜色
    /**
     * The stroke also insets both cropping paths, which shrink the frame by this many pixels on
     * each side so the border is left out; without attributes it stays 0 and the border colour
     * stays 0.
     */
    public float strokeWidth;// 边框宽度
    public Paint borderPaint = new Paint();// 边框画笔

    // 剪切框信息
    public Path clipPath = new Path();
    /**
     * Integer frame in view coordinates, written once in initClipLayout and read by both cropping
     * paths.
     */
    public Rect clipRect = new Rect();// 剪切框大小
    public RectF clipRectF = new RectF();// 剪切框大小

    // 阴影
    public Paint shadePaint = new Paint();
    /**
     * Shade bands outside the frame: top and bottom span the full width, left and right only the
     * frame height, so no two bands overlap.
     */
    public Rect topShadeRect = new Rect();
    public Rect bottomShadeRect = new Rect();
    public Rect leftShadeRect = new Rect();
    public Rect rightShadeRect = new Rect();

    // 缩放参数
    public float clipWidth, clipHeight;// clip宽高
    /**
     * Pixel size of sourceBitmap, used for the limits and to map the bitmap corners in
     * loadCroppedBitmap.
     */
    public float bitmapWidth, bitmapHeight;
    /**
     * Translation of the initial matrix that centres the scaled bitmap on the frame; -1 until laid
     * out.
     */
    public float initialOffsetX = -1, initialOffsetY = -1;
    public float scaledWidth, scaledHeight;// 初始化缩放

    /**
     * All -1 until initClipLayout runs; clipLeft is the padding in pixels.
     */
    public int clipLeft = -1;
    public int clipRight = -1;
    public int clipTop = -1;
    public int clipBottom = -1;
    /**
     * Translation bounds used by animateBackToBounds: X must stay below leftLimit and above
     * rightLimit, Y below topLimit and above bottomLimit, or it is animated back.
     */
    public int leftLimit;
    public int topLimit;
    public float rightLimit;
    public float bottomLimit;
    /**
     * Lowest scale a pinch may reach; a step whose product with the current scale is at or below
     * this is dropped.
     */
    public float minScale;

    /**
     * Set and cleared by the snap-back animation listener; onTouchEvent swallows every event while
     * it is true.
     */
    public boolean isAnimating = false;// 动画
    //迭代参数
    public float lastTouchX;
    public float lastTouchY;
    //双指缩放
    public float prevFirstX = -1, prevSecondX = -1;// 上一个触摸位置
    public float prevFirstY, prevSecondY;
    /**
     * Set in initClipLayout to the cover scale of the initial matrix.
     */
    public float initialScale = 1;
    /**
     * touchMode is assigned after the handler has run, so each handler sees the previous event's
     * mode; the first one-finger move after a pinch still sees MODE_ZOOM and does not pan.
     */
    public static int MODE_NONE = 0;
    public static int MODE_DRAG = 1;
    public static int MODE_ZOOM = 2;
    public int touchMode = MODE_NONE;
    /**
     * Pinch pivot in bitmap coordinates, found by inverting imageMatrix; stays 0 when the matrix
     * cannot be inverted.
     */
    public float pinchCenterX;// 双指缩放中心点
    public float pinchCenterY;

    // 多指手势的触点跟踪需要id
    public int activePointerId; // 跟踪活动的触摸点


    /**
     * Reads border colour and stroke width from XML; the frame itself is laid out only when first
     * drawn.
     */
    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readStyledAttributes(context, attrs);// 加载边框参数
    }

    // 初始化框位置和宽高 计算绘制框
    private void initClipLayout() {
        // Paint set up here rather than in the constructor so strokeWidth and borderColor from the
        // attributes are already loaded.
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        // 获取绘制部分
        getDrawingRect(drawingRect);

        // Example: 20 dp at density 3 is 60 px; a 1080 px wide view gives a 960 px wide frame,
        // 1280 px high at ratio 0.75.
        clipLeft = DensityUtil.INSTANCE.dp2px(horizontalPadding);
        int clipWidth = drawingRect.right - drawingRect.left - 2 * clipLeft;// 默认宽
        int clipHeight = (int) (clipWidth / widthHeightRatio);
        clipRight = clipLeft + clipWidth;
        // Centres the frame vertically: in a 1920 px high view the top is (1920 - 1280) / 2 = 320.
        clipTop = (int) ((drawingRect.bottom - drawingRect.top - clipHeight) / 2D);// 剪切框的位置
        clipBottom = clipTop + clipHeight;

        clipRect.set(clipLeft, clipTop, clipRight, clipBottom);
        clipRectF.set(clipRect);
        // addRect appends to the path; it is added once because this method runs only while
        // imageMatrix is null.
        clipPath.addRect(clipRectF, Path.Direction.CW);// path:设置了边框的矩形框

        // 4个矩形阴影框
        shadePaint.setColor(Color.parseColor("#B3000000"));
        // New Rect objects replace the field defaults so the bands match the frame just computed.
        topShadeRect = new Rect(drawingRect.left, drawingRect.top, drawingRect.right, clipRect.top);
        bottomShadeRect = new Rect(drawingRect.left, clipRect.bottom, drawingRect.right, drawingRect.bottom);
        leftShadeRect = new Rect(drawingRect.left, clipRect.top, clipRect.left, clipRect.bottom);
        rightShadeRect = new Rect(clipRect.right, clipRect.top, drawingRect.right, clipRect.bottom);

        // 缩放参数
        imageMatrix = new Matrix();
        this.clipWidth = clipRect.width();
        this.clipHeight = clipRect.height();
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        // The larger ratio makes the bitmap cover the frame in both directions: a 2000×1000 bitmap
        // into 960×1280 gives ratios 0.48 and 1.28, scale 1.28, scaled size 2560×1280.
        float scale = Math.max(this.clipWidth / bitmapWidth, this.clipHeight / bitmapHeight);
        initialScale = scale;
        scaledWidth = bitmapWidth * scale;
        scaledHeight = bitmapHeight * scale;
        // Spreads the overflow evenly: X = 60 - (2560 - 960) / 2 = -740, Y = 320 - (1280 - 1280) /
        // 2 = 320.
        initialOffsetX = clipLeft - (scaledWidth - clipWidth) / 2f;
        initialOffsetY = clipTop - (scaledHeight - clipHeight) / 2f;
        imageMatrix.setValues(new float[]{scale, 0, initialOffsetX, 0, scale, initialOffsetY, 0, 0, 1});

        // 缩放极限
        if (this.clipHeight / bitmapHeight > 1 || this.clipWidth / bitmapWidth > 1) {
            // The frame is bigger than the raw bitmap on some axis, so the cover scale is the
            // floor and a pinch cannot shrink the image below it.
            minScale = scale;
        } else {
            // The bitmap is at least as big as the frame on both axes, so zooming out is allowed
            // down to the scale that fits the whole bitmap inside the frame.
            minScale = Math.min(this.clipWidth / bitmapWidth, this.clipHeight / bitmapHeight);
        }
        // Left and top limits are the frame edges and do not depend on scale, so updateLimits
        // leaves them alone.
        topLimit = clipTop;
        // Translation at which the scaled bottom edge meets the frame bottom; in the example 320 +
        // 1280 - 1280 = 320 equals topLimit, so any vertical drag snaps back.
        bottomLimit = clipTop + this.clipHeight - bitmapHeight * scale;
        leftLimit = clipLeft;
        // drawingRect.width() - clipLeft equals clipRight because the frame is symmetric; in the
        // example 1080 - 2560 - 60 = -1540.
        rightLimit = drawingRect.width() - bitmapWidth * scale - clipLeft;
    }

    /**
     * 加载边框属性
     */
    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        // With no attributes, colour and stroke width keep their zero defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipCorner);
            borderColor = a.getColor(R.styleable.ClipCorner_ClipBorderColor, Color.WHITE);
            strokeWidth = a.getDimension(R.styleable.ClipCorner_StrokeWidth, 3);
            a.recycle();
        }
    }

    /**
     * 裁剪并获取位图
     */
    public Bitmap captureClippedBitmap(String imagePath) {
        // Inset by the stroke so border pixels are left out: stroke 3 on a 960×1280 frame at (60,
        // 320) gives 954×1274 starting at (63, 323).
        int strokeWidth = (int) (borderPaint.getStrokeWidth());
        final int left = clipRect.left + strokeWidth;
        final int top = clipRect.top + strokeWidth;
        final int width = clipRect.width() - 2 * strokeWidth;
        final int height = clipRect.height() - 2 * strokeWidth;

        // A stroke as wide as half the frame leaves nothing to capture.
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (left < 0 || top < 0) {
            return null;
        }

        // 位图可能会OOM
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The translate moves the inset frame to the new bitmap's origin, and the clip keeps
            // draw from painting anything outside it, so only the image under the frame lands in
            // the result.
            canvas.translate(-left, -top);
            canvas.clipRect(left, top, left + width, top + height);
            draw(canvas);
            // Falls back to decoding the file when the rendered bitmap is unusable.
            if (bitmap.isRecycled()) {
                bitmap = loadCroppedBitmap(imagePath);
            }
            return bitmap;
        } catch (OutOfMemoryError oom) {
            Logger3.logException("ClipImageView", "clipImage OOM!", oom);
            return loadCroppedBitmap(imagePath);
        } catch (final Exception e) {
            Logger3.logException("ClipImageView", "clipImage Clip Error", e);
            return loadCroppedBitmap(imagePath);
        }
    }

    public final void animateBackToBounds() {
        boolean reset = false;
        float[] matrixValues = new float[9];
        // Nothing to move without a live bitmap; otherwise the layout is built on demand so the
        // limits exist.
        if (null == sourceBitmap || sourceBitmap.isRecycled()) {
            return;
        }
        if (null == imageMatrix) {
            initClipLayout();
        }
        imageMatrix.getValues(matrixValues);
        // Each axis is checked on its own; if the scaled image is narrower than the frame,
        // rightLimit exceeds leftLimit, so every X falls in one of the branches and always snaps.
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float newTransX = transX;
        float newTransY = transY;

        // 判断X轴越界
        if (transX >= leftLimit) {
            newTransX = leftLimit;
            reset = true;
        } else if (transX <= rightLimit) {
            newTransX = rightLimit;
            reset = true;
        }
        if (transY >= topLimit) {
            newTransY = topLimit;
            reset = true;
        } else if (transY <= bottomLimit) {
            newTransY = bottomLimit;
            reset = true;
        }
        // 平移重置
        if (reset) {
            // Both axes animate together for 200 ms at constant speed.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating = true;
                }
            });

            // Both listeners write into the shared matrixValues array captured at the start, so
            // each update keeps the other axis's latest value and the scale frozen.
            ValueAnimator anim1 = ValueAnimator.ofFloat(transX, newTransX);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    float animatedValue = (float) updatedAnimation.getAnimatedValue();
                    matrixValues[Matrix.MTRANS_X] = animatedValue;
                    imageMatrix.setValues(matrixValues);
                    invalidate();
                }
            });
            ValueAnimator anim2 = ValueAnimator.ofFloat(transY, newTransY);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    float animatedValue = (float) updatedAnimation.getAnimatedValue();
                    matrixValues[Matrix.MTRANS_Y] = animatedValue;
                    imageMatrix.setValues(matrixValues);
                    invalidate();
                }
            });
            animatorSet.play(anim1).with(anim2);
            animatorSet.start();
        }
    }

    public Bitmap loadCroppedBitmap(String imagePath) {

        // 获取图片的旋转角度
        int rotationAngle = 0;
        // A missing or unreadable EXIF tag leaves the angle at 0.
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            Logger3.logException("ClipImageView", "读取Exif失败", e);
        }

        // 读取当前矩阵
        logMatrix(imageMatrix);
        // The matrix is read to map the bitmap corners (0, 0) and (bitmapWidth, bitmapHeight) into
        // view coordinates, giving the on-screen image rectangle.
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewX = values[Matrix.MSKEW_X];
        float transX = values[Matrix.MTRANS_X];
        float skewY = values[Matrix.MSKEW_Y];
        float scaleY = values[Matrix.MSCALE_Y];
        float transY = values[Matrix.MTRANS_Y];

        // 左上角点与右下角点转换
        int newImageRectLeft = (int) (scaleX * 0 + skewX * 0 + transX);
        int newImageRectTop = (int) (skewY * 0 + scaleY * 0 + transY);
        int newImageRectRight = (int) (scaleX * bitmapWidth + skewX * bitmapHeight + transX);
        int newImageRectBottom = (int) (skewY * bitmapWidth + scaleY * bitmapHeight + transY);

        // 边框大小
        int strokeInt = (int) borderPaint.getStrokeWidth();
        Rect borderRect = new Rect();
        borderRect.set(clipRect.left + strokeInt, clipRect.top + strokeInt, clipRect.right - strokeInt,
                clipRect.bottom - strokeInt);

        // 计算裁剪位置相对位图的百分比
        float percentageLeft = (float) (clipRect.left + strokeInt - newImageRectLeft)
                / (newImageRectRight - newImageRectLeft);
        // Frame edges as fractions of the displayed image: with the image spanning -740 to 1820,
        // the inset left edge 63 gives (63 + 740) / 2560 ≈ 0.314.
        float percentageRight = (float) (clipRect.right - strokeInt - newImageRectLeft)
                / (newImageRectRight - newImageRectLeft);
        float percentageTop = (float) (clipRect.top + strokeInt - newImageRectTop)
                / (newImageRectBottom - newImageRectTop);
        float percentageBottom = (float) (clipRect.bottom - strokeInt - newImageRectTop)
                / (newImageRectBottom - newImageRectTop);

        // 加载位图
        UriUtils.INSTANCE.getRealPath(imagePath);
        // The file is decoded in full; a failed decode returns null.
        Bitmap loadedBitmap = BitmapFactory.decodeFile(imagePath);
        if (loadedBitmap == null) {
            Logger3.logError("ClipImageView", "无法加载图片");
            return null;
        }

        // 应用旋转角度
        if (rotationAngle != 0) {
            // The decoded file is rotated by its EXIF angle so its axes match the displayed
            // bitmap, which setImageBitmap rotates the same way, before the fractions are applied.
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(rotationAngle);
            loadedBitmap = Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight(),
                    rotateMatrix, true);
        }

        // 获取加载后位图的实际尺寸
        int loadedBitmapWidth = loadedBitmap.getWidth();
        int loadedBitmapHeight = loadedBitmap.getHeight();

        // 剪裁位置
        int clipLeft = (int) (loadedBitmapWidth * percentageLeft);
        int clipRight = (int) (loadedBitmapWidth * percentageRight);
        int clipTop = (int) (loadedBitmapHeight * percentageTop);
        int clipBottom = (int) (loadedBitmapHeight * percentageBottom);

        // 确保裁剪位置在有效范围内
        clipLeft = Math.max(0, Math.min(clipLeft, loadedBitmapWidth));
        clipRight = Math.max(0, Math.min(clipRight, loadedBitmapWidth));
        clipTop = Math.max(0, Math.min(clipTop, loadedBitmapHeight));
        clipBottom = Math.max(0, Math.min(clipBottom, loadedBitmapHeight));

        // 计算目标矩形的宽度和高度
        int clipWidth = clipRight - clipLeft;
        // A range that collapses after clamping yields null.
        if (clipWidth <= 0) {
            return null;
        }
        int clipHeight = clipBottom - clipTop;
        if (clipHeight <= 0) {
            return null;
        }

        // 创建一个与剪裁区域相同大小的 Bitmap，并将剪裁区域复制到新 Bitmap 中
        Rect sourceRect = new Rect(clipLeft, clipTop, clipRight, clipBottom);
        Rect destRect = new Rect(0, 0, clipWidth, clipHeight);

        try {
            // Source and destination rectangles have equal size, so pixels are copied one to one.
            Bitmap clippedBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(clippedBitmap);
            canvas.drawBitmap(loadedBitmap, sourceRect, destRect, null);
            return clippedBitmap;
        } catch (OutOfMemoryError oom) {
            Logger3.logError("ClipImageView", "clipImage2 OOM!");
            return null;
        }
    }

    /**
     * Pans by adding the finger's movement since the last event to the matrix translation; the
     * last position is updated on every move, even when the matrix is not yet built.
     */
    public final void handleSingleTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                activePointerId = e.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentX = e.getX();
                final float currentY = e.getY();
                // 仅在非缩放状态下平移
                if (e.getPointerId(0) == activePointerId && touchMode != MODE_ZOOM) {
                    // A null matrix means no layout yet, so the move only records positions.
                    if (null != imageMatrix) {
                        float[] m = new float[9];
                        imageMatrix.getValues(m);
                        m[Matrix.MTRANS_X] += currentX - lastTouchX;
                        m[Matrix.MTRANS_Y] += currentY - lastTouchY;
                        imageMatrix.setValues(m);
                    }
                }
                // When the first pointer's id changes, that move is not applied and the new id is
                // adopted, so the next move measures from the new finger rather than jumping.
                if (activePointerId != e.getPointerId(0)) {
                    activePointerId = e.getPointerId(0);
                }
                lastTouchX = currentX;
                lastTouchY = currentY;
                invalidate();
                break;
            // Lifting the finger starts the snap-back.
            case MotionEvent.ACTION_UP:
                animateBackToBounds();
                break;
        }

    }

    public void logMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (int i = 0; i < values.length / 3; i++) {
            StringBuffer s = new StringBuffer();
            for (int j = 0; j < 3; j++) {
                s.append(values[i * 3 + j] + "  ");
            }
        }
    }

    /**
     * Recomputes the scale-dependent far limits from the new scale, the same way initClipLayout
     * does.
     */
    public final void updateLimits(float scaleFactor) {
        bottomLimit = clipTop + clipHeight - bitmapHeight * scaleFactor;
        rightLimit = drawingRect.width() - bitmapWidth * scaleFactor - clipLeft;
    }

    /**
     * 矩阵此类考虑进行双指放大的应用场景
     */
    public final void handleMultiTouch(MotionEvent e) {
        // Compares the raw action value without masking out the pointer index.
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 获取两个指针的当前位置
                final float currentFirstX = e.getX(0);
                final float currentFirstY = e.getY(0);
                final float currentSecondX = e.getX(1);
                final float currentSecondY = e.getY(1);
                if ((prevFirstX < 0 || prevSecondX < 0)) {
                    // 仅在上一个位置未记录时初始化
                    prevFirstX = currentFirstX;
                    prevFirstY = currentFirstY;
                    prevSecondX = currentSecondX;
                    prevSecondY = currentSecondY;
                }
                // 计算缩放中心

                pinchCenterX = 0;
                pinchCenterY = 0;

                // 计算两点之间的距离
                double currentDistance = Math.hypot(currentSecondX - currentFirstX, currentSecondY - currentFirstY);
                double prevDistance = Math.hypot(prevSecondX - prevFirstX, prevSecondY - prevFirstY);

                // Ratio of finger spreads: moving from 200 px apart to 220 px gives 1.1.
                float scaleFactor = (float) (currentDistance / prevDistance);
                float[] centerPoint = new float[]{prevFirstX, prevFirstY, prevSecondX, prevSecondY};
                if (null != imageMatrix) {
                    // 反转矩阵并求得逆变换
                    Matrix inverseMatrix = new Matrix();
                    // The previous finger positions are mapped back into bitmap coordinates and
                    // their midpoint becomes the pivot.
                    boolean invertible = imageMatrix.invert(inverseMatrix);
                    if (invertible) {
                        // 逆变换
                        inverseMatrix.mapPoints(centerPoint);
                        // 获取新的中心点坐标
                        pinchCenterX = (centerPoint[0] + centerPoint[2]) / 2.0f;
                        pinchCenterY = (centerPoint[1] + centerPoint[3]) / 2.0f;
                    }

                    float[] m = new float[9];
                    imageMatrix.getValues(m);

                    // 设置最小缩放极限
                    float scaleX = m[Matrix.MSCALE_X];
                    // A rejected step leaves the matrix alone, and the break also skips updating
                    // the previous positions, so the next move is measured against the older
                    // spread.
                    if ((scaleX * scaleFactor) <= minScale) {
                        break;
                    }
                    // 缩放变化
                    m[Matrix.MSCALE_X] *= scaleFactor;
                    scaleX = m[Matrix.MSCALE_X];
                    // 平移变化
                    m[Matrix.MTRANS_X] += (1 - scaleFactor) * pinchCenterX * scaleX;
                    m[Matrix.MSCALE_Y] *= scaleFactor;
                    m[Matrix.MTRANS_Y] += (1 - scaleFactor) * pinchCenterY * m[Matrix.MSCALE_Y];


                    // Far limits follow the new scale so the snap-back after the pinch uses them.
                    updateLimits(scaleX);
                    // 更新缩放矩阵
                    imageMatrix.setValues(m);
                }
                // 更新上一个位置
                prevFirstX = currentFirstX;
                prevFirstY = currentFirstY;
                prevSecondX = currentSecondX;
                prevSecondY = currentSecondY;
                invalidate();
                break;
            // Ending or cancelling the pinch clears the samples and snaps the image back.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                prevFirstX = -1;
                prevSecondX = -1;
                animateBackToBounds();
                break;
        }
    }

    /**
     * Draws the bitmap, then the shades, then the border on top; any exception during drawing is
     * swallowed.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (null == sourceBitmap || sourceBitmap.isRecycled()) {
                return;
            }
            // Lazy layout here, once the view has a drawing rect.
            if (null == imageMatrix) {
                initClipLayout();
            }

            canvas.drawBitmap(sourceBitmap, imageMatrix, null);
            canvas.drawRect(topShadeRect, shadePaint);
            canvas.drawRect(bottomShadeRect, shadePaint);
            canvas.drawRect(leftShadeRect, shadePaint);
            canvas.drawRect(rightShadeRect, shadePaint);
            canvas.drawPath(clipPath, borderPaint);
        } catch (Exception ignored) {
        }
    }

    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches are consumed but ignored while the snap-back runs, including a new down.
        if (isAnimating) {
            return true;
        }
        // One pointer clears the pinch samples so a later pinch starts fresh.
        if (e.getPointerCount() == 1) {
            prevFirstX = -1;
            prevSecondX = -1;
            handleSingleTouch(e);
            touchMode = MODE_DRAG;
        } else {
            handleMultiTouch(e);
            touchMode = MODE_ZOOM;
        }
        return true;
    }


    /**
     * Negative values are ignored.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        if (horizontalPadding >= 0) {
            this.horizontalPadding = horizontalPadding;
        }
    }

    /**
     * Rotates by the EXIF tag of the path from the hosting activity, which must be a
     * ClipImageActivity; otherwise the cast fails, a warning is logged and the bitmap stays
     * unrotated. onDraw paints sourceBitmap, not the argument passed to super.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        try {
            ExifInterface exif = new ExifInterface(((ClipImageActivity) context).getImagePath());
            // -1 is returned when the tag is missing, which matches no branch.
            int rotationOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (rotationOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else if (rotationOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else if (rotationOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                Matrix matrix = new Matrix();
                matrix.setRotate(270, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            Logger3.logWarning("ClipImageView", "error while get image rotation:" + e);
        }

        super.setImageBitmap(bitmap);
    }

    /**
     * Values at or below 0.000001 are ignored, so the height division always has a positive
     * divisor.
     */
    public void setWidthHeightRatio(double widthHeightRatio) {
        if (widthHeightRatio > 0.000001) {
            this.widthHeightRatio = widthHeightRatio;
        }
    }
}
