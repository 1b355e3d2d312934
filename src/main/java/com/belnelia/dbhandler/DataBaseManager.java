package com.belnelia.dbhandler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnelia.utility.ApplicationContextProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Singleton helper over a prebuilt database copied from the assets; every query goes through the
 * one static connection held in mDataBase.
 */
public class DataBaseManager extends SQLiteOpenHelper {

    // The app's database folder, where SQLiteOpenHelper puts it; taken from the context on first use.
    private static String DB_PATH;

    private static String DB_NAME = "note_savedb";

    private static SQLiteDatabase mDataBase;

    private static DataBaseManager sInstance;

    private static final int DATABASE_VERSION = 1;

    /**
     * Built on the first call; later calls return the same instance and its already opened
     * connection.
     */
    public static DataBaseManager instance() {

        if (sInstance == null) {
            sInstance = new DataBaseManager();
        }
        return sInstance;
    }

    /**
     * Copies the bundled database from the assets on first use and opens it.
     */
    private DataBaseManager() {
        super(ApplicationContextProvider.getContext(), DB_NAME, null, DATABASE_VERSION);
        DB_PATH = ApplicationContextProvider.getContext().getDatabasePath(DB_NAME).getParent() + "/";

        try {
            createDataBase();
            openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     * */
    private void createDataBase() throws IOException {

        // A file that cannot be opened read-only counts as absent, so the asset is copied over it.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing - database already exist
        } else {

            // By calling this method an empty database will be created into
            // the default system path of your application so we are gonna be
            // able to overwrite that database with our database.
            this.getReadableDatabase();

            // A copy failure is rethrown as an Error, not an IOException, so the constructor's
            // catch does not absorb it.
            try {

                copyDataBase();

            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        try {
            // Any SQLiteException, including a missing file, makes this method return false.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            /// database doesn't exist yet.
            e.printStackTrace();
        }
        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = ApplicationContextProvider.getContext().getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the database for writing and creates the note table if it is missing.
     */
    private void openDataBase() throws SQLException {

        // Opened by path rather than through the helper, so this connection is separate from the
        // one getReadableDatabase keeps.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);

        // Rollback journaling keeps writes in the main database file instead of a separate
        // write-ahead log file.
        mDataBase.disableWriteAheadLogging();

        // The note table is made here because the copied asset file may not contain it; IF NOT
        // EXISTS keeps repeated opens harmless.
        String query = "CREATE TABLE IF NOT EXISTS tblNote (Exam_ID NUMERIC, Exam_Note TEXT)";
        mDataBase.execSQL(query);
    }

    /**
     * return result of query
     */
    public Cursor select(String query) throws SQLException {
        // The query text runs as given with no bind arguments, so callers must escape any values
        // inside it.
        return mDataBase.rawQuery(query, null);
    }

    /**
     * is adding value in table
     */
    public void insert(String table, ContentValues value) throws SQLException {
        mDataBase.insert(table, null, value);

    }

    /**
     * is deleting value in table
     */
    public void delete(String table, String where, String... whereArgs) throws SQLException {
        mDataBase.delete(table, where, whereArgs);
    }

    /**
     * is updating value in table
     */
    public void update(String table, ContentValues values, String where) {
        mDataBase.update(table, values, where, null);
    }

    public void sqlCommand(String sqlCommand) {
        mDataBase.execSQL(sqlCommand);
    }

    /**
     * Closes the static connection first, then the helper's own connection.
     */
    @Override
    public synchronized void close() {

        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();

    }

    /**
     * Applies only to the helper's own connection, not to mDataBase.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        try {
            db.disableWriteAheadLogging();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
