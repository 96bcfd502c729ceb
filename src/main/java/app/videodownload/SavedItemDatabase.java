/*
 * Stores pairs of names in one SQLite table, imagelist, in a database named SaveItem at version 1.
 * It answers whether a name is recorded in either column and deletes rows by saved name.
 */
package app.videodownload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SavedItemDatabase extends SQLiteOpenHelper {
    public SavedItemDatabase(Context context) {
        super(context, "SaveItem", null, 1);
    }

    public void onCreate(SQLiteDatabase database) {
        // _id autoincrements, and neither name column is unique, so one name can appear in several
        // rows.
        database.execSQL("CREATE TABLE imagelist(_id INTEGER PRIMARY KEY AUTOINCREMENT,waname TEXT ,savedname TEXT )");
    }

    /**
     * Does nothing, so the schema stays as onCreate built it.
     */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * True when at least one row matches. A query failure is logged and reported as false; the
     * cursor is closed either way.
     */
    public boolean existsByWaName(String waName) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM imagelist WHERE waname =?",
                new String[]{waName})) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean existsBySavedName(String savedName) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM imagelist WHERE savedname =?",
                new String[]{savedName})) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void deleteBySavedName(String savedName) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete("imagelist", "savedname=?", new String[]{savedName});
        // Closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        writableDatabase.close();
    }
}
