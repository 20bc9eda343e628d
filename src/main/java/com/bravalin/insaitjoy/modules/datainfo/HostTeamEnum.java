/*
 * Holds a fixed catalogue of football teams, each pairing a league label, a display name, a crest
 * drawable and a visibility flag, grouped by league in declaration order. Two static lookups scan
 * values() linearly: getEnumList collects the visible teams of one league for list display, and
 * getHostTeam maps a display name back to its constant. Both match by exact String equality on the
 * Chinese labels, so callers must pass the same text used here.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.text.TextUtils;

import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public enum HostTeamEnum {
    /**
     * The number in a constant's name is not read by any lookup here; the drawable passed as the
     * third argument alone decides the icon shown.
     */
    CN_0("中超", "北京国安", R.drawable.ic_team_cn_0, true),
    CN_3("中超", "长春亚泰", R.drawable.ic_team_cn_1, true),
    CN_18("中超", "成都蓉城", R.drawable.ic_team_cn_18, true),
    CN_19("中超", "浙江", R.drawable.ic_team_cn_19, true),
    CN_20("中超", "河南", R.drawable.ic_team_cn_20, true),
    CN_21("中超", "武汉三镇", R.drawable.ic_team_cn_15, true),
    CN_22("中超", "青岛海牛", R.drawable.ic_team_cn_22, true),
    CN_23("中超", "深圳新鹏城", R.drawable.ic_team_cn_23, true),
    CN_24("中超", "沧州雄狮", R.drawable.ic_team_cn_24, true),
    CN_25("中超", "梅州客家", R.drawable.ic_team_cn_25, true),
    CN_26("中超", "青岛西海岸", R.drawable.ic_team_cn_26, true),
    CN_27("中超", "上海申花", R.drawable.ic_team_cn_11, true),
    CN_28("中超", "上海海港", R.drawable.ic_team_cn_12, true),
    CN_29("中超", "南通支云", R.drawable.ic_team_cn_29, true),
    CN_30("中超", "天津津门虎", R.drawable.ic_team_cn_30, true),
    CN_31("中超", "山东泰山", R.drawable.ic_team_cn_10, true),

    EN_1("英超", "曼城", R.drawable.ic_team_en_0, true),
    EN_2("英超", "曼联", R.drawable.ic_team_en_1, true),
    EN_3("英超", "莱斯特城", R.drawable.ic_team_en_2, true),
    EN_4("英超", "切尔西", R.drawable.ic_team_en_3, true),
    EN_5("英超", "西汉姆联", R.drawable.ic_team_en_4, true),
    EN_6("英超", "利物浦", R.drawable.ic_team_en_5, true),
    EN_7("英超", "埃弗顿", R.drawable.ic_team_en_6, true),
    EN_8("英超", "托特纳姆热刺", R.drawable.ic_team_en_7, true),
    EN_9("英超", "阿斯顿维拉", R.drawable.ic_team_en_8, true),
    EN_10("英超", "阿森纳", R.drawable.ic_team_en_9, true),
    EN_11("英超", "水晶宫", R.drawable.ic_team_en_10, true),
    EN_13("英超", "狼队", R.drawable.ic_team_en_12, true),
    EN_14("英超", "南安普顿", R.drawable.ic_team_en_13, true),
    EN_22("英超", "伯恩茅斯", R.drawable.ic_team_en_22, true),
    EN_16("英超", "布莱顿", R.drawable.ic_team_en_15, true),
    EN_17("英超", "纽卡斯尔联", R.drawable.ic_team_en_16, true),
    EN_18("英超", "富勒姆", R.drawable.ic_team_en_17, true),
    EN_21("英超", "布伦特福德", R.drawable.ic_team_en_21, true),
    EN_23("英超", "诺丁汉森林", R.drawable.ic_team_en_23, true),
    EN_24("英超", "伊普斯维奇", R.drawable.ic_team_en_24, true),

    ES_1("西甲", "马德里竞技", R.drawable.ic_team_es_0, true),
    ES_2("西甲", "巴塞罗那", R.drawable.ic_team_es_1, true),
    ES_3("西甲", "皇家马德里", R.drawable.ic_team_es_2, true),
    ES_4("西甲", "塞维利亚", R.drawable.ic_team_es_3, true),
    ES_5("西甲", "皇家社会", R.drawable.ic_team_es_4, true),
    ES_6("西甲", "皇家贝蒂斯", R.drawable.ic_team_es_5, true),
    ES_7("西甲", "比利亚雷亚尔", R.drawable.ic_team_es_6, true),
    ES_21("西甲", "巴列卡诺", R.drawable.ic_team_es_21, true),
    ES_9("西甲", "毕尔巴鄂竞技", R.drawable.ic_team_es_8, true),
    ES_22("西甲", "赫罗纳", R.drawable.ic_team_es_22, true),
    ES_11("西甲", "塞尔塔", R.drawable.ic_team_es_10, true),
    ES_12("西甲", "瓦伦西亚", R.drawable.ic_team_es_11, true),
    ES_13("西甲", "奥萨苏纳", R.drawable.ic_team_es_12, true),
    ES_14("西甲", "赫塔费", R.drawable.ic_team_es_13, true),
    ES_23("西甲", "拉斯帕尔马斯", R.drawable.ic_team_es_23, true),
    ES_16("西甲", "巴拉多利德", R.drawable.ic_team_es_15, true),
    ES_24("西甲", "莱加内斯", R.drawable.ic_team_es_24, true),
    ES_25("西甲", "马略卡", R.drawable.ic_team_es_25, true),
    ES_19("西甲", "阿拉维斯", R.drawable.ic_team_es_18, true),
    ES_26("西甲", "西班牙人", R.drawable.ic_team_es_26, true),

    IT_0("意甲", "国际米兰", R.drawable.ic_team_it_0, true),
    IT_1("意甲", "AC米兰", R.drawable.ic_team_it_1, true),
    IT_2("意甲", "亚特兰大", R.drawable.ic_team_it_2, true),
    IT_3("意甲", "尤文图斯", R.drawable.ic_team_it_3, true),
    IT_4("意甲", "那不勒斯", R.drawable.ic_team_it_4, true),
    IT_5("意甲", "罗马", R.drawable.ic_team_it_5, true),
    IT_6("意甲", "拉齐奥", R.drawable.ic_team_it_6, true),
    IT_20("意甲", "威尼斯", R.drawable.ic_team_it_20, true),
    IT_8("意甲", "维罗纳", R.drawable.ic_team_it_8, true),
    IT_21("意甲", "恩波利", R.drawable.ic_team_it_21, true),
    IT_10("意甲", "博洛尼亚", R.drawable.ic_team_it_10, true),
    IT_22("意甲", "科莫", R.drawable.ic_team_it_22, true),
    IT_12("意甲", "热那亚", R.drawable.ic_team_it_12, true),
    IT_13("意甲", "佛罗伦萨", R.drawable.ic_team_it_13, true),
    IT_23("意甲", "莱切", R.drawable.ic_team_it_23, true),
    IT_15("意甲", "贝内文托", R.drawable.ic_team_it_15, true),
    IT_16("意甲", "都灵", R.drawable.ic_team_it_16, true),
    IT_17("意甲", "卡利亚里", R.drawable.ic_team_it_17, true),
    IT_18("意甲", "帕尔马", R.drawable.ic_team_it_18, true),
    IT_24("意甲", "蒙扎", R.drawable.ic_team_it_24, true),

    DE_1("德甲", "拜仁慕尼黑", R.drawable.ic_team_de_0, true),
    DE_2("德甲", "RB莱比锡", R.drawable.ic_team_de_1, true),
    DE_3("德甲", "沃尔夫斯", R.drawable.ic_team_de_2, true),
    DE_4("德甲", "法兰克福", R.drawable.ic_team_de_3, true),
    DE_5("德甲", "多特蒙德", R.drawable.ic_team_de_4, true),
    DE_6("德甲", "勒沃库森", R.drawable.ic_team_de_5, true),
    DE_7("德甲", "柏林联合", R.drawable.ic_team_de_6, true),
    DE_8("德甲", "弗赖堡", R.drawable.ic_team_de_7, true),
    DE_9("德甲", "斯图加特", R.drawable.ic_team_de_8, true),
    DE_10("德甲", "门兴格拉德巴赫", R.drawable.ic_team_de_9, true),
    DE_11("德甲", "霍芬海姆", R.drawable.ic_team_de_10, true),
    DE_12("德甲", "云达不莱梅", R.drawable.ic_team_de_11, true),
    DE_19("德甲", "波鸿", R.drawable.ic_team_de_19, true),
    DE_20("德甲", "海登海姆", R.drawable.ic_team_de_20, true),
    DE_15("德甲", "美因茨", R.drawable.ic_team_de_14, true),
    DE_16("德甲", "科隆", R.drawable.ic_team_de_15, true),
    DE_21("德甲", "荷尔斯泰因基尔", R.drawable.ic_team_de_21, true),
    DE_22("德甲", "圣保利", R.drawable.ic_team_de_22, true),

    FR_1("法甲", "巴黎圣日耳曼", R.drawable.ic_team_fr_0, true),
    FR_2("法甲", "里尔", R.drawable.ic_team_fr_1, true),
    FR_3("法甲", "里昂", R.drawable.ic_team_fr_2, true),
    FR_4("法甲", "摩纳哥", R.drawable.ic_team_fr_3, true),
    FR_5("法甲", "朗斯", R.drawable.ic_team_fr_4, true),
    FR_6("法甲", "马赛", R.drawable.ic_team_fr_5, true),
    FR_7("法甲", "雷恩", R.drawable.ic_team_fr_6, true),
    FR_8("法甲", "蒙彼利埃", R.drawable.ic_team_fr_7, true),
    FR_21("法甲", "勒阿弗尔", R.drawable.ic_team_fr_21, true),
    FR_10("法甲", "昂热", R.drawable.ic_team_fr_9, true),
    FR_11("法甲", "尼斯", R.drawable.ic_team_fr_10, true),
    FR_12("法甲", "兰斯", R.drawable.ic_team_fr_11, true),
    FR_22("法甲", "欧塞尔", R.drawable.ic_team_fr_22, true),
    FR_14("法甲", "布雷斯特", R.drawable.ic_team_fr_13, true),
    FR_15("法甲", "斯特拉斯堡", R.drawable.ic_team_fr_14, true),
    FR_16("法甲", "圣埃蒂安", R.drawable.ic_team_fr_15, true),
    FR_23("法甲", "图卢兹", R.drawable.ic_team_fr_23, true),
    FR_19("法甲", "南特", R.drawable.ic_team_fr_18, true),

    /**
     * The lone semicolon ends the constant list, so a new team goes on its own line above it with
     * a trailing comma.
     */
    ;

    /**
     * Grouping key that getEnumList compares against; every team of one league must carry the
     * identical string.
     */
    public final String league;
    /**
     * Key that getHostTeam matches; if two constants ever shared a name, the one declared first
     * would win.
     */
    public final String teamName;
    /**
     * Compile-time drawable id from R for the team's crest.
     */
    public final int iconResId;
    /**
     * Filter used only by getEnumList, while getHostTeam ignores it; every constant shown passes
     * true, so at present no team is filtered out.
     */
    public final boolean isShow;

    /**
     * The resId argument is stored as iconResId; the other three arguments keep their names.
     */
    HostTeamEnum(String league, String teamName, int resId, boolean isShow) {
        this.league = league;
        this.teamName = teamName;
        this.iconResId = resId;
        this.isShow = isShow;
    }

    /**
     * Returns a new mutable list on each call, and an empty list rather than null for null or
     * empty input. Order follows declaration, e.g. passing "英超" returns the 20 EN_ constants with
     * EN_22 ahead of EN_16 because it is declared earlier.
     */
    public static List<HostTeamEnum> getEnumList(String leagueName) {
        if (TextUtils.isEmpty(leagueName)) {
            return new ArrayList<>();
        }
        List<HostTeamEnum> list = new ArrayList<>();
        for (HostTeamEnum e : HostTeamEnum.values()) {
            // The comparison is exact, so a label with extra spaces or a different script yields
            // an empty list.
            if (e.league.equals(leagueName) && e.isShow) {
                list.add(e);
            }
        }

        return list;
    }

    /**
     * Returns null for null, empty or unknown names rather than throwing, so callers must
     * null-check before reading fields; the scan covers all 112 constants in declaration order and
     * stops at the first match.
     */
    public static HostTeamEnum getHostTeam(String teamName) {
        if (TextUtils.isEmpty(teamName)) {
            return null;
        }
        for (HostTeamEnum e : HostTeamEnum.values()) {
            if (e.teamName.equals(teamName)) {
                return e;
            }
        }

        return null;
    }

}
