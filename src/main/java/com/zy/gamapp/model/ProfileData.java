/*
 * Five fixed lists of ten choices each, one list per interest picker. The entries are shown
 * exactly as written, and their order is the order they appear in.
 */
package com.zy.gamapp.model;

/** The choices the interest pickers of profile editing offer. */
public class ProfileData {
    public static final String[] hobbies = {"旅行", "摄影", "读书", "唱歌", "跳舞", "游戏", "画画", "美食", "宠物", "手工"};
    public static final String[] sports = {"跑步", "健身", "游泳", "篮球", "足球", "羽毛球", "瑜伽", "骑行", "登山", "乒乓球"};
    public static final String[] foods = {"火锅", "烧烤", "川菜", "粤菜", "日料", "西餐", "甜点", "小龙虾", "海鲜", "面食"};
    public static final String[] music = {"流行", "摇滚", "民谣", "古典", "说唱", "电子", "爵士", "轻音乐", "国风", "乡村"};
    public static final String[] movies = {"喜剧", "爱情", "动作", "科幻", "悬疑", "动画", "纪录片", "恐怖", "古装", "综艺"};
}
