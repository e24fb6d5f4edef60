/*
 * Custom image view that shows a bitmap under a fixed crop frame with darkened surroundings, lets
 * the user pan with one finger and pinch-zoom with two, and extracts the framed region. All
 * placement lives in imageMatrix, which initClipRect builds lazily on the first draw from the view
 * size, padding and aspect ratio. The touch handlers then edit its translation and scale, and
 * animateToBounds slides the translation back inside its limits after fingers lift, with the
 * animating flag blocking touch input meanwhile. Cropping either copies the view's drawing cache
 * inside the frame, or maps the frame through imageMatrix to fractions of the original file and
 * cuts at file resolution.
 */
package com.lanlatix.frame.imageselect.clip;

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
import android.util.Pair;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import com.lanlatix.frame.imageselect.R;
import com.lanlatix.frame.util.BitmapUtils;
import com.lanlatix.frame.util.DensityUtil;

import app.log.Logger3;

public class ClipImageView extends AppCompatImageView {
    /** 用户手指放在屏幕上的模式 */
    public static int MODE_NONE = 0;
    /**
     * touchMode is assigned after each event is handled. So the first one-finger move after a
     * pinch still sees MODE_ZOOM and does not pan, and only then does the mode switch to drag.
     */
    public static int MODE_DRAG = 1;
    public static int MODE_ZOOM = 2;
    /**
     * Translation that centres the frame-filling image on the frame; -1 until initClipRect runs.
     */
    public float initTransX = -1.0f;
    public float initTransY = -1.0f;
    /**
     * Scale at which the bitmap just covers the frame on both axes; it starts as the matrix scale.
     */
    public float fillScale = 1.0f;
    public float scaledWidth, scaledHeight;
    public float clipWidth, clipHeight;
    public float bitmapWidth, bitmapHeight;
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public float strokeWidth;
    public int borderColor;

    public float pivotX; // 多点触控时的支点x
    public float pivotY; // 多点触控时的支点y
    public int maxTransX; // 图片平移过程中允许的最大x方向平移距离
    public float minTransX; // 图片平移过程中允许的最小x方向平移距离
    public int maxTransY; // 图片平移过程中允许的最大y方向平移距离
    public float minTransY; // 图片平移过程中允许的最小y方向平移距离
    public int activePointerId; // 检测用户触摸点的pointerId
    public int touchMode = MODE_NONE; // 当前的用户触摸模式
    public float lastX; // 上一个触摸点的x坐标值
    public float lastY; // 上一个触摸点的y坐标值
    public boolean animating = false; // 指定当前是否处于图片平移缩放动画
    public float minScale; // 最小缩放比例

    /**
     * Frame edges in view pixels, -1 until initClipRect computes them.
     */
    public int clipLeft = -1, clipTop = -1, clipRight = -1, clipBottom = -1;
    /**
     * A negative prevX1 or prevX2 means no previous two-finger sample exists yet. onMultiTouch
     * then seeds both from the current points, so the first zoom step has a ratio of 1.
     */
    public float prevX1 = -1f; // 多点触控：前一个触摸点1的x值
    public float prevY1, prevX2 = -1f, prevY2; // 多点触控：前一个触摸点1的y值及触摸点2的坐标值

    /**
     * Padding is in dp and converted to pixels in initClipRect. The ratio is width over height, so
     * 0.75 gives a frame taller than it is wide.
     */
    public int horizontalPadding = 20;
    public double widthHeightRatio = 0.75;

    /**
     * The context is kept because setImageBitmap casts it to ClipImageActivity to read the image
     * path.
     */
    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Needs a non-null sourceBitmap and a laid-out view, which is why onDraw and animateToBounds
     * call it lazily. Example: a 1080x1920 view with 20 dp at density 3 gives clipLeft 60, width
     * 960 and height 960/0.75 = 1280, so clipTop = (1920-1280)/2 = 320 and the frame is 60,320 to
     * 1020,1600.
     */
    public final void initClipRect() {
        // 初始化裁剪框边框和四周的黑暗区域
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        // 获取可绘制矩形
        getDrawingRect(drawingRect);

        clipLeft = DensityUtil.dp2px(horizontalPadding);
        int width = drawingRect.right - drawingRect.left - 2 * clipLeft;
        // If the derived height exceeds the view height, clipTop comes out negative and the frame
        // runs off screen.
        int height = (int) (width / widthHeightRatio);
        clipRight = clipLeft + width;
        clipTop = (int) ((drawingRect.bottom - drawingRect.top - height) / 2.0);
        clipBottom = clipTop + height;
        clipRect.set(clipLeft, clipTop, clipRight, clipBottom);
        clipRectF.set(clipRect);

        clipPath.addRect(clipRectF, Path.Direction.CW);

        maskPaint.setColor(Color.parseColor("#b3000000"));
        topMask = new Rect(drawingRect.left, drawingRect.top, drawingRect.right, clipRect.top);
        bottomMask = new Rect(drawingRect.left, clipRect.bottom, drawingRect.right, drawingRect.bottom);
        leftMask = new Rect(drawingRect.left, clipRect.top, clipRect.left, clipRect.bottom);
        rightMask = new Rect(clipRect.right, clipRect.top, drawingRect.right, clipRect.bottom);
        imageMatrix = new Matrix();

        // 图片填满裁剪框所需要的缩放比例, 取较大的一个值
        // 使得裁剪框内不会出现图片外的空白区域
        clipWidth = clipRect.width();
        clipHeight = clipRect.height();
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        // The larger ratio ensures both frame sides are covered. For a 2000x1000 bitmap in the
        // 960x1280 frame, max(0.48, 1.28) = 1.28, giving 2560x1280.
        fillScale = Math.max(clipWidth / bitmapWidth, clipHeight / bitmapHeight);
        scaledWidth = bitmapWidth * fillScale;
        scaledHeight = bitmapHeight * fillScale;
        // Centres the scaled image on the frame: -740 = 60 - (2560-960)/2 and 320 = 320 -
        // (1280-1280)/2 in the example.
        initTransX = clipLeft - (scaledWidth - width) / 2f;
        initTransY = clipTop - (scaledHeight - height) / 2f;

        // 更新图片的初始化Matrix
        float[] initValues = {fillScale, 0f, initTransX, 0f, fillScale, initTransY, 0f, 0f, 1f};
        imageMatrix.setValues(initValues);

        // 若图片有一边小于裁剪框，则minScale为填满裁剪框的缩放比例
        // 否则minScale为使随便一条边显示完，另一条边留白的缩放比例
        if (clipHeight / bitmapHeight > 1.0f || clipWidth / bitmapWidth > 1.0) {
            minScale = fillScale;
        } else {
            minScale = Math.min(clipWidth / bitmapWidth, clipHeight / bitmapHeight);
        }

        // The left and top edges may not move inside the frame. The minimum places the image's far
        // edge on the frame's far edge: 1080 - 2560 - 60 = -1540, and -1540 + 2560 = 1020 =
        // clipRight. Only the minimums are recomputed when zooming.
        maxTransY = clipTop;
        minTransY = clipTop + clipHeight - bitmapHeight * fillScale;
        maxTransX = clipLeft;
        minTransX = drawingRect.width() - bitmapWidth * fillScale - clipLeft;
    }

    /**
     * Copies the frame interior, inset by the border stroke so the border is excluded, out of a
     * render of the whole view, so the result has screen resolution. Returns null when the inset
     * frame is empty or no cache is available.
     */
    @Deprecated
    public Bitmap getClippedBitmap() {
        // 复制裁剪框内的位图区域
        logMatrix(imageMatrix);

        int stroke = (int) borderPaint.getStrokeWidth();
        int width = clipRect.width() - 2 * stroke;
        int height = clipRect.height() - 2 * stroke;
        Rect clipRect2 = new Rect();
        clipRect2.set(clipRect.left + stroke, clipRect.top + stroke,
                clipRect.right - stroke, clipRect.bottom - stroke);
        Bitmap result = null;
        if (height > 0 && width > 0) {

            // 创建新位图区域。setDrawingCacheEnabled为true后
            // 调用getDrawingCache得到的即视图的截图
            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(croppedBitmap);
            // Turning the cache off and on discards any earlier capture, so getDrawingCache
            // renders the current matrix.
            this.setDrawingCacheEnabled(false);
            this.setWillNotCacheDrawing(false);
            this.setDrawingCacheEnabled(true);

            Rect dstRect = new Rect();
            dstRect.set(0, 0, width, height);
            Bitmap bitmap = this.getDrawingCache();
            if (bitmap != null) {
                mCanvas.drawBitmap(bitmap, clipRect2, dstRect, null);
            } else {
                croppedBitmap = null;
            }
            result = croppedBitmap;
        }
        return result;
    }

    /**
     * Each axis is checked on its own. A translation at or above its maximum snaps to the maximum,
     * and one at or below its minimum snaps to the minimum. Both axes then animate together over
     * 200 ms, so the image slides diagonally.
     */
    public final void animateToBounds() {
        // Both update listeners write into this one array, so each frame's matrix combines the
        // latest X and Y. The scale entries stay as read when the slide began.
        float[] values = new float[9];
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        if (imageMatrix == null) {
            initClipRect();
        }
        imageMatrix.getValues(values);
        float startX = values[Matrix.MTRANS_X], startY = values[Matrix.MTRANS_Y];
        float endX = values[Matrix.MTRANS_X], endY = values[Matrix.MTRANS_Y];
        boolean needAnimate = false;

        if (values[Matrix.MTRANS_X] >= maxTransX) { // X轴平移范围越界
            endX = maxTransX;
            needAnimate = true;
        } else if (values[Matrix.MTRANS_X] <= minTransX) {
            endX = minTransX;
            needAnimate = true;
        }

        if (values[Matrix.MTRANS_Y] >= maxTransY) { // Y轴平移范围越界
            endY = maxTransY;
            needAnimate = true;
        } else if (values[Matrix.MTRANS_Y] <= minTransY) {
            endY = minTransY;
            needAnimate = true;
        }

        if (needAnimate) {
            // 创建x/y轴上的所需平移动画
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());

            // The animating flag makes onTouchEvent swallow events until the slide ends.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });

            ValueAnimator animatorX = ValueAnimator.ofFloat(startX, endX);
            animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    values[Matrix.MTRANS_X] = value;
                    imageMatrix.setValues(values);
                    invalidate();
                }
            });

            ValueAnimator animatorY = ValueAnimator.ofFloat(startY, endY);
            animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    values[Matrix.MTRANS_Y] = value;
                    imageMatrix.setValues(values);
                    invalidate();
                }
            });

            // 同时修改x/y轴的值，达到按照斜线方向平移的效果
            set.play(animatorX).with(animatorY);
            set.start();
        }
    }

    /**
     * Maps the inset frame to fractions of the displayed image, then applies them to the file's
     * upright size. Example: the image shown from x=-740 across 2560 px and a frame interior of 63
     * to 1017 give 803/2560 ≈ 0.3137 and 1757/2560 ≈ 0.6863. On a 4000-wide file that is columns
     * 1254 to 2745.
     */
    public Bitmap clipFromFile(String filePath) {
        // 按裁剪框位置从原图文件中复制位图区域
        logMatrix(imageMatrix);
        float[] imageValues = new float[9];
        imageMatrix.getValues(imageValues);

        // 计算原图变换后的坐标。即bitmap所在控件坐标系的坐标值
        int imageLeftX = (int) (imageValues[0] * 0 + imageValues[1] * 0 + imageValues[2]);
        int imageLeftY = (int) (imageValues[3] * 0 + imageValues[4] * 0 + imageValues[5]);

        int imageRightX = (int) (imageValues[0] * bitmapWidth + imageValues[1] * bitmapHeight + imageValues[2]);
        int imageRightY = (int) (imageValues[3] * bitmapWidth + imageValues[4] * bitmapHeight + imageValues[5]);

        // 裁剪框边界在变换后图片中的相对位置
        int stroke = (int) borderPaint.getStrokeWidth();
        Rect clipRect2 = new Rect();
        clipRect2.set(clipRect.left + stroke, clipRect.top + stroke,
                clipRect.right - stroke, clipRect.bottom - stroke);
        // Fractions fall outside 0 to 1 when the frame extends past the image, and the source
        // rectangle then reaches beyond the file bitmap.
        float xTime = (float) (clipRect.left + stroke - imageLeftX) / (imageRightX - imageLeftX);
        float xTime2 = (float) (clipRect.right - stroke - imageLeftX) / (imageRightX - imageLeftX);
        float yTime = (float) (clipRect.top + stroke - imageLeftY) / (imageRightY - imageLeftY);
        float yTime2 = (float) (clipRect.bottom - stroke - imageLeftY) / (imageRightY - imageLeftY);

        int rotation = readRotation(filePath);
        Pair<Integer, Integer> size = BitmapUtils.getImageSize(filePath);
        // For 90 and 270 the width and height are swapped, so the fractions apply to the rotated
        // bitmap built below.
        if (rotation == 90 || rotation == 270) {
            size = new Pair<>(size.second, size.first);
        }
        int croppedBitmapLeft = (int) (size.first * xTime);
        int croppedBitmapRight = (int) (size.first * xTime2);

        int croppedBitmapTop = (int) (size.second * yTime);
        int croppedBitmapBottom = (int) (size.second * yTime2);

        Rect srcRect = new Rect(); // 原图位图区域
        srcRect.set(croppedBitmapLeft, croppedBitmapTop, croppedBitmapRight, croppedBitmapBottom);

        int width = croppedBitmapRight - croppedBitmapLeft;
        // An empty or inverted region yields null, which the activity reports as result code 513.
        if (width <= 0) {
            return null;
        }
        int height = croppedBitmapBottom - croppedBitmapTop;
        if (height <= 0) {
            return null;
        }
        Rect dstRect = new Rect(); // 新位图
        dstRect.set(0, 0, width, height);
        try {
            // Decodes the whole file at full size. Running out of memory here or while rotating is
            // caught and returns null.
            Bitmap fileBitmap = BitmapFactory.decodeFile(filePath);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                fileBitmap = Bitmap.createBitmap(fileBitmap, 0, 0, fileBitmap.getWidth(), fileBitmap.getHeight(), matrix, true);
            }
            // 创建新位图区域
            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(croppedBitmap);
            mCanvas.drawBitmap(fileBitmap, srcRect, dstRect, null);
            return croppedBitmap;
        } catch (OutOfMemoryError memory) {
            Logger3.e("ClipImageView", "clipImage2 OOM!");
            return null;
        }
    }

    /**
     * Converts the EXIF orientation to clockwise degrees. A missing tag, any other value
     * (including mirrored ones) or a read error gives 0.
     */
    private int readRotation(String filePath) {
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (Exception e) {
            Logger3.w("ClipImageView", "error while get image rotation:" + e);
        }
        return 0;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, borderColor and strokeWidth keep their Java defaults of 0.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipCorner);
            this.borderColor = typedArray.getColor(R.styleable.ClipCorner_ClipBorderColor, Color.WHITE);
            this.strokeWidth = typedArray.getDimension(R.styleable.ClipCorner_StrokeWidth, 3.0f);
            typedArray.recycle();
        }
    }

    public void logMatrix(Matrix matrix) {
        // 获得数组的值
        float[] values = new float[9];
        matrix.getValues(values);

        // 按行拼接矩阵的值
        for (int i = 0; i < 3; i++) {
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < 3; j++) {
                sb.append(values[i * 3 + j] + "  ");
            }
        }
    }

    /**
     * 处理单点触控的事件
     */
    public final void onSingleTouch(MotionEvent event) {
        // 获取点击点的坐标
        float x, y;
        // 获取点击动作类型
        int action = event.getAction();

        // Panning adds the finger's movement since the last event to the matrix translation
        // without limits. Any overshoot is corrected by animateToBounds on ACTION_UP.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                int pointId = event.getPointerId(0);
                // 首先判断两次的触点是否发生改变
                // 再判断是拖动还是多点触控
                // 若是缩放操作则不平移图片
                if (pointId == activePointerId && touchMode != MODE_ZOOM && imageMatrix != null) {
                    float[] values = new float[9];
                    imageMatrix.getValues(values);
                    values[Matrix.MTRANS_X] += (x - lastX); // 左右平移
                    values[Matrix.MTRANS_Y] += (y - lastY); // 上下平移
                    imageMatrix.setValues(values);
                }

                if (activePointerId != event.getPointerId(0)) {
                    activePointerId = event.getPointerId(0);
                }
                // 重新更新前一位置的坐标值
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 单指抬起时，检查并调整图片位置
                // 使其尽量填充裁剪框
                animateToBounds();
                break;
        }
    }

    /**
     * Only the minimums depend on scale. Example: scale 2.0 on a 2000-wide bitmap gives minTransX
     * = 1080 - 4000 - 60 = -2980.
     */
    public final void updateTranslationLimits(float scale) {
        minTransY = clipTop + clipHeight - bitmapHeight * scale;
        minTransX = drawingRect.width() - bitmapWidth * scale - clipLeft;
    }

    /**
     * 处理多点触控事件
     */
    public final void onMultiTouch(MotionEvent event) {
        // 获取点击点的坐标
        float x1, y1, x2, y2;
        // The masked action lets ACTION_POINTER_UP match whichever finger lifts.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            // Resetting the sentinels makes the next pinch start from fresh points rather than the
            // old pair.
            case MotionEvent.ACTION_POINTER_UP:
                // 到这里已经是多点触控
                // 所以两点触控时，不论哪根手指放开
                // 另一只手指都会变为当前点
                // 此时前一点会变为越界值
                prevX1 = -1f;
                prevX2 = -1f;
                // 多指触控时抬起手指，检查图片位置
                // 使其尽量填充裁剪框
                animateToBounds();
                break;
            case MotionEvent.ACTION_MOVE:
                // 此时，默认两点都进入 ACTION_MOVE，此时可以计算坐标
                x1 = event.getX(0);
                y1 = event.getY(0);
                x2 = event.getX(1);
                y2 = event.getY(1);
                // 前一位置为越界值时（刚进入多点触控），用当前两点的坐标初始化
                if (prevX1 < 0 || prevX2 < 0) {
                    prevX1 = x1;
                    prevY1 = y1;
                    prevX2 = x2;
                    prevY2 = y2;
                }
                // 计算缩放比例
                // 两点的距离（后触控点间距离）/（前触控点两者间距离）= 缩放比例
                pivotX = 0f;
                pivotY = 0f;

                // Example: fingers now 300 px apart and previously 250 give deltaScale 1.2.
                float deltaScale = (float) (Math.hypot(x2 - x1, y2 - y1) / // 该距离为当前两点间的距离
                        Math.hypot(prevX2 - prevX1, prevY2 - prevY1)); // 该距离为前一次两点间的距离

                // 计算出将触摸点旋转缩放的支点放到绘制图片的坐标系内
                float[] mPoint = {prevX1, prevY1, prevX2, prevY2};

                if (imageMatrix != null) {
                    Matrix inverse = new Matrix();
                    if (imageMatrix.invert(inverse)) { // 返回false代表该矩阵不可逆
                        inverse.mapPoints(mPoint);
                        pivotX = (mPoint[0] + mPoint[2]) / 2;
                        pivotY = (mPoint[1] + mPoint[3]) / 2;
                    }

                    float[] values = new float[9];
                    imageMatrix.getValues(values);
                    // A step that would reach minScale or less is dropped. Returning here also
                    // skips updating the previous points, so the next move is measured against the
                    // older pair.
                    if (values[Matrix.MSCALE_X] * deltaScale <= minScale) {
                        return;
                    }

                    // 变换中心点即为支点
                    values[Matrix.MSCALE_X] *= deltaScale;
                    values[Matrix.MSCALE_Y] *= deltaScale;
                    // The shift uses the already updated scale. Example: pivot x 500 and scale
                    // 1.28→1.536 move X by -0.2 × 500 × 1.536 = -153.6.
                    values[Matrix.MTRANS_X] += (1 - deltaScale) * pivotX * values[Matrix.MSCALE_X];
                    values[Matrix.MTRANS_Y] += (1 - deltaScale) * pivotY * values[Matrix.MSCALE_Y];
                    updateTranslationLimits(values[Matrix.MSCALE_X]);
                    imageMatrix.setValues(values);
                }
                // 重新更新前一位置的坐标值
                prevX1 = x1;
                prevY1 = y1;
                prevX2 = x2;
                prevY2 = y2;
                invalidate();
                break;
        }
    }

    /**
     * Builds the matrix on the first draw, once the view has a size. Drawing order matters: image
     * first, then the masks over it, then the border on top. Exceptions are logged and the frame
     * is skipped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            if (imageMatrix == null) {
                initClipRect();
            }
            // 先画图片，再画四周的黑暗区域和裁剪框
            canvas.drawBitmap(sourceBitmap, imageMatrix, null);
            canvas.drawRect(topMask, maskPaint);
            canvas.drawRect(bottomMask, maskPaint);
            canvas.drawRect(leftMask, maskPaint);
            canvas.drawRect(rightMask, maskPaint);
            canvas.drawPath(clipPath, borderPaint);
        } catch (Exception e) {
            Logger3.e("ClipImageView", "onDraw error:" + e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 正处于动画时，不响应任何事件
        if (animating) {
            return true;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        int pointerNum = event.getPointerCount();
        // --单点触控--
        // 认为是拖动动作，拖动时图片平移变换
        // --多点触控--
        // 认为是缩放动作
        // 手指抬起后检查图片状态
        // 出现位置错误则使图片动画到正确状态的位置
        if (pointerNum == 1) {
            // Any one-finger event clears the pinch sentinels.
            prevX1 = -1;
            prevX2 = -1;
            onSingleTouch(event);
            touchMode = MODE_DRAG;
        } else {
            onMultiTouch(event);
            touchMode = MODE_ZOOM;
        }
        return true;
    }

    /** 图片显示区域左右边界预留空间，单位：dp，默认为20dp */
    public void setHorizontalPadding(int horizontalPadding) {
        // Negative values are ignored and 0 is accepted. The value is read once, when initClipRect
        // runs on the first draw.
        if (horizontalPadding >= 0) {
            this.horizontalPadding = horizontalPadding;
        }
    }

    /**
     * Stores a copy in sourceBitmap, rotated by the EXIF orientation of the file path the host
     * activity reports; onDraw and initClipRect use that copy. The superclass gets the bitmap as
     * passed in. If the context is not a ClipImageActivity, the cast fails inside the try and
     * sourceBitmap stays unrotated.
     */
    @Override
    public void setImageBitmap(Bitmap srcBitmap) {
        sourceBitmap = srcBitmap;

        // 这里对图片进行旋转
        int orientationInDegree = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            ExifInterface exif = new ExifInterface(((ClipImageActivity) context).getImagePath());
            orientationInDegree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientationInDegree == ExifInterface.ORIENTATION_ROTATE_90) {
                Matrix matrix = new Matrix();
                // Bitmap.createBitmap with a rotation matrix sizes the result to the rotated
                // bounds, so 90 and 270 swap width and height.
                matrix.setRotate(90f, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            } else if (orientationInDegree == ExifInterface.ORIENTATION_ROTATE_180) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180f, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            } else if (orientationInDegree == ExifInterface.ORIENTATION_ROTATE_270) { //270
                Matrix matrix = new Matrix();
                matrix.setRotate(270f, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            Logger3.w("ClipImageView", "error while get image rotation:" + e);
        }
        super.setImageBitmap(srcBitmap);
    }

    /** 设置裁剪框的宽高比，默认宽高比为3/4 */
    public void setWidthHeightRatio(double widthHeightRatio) {
        // Ratios at or below 1e-6 are ignored, which keeps the division in initClipRect away from
        // zero. A ratio of 1.0 gives a square frame.
        if (widthHeightRatio > 0.000001) {
            this.widthHeightRatio = widthHeightRatio;
        }
    }

    /********************************* attrs *******************************/
    public Context context = null;

    /**
     * Null until initClipRect runs; onDraw and animateToBounds check for null to build it lazily,
     * and the touch handlers skip matrix updates while it is null.
     */
    public Matrix imageMatrix = null; // 图片变换矩阵

    public Rect drawingRect = new Rect(); // 可绘制区域
    public Paint borderPaint = new Paint();
    public Path clipPath = new Path();
    public Rect clipRect = new Rect();
    public RectF clipRectF = new RectF();
    public Paint maskPaint = new Paint();
    public Rect topMask = new Rect();
    public Rect bottomMask = new Rect();
    public Rect leftMask = new Rect();
    public Rect rightMask = new Rect();
}
