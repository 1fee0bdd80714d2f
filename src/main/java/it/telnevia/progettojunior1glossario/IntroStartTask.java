/*
 * Runnable that, when run, calls proceed() on the Intro it was built with.
 */
package it.telnevia.progettojunior1glossario;

class IntroStartTask implements Runnable {
    final Intro intro;

    IntroStartTask(Intro intro) {
        this.intro = intro;
    }

    public void run() {
        this.intro.proceed();
    }
}
