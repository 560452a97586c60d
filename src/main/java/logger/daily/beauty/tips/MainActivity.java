/*
 * Shows one beauty tip on the home screen, with a fade-in image and a background colour picked by
 * weekday. onCreate takes the tip from the launching intent when extras exist. Otherwise, or if
 * that path throws, it falls back to showLatestTip, which reads the database and picks an image
 * from the tip's category. A tip taken from the intent path is marked as shown in TipDatabase, and
 * an interstitial is loaded and shown. The back button needs two presses within two seconds to
 * leave.
 */
package logger.daily.beauty.tips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logger.utils.ad.InterstitialAdActivity;

import unnamed.AdHelper;
import unnamed.ColorResourceHelper;
import unnamed.Tip;
import unnamed.TipDatabase;

public class MainActivity extends InterstitialAdActivity implements Animation.AnimationListener {

	public TextView headingView, tipView;
    public ImageView tipImage;
    public LinearLayout mainLayout;
    public Context context;
    /**
     * Set by the first back press and cleared by a delayed callback, so a second press only exits
     * within that window.
     */
    public boolean backPressedOnce = false;

    /**
     * On API 23 and above the lookup goes through ColorResourceHelper. Older devices use the
     * Resources lookup, which has no theme argument.
     */
    public static int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M)
            return ColorResourceHelper.getColor(context, id);
        else
            return context.getResources().getColor(id);
    }

    private void openViewTips(View view)
	{
        Intent i = new Intent(MainActivity.this, ViewTips.class);
        MainActivity.this.startActivity(i);
	}

    public void onClickAboutMe(View view){
        Intent i = new Intent(MainActivity.this,AboutMe.class);
        this.startActivity(i);
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context=this;
    	// The views must be bound before applyDayColor and the tip-loading code run, because both
    	// write to mainLayout, headingView, tipView and tipImage.
    	Button btnViewTips = findViewById(R.id.btnViewTips);
    	mainLayout = findViewById(R.id.linearMain);
        tipImage = findViewById(R.id.imageMain);
        headingView = findViewById(R.id.txtHeadMain);
        tipView = findViewById(R.id.txtTipMain);
        TextView todaysTipText = findViewById(R.id.txtTodaysTip);
        try
        {
	        // Font loading failures are only logged, so a missing asset leaves the default
	        // typeface and does not stop the screen from loading.
	        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "SEASRN__.ttf");
	        headingView.setTypeface(font);
	        Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "AmaticSC-Regular.ttf");
	        todaysTipText.setTypeface(font1);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        } Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			// The listener callbacks below are empty, so this listener has no effect on the
			// fade-in.
			fadeIn.setAnimationListener(this);
			tipImage.startAnimation(fadeIn);
		applyDayColor();
		try{
        	Bundle extras = getIntent().getExtras();
            if(extras != null){
            	// When the intent has no "image" extra, the launcher icon is used instead of a
            	// category image.
            	int image = extras.getInt("image", R.drawable.ic_launcher);
            	Tip newTip = extras.getParcelable("tip_details");
                // Extras may exist without a parcelled tip; in that case a fresh tip is read from
                // the database instead.
                if (newTip == null) {
                    TipDatabase dh = new TipDatabase(context);
                    dh.open();
                    newTip = dh.getNewTip();
                    dh.close();
                }
            	headingView.setText(newTip.getHeading());
                tipView.setText(newTip.getTipText());
                tipImage.setImageResource(image);
                // Only the extras path marks its tip as shown; showLatestTip does not mark
                // anything.
                TipDatabase dh = new TipDatabase(getBaseContext());
        		dh.open();
        		dh.markAsShown(newTip.getId());
				dh.close();
				loadInterstitial();
				showInterstitial();
            }
            else{
            	showLatestTip();
            }
        }catch(Exception ex){
        	Toast.makeText(getApplicationContext(), "Failed to fetch new tip", Toast.LENGTH_SHORT).show();
        	showLatestTip();
        } try {
            // Ad setup errors are shown to the user as a long toast with the exception message,
            // but they do not stop the activity.
            AdHelper.initialize(this);
        }
        catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Sorry\n" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
		btnViewTips.setOnClickListener(v -> openViewTips(v));

    }


    @Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	// Colours the main layout by the current weekday
	public final void applyDayColor() {
		try
		{
			int colorID;
	        Format formatter;
	        String day_name;
	        Date date = Calendar.getInstance().getTime();
	        // Locale.ENGLISH keeps the day names in English on every device, so they match the
	        // case labels below. For example, a Tuesday formats as "Tuesday" and picks Pink. Under
	        // a French locale the name would be "mardi" and match no case.
	        formatter = new SimpleDateFormat("EEEE",Locale.ENGLISH);
	        day_name= formatter.format(date.getTime()).trim();


            System.out.println(new SimpleDateFormat("EEEE",Locale.ENGLISH).format(date.getTime()));
	        // No default branch exists, so an unmatched name leaves the layout's existing
	        // background.
	        switch(day_name)
	        {
	        case "Monday":
	        	colorID=R.color.Yellow;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Tuesday":
	        	colorID=R.color.Pink;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Wednesday":
	        	colorID=R.color.Green;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Thursday":
	        	colorID=R.color.Orange;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Friday":
	        	colorID=R.color.LightBlue;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Saturday":
	        	colorID=R.color.Purple;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        case "Sunday":
	        	colorID=R.color.Red;
            	mainLayout.setBackgroundColor(getColorCompat(this, colorID));
	        	break;
	        }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// A second press while the flag is still set exits through the normal back handling.
		if(backPressedOnce)
		{
		MainActivity.super.onBackPressed();
		return;
		}
		this.backPressedOnce = true;
		Toast.makeText(this, "Please BACK again to exit", Toast.LENGTH_SHORT).show();
		// Clears the flag after 2000 ms, which sets the window for the second back press.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run()
			{
				backPressedOnce = false;
			}
		},2000);		
	}

	/**
	 * Maps an exact, upper-case category string to its drawable; any other value, including
	 * lower-case text, gets the launcher icon.
	 */
	public final int getCategoryImage(String category) {
		switch (category) {
			case "FACE":
				return R.drawable.face;
			case "HAIR":
				return R.drawable.hair;
			case "LIP":
				return R.drawable.lips;
			case "HAND":
				return R.drawable.hands;
			case "LEG":
				return R.drawable.leg;
			case "TEETH":
				return R.drawable.teeth;
			case "SKIN":
				return R.drawable.skin;
			case "NAIL":
				return R.drawable.nail;
			case "EYE":
				return R.drawable.eyes;
			default:
				return R.drawable.ic_launcher;
		}
	}

	/**
	 * Any failure here, such as an empty database, is only logged, so the views keep their layout
	 * defaults.
	 */
	public final void showLatestTip(){
		try{

			String category;
			TipDatabase dh = new TipDatabase(context);
			dh.open();
			Tip latestTip = dh.getLatestTip();
			dh.close();
			headingView.setText(latestTip.getHeading());
            tipView.setText(latestTip.getTipText());
			// Trimming drops stray whitespace from the stored category so it can match the exact
			// labels in getCategoryImage.
			category = latestTip.getCategory().trim();
			tipImage.setImageResource(getCategoryImage(category));
		}catch(Exception ex){
			ex.printStackTrace();
        }
    }



}
