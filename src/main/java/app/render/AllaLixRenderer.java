/*
 * Animates falling sprites on a TextureView surface from a render thread, plays an explosion frame
 * sequence for sprites that are hit or exploded, and draws a "+value" label with a coin.
 * onSurfaceTextureAvailable stores the surface under lock and notifies. run() waits on that lock,
 * then calls renderLoop, which lays out sparkCount sparks and draws frames until stop() or until
 * no spark is on screen. Other threads may call hitTestSpark, explodeSpark and setSparkValue
 * meanwhile through the copy-on-write sparks list. Decoded images sit in a concurrent cache keyed
 * by resource id and are recycled when a run ends.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class AllaLixRenderer implements TextureView.SurfaceTextureListener, Runnable {
    // 渲染线程控制：用于线程同步
    public final Object lock = new Object();

    // 定义帧间隔时间（毫秒）
    public static int FRAME_INTERVAL_MS = 10;

    /**
     * Static, so each renderLoop call overwrites it for every instance; it is the pixel step for
     * one FRAME_INTERVAL_MS frame and scales deltaTime.
     */
    public static int particleSpeed = 50; // 粒子移动速度（每帧像素）
    // 每个爆炸动画帧持续的渲染帧数
    public static float sizeStep = 40 / 10;
    // 绑定的 Surface 资源
    public Surface surface;
    /**
     * Set under lock when the texture becomes available and cleared when it is destroyed;
     * renderLoop returns at once while it is null.
     */
    public SurfaceTexture surfaceTexture;

    // Resources 对象，用于加载 Bitmap 资源
    public Resources resources;

    // 粒子列表
    public List<RocketState> sparks;
    // 粒子初始数量
    public final int sparkCount;

    // 标记当前是否有活动粒子仍在绘制中
    public boolean hasActiveSparks;

    /**
     * Picks which RocketAssets image set and dimensions the constructor and renderLoop use.
     */
    public Boolean variant;
    /**
     * Surface size in pixels from the listener callbacks; drives the column layout and the
     * on-screen test.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    // Bitmap 缓存
    public Map<Integer, Bitmap> bitmapCache;
    // 渲染事件监听器
    public RenderListener listener;

    /**
     * Supplies the position jitter for every spark from the fourth on.
     */
    public Random random;

    // 用于绘制的 Paint 对象
    public Paint bitmapPaint;
    /**
     * Reconfigured for each label: a black stroke pass, then a gradient fill pass.
     */
    public Paint textPaint;

    /**
     * Decoded once in the constructor and kept outside the cache; its size scales the layout, the
     * speed and the hit box.
     */
    public Bitmap rocketBitmap;

    // 标记渲染是否应停止
    public volatile boolean stopped;

    /**
     * Callbacks run on whichever thread calls run(), stop() or reportError().
     */
    static public interface RenderListener {
        void onStarted();

        void onStopped();

        void onError(String message);
    }

    /**
     * count sets how many sparks each renderLoop run creates.
     */
    public AllaLixRenderer(Resources resources, int count, Boolean variant) {
        this.bitmapCache = new ConcurrentHashMap<>();
        this.sparks = new CopyOnWriteArrayList<>();
        this.random = new java.util.Random();
        this.resources = resources;
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rocketBitmap =
                BitmapFactory.decodeResource(this.resources, RocketAssets.getRedPacketImageId(variant));
        this.sparkCount = count;
        this.variant = variant;

        // Warms the cache with every explosion frame and the variant's images so the first frames
        // need not decode them.
        this.preloadBitmaps(RocketAssets.boomFrames);

        if (!variant) {
            this.preloadBitmaps(RocketAssets.redPacketImages);
        } else {
            this.preloadBitmaps(RocketAssets.ultimateRedPacketImages);
        }
    }

    /**
     * 设置火花数值
     *
     * @param level 火花等级
     * @param value 数值
     */
    public void setSparkValue(int level, java.lang.Long value) {
        // With no spark at that level nothing changes; the stored value is drawn as "+value" only
        // while it is above -1.
        RocketState spark = findSparkById(level);
        if (spark != null) {
            spark.setTimestamp(value);
        }
    }

    /**
     * 释放所有缓存的 Bitmap 资源
     */
    public final void recycleBitmaps() {
        // Recycles each cached bitmap not yet recycled, then empties the cache so loadBitmap
        // decodes fresh copies later.
        for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bmp = entry.getValue();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * Runs on the render thread: builds the sparks, draws frames until stopped is set, then
     * releases the surface and the cached bitmaps.
     */
    public final void renderLoop() {
        Surface localSurface;
        // The surface is read under lock to pair with the texture set in
        // onSurfaceTextureAvailable; the local copy serves the whole run.
        synchronized (lock) {
            if (this.surfaceTexture == null) return;
            localSurface = this.surface;
        }

        // Drops sparks from an earlier run so list positions match this run's levels.
        sparks.clear();

        // 根据红包图片尺寸计算移动速度
        particleSpeed =
                (int)
                        (FRAME_INTERVAL_MS
                                * this.rocketBitmap.getHeight()
                                / (RocketAssets.getRedPacketWidth(variant) * 1.2f));
        // 获取屏幕密度（用于 dp 到像素的换算）
        final float density = resources.getDisplayMetrics().density;

        // x is the free horizontal room; with a 1080 px surface and a 200 px sprite it is 880,
        // giving leftX 469, midX 117 and rightX 762.
        int x = this.surfaceWidth - this.rocketBitmap.getWidth();
        int y = this.rocketBitmap.getWidth() * 35 / RocketAssets.getRedPacketHeight(variant);

        int leftX = x * 16 / 30;
        int midX = x * 4 / 30;
        int rightX = x * 26 / 30;
        // A spark is drawn only while its top lies strictly between minus one sprite height and
        // the surface height.
        int minY = -this.rocketBitmap.getHeight();
        int startY = this.rocketBitmap.getHeight() * 7 / 10;
        int totalY = this.surfaceHeight;

        int boomWidth =
                this.rocketBitmap.getWidth() * RocketAssets.getBoomHeight() / RocketAssets.getRedPacketHeight(variant);
        int boomHeight =
                this.rocketBitmap.getHeight() * RocketAssets.getBoomWidth() / RocketAssets.getRedPacketWidth(variant);
        // Dividing by 1.5 shifts the larger explosion image up and left by two thirds of its extra
        // size; boomWidth 300 over a 200 px sprite gives offsetX 66.
        int offsetX = (int) ((boomWidth - this.rocketBitmap.getWidth()) / 1.5);
        int offsetY = (int) ((boomHeight - this.rocketBitmap.getHeight()) / 1.5);
        int coinSize =
                this.rocketBitmap.getWidth() * RocketAssets.getCoinSize() / RocketAssets.getRedPacketHeight(variant);
        // For x 880 and width 200 this is 46, so horizontal jitter spans -46..46; when x is under
        // three widths it is 0 and nextInt(1) yields 0.
        int extraRange = Math.max(0, (x - this.rocketBitmap.getWidth() * 3) / 6);

        // 初始化火花对象
        int extraY = 0;
        int extraX = 0;

        // Spark i starts totalY*i/11 above startY, so a new one enters about every eleventh of the
        // screen height, and i%3 cycles through the leftX, rightX and midX columns.
        for (int i = 0; i < sparkCount; i++) {
            int posX = 0;
            int posY = 0;
            // The first three sparks keep extraX and extraY at 0; later ones reuse values drawn
            // here.
            if (i >= 3) {
                extraX = this.random.nextInt(extraRange * 2 + 1) - extraRange;
                extraY = this.random.nextInt(extraRange * 9 + 1) - extraRange;
            }

            // A random sign flip widens the vertical jitter from -extraRange..8*extraRange to both
            // directions.
            if (!this.random.nextBoolean()) {
                extraY = -extraY;
            }

            switch (i % 3) {
                case 0:
                    posX = leftX + extraX;
                    posY = startY - totalY * i / 11 + extraY;
                    break;
                case 1:
                    posX = rightX + extraX;
                    posY = startY - totalY * i / 11 + extraY;
                    break;
                default:
                    posX = midX + extraX;
                    posY = startY - totalY * i / 11 + extraY;
                    break;
            }

            // Level equals the list index here, which findSparkById relies on for its scan.
            RocketState spark = new RocketState(posX, posY);
            spark.setCoins(RocketAssets.getRainCoinImage(variant));
            spark.setLevel(i);
            sparks.add(spark);
        }

        // 0 marks the first frame, which moves each spark by exactly particleSpeed.
        long lastTime = 0;

        // 主渲染循环
        while (!stopped) {
            long frameStart = System.nanoTime();
            Canvas canvas = null;
            try {
                // An invalid surface or a failed lock leaves canvas null, and the break below
                // skips to the clean-up after the loop.
                if (localSurface.isValid()) {
                    canvas = localSurface.lockCanvas(null);
                }
            } catch (Exception e) {
                this.reportError("surface.lockCanvas:" + e.getMessage());
                stop();
            }

            if (canvas == null) break;
            long currentTime;
            try {
                // 清屏（透明）
                if (canvas.getWidth() != surfaceWidth || canvas.getHeight() != surfaceHeight) {
                }
                // The buffer is cleared to transparent so sprites from the previous frame do not
                // remain.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // 帧间时间计算
                currentTime = System.nanoTime();
                int deltaTime;
                if (lastTime == 0) {
                    deltaTime = particleSpeed;
                } else {
                    // Scales movement by real elapsed time: with particleSpeed 10 and a 20 ms gap,
                    // deltaTime is 20*10/10 = 20 px.
                    deltaTime = Math.round((currentTime - lastTime) / 1000000f * particleSpeed / FRAME_INTERVAL_MS);
                }

                boolean active = false;

                // 更新和绘制每个火花对象
                for (RocketState spark : sparks) {
                    // x and y take the values addY and addX return and serve as the draw position.
                    y = spark.addY(deltaTime);
                    x = spark.addX(0);

                    // 屏幕外跳过
                    if (y <= minY || y >= this.surfaceHeight) continue;

                    active = true;

                    // Subtracting 1 gives the frame count before this increment.
                    int frame = spark.addFrames(1) - 1;
                    int state = spark.getState();

                    // State 3 comes from hitTestSpark; at 10 ms it holds until frame exceeds 40,
                    // then switches to 5.
                    if (state == 3) {
                        // 爆炸中
                        if (frame > 400 / FRAME_INTERVAL_MS) {
                            spark.setState(5);
                        }
                    } else if (state == 5) {
                        // 已经爆炸，播放动画
                        int frameIndex = (int) (frame / sizeStep);
                        // sizeStep is 4 (40 / 10 in integer arithmetic), so each explosion image
                        // shows for four frames; past the last one, addY(5000) moves the spark
                        // below the screen so it is skipped.
                        if (frameIndex < RocketAssets.boomFrames.length) {
                            spark.setCoins(RocketAssets.boomFrames[frameIndex]);
                            // On frame 0 the position shifts once by the offsets so the larger
                            // explosion image covers the sprite.
                            if (frame == 0) {
                                x = spark.addX(-offsetX);
                                y = spark.addY(-offsetY);
                            }
                        } else {
                            spark.addY(5000);
                        }
                    }

                    // 绘制金币图片
                    Bitmap coinBitmap = loadBitmap(spark.getCoins());
                    // getCoins holds a resource id; loadBitmap decodes it on a cache miss.
                    canvas.drawBitmap(coinBitmap, x, y, this.bitmapPaint);

                    // 显示爆炸文字
                    if (frame < 500 / FRAME_INTERVAL_MS && spark.getTimestamp() > -1L) {
                        // The label shows for the first 500/FRAME_INTERVAL_MS frames, 50 at 10 ms.
                        String text = "+" + spark.getTimestamp();
                        float lineHeight = this.textPaint.descent() - this.textPaint.ascent();
                        // Centers the text horizontally on the explosion box.
                        float textX = x + boomWidth / 2 - this.textPaint.measureText(text) * 1.0f / 2.0f;
                        float textY = y + boomHeight / 2 + lineHeight / 2.0f;

                        // 绘制黑色描边
                        this.textPaint.setTextSize(28 * density);
                        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                        this.textPaint.setShader(null);
                        this.textPaint.setStyle(Paint.Style.STROKE);
                        this.textPaint.setStrokeWidth(4 * density);
                        this.textPaint.setColor(Color.BLACK);
                        // The stroke is drawn first so the fill pass covers its inner half.
                        canvas.drawText(text, textX, textY, this.textPaint);

                        // 渐变填充字体
                        Shader shader =
                                new LinearGradient(
                                        0,
                                        0,
                                        0,
                                        lineHeight,
                                        RocketAssets.getGradientColors(),
                                        RocketAssets.getAlphaRange(),
                                        Shader.TileMode.CLAMP);
                        this.textPaint.setShader(shader);
                        this.textPaint.setStyle(Paint.Style.FILL);
                        canvas.drawText(text, textX, textY, this.textPaint);

                        // 绘制金币
                        float coinY =
                                textY + this.textPaint.ascent() + (lineHeight - coinSize * 1.0f) / 2.0f;
                        // The coin sits left of the text with a 2 dp gap, centered on the text
                        // line.
                        Bitmap textCoin =
                                loadBitmap(RocketAssets.getCoinImage());
                        canvas.drawBitmap(textCoin, textX - coinSize - 2 * density, coinY, this.bitmapPaint);
                    }
                }
                hasActiveSparks = active;
                // 无活动火花，停止渲染
                if (!active) {
                    // stop() sets stopped, so the while ends after this frame is posted.
                    sparks.clear();
                    recycleBitmaps();
                    stop();
                }
            } finally {
                try {
                    // Posts only while the surface is valid.
                    if (localSurface.isValid()) {
                        localSurface.unlockCanvasAndPost(canvas); // 忽略 invalid 的情况
                    }
                } catch (Exception e) {
                    Log.w(
                            "tag_super_rocket_render",
                            "unlockCanvasAndPost failed: " + e.getMessage());
                    // A failed post reports, stops and breaks out, skipping the frame pacing
                    // below.
                    this.reportError("unlockCanvasAndPost failed:" + e.getMessage());
                    stop();
                    break;
                }
            }
            // 帧率控制
            long frameTime = System.nanoTime() - frameStart;
            // A frame that took 3 ms sleeps 7 ms; a slower frame does not sleep.
            long sleepTime = FRAME_INTERVAL_MS - frameTime / 1000000;
            if (sleepTime > 0) {
                SystemClock.sleep(sleepTime);
            }
            // Both timestamps are taken right after the clear, so deltaTime measures from clear to
            // clear.
            lastTime = currentTime;
        }

        // 渲染线程结束，清理资源
        localSurface.release();
        // After the surface is released, sparks and cached images are dropped as well.
        sparks.clear();
        recycleBitmaps();
    }

    public void reportError(String message) {
        if (this.listener != null) {
            listener.onError(message);
        }
    }

    /**
     * Tries list position id*2 first and falls back to a linear scan when that spark's level
     * differs; for id 3 position 6 holds level 6, so the scan finds position 3. Returns null if no
     * spark has that level.
     */
    public final RocketState findSparkById(int id) {
        RocketState spark = null;
        int index = id * 2;
        if (sparks.size() > index) {
            spark = sparks.get(index);
        }
        if (spark == null || spark.getLevel() != id) {
            for (RocketState item : sparks) {
                if (item.getLevel() == id) {
                    spark = item;
                    break;
                }
            }
        }
        return spark;
    }

    /**
     * Marks only the first active spark containing the point as state 3 and returns it; returns
     * null when stopped, the sprite is missing or the list is empty.
     */
    public RocketState hitTestSpark(int x, int y) {
        RocketState list = null;
        // 命中判定
        if (stopped || this.rocketBitmap == null || sparks.size() <= 0) return list;
        for (RocketState spark : sparks) {
            if (spark.isActive()
                    && spark.isInsideArea(x, y, this.rocketBitmap.getWidth(), this.rocketBitmap.getHeight())) {
                spark.setState(3);
                list = spark;
                break;
            }
        }

        return list;
    }

    /**
     * On a miss it decodes as RGB_565 (no alpha, two bytes per pixel) and caches the result by
     * resource id.
     */
    public final Bitmap loadBitmap(int resId) {
        if (bitmapCache.containsKey(resId)) {
            return bitmapCache.get(resId);
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeResource(resources, resId, opt);
        bitmapCache.put(resId, bmp);
        return bmp;
    }

    /**
     * Notifying wakes a run() still waiting for a surface so it returns; onStopped fires outside
     * the lock on the caller's thread.
     */
    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notify();
        }
        if (this.listener != null) {
            this.listener.onStopped();
        }
    }

    /**
     * Goes straight to state 5, skipping the state-3 delay.
     */
    public void explodeSpark(int index) {
        RocketState spark = this.findSparkById(index);
        if (spark != null) {
            spark.setState(5);
        }
    }

    public final void preloadBitmaps(int[] ids) {
        for (int id : ids)
            loadBitmap(id);
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    // === TextureView.SurfaceTextureListener 实现 ===

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // While a texture is held, another one is ignored.
        if (this.surfaceTexture != null) {
            return;
        }
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        synchronized (lock) {
            surfaceTexture = surface;
            this.surface = new Surface(surfaceTexture);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Frame-rate hints exist only from API 30; a failure is logged and the surface
                    // still works.
                    this.surface.setFrameRate(60.0f, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
                }
            } catch (Exception e) {
                Log.w("tag_super_rocket_render", "setFrameRate not supported: " + e.getMessage());
            }
            // Wakes run() waiting for a surface.
            lock.notify();
        }
    }

    /**
     * Only the bounds and label checks see the new size; sparks already laid out keep their
     * positions.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /**
     * Clearing the texture does not end a run already drawing; returning true lets the TextureView
     * release the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (lock) {
            surfaceTexture = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // === Runnable 实现（主渲染线程入口）===
    @Override
    public void run() {
        // onStarted fires before any wait for a surface.
        if (this.listener != null) {
            listener.onStarted();
        }
        // Clears a prior stop so the same instance can run again.
        stopped = false;
        while (!stopped) {
            synchronized (lock) {
                // Waits until a surface exists or stop() is called.
                while (!stopped && surfaceTexture == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread with an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
                if (stopped) return;
            }

            // If renderLoop returns without a stop, the outer loop waits for a surface and runs
            // again.
            renderLoop();
        }
    }
}
