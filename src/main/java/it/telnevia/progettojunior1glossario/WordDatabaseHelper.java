/*
 * Gives access to a prebuilt SQLite word database shipped in assets; when no file exists yet,
 * construction copies the asset to the app's database path. Queries and updates then run against
 * one per-language table, whose name comes from the tableWords preference and sits in a static
 * field. The orientation argument picks the views column and the status column (values known or
 * unknown) used by the progress queries. Each method opens the database, runs one statement or
 * cursor loop and closes it again, and a chapter of Tutte removes the chapter filter.
 */
package it.telnevia.progettojunior1glossario;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WordDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set by the constructor to the absolute database file path; databaseExists and copyDatabase
     * both read it.
     */
    private static String DB_PATH="" ;
    private static final String DB_NAME ="jr1.db";
    private  SQLiteDatabase database;
    private final Context context;
    private String viewsColumn;
    private String statusColumn;

    /**
     * Static and overwritten by each constructor from the tableWords preference, so every instance
     * queries the table named when the most recent helper was built.
     */
    public static String tableName;

    public WordDatabaseHelper(Context context,String orientation){
        // Version 2 is passed to SQLiteOpenHelper; a file stored with an older version triggers
        // onUpgrade, which only reruns the copy check.
        super(context,DB_NAME,null,2);
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        WordDatabaseHelper.tableName = prefs.getString("tableWords", null);
        this.context = context;
         // Only foreign, in any case, selects the fviews and f2i pair; every other value,
         // including italian, selects iviews and i2f.
         if(orientation.equalsIgnoreCase("foreign")){
             this.viewsColumn = "fviews";
             this.statusColumn="f2i";
         }else{
             this.viewsColumn = "iviews";
             this.statusColumn="i2f";
         }
        // The path must be set before ensureDatabase, which checks for and writes this file.
        DB_PATH =this.context.getDatabasePath(DB_NAME).toString();
        ensureDatabase();
    }

    /**
     * Judges existence only by whether the file is present at DB_PATH, not by its contents.
     */
    private boolean databaseExists(){

        boolean exists = false;
        try{
            String myPath = DB_PATH ;
            File f = new File(myPath);
            if(f.exists()){

                exists=true;
            }
        }catch(SQLiteException e){

        }

        return exists;
    }

    /**
     * Streams the asset into DB_PATH in 1024-byte chunks until read returns no more bytes,
     * replacing whatever file is there; a missing asset throws IOException.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH ;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void ensureDatabase(){
          if(databaseExists()){
              Log.d("WordDatabaseHelper","FIND IT");
          }else{
              // Opening and closing a readable database first lets SQLiteOpenHelper create the
              // file and its directory, so copyDatabase has a place to write and no connection is
              // held while the file is overwritten.
              this.getReadableDatabase();
              this.close();
            Log.d("WordDatabaseHelper","CREATE DB");
            try{
                copyDatabase();
                this.close();
            }catch(IOException e){
                // A failed copy is rethrown unchecked, so construction fails instead of continuing
                // with a database that holds no words.
                throw new RuntimeException(e);
            }

        }

    }

    /**
     * Left empty because the schema and data come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any failure during the copy check while upgrading is printed and swallowed, so opening
        // the database continues.
        try{
            ensureDatabase();
        }catch(Exception e){
            System.out.println(e.toString());
        }

    }

    /**
     * Returns the lowest value of the orientation's views column among unknown words in the
     * category, narrowed to the chapter and to favourites when asked, or -1 when no word
     * qualifies. For example, unknown words with counts 3, 0 and 5 give 0, which fits the views
     * argument of getRandomWordByViews.
     */
    public int getNextWordId(String category,String chapter,boolean fav){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String queryString = "";
        String[] args;
        String favoritesLine = "";
        if (fav == true){
            favoritesLine = " AND favorite=1 ";
        }
        if(chapter.equalsIgnoreCase("Tutte")){
            // Category and chapter are bound as arguments, while column and table names are
            // concatenated because SQL parameters cannot stand for identifiers.
            queryString = "select " + getViewsColumn() + " from " + tableName + " where " + getStatusColumn() + "='unknown' and category=?"+favoritesLine+" order by "+getViewsColumn()+" limit 1";
            args = new String[]{String.valueOf(category)};
        }else{
            queryString =  "select " + getViewsColumn() + " from " + tableName + " where " + getStatusColumn() + "='unknown' and category=? and chapter=?"+favoritesLine+" order by "+getViewsColumn()+" limit 1";
            args = new String[]{String.valueOf(category), chapter};
        }

        cursor = db.rawQuery(queryString ,args);

        int id;
        if (cursor.getCount()>0) {
            if (cursor != null)
                cursor.moveToFirst();

            // Ascending order with limit 1 makes this first row the minimum count, read as text
            // and parsed.
            id =Integer.parseInt(cursor.getString(0));

        }else{
            id = -1;
        }

        cursor.close();
        db.close();
        return id;


    }

    /**
     * Picks one unknown word at random whose views count equals views, under the same category,
     * chapter and favourite filters as getNextWordId. When none match, it returns a placeholder
     * Word with id 0.
     */
    public Word getRandomWordByViews(int views,String category,String chapter,Boolean fav){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String queryString = "";
        String[] args;
        String favoritesLine = "";
        // fav is a boxed Boolean, so a null value throws when unboxed here.
        if (fav == true){
            favoritesLine = " AND favorite=1 ";
        }
        if(chapter.equalsIgnoreCase("Tutte")){
            queryString = "select * from "+WordDatabaseHelper.tableName+" where "+getViewsColumn()+"="+views+" and "+getStatusColumn()+"='unknown' and category=?"+favoritesLine+" order by random() limit 1";
            args = new String[]{String.valueOf(category)};
        }else{
            queryString = "select * from "+WordDatabaseHelper.tableName+" where "+getViewsColumn()+"="+views+" and "+getStatusColumn()+"='unknown' and category=? and chapter=?"+favoritesLine+" order by random() limit 1";
            args = new String[]{String.valueOf(category), chapter};
        }

        cursor = db.rawQuery(queryString ,args);

        Word word;
        if (cursor.getCount()>0) {
            cursor.moveToFirst();

           // Columns are mapped by position 0 to 9, so the table's column order must match Word's
           // constructor, and columns 0, 3, 4 and 7 must hold integers or parseInt throws.
           word = new Word(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), Integer.parseInt(cursor.getString(3)), Integer.parseInt(cursor.getString(4)), cursor.getString(5), cursor.getString(6), Integer.parseInt(cursor.getString(7)),cursor.getString(8),cursor.getString(9));

         }else{

            word = new Word(0, "nav", "nav", 0, 0, "unknown", "unknown", 0,"non","non");
        }

        cursor.close();
        db.close();
        return word;
    }

    /**
     * Lists each distinct chapter of the category as a ChapterItem that is enabled when the
     * chapter has at least one known word, running one hasKnownWords count per chapter.
     */
    public ArrayList getChapterList(String category){
        ArrayList chapterItems = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT chapter FROM "+tableName+" where category=?", new String[]{String.valueOf(category)});
        ChapterItem chapterItem;
        // looping through all rows and putting into list
        if (cursor.moveToFirst()) {
            do {
                chapterItem=new ChapterItem(cursor.getString(0),hasKnownWords(category,cursor.getString(0)));
                chapterItems.add(chapterItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return chapterItems;

    }

    /**
     * Returns words whose word or italianWord starts with s, using LIKE with a trailing %,
     * optionally only favourites, keeping one row per italianWord and sorting case-insensitively.
     * For example, "ca" matches casa and cane, and an empty s matches every row.
     */
    public ArrayList<Word> searchWords(String s,Boolean fav){
        ArrayList<Word> words=new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        String favoritesLine = "";
        if(fav)
            favoritesLine = " AND favorite=1 ";
        //select words by order
        Cursor cursor = db.rawQuery("SELECT * FROM "+WordDatabaseHelper.tableName+" where ((word like ?) or (italianWord like ?)) "+favoritesLine+" group by italianWord order by italianWord COLLATE NOCASE", new String[]{s + "%", s + "%"});
        Word word;
        // looping through all rows and putting into list
          if (cursor.moveToFirst()) {
             do {
                // Same positional column mapping as getRandomWordByViews, so the same column-order
                // and integer rules apply.
                word=new Word( Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), Integer.parseInt(cursor.getString(3)), Integer.parseInt(cursor.getString(4)), cursor.getString(5), cursor.getString(6), Integer.parseInt(cursor.getString(7)),cursor.getString(8),cursor.getString(9));
                words.add(word);
             } while (cursor.moveToNext());
          }

        cursor.close();
        db.close();

        return words;

    }

    /**
     * Like getChapterList, but a chapter is enabled when it still has unknown words in the current
     * orientation, counting only favourites when fav is true.
     */
    public ArrayList getChapterStatus(String category,boolean fav){
        ArrayList chapterItems = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT chapter FROM "+tableName+" where category=?", new String[]{String.valueOf(category)});
        System.out.println("SELECT DISTINCT chapter FROM "+tableName+" where category='" + category +"'");
        ChapterItem chapterItem;
        // looping through all rows and putting into list
        if (cursor.moveToFirst()) {
            do {
                chapterItem=new ChapterItem(cursor.getString(0),hasUnknownWords(category,cursor.getString(0),fav));
                chapterItems.add(chapterItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return chapterItems;

    }

    public String getViewsColumn() {
        return viewsColumn;
    }

    public String getStatusColumn() {
        return this.statusColumn;
    }

    /**
     * Counts rows marked known in the status column for the category, and for the chapter unless
     * it is Tutte, and returns true when at least one exists.
     */
    public boolean hasKnownWords(String category,String chapter){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String q ;
        String[] args;
        if(chapter.equalsIgnoreCase("Tutte")){
            q ="SELECT COUNT(*) FROM "+tableName+" WHERE "+getStatusColumn()+"='known' AND category=?";
            args = new String[]{String.valueOf(category)};
        }else{
            q="SELECT COUNT(*) FROM "+tableName+" WHERE "+getStatusColumn()+"='known' AND chapter=? AND category=?";
            // Chapter is bound before category here, matching the order of the placeholders in
            // this query.
            args = new String[]{chapter, String.valueOf(category)};
        }
        System.out.println(q);
        cursor = db.rawQuery(q,args);

        if (cursor != null)
            cursor.moveToFirst();
        // COUNT(*) always yields exactly one row, so with no matches this reads 0 and the method
        // returns false.
        int count=Integer.parseInt(cursor.getString(0));

        cursor.close();
        db.close();
        if(count > 0){

            return true;
        }else{
            return false;
        }

    }

    /**
     * Same count as hasKnownWords but for unknown status. The optional favourite filter is a
     * literal appended after the placeholders, so it needs no extra argument.
     */
    public boolean hasUnknownWords(String category,String chapter,boolean fav){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String q ;
        String[] args;
        String favLine = "";
        if(fav){
            favLine = " AND favorite=1 ";
        }
        if(chapter.equalsIgnoreCase("Tutte")){
            q ="SELECT COUNT(*) FROM "+tableName+" WHERE "+getStatusColumn()+"='unknown' AND category=?"+favLine;
            args = new String[]{String.valueOf(category)};
        }else{
            q="SELECT COUNT(*) FROM "+tableName+" WHERE "+getStatusColumn()+"='unknown' AND chapter=? AND category=?"+favLine;
            args = new String[]{chapter, String.valueOf(category)};
        }

        cursor = db.rawQuery(q,args);

        if (cursor != null)
            cursor.moveToFirst();
        int count=Integer.parseInt(cursor.getString(0));

        cursor.close();
        db.close();
        if(count > 0){

            return true;
        }else{
            return false;
        }

    }

    /**
     * Picks a random unknown word from the whole table, with no category, chapter or favourite
     * filter, and falls back to Word's no-argument constructor when every word is known.
     */
    public Word getRandomUnknownWord(){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        String query ="select * from "+tableName+" where "+getStatusColumn()+"='unknown' order by random() limit 1";

        cursor = db.rawQuery(query,null);
        Word word;
        if (cursor.moveToFirst()){
            word = new Word(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), Integer.parseInt(cursor.getString(3)), Integer.parseInt(cursor.getString(4)), cursor.getString(5), cursor.getString(6), Integer.parseInt(cursor.getString(7)),cursor.getString(8),cursor.getString(9));
        }else{
            word = new Word();
        }

        cursor.close();
        db.close();

        return word;
    }

    /**
     * Sets only the current orientation's status column, so a word can be known in one direction
     * and still unknown in the other.
     */
    public void markKnown(Word word){
        SQLiteDatabase db = getWritableDatabase();
        String query;
        query = "update "+tableName+" set "+getStatusColumn()+"='known' where id=" + word.getId();
        db.execSQL(query);
        db.close();

    }

    /**
     * Stores the in-memory count plus one rather than incrementing in SQL, so the Word must carry
     * the current value; e.g. foreignViews 2 writes 3 to fviews, and a second call on the same
     * unchanged Word writes 3 again.
     */
    public void incrementViews(Word word){
        int views;
        // f2i pairs with fviews in the constructor, so this reads the count that belongs to the
        // column being written.
        if(getStatusColumn().equalsIgnoreCase("f2i")){
            views = word.getForeignViews();
        }else{
            views = word.getItalianViews();
        }

        SQLiteDatabase db = getWritableDatabase();
        String query;
        query = "update "+ WordDatabaseHelper.tableName+" set "+getViewsColumn()+"="+(views+1)+" where id=" + word.getId();
        db.execSQL(query);

        db.close();
    }
    /**
     * The favourite flag is a single column shared by both orientations, unlike the views and
     * status columns.
     */
    public void setFavorite (Word word) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("update "+tableName+" set favorite =1 where id="+word.getId());
        db.close();
    }

    public void removeFavorite (Word word) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("update "+tableName+" set favorite=0 where id="+word.getId());
        db.close();
    }

    /**
     * Collects every table name from sqlite_master and checks for words_ followed by lang, e.g. de
     * looks for words_de; ArrayList.contains makes this an exact, case-sensitive match.
     */
    public boolean tableExists(String lang) {

        ArrayList tables=new ArrayList();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        // looping through all rows and putting into list
        if (cursor.moveToFirst()) {
            do {

                tables.add(cursor.getString( 0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        if(tables.contains("words_"+lang))
            return  true;
        else
            return false;
    }
    /**
     * Sets the orientation's views column to 0 for the category, narrowed to the chapter unless it
     * is Tutte and to favourites when fav is true. It returns false only when the opened database
     * reports it is not open.
     */
    public boolean resetViews(String category,String chapter,boolean fav) {
        boolean completed;
        SQLiteDatabase db = getWritableDatabase();

        String views;
        // Derives the column from the status column, which picks the same column that
        // getViewsColumn returns.
        if (getStatusColumn().equalsIgnoreCase("f2i")){
            views = "fviews";
        }else{
            views = "iviews";
        }

        ContentValues contentValues = new ContentValues();
        // update binds these values and the where arguments, so category and chapter are passed as
        // parameters rather than pasted into SQL.
        contentValues.put(views, 0);

        if (chapter.equalsIgnoreCase("Tutte")) {
            if (!db.isOpen()) {
                completed = false;
            }else {
                if (fav) {
                    db.update(tableName, contentValues, "category=? AND favorite=? ", new String[]{category, "1"});
                }else {
                    db.update(tableName, contentValues, "category=? ", new String[]{category});
                }
                completed = true;
                db.close();
            }
        } else {
            if (!db.isOpen()) {
                completed = false;
            }else {
                if (fav) {
                    db.update(tableName, contentValues, "category=? AND chapter=? AND favorite=?", new String[]{category, chapter, "1"});
                }else {
                    db.update(tableName, contentValues, "category=? AND chapter=?", new String[]{category, chapter});
                }
                completed = true;
                db.close();
            }
        }
        db.close();
        return completed;
    }
    /**
     * Sets the status column back to unknown for the whole category or one chapter, for all words
     * regardless of favourite. Views counts are left as they are, and the method returns false
     * only if the database is not open.
     */
    public boolean resetChapterProgress(String category,String chapter) {
        String query;
        String[] args;
        boolean completed;
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            if (chapter.equalsIgnoreCase("Tutte")) {
                query = "update " + tableName + " set "+getStatusColumn()+"='unknown' where category=?";
                args = new String[]{String.valueOf(category)};
            } else {
                query = "update " + tableName + " set "+getStatusColumn()+"='unknown' where category=? AND chapter=?";
                args = new String[]{String.valueOf(category), chapter};
            }
            db.execSQL(query, args);
            completed = true;
        }else{
            completed = false;
        }

        db.close();
        return completed;
    }


    /**
     * Reverses markKnown for one word in the current orientation, binding the id as a string
     * argument; returns false only if the database is not open.
     */
    public boolean markUnknown(Word word) {
        boolean completed;
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(getStatusColumn(), "unknown");
            String[] arg = {Integer.toString(word.getId())};
            db.update(tableName, contentValues, "id=?", arg);
            completed = true;
            db.close();
        } else {
            completed =false;
        }
        return completed;
    }

    /**
     * Closes the database field when it is set, then lets SQLiteOpenHelper close its own cached
     * connection; ensureDatabase relies on this after creating and copying the file.
     */
    @Override
    public synchronized void close() {

        if(database != null)
            database.close();

        super.close();

    }

}
