/*
 * Shows one of two drawable resources in an image view according to a liked flag. The background,
 * both images and an animation path come from XML attributes or a style resource. Every setter
 * that changes an image or the status re-runs updateImage, so the shown image always matches the
 * current status.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LikeButtonBinding
import com.lanlatix.weparty.R

class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout directly to this view.
     */
    private val binding: LikeButtonBinding =
        LikeButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds 0 when the attribute is absent, and setImageResource(0) then leaves the image view
     * empty.
     */
    private var likeImage: Int = 0

    private var likedImage: Int = 0

    private var likedAnim: String? = null

    /**
     * Starts false, so the first image shown is likeImage.
     */
    private var likeStatus: Boolean = false

    init {
        initAttributes(attrs)
    }

    fun initAttributes(attrs: AttributeSet?) {
        val typeArr =
            context.obtainStyledAttributes(attrs, R.styleable.LikeButton)
        val bgBackground = typeArr.getResourceId(R.styleable.LikeButton_like_background, 0)
        likeImage = typeArr.getResourceId(R.styleable.LikeButton_like_image, 0)
        likedImage = typeArr.getResourceId(R.styleable.LikeButton_liked_image, 0)
        likedAnim = typeArr.getString(R.styleable.LikeButton_liked_anim)
        typeArr.recycle()
        setBgResource(bgBackground)
        // Runs from init before any setter, so this shows the unliked image.
        updateImage()
    }

    private fun updateImage() {
        if (likeStatus) {
            binding.imageView.setImageResource(likedImage)
        } else {
            binding.imageView.setImageResource(likeImage)
        }
    }

    fun setBgResource(@DrawableRes resId: Int) {
        binding.bgView.setBackgroundResource(resId)
    }

    fun setLikeImage(@DrawableRes resId: Int) {
        likeImage = resId
        updateImage()
    }

    fun setLikeStatus(liked: Boolean) {
        likeStatus = liked
        updateImage()
    }

    fun setLikedAnim(path: String) {
        likedAnim = path
    }

    fun setLikedImage(@DrawableRes resId: Int) {
        likedImage = resId
        updateImage()
    }

    /**
     * Reads the same attributes as initAttributes but from a style resource. An attribute the
     * style lacks resets to 0 or null rather than keeping its earlier value.
     */
    fun setStyle(@StyleRes style: Int) {
        val typeArr =
            context.obtainStyledAttributes(style, R.styleable.LikeButton)
        val bgBackground = typeArr.getResourceId(R.styleable.LikeButton_like_background, 0)
        likeImage = typeArr.getResourceId(R.styleable.LikeButton_like_image, 0)
        likedImage = typeArr.getResourceId(R.styleable.LikeButton_liked_image, 0)
        likedAnim = typeArr.getString(R.styleable.LikeButton_liked_anim)
        typeArr.recycle()
        setBgResource(bgBackground)
        updateImage()
    }

}
