package app.navigation;

import android.content.Intent;

/** Stand-in for AndroidX's activity result contract: parseResult() parses a result. */
public abstract class ActivityResultContract {
    public abstract Object parseResult(Intent intent, int resultCode);
}
