package com.zalnelix.phone.android.huochepiao;

/**
 * Style resource IDs that the Android resource build assigns, one constant per style. They are
 * compile-time constants, so callers that read them get the number inlined into their own code.
 * The values must match the packaged resource table. Editing a number here without rebuilding
 * resources makes lookups resolve to the wrong style or fail.
 */
public final class R$style
{
    /**
     * The btn_text_* entries share the same value range as the text_* entries. IDs are unique
     * across the whole class, not per prefix, so no two names may share a number.
     */
    public static final int btn_text_10_black_sdw = 2131296365;
    public static final int btn_text_12_g3_sdw = 2131296364;
    public static final int btn_text_14_black_sdw = 2131296370;
    public static final int btn_text_14_g3_sdw = 2131296367;
    public static final int btn_text_14_g7e_sdw = 2131296368;
    public static final int btn_text_14_g7f_sdw = 2131296366;
    public static final int btn_text_14_gb1_sdw = 2131296369;
    public static final int btn_text_14_white_sub = 2131296371;
    public static final int btn_text_18_black_sdw_b = 2131296372;
    public static final int btn_text_20_black_sdw_b = 2131296373;
    public static final int btn_text_22_black_sdw_b = 2131296374;
    public static final int btn_text_22_g9_sdw_b = 2131296375;
    /**
     * Declaration order does not follow numeric order; for example text_10_white (2131296257) is
     * declared after text_10_red (2131296258). Code must never rely on these IDs being contiguous
     * or sorted by name.
     */
    public static final int text_10_black = 2131296262;
    public static final int text_10_blue = 2131296263;
    public static final int text_10_blue_light = 2131296264;
    public static final int text_10_g6 = 2131296260;
    public static final int text_10_g8 = 2131296261;
    public static final int text_10_gray = 2131296267;
    public static final int text_10_orange = 2131296265;
    public static final int text_10_red = 2131296258;
    public static final int text_10_white = 2131296257;
    public static final int text_10_white_b = 2131296259;
    public static final int text_10_white_sdg1 = 2131296266;
    public static final int text_11_gray = 2131296270;
    public static final int text_12_black = 2131296281;
    public static final int text_12_black_b = 2131296280;
    public static final int text_12_blue = 2131296273;
    public static final int text_12_blue_b = 2131296274;
    public static final int text_12_blue_sdw = 2131296275;
    public static final int text_12_g3 = 2131296277;
    public static final int text_12_g3_b = 2131296278;
    public static final int text_12_g6 = 2131296282;
    public static final int text_12_g8 = 2131296272;
    public static final int text_12_g9 = 2131296279;
    public static final int text_12_orange = 2131296276;
    public static final int text_12_white = 2131296269;
    public static final int text_12_white_b = 2131296271;
    public static final int text_12_white_sdg1 = 2131296283;
    public static final int text_12_yellow = 2131296268;
    public static final int text_13_black = 2131296284;
    public static final int text_13_black_b = 2131296285;
    public static final int text_13_blue = 2131296288;
    public static final int text_13_blue_b = 2131296296;
    public static final int text_13_deep_blue_b = 2131296289;
    public static final int text_13_g3 = 2131296292;
    public static final int text_13_g3_b = 2131296293;
    public static final int text_13_g6 = 2131296287;
    public static final int text_13_g9 = 2131296294;
    public static final int text_13_orange_b = 2131296290;
    public static final int text_13_white = 2131296286;
    public static final int text_13_white_sdg1 = 2131296295;
    public static final int text_13_yellow = 2131296291;
    public static final int text_14_black = 2131296300;
    public static final int text_14_black_b = 2131296304;
    public static final int text_14_blue = 2131296305;
    public static final int text_14_deep_blue_b = 2131296306;
    public static final int text_14_g3 = 2131296310;
    public static final int text_14_g3_b = 2131296301;
    public static final int text_14_g47 = 2131296302;
    public static final int text_14_g6 = 2131296307;
    public static final int text_14_g6_b = 2131296308;
    public static final int text_14_g8 = 2131296309;
    public static final int text_14_g9 = 2131296303;
    public static final int text_14_gray = 2131296314;
    public static final int text_14_orange = 2131296311;
    public static final int text_14_orange_b = 2131296313;
    public static final int text_14_white = 2131296298;
    public static final int text_14_white_b = 2131296299;
    public static final int text_14_white_sdg1 = 2131296312;
    public static final int text_14_yellow = 2131296297;
    public static final int text_15_black = 2131296316;
    public static final int text_15_g6 = 2131296317;
    public static final int text_15_g9 = 2131296318;
    public static final int text_15_orange = 2131296320;
    public static final int text_15_white = 2131296315;
    public static final int text_15_white_b = 2131296319;
    public static final int text_16_black = 2131296323;
    public static final int text_16_black_b = 2131296324;
    public static final int text_16_black_sdw = 2131296336;
    public static final int text_16_black_sdw_b = 2131296337;
    public static final int text_16_blue = 2131296325;
    public static final int text_16_blue2 = 2131296327;
    public static final int text_16_blue_b = 2131296326;
    public static final int text_16_g3 = 2131296330;
    public static final int text_16_g3_sdg1 = 2131296334;
    public static final int text_16_g6 = 2131296331;
    public static final int text_16_g6_sdg1 = 2131296335;
    public static final int text_16_g8 = 2131296332;
    public static final int text_16_g9 = 2131296333;
    public static final int text_16_orange = 2131296328;
    public static final int text_16_orange_bold = 2131296329;
    public static final int text_16_white = 2131296321;
    public static final int text_16_white_b = 2131296322;
    public static final int text_18_black = 2131296340;
    public static final int text_18_black2 = 2131296341;
    public static final int text_18_black_b = 2131296342;
    public static final int text_18_blue_sug1 = 2131296338;
    public static final int text_18_g6_b = 2131296346;
    public static final int text_18_green = 2131296339;
    public static final int text_18_orange_b = 2131296343;
    public static final int text_18_red_sdw_b = 2131296348;
    public static final int text_18_white_b = 2131296345;
    public static final int text_18_white_sdg5 = 2131296347;
    public static final int text_18_yellow_b = 2131296344;
    public static final int text_19_black_b = 2131296352;
    public static final int text_19_blue_b = 2131296351;
    public static final int text_19_orange = 2131296349;
    public static final int text_19_orange_b = 2131296350;
    public static final int text_20_black = 2131296353;
    public static final int text_20_g3 = 2131296354;
    public static final int text_20_orange_b = 2131296355;
    public static final int text_20_white_b = 2131296356;
    public static final int text_21_orange_b = 2131296358;
    public static final int text_22_black_b = 2131296357;
    public static final int text_24_black = 2131296363;
    public static final int text_24_black_b = 2131296361;
    public static final int text_24_g6 = 2131296362;
    public static final int text_24_g6_b = 2131296359;
    public static final int text_24_white_b = 2131296360;
    /**
     * This value (2131296256) is the lowest ID in the class. It sits at the start of the block the
     * other styles number upward from.
     */
    public static final int CartInfoTextStyle = 2131296256;
    /**
     * The last four IDs (2131296376 to 2131296378) come after all the btn_text_* values, so new
     * styles cannot be slotted in by guessing numbers.
     */
    public static final int Transparent = 2131296377;
    public static final int PopupAnimation = 2131296378;
    public static final int CtripProcess = 2131296376;
}
