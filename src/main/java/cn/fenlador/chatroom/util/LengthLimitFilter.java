/*
 * Input filter that caps text by a weighted length instead of the char count. countChars counts
 * each wide char twice, so "abcde" weighs 5 and five CJK characters weigh 10 against maxLength.
 * filter takes the room left once the replaced span is removed, then accepts, truncates or rejects
 * the new text, and tells the optional listener whether the field is full.
 */
package cn.fenlador.chatroom.util;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthLimitFilter extends InputFilter.LengthFilter {

    /**
     * Kept here because filter is overridden and never calls the superclass, so this copy is the
     * only cap in use.
     */
    private int maxLength = 0;
    public LengthLimitFilter(int maxLength) {
        super(maxLength);
        this.maxLength = maxLength;
    }


    private InputLengthListener listener ;

    public void setListener(InputLengthListener listener) {
        this.listener = listener;
    }

    public interface InputLengthListener{

        void isFull();

        void noFull();
    }

    /**
     * Returning "" drops the input, returning null keeps it unchanged, and any other value
     * replaces it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //因为source仅仅表示此次输入新增部分的内容，dest表示已经输入的内容，所以这里我是希望总的长度超过最大长度后就拦截
        //所以需要知道佣输入框中已经输入的部分
        //获取将要替换那块内容
        String destStr = dest.subSequence(dstart, dend).toString();
        //计算原内容长度
        int destCount = countChars(dest.toString());
        //计算留给新输入内容的长度
        int residueH = maxLength - (destCount - countChars(destStr));
        //计算新输入内容的长度
        int newCount = countChars(source.subSequence(start,end).toString());
        //防止出现粘贴时小于最大长度但实际上已超过最大长度的情况
        if(residueH <= 0){
            // With no room left, every new input is dropped, even a pasted one.
            if(listener != null){
                listener.isFull();
            }
            return "";
        }
        //只要留给新输入内容长度大于等于新输入内容的长度，返回null表示不做拦截
        if(residueH >= newCount){
            // Also reached on deletions, since an empty source weighs 0.
            if(listener != null){
                listener.noFull();
            }
            return null;
        } else {
            // Example: maxLength 10, dest "abc" and pasting "你好世界" gives a residue of 7 against a
            // weight of 8; running sums are 2, 4, 6 and then 8 at 界, so "你好世" is kept.
            int length = 0;
            int idx = start;
            while(idx <= end) {
                char c = source.charAt(idx);
                if(isWideChar(c)) {
                    length += 2;
                }
                else {
                    length += 1;
                }

                if(length > residueH) {
                    break;
                }

                idx = idx + 1;
            }

            // Backs off one char so a surrogate pair is never split; each half counts as wide, so
            // an emoji weighs 4.
            if(idx > start && Character.isHighSurrogate(source.charAt(idx - 1))) {
                idx = idx - 1;
            }

            if(listener != null){
                listener.isFull();
            }

            return source.subSequence(start, idx);
        }
    }

    public static boolean isEmptyString(String s) {
        return  s == null || "".equals(s);
    }

    /*
     * 计算分段字符显示数量
     */
    public static int countChars(String sequence) {
        // null and "" both weigh 0.
        if (isEmptyString(sequence)) {
            return 0;
        }

        int ret = sequence.length();

        for (int i = 0; i < sequence.length(); i++) {
            if (isWideChar(sequence.charAt(i))) {
                ret++;
            }
        }

        return ret;
    }

    /**
     * 'a' is narrow, while '\n', 'é' and CJK characters are wide; halfwidth katakana from 0xFF61
     * to 0xFF9F stays narrow.
     */
    public static boolean isWideChar(char value) {
        return (value < 0x20 || value > 0x7F) && (value < 0xFF61 || value > 0xFF9F);
    }

}
