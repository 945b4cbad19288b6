package com.fenbenix.wmsg.util;

import java.util.Locale;

public class TimeUtils {
    public static String millesceond2String(long time) {

        long sec = time / 1000;  // 전체 초
        long ml = time % 1000;  // 밀리초

        // Any leftover milliseconds round the seconds up, e.g. 61001 ms gives "01:02".
        if (ml > 0) {
            sec += 1;
        }

        long min = sec / 60;  // 전체 분
        sec = sec % 60;  // 분을 제외한 초

        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }
}
