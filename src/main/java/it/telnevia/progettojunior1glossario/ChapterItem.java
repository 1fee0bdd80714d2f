/*
 * Value holder pairing a chapter name with the flag that decides whether its grid row is active;
 * the no-argument form gives an empty name, enabled.
 */
package it.telnevia.progettojunior1glossario;

public class ChapterItem {

    private String name;
    private boolean enabled=true;

    public ChapterItem(){
        this.name="";
        this.enabled=true;
    }

    public ChapterItem(String name, boolean enabled){
        this.name=name;
        this.enabled=enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
}
