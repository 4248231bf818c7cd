/*
 * Turns an activity's returned Intent and result code into a typed result, with kind choosing the
 * shape. Kind 1 yields a map from each requested permission name to whether it was granted.
 */
package app.navigation;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ResultContract extends ActivityResultContract {
    public final int kind;

    public ResultContract(int i) {
        this.kind = i;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {

        // Kind 0 and any unknown kind wrap the intent and result code in an ActivityResult. Only kind 1 reads
        // permission results.
        switch (kind) {
            case 0:
                return new ActivityResult(resultCode, intent);

            case 1:
                Map map = MapsKt.emptyMap();

                // -1 is Activity.RESULT_OK. On any other code, or when either extra is missing,
                // the map from MapsKt.emptyMap() is returned unchanged.
                if (resultCode == -1 && intent != null) {
                    String[] stringArray = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

                    if (intArray != null && stringArray != null) {
                        ArrayList arrayList = new ArrayList(intArray.length);

                        // A grant value of 0, which is PackageManager.PERMISSION_GRANTED, maps to
                        // true; any other value, such as -1, maps to false.
                        for (int i : intArray) {
                            arrayList.add(i == 0);
                        }

                        List names = ArraysKt.filterNotNull(stringArray);
                        Iterator iterator = names.iterator();
                        Iterator iterator2 = arrayList.iterator();

                        ArrayList arrayList2 = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(names, 10), CollectionsKt.collectionSizeOrDefault(arrayList, 10)));

                        // Pairing stops at the shorter list. For example, names [A, B, C] with
                        // results [0, -1] give {A=true, B=false}, and C is dropped.
                        while (iterator.hasNext() && iterator2.hasNext()) {
                            arrayList2.add(new Pair(iterator.next(), iterator2.next()));
                        }

                        // If a permission name appears twice, toMap keeps the value from its last
                        // pair.
                        map = MapsKt.toMap(arrayList2);
                    }
                }

                return map;

            default:
                return new ActivityResult(resultCode, intent);
        }
    }
}
