/*
 * Runs the download off the main thread, then decides on the main thread where the splash screen
 * goes. doInBackground parses the whole response as one JSON array and inserts each tip.
 * onPostExecute either shows the failure dialog, or saves the month key and opens MainActivity;
 * the fresh tip goes into the extra only when the download worked.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import logger.daily.beauty.tips.MainActivity;
import logger.daily.beauty.tips.R;
import logger.daily.beauty.tips.Splash;

/**
 * Fetches and stores the tips from the tips server (R.string.tips_url), a JSON array of {id,
 * heading, tip, category}. Without them, this month's key stays unsaved, so the next start tries again.
 */
public class TipDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final Splash splash;
    private final boolean hasData;

    public TipDownloadTask(Splash splash, boolean hasData) {
        this.splash = splash;
        this.hasData = hasData;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        TipDatabase dh = new TipDatabase(splash);
        try (InputStream in = new URL(splash.getString(R.string.tips_url)).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty
            // response throws NoSuchElementException and ends as false.
            JSONArray tips = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            dh.open();
            for (int i = 0; i < tips.length(); i++) {
                JSONObject tip = tips.getJSONObject(i);
                dh.addTip(new Tip(tip.getInt("id"), tip.getString("heading"), tip.getString("tip"),
                        tip.getString("category")));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            dh.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean fetched) {
        // Only a failed download with nothing stored stops here; with tips kept from an earlier
        // run the app carries on with them.
        if (!fetched && !hasData) {
            AdHelper.showDialog(splash, splash.getString(R.string.tips_not_fetched)).setOnClickListener(v -> {
                AdHelper.dialog.dismiss();
                splash.finish();
            });
            return;
        }
        Intent mainIntent = new Intent(splash, MainActivity.class);
        if (fetched) {
            AdHelper.saveValue(Splash.monthKey, "fetched", splash);
            TipDatabase dh = new TipDatabase(splash);
            dh.open();
            mainIntent.putExtra("tip_details", dh.getNewTip());
            dh.close();
        }
        splash.startActivity(mainIntent);
        splash.finish();
    }
}
