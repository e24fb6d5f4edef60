/*
 * Crops an image and hands the result back to the calling screen. Setup reads intent extras for
 * the source path, output path, padding, aspect ratio and quality, decodes the source into a
 * bitmap, and shows it in the clipping view. Save crops the bitmap, then takes one of two paths.
 * It either returns the bitmap inline in the result intent, or saves it through BitmapViewModel
 * and finishes in onCropFinished once the save outcome arrives. Decode and crop failures end the
 * activity with result codes 512 and 513.
 */
package com.lanlatix.weparty.imageselect.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.lanlatix.frame.imageselect.clip.BitmapViewModel;
import com.lanlatix.frame.util.DensityUtil;
import com.lanlatix.frame.util.UriUtils;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.BaseActivity;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

import kotlin.Unit;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    public ClipImageView clipImageView;
    public BitmapViewModel bitmapViewModel;
    public CommonTopBar topBar;

    @Nullable
    public String imagePath = null;
    public boolean highQuality = false;
    public Bitmap bitmap = null;
    public Uri outputUri = null;
    @Nullable
    public String outputImagePath = "";
    public boolean hasAlpha = false;

    @Override
    public void onPreCreate() {
        super.onPreCreate();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_clip_image);

        bitmapViewModel = new ViewModelProvider(this).get(BitmapViewModel.class);

        clipImageView = (ClipImageView) findViewById(R.id.clip_image_view);
        // Missing extras fall back to 0 padding and a 0.0 ratio.
        clipImageView.setHorizontalPadding(this.getIntent().getIntExtra("horizontal_padding", 0));
        clipImageView.setWidthHeightRatio(this.getIntent().getDoubleExtra("width_height_ratio", 0.0));

        findViewById(R.id.clip_image_discard).setOnClickListener(this);
        findViewById(R.id.clip_image_save).setOnClickListener(this);

        topBar = findViewById(R.id.top_bar);
        topBar.setBackCallback(() -> finishWithCancel());

        // 适配状态栏
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + DensityUtil.INSTANCE.getStatusBarHeight(this), topBar.getPaddingRight(), topBar.getPaddingBottom());
        // The bar grows by the status bar height to match the extra top padding, so its content
        // area keeps its size. For example, a 48px bar under a 24px status bar becomes 72px tall
        // with 24px of added top padding.
        ConstraintLayout.LayoutParams topBarLayoutParams = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        topBarLayoutParams.height += DensityUtil.INSTANCE.getStatusBarHeight(this);
        topBar.setLayoutParams(topBarLayoutParams);

        this.imagePath = getIntent().getStringExtra("image_path");

        this.highQuality = getIntent().getBooleanExtra("extra_high_quality", false);

        this.outputImagePath = getIntent().getStringExtra("output_image_path");
        // A missing or empty output path means the crop is written over the source path.
        if(TextUtils.isEmpty(this.outputImagePath)) {
            this.outputImagePath = this.imagePath;
        }

        outputUri = UriUtils.INSTANCE.parseUri(outputImagePath);

        bitmap = UriUtils.INSTANCE.decodeBitmap(this.imagePath);

        // If decoding fails, the activity ends with code 512 before the view receives any bitmap.
        if(bitmap == null) {
            setResult(512);
            finish();
            return;
        }

        if(bitmap.hasAlpha()){
            hasAlpha = true;
        }

        clipImageView.setImageBitmap(bitmap);
    }

    public String getImagePath() {
        return imagePath;
    }


    /**
     * Returns null in the Unit slot, so it can serve as a callback; the back callback ignores the
     * value.
     */
    public final Unit finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        return null;
    }

    /**
     * Called with the save outcome. Success returns RESULT_OK with an intent whose action is the
     * output URI string, carrying the output path and rotation degrees. Failure returns
     * RESULT_CANCELED, and both paths finish.
     */
    public final void onCropFinished(Boolean result) {
        if(result) {
            final Intent intent = new Intent(outputUri.toString());
            intent.putExtra("image_path", outputImagePath);
            intent.putExtra("orientation_in_degrees", DensityUtil.INSTANCE.getRotationDegrees());

            setResult(RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.clip_image_save) {
            Bitmap croppedBitmap = null;
            // High quality re-crops from the source path; otherwise the visible clip region is
            // captured.
            if (!highQuality) {
                croppedBitmap = clipImageView.captureClippedBitmap(imagePath);
            } else {
                croppedBitmap = clipImageView.loadCroppedBitmap(imagePath);
            }
            // If cropping yields no bitmap, the activity ends with code 513.
            if (croppedBitmap == null) {
                setResult(513);
                finish();
                return;
            }

            Bundle extras = getIntent().getExtras();
            // Inline mode applies when the caller passed a "data" parcelable or set "return-data".
            // The cropped bitmap goes back under the "inline-data" action, and nothing is written
            // to disk.
            if (extras != null && (extras.getParcelable("data") != null
                    || extras.getBoolean("return-data"))) {
                // 图像回传
                Bundle newExtras = new Bundle();
                newExtras.putParcelable("data", croppedBitmap);
                setResult(RESULT_OK,
                        new Intent().setAction("inline-data").putExtras(newExtras));

                finish();
            } else {
                // The observer is bound to this activity's lifecycle, so onCropFinished runs once
                // the view model publishes the save result.
                bitmapViewModel.getSaveResult().observe(ClipImageActivity.this, result -> onCropFinished(result));
                bitmapViewModel.saveBitmap(croppedBitmap, outputUri);
            }

            setResult(RESULT_OK);
        } else if (i == R.id.clip_image_discard) {
            // Discard cancels without cropping or saving anything.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
