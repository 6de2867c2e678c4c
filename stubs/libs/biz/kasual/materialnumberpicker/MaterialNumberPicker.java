/*
 * Builds a NumberPicker from the builder's values; text colour and size are applied only from API
 * 29, where NumberPicker has its own setters, a size of 0 or less is skipped, and the separator
 * colour goes through reflection on a private field and stays unchanged if that fails.
 */
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** Stand-in for materialnumberpicker's MaterialNumberPicker: a NumberPicker set up from its Builder's values. */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private int mMinValue;
        private int mMaxValue;
        private int mDefaultValue;
        private int mBackgroundColor;
        private Integer mSeparatorColor;
        private Integer mTextColor;
        private float mTextSize;
        private boolean mFocusable = true;
        private boolean mWrapSelectorWheel = true;
        private NumberPicker.Formatter mFormatter;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder minValue(int minValue) {
            mMinValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            mMaxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            mDefaultValue = defaultValue;
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder separatorColor(int color) {
            mSeparatorColor = color;
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        /** Text size in sp. */
        public Builder textSize(float size) {
            mTextSize = size;
            return this;
        }

        public Builder enableFocusability(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrap) {
            mWrapSelectorWheel = wrap;
            return this;
        }

        public Builder formatter(NumberPicker.Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(mContext);
            picker.setMinValue(mMinValue);
            picker.setMaxValue(mMaxValue);
            picker.setValue(mDefaultValue);
            picker.setWrapSelectorWheel(mWrapSelectorWheel);
            picker.setBackgroundColor(mBackgroundColor);
            picker.setFormatter(mFormatter);
            picker.setDescendantFocusability(mFocusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                if (mTextColor != null) {
                    picker.setTextColor(mTextColor);
                }
                if (mTextSize > 0) {
                    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                            mContext.getResources().getDisplayMetrics()));
                }
            }
            if (mSeparatorColor != null) {
                picker.setSeparatorColor(mSeparatorColor);
            }
            return picker;
        }
    }

    private void setSeparatorColor(int color) {
        try {
            java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(color));
            invalidate();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The divider keeps the theme's colour where the platform hides the field.
        }
    }
}
