/*
 * Shows search results as a deck of drill cards that the user swipes through sideways. onCreate
 * reads a card position and the search text from the launching Intent. createCards turns each row
 * of the database cursor for that search into one ViewFlipper child. switchLayoutStateTo then
 * steps the flipper from the first card to the requested one, and the database connection is
 * closed. Each card has an add-to-session button, a colour-coded title, a drill image, three tab
 * buttons that swap the HTML text below them, and a row of equipment counts; horizontal flings
 * then move one card forward or back.
 */
package elevate.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.GestureDetector;
import android.view.Gravity;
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

/**
 * Activity whose screen is the flipper from R.layout.flipper; every card view is built in code
 * rather than inflated from layout XML.
 */
public class swipeSearch extends Activity {
	/**
	 * Holds one child per drill card in cursor order, so child index n is the n-th search result.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * Used by createCards while the cursor is read, then closed at the end of onCreate.
	 */
	private databaseQueries dbconnect = new databaseQueries();
    /**
     * Fling thresholds used by onFling: a swipe must travel more than 120 px sideways, drift no
     * more than 250 px vertically and move faster than 100 px per second sideways.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * XML slide animations used only by flings; the first jump in onCreate uses the
     * TranslateAnimations built by the methods at the end of the class instead.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * Card index to open, passed as a string under listPositionKey and parsed in onCreate.
     */
    String selection;
    /**
     * Index of the shown card as tracked by switchLayoutStateTo; it starts at Java's default 0,
     * which matches the flipper's first child. Flings do not change it.
     */
    private int mCurrentLayoutState;
    /**
     * Search text from listSessionKey, passed to the database query that supplies the cards.
     */
    String searchText;
   
    
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.flipper);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
        
        
		    // parseInt below throws on a null or non-numeric position, so the launching Intent
		    // must carry a numeric listPositionKey as well as listSessionKey.
		    Bundle extras = getIntent().getExtras();
		    selection = extras.getString("listPositionKey");
		    searchText = extras.getString("listSessionKey");
            
            // Cards must exist before switchLayoutStateTo runs, because it moves through the
            // flipper's children.
            createCards(searchText);    
           
               
            // Example: position "3" moves the flipper from child 0 to child 3 with three animated
            // showNext calls.
            int position = Integer.parseInt(selection);
            switchLayoutStateTo(position);
            
            // Closed only after createCards has read and closed its cursor, which needs the
            // connection open while it iterates.
            dbconnect.closeDBConnection();
            
         // Instanciate Animations
            slideLeftIn = AnimationUtils.loadAnimation(this,
                    R.anim.slide_left_in);
            slideLeftOut = AnimationUtils.loadAnimation(this,
                    R.anim.slide_left_out);
            slideRightIn = AnimationUtils.loadAnimation(this,
                    R.anim.slide_right_in);
            slideRightOut = AnimationUtils.loadAnimation(this,
                    R.anim.slide_right_out);
        
            
            // Gesture detection
            gestureDetector = new GestureDetector(new MyGestureDetector());
            // Touches on the activity reach the detector through onTouchEvent; this listener wraps
            // the same call in View.OnTouchListener form.
            gestureListener = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            }; 
    }
    
    //swipe stuff
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Picks the swipe direction from the down event e1 and the up event e2. Example: e1.x 400,
         * e2.x 200, vertical drift 30 and velocityX -900 give 200 > 120 and 900 > 100, so the next
         * card slides in. A vertical drift above 250 rejects the fling. Every path returns false,
         * including one that catches an exception.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// The animations are set before each move so the slide follows the finger; the
                	// flipper wraps from the last card to the first.
                	viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                    viewFlipper.showNext();
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Left-to-right fling shows the previous card, wrapping from the first card to
                	// the last.
                	viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideRightOut);
                    viewFlipper.showPrevious();
                }
            } catch (Exception e) {
            }
            return false;
        }

    }

    /**
     * Passes every touch the activity receives to the gesture detector, which calls onFling when a
     * fling ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    
    /**
     * Builds one card per cursor row and appends it to viewFlipper. Columns are read by index: 0
     * title, 1 the text in parentheses after the category, 2 image file name, 3 drill id, 4 to 10
     * equipment counts, 11 to 13 the three tab texts, 14 colour name, 15 category.
     */
    private void createCards(String searchText){
       
        /////////////////////////CREATE CARDS START
	     //ResultSet to hold cursor returned by the database query
        Cursor drills = dbconnect.fetchSearchCardsNew(searchText);
         
        // Loop through each card in result set   
        drills.moveToFirst();
        // On an empty cursor, moveToFirst leaves it after the last row, so no card is built;
        // otherwise each pass ends with moveToNext.
        while (!drills.isAfterLast()) {

			// Full-screen outer layout with the background; the card inside it is inset by the
			// card_* margin dimensions.
			LinearLayout mainBackground = new LinearLayout(this); //this is the main layout of each individual card
	 		mainBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));	 		
	 		mainBackground.setBackgroundResource(R.drawable.background);
	 		final LinearLayout.LayoutParams cardlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
	 		cardlayoutParams.setMargins((int)getResources().getDimension(R.dimen.card_leftmargin),
	 			   (int)getResources().getDimension(R.dimen.card_topmargin),
	 			   (int)getResources().getDimension(R.dimen.card_rightmargin),
	 			   (int)getResources().getDimension(R.dimen.card_bottommargin));
	 		    
            final LinearLayout cardBackground = new LinearLayout(this); //this is the actual card (holds everything)
            cardBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));     
            cardBackground.setOrientation(1); // 1 = VERTICAL, 0 = HORIZONTAL
            cardBackground.setBackgroundResource(R.drawable.roundedcorners);
         
            LinearLayout addToSession = new LinearLayout(this);
            addToSession.setOrientation(1);
            addToSession.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addToSession.setGravity(Gravity.RIGHT);
            //setPadding(left,top,right,bottom)
            addToSession.setPadding(0, 0, 20, 0);
            
 			// The size is in raw pixels, 178 by 29, with no density scaling.
 			final Button btnAdd = new Button(this); 
 			btnAdd.setBackgroundResource(R.drawable.addtosession);
 			btnAdd.setLayoutParams(new ViewGroup.LayoutParams( 178, 29) );
 			// Column 3 must parse as an int. It becomes both this button's view id and the
 			// drillKey extra, so for id 42 sessionadd receives the string "42".
 			final int btnId = Integer.parseInt(drills.getString(3));
 			btnAdd.setId(btnId);
 			btnAdd.findViewById(btnId);
 			 			
			btnAdd.setOnClickListener(new View.OnClickListener() {
			 		public void onClick(View v) { //send the drill id as a parameter
			 			Intent myIntent = new Intent(v.getContext(), sessionadd.class);
			 			myIntent.putExtra("drillKey", Integer.toString(btnId));
			 			// Started for a result with request code 0.
			 			startActivityForResult(myIntent, 0);
			 		}
	 		});

            
                                 
 			addToSession.addView(btnAdd);
            
            //CARD RESOURCES
            final String CardColor = drills.getString(14).trim(); //trim to remove any whitespaces in color ex: "blue "
            Resources intcolor = getResources();
             
            //CARD TITLE
            LinearLayout TitleBarView = new LinearLayout(this);
            TitleBarView.setOrientation(0); // 0 = horizontal   
            TitleBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));        
            TitleBarView.setWeightSum(2.0f);
            
            LinearLayout TitleBarCategoryView = new LinearLayout(this);
            TitleBarCategoryView.setOrientation(0); // 0 = horizontal    
            TitleBarCategoryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));        
            TitleBarCategoryView.setGravity(Gravity.LEFT);  
            TitleBarView.addView(TitleBarCategoryView);   
             
            LinearLayout.LayoutParams TitleBarViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
            TitleBarViewParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftapparatus),
            						      (int)getResources().getDimension(R.dimen.margin_topapparatus),
            						      (int)getResources().getDimension(R.dimen.margin_rightapparatus),
            						      (int)getResources().getDimension(R.dimen.margin_bottomapparatus));
             
            final TextView cardTitle = new TextView(this); //main text card (big heading)
            cardTitle.setText("\t" + drills.getString(0));  
            cardTitle.layout(0, 0, 0, 5);
            cardTitle.setTextSize(20);
            cardTitle.setTextColor(intcolor.getColor(R.color.category_white)); 
                             
            TextView cardCategoryTitle = new TextView(this); //category text
            // Shows column 15 in upper case, then column 1 in parentheses; for example "passing"
            // and "U12" read "PASSING    (U12)" after a tab.
            cardCategoryTitle.setText("\t" + drills.getString(15).toUpperCase() + "    (" + drills.getString(1) +")");
            cardCategoryTitle.layout(0, 0, 0, 5);
            cardCategoryTitle.setGravity(Gravity.LEFT);
            cardCategoryTitle.setTextSize(15);
            cardCategoryTitle.setWidth(300);
            cardCategoryTitle.setTextColor(intcolor.getColor(R.color.category_white));
            TitleBarCategoryView.addView(cardCategoryTitle);
             
            // Only the four names red, blue, green and yellow set a background, and the match is
            // case-sensitive; any other value leaves the title and title bar with their default
            // backgrounds.
            if ("red".equals(CardColor))
            {
                    cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_red));
                    TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_red));
            }
             
            if ("blue".equals(CardColor))
            {
                    cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_blue));
                    TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_blue));
            }
             
            if ("green".equals(CardColor))
            {
                    cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_green));
                    TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_green));
            }
             
            if ("yellow".equals(CardColor))
            {
                    cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
                    TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
            }
             
            // Maps the stored file name to a drawable resource, e.g. "a.png" becomes "drawable/a".
            // getIdentifier returns 0 when no such drawable exists, and getDrawable then throws
            // Resources.NotFoundException.
            String tmpString = drills.getString(2).replace(".png", "");
            String uri = "drawable/" + tmpString;  
            int imageResource = getResources().getIdentifier(uri, null, getPackageName());
            ImageView imageView = new ImageView(this); // card image (drawing of drill)
            Drawable image = getResources().getDrawable(imageResource);
            imageView.setImageDrawable(image);
            final LinearLayout.LayoutParams imagelayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)getResources().getDimension(R.dimen.height_maincardimage));
            imagelayoutParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftmaincardimage),
 			   (int)getResources().getDimension(R.dimen.margin_topmaincardimage),
 			   (int)getResources().getDimension(R.dimen.margin_rightmaincardimage),
 			   (int)getResources().getDimension(R.dimen.margin_bottommaincardimage));
      
            //create local copies of the TextView so we can access the object within the scope of the function
    		final TextView balls = new TextView(this);
    		final TextView cones = new TextView(this);
    		final TextView markers = new TextView(this);
    		final TextView poles = new TextView(this);
    		final TextView players = new TextView(this);
    		final TextView tackles = new TextView(this);
    		final TextView hoops = new TextView(this);
    		    
    		//fill the TextView's with the proper values
    		balls.setText(drills.getString(5)); final String balls_value = drills.getString(5);
    		// Each count is kept both as TextView text and as a final string for the zero tests
    		// below; the column order differs from the display order.
    		cones.setText(drills.getString(4));final String cones_value = drills.getString(4);               
    		markers.setText(drills.getString(7));final String markers_value = drills.getString(7);
    		poles.setText(drills.getString(10));final String poles_value = drills.getString(10);
    		players.setText(drills.getString(6));final String players_value= drills.getString(6);
    		tackles.setText(drills.getString(8));final String tackles_value = drills.getString(8);
    		hoops.setText(drills.getString(9));final String hoops_value = drills.getString(9);

            // Equipment row: for balls, cones, markers, poles, players, tackle bags and hoops, in
            // that order, a nonzero count adds its icon and then the count text, and a zero adds
            // nothing. Each value must parse as an integer, or the Integer constructor throws
            // NumberFormatException. All entries share apparatuslayoutParams.
            final LinearLayout apparatusView = new LinearLayout(this);
            apparatusView.setOrientation(0);
            apparatusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    		final LinearLayout.LayoutParams apparatuslayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    		apparatuslayoutParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftapparatus),
 			   (int)getResources().getDimension(R.dimen.margin_topapparatus),
 			   (int)getResources().getDimension(R.dimen.margin_rightapparatus),
 			   (int)getResources().getDimension(R.dimen.margin_bottomapparatus));
    	               
    		//Check the value of each field if it is 0 do not add, if it is anything else add textview to the layout
    		if((new Integer(balls_value).intValue()) != 0)
    		{
    			ImageView ballImg = new ImageView(this);
    			ballImg.setImageResource(R.drawable.ball);
    			apparatusView.addView(ballImg, apparatuslayoutParams);
    			apparatusView.addView(balls, apparatuslayoutParams);
    		}
    		if((new Integer(cones_value).intValue()) != 0)
    		{
    			ImageView conesImg = new ImageView(this);
    			conesImg.setImageResource(R.drawable.cone);
    			apparatusView.addView(conesImg, apparatuslayoutParams);     
    			apparatusView.addView(cones, apparatuslayoutParams);
    		}
    		if((new Integer(markers_value).intValue()) != 0)
    		{
    			ImageView markersImg = new ImageView(this);
    			markersImg.setImageResource(R.drawable.marker);
    			apparatusView.addView(markersImg, apparatuslayoutParams);
    			apparatusView.addView(markers, apparatuslayoutParams);
    		}
    		if((new Integer(poles_value).intValue()) != 0)
    		{
    			ImageView polesImg = new ImageView(this);
    			polesImg.setImageResource(R.drawable.pole);
    			apparatusView.addView(polesImg, apparatuslayoutParams);
    			apparatusView.addView(poles, apparatuslayoutParams);
    		}
    		if((new Integer(players_value).intValue()) != 0)
    		{
    			ImageView playersImg = new ImageView(this);
    			playersImg.setImageResource(R.drawable.player);
    			apparatusView.addView(playersImg, apparatuslayoutParams);
    			apparatusView.addView(players, apparatuslayoutParams);
    		}
    		if((new Integer(tackles_value).intValue()) != 0)
    		{
    			ImageView tacklesImg = new ImageView(this);
    			tacklesImg.setImageResource(R.drawable.tacklebag);
    			apparatusView.addView(tacklesImg, apparatuslayoutParams);
    			apparatusView.addView(tackles, apparatuslayoutParams);
    		}
    		if((new Integer(hoops_value).intValue()) != 0)
    		{
    			ImageView hoopsImg = new ImageView(this);
    			hoopsImg.setImageResource(R.drawable.hoop);
    			apparatusView.addView(hoopsImg, apparatuslayoutParams);
    			apparatusView.addView(hoops, apparatuslayoutParams);
    		}
    		                   
            LinearLayout informationView = new LinearLayout(this);
            informationView.setOrientation(0);
            informationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The scroll area has the fixed height height_cardinfotext, so long tab text scrolls
            // instead of stretching the card.
            ScrollView cardinfo = new ScrollView(this);
             
            LinearLayout.LayoutParams cardinfoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)getResources().getDimension(R.dimen.height_cardinfotext));
            cardinfoParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftapparatus),
					   (int)getResources().getDimension(R.dimen.margin_topapparatus),
					   (int)getResources().getDimension(R.dimen.margin_rightapparatus),
					   (int)getResources().getDimension(R.dimen.margin_bottomapparatus));
             
            // CARD INFORMATION TEXT
    		final TextView cardinfotext = new TextView(this);
    		// Rendered as HTML with links, as a button press renders it later.
    		cardinfotext.setText(Html.fromHtml(drills.getString(11)));
    		// Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses
    		// clickable on top of the HTML formatting.
    		Linkify.addLinks(cardinfotext, Linkify.ALL);
    		cardinfotext.setTextColor(Color.BLACK);
    		cardinfotext.setFadingEdgeLength(10);
    		cardinfo.addView(cardinfotext);	                    
             
            // Kept as final locals so each tab's click handler can swap its own text in later.
            final String howtodoittext = drills.getString(11);
    		final String changeittext = drills.getString(13);
    		final String coachittext = drills.getString(12);
             
    		final Button howtodoit = new Button(this);
    		final Button coaching = new Button(this);
    		final Button changeit = new Button(this);
             
            // Tab backgrounds are found by name with the card colour appended; for example "blue"
            // gives roundedcornerleftblue (off) and roundedcornerleftonblue (on). With no matching
            // drawable the id is 0, and setBackgroundResource(0) leaves the button without a
            // background.
            String howtodoit_imageNameOff="drawable/roundedcornerleft" + CardColor;
            String howtodoit_imageNameOn="drawable/roundedcornerlefton" + CardColor;
            final int howtodoit_res_imageNameOff = getResources().getIdentifier(howtodoit_imageNameOff, null, getPackageName());
            final int howtodoit_res_imageNameOn = getResources().getIdentifier(howtodoit_imageNameOn, null, getPackageName());
    		 
    		String coaching_imageNameOff="drawable/noroundedcorner" + CardColor;
            String coaching_imageNameOn="drawable/noroundedcorneron" + CardColor;
            final int coaching_res_imageNameOff = getResources().getIdentifier(coaching_imageNameOff, null, getPackageName());
            final int coaching_res_imageNameOn = getResources().getIdentifier(coaching_imageNameOn, null, getPackageName());
    		 
    		String changeit_imageNameOff="drawable/roundedcornerright" + CardColor;
            String changeit_imageNameOn="drawable/roundedcornerrighton" + CardColor;
            final int changeit_res_imageNameOff = getResources().getIdentifier(changeit_imageNameOff, null, getPackageName());
            final int changeit_res_imageNameOn = getResources().getIdentifier(changeit_imageNameOn, null, getPackageName());
    		 
    		// How to do it button
    		howtodoit.setText("How to do it");
    		// Starts in the on state because the text area first shows column 11, which is this
    		// tab's text.
    		howtodoit.setTextColor(Color.WHITE);
    		howtodoit.setTextSize(14);  	 
            howtodoit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
    		howtodoit.setBackgroundResource(howtodoit_res_imageNameOn);

    		// Each tab handler shows its own text, sets its own tab on and the other two off, so
    		// the highlighted tab always matches the text shown.
    		howtodoit.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				cardinfotext.setText(Html.fromHtml(howtodoittext));
    				Linkify.addLinks(cardinfotext, Linkify.ALL); 
    				howtodoit.setBackgroundResource(howtodoit_res_imageNameOn);
    				coaching.setBackgroundResource(coaching_res_imageNameOff);
    				changeit.setBackgroundResource(changeit_res_imageNameOff);                                
    			}
    		});                

    		// Coaching button            
    		coaching.setText("\t Coaching \t");
    		coaching.setTextColor(Color.WHITE);
    		coaching.setTextSize(14);
            coaching.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
    		// Starts off, like the change-it tab, because the how-to-do-it text is shown first.
    		coaching.setBackgroundResource(coaching_res_imageNameOff);

    		coaching.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				cardinfotext.setText(Html.fromHtml(coachittext));
    				Linkify.addLinks(cardinfotext, Linkify.ALL); 
    				howtodoit.setBackgroundResource(howtodoit_res_imageNameOff);
    				coaching.setBackgroundResource(coaching_res_imageNameOn);
    				changeit.setBackgroundResource(changeit_res_imageNameOff); 
    			}
    		});                 
    		 
    		// Change it button
    		changeit.setText("\tChange it\t");
    		changeit.setTextColor(Color.WHITE);
    		changeit.setTextSize(14);
            changeit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
    		changeit.setBackgroundResource(changeit_res_imageNameOff);

    		changeit.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				cardinfotext.setText(Html.fromHtml(changeittext));
    				Linkify.addLinks(cardinfotext, Linkify.ALL); 
    				howtodoit.setBackgroundResource(howtodoit_res_imageNameOff);
    				coaching.setBackgroundResource(coaching_res_imageNameOff);
    				changeit.setBackgroundResource(changeit_res_imageNameOn); 
    			}
    		});                  
                        
            // Added left, middle, right, the order their left-rounded, square and right-rounded
            // drawables are made for.
            informationView.addView(howtodoit);
            informationView.addView(coaching);
            informationView.addView(changeit);
             
            //ADDING EVERYTHING TO MAIN LAYOUT
            cardBackground.addView(addToSession);
            // Top-to-bottom card order: add button, title, category bar, image, tabs, scrolling
            // text, equipment row.
            cardBackground.addView(cardTitle);
            cardBackground.addView(TitleBarView);
            cardBackground.addView(imageView,imagelayoutParams);
            cardBackground.addView(informationView);
            cardBackground.addView(cardinfo,cardinfoParams);
            cardBackground.addView(apparatusView);
                     
            mainBackground.addView(cardBackground,cardlayoutParams);
            // Appended in cursor order, so the card for row n becomes flipper child n; the
            // position index read in onCreate depends on this.
            viewFlipper.addView(mainBackground);
                     
     		drills.moveToNext();
        }
        
        // Closed once every row has been turned into views; the handlers hold their own string
        // copies and no longer need the cursor.
        drills.close();
        
    }
     
    /*****************************ANIMATION STUFF!*************************/
    // Method to animate between screenstates
    public void switchLayoutStateTo(int switchTo) {
            // Steps one child at a time toward switchTo and keeps mCurrentLayoutState in step with
            // the flipper. Example: from 0 to 2, two showNext calls slide in from the right; from
            // 3 to 1, two showPrevious calls slide in from the left. When switchTo equals the
            // current state, nothing happens.
            for (;mCurrentLayoutState != switchTo;)
                    if(mCurrentLayoutState > switchTo) {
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

    /* animation used for push slider left */
    
    protected Animation inFromRightAnimation() {
            // Moves the entering view from one parent width to the right (1.0) to its resting
            // place (0.0) over 500 ms, speeding up as it goes. The Y values stay 0, so the motion
            // is only horizontal; each call builds a new Animation.
            Animation inFromRight = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
            inFromRight.setDuration(500);
            inFromRight.setInterpolator(new AccelerateInterpolator());
            return inFromRight;
    }

    protected Animation outToLeftAnimation() {
            // Slides the leaving view from 0 to one parent width left, with the same 500 ms and
            // acceleration so both views move together.
            Animation outtoLeft = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
            outtoLeft.setDuration(500);
            outtoLeft.setInterpolator(new AccelerateInterpolator());
            return outtoLeft;
    }

    /* animation used for push slider right */
    protected Animation inFromLeftAnimation() {
            // Enters from one parent width left; paired with outToRightAnimation when stepping
            // backward.
            Animation inFromLeft = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
            inFromLeft.setDuration(500);
            inFromLeft.setInterpolator(new AccelerateInterpolator());
            return inFromLeft;
    }

    protected Animation outToRightAnimation() {
            // Leaves toward one parent width right over 500 ms, accelerating, to match
            // inFromLeftAnimation.
            Animation outtoRight = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
                            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
            outtoRight.setDuration(500);
            outtoRight.setInterpolator(new AccelerateInterpolator());
            return outtoRight;
    }
}
