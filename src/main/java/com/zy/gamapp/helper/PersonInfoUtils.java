/*
 * Static helpers that turn raw profile values into display text: a whole-year age from a
 * yyyy-MM-dd birthday string, and labels for numeric marriage and education codes, with "--" for
 * any code outside the known range.
 */
package com.zy.gamapp.helper;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息处理工具类，封装了与个人信息相关的常用方法。
 */

public class PersonInfoUtils {

    /**
     * 根据输入的日期字符串计算并返回相应的年龄。
     *
     * @param age 日期字符串（格式为“yyyy-MM-dd”）
     * @return 计算出的年龄数值
     */
    public static int calculateAge(String age) {
        // Blank input or input without a dash returns 0 without parsing; a string that fails to
        // parse also returns 0.
        if (TextUtils.isEmpty(age) || !age.contains("-")) {
            return 0;
        }
        Date birthday = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            birthday = sdf.parse(age);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(birthday);

        Calendar now = Calendar.getInstance();
        // Plain year difference, reduced by one when this year's birthday has not come yet: with a
        // 24-year gap, the same month and today one day before the birth day, month is 0 and day
        // is -1, so 23 is returned.
        int year = now.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);

        if (month < 0 || (month == 0 && day < 0)) {
            --year;
        }

        return year;
    }

    /**
     * 根据婚姻状态整型值返回相应的中文描述。
     *
     * @param marriage 婚姻状态整型值
     * @return 对应的婚姻状态中文描述
     */
    public static String getMarriageStatus(int marriage) {
        // Codes 1 to 5 have labels; anything else, including 0 or negatives, gives "--".
        switch (marriage) {
            case 1:
                return "单身";
            case 2:
                return "恋爱中";
            case 3:
                return "已婚";
            case 4:
                return "离异";
            case 5:
                return "丧偶";
            default:
                return "--";
        }
    }

    /**
     * 根据教育水平整型值返回相应的中文描述。
     *
     * @param educationLevel 教育水平整型值
     * @return 对应的教育水平中文描述
     */
    public static String getEducationLevel(int educationLevel) {
        // Codes 1 to 7 have labels, ordered from primary school up; any other value gives "--".
        switch (educationLevel) {
            case 1:
                return "小学";
            case 2:
                return "初中";
            case 3:
                return "高中";
            case 4:
                return "大专";
            case 5:
                return "本科";
            case 6:
                return "硕士";
            case 7:
                return "博士";
            default:
                return "--";
        }
    }
}
