/*
 * Shows the about screen's text from its layout; the screen takes no input and keeps no state.
 */
package logger.daily.beauty.tips;

import android.app.Activity;
import android.os.Bundle;

/** The about screen that MainActivity.onClickAboutMe opens. */
public class AboutMe extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
