/*
 * Entry screen that decides whether tips must be fetched before the home screen opens. If the
 * database is empty, or no value is saved under this month's key, it starts a TipDownloadTask.
 * Otherwise it hides the fetching message and opens MainActivity after a short pause on a
 * background thread.
 */
package logger.daily.beauty.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.TipDatabase;
import unnamed.TipDownloadTask;

public class Splash extends Activity {

	private static String KEY = "MONTH_ONCE_RddUN";
	private static String CYCLIC_DISPLAY_DATE_FORMAT = "yyyyMM";
	/**
	 * Built once, when the class loads, from the constant prefix plus the year and month as six
	 * digits. The key therefore changes each calendar month, which forces a new fetch.
	 */
	public static String monthKey = KEY + new SimpleDateFormat(CYCLIC_DISPLAY_DATE_FORMAT).format(new Date());

	public final void startMainAfterDelay(){
		Thread splashThread = new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					// The main screen is started in the finally block, so it opens after 770 ms
					// even if the sleep is interrupted.
					sleep(770);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}finally{
					Intent mainIntent = new Intent(Splash.this,logger.daily.beauty.tips.MainActivity.class);
					Splash.this.startActivity(mainIntent);
					Splash.this.finish();
				}
			}
		};
		splashThread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and no-title feature are set before setContentView, which is required
		// for requestWindowFeature.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		TextView fetchingTipsText = findViewById(R.id.txtFetchingTips);

		try {
			boolean hasData;
			TipDatabase dh = new TipDatabase(this.getBaseContext());
			dh.open();
			hasData = dh.hasData();
			dh.close();
			System.out.println("Response "+monthKey+"         hasData "+hasData);
            // Downloading happens when either check fails. The existing data flag is passed to the
            // task along with the context.
            if(AdHelper.getSavedValue(monthKey, this)==null || !hasData){
				System.out.println("FIRST RUN ==================");
				TipDownloadTask tip = new TipDownloadTask(Splash.this,hasData);
				tip.execute();
			}

			else {
				fetchingTipsText.setVisibility(View.GONE);
				System.out.println("NOT FIRST RUN ==================");
				startMainAfterDelay();
			}
		}catch(Exception f){
			f.printStackTrace();
		}

			}
	@Override
    public void onPause() {
          super.onPause();
      }
}
