/*
 * Holds one glossary word with its per-direction view counts and statuses, favourite flag,
 * category and chapter. The full constructor takes the table columns in order and maps f2i to
 * foreignStatus and i2f to nativeStatus. The no-argument constructor leaves strings empty and
 * numbers zero. Only favorite and the two statuses can change after construction.
 */
package it.telnevia.progettojunior1glossario;

/**
 * One row of a words_<code> table, in its column order: id, word (the learner's language),
 * italianWord, fviews, iviews, f2i, i2f, favorite, category, chapter. The foreign direction
 * (learner's language -> Italian) uses fviews and f2i; the Italian direction uses iviews and i2f.
 */
public class Word {

    private int id;
    /**
     * Empty rather than null, so a Word from the no-argument constructor can be shown without null
     * checks.
     */
    private String nativeWord = "";
    private String italianWord = "";
    private int foreignViews;
    private int italianViews;
    private String foreignStatus = "";
    private String nativeStatus = "";
    private int favorite;
    private String category = "";
    private String chapter = "";

    public Word() {
    }

    public Word(int id, String word, String italianWord, int fviews, int iviews, String f2i, String i2f,
                int favorite, String category, String chapter) {
        this.id = id;
        this.nativeWord = word;
        this.italianWord = italianWord;
        this.foreignViews = fviews;
        this.italianViews = iviews;
        // f2i is stored as foreignStatus and i2f as nativeStatus, matching the foreign and Italian
        // directions.
        this.foreignStatus = f2i;
        this.nativeStatus = i2f;
        this.favorite = favorite;
        this.category = category;
        this.chapter = chapter;
    }

    public int getId() {
        return id;
    }

    public String getNativeWord() {
        return nativeWord;
    }

    public String getItalianWord() {
        return italianWord;
    }

    public String getForeignWord() {
        return italianWord;
    }

    /** The word to guess in the foreign direction, where the choices are Italian words. */
    public String getAnswer() {
        return italianWord;
    }

    public int getForeignViews() {
        return foreignViews;
    }

    public int getItalianViews() {
        return italianViews;
    }

    public String getForeignStatus() {
        return foreignStatus;
    }

    public void setForeignStatus(String status) {
        this.foreignStatus = status;
    }

    public String getNativeStatus() {
        return nativeStatus;
    }

    public void setNativeStatus(String status) {
        this.nativeStatus = status;
    }

    public boolean isFavorite() {
        // Only exactly 1 is a favourite, so List.RowHolder sets 1 or 0.
        return favorite == 1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
