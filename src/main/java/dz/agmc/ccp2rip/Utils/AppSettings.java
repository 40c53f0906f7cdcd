/*
 * Keeps the app's settings in one private SharedPreferences file, named from the package name plus
 * "_preferences", and hands them out through a single lazily built instance. Building that
 * instance seeds the defaults. On a first run it writes every default; on later runs it fills in
 * only the keys that are missing. The typed getters and setters take a SettingKey and use the
 * constant's name() as the stored key, and each write is committed at once. The SettingKey
 * constants therefore act as the storage schema, so renaming one leaves its stored value unread.
 */
package dz.agmc.ccp2rip.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    /**
     * The one instance returned by getInstance; it is null until the first call.
     */
    private static AppSettings setting;
    private SharedPreferences sharedPreferences;
    /**
     * Suffix of the preference file name; for example, package "x.y" gives the file
     * "x.y_preferences".
     */
    private static String filename = "preferences";
    /**
     * True only for an instance built against a file with no stored "firstStart" key. It keeps
     * that value for the life of the instance even after the stored flag is written as false.
     */
    public boolean firstStart;

    private AppSettings(Context context) {
        sharedPreferences = context.getApplicationContext().
                getSharedPreferences(context.getPackageName() + "_" + filename, Context.MODE_PRIVATE);
        // getBool treats a missing key as true, so a file that has never stored "firstStart" reads
        // as a first start.
        firstStart = getBool("firstStart");
        // On a first start the flag is cleared before the defaults are written, and every default
        // is then written unconditionally, overwriting anything already present.
        if (firstStart) {
            putBool("firstStart", false);
            setKeyBool(SettingKey.SHARE, false);
            setKeyBool(SettingKey.READER, true);
            setKeyBool(SettingKey.CROP, false);
            setKeyBool(SettingKey.NOTE, false);
            setKeyBool(SettingKey.SAVE, true);
            setKeyBool(SettingKey.NOT_SAVE, true);
            setKeyBool(SettingKey.TOOLS, true);

            setKeyInt(SettingKey.MANDAT_LANG, 0); // 0: fr, 1: ar
            setKeyBool(SettingKey.MANDAT_INSERT_DATE, true);
            setKeyBool(SettingKey.MANDAT_CHECK, true);
            setKeyBool(SettingKey.MANDAT_CHECK2, true);
            setKeyBool(SettingKey.MANDAT_CENTS, true);
            setKeyBool(SettingKey.MANDAT_SEPARATOR, false);
            setKeyBool(SettingKey.MANDAT_CURRENCY, true);
            setKeyInt(SettingKey.MANDAT_FORMAT, 0);
            setKeyBool(SettingKey.MANDAT_SFP01, true);
            setKeyBool(SettingKey.MANDAT_CLOSE, true);
            setKeyBool(SettingKey.MANDAT_OPEN, true);
            // Stored as the float 20; getKeyFloat would return 0 if this key were absent.
            setKeyFloat(SettingKey.MANDAT_FONT_SIZE, 20);
            setKeyBool(SettingKey.MANDAT_DATE, true);
        } else {
            // On later starts only keys absent from the file get a default. Values the user
            // changed are kept, and a key newly added to this list still receives its default.
            setKeyBoolNotExist(SettingKey.SHARE, false);
            setKeyBoolNotExist(SettingKey.READER, true);
            setKeyBoolNotExist(SettingKey.CROP, false);
            setKeyBoolNotExist(SettingKey.NOTE, false);
            setKeyBoolNotExist(SettingKey.SAVE, true);
            setKeyBoolNotExist(SettingKey.NOT_SAVE, true);
            setKeyBoolNotExist(SettingKey.TOOLS, true);
            setKeyIntNotExist(SettingKey.MANDAT_LANG, 0); // 0: fr, 1: ar
            setKeyBoolNotExist(SettingKey.MANDAT_INSERT_DATE, true);
            setKeyBoolNotExist(SettingKey.MANDAT_CHECK, true);
            setKeyBoolNotExist(SettingKey.MANDAT_CHECK2, true);
            setKeyBoolNotExist(SettingKey.MANDAT_CENTS, true);
            setKeyBoolNotExist(SettingKey.MANDAT_SEPARATOR, false);
            setKeyBoolNotExist(SettingKey.MANDAT_CURRENCY, true);
            setKeyIntNotExist(SettingKey.MANDAT_FORMAT, 0);
            setKeyBoolNotExist(SettingKey.MANDAT_SFP01, true);
            setKeyBoolNotExist(SettingKey.MANDAT_CLOSE, true);
            setKeyBoolNotExist(SettingKey.MANDAT_OPEN, true);
            setKeyFloatNotExist(SettingKey.MANDAT_FONT_SIZE, 20);
            setKeyBoolNotExist(SettingKey.MANDAT_DATE, true);
        }
    }

    /**
     * A missing key reads as true. This drives firstStart, and it also makes getKeyBool return
     * true for any SettingKey that has never been written.
     */
    private boolean getBool(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * A missing float key reads as 0.
     */
    private float getFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    /**
     * Only the first call's context is used to build the instance. Every later call returns that
     * same object and ignores its argument.
     */
    public static AppSettings getInstance(Context context) {
        if (setting == null) {
            setting = new AppSettings(context);
        }
        return setting;
    }

    /**
     * A missing int key reads as 0, which matches the seeded default for MANDAT_LANG and
     * MANDAT_FORMAT.
     */
    private int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * A missing string key reads as null. No string key is seeded, so CCP reads null until
     * something sets it.
     */
    private String getStr(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * commit writes synchronously, so each put blocks until its one key is saved; the
     * constructor's seeding performs one commit per key.
     */
    private void putBool(String key, boolean boolValue) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putBoolean(key, boolValue);
        localEditor.commit();
    }

    private void putFloat(String key, float floatValue) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putFloat(key, floatValue);
        localEditor.commit();
    }

    private void putInt(String key, int intValue) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putInt(key, intValue);
        localEditor.commit();
    }

    private void putStr(String key, String strValue) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putString(key, strValue);
        localEditor.commit();
    }

    /**
     * Removes every key, including "firstStart", so the next instance built against this file
     * treats it as a first run. The current instance keeps its firstStart value.
     */
    public void clear() {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.clear();
        localEditor.commit();
    }

    public boolean getKeyBool(SettingKey settingKey) {
        return getBool(settingKey.name());
    }

    public float getKeyFloat(SettingKey firstCrop) {
        return getFloat(firstCrop.name());
    }

    public int getKeyInt(SettingKey settingKey) {
        return getInt(settingKey.name());
    }

    public String getKeyStr(SettingKey settingKey) {
        return getStr(settingKey.name());
    }

    /**
     * Tests presence, not value: a key stored as false still counts as existing.
     */
    public boolean isKeyExist(SettingKey key) {
        return this.sharedPreferences.contains(key.name());
    }

    /**
     * Has the same effect as clear(); the context argument is not read.
     */
    public void remove(Context context) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.clear();
        localEditor.commit();
    }

    /**
     * After removal the getter falls back to its read default (true, 0 or null) until the
     * constructor seeds the key again.
     */
    public void removeKey(SettingKey settingKey) {
        removeKey(settingKey.name());
    }

    public void setKeyBool(SettingKey settingKey, boolean value) {
        putBool(settingKey.name(), value);
    }

    /**
     * Write-if-absent; the constructor uses it so that existing values are never overwritten
     * outside a first start.
     */
    public void setKeyBoolNotExist(SettingKey settingKey, boolean value) {
        if (!isKeyExist(settingKey)) {
            putBool(settingKey.name(), value);
        }
    }

    public void setKeyFloat(SettingKey firstCrop, float value) {
        putFloat(firstCrop.name(), value);
    }

    public void setKeyFloatNotExist(SettingKey firstCrop, float value) {
        if (!isKeyExist(firstCrop)) {
            putFloat(firstCrop.name(), value);
        }
    }

    public void setKeyInt(SettingKey settingKey, int value) {
        putInt(settingKey.name(), value);
    }

    public void setKeyIntNotExist(SettingKey settingKey, int value) {
        if (!isKeyExist(settingKey)) {
            putInt(settingKey.name(), value);
        }
    }

    public void setKeyStr(SettingKey settingKey, String value) {
        putStr(settingKey.name(), value);
    }

    public void setKeyStrNotExist(SettingKey settingKey, String value) {
        if (!isKeyExist(settingKey)) {
            putStr(settingKey.name(), value);
        }
    }

    private void removeKey(String key) {
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.remove(key);
        localEditor.commit();
    }

    /**
     * Each constant's name() is the preference key. CCP has no seeded default, while every other
     * constant is seeded in the constructor.
     */
    public enum SettingKey {
        CCP,
        SHARE,
        READER,
        CROP, NOTE, SAVE, NOT_SAVE, TOOLS,
        MANDAT_LANG,
        MANDAT_INSERT_DATE,
        MANDAT_CHECK,
        MANDAT_CHECK2,
        MANDAT_CENTS,
        MANDAT_SEPARATOR,
        MANDAT_CURRENCY,
        MANDAT_FORMAT,
        MANDAT_SFP01,
        MANDAT_CLOSE,
        MANDAT_OPEN,
        MANDAT_FONT_SIZE,
        MANDAT_DATE
    }
}
