/*
 * A text view that enlarges the text before the first "/" to 25 px above the current text size.
 * Empty text or text without a slash is shown unchanged.
 */
package cn.fenlador.core.view.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PhotoTextView extends AppCompatTextView {
	public PhotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public PhotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PhotoTextView(Context context) {
		super(context);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		//放大第一个"/"之前的文字
		if (TextUtils.isEmpty(text) || !text.toString().contains("/")) {
			super.setText(text, type);
			return;
		}
		
		String value = text.toString();
		// For "12/30", split[0] is "12", so characters 0 to 2 get the larger span; the span
		// excludes later characters inserted at its end.
		String[] split = value.split("/");
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new AbsoluteSizeSpan((int) (getTextSize() + 25f)), 0, split[0].length(),
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		super.setText(ss, type);
	}
}
