/*
 * Builds EditInfoItem values for profile pickers. Each create method fixes the field key, the
 * question, the options and a preselected value. One-level fields go through single, and two-level
 * fields through twoLevel, which starts from single and adds a map of second choices. single marks
 * a choice only when the current value is non-empty, so an empty field starts with nothing
 * selected, except height and weight, which get a default by gender. Options keep list order, and
 * for two-level maps the insertion order of the LinkedHashMap.
 */
package com.zy.gamapp.ui.mine.editInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds the picker items of the basic profile fields, each with its choices and current value. */
public class EditInfoItemFactory {

    /**
     * Holds no state: every call builds a new item and new option lists.
     */
    public static class ItemBuilders {
        /** Heights 140cm to 210cm; an empty value starts at 170cm for men and 160cm for women. */
        public static EditInfoPagerAdapter.EditInfoItem createHeightItem(int gender, String current) {
            List<String> options = new ArrayList<>();
            // 71 options, from 140 to 210 with both ends included.
            for (int cm = 140; cm <= 210; cm++) options.add(cm + "cm");
            // Any gender other than 2 gets the men's default; a non-empty current value is used as
            // given, even when it is not among the options.
            String start = TextUtils.isEmpty(current) ? (gender == 2 ? "160cm" : "170cm") : current;
            return single("highly", "你的身高是？", options, start);
        }

        /** Weights 35kg to 120kg; an empty value starts at 65kg for men and 50kg for women. */
        public static EditInfoPagerAdapter.EditInfoItem createWeightItem(int gender, String current) {
            List<String> options = new ArrayList<>();
            // 86 options, from 35 to 120 with both ends included.
            for (int kg = 35; kg <= 120; kg++) options.add(kg + "kg");
            // As with height, only gender 2 gets the women's default.
            String start = TextUtils.isEmpty(current) ? (gender == 2 ? "50kg" : "65kg") : current;
            return single("weight", "你的体重是？", options, start);
        }

        public static EditInfoPagerAdapter.EditInfoItem createPurposeItem(String current) {
            // The current value passes straight to single; if it matches none of these texts, it
            // is still stored as the selection.
            return single("purpose", "你的交友目的是？", Arrays.asList("找对象", "交朋友", "聊聊天", "结婚"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createEmotionItem(String current) {
            return single("emotionalStatus", "你的情感状况是？", Arrays.asList("单身", "离异", "丧偶", "恋爱中"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createAppointmentItem(String current) {
            return single("receivingDate", "你能接受约会吗？", Arrays.asList("可以接受", "视情况而定", "暂不接受"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createEducationItem(String current) {
            return single("educationBackground", "你的学历是？", Arrays.asList("高中及以下", "中专", "大专", "本科", "硕士", "博士"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createIncomeItem(String current) {
            return single("monthlyIncome", "你的月收入是？", Arrays.asList("3000以下", "3000-5000", "5000-8000", "8000-12000", "12000-20000", "20000以上"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createLivingItem(String current) {
            return single("living", "你的居住情况是？", Arrays.asList("独居", "与父母同住", "与朋友合租", "住单位宿舍"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createCohabitationItem(String current) {
            return single("cohabitation", "你能接受婚前同居吗？", Arrays.asList("可以接受", "视情况而定", "不能接受"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createBuyHomeItem(String current) {
            return single("buyHome", "你的购房情况是？", Arrays.asList("已购房", "计划购房", "暂无购房计划"), current);
        }

        public static EditInfoPagerAdapter.EditInfoItem createBuyCarItem(String current) {
            return single("buyCar", "你的购车情况是？", Arrays.asList("已购车", "计划购车", "暂无购车计划"), current);
        }

        /** Trade, then job; the result reads "trade-job". */
        public static EditInfoPagerAdapter.EditInfoItem createJobItem(String first, String second) {
            // The LinkedHashMap keeps the trades in insertion order, which becomes the order of
            // the first column.
            Map<String, List<String>> jobs = new LinkedHashMap<>();
            jobs.put("互联网", Arrays.asList("程序员", "产品经理", "设计师", "运营"));
            jobs.put("教育", Arrays.asList("教师", "培训师", "辅导员"));
            jobs.put("医疗", Arrays.asList("医生", "护士", "药剂师"));
            jobs.put("金融", Arrays.asList("银行职员", "会计", "投资顾问"));
            jobs.put("服务业", Arrays.asList("销售", "客服", "厨师", "司机"));
            jobs.put("其他", Arrays.asList("自由职业", "学生", "其他"));
            // first is the current trade and second the current job; with only first set, only the
            // trade is preselected.
            return twoLevel("job", "你的职业是？", jobs, first, second);
        }

        /** Province, then city; the result reads "province-city". */
        public static EditInfoPagerAdapter.EditInfoItem createHometownItem(String first, String second) {
            // Provinces keep insertion order; a single-city entry repeats the province's name as
            // its one city.
            Map<String, List<String>> places = new LinkedHashMap<>();
            places.put("北京", Arrays.asList("北京"));
            places.put("上海", Arrays.asList("上海"));
            places.put("广东", Arrays.asList("广州", "深圳", "佛山", "东莞"));
            places.put("浙江", Arrays.asList("杭州", "宁波", "温州"));
            places.put("江苏", Arrays.asList("南京", "苏州", "无锡"));
            places.put("四川", Arrays.asList("成都", "绵阳", "宜宾"));
            places.put("湖北", Arrays.asList("武汉", "宜昌", "襄阳"));
            return twoLevel("homeAddress", "你的家乡在哪里？", places, first, second);
        }

        /**
         * Every item gets the same subtitle; the selection is a one-element list holding the
         * current value, and it is kept even when that value is not in options.
         */
        private static EditInfoPagerAdapter.EditInfoItem single(String type, String title, List<String> options, String current) {
            EditInfoPagerAdapter.EditInfoItem item = new EditInfoPagerAdapter.EditInfoItem();
            item.setType(type);
            item.setViewType(EditInfoPagerAdapter.VIEW_SINGLE);
            item.setTitle(title);
            item.setSubTitle("完善资料，让更多人认识你~");
            item.setOptions(options);
            if (!TextUtils.isEmpty(current)) item.setSelected(Arrays.asList(current));
            return item;
        }

        private static EditInfoPagerAdapter.EditInfoItem twoLevel(String type, String title, Map<String, List<String>> data, String first, String second) {
            // The first column is the map's keys copied into a list; single sets first alone as
            // the selection, which is replaced below when both levels are known.
            EditInfoPagerAdapter.EditInfoItem item = single(type, title, new ArrayList<>(data.keySet()), first);
            // Overwrites the view type that single set, turning the item into a two-level picker.
            item.setViewType(EditInfoPagerAdapter.VIEW_TWO_LEVEL);
            // The whole map is handed over as the second options, keyed by the first-column text.
            item.setSecondOptions(data);
            // With both values, such as 广东 and 深圳, the selection becomes that two-element list; if
            // either is empty, the selection from single stays, which is first alone or nothing.
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) item.setSelected(Arrays.asList(first, second));
            return item;
        }
    }
}
