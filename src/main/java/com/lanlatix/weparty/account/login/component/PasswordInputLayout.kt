/*
 * Builds a self-contained password field that reads its XML attributes once, in init, and applies
 * them to an inflated EmailPasswordInputBinding. The attributes set show-keyboard, hint,
 * background, text size, hint colour and font. After the attributes are stored in fields,
 * setupViews applies them, wires the eye icon to toggle masking, and forwards every non-null edit
 * to the current EditableListener. Callers read the text through password, check it with
 * isPasswordLengthValid, and can swap or clear the listener at any time.
 */
package com.lanlatix.weparty.account.login.component

import androidx.core.content.res.ResourcesCompat as GiftItem
import activity.toPixelFloatFromInt
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.binding.EmailPasswordInputBinding
import app.ui.listener.EditableListener
import app.util.resource.ResourceUtil
import keyboard.KeyboardUtil
import com.lanlatix.weparty.account.R

/**
 * Password field built from its own XML attributes. Callers read the text through password and
 * follow edits through the input listener.
 */
class PasswordInputLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * Inflated with this as parent and attached, so the layout's children are added directly to
     * this ConstraintLayout.
     */
    val binding: EmailPasswordInputBinding

    private var showKeyboard: Boolean = false
    private var passwordVisible = false
    private var inputListener: EditableListener? = null

    private var passwordHint: String? = null
    /**
     * This starts as the default background and is replaced only when the background attribute is
     * present.
     */
    private var backgroundRes: Int = R.drawable.account_email_input_bg

    /**
     * Holds a pixel value, since getDimension also returns pixels and setupViews applies it with
     * COMPLEX_UNIT_PX.
     */
    private var textSize: Float = 16.toPixelFloatFromInt()
    private var hintTextColor: Int = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCCCCC)
    /**
     * -1 means no fontFamily attribute was given, so the edit field keeps its inflated typeface.
     */
    private var fontFamilyResId: Int = -1

    init {
        binding = EmailPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(R.drawable.account_email_input_bg)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout)

        // When the attribute is absent it defaults to true, so the keyboard is requested unless
        // the XML turns it off.
        showKeyboard = typedArray.getBoolean(R.styleable.PasswordInputLayout_showKeyBoard, true)
        passwordHint = typedArray.getString(R.styleable.PasswordInputLayout_passwordHint)
        backgroundRes = typedArray.getResourceId(R.styleable.PasswordInputLayout_background, backgroundRes)

        textSize = typedArray.getDimension(R.styleable.PasswordInputLayout_textSize, textSize)
        hintTextColor = typedArray.getInt(R.styleable.PasswordInputLayout_hintTextColor, hintTextColor)
        fontFamilyResId = typedArray.getResourceId(R.styleable.PasswordInputLayout_fontFamily, fontFamilyResId)

        // The array is recycled after the last read, because reading it afterwards is not allowed.
        typedArray.recycle()

        // This must run after the fields are filled, because setupViews reads every
        // attribute-backed field.
        setupViews()
    }

    private fun setupViews() {
        binding.eyeIc.setOnClickListener { view ->
            togglePasswordVisibility(view)
        }

        // getResourceId returns the default when the attribute is missing, so 0 comes up only if
        // the attribute resolves to no resource, and then the background from init stays.
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes)
        }

        binding.passwordEdit.setHintTextColor(hintTextColor)
        binding.passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // With no passwordHint attribute, the hint falls back to the account_password string.
        binding.passwordEdit.hint = passwordHint ?: ResourceUtil.getString(R.string.account_password)

        binding.passwordEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is skipped, so the listener only ever receives non-null
                    // text.
                    s?.let { inputListener?.onEditableChanged(it) }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            }
        )

        if (showKeyboard) {
            KeyboardUtil.showKeyboard(binding.passwordEdit, 200)
        }

        if(fontFamilyResId != -1){
            // GiftItem is the import alias for ResourcesCompat, whose getFont loads the font
            // resource for the edit field.
            binding.passwordEdit.typeface = GiftItem.getFont(context, fontFamilyResId)
        }
    }

    private fun togglePasswordVisibility(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_email_pwd_see)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_email_pwd_see_no)
        }

        // Puts the caret back at the end after the transformation method is swapped.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    /**
     * Reads the live text on each access, with nothing cached.
     */
    val password: String
        get() = binding.passwordEdit.text.toString()

    fun isPasswordLengthValid(): Boolean {
        val length = binding.passwordEdit.text?.length
        // The length is nullable, and a null length is not in the range, so empty-null text
        // returns false, as do lengths outside 6 to 12 inclusive.
        return length in 6..12
    }

    fun getInputListener(): EditableListener? = inputListener

    /**
     * This replaces any earlier listener, and passing null stops forwarding without removing the
     * TextWatcher.
     */
    fun setInputListener(inputListener: EditableListener?) {
        this.inputListener = inputListener
    }
}
