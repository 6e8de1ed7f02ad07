/*
 * Builds one swipeable card for each drill in a training session and shows the cards in a
 * ViewFlipper, opening at the card picked on the previous screen. onCreate reads two numeric
 * string extras and builds every card from a cursor returned by databaseQueries. It then steps the
 * flipper to the start position, closes the database connection, and loads the slide animations
 * used by the gesture detector. Each card has an add-to-session button that starts sessionadd with
 * the drill id, a title bar coloured from the row, an image, three tabs that swap the HTML text in
 * a scroll area, and icons for each non-zero equipment count. Horizontal flings move to the next
 * or previous card, but only switchLayoutStateTo updates mCurrentLayoutState.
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
import android.view.ViewGroup.LayoutParams;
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
 * One activity instance owns the flipper, all generated cards and the database helper, which is
 * only needed while onCreate builds the cards.
 */
public class swipeSession extends Activity {
	/**
	 * Shared by onTouchEvent and gestureListener, so both send touches to the same
	 * MyGestureDetector fling logic.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper viewFlipper;
	/**
	 * These four resource animations are loaded once in onCreate and reused by every fling;
	 * switchLayoutStateTo builds fresh TranslateAnimations instead.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
    /**
     * Starts at the Java default of 0, which is the first card, and is changed only by
     * switchLayoutStateTo.
     */
    private int mCurrentLayoutState;

   /**
    * Opened implicitly by the query in createCards and closed in onCreate right after, so every
    * query must happen before that close.
    */
   private databaseQueries dbconnect = new databaseQueries();
   /**
    * Both extras arrive as strings and are parsed to ints; selection is the zero-based card to
    * show and sessionSel is the session key.
    */
   String selection;
   String sessionSel;
   
	
	/**
	 * Fling thresholds use raw event pixels and GestureDetector velocity in pixels per second; for
	 * example a 150 px horizontal move at 800 px/s with 40 px of vertical drift passes all three.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	
	/** Called when the activity is first created. */ 
    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        // The layout must contain a ViewFlipper with id flipper, since every card is added to it.
        setContentView(R.layout.flipper); 

              
        viewFlipper = (ViewFlipper) findViewById(R.id.flipper); 
  
		//get bundle information
		
		Bundle extras = getIntent().getExtras();
		// Both keys must be present and hold decimal integers; a missing key makes parseInt fail
		// with NumberFormatException before any card is built.
		selection = extras.getString("listPositionKey");
		sessionSel = extras.getString("listSessionKey");
		
		
		// The cards must exist before the position is set, because switchLayoutStateTo steps
		// through the flipper's children one by one.
		int sessionKey = Integer.parseInt(sessionSel);
		createCards(sessionKey);
		    
        
        
		/*----Set position of view ----*/
		// parse string to int
		int position = Integer.parseInt(selection);
		// Walks from card 0 to the chosen index; with no cards nothing is displayed, and an index
		// past the end wraps because ViewFlipper's showNext goes back to the first child.
		switchLayoutStateTo(position);
        /*----End Set position----*/

	    //close db connection
	    dbconnect.closeDBConnection();
	    
    
      // Set animations for the viewFlipper
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		// These are loaded after the initial positioning, so the opening walk uses the
		// programmatic slides and only later flings use these resources.
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
    
		// Add gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		
	    // If set on a view, it sends that view's touches to the same detector, so flings on the
	    // view switch cards like flings on the activity.
	    gestureListener = new View.OnTouchListener() {
	    	public boolean onTouch(View v, MotionEvent event) {
	    		return gestureDetector.onTouchEvent(event);
	    	}
	};
	
	

}

	/**
	 * The activity only receives touches that no child view handled, so this is the fallback route
	 * into the fling detector.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns whatever the detector reports; onFling itself always returns false.
        return gestureDetector.onTouchEvent(event);
    }

	// function to Create Cards
	private void createCards(int sessionKey)
	{
	  //get drills from session data table
	  Cursor drills = dbconnect.fetchSessionCardsNew(sessionKey);

	    // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
	    // the flipper stays empty.
	    drills.moveToFirst();
	    
        // Each row becomes one card, in cursor order. Columns used: 0 title, 1 shown in brackets,
        // 2 image file, 3 drill id, 4 to 10 equipment counts, 11 to 13 the three tab texts, 14
        // colour and 15 category.
        while (drills.isAfterLast() == false) {

        	// create main background layout
        	 LinearLayout mainBackground = new LinearLayout(this);
        	 
        	 // The outer layout fills the flipper and shows the shared background; the card with
        	 // margins sits inside it.
        	 LayoutParams fill = new LayoutParams(
        	     LayoutParams.FILL_PARENT, 
        	     LayoutParams.FILL_PARENT);
        	 
        	 // Set before mainBackground is added to the flipper; the flipper keeps these
        	 // fill-parent params.
        	 mainBackground.setLayoutParams(fill);
        	 mainBackground.setBackgroundResource(R.drawable.background);

        	 
        	 // create margings for cardsBackground
        	 LinearLayout.LayoutParams cardlayoutParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        	 
        	 
        	 //create margins for cardsBackground (dimensions in dimens.xml)
             cardlayoutParams.setMargins(
             		(int) getResources().getDimension(R.dimen.card_leftmargin), (int) getResources().getDimension(R.dimen.card_topmargin), 
             		(int) getResources().getDimension(R.dimen.card_rightmargin), (int) getResources().getDimension(R.dimen.card_bottommargin) );
        	 
             

             // create LinearLayout (Background of card)
             LinearLayout cardBackground = new LinearLayout(this);
             
             // These params are replaced when the card is added with cardlayoutParams further
             // down, so the margins from dimens come from that call.
             cardBackground.setLayoutParams(new LayoutParams(
 		            LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

             cardBackground.setOrientation(LinearLayout.VERTICAL);
             cardBackground.setBackgroundResource(R.drawable.roundedcorners);

            
             // layout holding the add to session button
             LinearLayout AddToSessionView = new LinearLayout(this);
             // A full-width row with right gravity and 20 px right padding keeps the add button
             // pinned near the card's top right.
             AddToSessionView.setOrientation(LinearLayout.VERTICAL);
             AddToSessionView.setLayoutParams(new LayoutParams(
            		 LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
             AddToSessionView.setGravity(Gravity.RIGHT);
             AddToSessionView.setPadding(0, 0, 20, 0);
	
	         /*-------------- add to session button --------------*/
	         
             final Button btnAdd = new Button(this);
             btnAdd.setBackgroundResource(R.drawable.addtosession);
          	 // The size is in raw pixels, not density-independent units, so the button looks
          	 // smaller on dense screens.
          	 btnAdd.setLayoutParams(new LayoutParams(178, 29));
                        
            // the button id is the drill id
            int btnId = Integer.parseInt(drills.getString(3)); 
             // Column 3 must be a decimal integer or parseInt throws and card building stops; each
             // card's button takes its own drill id as view id.
             btnAdd.setId(btnId);    

             
             // A final copy is needed so the anonymous click listener below can capture the id.
             final int drillID = btnId;	 
 
              btnAdd.findViewById(drillID);
  	          // Each card gets its own listener tied to its drill, so tapping the button on any
  	          // card opens sessionadd for that card's drill.
  	          btnAdd.setOnClickListener(new View.OnClickListener() {
  	                public void onClick(View v) {
  	                	
  	                	// create intent
                  		Intent myIntent = new Intent(v.getContext(), sessionadd.class);
                  		// The id is sent back as a decimal string, for example 42 becomes "42",
                  		// under the drillKey extra.
                  		String listitemKey = Integer.toString(drillID);
                  	    myIntent.putExtra("drillKey", listitemKey);
                  		// Request code 0 is passed for the sessionadd screen.
                  		startActivityForResult(myIntent, 0);
  	                }
  	            });
  	          
  	            AddToSessionView.addView(btnAdd);
  	 
             
	
        	//Card Title
   			//color of the card (string from database)
        	String CardColor = drills.getString(14).trim();
        	// One Resources handle serves every colour lookup for this card.
        	Resources intcolor = getResources();
    		

        	
        	//title bar
    		final LinearLayout TitleBarView = new LinearLayout(this);
    		TitleBarView.setOrientation(LinearLayout.HORIZONTAL);
    		TitleBarView.setLayoutParams(new LayoutParams(
          		 LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         	TitleBarView.setWeightSum(2.0f);
         	
         			
    		
            LinearLayout TitleBarCategoryView = new LinearLayout(this);
            TitleBarCategoryView.setOrientation(LinearLayout.HORIZONTAL);
            TitleBarCategoryView.setLayoutParams(new LayoutParams(
            		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            TitleBarCategoryView.setGravity(Gravity.LEFT);

                        
            // The category text goes in this inner bar; the bar's background colour is set from
            // the row's colour below.
            TitleBarView.addView(TitleBarCategoryView);
            
       		//layout params for margins
    		LinearLayout.LayoutParams TitleBarViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    
   			//create margins 
    		//(dimensions in dimens.xml)
    		TitleBarViewParams.setMargins(
    		(int) getResources().getDimension(R.dimen.margin_leftapparatus), (int) getResources().getDimension(R.dimen.margin_topapparatus), 
    		(int) getResources().getDimension(R.dimen.margin_rightapparatus), (int) getResources().getDimension(R.dimen.margin_bottomapparatus) ); 
 			
    		// title bar
    		TextView cardTitle = new TextView(this);
    		// The leading tab indents the title inside its coloured strip.
    		cardTitle.setText("\t" + drills.getString(0));
    		cardTitle.layout(0, 0, 0, 5);
    		cardTitle.setTextSize(20);
    		cardTitle.setTextColor(intcolor.getColor(R.color.category_white));
    		
    		
    		// category name text
    		TextView cardCategoryTitle = new TextView(this);
    		// Column 15 is upper-cased with the default locale and column 1 is bracketed, so "abc"
    		// and "7" give "\tABC    (7)".
    		cardCategoryTitle.setText("\t" + drills.getString(15).toUpperCase() + "    (" + drills.getString(1) 
    				+ ")");
    		cardCategoryTitle.layout(0, 0, 0, 5);
    		cardCategoryTitle.setGravity(Gravity.LEFT);
    		cardCategoryTitle.setTextSize(15);
    		// The fixed 300 px width keeps the category text from stretching with the bar.
    		cardCategoryTitle.setWidth(300);
    		cardCategoryTitle.setTextColor(intcolor.getColor(R.color.category_white));
    		
    		TitleBarCategoryView.addView(cardCategoryTitle);

    		// Matching is exact and case-sensitive after trimming, so " Red" stays unmatched. Any
    		// other value leaves both title and bar at their default backgrounds, but the tab
    		// drawables below are still looked up with that value.
    		if("red".equals(CardColor)) {
    			cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_red));
    			TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_red));
    			}
    		if("blue".equals(CardColor)) {
    			cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_blue));
    			TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_blue));
    			}
    		if("green".equals(CardColor)) {
    			cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_green));
    			TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_green));
    			}
    		if("yellow".equals(CardColor)) {
    			cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
    			TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
    			}
    		
    		// image
        	
    		 String tmpString = drills.getString(2).replace(".png", "");
    		 // Every ".png" is removed, so "drill.png" becomes "drawable/drill"; getIdentifier
    		 // with a null type reads the "type/name" form and searches this app's package.
    		 String uri = "drawable/" + tmpString;
    		 // getIdentifier returns 0 when no such drawable exists, and getDrawable(0) then
    		 // throws Resources.NotFoundException, so column 2 must name a bundled drawable.
    		 int imageResource = getResources().getIdentifier(uri, null, getPackageName());
    		 ImageView imageView = new ImageView(this);
    		 Drawable image;
    		 // The image fills the card width at a fixed height from dimens, applied when it is
    		 // added to the card.
    		 image = getResources().getDrawable(imageResource);
    		 imageView.setImageDrawable(image);
    		 
    		//layout params for margins
     		LinearLayout.LayoutParams imagelayoutParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.height_maincardimage));

    		//create margins 
    		//(dimensions in dimens.xml)
    		imagelayoutParams.setMargins(
    		(int) getResources().getDimension(R.dimen.margin_leftmaincardimage), (int) getResources().getDimension(R.dimen.margin_topmaincardimage), 
    		(int) getResources().getDimension(R.dimen.margin_rightmaincardimage), (int) getResources().getDimension(R.dimen.margin_bottommaincardimage) ); 

    		
    		// One TextView per equipment kind; each is added only if its count is non-zero.
    		TextView balls = new TextView(this);
    		TextView cones = new TextView(this);
    		TextView markers = new TextView(this);
    		TextView poles = new TextView(this);
    		TextView players = new TextView(this);
    		TextView tackles = new TextView(this);
    		TextView hoops = new TextView(this);
    		    		
    		// Each count is read twice: once for the label text and once as a string for the zero
    		// test.
    		balls.setText(drills.getString(5));
    		String balls_value = drills.getString(5);
    		cones.setText(drills.getString(4));
    		String cones_value = drills.getString(4);
    		markers.setText(drills.getString(7));
    		String markers_value = drills.getString(7);
    		poles.setText(drills.getString(10));
    		String poles_value = drills.getString(10);
    		players.setText(drills.getString(6));
    		String players_value = drills.getString(6);
    		tackles.setText(drills.getString(8));
    		String tackles_value = drills.getString(8);
    		hoops.setText(drills.getString(9));
    		String hoops_value = drills.getString(9);
			
			// create layout to include layout 
	        LinearLayout apparatusView = new LinearLayout(this);
	        apparatusView.setOrientation(LinearLayout.HORIZONTAL);
	        apparatusView.setLayoutParams(new LayoutParams(
	                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        
    		//layout params for margins
     		LinearLayout.LayoutParams apparatuslayoutParams = new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    		//create margins 
    		//(dimensions in dimens.xml)
    		apparatuslayoutParams.setMargins(
    		(int) getResources().getDimension(R.dimen.margin_leftapparatus), (int) getResources().getDimension(R.dimen.margin_topapparatus), 
    		(int) getResources().getDimension(R.dimen.margin_rightapparatus), (int) getResources().getDimension(R.dimen.margin_bottomapparatus) ); 
    		
    		
         	// add balls
    		//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(balls_value) != 0){        		
  			// Reached only when the count parses to non-zero, negatives included; a null or
  			// non-numeric column makes new Integer throw NumberFormatException out of onCreate.
  			ImageView ballImg = new ImageView(this);
  			ballImg.setImageResource(R.drawable.ball);
  			// The icon and its count share one params instance, as do all other icons, so changing
  			// apparatuslayoutParams changes every item in the row.
  			apparatusView.addView(ballImg, apparatuslayoutParams);
  			
  			// The icon is added before its number, so each kind reads as icon then count from left
  			// to right.
  			apparatusView.addView(balls, apparatuslayoutParams);
         	}

          	//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(cones_value) != 0){        		
         		// Cones are shown second even though their count is in column 4, before balls in
         		// column 5; the row order is set by these blocks, not by column order.
         		ImageView conesImg = new ImageView(this);
         		conesImg.setImageResource(R.drawable.cone);
         		apparatusView.addView(conesImg, apparatuslayoutParams);
         		
         		apparatusView.addView(cones, apparatuslayoutParams);
         	}

			//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(markers_value) != 0){        		
  			// Markers come from column 7.
  			ImageView markersImg = new ImageView(this);
  			markersImg.setImageResource(R.drawable.marker);
  			apparatusView.addView(markersImg, apparatuslayoutParams);

  			apparatusView.addView(markers, apparatuslayoutParams);
         	}
    		
			//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(poles_value) != 0){        		
         		// Poles come from column 10, before players and tackles.
         		ImageView polesImg = new ImageView(this);
         		polesImg.setImageResource(R.drawable.pole);
         		apparatusView.addView(polesImg, apparatuslayoutParams);
         		
         		apparatusView.addView(poles, apparatuslayoutParams);
         		}

   			//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(players_value) != 0){        		
         		// Players come from column 6.
         		ImageView playersImg = new ImageView(this);
         		playersImg.setImageResource(R.drawable.player);
         		apparatusView.addView(playersImg, apparatuslayoutParams);
         		
         		apparatusView.addView(players, apparatuslayoutParams);
         		
         	}
    		
   			//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(tackles_value) != 0){        		
         		// Tackle bags come from column 8.
         		ImageView tacklesImg = new ImageView(this);
         		tacklesImg.setImageResource(R.drawable.tacklebag);
         		apparatusView.addView(tacklesImg, apparatuslayoutParams);
         		
         		apparatusView.addView(tackles, apparatuslayoutParams);
         		}
    
 			//IF this variable is not zero create the apparatus image and text, otherwise move on.
  			if(new Integer(hoops_value) != 0){        		
  			// Hoops come from column 9 and are always the last item in the row.
  			ImageView hoopsImg = new ImageView(this);
  			hoopsImg.setImageResource(R.drawable.hoop);
  			apparatusView.addView(hoopsImg, apparatuslayoutParams);
  			
  			apparatusView.addView(hoops, apparatuslayoutParams);
  			}
             
             /*-------------- information view --------------*/
	             
	             // layout holding the three info buttons
	             LinearLayout informationView = new LinearLayout(this);
	             // A horizontal row holding the three tab buttons side by side, in the order they
	             // are added below.
	             informationView.setOrientation(LinearLayout.HORIZONTAL);
	             informationView.setLayoutParams(new LayoutParams(
	            		 LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	                        
	          // Add scrollview to hold the text
	             ScrollView cardinfo = new ScrollView(this);
	             
	        		//layout params for margins
	         		LinearLayout.LayoutParams cardinfoParams = new LinearLayout.LayoutParams(
	                         LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.height_cardinfotext));

	        		//create margins 
	        		//(dimensions in dimens.xml)
	        		cardinfoParams.setMargins(
	        			(int) getResources().getDimension(R.dimen.margin_leftapparatus), (int) getResources().getDimension(R.dimen.margin_topapparatus), 
	        			(int) getResources().getDimension(R.dimen.margin_rightapparatus), (int) getResources().getDimension(R.dimen.margin_bottomapparatus) );
	        		
	             // Add text view for information display
	             final TextView cardinfotext = new TextView(this);             
	             // The first text shown is column 11, parsed as HTML and linkified as the buttons do.
	             cardinfotext.setText(Html.fromHtml(drills.getString(11)));
	             // Linkify is applied after setText because it links only the text currently set,
	             // so each tab listener links again after swapping text.
	             Linkify.addLinks(cardinfotext, Linkify.ALL);
	             cardinfotext.setTextColor(-16777216);
	             // A 10 px fading edge marks text that scrolls past the fixed-height area.
	             cardinfotext.setFadingEdgeLength(10);
	             // A ScrollView takes only one direct child, so the text view is its only content.
	             cardinfo.addView(cardinfotext);
	             
	             //create variables
	             final String howtodoittext = drills.getString(11);
	             // Column 13 feeds the Change it tab and column 12 feeds the Coaching tab.
	             final String changeittext = drills.getString(13);
	             final String coachittext = drills.getString(12);
	             
	             // create three buttons and then add to layout
		         final Button howtodoit = new Button(this);
		         // All three buttons are final so each listener can reset the other two buttons'
		         // backgrounds.
		         final Button coaching = new Button(this);
		         final Button changeit = new Button(this);
		         
		         // append name to added png of color of card (green, blue, yellow, red)	         
	             String howtodoit_imageNameOff = "drawable/roundedcornerleft" + CardColor;
	             // Names are built by suffixing the colour, so "blue" gives
	             // "drawable/roundedcornerleftonblue"; a missing name yields id 0, and
	             // setBackgroundResource(0) clears the background.
	             String howtodoit_imageNameOn = "drawable/roundedcornerlefton" + CardColor;
	             int howtodoit_res_imageNameOff = getResources().getIdentifier(howtodoit_imageNameOff, null, getPackageName());
	             int howtodoit_res_imageNameOn = getResources().getIdentifier(howtodoit_imageNameOn, null, getPackageName());

	             
	             // The middle tab uses the no-corner drawables so the three buttons form one strip
	             // with rounded outer ends.
	             String coaching_imageNameOff = "drawable/noroundedcorner" + CardColor;
	             String coaching_imageNameOn = "drawable/noroundedcorneron" + CardColor;
	             int coaching_res_imageNameOff = getResources().getIdentifier(coaching_imageNameOff, null, getPackageName());
	             int coaching_res_imageNameOn = getResources().getIdentifier(coaching_imageNameOn, null, getPackageName());


	             // The right tab's drawables mirror the left ones with a rounded right corner.
	             String changeit_imageNameOff = "drawable/roundedcornerright" + CardColor;
	             String changeit_imageNameOn = "drawable/roundedcornerrighton" + CardColor;
	             int changeit_res_imageNameOff = getResources().getIdentifier(changeit_imageNameOff, null, getPackageName());
	             int changeit_res_imageNameOn = getResources().getIdentifier(changeit_imageNameOn, null, getPackageName());

		         // HOWTODOIT Button
		         howtodoit.setText("How to do it");
		         howtodoit.setTextColor(Color.WHITE);
		         howtodoit.setTextSize(14);
		         howtodoit.setHeight( (int) getResources().getDimension(R.dimen.height_buttoncardinfo));
	             // How to do it starts highlighted because the text area starts with its column 11
	             // text; the other two start in their off state.
	             howtodoit.setBackgroundResource(howtodoit_res_imageNameOn);

		         // Each tab sets its own text, links it again, turns its own background on and the
		         // other two off, so only one tab is highlighted.
		         howtodoit.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		        	        cardinfotext.setText(Html.fromHtml(howtodoittext));
		        	        Linkify.addLinks(cardinfotext, Linkify.ALL);
	             			howtodoit.setBackgroundResource(howtodoit_res_imageNameOn);
	             			coaching.setBackgroundResource(coaching_res_imageNameOff);
	             			changeit.setBackgroundResource(changeit_res_imageNameOff);
		                }
		            });
		         
		         // COACHING  Button		         
		         coaching.setText("\t Coaching \t");
		         coaching.setTextColor(Color.WHITE);
		         coaching.setTextSize(14);
		         coaching.setHeight( (int) getResources().getDimension(R.dimen.height_buttoncardinfo));
	             // Off at first; it turns on only when tapped.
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
		         
	             // CHANGEIT Button	             
	             changeit.setText("\tChange it\t");
	             changeit.setTextColor(Color.WHITE);
	             changeit.setTextSize(14);
	             changeit.setHeight( (int) getResources().getDimension(R.dimen.height_buttoncardinfo));
	             // Off at first, like Coaching.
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
	             
	             // Adding order gives left, middle, right, which must match the left, no-corner
	             // and right drawables picked above.
	             informationView.addView(howtodoit);
		         informationView.addView(coaching);
		         informationView.addView(changeit);

			/////////// add all layers together /////////// 
            
             cardBackground.addView(AddToSessionView);
             // The card stacks vertically: add button row, title, category bar, image, tab row,
             // scroll text and then the equipment row.
             cardBackground.addView(cardTitle);
             cardBackground.addView(TitleBarView);
             
             // Adding with imagelayoutParams applies the fixed height and margins read from
             // dimens.
             cardBackground.addView(imageView, imagelayoutParams);
             // The tab row sits directly above the text it controls.
             cardBackground.addView(informationView);

             // scrollable information text
             cardBackground.addView(cardinfo, cardinfoParams);
             
             // apparatus images and counts
             cardBackground.addView(apparatusView);
             
             //set cardsBackground with margins to background layer
             mainBackground.addView(cardBackground, cardlayoutParams);
          
             // add the card to the flipper
             viewFlipper.addView(mainBackground); 
	           
	         // After the last row isAfterLast becomes true and the loop ends.
	         drills.moveToNext();
		        
        }
	        
        // Only the cursor is closed here; onCreate closes the connection after this returns.
        drills.close();

      
  	}
	
	
	
    /* Shift layout position to the one selected from the list */
	public void switchLayoutStateTo(int switchTo) {
        // Moves one card per pass until the counter matches, so going from 0 to 3 makes three
        // showNext calls, each with a right-to-left slide. A negative target steps backwards, and
        // ViewFlipper wraps showPrevious from the first card to the last.
        while (mCurrentLayoutState != switchTo) {
            if (mCurrentLayoutState > switchTo) {
                // The counter changes before the flip so it always names the card being shown.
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
	 * Each builder returns a new 500 ms accelerating TranslateAnimation whose X offsets are
	 * fractions of the parent width; this one starts a full width to the right and ends in place.
	 */
	protected Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }
    /**
     * Slides the outgoing card from its place to one full width left, pairing with
     * inFromRightAnimation for forward steps.
     */
    protected Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }
    /**
     * Starts one full width left and ends in place, for an incoming card on backward steps.
     */
    protected Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }
    /**
     * Moves the outgoing card one full width right, pairing with inFromLeftAnimation when stepping
     * back.
     */
    protected Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }
	
	
    /**
     * An inner class, so it reaches the outer flipper, slide animations and swipe thresholds
     * directly.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			// Too much vertical drift rejects the fling; for example a start at y=100 and an end
			// at y=400 differ by 300, which is over 250.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// right to left swipe
			if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				
				// Finger moved left: for example x from 400 to 200 is 200 px, over 120, at a speed
				// of 800 px/s, over 100, so the next card slides in; after the last card showNext
				// wraps to the first.
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				viewFlipper.showNext();

			}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// The mirror case: the finger moved right by more than 120 px fast enough, so the
				// previous card is shown, wrapping from the first card to the last.
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				viewFlipper.showPrevious();


			}  
		} catch (Exception e) {
			// ignored: a failed fling simply does not switch cards
		}
		// Returns false whether or not a card changed, so the fling is never reported as handled.
		return false;
	}

}
}
