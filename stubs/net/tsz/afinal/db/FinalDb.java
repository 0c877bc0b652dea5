/* Stand-in for afinal's FinalDb, which no registry serves: only what CacheUtil calls, on Android's SQLite. */
package net.tsz.afinal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's database "afinal.db", a table a class, named after the class with "_" for ".".
 */
public class FinalDb {
    private final SQLiteDatabase db;

    private FinalDb(Context context) {
        db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context);
    }

    /**
     * Deletes the rows of the class's table that match where, all of them when where is null.
     */
    public void deleteByWhere(Class<?> clazz, String where) {
        String table = clazz.getName().replace('.', '_');
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        boolean made = cursor.moveToFirst();
        cursor.close();
        // A missing table is skipped here, whereas afinal's FinalDb first creates the class's
        // table.
        if (made) {
            db.delete(table, where, null);
        }
    }
}
