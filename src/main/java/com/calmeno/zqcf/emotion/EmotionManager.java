/*
 * Keeps the app's emoticon catalogue in one lazily created singleton, where fixed tables map
 * bracketed text codes such as "[微笑]" to drawable resource ids and server-supplied emoji groups
 * are merged around them for the picker. Text rendering resolves codes through emotionResIdByKey,
 * which still accepts retired codes, or emotionNewShowResIdByKey, which accepts current codes
 * only. Server groups arrive through setAllEmotionList, are cached in the database via
 * EmotionRepository, are reloaded from it at start-up, and feed emotionUserSeverList and
 * emotionAllBeanList. Recently used codes and recently used custom images are held in memory and
 * written as JSON to BaseSpUtils preferences by saveLatelyEmotion and saveEmotionImageUes.
 * Per-group new badges are persisted there whenever they change.
 */
package com.calmeno.zqcf.emotion;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calmeno.zqcf.R;
import com.calmeno.zqcf.common.CommonParam;
import com.calmeno.zqcf.emotion.bean.AllEmojiBean;
import com.calmeno.zqcf.javabean.EmotionBean;
import com.calmeno.zqcf.roomdatabase.repository.EmotionRepository;
import com.calmeno.zqcf.utils.BaseSpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情管理类
 */
public class EmotionManager {

    /**
     * Assigned once by getInstance; volatile so a double-checked read outside the lock sees a
     * fully constructed instance.
     */
    private static volatile EmotionManager mInstance;

    /**
     * Copy of the last non-empty group list given to setAllEmotionListSaveSqlite, taken before the
     * B group is inserted; it holds the same AllEmojiBean objects, so the first group's emoji list
     * is later replaced here too.
     */
    List<AllEmojiBean> emotionSeverList = new ArrayList<>();
    /**
     * Picker groups in display order: the A group (-1), the first server group, the B group (-2),
     * then the remaining server groups; rebuilt on each non-empty server load.
     */
    List<AllEmojiBean> emotionUserSeverList = new ArrayList<>();

    /**
     * Only the two built-in groups, A with id -1 and B with id -2, filled once in the constructor.
     */
    List<AllEmojiBean> emotionEmotionList = new ArrayList<>();

    /**
     * 自定义表情集合
     */
    AllEmojiBean emotionImageUes = new AllEmojiBean(-3, new ArrayList<>(), 0);

    /**
     * Ids of server groups whose new badge is still shown; the value is always 1 and only key
     * presence is checked.
     */
    private Map<Integer , Integer> emotionNewStatusMap = new LinkedHashMap<>();

    /**
     * Set to 1 when any server group is flagged new, seeded from the persisted sum status, and
     * reset to 0 by setHideEmotionCutNewStatus.
     */
    private int isShowEmotionCutNewStatus;

    /**
     * Reused result list of emotionAllBeanList; its emptiness also triggers a database reload
     * there.
     */
    List<AllEmojiBean> emotionAllList = new ArrayList<>();

    /**
     * emotion 明文格式的表情
     */
    private Map<String, EmotionBean> aAbandonEmotionMap = new LinkedHashMap<>(56);
    /**
     * Current A-zone codes; LinkedHashMap keeps put order, which becomes the panel order.
     */
    private Map<String, EmotionBean> aEmotionMap;
    /**
     * Current B-zone codes, also kept in put order.
     */
    private Map<String, EmotionBean> bEmotionMap;

    /**
     * emotion 公益表情
     */
    private List<EmotionBean> aEmotionList;
    /**
     * Values of bEmotionMap in insertion order, so an index here matches the B panel position used
     * by bEmotionBean.
     */
    private List<EmotionBean> bEmotionList;

    /*** emotion 所有表情 ***/
    private Map<String, EmotionBean> allEmotionMap;

    /*** emotion  显示在界面的完整表情（去除废弃的表情）  ***/
    private  Map<String, EmotionBean> allShowEmotionMap;

    /**
     * 用户自定义表情集合
     */
    private List<EmotionBean> userImageEmotionList;

    /**
     * 最近使用表情集合
     */
    private Map<String, EmotionBean> latelyEmotionMap;
    /**
     * At most nine most recent beans, rebuilt from latelyEmotionMap by latelyEmotionList();
     * latelyEmotionBean indexes into this cached copy.
     */
    private List<EmotionBean> latelyEmotionList;
    /**
     * Scratch map used by addLatelyEmotion to rebuild latelyEmotionMap with the newest key first;
     * empty between calls.
     */
    private Map<String, EmotionBean> temporaryMap;
    /**
     * Limit for custom images in the first server group: while fewer remain, an empty placeholder
     * bean is put at index 0 of that group's list.
     */
    public static final int USER_IMAGE_SIZE = 50;

    /**
     * Preference key holding the JSON list of recently used codes.
     */
    static final String LATELY_EMOTION_STR = "LATELY_EMOTION_STR";
    /**
     * Preference key holding the JSON list of recently used custom images (group -3).
     */
    static final String LATELY_EMOTION_IMAGE_UES_STR = "LATELY_EMOTION_IMAGE_UES_STR";

    public static final String RRC_APP_EMOTION_IMAGE = "comment_emticon";

    /**
     * Database cache for the raw server group list; assigned only in the constructor.
     */
    private EmotionRepository emotionRepository;

    /**
     * Builds every static table before touching storage, because the storage loads at the end
     * resolve codes through those tables.
     */
    private EmotionManager() {
        // ************** A区废弃表情 ***************
        aAbandonEmotionMap.put("[色]", new EmotionBean("[色]", R.mipmap.emotion_a_3));
        aAbandonEmotionMap.put("[发呆]", new EmotionBean("[发呆]", R.mipmap.emotion_a_4));
        aAbandonEmotionMap.put("[得意]", new EmotionBean("[得意]", R.mipmap.emotion_a_5));
        aAbandonEmotionMap.put("[睡觉]", new EmotionBean("[睡觉]", R.mipmap.emotion_a_9));
        aAbandonEmotionMap.put("[大哭]", new EmotionBean("[大哭]", R.mipmap.emotion_a_10));
        aAbandonEmotionMap.put("[尴尬]", new EmotionBean("[尴尬]", R.mipmap.emotion_a_11));
        aAbandonEmotionMap.put("[调皮]", new EmotionBean("[调皮]", R.mipmap.emotion_a_13));
        aAbandonEmotionMap.put("[难过]", new EmotionBean("[难过]", R.mipmap.emotion_a_16));
        aAbandonEmotionMap.put("[酷酷]", new EmotionBean("[酷酷]", R.mipmap.emotion_a_17));
        aAbandonEmotionMap.put("[冷汗]", new EmotionBean("[冷汗]", R.mipmap.emotion_a_18));
        aAbandonEmotionMap.put("[抓狂]", new EmotionBean("[抓狂]", R.mipmap.emotion_a_19));
        aAbandonEmotionMap.put("[吐]", new EmotionBean("[吐]", R.mipmap.emotion_a_20));
        aAbandonEmotionMap.put("[白眼]", new EmotionBean("[白眼]", R.mipmap.emotion_a_23));
        aAbandonEmotionMap.put("[饥饿]", new EmotionBean("[饥饿]", R.mipmap.emotion_a_25));
        aAbandonEmotionMap.put("[困]", new EmotionBean("[困]", R.mipmap.emotion_a_26));
        aAbandonEmotionMap.put("[流汗]", new EmotionBean("[流汗]", R.mipmap.emotion_a_27));
        aAbandonEmotionMap.put("[大兵]", new EmotionBean("[大兵]", R.mipmap.emotion_a_29));
        aAbandonEmotionMap.put("[奋斗]", new EmotionBean("[奋斗]", R.mipmap.emotion_a_30));
        aAbandonEmotionMap.put("[咒骂]", new EmotionBean("[咒骂]", R.mipmap.emotion_a_31));
        aAbandonEmotionMap.put("[疑问]", new EmotionBean("[疑问]", R.mipmap.emotion_a_32));
        aAbandonEmotionMap.put("[嘘]", new EmotionBean("[嘘]", R.mipmap.emotion_a_33));
        aAbandonEmotionMap.put("[抠鼻子]", new EmotionBean("[抠鼻子]", R.mipmap.emotion_a_41));
        aAbandonEmotionMap.put("[鼓掌]", new EmotionBean("[鼓掌]", R.mipmap.emotion_a_42));
        aAbandonEmotionMap.put("[左哼]", new EmotionBean("[左哼]", R.mipmap.emotion_a_45));
        aAbandonEmotionMap.put("[右哼]", new EmotionBean("[右哼]", R.mipmap.emotion_a_46));
        aAbandonEmotionMap.put("[哈欠]", new EmotionBean("[哈欠]", R.mipmap.emotion_a_47));
        aAbandonEmotionMap.put("[鄙视]", new EmotionBean("[鄙视]", R.mipmap.emotion_a_48));
        aAbandonEmotionMap.put("[快哭了]", new EmotionBean("[快哭了]", R.mipmap.emotion_a_50));
        aAbandonEmotionMap.put("[阴险]", new EmotionBean("[阴险]", R.mipmap.emotion_a_51));
        aAbandonEmotionMap.put("[亲亲]", new EmotionBean("[亲亲]", R.mipmap.emotion_a_52));
        aAbandonEmotionMap.put("[吓]", new EmotionBean("[吓]", R.mipmap.emotion_a_53));
        aAbandonEmotionMap.put("[眨眼睛]", new EmotionBean("[眨眼睛]", R.mipmap.emotion_a_55));
        aAbandonEmotionMap.put("[doge]", new EmotionBean("[doge]", R.mipmap.emotion_a_57));
        aAbandonEmotionMap.put("[托腮]", new EmotionBean("[托腮]", R.mipmap.emotion_a_60));
        aAbandonEmotionMap.put("[卖萌]", new EmotionBean("[卖萌]", R.mipmap.emotion_a_61));
        aAbandonEmotionMap.put("[吐血]", new EmotionBean("[吐血]", R.mipmap.emotion_a_63));
        aAbandonEmotionMap.put("[惊吓]", new EmotionBean("[惊吓]", R.mipmap.emotion_a_64));
        aAbandonEmotionMap.put("[骚扰]", new EmotionBean("[骚扰]", R.mipmap.emotion_a_65));
        aAbandonEmotionMap.put("[我最美]", new EmotionBean("[我最美]", R.mipmap.emotion_a_66));
        aAbandonEmotionMap.put("[小纠结]", new EmotionBean("[小纠结]", R.mipmap.emotion_a_67));
        aAbandonEmotionMap.put("[敬礼]", new EmotionBean("[敬礼]", R.mipmap.emotion_a_69));
        aAbandonEmotionMap.put("[无语]", new EmotionBean("[无语]", R.mipmap.emotion_a_70));
        aAbandonEmotionMap.put("[叹气]", new EmotionBean("[叹气]", R.mipmap.emotion_a_71));
        aAbandonEmotionMap.put("[强]", new EmotionBean("[强]", R.mipmap.emotion_a_73));
        aAbandonEmotionMap.put("[弱]", new EmotionBean("[弱]", R.mipmap.emotion_a_74));
        aAbandonEmotionMap.put("[差劲]", new EmotionBean("[差劲]", R.mipmap.emotion_a_80));
        aAbandonEmotionMap.put("[受伤]", new EmotionBean("[受伤]", R.mipmap.emotion_a_84));
        aAbandonEmotionMap.put("[眼发光]", new EmotionBean("[眼发光]", R.mipmap.emotion_a_85));
        aAbandonEmotionMap.put("[跪求]", new EmotionBean("[跪求]", R.mipmap.emotion_a_87));
        aAbandonEmotionMap.put("[心碎了]", new EmotionBean("[心碎了]", R.mipmap.emotion_a_88));
        aAbandonEmotionMap.put("[翔]", new EmotionBean("[翔]", R.mipmap.emotion_a_93));
        aAbandonEmotionMap.put("[啤酒]", new EmotionBean("[啤酒]", R.mipmap.emotion_a_94));
        aAbandonEmotionMap.put("[闪电]", new EmotionBean("[闪电]", R.mipmap.emotion_a_95));
        // These two retired keys point at the same drawables as "[进球一]" and "[进球三]" in the B map,
        // so old text shows the same image as the current code.
        aAbandonEmotionMap.put("[进球1]", new EmotionBean("[进球1]", R.mipmap.emotion_b_12));
        aAbandonEmotionMap.put("[进球3]", new EmotionBean("[进球3]", R.mipmap.emotion_b_26));

        // ************** A区公益表情 ***************
        aEmotionMap = new LinkedHashMap<>(76);

        aEmotionMap.put("[微笑]", new EmotionBean("[微笑]", R.mipmap.emotion_a_100));
        aEmotionMap.put("[撇嘴]", new EmotionBean("[撇嘴]", R.mipmap.emotion_a_101));
        aEmotionMap.put("[喜笑颜开]", new EmotionBean("[喜笑颜开]", R.mipmap.emotion_a_102));
        aEmotionMap.put("[想一想]", new EmotionBean("[想一想]", R.mipmap.emotion_a_103));
        aEmotionMap.put("[流泪]", new EmotionBean("[流泪]", R.mipmap.emotion_a_104));
        aEmotionMap.put("[害羞]", new EmotionBean("[害羞]", R.mipmap.emotion_a_105));
        aEmotionMap.put("[闭嘴]", new EmotionBean("[闭嘴]", R.mipmap.emotion_a_106));
        aEmotionMap.put("[睡着了]", new EmotionBean("[睡着了]", R.mipmap.emotion_a_107));
        aEmotionMap.put("[好吃]", new EmotionBean("[好吃]", R.mipmap.emotion_a_108));
        aEmotionMap.put("[捂脸]", new EmotionBean("[捂脸]", R.mipmap.emotion_a_109));
        aEmotionMap.put("[发怒]", new EmotionBean("[发怒]", R.mipmap.emotion_a_110));
        aEmotionMap.put("[单眼吐]", new EmotionBean("[单眼吐]", R.mipmap.emotion_a_111));
        aEmotionMap.put("[呲牙]", new EmotionBean("[呲牙]", R.mipmap.emotion_a_112));
        aEmotionMap.put("[惊讶]", new EmotionBean("[惊讶]", R.mipmap.emotion_a_113));
        aEmotionMap.put("[脑壳疼]", new EmotionBean("[脑壳疼]", R.mipmap.emotion_a_114));
        aEmotionMap.put("[墨镜笑脸]", new EmotionBean("[墨镜笑脸]", R.mipmap.emotion_a_115));
        // Panel order follows put order, not resource number: this a_176 entry sits between a_115
        // and a_118.
        aEmotionMap.put("[好崇拜哦]", new EmotionBean("[好崇拜哦]", R.mipmap.emotion_a_176));
        aEmotionMap.put("[发财]", new EmotionBean("[发财]", R.mipmap.emotion_a_177));
        aEmotionMap.put("[呕吐]", new EmotionBean("[呕吐]", R.mipmap.emotion_a_118));
        aEmotionMap.put("[偷笑]", new EmotionBean("[偷笑]", R.mipmap.emotion_a_119));
        aEmotionMap.put("[可爱]", new EmotionBean("[可爱]", R.mipmap.emotion_a_120));
        aEmotionMap.put("[翻白眼]", new EmotionBean("[翻白眼]", R.mipmap.emotion_a_121));
        aEmotionMap.put("[傲慢]", new EmotionBean("[傲慢]", R.mipmap.emotion_a_122));
        aEmotionMap.put("[笑得满地滚]", new EmotionBean("[笑得满地滚]", R.mipmap.emotion_a_123));
        aEmotionMap.put("[汗]", new EmotionBean("[汗]", R.mipmap.emotion_a_125));
        aEmotionMap.put("[憨笑]", new EmotionBean("[憨笑]", R.mipmap.emotion_a_126));
        aEmotionMap.put("[笑哭]", new EmotionBean("[笑哭]", R.mipmap.emotion_a_127));
        aEmotionMap.put("[必胜]", new EmotionBean("[必胜]", R.mipmap.emotion_a_128));
        aEmotionMap.put("[瑟瑟发抖]", new EmotionBean("[瑟瑟发抖]", R.mipmap.emotion_a_129));
        aEmotionMap.put("[致敬]", new EmotionBean("[致敬]", R.mipmap.emotion_a_160));
        aEmotionMap.put("[感冒]", new EmotionBean("[感冒]", R.mipmap.emotion_a_130));
        aEmotionMap.put("[晕]", new EmotionBean("[晕]", R.mipmap.emotion_a_131));
        aEmotionMap.put("[折磨]", new EmotionBean("[折磨]", R.mipmap.emotion_a_132));
        aEmotionMap.put("[衰]", new EmotionBean("[衰]", R.mipmap.emotion_a_133));
        aEmotionMap.put("[骷髅]", new EmotionBean("[骷髅]", R.mipmap.emotion_a_134));
        aEmotionMap.put("[敲打]", new EmotionBean("[敲打]", R.mipmap.emotion_a_135));
        aEmotionMap.put("[再见]", new EmotionBean("[再见]", R.mipmap.emotion_a_136));
        aEmotionMap.put("[擦汗]", new EmotionBean("[擦汗]", R.mipmap.emotion_a_137));
        aEmotionMap.put("[糗大了]", new EmotionBean("[糗大了]", R.mipmap.emotion_a_138));
        aEmotionMap.put("[坏笑]", new EmotionBean("[坏笑]", R.mipmap.emotion_a_139));
        aEmotionMap.put("[委屈]", new EmotionBean("[委屈]", R.mipmap.emotion_a_141));
        aEmotionMap.put("[无奈]", new EmotionBean("[无奈]", R.mipmap.emotion_a_151));
        aEmotionMap.put("[飞吻]", new EmotionBean("[飞吻]", R.mipmap.emotion_a_144));
        aEmotionMap.put("[吓死了]", new EmotionBean("[吓死了]", R.mipmap.emotion_a_145));
        aEmotionMap.put("[可怜]", new EmotionBean("[可怜]", R.mipmap.emotion_a_146));
        aEmotionMap.put("[苦笑]", new EmotionBean("[苦笑]", R.mipmap.emotion_a_148));
        aEmotionMap.put("[泪奔]", new EmotionBean("[泪奔]", R.mipmap.emotion_a_150));
        aEmotionMap.put("[斜眼笑]", new EmotionBean("[斜眼笑]", R.mipmap.emotion_a_154));
        aEmotionMap.put("[喷血]", new EmotionBean("[喷血]", R.mipmap.emotion_a_155));
        aEmotionMap.put("[惊恐]", new EmotionBean("[惊恐]", R.mipmap.emotion_a_159));
        aEmotionMap.put("[赞]", new EmotionBean("[赞]", R.mipmap.emotion_a_187));
        aEmotionMap.put("[踩]", new EmotionBean("[踩]", R.mipmap.emotion_a_188));
        aEmotionMap.put("[肌肉]", new EmotionBean("[肌肉]", R.mipmap.emotion_a_153));
        aEmotionMap.put("[拳头]", new EmotionBean("[拳头]", R.mipmap.emotion_a_170));
        aEmotionMap.put("[爱你]", new EmotionBean("[爱你]", R.mipmap.emotion_a_172));
        aEmotionMap.put("[no]", new EmotionBean("[no]", R.mipmap.emotion_a_173));
        aEmotionMap.put("[ok]", new EmotionBean("[ok]", R.mipmap.emotion_a_174));
        aEmotionMap.put("[握手]", new EmotionBean("[握手]", R.mipmap.emotion_a_166));
        aEmotionMap.put("[胜利]", new EmotionBean("[胜利]", R.mipmap.emotion_a_167));
        aEmotionMap.put("[抱拳]", new EmotionBean("[抱拳]", R.mipmap.emotion_a_168));
        aEmotionMap.put("[勾引]", new EmotionBean("[勾引]", R.mipmap.emotion_a_169));
        aEmotionMap.put("[双手合十]", new EmotionBean("[双手合十]", R.mipmap.emotion_a_189));


        aEmotionMap.put("[火箭]", new EmotionBean("[火箭]", R.mipmap.emotion_a_149));
        aEmotionMap.put("[星星]", new EmotionBean("[星星]", R.mipmap.emotion_a_147));
        aEmotionMap.put("[猪头]", new EmotionBean("[猪头]", R.mipmap.emotion_a_171));

        aEmotionMap.put("[火焰]", new EmotionBean("[火焰]", R.mipmap.emotion_a_158));
        aEmotionMap.put("[抱抱]", new EmotionBean("[抱抱]", R.mipmap.emotion_a_162));
        aEmotionMap.put("[菜刀]", new EmotionBean("[菜刀]", R.mipmap.emotion_a_163));
        aEmotionMap.put("[刀]", new EmotionBean("[刀]", R.mipmap.emotion_a_175));

        aEmotionMap.put("[礼物]", new EmotionBean("[礼物]", R.mipmap.emotion_a_185));
        aEmotionMap.put("[米饭]", new EmotionBean("[米饭]", R.mipmap.emotion_a_186));
        aEmotionMap.put("[咖啡]", new EmotionBean("[咖啡]", R.mipmap.emotion_a_124));
        aEmotionMap.put("[心碎]", new EmotionBean("[心碎]", R.mipmap.emotion_a_179));
        aEmotionMap.put("[爱心]", new EmotionBean("[爱心]", R.mipmap.emotion_a_180));
        aEmotionMap.put("[篮球]", new EmotionBean("[篮球]", R.mipmap.emotion_a_181));
        aEmotionMap.put("[足球]", new EmotionBean("[足球]", R.mipmap.emotion_a_182));
        aEmotionMap.put("[炸弹]", new EmotionBean("[炸弹]", R.mipmap.emotion_a_183));
        aEmotionMap.put("[香烟]", new EmotionBean("[香烟]", R.mipmap.emotion_a_140));
        aEmotionMap.put("[红中]", new EmotionBean("[红中]", R.mipmap.emotion_a_190));
        aEmotionMap.put("[奖牌]", new EmotionBean("[奖牌]", R.mipmap.emotion_a_191));
        aEmotionMap.put("[奖杯]", new EmotionBean("[奖杯]", R.mipmap.emotion_a_192));
        aEmotionMap.put("[钞票]", new EmotionBean("[钞票]", R.mipmap.emotion_a_193));

        aEmotionList = new ArrayList<>();

        // Copies values in insertion order so aEmotionBean(position) returns the bean shown at
        // that panel position.
        for (Map.Entry<String, EmotionBean> entry : aEmotionMap.entrySet()) {
            aEmotionList.add(entry.getValue());
        }

        // 构建表情集合
        emotionEmotionList.add(new AllEmojiBean(-1,aEmotionList,0));

        // ************** B区公益表情 ***************

        bEmotionMap = new LinkedHashMap<>(27);

        bEmotionMap.put("[6]", new EmotionBean("[6]", R.mipmap.emotion_b_1));
        bEmotionMap.put("[8]", new EmotionBean("[8]", R.mipmap.emotion_b_2));
        bEmotionMap.put("[红]", new EmotionBean("[红]", R.mipmap.emotion_b_3));
        bEmotionMap.put("[收米]", new EmotionBean("[收米]", R.mipmap.emotion_b_4));
        bEmotionMap.put("[黑]", new EmotionBean("[黑]", R.mipmap.emotion_b_7));
        bEmotionMap.put("[黑成碳]", new EmotionBean("[黑成碳]", R.mipmap.emotion_b_8));
        bEmotionMap.put("[狗庄]", new EmotionBean("[狗庄]", R.mipmap.emotion_b_9));
        bEmotionMap.put("[反买]", new EmotionBean("[反买]", R.mipmap.emotion_b_10));
        bEmotionMap.put("[跟单]", new EmotionBean("[跟单]", R.mipmap.emotion_b_11));
        bEmotionMap.put("[进球一]", new EmotionBean("[进球一]", R.mipmap.emotion_b_12));
        bEmotionMap.put("[红牌]", new EmotionBean("[红牌]", R.mipmap.emotion_b_13));
        bEmotionMap.put("[黄牌]", new EmotionBean("[黄牌]", R.mipmap.emotion_b_14));
        bEmotionMap.put("[梭哈]", new EmotionBean("[梭哈]", R.mipmap.emotion_b_16));
        bEmotionMap.put("[均注]", new EmotionBean("[均注]", R.mipmap.emotion_b_17));
        bEmotionMap.put("[稳如狗]", new EmotionBean("[稳如狗]", R.mipmap.emotion_b_18));
        bEmotionMap.put("[黑哨]", new EmotionBean("[黑哨]", R.mipmap.emotion_b_20));
        bEmotionMap.put("[天台]", new EmotionBean("[天台]", R.mipmap.emotion_b_21));
        bEmotionMap.put("[绝杀]", new EmotionBean("[绝杀]", R.mipmap.emotion_b_22));
        bEmotionMap.put("[空难]", new EmotionBean("[空难]", R.mipmap.emotion_b_23));
        bEmotionMap.put("[角球]", new EmotionBean("[角球]", R.mipmap.emotion_b_24));
        bEmotionMap.put("[进球三]", new EmotionBean("[进球三]", R.mipmap.emotion_b_26));
        bEmotionMap.put("[求上岸]", new EmotionBean("[求上岸]", R.mipmap.emotion_b_28));
        bEmotionMap.put("[求逆转]", new EmotionBean("[求逆转]", R.mipmap.emotion_b_29));
        bEmotionMap.put("[求绝杀]", new EmotionBean("[求绝杀]", R.mipmap.emotion_b_30));
        bEmotionMap.put("[同路]", new EmotionBean("[同路]", R.mipmap.emotion_b_31));
        bEmotionMap.put("[红包]", new EmotionBean("[红包]", R.mipmap.emotion_b_32));

        bEmotionList = new ArrayList<>();

        for (Map.Entry<String, EmotionBean> entry : bEmotionMap.entrySet()) {
            bEmotionList.add(entry.getValue());
        }

        // Adds the B group as id -2 after the A group (-1) added above, giving the built-in picker
        // order.
        emotionEmotionList.add(new AllEmojiBean(-2,bEmotionList,0));
        // 全部表情
        allEmotionMap = new LinkedHashMap<>(157);
        // Union of retired, A and B codes used to render existing text; with putAll, a key present
        // in more than one map would take the later map's bean.
        allEmotionMap.putAll(aAbandonEmotionMap);
        allEmotionMap.putAll(aEmotionMap);
        allEmotionMap.putAll(bEmotionMap);


        // 所有显示的表情 新旧表情混合（过滤废弃的旧表情）
        allShowEmotionMap = new LinkedHashMap<>(102);
        // Only current A and B codes, so a retired code looks up as 0 in emotionNewShowResIdByKey.
        allShowEmotionMap.putAll(aEmotionMap);
        allShowEmotionMap.putAll(bEmotionMap);

        userImageEmotionList = new ArrayList<>();
        latelyEmotionMap = new LinkedHashMap<>();
        latelyEmotionList = new ArrayList<>();
        temporaryMap = new LinkedHashMap<>();

        // The repository has to exist before queryEmotionDataBySqlite runs, which otherwise does
        // nothing.
        emotionRepository = new EmotionRepository(CommonParam.getInstance().getApplication());
        // Runs after allShowEmotionMap is filled: it keeps only stored codes that resolve there,
        // so calling it earlier would drop every saved entry.
        getLatelyEmotion();
        getEmotionImageUes();
        // Hands the cached server groups to setAllEmotionListSaveSqlite with saving off, so
        // loading does not write the same data back.
        queryEmotionDataBySqlite();
    }

    /**
     * Creates the instance on first use; the method is synchronized and also checks twice inside a
     * class lock, so only one instance is built.
     */
    public static synchronized EmotionManager getInstance() {
        if (mInstance == null) {
            synchronized (EmotionManager.class) {
                if (mInstance == null) {
                    mInstance = new EmotionManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Resolves a code against allEmotionMap, retired codes included; a null key, an unknown key or
     * a null bean gives 0. For example "[色]" gives emotion_a_3.
     */
    public int emotionResIdByKey(String key) {
        if (key != null && allEmotionMap != null && allEmotionMap.containsKey(key)) {
            EmotionBean bean = allEmotionMap.get(key);
            if (bean != null) {
                return bean.getEmotionResId();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Same lookup restricted to codes still shown in pickers: "[色]" returns 0 here although
     * emotionResIdByKey resolves it. getLatelyEmotion relies on this to drop retired codes.
     */
    public int emotionNewShowResIdByKey(String key) {
        if (key != null && allShowEmotionMap != null && allShowEmotionMap.containsKey(key)) {
            EmotionBean bean = allShowEmotionMap.get(key);
            if (bean != null) {
                return bean.getEmotionResId();
            } else {
                return 0;
            }
        }else {
            return 0;
        }
    }

    /**
     * Returns the live built-in group list, not a copy.
     */
    public List<AllEmojiBean> emotionEmotionList(){
        return emotionEmotionList;
    }

    public List<AllEmojiBean> emotionSeverList() {
       // The field is only assigned at its declaration, so the live server list is returned; it
       // never contains the built-in groups.
       if (emotionSeverList != null) {
           return emotionSeverList;
       }else {
           return new ArrayList<>();
       }
    }

    /**
     * Moves the given image to the front of the recent custom image group, dropping any earlier
     * entry with the same id, and trims to 16. With 16 stored images A..P, passing a new Q gives
     * Q,A..O; passing the stored C gives C,A,B,D..P with nothing removed. A null argument only
     * ensures the group exists and returns it. Changes stay in memory until saveEmotionImageUes
     * runs.
     */
    public AllEmojiBean emotionImageUes(EmotionBean emotionBean) {
        if (emotionImageUes == null) {
            emotionImageUes = new AllEmojiBean(-3, new ArrayList<>(), 0);
        }

        if (emotionBean != null) {
            List<EmotionBean> emojiVoList = emotionImageUes.getEmojiVoList();
            // A null stored list is treated as empty; a fresh list is assigned back below in every
            // non-null case.
            if (emojiVoList == null){
                emojiVoList = new ArrayList<>();
            }
            List<EmotionBean> list = new ArrayList<>();
            list.add(emotionBean);
            for (EmotionBean image : emojiVoList) {
                if (image.getId() != emotionBean.getId()) {
                    list.add(image);
                }
            }
           if (list.size() > 16){
               list.remove(16);
           }
            emotionImageUes.setEmojiVoList(list);
        }
        return emotionImageUes;
    }

    /**
     * Returns the stored recent custom images, or a new empty list when the group is null.
     */
    public List<EmotionBean> emotionImageUes() {
        if (emotionImageUes != null){
            return emotionImageUes.getEmojiVoList();
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * Loads the list written by saveEmotionImageUes; an empty value, an empty parsed list or a
     * parse error leaves the current group contents unchanged, and errors are only printed.
     */
    public void getEmotionImageUes(){
        try {
            String content = BaseSpUtils.getString(LATELY_EMOTION_IMAGE_UES_STR, "");
            if (content != null && content.length() > 0) {
                List<EmotionBean> list = new Gson().fromJson(content, new TypeToken<List<EmotionBean>>() {
                }.getType());
                if (list != null && list.size() > 0){
                    emotionImageUes.setEmojiVoList(list);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the recent custom image list as JSON under LATELY_EMOTION_IMAGE_UES_STR; call it
     * after emotionImageUes(bean) for the change to survive a restart.
     */
    public void saveEmotionImageUes(){
        if (emotionImageUes == null) {
            emotionImageUes = new AllEmojiBean(-3, new ArrayList<>(), 0);
        }
        List<EmotionBean> emojiVoList = emotionImageUes.getEmojiVoList();
        if (emojiVoList != null){
            BaseSpUtils.setString(LATELY_EMOTION_IMAGE_UES_STR, new Gson().toJson(emojiVoList));
        }
    }

    /**
     * Rebuilds all server-derived state from a full group list; a null or empty list changes
     * nothing. It copies the list, recomputes new badges, optionally caches the list in the
     * database, then builds emotionUserSeverList. The caller's list and its first group are
     * modified in place.
     */
    public void setAllEmotionListSaveSqlite(List<AllEmojiBean> list, boolean isSaveSqlite ) {

        // 保存服务器全部表情
        if (list != null && list.size() > 0) {
            // Copies only references, so these are the same group objects changed further down.
            emotionSeverList.clear();
            emotionSeverList.addAll(list);


            // Badges are rebuilt from scratch: a group keeps one if the server flags it new now,
            // or if it was badged before and not yet cleared; ids absent from this list drop out.
            emotionNewStatusMap.clear();
            Map<Integer, Integer> newStatus = getEmotionNewStatus();
            // Starts from the persisted sum flag; any group with isNew 1 raises it to 1, and only
            // a raised value is written back.
            isShowEmotionCutNewStatus = BaseSpUtils.getEmotionSumStatus();
            for (AllEmojiBean bean : list) {
                if (bean != null) {
                    int id = bean.getId();
                    if (bean.getIsNew() == 1) {
                        isShowEmotionCutNewStatus = 1;
                        emotionNewStatusMap.put(id, 1);
                    }else if (newStatus.containsKey(id)){
                        emotionNewStatusMap.put(id, 1);
                    }
                }
            }

            if (isShowEmotionCutNewStatus == 1){
                BaseSpUtils.setEmotionSumStatus(1);
            }

            // Persists the rebuilt map even when empty, which also removes stale ids from
            // preferences.
            setEmotionNewStatus(emotionNewStatusMap);

            // Saving happens before the list is changed below, so the database gets the groups as
            // given, without the B group or placeholder; the database reload passes false to avoid
            // rewriting the same data.
            if (isSaveSqlite){
                saveEmotionDataBySqlite(list);
            }

            // 保存用户需要表情
            emotionUserSeverList.clear();
            // Emoji 表情布局
            emotionUserSeverList.add(new AllEmojiBean(-1, aEmotionList(), 0));
            // 自定义表情布局
            AllEmojiBean imageUes = list.get(0);
            // The first server group is treated as the user's custom images. userImageEmotionList
            // receives all its beans, while the group itself is narrowed to beans with operation
            // type 2, marked with image type 2, plus an empty placeholder at index 0 while fewer
            // than USER_IMAGE_SIZE remain. For example, 3 beans with two of type 2 give
            // placeholder, then those two; no beans give only the placeholder.
            if (imageUes != null) {
                userImageEmotionList.clear();
                List<EmotionBean> emotionBeans = imageUes.getEmojiVoList();
                List<EmotionBean> temp = new ArrayList<>();

                if (emotionBeans != null && emotionBeans.size() > 0) {
                    userImageEmotionList.addAll(emotionBeans);
                    for (EmotionBean image : emotionBeans) {
                        if (image.getEmotionImageOperationType() == 2) {
                            image.setEmotionImageType(2);
                            temp.add(image);
                        }
                    }

                    if (temp.size() < USER_IMAGE_SIZE) {
                        temp.add(0, new EmotionBean());
                    }
                } else {
                    temp.add(0, new EmotionBean());
                }
                imageUes.setEmojiVoList(temp);
            }

            // Inserts the B group into the caller's list after the first group: server groups [G1,
            // G2, G3] give A, G1, B, G2, G3, and a single G1 gives A, G1, B.
            if (list.size() > 1){
                list.add(1, new AllEmojiBean(-2, bEmotionList(), 0));
                emotionUserSeverList.addAll(list);
            }else {
                emotionUserSeverList.addAll(list);
                emotionUserSeverList.add(new AllEmojiBean(-2, bEmotionList(), 0));
            }
        }
    }

    /**
     * Returns the flag computed in setAllEmotionListSaveSqlite or cleared by
     * setHideEmotionCutNewStatus.
     */
    public int isShowEmotionCutNewStatus(){
        return isShowEmotionCutNewStatus;
    }

    /**
     * Clears the flag both in memory and in preferences, so the next server load starts from 0
     * unless a group is flagged new again.
     */
    public void setHideEmotionCutNewStatus(){
        isShowEmotionCutNewStatus = 0;
        BaseSpUtils.setEmotionSumStatus(0);
    }

    /**
     * Returns 1 while the group id still has a badge, otherwise 0.
     */
    public int getEmotionNewStatus(int id){
        if (emotionNewStatusMap != null && emotionNewStatusMap.containsKey(id)){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Clears one group's badge and persists the remaining map; an id without a badge writes
     * nothing.
     */
    public void setEmotionNewStatus(int cutId){
        if (emotionNewStatusMap != null && emotionNewStatusMap.containsKey(cutId)) {
            emotionNewStatusMap.remove(cutId);
            setEmotionNewStatus(emotionNewStatusMap);
        }
    }

    /**
     * Entry point for freshly received server data: the same rebuild with database saving on.
     */
    public void setAllEmotionList(List<AllEmojiBean> list) {
       setAllEmotionListSaveSqlite(list,true);

    }

    /**
     * Stores the whole list as one JSON string through deleteAndInsert; serialisation or storage
     * errors are printed and dropped.
     */
    public void saveEmotionDataBySqlite(List<AllEmojiBean> list){
        if (list != null && emotionRepository != null) {
            try {
                String json = new Gson().toJson(list);
                emotionRepository.deleteAndInsert(json);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the cached JSON back through a callback and replays it through
     * setAllEmotionListSaveSqlite without saving; empty content is ignored, and only JSON syntax
     * errors are caught.
     */
    public void queryEmotionDataBySqlite(){
        if (emotionRepository != null){
            emotionRepository.query(new EmotionRepository.CallBack() {
                @Override
                public void emotionCallBack(String content) {
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            List<AllEmojiBean> list = new Gson().fromJson(content, new TypeToken<List<AllEmojiBean>>() {
                            }.getType());
                            setAllEmotionListSaveSqlite(list, false);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Persists the badge map as JSON; Gson writes the Integer keys as strings, and
     * getEmotionNewStatus reads them back as Integer keys through its TypeToken.
     */
    public void setEmotionNewStatus(Map<Integer, Integer> result){
        if (result != null) {
            try {
                BaseSpUtils.setEmotionNewStatus(new Gson().toJson(result));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the persisted badge map, or a new empty map when nothing is stored or parsing fails.
     */
    public Map<Integer, Integer> getEmotionNewStatus(){
        String emotionNewStatus = BaseSpUtils.getEmotionNewStatus();
        if (emotionNewStatus != null && emotionNewStatus.length() > 0){
            try {
                Map<Integer, Integer> map = new Gson().fromJson(emotionNewStatus, new TypeToken<Map<Integer,Integer>>() {
                }.getType());
                return map;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * Builds the full picker group list: the recent custom image group first when it has items,
     * then emotionUserSeverList. When the previous result was empty, which includes the first
     * call, a database reload is started first; its groups appear here only if
     * setAllEmotionListSaveSqlite has run before they are appended, otherwise on a later call. The
     * same list object is returned each time.
     */
    public List<AllEmojiBean> emotionAllBeanList() {
        // A null argument only makes sure the -3 group exists.
        AllEmojiBean emotionBeans = emotionImageUes(null);

        if (emotionAllList != null && emotionAllList.size() == 0){
            EmotionManager.getInstance().queryEmotionDataBySqlite();
        }
        emotionAllList.clear();
        if (emotionBeans != null) {
            List<EmotionBean> emojiVoList = emotionBeans.getEmojiVoList();
            if (emojiVoList != null && emojiVoList.size() > 0) {
                emotionAllList.add(emotionBeans);
            }
        }
        emotionAllList.addAll(emotionUserSeverList);

        return emotionAllList;
    }

    public List<EmotionBean> aEmotionList() {
        return aEmotionList;
    }

    /**
     * Returns the A-zone bean at a panel index, or null when the index is not below the list size.
     */
    public  EmotionBean aEmotionBean(int position) {
        if (aEmotionList != null && position < aEmotionList.size()) {
            return aEmotionList.get(position);
        }
        return null;
    }

    public List<EmotionBean> bEmotionList() {
        return bEmotionList;
    }

    /**
     * Returns the B-zone bean at a panel index, or null when the index is not below the list size.
     */
    public  EmotionBean bEmotionBean(int position) {
        if (bEmotionList != null && position < bEmotionList.size()) {
            return bEmotionList.get(position);
        }
        return null;
    }

    /**
     * Moves or inserts a code at the front of the recent map. An insertion-ordered LinkedHashMap
     * does not reorder on put, so the map is rebuilt with the new entry first and the old ones
     * after it: with [a, b, c], adding b gives [b, a, c]. Beans without a key are ignored, and the
     * map has no size limit.
     */
    public void addLatelyEmotion(EmotionBean bean) {
        if (bean != null) {
            String key = bean.getEmotionKey();
            if (key != null) {
                if (latelyEmotionMap.containsKey(key)) {
                    latelyEmotionMap.remove(key);
                }
                temporaryMap.clear();
                temporaryMap.put(key, bean);
                temporaryMap.putAll(latelyEmotionMap);
                latelyEmotionMap.clear();
                latelyEmotionMap.putAll(temporaryMap);
                temporaryMap.clear();
            }
        }
    }

    /**
     * Rebuilds the cached list from the recent map, stopping after the entry at position 8, so it
     * holds at most nine beans: with 12 recent codes the newest nine are returned. A null bean
     * still uses up a position.
     */
    public List<EmotionBean> latelyEmotionList() {
        latelyEmotionList.clear();
        int position = 0;
        for (Map.Entry<String, EmotionBean> entry : latelyEmotionMap.entrySet()) {
            EmotionBean bean = entry.getValue();
            if (bean != null) {
                latelyEmotionList.add(bean);
            }
            if (position == 8) {
                break;
            }
            position++;
        }
        return latelyEmotionList;
    }

    /**
     * Reads the list built by the last latelyEmotionList() call, not the map, so after
     * addLatelyEmotion that call must come first.
     */
    public EmotionBean latelyEmotionBean(int position) {
        if (latelyEmotionList != null && position < latelyEmotionList.size()) {
            return latelyEmotionList.get(position);
        }
        return null;
    }

    public List<EmotionBean> userImageEmotionList() {
        return userImageEmotionList;
    }

    /**
     * Persists only what latelyEmotionList() returns, so at most nine codes survive a restart;
     * errors are printed and dropped.
     */
    public void saveLatelyEmotion() {
        try {
            if (latelyEmotionList != null) {
                BaseSpUtils.setString(LATELY_EMOTION_STR, new Gson().toJson(latelyEmotionList()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the in-memory recent state with the saved list. Each bean's resource id is
     * refreshed from the current table, because Android resource ids can change between builds.
     * Codes that no longer resolve in allShowEmotionMap, retired ones included, are dropped.
     */
    public void getLatelyEmotion() {
        try {
            latelyEmotionList.clear();
            latelyEmotionMap.clear();
            String content = BaseSpUtils.getString(LATELY_EMOTION_STR, "");
            if (content != null && content.length() > 0) {
                List<EmotionBean> list = new Gson().fromJson(content, new TypeToken<List<EmotionBean>>() {
                }.getType());
                if (list != null) {
                    for (EmotionBean bean : list) {
                        if (bean != null) {
                            String key = bean.getEmotionKey();
                            int resId = emotionNewShowResIdByKey(key);
                            if (resId != 0) {
                                bean.setEmotionResId(resId);
                                latelyEmotionList.add(bean);
                                latelyEmotionMap.put(key, bean);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
