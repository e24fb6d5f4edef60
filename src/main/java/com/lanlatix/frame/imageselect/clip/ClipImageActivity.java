/*
 * Hosts a ClipImageView that crops an image whose path arrives in the intent, then returns the
 * crop to the caller. initViews reads the intent extras (padding, aspect ratio, input and output
 * paths, quality flag), makes room for the status bar, decodes the image and hands it to the view.
 * On save, onClick takes the crop either from the view's on-screen pixels or, in high-quality
 * mode, from the original file. It then either returns the bitmap inline in the result intent, or
 * asks BitmapViewModel to write it to the output URI and finishes once the saved flag is observed.
 */
package com.lanlatix.frame.imageselect.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.lanlatix.weparty.commonui.BaseActivity;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.imageselect.R;
import com.lanlatix.frame.util.BitmapUtils;
import com.lanlatix.frame.util.DensityUtil;

import kotlin.Unit;

/**
 * 裁剪图片主Activity
 * */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener{

	public CommonTopBar topBar;
	public ClipImageView clipImageView;
	public String imagePath = null;
	public boolean highQuality = false;//是否为高质量输出
	public Bitmap bitmap = null;
	public Uri outputUri = null;
	public String outputImagePath = "";
	public BitmapViewModel viewModel;

	/**
	 * Back-button handler for the top bar: reports a cancelled result and closes the screen.
	 */
	private Unit cancel() {
		setResult(RESULT_CANCELED);
		finish();
		return null;
	}

	/**
	 * On true, the result intent carries the output URI string as its action, plus the output path
	 * and the current orientation in degrees. On false, the caller only sees RESULT_CANCELED.
	 */
	private void finishWithResult(Boolean result) {
		// 保存成果
		if (result) {
			Intent intent = new Intent(outputUri.toString());
			intent.putExtra("image_path", outputImagePath);
			intent.putExtra("orientation_in_degrees", DensityUtil.getOrientationInDegrees());
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	public void initViews() {
		super.initViews();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 使用XMl生成View
		setContentView(R.layout.activity_clip_image);

		// The view model is scoped to this activity, so the save outcome observed in onClick comes
		// from the same instance that runs saveBitmap.
		viewModel = ViewModelProviders.of(this).get(BitmapViewModel.class);

		clipImageView = (ClipImageView) findViewById(R.id.clip_image_view);

		// A missing padding extra gives 0, which the view accepts in place of its 20 dp default. A
		// missing ratio gives 0, which the view rejects, so it keeps 0.75.
		int horizontalPadding = getIntent().getIntExtra("horizontal_padding", 0);
		clipImageView.setHorizontalPadding(horizontalPadding);

		double widthHeightRatio = getIntent().getDoubleExtra("width_height_ratio", 0);
		clipImageView.setWidthHeightRatio(widthHeightRatio);

		findViewById(R.id.clip_image_discard).setOnClickListener(this);
		findViewById(R.id.clip_image_save).setOnClickListener(this);;
		topBar = findViewById(R.id.top_bar);
		topBar.setBackCallback(() -> cancel());
		// Padding and height both grow by the status bar height, so in fullscreen the bar's
		// content sits below the status bar without losing its own height.
		topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + DensityUtil.getStatusBarHeight(this),
				topBar.getPaddingRight(), topBar.getPaddingBottom());
		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
		lp.height += DensityUtil.getStatusBarHeight(this);
		topBar.setLayoutParams(lp);

		imagePath = getIntent().getStringExtra("image_path");
		highQuality = getIntent().getBooleanExtra("extra_high_quality", false);

		outputImagePath = getIntent().getStringExtra("output_image_path");
		// With no output path the crop is written back over the source path.
		if (TextUtils.isEmpty(outputImagePath)) {
			outputImagePath = imagePath;
		}
		outputUri = BitmapUtils.getUriFromPath(outputImagePath);

		// If decoding fails the screen ends with result code 512 before the view gets a bitmap.
		// setImageBitmap must come after imagePath is read, because the view reads the path back
		// through getImagePath.
		bitmap = BitmapUtils.decodeBitmap(imagePath);
		if (bitmap == null) {
			setResult(512);
			finish();
		} else {
			boolean hasTransparency = bitmap.hasAlpha();
			clipImageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Read by ClipImageView.setImageBitmap to find the EXIF orientation of the file.
	 */
	public String getImagePath() {
		return imagePath;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clip_image_save) {
			Bitmap clippedBitmap;
			// Normal quality copies the on-screen pixels inside the frame. High quality maps the
			// frame onto the original file and crops at file resolution.
			if (!highQuality) {
				clippedBitmap = clipImageView.getClippedBitmap();
			} else {
				clippedBitmap = clipImageView.clipFromFile(imagePath);
			}
			// A null crop (empty frame, no drawing cache, or out of memory while reading the file)
			// ends with result code 513.
			if (clippedBitmap == null) {
				setResult(513);
				finish();
				return;
			}

			//如果传入了data或要求return-data，则直接返回裁剪后的bitmap，否则保存到输出路径
			Bundle myExtras = getIntent().getExtras();
			// The bitmap is returned inline when the caller passed a data parcelable or set
			// return-data; the result uses action inline-data and key data.
			if (myExtras != null && (myExtras.getParcelable("data") != null
					|| myExtras.getBoolean("return-data"))) {
				Bundle extras = new Bundle();
				extras.putParcelable("data", clippedBitmap);
				setResult(RESULT_OK,
						new Intent().setAction("inline-data").putExtras(extras));
				finish();
			} else {
				// The screen stays open until the view model posts the save outcome, which
				// finishWithResult turns into OK or cancelled.
				viewModel.getSaveResult().observe(this, result -> {
					finishWithResult(result);
				});
				viewModel.saveBitmap(clippedBitmap, outputUri);
			}
			setResult(RESULT_OK);

		} else if (v.getId() == R.id.clip_image_discard) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
