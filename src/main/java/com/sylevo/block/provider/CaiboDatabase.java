/*
 * Creates and upgrades the SQLite file that holds the accounts table. The framework helper calls
 * onCreate when the file is first made, and onUpgrade when the stored version is lower than
 * VERSION. The upgrade path either keeps or drops the table and then runs onCreate again.
 */
package com.sylevo.block.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrovo.corelib.util.LogUtils;

public class CaiboDatabase extends SQLiteOpenHelper {
    private static final String TAG = LogUtils.makeLogTag(CaiboDatabase.class);

    interface Tables{
        static final String ACCOUNT = "accounts";
    }

    private static final String DATABASE_NAME = "cp365.db";

    private final Context mContext;

    /**
     * Raising this value makes the helper call onUpgrade on existing installs the next time the
     * database is opened.
     */
    private static final int VERSION = 1;

    public CaiboDatabase(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id, user_id, nick_name and user_name are required; an insert that lacks any of
        // those three text columns fails the NOT NULL constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +Tables.ACCOUNT + "("
                + CaiboContract.AccountColumns._ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CaiboContract.AccountColumns.USERID + " TEXT NOT NULL,"
                + CaiboContract.AccountColumns.NICKNAME + " TEXT NOT NULL,"
                + CaiboContract.AccountColumns.USERNAME + " TEXT NOT NULL,"
                + CaiboContract.AccountColumns.AUTHENTICATION + " TEXT,"
                + CaiboContract.AccountColumns.UNIONSTATUS + " TEXT,"
                + CaiboContract.AccountColumns.TRUENAME + " TEXT,"
                + CaiboContract.AccountColumns.MOBILE + " TEXT,"
                + CaiboContract.AccountColumns.ISBINDMOBILE + " TEXT,"
                + CaiboContract.AccountColumns.IDENDITYNUMBER + " TEXT,"
                + CaiboContract.AccountColumns.REGISTER_SOURCE + " TEXT,"
                + CaiboContract.AccountColumns.IMAGE + " TEXT,"
                + CaiboContract.AccountColumns.BIG_IMAGE + " TEXT,"
                + CaiboContract.AccountColumns.MID_IMAGE + " TEXT,"
                + CaiboContract.AccountColumns.SMALL_IMAGE + " TEXT,"
                + CaiboContract.AccountColumns.USERTYPE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.LOGD(TAG, "upgrade from " + oldVersion + " to " + newVersion);
        // A jump of two or more versions drops the table and its rows. For 1 to 2 the gap is 1, so
        // the table is kept, and onCreate's IF NOT EXISTS leaves its old columns and data
        // unchanged.
        if(newVersion - oldVersion >= 2){
            db.execSQL("DROP TABLE IF EXISTS " +Tables.ACCOUNT);

        }
        onCreate(db);
    }
}
