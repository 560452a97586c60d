package unnamed;

import android.content.Context;

/** Colours on API 23 and later, where Context.getColor takes the place of Resources.getColor(int). */
public class ColorResourceHelper {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
