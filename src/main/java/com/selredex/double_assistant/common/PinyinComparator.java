/*
 * Orders apps by sortLetters for the A-Z list.
 */
package com.selredex.double_assistant.common;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在A-Z之后
 */
public class PinyinComparator implements Comparator<LocalAppInfoBean> {
    @Override
    public int compare(LocalAppInfoBean o1, LocalAppInfoBean o2) {
        boolean other1 = "#".equals(o1.sortLetters), other2 = "#".equals(o2.sortLetters);
        if (other1 || other2) {
            // Two # entries compare equal; otherwise # goes last, e.g. (#, B) returns 1 and (B, #)
            // returns -1.
            return other1 == other2 ? 0 : other1 ? 1 : -1;
        }
        return o1.sortLetters.compareTo(o2.sortLetters);
    }
}
