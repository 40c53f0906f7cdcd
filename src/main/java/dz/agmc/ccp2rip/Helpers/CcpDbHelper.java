/*
 * Stores saved CCP accounts and money orders in a local SQLite database with two tables, ccp and
 * mandats, whose columns are the name constants below. Callers get one shared helper through
 * getInstance, and most methods open the database themselves, so no setup call is needed first.
 * Single-row writes go through add_item, update_item, update_item_object, update_fav and
 * deleteItem. updateCCPList and updateMandatList replace a whole table in one transaction and
 * write the new row ids back into the passed objects. Read methods return open Cursors that the
 * caller must close, or null when the table is missing.
 */
package dz.agmc.ccp2rip.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.payments.CcpFullAccount;
import app.payments.CcpTimedAccount;
import app.payments.MoneyOrder;

import java.util.List;

public class CcpDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "data.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Text kept in the mandat_favorite_status column: "1" when a money order's status is SELECTED,
     * "0" otherwise; select_all_favorite_list matches only "1".
     */
    public static final String FAVORITE_STATUS_CHECKED = "1";
    public static final String FAVORITE_STATUS_UNCHECKED = "0";

    public static final String TBL_CCP = "ccp";
    public static final String CCP_ID = "id";
    public static final String CCP_NAME = "name";
    public static final String CCP_CCP = "ccp";
    public static final String CCP_CLE_CCP = "cle_ccp";
    public static final String CCP_CLE_RIP = "cle_rip";
    public static final String CCP_TIME_DATE = "time_date";

    /**
     * Schema of the ccp table; every field besides id is TEXT, so keys and time stamps are stored
     * and compared as strings.
     */
    private final static String TBL_CREATE_CCP = "CREATE TABLE " + TBL_CCP +
          "(" + CCP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
          CCP_NAME + " TEXT," +
          CCP_CCP + " TEXT," +
          CCP_CLE_CCP + " TEXT," +
          CCP_CLE_RIP + " TEXT," +
          CCP_TIME_DATE + " TEXT)";

    public static final String TBL_MANDAT = "mandats";
    public static final String MANDAT_ID = "id";
    public static final String MANDAT_MANDAT = "mandat";
    public static final String MANDAT_CCP = "ccp";
    public static final String MANDAT_CLE = "cle";
    public static final String MANDAT_OPERATION = "operation";
    public static final String MANDAT_DATE1 = "date1";
    public static final String MANDAT_DATE2 = "date2";
    public static final String MANDAT_AMOUNT = "amount";
    public static final String MANDAT_EXP_LASTNAME = "exp_last_name";
    public static final String MANDAT_EXP_FIRSTNAME = "exp_first_name";
    public static final String MANDAT_EXP_ADDRESS = "exp_address";
    public static final String MANDAT_EXP_PHONE = "exp_phone";
    public static final String MANDAT_EXP_EMAIL = "exp_email";
    public static final String MANDAT_BEN_CCP = "ben_ccp";
    public static final String MANDAT_BEN_CLE = "ben_cle";
    public static final String MANDAT_BEN_LASTNAME = "ben_last_name";
    public static final String MANDAT_BEN_FIRSTNAME = "ben_first_name";
    public static final String MANDAT_BEN_ADDRESS = "ben_address";
    public static final String MANDAT_BEN_PHONE = "ben_phone";
    public static final String MANDAT_MOTIF = "motif";
    public static final String MANDAT_DATE = "date";
    public static final String MANDAT_PI = "pi";
    public static final String MANDAT_N = "n";
    public static final String MANDAT_DELIVRE = "delivre";
    public static final String MANDAT_PAR = "par";
    public static final String MANDAT_FAVORITE_STATUS = "mandat_favorite_status";
    public static final String MANDAT_TIME_DATE = "time_date";
    /**
     * Holds "1" or "0" from the MoneyOrder's boolean getAllFields.
     */
    public static final String MANDAT_ALL_FIELDS = "all_fields";


    /**
     * Schema of the mandats table; operation is the only INTEGER column besides id, and every
     * other value is stored as text.
     */
    private static final String TBL_CREATE_MANDAT = "CREATE TABLE " + TBL_MANDAT + "(" +
            MANDAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            MANDAT_MANDAT + " TEXT," +
            MANDAT_CCP + " TEXT," +
            MANDAT_CLE + " TEXT," +
            MANDAT_OPERATION + " INTEGER," +
            MANDAT_DATE1 + " TEXT," +
            MANDAT_DATE2 + " TEXT," +
            MANDAT_AMOUNT + " TEXT," +
            MANDAT_EXP_LASTNAME + " TEXT," +
            MANDAT_EXP_FIRSTNAME + " TEXT," +
            MANDAT_EXP_ADDRESS + " TEXT," +
            MANDAT_EXP_PHONE + " TEXT," +
            MANDAT_EXP_EMAIL + " TEXT," +
            MANDAT_BEN_CCP + " TEXT," +
            MANDAT_BEN_CLE + " TEXT," +
            MANDAT_BEN_LASTNAME + " TEXT," +
            MANDAT_BEN_FIRSTNAME + " TEXT," +
            MANDAT_BEN_ADDRESS + " TEXT," +
            MANDAT_BEN_PHONE + " TEXT," +
            MANDAT_MOTIF + " TEXT," +
            MANDAT_DATE + " TEXT," +
            MANDAT_PI + " TEXT," +
            MANDAT_N + " TEXT," +
            MANDAT_DELIVRE + " TEXT," +
            MANDAT_PAR + " TEXT," +
            " TEXT," + // unused column
            MANDAT_FAVORITE_STATUS + " TEXT," +
            MANDAT_TIME_DATE + " TEXT," +
            MANDAT_ALL_FIELDS + " TEXT)";

    /**
     * Opens or creates data.db lazily on the first getWritableDatabase or getReadableDatabase
     * call; SQLiteOpenHelper runs onCreate when the file is new and onUpgrade when its stored
     * version is lower.
     */
    public CcpDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Shared instance built by getInstance and kept for the life of the process.
     */
    private static CcpDbHelper dbHelper;

    /**
     * Builds the helper on the first call under a lock on the class; the second null check inside
     * the lock stops two threads that both saw null from each creating one. The application
     * context is stored instead of the caller's, so an Activity passed in is not held by the
     * helper.
     */
    public static CcpDbHelper getInstance(Context context){
        CcpDbHelper localInstance = dbHelper;
        if (localInstance == null) {
            synchronized (CcpDbHelper.class) {
                localInstance = dbHelper;
                if (localInstance == null) {
                    dbHelper = localInstance = new CcpDbHelper(context.getApplicationContext());
                }

            }
        }
        return localInstance;
    }

    // add item to table
    public void add_item(String table, Object obj) {
        // Any table name other than TBL_CCP is treated as mandats, so obj must be a
        // CcpTimedAccount for TBL_CCP and a MoneyOrder otherwise, or the cast throws
        // ClassCastException. The id column is left unset so SQLite assigns the next AUTOINCREMENT
        // value.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            ContentValues Val = new ContentValues();

            if (table.equals(TBL_CCP)) {
                CcpTimedAccount account = (CcpTimedAccount) obj;
                Val.put(CCP_NAME, account.name);
                Val.put(CCP_CCP, account.ccp);
                Val.put(CCP_CLE_CCP, account.cleCCP);
                Val.put(CCP_CLE_RIP, account.cleRIP);
                Val.put(CCP_TIME_DATE, account.timeDate);
            } else {
                MoneyOrder mandat = (MoneyOrder) obj;
                Val.put(MANDAT_MANDAT, mandat.getMandat());
                Val.put(MANDAT_CCP, mandat.getCcp());
                Val.put(MANDAT_CLE, mandat.getCleCCP());
                Val.put(MANDAT_OPERATION, mandat.getOperation());
                Val.put(MANDAT_DATE1, mandat.getDate1());
                Val.put(MANDAT_DATE2, mandat.getDate2());
                Val.put(MANDAT_AMOUNT, mandat.getAmount());
                Val.put(MANDAT_EXP_LASTNAME, mandat.getSenderLastName());
                Val.put(MANDAT_EXP_FIRSTNAME, mandat.getSenderFirstName());
                Val.put(MANDAT_EXP_ADDRESS, mandat.getSenderAddress());
                Val.put(MANDAT_EXP_PHONE, mandat.getSenderPhone());
                Val.put(MANDAT_EXP_EMAIL, mandat.getSenderEmail());
                Val.put(MANDAT_BEN_CCP, mandat.getBeneficiaryCCP());
                Val.put(MANDAT_BEN_CLE, mandat.getBeneficiaryCleCCP());
                Val.put(MANDAT_BEN_LASTNAME, mandat.getBeneficiaryLastName());
                Val.put(MANDAT_BEN_FIRSTNAME, mandat.getBeneficiaryFirstName());
                Val.put(MANDAT_BEN_ADDRESS, mandat.getBeneficiaryAddress());
                Val.put(MANDAT_BEN_PHONE, mandat.getBeneficiaryPhone());
                Val.put(MANDAT_MOTIF, mandat.getMotif());
                Val.put(MANDAT_DATE, mandat.getDate());
                Val.put(MANDAT_PI, mandat.getPi());
                Val.put(MANDAT_N, mandat.getN());
                Val.put(MANDAT_DELIVRE, mandat.getDelivre());
                Val.put(MANDAT_PAR, mandat.getPar());
                // Calling equals on the constant keeps this null-safe: a null favorite status is
                // stored as "0".
                Val.put(MANDAT_FAVORITE_STATUS,
                        MoneyOrder.FavoriteStatus.SELECTED.equals(mandat.getFavStatus()) ?
                        FAVORITE_STATUS_CHECKED : FAVORITE_STATUS_UNCHECKED);
                Val.put(MANDAT_TIME_DATE, mandat.getTime_date());
                Val.put(MANDAT_ALL_FIELDS, mandat.getAllFields() ? "1" : "0");

            }
            // The row id that insert returns, or -1 on failure, is not kept, so obj gets no key id
            // from this call.
            db.insert(table, null, Val);
        }
    }

    // update item
    public void update_item(String table,String column, String newValue,String idColumn,String id){
        // Table, column and idColumn are spliced into the SQL text and must be real identifiers
        // such as the constants above; only newValue and id are bound as ? parameters. Example:
        // update_item(TBL_CCP, CCP_NAME, "Home", CCP_ID, "3") runs UPDATE ccp SET name =? WHERE
        // id=? with "Home" and "3"; an id that matches no row changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            db.execSQL("UPDATE "+table+" SET "+column+" =? WHERE "+idColumn+"=?", new Object[]{newValue, id});
        }
    }

    /**
     * Rewrites every mandats column of the row whose id equals the MoneyOrder's key id. Called
     * with TBL_CCP it does nothing, and any other table name is treated as mandats, so obj must be
     * a MoneyOrder.
     */
    public void update_item_object(String table, Object obj){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues Val = new ContentValues();
        if (db != null) {
            if (!table.equals(TBL_CCP)) {
                MoneyOrder mandat = (MoneyOrder) obj;
                Val.put(MANDAT_MANDAT, mandat.getMandat());
                Val.put(MANDAT_CCP, mandat.getCcp());
                Val.put(MANDAT_CLE, mandat.getCleCCP());
                Val.put(MANDAT_OPERATION, mandat.getOperation());
                Val.put(MANDAT_DATE1, mandat.getDate1());
                Val.put(MANDAT_DATE2, mandat.getDate2());
                Val.put(MANDAT_AMOUNT, mandat.getAmount());
                Val.put(MANDAT_EXP_LASTNAME, mandat.getSenderLastName());
                Val.put(MANDAT_EXP_FIRSTNAME, mandat.getSenderFirstName());
                Val.put(MANDAT_EXP_ADDRESS, mandat.getSenderAddress());
                Val.put(MANDAT_EXP_PHONE, mandat.getSenderPhone());
                Val.put(MANDAT_EXP_EMAIL, mandat.getSenderEmail());
                Val.put(MANDAT_BEN_CCP, mandat.getBeneficiaryCCP());
                Val.put(MANDAT_BEN_CLE, mandat.getBeneficiaryCleCCP());
                Val.put(MANDAT_BEN_LASTNAME, mandat.getBeneficiaryLastName());
                Val.put(MANDAT_BEN_FIRSTNAME, mandat.getBeneficiaryFirstName());
                Val.put(MANDAT_BEN_ADDRESS, mandat.getBeneficiaryAddress());
                Val.put(MANDAT_BEN_PHONE, mandat.getBeneficiaryPhone());
                Val.put(MANDAT_MOTIF, mandat.getMotif());
                Val.put(MANDAT_DATE, mandat.getDate());
                Val.put(MANDAT_PI, mandat.getPi());
                Val.put(MANDAT_N, mandat.getN());
                Val.put(MANDAT_DELIVRE, mandat.getDelivre());
                Val.put(MANDAT_PAR, mandat.getPar());
                Val.put(MANDAT_FAVORITE_STATUS,
                        MoneyOrder.FavoriteStatus.SELECTED.equals(mandat.getFavStatus()) ?
                                FAVORITE_STATUS_CHECKED : FAVORITE_STATUS_UNCHECKED);
                Val.put(MANDAT_TIME_DATE, mandat.getTime_date());
                Val.put(MANDAT_ALL_FIELDS, mandat.getAllFields() ? "1" : "0");

                // The key id must already hold the row's id, for example one set by
                // updateMandatList; the column mapping above repeats add_item's and has to stay in
                // step with it.
                db.update(table, Val, MANDAT_ID + " = ?", new String[]{mandat.getKey_id()});
            }
        }
    }


    // update fav item
    public void update_fav(String id,String val){
        // val should be FAVORITE_STATUS_CHECKED or FAVORITE_STATUS_UNCHECKED; other text is stored
        // as given and is never listed by select_all_favorite_list, which looks only for "1".
        SQLiteDatabase db = this.getWritableDatabase();
        if( db != null ) {
            db.execSQL("UPDATE " + TBL_MANDAT + " SET  " + MANDAT_FAVORITE_STATUS + " =?" +
                    " WHERE id=?", new Object[]{val, id});
        }
    }

    // list all favorite items
    public Cursor select_all_favorite_list() {
        // Returns null when the mandats table is missing, otherwise an open Cursor over the
        // favorite rows.
        SQLiteDatabase db = this.getReadableDatabase();
        if (!doesTableExist(db, TBL_MANDAT)) {
            return null;
        }
        // The status is compared as the quoted text '1' because add_item and update_fav store it
        // as a string.
        String query = "SELECT * FROM " + TBL_MANDAT + " WHERE " + MANDAT_FAVORITE_STATUS + " ='" + FAVORITE_STATUS_CHECKED + "'";
        Cursor cursor ;

        if(db!=null ) {
            cursor = db.rawQuery(query,null,null );
            return cursor;
        }
        return null;
    }

    /**
     * Both tables name their key "id", so the two branches run the same WHERE; an id with no row
     * deletes nothing.
     */
    public void deleteItem(String table, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        if( db != null ) {
            if (table.equals(TBL_CCP)) {
                db.delete(table, CCP_ID + "=?", new String[]{id});
            } else {
                db.delete(table, MANDAT_ID + "=?", new String[]{id});
            }
        }
    }

    /**
     * Replaces all ccp rows with the list, in list order, and stores each new row id in its item;
     * an empty list leaves the table empty.
     */
    public void updateCCPList(List<CcpFullAccount> list) {

        SQLiteDatabase db = this.getWritableDatabase();
        if (db == null) {
            return;
        }

        // The delete and every insert share one transaction: if any step throws, endTransaction
        // runs without setTransactionSuccessful, everything is rolled back and the old rows stay.
        db.beginTransaction();
        try {
            // Deleting rows does not reset AUTOINCREMENT, so new rows get ids above the old ones,
            // and each item takes its new row's id. deleteData drops the table instead, which
            // restarts ids at 1.
            db.delete(TBL_CCP, null, null);

            for (CcpFullAccount ccp : list) {
                ContentValues Val = new ContentValues();
                Val.put(CCP_NAME, ccp.getName());
                Val.put(CCP_CCP, ccp.getCcp());
                Val.put(CCP_CLE_CCP, ccp.getCleCCP());
                Val.put(CCP_CLE_RIP, ccp.getCleRIP());
                Val.put(CCP_TIME_DATE, ccp.getTimeDate());
                // insert returns -1 when a row fails, and that value would be stored as the key
                // "-1".
                ccp.setKeyId(String.valueOf(db.insert(TBL_CCP, null, Val)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    // replace all rows of the mandats table; each order takes its new row's id
    public void updateMandatList(List<MoneyOrder> list) {

        SQLiteDatabase db = this.getWritableDatabase();
        if (db == null) {
            return;
        }

        // Same all-or-nothing transaction as updateCCPList: a failure anywhere leaves the old
        // mandats rows in place.
        db.beginTransaction();
        try {
            db.delete(TBL_MANDAT, null, null);

            for (MoneyOrder mandat : list) {
                ContentValues Val = new ContentValues();
                Val.put(MANDAT_MANDAT, mandat.getMandat());
                Val.put(MANDAT_CCP, mandat.getCcp());
                Val.put(MANDAT_CLE, mandat.getCleCCP());
                Val.put(MANDAT_OPERATION, mandat.getOperation());
                Val.put(MANDAT_DATE1, mandat.getDate1());
                Val.put(MANDAT_DATE2, mandat.getDate2());
                Val.put(MANDAT_AMOUNT, mandat.getAmount());
                Val.put(MANDAT_EXP_LASTNAME, mandat.getSenderLastName());
                Val.put(MANDAT_EXP_FIRSTNAME, mandat.getSenderFirstName());
                Val.put(MANDAT_EXP_ADDRESS, mandat.getSenderAddress());
                Val.put(MANDAT_EXP_PHONE, mandat.getSenderPhone());
                Val.put(MANDAT_EXP_EMAIL, mandat.getSenderEmail());
                Val.put(MANDAT_BEN_CCP, mandat.getBeneficiaryCCP());
                Val.put(MANDAT_BEN_CLE, mandat.getBeneficiaryCleCCP());
                Val.put(MANDAT_BEN_LASTNAME, mandat.getBeneficiaryLastName());
                Val.put(MANDAT_BEN_FIRSTNAME, mandat.getBeneficiaryFirstName());
                Val.put(MANDAT_BEN_ADDRESS, mandat.getBeneficiaryAddress());
                Val.put(MANDAT_BEN_PHONE, mandat.getBeneficiaryPhone());
                Val.put(MANDAT_MOTIF, mandat.getMotif());
                Val.put(MANDAT_DATE, mandat.getDate());
                Val.put(MANDAT_PI, mandat.getPi());
                Val.put(MANDAT_N, mandat.getN());
                Val.put(MANDAT_DELIVRE, mandat.getDelivre());
                Val.put(MANDAT_PAR, mandat.getPar());
                Val.put(MANDAT_FAVORITE_STATUS,
                        mandat.getFavStatus().equals(MoneyOrder.FavoriteStatus.SELECTED) ?
                        FAVORITE_STATUS_CHECKED : FAVORITE_STATUS_UNCHECKED);
                Val.put(MANDAT_TIME_DATE, mandat.getTime_date());
                Val.put(MANDAT_ALL_FIELDS, mandat.getAllFields() ? "1" : "0");

                mandat.setKey_id(String.valueOf(db.insert(TBL_MANDAT, null, Val)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // check if table exist
    public boolean doesTableExist(SQLiteDatabase db, String tablename) {
        // Looks the name up in sqlite_master, the catalog of the database's schema objects; any
        // matching row counts as existing, and the cursor is closed on both paths.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tablename});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    // get number of rows from table
    public int fetchTableCount(String table_name) {
        // Counts by fetching every row and reading getCount, which walks the whole result;
        // fetchTableCountAI gets the same number from a single COUNT(*) row.
        String countQuery = "select * from " + table_name;
        int count = 0;
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null)
            cursor = db.rawQuery(countQuery, null, null);
        else
            return 0;

        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    public int fetchTableCountAI( String table_name) {
        String countQuery = "SELECT COUNT(*) FROM " + table_name;
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();

        int count = 0;
        try {
            cursor = db.rawQuery(countQuery, null);
            // COUNT(*) yields exactly one row, so moveToFirst succeeds and an empty table reads as
            // 0.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    // list
    public Cursor read_all_data(String table) {
        // Returns null if the table does not exist, otherwise an open Cursor over all its rows.
        Cursor cursor;
        SQLiteDatabase db = this.getReadableDatabase();
        if (!doesTableExist(db, table))
            return null;

        String countQuery = "select * from " + table;
        if( db != null) {
            cursor = db.rawQuery(countQuery, null, null);
            return cursor;
        }
        return null;
    }

    // list all items where column=val
    public Cursor read_all_data(String table,String column,String val) {
        // val is bound as a parameter, but table and column are spliced into the SQL; unlike the
        // one-argument form this does not check that the table exists first.
        String countQuery = "select * from "+table+" where "+column+"=?";

        Cursor cursor ;
        SQLiteDatabase db = this.getReadableDatabase();
        if( db != null) {

            cursor = db.rawQuery(countQuery , new String[]{val} ,null );
            return cursor;
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once when data.db is first created, giving both tables their schema.
        db.execSQL(TBL_CREATE_MANDAT);
        db.execSQL(TBL_CREATE_CCP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops both tables and rebuilds them empty, so all saved accounts and orders
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_MANDAT);
        db.execSQL("DROP TABLE IF EXISTS " + TBL_CCP);
        onCreate(db);
    }


    // delete all  data
    public void deleteData(String table) {
        // Empties a table by dropping and recreating it. Any name other than TBL_CCP is followed
        // by creating the mandats table, so the argument should be TBL_CCP or TBL_MANDAT.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            if (table.equals(TBL_CCP)) {
                db.execSQL(TBL_CREATE_CCP);
            } else {
                db.execSQL(TBL_CREATE_MANDAT);
            }
        }
    }

}
