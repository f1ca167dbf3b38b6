/*
 * Maps a moment in time to a light rotation angle in degrees. It finds the pair of consecutive
 * newMoonTime entries that bracket the moment and interpolates linearly between them.
 * Even-numbered intervals give 0 to 180 and odd-numbered ones give 180 to 360, so two consecutive
 * intervals make one full turn. Any moment before the first entry or after the last returns 180;
 * SketchMoon uses the result as its light angle.
 */
package com.pelraren.atmosphere.special.moon.animation;

import java.util.Date;

public class MoonPhaseUtil {
    /**
     * Entries are compared directly with Date.getTime() values, so they are epoch milliseconds;
     * the interval search expects them in ascending order.
     */
    long[] newMoonTime = {61566105600000L, 61567660800000L, 61568784000000L, 61570166400000L, 61571289600000L,
            61572758400000L, 61573622400000L, 61575004800000L, 61576473600000L, 61577856000000L, 61578892800000L,
            61580275200000L, 61581571200000L, 61582867200000L, 61584076800000L, 61585372800000L, 61586668800000L,
            61587964800000L, 61589260800000L, 61590556800000L, 61591680000000L, 61592976000000L, 61594358400000L,
            61595654400000L, 61596777600000L, 61598160000000L, 61599456000000L, 61600752000000L, 61601961600000L,
            61603344000000L, 61604208000000L, 61605676800000L, 61607059200000L, 61608441600000L, 61609564800000L,
            61610947200000L, 61612156800000L, 61613539200000L, 61614748800000L, 61616044800000L, 61617168000000L,
            61618636800000L, 61619846400000L, 61621142400000L, 61622438400000L, 61623561600000L, 61624857600000L,
            61626240000000L, 61627536000000L, 61628745600000L, 61629955200000L, 61631337600000L, 61632633600000L,
            61633929600000L, 61635139200000L, 61636262400000L, 61637472000000L, 61639113600000L, 61640236800000L,
            61641532800000L, 61642656000000L, 61644211200000L, 61645334400000L, 61646630400000L, 61647753600000L,
            61649308800000L, 61650432000000L, 61651814400000L, 61653024000000L, 61654233600000L, 61655443200000L,
            61656739200000L, 61658121600000L, 61659417600000L, 61660627200000L, 61661836800000L, 61663219200000L,
            61664515200000L};

    /**
     * 根据日期获取光照旋转角度
     */
    public float getLightRotateByDate(int year, int month,
                                      int date, int hour, int minute, int second) {
        // The deprecated Date(int, ...) constructor takes year minus 1900 and a zero-based month
        // and reads them in the default time zone, so callers must pass values in that form.
        long targetTime = new Date(year, month, date, hour, minute, second).getTime();


        int index = 0;
        // The loop stops one short of the last entry, so ending with index equal to length-1 means
        // no interval matched.
        while (index < newMoonTime.length && newMoonTime.length - 1 != index) {
            // Both ends are inclusive, so a moment exactly on a shared boundary matches the
            // earlier interval.
            if (targetTime >= newMoonTime[index] && targetTime <= newMoonTime[index + 1]) {
                break;
            }
            index++;
        }
        //这个是最后一个
        if (index >= newMoonTime.length - 1) {
            return 180;
        }
        //偶数 旋转角度0-180
        if (index % 2 == 0) {
            // The subtraction happens in long before widening to float, so the large epoch values
            // lose no precision in the difference; only the ratio is float.
            float currentTime = targetTime - newMoonTime[index];
            float total = newMoonTime[index + 1] - newMoonTime[index];
            return currentTime * 180 / total;
        } else {
            //奇数 旋转角度180-360
            float currentTime = targetTime - newMoonTime[index];
            float total = newMoonTime[index + 1] - newMoonTime[index];
            return 180 + currentTime * 180 / total;
        }

    }
}
