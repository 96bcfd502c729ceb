/*
 * Holds a context and answers whether a bookmark with a given address is stored, using
 * DBController's VideoSiteEntry DAO.
 */
package database;

import android.content.Context;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * What the bookmark and history screens hold of the database: their context and the bookmark
 * lookup by address.
 */
public class DatabaseHelper {
    public Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public boolean exists(String url) {
        try {
            // SelectArg passes the address as a bound parameter, so quotes and other SQL
            // characters in a url are matched literally. A failed query reports false, the same as
            // no match.
            return !DBController.getInstance(context).getVideoSiteDao().queryForEq("url", new SelectArg(url)).isEmpty();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
