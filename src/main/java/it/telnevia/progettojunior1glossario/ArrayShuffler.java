/*
 * Randomly reorders an int array in place with one shared Random; arrays of length zero or one are
 * left as they are.
 */
package it.telnevia.progettojunior1glossario;

import java.util.Random;

/**
 * Shuffles the order in which ShowWord offers its three help choices.
 */
class ArrayShuffler {

    private static final Random RANDOM = new Random();

    /** Fisher-Yates, in place: every order of the array is equally likely. */
    static void shuffle(int[] array) {
        for (int i = array.length - 1; i > 0; i--) {
            // j may equal i, so an element can keep its place.
            int j = RANDOM.nextInt(i + 1);
            int swap = array[i];
            array[i] = array[j];
            array[j] = swap;
        }
    }
}
