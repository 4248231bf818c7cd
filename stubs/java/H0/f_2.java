package H0;

import android.content.Intent;

/** Stand-in for AndroidX's activity result contract (minified H0.f_2): v() parses a result. */
public abstract class f_2 {
    public abstract Object v(Intent intent, int resultCode);
}
