package com.bravalin.insait.common.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Caps input by weighted length: characters in U+4E00 to U+9FA5 count 2, all others 1. E.g. "张三ab"
 * weighs 2*2+2=6.
 */
public class NameLengthFilter implements InputFilter {

    int maxLength;
    String regEx = "[\\u4e00-\\u9fa5]";

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;//在构造函数中传入最大可输入的长度
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //判断新加的字符 加上后 字符长度是否是大于maxLength（其中一个中文算两个字符）
        // 如果大于maxLength 则对source 进行截断 超过部分不保存
        // keptLength原内容长度，因为是按混合长度算的 而length()是按单个字符长度算的，所以要区分开
        int sourceIndex = 0;
        // The existing text is counted without the range the new input replaces.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int keptLength = kept.length() + getChineseCount(kept);//原内容长度 = 原内容的长度 + 原内容中中文的长度

        int addedLength = source.length() + getChineseCount(source.toString());//新内容长度 = 新内容的长度 + 新内容中的中文长度

        if (keptLength + addedLength > maxLength) {//判断 原内容长度与新加内容长度 相加是否超过 最大可输入长度
            // remaining is the budget left. It is smaller than addedLength, so the loop stops before
            // running past the source. E.g. maxLength 6, dest "abcd", source "张x": remaining 2
            // keeps only "张". If dest already exceeds maxLength, remaining is negative and nothing
            // is added.
            int remaining = maxLength - keptLength;
            StringBuilder sb = new StringBuilder();
            while (remaining > 0) {
                char c = source.charAt(sourceIndex);
                if (isChinese(String.valueOf(c))) {
                    if (remaining >= 2) {
                        sb.append(c);
                    }
                    remaining = remaining - 2;
                } else {
                    sb.append(c);
                    remaining = remaining - 1;
                }
                sourceIndex++;
            }
            source = sb.toString();
        }
        return source;
    }

    //获取字符串中文字符的个数
    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // This pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    //判断是否为中文字符
    private boolean isChinese(String str) {
        // Tests a single character against the same range.
        return Pattern.matches(regEx, str);
    }

}
