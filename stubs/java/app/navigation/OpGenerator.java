package app.navigation;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's pending fragment operation: generateOps() adds the records it
 * generates, each with whether it is a pop, and tells whether it did anything.
 */
public interface OpGenerator {
    boolean generateOps(ArrayList records, ArrayList isPop);
}
