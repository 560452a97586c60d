package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The stored tips. Callers open() it before each use and close() it after. A tip's "shown" column
 * orders the tips by when they were last shown: 0 is never, the highest is the tip shown last.
 */
public class TipDatabase extends SQLiteOpenHelper {
    private static final String[] COLUMNS = {"id", "heading", "tip", "category"};
    private SQLiteDatabase db;

    public TipDatabase(Context context) {
        super(context, "tips.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tips (id INTEGER PRIMARY KEY, heading TEXT, tip TEXT, category TEXT,"
                + " shown INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public boolean hasData() {
        return DatabaseUtils.queryNumEntries(db, "tips") > 0;
    }

    /** Stores a tip; a tip already stored under its id stays as it is. */
    public void addTip(Tip tip) {
        ContentValues values = new ContentValues();
        values.put("id", tip.getId());
        values.put("heading", tip.getHeading());
        values.put("tip", tip.getTipText());
        values.put("category", tip.getCategory());
        db.insertWithOnConflict("tips", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** A tip not yet shown, or when all have been, the one shown longest ago; null without tips. */
    public Tip getNewTip() {
        return first(db.query("tips", COLUMNS, null, null, null, null, "shown, id", "1"));
    }

    public void markAsShown(int id) {
        db.execSQL("UPDATE tips SET shown = (SELECT MAX(shown) FROM tips) + 1 WHERE id = ?", new Object[] {id});
    }

    /** The tip shown last; null when none has been shown. */
    public Tip getLatestTip() {
        return first(db.query("tips", COLUMNS, "shown > 0", null, null, null, "shown DESC", "1"));
    }

    public ArrayList<Tip> getTipsByCategory(String category) {
        ArrayList<Tip> tips = new ArrayList<>();
        try (Cursor cursor = db.query("tips", COLUMNS, "category = ?", new String[] {category}, null, null, "id")) {
            while (cursor.moveToNext())
                tips.add(read(cursor));
        }
        return tips;
    }

    private static Tip first(Cursor query) {
        try (Cursor cursor = query) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    private static Tip read(Cursor cursor) {
        return new Tip(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
    }
}
