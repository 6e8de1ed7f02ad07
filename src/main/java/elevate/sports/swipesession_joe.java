/*
 * Shows the drills of one training session as full-screen cards in a ViewFlipper that the user
 * swipes through. onCreate reads the chosen session key and card position from the launching
 * intent, builds one card per row returned by dbconnect.fetchSessionCards, and steps the flipper
 * to the chosen card. Activity touches go to a GestureDetector whose MyGestureDetector turns
 * horizontal flings into next or previous flips. Each card has an add button that opens sessionadd
 * with the drill's key, and three buttons that swap the text shown in the card's scrolling info
 * area.
 */
package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class swipesession_joe extends Activity {
	
	private databaseQueries dbconnect = new databaseQueries();
    /**
     * Index of the card shown, as counted by switchLayoutStateTo; it starts at 0, matching the
     * flipper's first child, and swipes in onFling do not update it.
     */
    private int mCurrentLayoutState;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Swipe thresholds, in pixels and pixels per second, checked by onFling. For example, a fling
	 * from x=400 to x=250 (150 px) with 30 px of vertical drift and 800 px/s horizontal speed
	 * counts as a right-to-left swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private ViewFlipper viewFlipper;
	/**
	 * Both keys arrive as strings and are parsed to int in onCreate.
	 */
	String selection;
	String sessionSel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.flipper); 
	
	viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
	
	// The launching intent must carry both extras as decimal strings; otherwise getExtras or
	// parseInt throws before any card is built.
	Bundle extras = getIntent().getExtras();

    selection = extras.getString("listPositionKey");
    sessionSel = extras.getString("listSessionKey");
    
    int sessionKey = Integer.parseInt(sessionSel);

    // Cards must be added before switchLayoutStateTo runs, because the flipper can only step
    // through children it already has.
    createCards(sessionKey);
    
    // A card's child index in the flipper equals its row position in the cursor, so this position
    // selects the matching drill.
    int selectedState = Integer.parseInt(selection);
    
    switchLayoutStateTo(selectedState);
	
    // createCards has already read and closed its cursor, so the connection is no longer needed
    // once the cards exist.
    dbconnect.closeDBConnection();
    
    // Animation
	slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
	slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
	
	// Gesture detection
	gestureDetector = new GestureDetector(new MyGestureDetector());
	gestureListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
			}
	};
	
	}

	/**
	 * Touches that reach the activity go to the gesture detector, which calls
	 * MyGestureDetector.onFling when it sees a fling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Builds one card view per cursor row and appends it to viewFlipper. Columns read: 0 title, 3
	 * image file name, 4 drill id, 5 to 11 equipment counts, 13 how-to text, 14 coaching text, 15
	 * change-it text. On an empty cursor moveToFirst leaves isAfterLast true, so the loop adds
	 * nothing.
	 */
	private void createCards(int sessionKey) {		
		
		Cursor drills = dbconnect.fetchSessionCards(sessionKey);
		
        drills.moveToFirst();
        
        while(!drills.isAfterLast()) {
        
		// Nesting per card: mainBackground holds cardBackground, which stacks the button row,
		// title, image, info buttons, scrolling text and equipment row.
		LinearLayout mainBackground = new LinearLayout(this);
		mainBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mainBackground.setBackgroundResource(R.drawable.background);
		
		LinearLayout.LayoutParams cardlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
		cardlayoutParams.setMargins((int) getResources().getDimension(R.dimen.card_leftmargin), (int) getResources().getDimension(R.dimen.card_topmargin),
				(int) getResources().getDimension(R.dimen.card_rightmargin), (int) getResources().getDimension(R.dimen.card_bottommargin));
		
        LinearLayout cardBackground = new LinearLayout(this);
        cardBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        cardBackground.setOrientation(LinearLayout.VERTICAL);
        cardBackground.setBackgroundResource(R.drawable.roundedcorners);

        LinearLayout hlv = new LinearLayout(this);
        hlv.setOrientation(LinearLayout.HORIZONTAL);
        hlv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        Button btnAdd = new Button(this);
        btnAdd.setBackgroundResource(R.drawable.addtosession);
        btnAdd.setLayoutParams(new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.width_buttonaddtosession),
                                                                (int)getResources().getDimension(R.dimen.height_buttonaddtosession)));
        // Column 4 must hold an integer; it becomes both the button's view id and the drillKey
        // extra handed to sessionadd.
        final int btnId=Integer.parseInt(drills.getString(4));
        btnAdd.setId(btnId);
        btnAdd.findViewById(btnId);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), sessionadd.class);
                myIntent.putExtra("drillKey", Integer.toString(btnId));
                    startActivityForResult(myIntent, 0);
            }
        });
        hlv.addView(btnAdd);
        
		TextView cardTitle = new TextView(this);
		cardTitle.setText(drills.getString(0));
		cardTitle.layout(0, 0, 0, 5);
		cardTitle.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolour));
		cardTitle.setTextSize(20);
		
		// The image column holds a file name such as "drill1.png"; dropping ".png" gives
		// "drawable/drill1", which getIdentifier resolves to a resource id. An unknown name yields
		// 0, and getDrawable(0) throws Resources.NotFoundException.
		String tmpString = drills.getString(3).replace(".png", "");
        String uri = "drawable/" + tmpString;
 	    int imageResource = this.getResources().getIdentifier(uri, null, this.getPackageName());
 	    ImageView imageView= new ImageView(this);
 	    Drawable image = getResources().getDrawable(imageResource);
	    imageView.setImageDrawable(image);
		LinearLayout.LayoutParams imagelayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                (int) getResources().getDimension(R.dimen.height_maincardimage));
		imagelayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_leftmaincardimage), (int) getResources().getDimension(R.dimen.margin_topmaincardimage),
				(int) getResources().getDimension(R.dimen.margin_rightmaincardimage), (int) getResources().getDimension(R.dimen.margin_bottommaincardimage));
		
		TextView balls = new TextView(this);
		TextView cones = new TextView(this);
		TextView markers = new TextView(this);
		TextView poles = new TextView(this);
		TextView players = new TextView(this);
		TextView tackles = new TextView(this);
        TextView hoops = new TextView(this);
		
		// Column order differs from display order: cones 5, balls 6, players 7, markers 8, tackles
		// 9, hoops 10, poles 11, while the row below shows ball, cone, marker, pole, player,
		// tackle bag, hoop.
		balls.setText(drills.getString(6));
		cones.setText(drills.getString(5));
		markers.setText(drills.getString(8));
		poles.setText(drills.getString(11));
		players.setText(drills.getString(7));
		tackles.setText(drills.getString(9));
        hoops.setText(drills.getString(10));
		
		LinearLayout apparatusView = new LinearLayout(this);
		apparatusView.setOrientation(LinearLayout.HORIZONTAL);
		apparatusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// One LayoutParams object is shared by every icon and count in the row, so all fourteen
		// children get the same margins.
		LinearLayout.LayoutParams apparatuslayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		apparatuslayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_leftapparatus), (int) getResources().getDimension(R.dimen.margin_topapparatus),
				(int) getResources().getDimension(R.dimen.margin_rightapparatus), (int) getResources().getDimension(R.dimen.margin_bottomapparatus));
		
		ImageView ballImg = new ImageView(this);
		ballImg.setImageResource(R.drawable.ball);
		apparatusView.addView(ballImg, apparatuslayoutParams);
		apparatusView.addView(balls, apparatuslayoutParams);

		ImageView conesImg = new ImageView(this);		
		conesImg.setImageResource(R.drawable.cone);
		apparatusView.addView(conesImg, apparatuslayoutParams);
		apparatusView.addView(cones, apparatuslayoutParams);

		ImageView markersImg = new ImageView(this);
		markersImg.setImageResource(R.drawable.marker);
		apparatusView.addView(markersImg, apparatuslayoutParams);
		apparatusView.addView(markers, apparatuslayoutParams);
		
		ImageView polesImg = new ImageView(this);
		polesImg.setImageResource(R.drawable.pole);
		apparatusView.addView(polesImg, apparatuslayoutParams);
		apparatusView.addView(poles, apparatuslayoutParams);

		ImageView playersImg = new ImageView(this);
		playersImg.setImageResource(R.drawable.player);
		apparatusView.addView(playersImg, apparatuslayoutParams);
		apparatusView.addView(players, apparatuslayoutParams);
		
		ImageView tacklesImg = new ImageView(this);
		tacklesImg.setImageResource(R.drawable.tacklebag);
		apparatusView.addView(tacklesImg, apparatuslayoutParams);
		apparatusView.addView(tackles, apparatuslayoutParams);

        ImageView hoopsImg = new ImageView(this);
        hoopsImg.setImageResource(R.drawable.hoop);
        apparatusView.addView(hoopsImg, apparatuslayoutParams);
        apparatusView.addView(hoops, apparatuslayoutParams);

        
        LinearLayout informationView = new LinearLayout(this);
        informationView.setOrientation(LinearLayout.HORIZONTAL);
        informationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                   ViewGroup.LayoutParams.WRAP_CONTENT));

        
        ScrollView cardinfo = new ScrollView(this);
        LinearLayout.LayoutParams cardinfoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.height_cardinfotext));
        // The info area reuses the equipment row's margins, with a fixed height so long text
        // scrolls inside it.
        cardinfoParams.setMargins((int) getResources().getDimension(R.dimen.margin_leftapparatus), (int) getResources().getDimension(R.dimen.margin_topapparatus),
                                (int) getResources().getDimension(R.dimen.margin_rightapparatus), (int) getResources().getDimension(R.dimen.margin_bottomapparatus));

        
        final TextView cardinfotext = new TextView(this);
        // The info area starts on column 13, the same text the "How to do it" button restores.
        cardinfotext.setText(drills.getString(13));
        cardinfo.addView(cardinfotext); // Added this cardinfotext to scrollview
        
        // The three texts are copied into finals now because the click listeners run after the
        // cursor is closed at the end of createCards.
        final String howtodoittext = drills.getString(13);
        final String changeittext = drills.getString(15);
        final String coachittext = drills.getString(14);
        
        final Button howtodoit = new Button(this);
        		        		      		
		howtodoit.setText("How to do it");
		howtodoit.setTextSize(12);
		howtodoit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
		howtodoit.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolour));
        howtodoit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cardinfotext.setText(howtodoittext);
            }
        });

        
        final Button coaching = new Button (this);
                        
        coaching.setText("Coaching");
        coaching.setTextSize(12);
        coaching.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
        coaching.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolour));
        coaching.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cardinfotext.setText(coachittext);
            }
        });

	    
		
		final Button changeit = new Button (this);
		        		        		      		
		changeit.setText("Change it");
		changeit.setTextSize(12);
		changeit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
		changeit.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolour));
        changeit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cardinfotext.setText(changeittext);
            }
        });
        
        
        informationView.addView(howtodoit);
        informationView.addView(coaching);
        informationView.addView(changeit);
		
		
		// The order of these addView calls fixes the card's top-to-bottom order in the vertical
		// cardBackground.
		cardBackground.addView(hlv);
		cardBackground.addView(cardTitle);
		cardBackground.addView(imageView, imagelayoutParams);
        cardBackground.addView(informationView);
        cardBackground.addView(cardinfo, cardinfoParams);
        cardBackground.addView(apparatusView);
        
		mainBackground.addView(cardBackground, cardlayoutParams);

		viewFlipper.addView(mainBackground);
		
		// Advancing before the loop test is what ends the loop after the last row.
		drills.moveToNext();
		
		
        }
		
		drills.close();
	}
	
	/**
	 * Steps one card at a time from mCurrentLayoutState toward switchTo, setting the matching
	 * slide direction before each flip. For example, from 0 to 2 it calls showNext twice with
	 * in-from-right and out-to-left animations; a smaller target takes showPrevious steps instead.
	 */
	public void switchLayoutStateTo(int switchTo) {
	    while (mCurrentLayoutState != switchTo) {
	        if (mCurrentLayoutState > switchTo) {
	            mCurrentLayoutState--;
	            viewFlipper.setInAnimation(inFromLeftAnimation());
	            viewFlipper.setOutAnimation(outToRightAnimation());
	            viewFlipper.showPrevious();
	        } else {
	            mCurrentLayoutState++;
	            viewFlipper.setInAnimation(inFromRightAnimation());
	            viewFlipper.setOutAnimation(outToLeftAnimation());
	            viewFlipper.showNext();
	        }
	    }
	}
	
	/**
	 * Slides the incoming card from one parent width to the right (+1.0) to its place (0.0) over
	 * 500 ms, speeding up as it moves.
	 */
	protected Animation inFromRightAnimation() {

	    Animation inFromRight = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,   0.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromRight.setDuration(500);
	    inFromRight.setInterpolator(new AccelerateInterpolator());
	    return inFromRight;
	}

	/**
	 * Moves the outgoing card from its place to one parent width to the left over 500 ms, pairing
	 * with inFromRightAnimation for forward flips.
	 */
	protected Animation outToLeftAnimation() {
	    Animation outtoLeft = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoLeft.setDuration(500);
	    outtoLeft.setInterpolator(new AccelerateInterpolator());
	    return outtoLeft;
	}

	/**
	 * Mirror of inFromRightAnimation, bringing the card in from one width to the left for backward
	 * flips.
	 */
	protected Animation inFromLeftAnimation() {
	    Animation inFromLeft = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,   0.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromLeft.setDuration(500);
	    inFromLeft.setInterpolator(new AccelerateInterpolator());
	    return inFromLeft;
	}

	/**
	 * Pushes the outgoing card one width to the right, pairing with inFromLeftAnimation when
	 * stepping back.
	 */
	protected Animation outToRightAnimation() {
	    Animation outtoRight = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoRight.setDuration(500);
	    outtoRight.setInterpolator(new AccelerateInterpolator());
	    return outtoRight;
	}
	
	
    /**
     * Turns a fling into a card flip only when it is mostly horizontal, long enough and fast
     * enough. A finger moving left shows the next card, and a finger moving right shows the
     * previous one.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// More than 250 px of vertical drift means a vertical gesture, so no flip happens.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
					}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						viewFlipper.showPrevious();
				}
			} catch (Exception e) {
			}
					// Returns false whether or not a flip happened; any exception from the checks
					// or flips is caught above and also ends here with false.
					return false;
		}
			
	}	
	
}
