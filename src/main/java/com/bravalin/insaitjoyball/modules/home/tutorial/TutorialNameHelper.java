/*
 * Maps a tutorial key string to a fixed Chinese display name through one switch. The adapter calls
 * it to title each row, and any key without a case comes back unchanged as its own title.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial;

public class TutorialNameHelper {

    /**
     * Matching is exact and case-sensitive: for example, "PUSH_PULL" has its own case while
     * "push_pull" falls to the default. A null key makes the String switch throw
     * NullPointerException.
     */
    public static String nameWithKey(String key) {
        switch (key) {

            case "ZIDANE_FAKE_CHOP":
                return "齐达内假射真扣";

            case "THIGH_JIGGLE":
                return "大腿颠球";

            case "BOTH_FEET_TIP_TAP_V_BACK_PUSH_PULL":
                return "双脚拨球接v字身后拉推球";

            case "PULL_TIP_STOP":
                return "单脚拉球接脚尖停球";

            case "LEFT_RIGHT_PUSH_PULL":
                return "左右脚推拉球";

            case "V_BACK_PUSH_PULL":
                return "v字身后拉推球";

            // Similar keys such as HALF_SPIN_PULL and BOTH_FEET_HALF_SPIN_PULL are separate cases,
            // so each new key needs its own exact entry.
            case "BOTH_FEET_HALF_SPIN_PULL":
                return "左右脚半转身拉球";

            case "BOTH_FEET_TIP_TAP_PUSH_PULL":
                return "双脚拨球接双脚推拉球";

            case "OUTSIDE_INSIDE":
                return "单脚横向内外拨球";

            case "PULL_V_BACK_PUSH_PULL":
                return "拨球接v字身后拉推球";

            case "BOTH_FEET_SOLE_PULL":
                return "双脚脚底拉球";

            case "PULL_BACK_CHOP":
                return "拉球接身后扣球";

            case "PULL_BACK_STOP":
                return "拉球后外脚背停球";

            case "HALF_SPIN_PULL":
                return "单脚半转身拉球";

            case "FAKE_CHOP":
                return "假传真扣";

            case "INSTEP_PUSH_PUSH":
                return "单脚正脚背推拉球";

            case "BACK_CHOP":
                return "脚弓身后扣球";

            case "SIDE_STEPS":
                return "侧身踩球";

            case "STALL":
                return "高空停球";

            case "BOTH_FEET_TIP_TAP_2":
                return "双脚拨球后拉球";

            case "BOTH_FEET_PUSH_PULL":
                return "双脚交替推拉球";

            case "BOTH_FEET_PUSH_PULL_CONTINUOUS":
                return "双脚衔接推拉球";

            case "PULL_STOP":
                return "拨停球";

            case "BOTH_FEET_TIP_TAP":
                return "双脚脚弓拨球";

            case "JUMP_TAP":
                return "单脚踩球起跳拨球";

            case "V_PUSH_PULL":
                return "v字推拉球";

            case "OUTSIDE_INSIDE_TAP_TWICE":
                return "单脚两次触球内外拨球";

            case "BOTH_FEET_WRAP_PULL":
                return "双脚交替绕球拉球";

            case "ARCH_JUGGLE":
                return "脚弓颠球";

            case "SIDE_PULL":
                return "侧身单脚拉球";

            case "BOTH_FEET_STEP":
                return "双脚交替踩球";

            case "C_WRAP_CHOP":
                return "c罗单脚绕球扣球";

            case "TAP_BACK_FORTH":
                return "单脚来回拨球";

            case "BOTH_FEET_TRIANGLE_PUSH_PULL":
                return "左右脚三角拉推球";

            case "INSTEP_JUGGLE":
                return "外脚背颠球";

            case "BOTH_FEET_PUSH_PULL_2":
                return "双脚向前推球接向后拉球";

            case "BOTH_FEET_FAKE_PULL":
                return "左右脚假动作拉球";

            case "BOTH_FEET_TIP_TAP_PULL":
                return "双脚横向拨球后拉球";

            case "PUSH_PULL":
                return "单脚前后推拉球";

            // Unknown keys are returned as given, so a new tutorial still shows a title, namely
            // its raw key.
            default:
                return key;
        }
    }
}
