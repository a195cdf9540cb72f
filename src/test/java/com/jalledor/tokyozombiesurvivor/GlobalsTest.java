/*
 * Globals, the Application that Robolectric creates, is tested in place: public fields are set
 * directly, one method is called, and the fields or the default shared preferences are checked.
 * The methods covered are the new-game reset, the stat caps, the day-based and secret titles, the
 * extra bonuses, the flag and character resets, and saveState. Tests that depend on earned titles
 * call GotTitleInit first.
 */
package com.jalledor.tokyozombiesurvivor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    private Globals g;

    @Before
    public void app() {
        g = (Globals) RuntimeEnvironment.getApplication();
    }

    /**
     * The string is looked up by name at run time so loops can build names such as "Item001" from
     * an index. A name with no resource gives id 0, and getString then throws.
     */
    private String res(String name) {
        return g.getString(g.getResources().getIdentifier(name, "string", g.getPackageName()));
    }

    @Test
    public void newGameCarriesExtrasAndEquipmentAndResetsTheRun() {
        g.HPextra = 9;
        g.Foodextra = 6;
        g.ATKequip = 4;
        g.ATKextra = 3;
        g.DEFequip = 2;
        g.DEFextra = 1;
        g.liveDays = 40;
        g.killZombies = 7;
        g.nowAreaNo = 4;
        g.strItem[3][2] = "5";
        g.GlobalsInit();

        assertEquals(109, g.HPmax);
        assertEquals(109, g.HPvalue);
        assertEquals(106, g.Foodvalue);
        assertEquals(5 + 4 + 3, g.ATKvalue);
        assertEquals(2 + 2 + 1, g.DEFvalue);
        assertEquals(1, g.liveDays);
        assertEquals(0, g.killZombies);
        assertEquals(1, g.nowAreaNo);
        assertEquals("0", g.strItem[3][2]);
        // A single loop over 0..17 covers arrays of different lengths: 18 titles, 13 items, 9
        // weapons, 10 armours, 5 areas and 4 secret titles. Names are one-based, e.g. i = 0 gives
        // "PlayerTitle001", "Weapon001" and "Area01". strAreaName is read from index 1.
        for (int i = 0; i < 18; i++) {
            String n = String.format("%03d", i + 1);
            assertEquals(res("PlayerTitle" + n), g.strPlayerTitle[i][0]);
            assertEquals(res("PlayerTitleDetail" + n), g.strPlayerTitle[i][1]);
            assertEquals(res("PlayerTitleGet" + n), g.strPlayerTitle[i][2]);
            if (i < 13) {
                assertEquals(res("Item" + n), g.strItem[i][0]);
                assertEquals(res("Item" + n + "_desc"), g.strItem[i][1]);
            }
            if (i < 9) {
                assertEquals(res("Weapon" + n), g.strWeapon[i][0]);
                assertEquals(res("Weapon" + n + "_desc"), g.strWeapon[i][1]);
            }
            if (i < 10) {
                assertEquals(res("Armour" + n), g.strArmour[i][0]);
                assertEquals(res("Armour" + n + "_desc"), g.strArmour[i][1]);
            }
            if (i < 5) {
                assertEquals(res(String.format("Area%02d", i + 1)), g.strAreaName[i + 1]);
            }
            if (i < 4) {
                assertEquals(res("PlayerSecretTitle" + n), g.strPlayerSecretTitle[i][0]);
                assertEquals(res("PlayerSecretTitleDetail" + n), g.strPlayerSecretTitle[i][1]);
                assertEquals(res("PlayerSecretTitleGet" + n), g.strPlayerSecretTitle[i][2]);
            }
        }
        // The third column of the last weapon and last armour is expected to be "100" after the
        // reset.
        assertEquals("100", g.strWeapon[8][2]);
        assertEquals("100", g.strArmour[9][2]);
    }

    @Test
    public void capsTouchTheMaximaAndAttackAndDefenceButNotCurrentHp() {
        // The maxima are expected to be capped at 99999 and attack and defence at 9999. HPvalue is
        // left at 100000, even though it is above the capped HPmax.
        g.HPmax = 100000;
        g.Foodmax = 100000;
        g.ATKvalue = 10000;
        g.DEFvalue = 10000;
        g.HPvalue = 100000;
        g.checkStatusLimit();
        assertEquals(99999, g.HPmax);
        assertEquals(99999, g.Foodmax);
        assertEquals(9999, g.ATKvalue);
        assertEquals(9999, g.DEFvalue);
        assertEquals(100000, g.HPvalue);
    }

    @Test
    public void titleTiersAtTheirEdgesMarkEveryTitleUpToTheirs() {
        g.GotTitleInit();
        // 22 is the 18 day titles plus the 4 secret ones.
        assertEquals(22, g.intTitleTotal);
        // Each row is {days, expected title index, expected count of titles got}. The rows run
        // without a reset, and each tier marks every title up to its own: 6 days gives title 1 and
        // a count of 2, and 300 days gives title 17 and a count of 18.
        int[][] daysTierCount = {{5, 0, 1}, {6, 1, 2}, {299, 16, 17}, {300, 17, 18}};
        for (int[] c : daysTierCount) {
            g.updatePlayerTitleNo(c[0]);
            assertFalse(g.isSecretTitle);
            assertEquals(c[1], g.intPlayerTitleNo);
            assertEquals(c[2], g.intGotTitleCount);
            assertTrue(g.gotTitle[c[1]]);
        }
        // After a fresh reset, 5 days marks only title 0 and leaves title 1 unmarked.
        g.GotTitleInit();
        g.updatePlayerTitleNo(5);
        assertFalse(g.gotTitle[1]);
        assertEquals(1, g.intGotTitleCount);
    }

    @Test
    public void bossThenEscapesThenFoodThenMovesWinTheSecretTitle() {
        g.GotTitleInit();
        g.intMoveTotal = 30;
        g.updatePlayerTitleNo(1);
        assertTrue(g.isSecretTitle);
        assertEquals(2, g.intPlayerTitleNo);
        g.intEatTotal = 2500;
        g.updatePlayerTitleNo(1);
        assertEquals(0, g.intPlayerTitleNo);
        g.intEscapeTotal = 40;
        g.updatePlayerTitleNo(1);
        assertEquals(1, g.intPlayerTitleNo);
        g.isKillBoss = true;
        g.updatePlayerTitleNo(1);
        assertEquals(3, g.intPlayerTitleNo);
        assertEquals(1 + 4, g.intGotTitleCount);

        // One below each threshold (29, 2499, 39) with no boss kill earns no secret title.
        g.GotTitleInit();
        g.isKillBoss = false;
        g.intMoveTotal = 29;
        g.intEatTotal = 2499;
        g.intEscapeTotal = 39;
        g.updatePlayerTitleNo(1);
        assertFalse(g.isSecretTitle);
        assertEquals(1, g.intGotTitleCount);
    }

    @Test
    public void twentyFiveDaysAndAShareGiveTheirBonusesOnce() {
        // The first call with 25 days and a share takes HPextra and Foodextra to 29 and ATKextra
        // and DEFextra to 3, and clears isShared. The second call, still at 25 days, adds only 9
        // HP and 3 DEF.
        g.liveDays = 25;
        g.isShared = true;
        g.updateExtraStats();
        assertEquals(9 + 20, g.HPextra);
        assertEquals(9 + 20, g.Foodextra);
        assertEquals(3, g.ATKextra);
        assertEquals(3, g.DEFextra);
        assertFalse(g.isShared);
        g.updateExtraStats();
        assertEquals(29 + 9, g.HPextra);
        assertEquals(3 + 3, g.DEFextra);
    }

    @Test
    public void flagsAndCharacterCountsReset() {
        // Only the first and last of the ten entries are set, and both init methods are expected
        // to clear all ten.
        g.Flag[0] = true;
        g.Flag[9] = true;
        g.intCharaAppearCount[0] = 2;
        g.intCharaAppearCount[9] = 3;
        g.FlagInit();
        g.CharaAppearInit();
        for (int i = 0; i < 10; i++) {
            assertFalse(g.Flag[i]);
            assertEquals(0, g.intCharaAppearCount[i]);
        }
    }

    @Test
    public void saveStateWritesTheNamedKeys() {
        g.GlobalsInit();
        g.HPvalue = 42;
        g.liveDays = 12;
        g.nowAreaNo = 3;
        g.strLastGetAdBonus = "20261216";
        g.isKillBoss = true;
        g.intEscapeTotal = 8;
        g.strItem[12][2] = "4";
        g.strWeapon[8][3] = "1";
        g.strArmour[9][3] = "1";
        g.intCharaAppearCount[9] = 6;
        g.gotTitle[17] = true;
        g.gotSecretTitle[3] = true;
        g.saveState();

        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(g);
        assertTrue(p.getBoolean("isLoadSuccess", false));
        assertEquals(42, p.getInt("HPvalue", 0));
        assertEquals(12, p.getInt("liveDays", 0));
        assertEquals(3, p.getInt("areaNo", 0));
        assertEquals(-1, p.getInt("equipWeaponNo", 0));
        assertEquals("20261216", p.getString("strLastGetAdBonus", null));
        assertTrue(p.getBoolean("isKillBoss", false));
        assertEquals(8, p.getInt("intEscapeTotal", 0));
        assertEquals("4", p.getString("itemNo12", null));
        assertEquals("1", p.getString("weaponNo8", null));
        assertEquals("1", p.getString("armourNo9", null));
        assertEquals(6, p.getInt("charaAppearCount9", 0));
        assertTrue(p.getBoolean("gotTitle17", false));
        assertTrue(p.getBoolean("gotSecretTitle3", false));
    }
}
