package com.calmeno.zqcf.emotion;

public final class R {
    private R() {
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int emotion_emotion_image_add_ppw_icon = 2131689733;
        public static final int emotion_image_1 = 2131689734;
        public static final int emotion_image_10 = 2131689735;
        public static final int emotion_image_11 = 2131689736;
        public static final int emotion_image_12 = 2131689737;
        public static final int emotion_image_13 = 2131689738;

        public static final int emotion_image_14 = 2131689739;
        public static final int emotion_image_15 = 2131689740;
        public static final int emotion_image_16 = 2131689741;

        public static final int emotion_image_17 = 2131689742;
        public static final int emotion_image_18 = 2131689743;

        public static final int emotion_image_19 = 2131689744;
        public static final int emotion_image_2 = 2131689745;
        public static final int emotion_image_20 = 2131689746;
        public static final int emotion_image_21 = 2131689747;

        public static final int emotion_image_22 = 2131689748;
        public static final int emotion_image_23 = 2131689749;
        public static final int emotion_image_24 = 2131689750;

        public static final int emotion_image_25 = 2131689751;
        public static final int emotion_image_26 = 2131689752;
        public static final int emotion_image_27 = 2131689753;

        public static final int emotion_image_28 = 2131689754;
        public static final int emotion_image_29 = 2131689755;
        public static final int emotion_image_3 = 2131689756;
        public static final int emotion_image_30 = 2131689757;

        public static final int emotion_image_4 = 2131689758;
        public static final int emotion_image_5 = 2131689759;
        public static final int emotion_image_6 = 2131689760;
        public static final int emotion_image_7 = 2131689761;
        public static final int emotion_image_8 = 2131689762;

        public static final int emotion_image_9 = 2131689763;
        public static final int emotion_new = 2131689764;
        public static final int emotion_select_a_no_select = 2131689765;
        public static final int emotion_select_a_selected = 2131689766;
        public static final int emotion_select_b_no_select = 2131689767;
        public static final int emotion_select_b_selected = 2131689768;

        public static final int emotion_select_emotion = 2131689769;
        public static final int emotion_select_emotion_delete_select = 2131689770;
        public static final int emotion_select_emotion_delete_selected = 2131689771;
        public static final int emotion_select_image = 2131689772;
        public static final int emotion_select_image_no_select = 2131689773;
        public static final int emotion_select_image_selected = 2131689774;
        public static final int emotion_select_keyboard = 2131689775;
        public static final int emotion_select_no_select = 2131689776;
        public static final int emotion_select_selected = 2131689777;

        public static final int emotion_select_user_image_no_select = 2131689778;
        public static final int emotion_select_user_image_selected = 2131689779;

        public static final int emotion_select_user_image_tick_no_select = 2131689780;
        public static final int emotion_select_user_image_tick_selected = 2131689781;
        public static final int emotion_select_user_image_use = 2131689782;
        public static final int emotion_user_image_act_add = 2131689783;
        public static final int emotion_user_image_act_loading_error = 2131689784;
        public static final int emotion_user_image_add = 2131689785;
        public static final int post_citation = 2131689822;
        public static final int post_citation_delet = 2131689823;
        public static final int post_jiantou = 2131689824;

        public static final int emotion_a_10 = 2131689572;
        public static final int emotion_a_100 = 2131689573;
        public static final int emotion_a_101 = 2131689574;
        public static final int emotion_a_102 = 2131689575;
        public static final int emotion_a_103 = 2131689576;
        public static final int emotion_a_104 = 2131689577;
        public static final int emotion_a_105 = 2131689578;
        public static final int emotion_a_106 = 2131689579;
        public static final int emotion_a_107 = 2131689580;
        public static final int emotion_a_108 = 2131689581;
        public static final int emotion_a_109 = 2131689582;
        public static final int emotion_a_11 = 2131689583;
        public static final int emotion_a_110 = 2131689584;
        public static final int emotion_a_111 = 2131689585;
        public static final int emotion_a_112 = 2131689586;
        public static final int emotion_a_113 = 2131689587;
        public static final int emotion_a_114 = 2131689588;
        public static final int emotion_a_115 = 2131689589;
        public static final int emotion_a_118 = 2131689590;
        public static final int emotion_a_119 = 2131689591;
        public static final int emotion_a_120 = 2131689592;
        public static final int emotion_a_121 = 2131689593;
        public static final int emotion_a_122 = 2131689594;
        public static final int emotion_a_123 = 2131689595;
        public static final int emotion_a_124 = 2131689596;
        public static final int emotion_a_125 = 2131689597;
        public static final int emotion_a_126 = 2131689598;
        public static final int emotion_a_127 = 2131689599;
        public static final int emotion_a_128 = 2131689600;
        public static final int emotion_a_129 = 2131689601;
        public static final int emotion_a_13 = 2131689602;
        public static final int emotion_a_130 = 2131689603;
        public static final int emotion_a_131 = 2131689604;
        public static final int emotion_a_132 = 2131689605;
        public static final int emotion_a_133 = 2131689606;
        public static final int emotion_a_134 = 2131689607;
        public static final int emotion_a_135 = 2131689608;
        public static final int emotion_a_136 = 2131689609;
        public static final int emotion_a_137 = 2131689610;
        public static final int emotion_a_138 = 2131689611;
        public static final int emotion_a_139 = 2131689612;
        public static final int emotion_a_140 = 2131689613;
        public static final int emotion_a_141 = 2131689614;
        public static final int emotion_a_144 = 2131689615;
        public static final int emotion_a_145 = 2131689616;
        public static final int emotion_a_146 = 2131689617;
        public static final int emotion_a_147 = 2131689618;
        public static final int emotion_a_148 = 2131689619;
        public static final int emotion_a_149 = 2131689620;
        public static final int emotion_a_150 = 2131689621;
        public static final int emotion_a_151 = 2131689622;
        public static final int emotion_a_153 = 2131689623;
        public static final int emotion_a_154 = 2131689624;
        public static final int emotion_a_155 = 2131689625;
        public static final int emotion_a_158 = 2131689626;
        public static final int emotion_a_159 = 2131689627;
        public static final int emotion_a_16 = 2131689628;
        public static final int emotion_a_160 = 2131689629;
        public static final int emotion_a_162 = 2131689630;
        public static final int emotion_a_163 = 2131689631;
        public static final int emotion_a_166 = 2131689632;
        public static final int emotion_a_167 = 2131689633;
        public static final int emotion_a_168 = 2131689634;
        public static final int emotion_a_169 = 2131689635;
        public static final int emotion_a_17 = 2131689636;
        public static final int emotion_a_170 = 2131689637;
        public static final int emotion_a_171 = 2131689638;
        public static final int emotion_a_172 = 2131689639;
        public static final int emotion_a_173 = 2131689640;
        public static final int emotion_a_174 = 2131689641;
        public static final int emotion_a_175 = 2131689642;
        public static final int emotion_a_176 = 2131689643;
        public static final int emotion_a_177 = 2131689644;
        public static final int emotion_a_179 = 2131689645;
        public static final int emotion_a_18 = 2131689646;
        public static final int emotion_a_180 = 2131689647;
        public static final int emotion_a_181 = 2131689648;
        public static final int emotion_a_182 = 2131689649;
        public static final int emotion_a_183 = 2131689650;
        public static final int emotion_a_185 = 2131689651;
        public static final int emotion_a_186 = 2131689652;
        public static final int emotion_a_187 = 2131689653;
        public static final int emotion_a_188 = 2131689654;
        public static final int emotion_a_189 = 2131689655;
        public static final int emotion_a_19 = 2131689656;
        public static final int emotion_a_190 = 2131689657;
        public static final int emotion_a_191 = 2131689658;
        public static final int emotion_a_192 = 2131689659;
        public static final int emotion_a_193 = 2131689660;
        public static final int emotion_a_20 = 2131689661;
        public static final int emotion_a_23 = 2131689662;
        public static final int emotion_a_25 = 2131689663;
        public static final int emotion_a_26 = 2131689664;
        public static final int emotion_a_27 = 2131689665;
        public static final int emotion_a_29 = 2131689666;
        public static final int emotion_a_3 = 2131689667;
        public static final int emotion_a_30 = 2131689668;
        public static final int emotion_a_31 = 2131689669;
        public static final int emotion_a_32 = 2131689670;
        public static final int emotion_a_33 = 2131689671;
        public static final int emotion_a_4 = 2131689672;
        public static final int emotion_a_41 = 2131689673;
        public static final int emotion_a_42 = 2131689674;
        public static final int emotion_a_45 = 2131689675;
        public static final int emotion_a_46 = 2131689676;
        public static final int emotion_a_47 = 2131689677;
        public static final int emotion_a_48 = 2131689678;
        public static final int emotion_a_5 = 2131689679;
        public static final int emotion_a_50 = 2131689680;
        public static final int emotion_a_51 = 2131689681;
        public static final int emotion_a_52 = 2131689682;
        public static final int emotion_a_53 = 2131689683;
        public static final int emotion_a_55 = 2131689684;
        public static final int emotion_a_57 = 2131689685;
        public static final int emotion_a_60 = 2131689686;
        public static final int emotion_a_61 = 2131689687;
        public static final int emotion_a_63 = 2131689688;
        public static final int emotion_a_64 = 2131689689;
        public static final int emotion_a_65 = 2131689690;
        public static final int emotion_a_66 = 2131689691;
        public static final int emotion_a_67 = 2131689692;
        public static final int emotion_a_69 = 2131689693;
        public static final int emotion_a_70 = 2131689694;
        public static final int emotion_a_71 = 2131689695;
        public static final int emotion_a_73 = 2131689696;
        public static final int emotion_a_74 = 2131689697;
        public static final int emotion_a_80 = 2131689698;
        public static final int emotion_a_84 = 2131689699;
        public static final int emotion_a_85 = 2131689700;
        public static final int emotion_a_87 = 2131689701;
        public static final int emotion_a_88 = 2131689702;
        public static final int emotion_a_9 = 2131689703;
        public static final int emotion_a_93 = 2131689704;
        public static final int emotion_a_94 = 2131689705;
        public static final int emotion_a_95 = 2131689706;
        public static final int emotion_b_1 = 2131689707;
        public static final int emotion_b_10 = 2131689708;
        public static final int emotion_b_11 = 2131689709;
        public static final int emotion_b_12 = 2131689710;
        public static final int emotion_b_13 = 2131689711;
        public static final int emotion_b_14 = 2131689712;
        public static final int emotion_b_16 = 2131689713;
        public static final int emotion_b_17 = 2131689714;
        public static final int emotion_b_18 = 2131689715;
        public static final int emotion_b_2 = 2131689716;
        public static final int emotion_b_20 = 2131689717;
        public static final int emotion_b_21 = 2131689718;
        public static final int emotion_b_22 = 2131689719;
        public static final int emotion_b_23 = 2131689720;
        public static final int emotion_b_24 = 2131689721;
        public static final int emotion_b_26 = 2131689722;
        public static final int emotion_b_28 = 2131689723;
        public static final int emotion_b_29 = 2131689724;
        public static final int emotion_b_3 = 2131689725;
        public static final int emotion_b_30 = 2131689726;
        public static final int emotion_b_31 = 2131689727;
        public static final int emotion_b_32 = 2131689728;
        public static final int emotion_b_4 = 2131689729;
        public static final int emotion_b_7 = 2131689730;
        public static final int emotion_b_8 = 2131689731;
        public static final int emotion_b_9 = 2131689732;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886134;
        public static final int hello_blank_fragment = 2131886214;
    }

}
