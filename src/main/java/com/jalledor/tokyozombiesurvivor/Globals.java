/*
 * Holds one game run's shared state for every screen: constants, player and zombie stats, progress
 * counters and the item, weapon, armour, area and title tables loaded from string resources.
 * GlobalsInit starts a run by rebuilding max HP and Food and ATK and DEF from the stored extras,
 * resetting the run counters and calling each table Init method. updateExtraStats and
 * updatePlayerTitleNo change the bonuses and title flags between runs, and saveState writes the
 * state to SharedPreferences. GlobalsInit must run before saveState, because it is the only place
 * that sets pref.
 */
package com.jalledor.tokyozombiesurvivor;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Globals is the class for storing and using the data of this app uniformly.
 * <p>Extends the Application class.</p>
 */
public class Globals extends Application {

    //===================================================
    // 定数定義はこちら
    // 命名規則：英大字の定数を使用する
    //===================================================

    //ゲーム設定における定数定義

    final static int Foodlimit = 99999;
    /**
     * These caps apply only inside checkStatusLimit, and only to HPmax, Foodmax, ATKvalue and
     * DEFvalue. The current HPvalue and Foodvalue are not capped there.
     */
    final static int HPlimit = 99999;
    final static int ATKlimit = 9999;
    final static int DEFlimit = 9999;

    /**
     * updateExtraStats multiplies these by liveDays / EXTRA_BONUS_BY to get the per-run gain in
     * HPextra and Foodextra.
     */
    final static int EXTRA_HP_TIMES = 3;   //ボーナス回数ごとの追加HP・Food
    final static int EXTRA_FOOD_TIMES = 3;
    final static int EXTRA_ATK_TIMES = 1;   //ボーナス回数ごとの追加ATK・DEF
    final static int EXTRA_DEF_TIMES = 1;

    final static int HP_BASE = 100;        //ゲーム開始時HP（デフォ100）
    final static int FOOD_BASE = 100;     //ゲーム開始時FOOD（デフォ100）

    /**
     * updatePlayerTitleNo compares these thresholds with >= against intEatTotal, intEscapeTotal
     * and intMoveTotal.
     */
    final static int NEED_EAT_POINT_FOR_TITLE = 2500;  //隠し称号のための累積FOOD獲得量
    final static int NEED_ESCAPE_COUNT_FOR_TITLE = 40;     //隠し称号のための累積逃走回数
    final static int NEED_MOVE_COUNT_FOR_TITLE = 30;       //隠し称号のための累積移動回数

    /**
     * updateExtraStats adds these only when isShared is set, and then clears the flag.
     */
    final static int SHARE_BONUS_HP = 20;          //シェアお礼のHP・FOOD加算値
    final static int SHARE_BONUS_FOOD = 20;

    /**
     * This is integer division, so the remainder is dropped: liveDays 27 / 10 gives 2 bonus steps,
     * and anything under 10 gives 0.
     */
    final static int EXTRA_BONUS_BY = 10;  //生存日数をこの値で割った数がステータス増加のボーナス回数

    /**
     * The Food costs are kept as negative numbers, while the HP gain here is positive.
     */
    final static int INCREASE_HP_BY_REST = 20;   //休息を取るときの回復HP
    final static int DECREASE_FOOD_BY_REST = -10;  //休息を取るときのFOOD消費値
    final static int STRONG_ATTACK_FOOD = -55;    //強攻アイテムのFOOD消費値

    /**
     * These are instance fields, not final constants, so they can change during a run.
     */
    int turnEndHealHP = 10;      //毎ターンの回復HP
    int turnEndDecreaseFood = -10;  //毎ターンのFOOD消費値

    //変数定義はこちら

    String strChooseA = "";  //選択肢A
    /**
     * Both choices start as empty strings.
     */
    String strChooseB = "";  //選択肢B

    //プレイヤー特性変数定義
    int HPvalue = HP_BASE;   //プレイヤーのHP（スタート100）
    int Foodvalue = FOOD_BASE; //プレイヤーのFOOD（スタート100）
    /**
     * These extras persist across runs through saveState, and GlobalsInit adds them onto HP_BASE
     * and FOOD_BASE.
     */
    int HPextra = 0;
    int Foodextra = 0;
    /**
     * These start equal to the bases, and GlobalsInit recomputes them as base plus extra.
     */
    int HPmax = HP_BASE;
    int Foodmax = FOOD_BASE;

    /**
     * These stay 0 until GlobalsInit sets them to base + equip + extra.
     */
    int ATKvalue = 0;
    int DEFvalue = 0;
    int ATKbase = 5;
    int DEFbase = 2;

    /**
     * The equip bonuses are not saved by saveState; only equipWeaponNo and equipArmourNo are
     * written.
     */
    int ATKequip = 0;
    int DEFequip = 0;
    int ATKextra = 0;
    int DEFextra = 0;

    //ゾンビ特性変数定義

    int ZombieHP = 0;      //ゾンビのHP
    int ZombieATK = 0;       //ゾンビの攻撃力
    int ZombieDEF = 0;        //ゾンビの防御力
    int EventZombieNo = 0;      //イベント発生ゾンビNo
    int LastZombieStep = 0;


    //ゲーム進行変数定義
    boolean isWithSaki = false;   //咲と移動中
    int killZombies = 0;            //ゾンビをたおしたカウント得点要素
    /**
     * GlobalsInit sets this to 1. It indexes strAreaName, whose slot 0 is blank, so valid areas
     * are 1 to 5.
     */
    int nowAreaNo;                 //今いるエリアNo
    /**
     * -1 lies outside the 0..8 and 0..9 indexes of strWeapon and strArmour. GlobalsInit does not
     * reset these, but saveState stores them.
     */
    int equipWeaponNo = -1;
    int equipArmourNo = -1;

    /**
     * GlobalsInit resets SearchCount and saveState stores it. SearchCountMax is neither reset nor
     * saved.
     */
    int SearchCount = 0;
    int SearchCountMax = 3;
    int liveDays = 1;
    /**
     * GlobalsInit resets liveDays to 1 but leaves maxLiveDays alone, so maxLiveDays carries across
     * runs.
     */
    int maxLiveDays = 1;
    /**
     * The columns are name, description, and the held count stored as a decimal String.
     */
    String[][] strItem = new String[13][3];  //アイテム（消費アイテム）
    /**
     * The columns are name, description, power as a String, then two state columns that WeaponInit
     * resets to "0". saveState stores only column 3.
     */
    String[][] strWeapon = new String[9][5];    //武器リスト
    String[][] strArmour = new String[10][5];   //防具リスト

    /**
     * Slot 0 is kept blank so that area numbers start at 1.
     */
    String[] strAreaName = new String[6];  //エリア名リスト

    /**
     * There are 18 rows, matching gotTitle and the highest band (17) that updatePlayerTitleNo can
     * choose.
     */
    String[][] strPlayerTitle = new String[18][3]; // 称号名・詳細・獲得時テキスト
    /**
     * Row order follows updatePlayerTitleNo: 0 is food eaten, 1 is escapes, 2 is moves, 3 is boss
     * kill.
     */
    String[][] strPlayerSecretTitle = new String[4][3]; // 隠し称号の称号名・詳細・獲得時テキスト

    /**
     * This indexes strPlayerSecretTitle when isSecretTitle is true, and strPlayerTitle otherwise.
     */
    int intPlayerTitleNo = 0; //表示する称号No

    /**
     * updatePlayerTitleNo recounts intGotTitleCount from scratch each time, and GotTitleInit sets
     * intTitleTotal to 18 + 4 = 22.
     */
    int intGotTitleCount = 0;
    int intTitleTotal = 0;

    boolean isSecretTitle = false;
    /**
     * GlobalsInit does not clear these flags; only GotTitleInit does, so earned titles survive new
     * runs.
     */
    boolean[] gotTitle = new boolean[18];
    boolean[] gotSecretTitle = new boolean[4];

    /**
     * GlobalsInit zeroes these each run, so the secret-title thresholds must be reached within a
     * single run.
     */
    int intEatTotal = 0;
    int intEscapeTotal = 0;
    int intMoveTotal = 0;
    /**
     * Only FlagInit clears these flags, and GlobalsInit does not call it. saveState does not store
     * them.
     */
    boolean Flag[] = new boolean[10];
    boolean isNextPage = false;

    int intEpilogueStep = 0;        //エピローグ進行

    /**
     * CharaAppearInit zeroes all 10 counts, and saveState writes each one as charaAppearCount0 to
     * charaAppearCount9.
     */
    int[] intCharaAppearCount = new int[10];
    boolean isRenEncounted = false;
    boolean isCharaAppear = false;
    boolean isCleared = false;
    boolean isKillBoss = false;
    boolean isGetArts = false;

    /**
     * This is kept as a String and saved with putString, unlike the int fields.
     */
    String strLastGetAdBonus = "0";

    /**
     * saveState always writes the preference key of this name as true, whatever this field holds.
     */
    boolean isLoadSuccess = false;
    boolean isShared = false;


//===================================================
// 初期化
//===================================================

    public Globals() {
        // No state is loaded here; the tables are filled later by GlobalsInit, which reads string
        // resources and preferences.
        super();
    }

//===================================================
// 以下、内部メソッド
//===================================================

    /**
     * <p>ゲームの初期化</p>
     */
    public void GlobalsInit() {
        //SharedPreferencesを取得
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        //初期値をセット
        //プレイヤー基礎Status
        HPmax = HP_BASE + HPextra;
        // The max values are rebuilt from the stored extras. For example, HPextra 26 gives HPmax
        // 100 + 26 = 126.
        Foodmax = FOOD_BASE + Foodextra;

        // Current HP and Food are refilled to their new maxima, so every run starts full.
        HPvalue = HPmax;
        Foodvalue = Foodmax;

        // For example, ATKbase 5 + ATKequip 0 + ATKextra 3 gives ATKvalue 8. No cap is applied
        // here; checkStatusLimit does that separately.
        ATKvalue = ATKbase + ATKequip + ATKextra;
        DEFvalue = DEFbase + DEFequip + DEFextra;

        // Only the run counters are reset; maxLiveDays, equipWeaponNo, equipArmourNo, gotTitle and
        // Flag keep their values.
        liveDays = 1;
        killZombies = 0;//ゾンビをたおしたカウント得点要素　


        isShared = false;
        intEatTotal = 0;
        intEscapeTotal = 0;
        intMoveTotal = 0;
        SearchCount = 0;        //捜索回数リセット
        //その他初期化----------------------------------------------------------------------
        nowAreaNo = 1;
        // These run-end flags are cleared so that the new run starts unfinished.
        isCleared = false;
        isKillBoss = false;
        isGetArts = false;

        // Reloading the tables also resets every held count and ownership column to "0", wiping
        // the previous run's inventory in memory.
        ItemInit();
        WeaponInit();
        ArmourInit();
        AreaInit();     //エリアリスト初期化
        CharaAppearInit();
        PlayerTitleInit();  //プレイヤー称号リスト初期化
        // isSecretTitle is cleared here; updatePlayerTitleNo will set it again if a secret
        // condition is met.
        isSecretTitle = false;

    }

    /**
     * <p>Playerステータスの上限(HP・FOOD=99999, ATK・DEF=9999)</p>
     */
    public void checkStatusLimit() {
        // Only upper bounds are enforced, and there is no lower bound. For example, ATKvalue 10500
        // becomes 9999, while a negative value is left unchanged.
        if (HPmax > HPlimit) {
            HPmax = HPlimit;
        }
        if (Foodmax > Foodlimit) {
            Foodmax = Foodlimit;
        }
        if (ATKvalue > ATKlimit) {
            ATKvalue = ATKlimit;
        }
        if (DEFvalue > DEFlimit) {
            DEFvalue = DEFlimit;
        }
    }

    /**
     * 各アイテムの[名称・概要・所持数]を初期化
     */
    public void ItemInit() {                    //名称、概要、所持数の順
        // Row i takes resource Item(i+1), so the 13 rows map to Item001 through Item013.
        strItem[0][0] = getString(R.string.Item001);
        strItem[1][0] = getString(R.string.Item002);
        strItem[2][0] = getString(R.string.Item003);
        strItem[3][0] = getString(R.string.Item004);
        strItem[4][0] = getString(R.string.Item005);
        strItem[5][0] = getString(R.string.Item006);
        strItem[6][0] = getString(R.string.Item007);
        strItem[7][0] = getString(R.string.Item008);
        strItem[8][0] = getString(R.string.Item009);
        strItem[9][0] = getString(R.string.Item010);
        strItem[10][0] = getString(R.string.Item011);
        strItem[11][0] = getString(R.string.Item012);
        strItem[12][0] = getString(R.string.Item013);

        strItem[0][1] = getString(R.string.Item001_desc);
        strItem[1][1] = getString(R.string.Item002_desc);
        strItem[2][1] = getString(R.string.Item003_desc);
        strItem[3][1] = getString(R.string.Item004_desc);
        strItem[4][1] = getString(R.string.Item005_desc);
        strItem[5][1] = getString(R.string.Item006_desc);
        strItem[6][1] = getString(R.string.Item007_desc);
        strItem[7][1] = getString(R.string.Item008_desc);
        strItem[8][1] = getString(R.string.Item009_desc);
        strItem[9][1] = getString(R.string.Item010_desc);
        strItem[10][1] = getString(R.string.Item011_desc);
        strItem[11][1] = getString(R.string.Item012_desc);
        strItem[12][1] = getString(R.string.Item013_desc);

        // Every one of the 13 counts is reset to the String "0", which saveState later stores
        // under itemNo0 to itemNo12.
        for (int i = 0, length = strItem.length; i < length; i++) {   //Itemの所持数
            strItem[i][2] = "0";
        }

    }

    /**
     * 各武器の[名称・概要・威力・所持状態]を初期化
     */
    public void WeaponInit() {                    //名称、概要、威力、所持状態の順
        // Row i takes resource Weapon(i+1), giving nine weapons.
        strWeapon[0][0] = getString(R.string.Weapon001);
        strWeapon[1][0] = getString(R.string.Weapon002);
        strWeapon[2][0] = getString(R.string.Weapon003);
        strWeapon[3][0] = getString(R.string.Weapon004);
        strWeapon[4][0] = getString(R.string.Weapon005);
        strWeapon[5][0] = getString(R.string.Weapon006);
        strWeapon[6][0] = getString(R.string.Weapon007);
        strWeapon[7][0] = getString(R.string.Weapon008);
        strWeapon[8][0] = getString(R.string.Weapon009);

        strWeapon[0][1] = getString(R.string.Weapon001_desc);
        strWeapon[1][1] = getString(R.string.Weapon002_desc);
        strWeapon[2][1] = getString(R.string.Weapon003_desc);
        strWeapon[3][1] = getString(R.string.Weapon004_desc);
        strWeapon[4][1] = getString(R.string.Weapon005_desc);
        strWeapon[5][1] = getString(R.string.Weapon006_desc);
        strWeapon[6][1] = getString(R.string.Weapon007_desc);
        strWeapon[7][1] = getString(R.string.Weapon008_desc);
        strWeapon[8][1] = getString(R.string.Weapon009_desc);

        // The power values are Strings and must be parsed before any arithmetic. They do not rise
        // with the index; for example, row 5 has 13, below row 1's 18.
        strWeapon[0][2] = "9"; //威力
        strWeapon[1][2] = "18"; //威力
        strWeapon[2][2] = "23";//威力
        strWeapon[3][2] = "29";//威力
        strWeapon[4][2] = "58";//威力
        strWeapon[5][2] = "13";//威力
        strWeapon[6][2] = "41";//威力
        strWeapon[7][2] = "65";//威力
        strWeapon[8][2] = "100";//威力

        // Both state columns are reset for all nine weapons, but saveState persists only column 3.
        for (int i = 0, length = strWeapon.length; i < length; i++) {   //所持状態をリセット
            strWeapon[i][3] = "0";
            strWeapon[i][4] = "0";
        }

    }

    /**
     * 各エリアの名称を初期化
     */
    public void AreaInit() {

        // The blank entry keeps index 1 aligned with Area01 and with nowAreaNo starting at 1.
        strAreaName[0] = "";
        strAreaName[1] = getResources().getString(R.string.Area01);
        strAreaName[2] = getResources().getString(R.string.Area02);
        strAreaName[3] = getResources().getString(R.string.Area03);
        strAreaName[4] = getResources().getString(R.string.Area04);
        strAreaName[5] = getResources().getString(R.string.Area05);
    }

    /**
     * 各防具の[名称・概要・防御力・所持状態]を初期化
     */
    public void ArmourInit() {                    //名称、概要、防御力、所持状態の順
        // getResources().getString returns the same text as the Context getString used in
        // ItemInit.
        strArmour[0][0] = getResources().getString(R.string.Armour001);
        strArmour[1][0] = getResources().getString(R.string.Armour002);
        strArmour[2][0] = getResources().getString(R.string.Armour003);
        strArmour[3][0] = getResources().getString(R.string.Armour004);
        strArmour[4][0] = getResources().getString(R.string.Armour005);
        strArmour[5][0] = getResources().getString(R.string.Armour006);
        strArmour[6][0] = getResources().getString(R.string.Armour007);
        strArmour[7][0] = getResources().getString(R.string.Armour008);
        strArmour[8][0] = getResources().getString(R.string.Armour009);
        strArmour[9][0] = getResources().getString(R.string.Armour010);

        strArmour[0][1] = getResources().getString(R.string.Armour001_desc);
        strArmour[1][1] = getResources().getString(R.string.Armour002_desc);
        strArmour[2][1] = getResources().getString(R.string.Armour003_desc);
        strArmour[3][1] = getResources().getString(R.string.Armour004_desc);
        strArmour[4][1] = getResources().getString(R.string.Armour005_desc);
        strArmour[5][1] = getResources().getString(R.string.Armour006_desc);
        strArmour[6][1] = getResources().getString(R.string.Armour007_desc);
        strArmour[7][1] = getResources().getString(R.string.Armour008_desc);
        strArmour[8][1] = getResources().getString(R.string.Armour009_desc);
        strArmour[9][1] = getResources().getString(R.string.Armour010_desc);


        // The defence values are Strings, like the weapon powers, and likewise do not rise
        // strictly with the index.
        strArmour[0][2] = "8";
        strArmour[1][2] = "16";
        strArmour[2][2] = "20";
        strArmour[3][2] = "26";
        strArmour[4][2] = "33";
        strArmour[5][2] = "11";
        strArmour[6][2] = "47";
        strArmour[7][2] = "60";
        strArmour[8][2] = "78";
        strArmour[9][2] = "100";

        // Both state columns are reset for all ten armours, but only column 3 reaches saveState.
        for (int i = 0, length = strArmour.length; i < length; i++) {   //所持状態をリセット
            strArmour[i][3] = "0";
            strArmour[i][4] = "0";
        }

    }

    /**
     * キャラクター登場回数を初期化
     */
    public void CharaAppearInit() {
        // This zeroes every appearance count, using the array length so that the loop follows any
        // resize.
        for (int i = 0, length = intCharaAppearCount.length; i < length; i++) {
            intCharaAppearCount[i] = 0;
        }

    }

    /**
     * Flagを初期化
     */
    public void FlagInit() {
        // All ten flags are cleared. This method is not called from GlobalsInit.
        Flag[0] = false;
        Flag[1] = false;
        Flag[2] = false;
        Flag[3] = false;
        Flag[4] = false;
        Flag[5] = false;
        Flag[6] = false;
        Flag[7] = false;
        Flag[8] = false;
        Flag[9] = false;
    }

    /**
     * プレイヤーの称号を初期化
     */
    public void PlayerTitleInit() {
        //プレイヤー称号セット
        strPlayerTitle[0][0] = getResources().getString(R.string.PlayerTitle001);
        // Row i holds resource number i+1, so the row index equals the band number chosen by
        // updatePlayerTitleNo.
        strPlayerTitle[0][1] = getResources().getString(R.string.PlayerTitleDetail001);
        strPlayerTitle[0][2] = getResources().getString(R.string.PlayerTitleGet001);
        strPlayerTitle[1][0] = getResources().getString(R.string.PlayerTitle002);
        strPlayerTitle[1][1] = getResources().getString(R.string.PlayerTitleDetail002);
        strPlayerTitle[1][2] = getResources().getString(R.string.PlayerTitleGet002);
        strPlayerTitle[2][0] = getResources().getString(R.string.PlayerTitle003);
        strPlayerTitle[2][1] = getResources().getString(R.string.PlayerTitleDetail003);
        strPlayerTitle[2][2] = getResources().getString(R.string.PlayerTitleGet003);
        strPlayerTitle[3][0] = getResources().getString(R.string.PlayerTitle004);
        strPlayerTitle[3][1] = getResources().getString(R.string.PlayerTitleDetail004);
        strPlayerTitle[3][2] = getResources().getString(R.string.PlayerTitleGet004);
        strPlayerTitle[4][0] = getResources().getString(R.string.PlayerTitle005);
        strPlayerTitle[4][1] = getResources().getString(R.string.PlayerTitleDetail005);
        strPlayerTitle[4][2] = getResources().getString(R.string.PlayerTitleGet005);
        strPlayerTitle[5][0] = getResources().getString(R.string.PlayerTitle006);
        strPlayerTitle[5][1] = getResources().getString(R.string.PlayerTitleDetail006);
        strPlayerTitle[5][2] = getResources().getString(R.string.PlayerTitleGet006);
        strPlayerTitle[6][0] = getResources().getString(R.string.PlayerTitle007);
        strPlayerTitle[6][1] = getResources().getString(R.string.PlayerTitleDetail007);
        strPlayerTitle[6][2] = getResources().getString(R.string.PlayerTitleGet007);
        strPlayerTitle[7][0] = getResources().getString(R.string.PlayerTitle008);
        strPlayerTitle[7][1] = getResources().getString(R.string.PlayerTitleDetail008);
        strPlayerTitle[7][2] = getResources().getString(R.string.PlayerTitleGet008);
        strPlayerTitle[8][0] = getResources().getString(R.string.PlayerTitle009);
        strPlayerTitle[8][1] = getResources().getString(R.string.PlayerTitleDetail009);
        strPlayerTitle[8][2] = getResources().getString(R.string.PlayerTitleGet009);
        strPlayerTitle[9][0] = getResources().getString(R.string.PlayerTitle010);
        strPlayerTitle[9][1] = getResources().getString(R.string.PlayerTitleDetail010);
        strPlayerTitle[9][2] = getResources().getString(R.string.PlayerTitleGet010);
        strPlayerTitle[10][0] = getResources().getString(R.string.PlayerTitle011);
        strPlayerTitle[10][1] = getResources().getString(R.string.PlayerTitleDetail011);
        strPlayerTitle[10][2] = getResources().getString(R.string.PlayerTitleGet011);
        strPlayerTitle[11][0] = getResources().getString(R.string.PlayerTitle012);
        strPlayerTitle[11][1] = getResources().getString(R.string.PlayerTitleDetail012);
        strPlayerTitle[11][2] = getResources().getString(R.string.PlayerTitleGet012);
        strPlayerTitle[12][0] = getResources().getString(R.string.PlayerTitle013);
        strPlayerTitle[12][1] = getResources().getString(R.string.PlayerTitleDetail013);
        strPlayerTitle[12][2] = getResources().getString(R.string.PlayerTitleGet013);
        strPlayerTitle[13][0] = getResources().getString(R.string.PlayerTitle014);
        strPlayerTitle[13][1] = getResources().getString(R.string.PlayerTitleDetail014);
        strPlayerTitle[13][2] = getResources().getString(R.string.PlayerTitleGet014);
        strPlayerTitle[14][0] = getResources().getString(R.string.PlayerTitle015);
        strPlayerTitle[14][1] = getResources().getString(R.string.PlayerTitleDetail015);
        strPlayerTitle[14][2] = getResources().getString(R.string.PlayerTitleGet015);
        strPlayerTitle[15][0] = getResources().getString(R.string.PlayerTitle016);
        strPlayerTitle[15][1] = getResources().getString(R.string.PlayerTitleDetail016);
        strPlayerTitle[15][2] = getResources().getString(R.string.PlayerTitleGet016);
        strPlayerTitle[16][0] = getResources().getString(R.string.PlayerTitle017);
        strPlayerTitle[16][1] = getResources().getString(R.string.PlayerTitleDetail017);
        strPlayerTitle[16][2] = getResources().getString(R.string.PlayerTitleGet017);
        strPlayerTitle[17][0] = getResources().getString(R.string.PlayerTitle018);
        strPlayerTitle[17][1] = getResources().getString(R.string.PlayerTitleDetail018);
        strPlayerTitle[17][2] = getResources().getString(R.string.PlayerTitleGet018);

        //隠し称号セット
        strPlayerSecretTitle[0][0] = getResources().getString(R.string.PlayerSecretTitle001);
        // The row order must match the indexes hard-coded in updatePlayerTitleNo's secret checks.
        strPlayerSecretTitle[0][1] = getResources().getString(R.string.PlayerSecretTitleDetail001);
        strPlayerSecretTitle[0][2] = getResources().getString(R.string.PlayerSecretTitleGet001);
        strPlayerSecretTitle[1][0] = getResources().getString(R.string.PlayerSecretTitle002);
        strPlayerSecretTitle[1][1] = getResources().getString(R.string.PlayerSecretTitleDetail002);
        strPlayerSecretTitle[1][2] = getResources().getString(R.string.PlayerSecretTitleGet002);
        strPlayerSecretTitle[2][0] = getResources().getString(R.string.PlayerSecretTitle003);
        strPlayerSecretTitle[2][1] = getResources().getString(R.string.PlayerSecretTitleDetail003);
        strPlayerSecretTitle[2][2] = getResources().getString(R.string.PlayerSecretTitleGet003);
        strPlayerSecretTitle[3][0] = getResources().getString(R.string.PlayerSecretTitle004);
        strPlayerSecretTitle[3][1] = getResources().getString(R.string.PlayerSecretTitleDetail004);
        strPlayerSecretTitle[3][2] = getResources().getString(R.string.PlayerSecretTitleGet004);
    }

    /**
     * 経過日数と累積記録から称号を決定する
     */
    public void updatePlayerTitleNo(int livenum) {
        // The day thresholds pick a band. For example, livenum 45 fails every test up to < 44 and
        // stops at < 50, giving title 9. Any value of 300 or more gives 17.
        isSecretTitle = false;
        if (livenum < 6) {
            intPlayerTitleNo = 0;
        } else if (livenum < 12) {
            intPlayerTitleNo = 1;
        } else if (livenum < 18) {
            intPlayerTitleNo = 2;
        } else if (livenum < 24) {
            intPlayerTitleNo = 3;
        } else if (livenum < 28) {
            intPlayerTitleNo = 4;
        } else if (livenum < 32) {
            intPlayerTitleNo = 5;
        } else if (livenum < 36) {
            intPlayerTitleNo = 6;
        } else if (livenum < 40) {
            intPlayerTitleNo = 7;
        } else if (livenum < 44) {
            intPlayerTitleNo = 8;
        } else if (livenum < 50) {
            intPlayerTitleNo = 9;
        } else if (livenum < 60) {
            intPlayerTitleNo = 10;
        } else if (livenum < 80) {
            intPlayerTitleNo = 11;
        } else if (livenum < 100) {
            intPlayerTitleNo = 12;
        } else if (livenum < 120) {
            intPlayerTitleNo = 13;
        } else if (livenum < 200) {
            intPlayerTitleNo = 14;
        } else if (livenum < 250) {
            intPlayerTitleNo = 15;
        } else if (livenum < 300) {
            intPlayerTitleNo = 16;
        } else {
            intPlayerTitleNo = 17;
        }

        //取得した称号をすべて獲得済みフラグにする
        for (int i = 0; i <= intPlayerTitleNo; i++) {
            // Every band up to the chosen one is marked as earned. For example, 45 days marks
            // gotTitle[0..9]. Flags are only ever set here, never cleared.
            gotTitle[i] = true;
        }

        //隠し称号セット（後の条件が優先される）
        if (intMoveTotal >= NEED_MOVE_COUNT_FOR_TITLE) {
            // The secret checks run in the order move, eat, escape, boss, and each one overwrites
            // intPlayerTitleNo. So with 30 moves and a boss kill the title shown is index 3, while
            // every secret title that was met is still flagged as earned.
            isSecretTitle = true;
            intPlayerTitleNo = 2; //累積移動回数
            gotSecretTitle[intPlayerTitleNo] = true;
        }
        if (intEatTotal >= NEED_EAT_POINT_FOR_TITLE) {
            isSecretTitle = true;
            intPlayerTitleNo = 0; //累積FOOD獲得量
            gotSecretTitle[intPlayerTitleNo] = true;
        }
        if (intEscapeTotal >= NEED_ESCAPE_COUNT_FOR_TITLE) {
            isSecretTitle = true;
            intPlayerTitleNo = 1; //累積逃走回数
            gotSecretTitle[intPlayerTitleNo] = true;
        }
        if (isKillBoss) {
            isSecretTitle = true;
            intPlayerTitleNo = 3;       //ボス撃破
            gotSecretTitle[intPlayerTitleNo] = true;
        }

        //獲得済みのタイトル・隠しタイトルの数を数える
        intGotTitleCount = 0;
        // The count is rebuilt from both flag arrays. For example, 10 normal titles plus 2 secret
        // ones gives 12.
        for (int i = 0, length = gotTitle.length; i < length; i++) {
            if (gotTitle[i]) {
                intGotTitleCount++;
            }
        }
        for (int i = 0, length = gotSecretTitle.length; i < length; i++) {
            if (gotSecretTitle[i]) {
                intGotTitleCount++;
            }
        }
    }

    public void updateExtraStats() {
        // The gains add onto the existing extras, so each call compounds them. For example,
        // liveDays 25 gives 2 bonus steps: HP and Food each gain 2*3+3 = 9, and ATK and DEF each
        // gain 2*1+1 = 3. Even runs under 10 days still gain the flat +3 and +1.
        int intBonusValue = liveDays / EXTRA_BONUS_BY;
        HPextra += intBonusValue * EXTRA_HP_TIMES + 3;
        Foodextra += intBonusValue * EXTRA_FOOD_TIMES + 3;
        ATKextra += intBonusValue * EXTRA_ATK_TIMES + 1;
        DEFextra += intBonusValue * EXTRA_DEF_TIMES + 1;
        //シェアフラグ
        if (isShared) {
            // The share bonus is applied once, and clearing the flag stops a second call from
            // adding it again.
            HPextra += SHARE_BONUS_HP;
            Foodextra += SHARE_BONUS_FOOD;
            isShared = false;
        }
    }

    /**
     * プレイヤーの称号等を初期化
     */
    public void GotTitleInit() {
        // This clears every earned flag and then recomputes the total count of possible titles.
        for (int i = 0, length = gotTitle.length; i < length; i++) {
            gotTitle[i] = false;
        }
        for (int i = 0, length = gotSecretTitle.length; i < length; i++) {
            gotSecretTitle[i] = false;
        }
        // The total is 18 normal titles plus 4 secret ones, which is 22.
        intTitleTotal = gotTitle.length + gotSecretTitle.length;
    }

    /**
     * This is assigned only in GlobalsInit, and saveState dereferences it.
     */
    SharedPreferences pref;

    /**
     * 現在のゲーム状況をローカルに保存する
     */
    public void saveState()     //ゲームデータを保存する
    {
        // All values are staged on one editor and written together by commit, which runs
        // synchronously on the calling thread.
        SharedPreferences.Editor edit = pref.edit();
        //セーブ成功
        edit.putBoolean("isLoadSuccess",true);

        // Current HP and Food are stored, but HPmax, Foodmax, ATKvalue and DEFvalue are not; they
        // can be rebuilt from the stored extras as GlobalsInit does.
        edit.putInt("HPvalue",HPvalue);
        edit.putInt("Foodvalue",Foodvalue);
        edit.putInt("HPextra", HPextra);
        edit.putInt("Foodextra", Foodextra);
        edit.putInt("ATKextra", ATKextra);
        edit.putInt("DEFextra", DEFextra);
        edit.putInt("liveDays" , liveDays);
        edit.putInt("areaNo" , nowAreaNo);
        edit.putInt("killZombies" , killZombies);
        edit.putInt("maxLiveDays" , maxLiveDays);
        edit.putInt("searchCount" , SearchCount);
        edit.putInt("equipWeaponNo" , equipWeaponNo);
        edit.putInt("equipArmourNo" , equipArmourNo);
        edit.putBoolean("isRenEncounted" , isRenEncounted);
        edit.putString("strLastGetAdBonus" , strLastGetAdBonus);
        edit.putBoolean("isKillBoss", isKillBoss);
        edit.putBoolean("isGetArts", isGetArts);
        edit.putBoolean("isCleared", isCleared);
        edit.putInt("intEatTotal",intEatTotal);
        edit.putInt("intEscapeTotal",intEscapeTotal);
        edit.putInt("intMoveTotal",intMoveTotal);

        //配列をセーブ

        for(int i = 0, length = strItem.length; i < length; i++)
        {
            // The keys are itemNo0 to itemNo12, each holding that item's count String from column
            // 2.
            String strKeyName = "itemNo"+String.valueOf(i);
            edit.putString(strKeyName,strItem[i][2]);
        }
        for(int i = 0, length = strWeapon.length; i < length; i++)
        {
            String strKeyName = "weaponNo"+String.valueOf(i);
            // Only ownership column 3 is written, under weaponNo0 to weaponNo8.
            edit.putString(strKeyName,strWeapon[i][3]);
        }
        for(int i = 0, length = strArmour.length; i < length; i++)
        {
            String strKeyName = "armourNo"+String.valueOf(i);
            // As with weapons, only column 3 is written, under armourNo0 to armourNo9.
            edit.putString(strKeyName,strArmour[i][3]);
        }
        for(int i = 0, length = intCharaAppearCount.length; i < length; i++)
        {
            String strKeyName = "charaAppearCount"+String.valueOf(i);
            // Each appearance count is written as an int under its index.
            edit.putInt(strKeyName,intCharaAppearCount[i]);
        }
        for(int i = 0, length = gotTitle.length; i < length; i++)
        {
            String strKeyName = "gotTitle"+String.valueOf(i);
            // The flags are written under gotTitle0 to gotTitle17.
            edit.putBoolean(strKeyName,gotTitle[i]);
        }
        for(int i = 0, length = gotSecretTitle.length; i < length; i++)
        {
            String strKeyName = "gotSecretTitle"+String.valueOf(i);
            // The flags are written under gotSecretTitle0 to gotSecretTitle3, matching the order
            // used in updatePlayerTitleNo.
            edit.putBoolean(strKeyName,gotSecretTitle[i]);
        }

        // 保存
        edit.commit();
    }
}
