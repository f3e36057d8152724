package app.nickname;

import java.util.Random;

/** A random nickname for a new user: a word and a name part, picked by gender (1 man, 2 woman). */
public final class NameGenerator {
    private static final Random RANDOM = new Random();
    private static final String[] FIRST = {"快乐的", "安静的", "温柔的", "勇敢的", "可爱的", "阳光的", "迷路的", "爱笑的"};
    private static final String[] MAN = {"少年", "大叔", "骑士", "旅人", "船长", "哥哥"};
    private static final String[] WOMAN = {"少女", "姑娘", "公主", "小猫", "仙子", "姐姐"};

    private NameGenerator() {
    }

    public static String randomNickname(int gender) {
        String[] second = gender == 2 ? WOMAN : MAN;
        return FIRST[RANDOM.nextInt(FIRST.length)] + second[RANDOM.nextInt(second.length)];
    }
}
