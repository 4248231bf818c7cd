package app.navigation;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's pending fragment operation (minified G_2): a() adds the records it
 * generates, each with whether it is a pop, and tells whether it did anything.
 */
public interface G_2 {
    boolean a(ArrayList records, ArrayList isPop);
}
