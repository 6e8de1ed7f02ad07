/*
 * Shows every drill of one category as a swipeable card in a ViewFlipper. onCreate reads a
 * category key and a start position from the intent extras, builds one card per database row in
 * createCards, steps the flipper to the start card with switchLayoutStateTo, and then closes the
 * database connection. Each card has an add-to-session button that opens sessionadd with the drill
 * id, and three tab buttons that swap the text shown in one shared text view. It also shows an
 * icon and a count for each piece of apparatus whose count is not zero. Touches reach
 * MyGestureDetector through onTouchEvent, and a horizontal fling moves to the next or previous
 * card.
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

public class swipe extends Activity {

	/**
	 * Queried only inside createCards, through fetchCards, and closed at the end of onCreate once
	 * all cards exist.
	 */
	private databaseQueries dbconnect = new databaseQueries();

	// Swipe layout data
	private int mCurrentLayoutState;
	/**
	 * Fling limits in the pixel units of MotionEvent coordinates. The finger must travel more than
	 * 120 horizontally and drift at most 250 vertically. The horizontal velocity must exceed 100,
	 * which GestureDetector measures in pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;

	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * Loaded in onCreate and used only by the fling handler. switchLayoutStateTo builds its own
	 * translate animations instead.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	private ViewFlipper viewFlipper;

	/**
	 * Raw string extras that onCreate parses with Integer.parseInt. A non-numeric value throws
	 * NumberFormatException. If the intent carries no extras, getExtras returns null and the next
	 * call fails.
	 */
	String catsel;
	String selection;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flipper);

		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);


		Bundle extras = getIntent().getExtras();
		selection = extras.getString("listPositionKey");
		catsel = extras.getString("listCatKey");
		int category = Integer.parseInt(catsel);
		// Must run before switchLayoutStateTo, because the flipper needs its card children before
		// it can step through them.
		createCards(category);

		int position = Integer.parseInt(selection);

		// mCurrentLayoutState starts at the int default of 0, so a position of 3 makes three
		// showNext calls. Card indexes follow cursor row order, so the position picks the row with
		// the same index.
		switchLayoutStateTo(position);


		// Close the Database Connection
		dbconnect.closeDBConnection();

		// These slide animations are loaded after the initial positioning. The steps made by
		// switchLayoutStateTo therefore use the translate animations built in code, not these
		// resources.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	    slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

	    slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	    slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

	    // The detector drives the swipe navigation through MyGestureDetector.onFling.
	    gestureDetector = new GestureDetector(new MyGestureDetector());
	    gestureListener = new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            return gestureDetector.onTouchEvent(event);
	        }
	    };

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Feeds each touch the activity receives into the detector so that a fling can flip cards.
		// It returns whatever the detector reports as handled.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			return false;
		}
	}

	// The method that creates the different the cards, getting the data from the database
	private void createCards(int categoryKey){

		// Columns read per row are: 0 title; 1 shown in parentheses after the category; 2 image
		// file name; 3 drill id; 4 to 10 apparatus counts; 11 to 13 tab texts; 14 colour name; 15
		// category name. On an empty cursor, moveToFirst leaves isAfterLast true, so no cards are
		// added.
		Cursor drills = dbconnect.fetchCards(categoryKey);
		drills.moveToFirst();

		while (!drills.isAfterLast()) {

			// Each row becomes one view tree: mainBackground holds cardBackground, which holds the
			// card content. That tree is added as a single flipper child.
			LinearLayout mainBackground = new LinearLayout(this);
			ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			mainBackground.setLayoutParams(mainParams);
			mainBackground.setBackgroundResource(R.drawable.background);

			LinearLayout.LayoutParams cardlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			//Set up the margins from the values written in the xml resources values/dimens.xml
			cardlayoutParams.setMargins( (int)getResources().getDimension(R.dimen.card_leftmargin),  (int)getResources().getDimension(R.dimen.card_topmargin),  (int)getResources().getDimension(R.dimen.card_rightmargin),  (int)getResources().getDimension(R.dimen.card_bottommargin));

			LinearLayout cardBackground = new LinearLayout(this);

			// Making the background of the card
			ViewGroup.LayoutParams cardBackgroundParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			cardBackground.setLayoutParams(cardBackgroundParams);
			cardBackground.setOrientation(LinearLayout.VERTICAL);
			cardBackground.setBackgroundResource(R.drawable.roundedcorners);

			//The add to session button
			LinearLayout AddToSessionView = new LinearLayout(this);
			AddToSessionView.setOrientation(LinearLayout.VERTICAL);
			ViewGroup.LayoutParams AddToSessionViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			AddToSessionView.setLayoutParams(AddToSessionViewParams);
			AddToSessionView.setGravity(Gravity.RIGHT);
			AddToSessionView.setPadding(0,0,20,0);

			Button btnAdd = new Button(this);
			btnAdd.setBackgroundResource( R.drawable.addtosession );
			//The button size is set in pixels
			ViewGroup.LayoutParams button = new ViewGroup.LayoutParams( 178, 29 ); 
			btnAdd.setLayoutParams(button);

			// Column 3 must parse as an int. The same number serves as the button's view id and is
			// passed to sessionadd as the drillKey extra in string form.
			final int btnId = Integer.parseInt(drills.getString(3));
			btnAdd.setId(btnId);

			btnAdd.findViewById(btnId);
			btnAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), sessionadd.class);
					myIntent.putExtra("drillKey", Integer.toString(btnId));
					// Starts the session screen with request code 0. The extra carries btnId, so
					// the drill id is the one captured for this button's own card.
					startActivityForResult(myIntent, 0);

					return;
				}
			});		
			AddToSessionView.addView(btnAdd);

			// Getting the category color
			String CardColor = drills.getString(14).trim(); 
			// CardColor, read just above from column 14 and trimmed, later picks both the title
			// bar colours and the tab button drawable names.
			Resources intcolor = getResources(); 

			// Creating the layout that will show the title and the category
			// The layout where to put the title and the category
			LinearLayout TitleBarView = new LinearLayout(this);
			TitleBarView.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams TitleBarViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TitleBarView.setLayoutParams(TitleBarViewParams);
			// Set the weight sum of the titlebar layout
			TitleBarView.setWeightSum(2);

			LinearLayout TitleBarCategoryView = new LinearLayout(this);
			TitleBarCategoryView.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams TitleBarCategoryViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			TitleBarCategoryView.setLayoutParams(TitleBarCategoryViewParams);
			TitleBarCategoryView.setGravity(Gravity.LEFT);
			TitleBarView.addView(TitleBarCategoryView);

			// Create the layout parameters - We could use the same parameters for all the layouts, as their all going to be same size. 
			LinearLayout.LayoutParams TitleBarViewParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			TitleBarViewParams2.setMargins((int)getResources().getDimension(R.dimen.margin_leftapparatus), (int)getResources().getDimension(R.dimen.margin_topapparatus), (int)getResources().getDimension(R.dimen.margin_rightapparatus), (int)getResources().getDimension(R.dimen.margin_bottomapparatus));


			// Creating the Title textview
			TextView cardTitle = new TextView(this);
			// The leading tab indents the title inside its coloured background.
			cardTitle.setText("\t"+drills.getString(0));
			cardTitle.layout(0, 0, 0, 5);
			cardTitle.setTextSize(20);
			cardTitle.setTextColor(intcolor.getColor(R.color.category_white));

			//CATEGORY
			TextView cardCategoryTitle = new TextView(this);
			// Example: a category name "passing" with column 1 of "5" shows as "PASSING    (5)".
			// The width is fixed at 300 pixels.
			cardCategoryTitle.setText("\t"+drills.getString(15).toUpperCase()+"    ("+ drills.getString(1)+")");
			cardCategoryTitle.layout( 0, 0, 0, 5 );
			cardCategoryTitle.setGravity(Gravity.LEFT);
			cardCategoryTitle.setTextSize(15);
			cardCategoryTitle.setWidth(300);
			cardCategoryTitle.setTextColor(intcolor.getColor(R.color.category_white));
			TitleBarCategoryView.addView(cardCategoryTitle);

			// Only the exact lowercase names red, blue, green and yellow set the colours. Any
			// other value leaves the title and title bar without a background colour.
			if ("red".equals(CardColor)){
				cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_red));
				TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_red));
			}	
			if ("blue".equals(CardColor)){
				cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_blue));
				TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_blue));
			}	
			if ("green".equals(CardColor)){
				cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_green));
				TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_green));
			}	
			if ("yellow".equals(CardColor)){
				cardTitle.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
				TitleBarView.setBackgroundColor(intcolor.getColor(R.color.category_yellow));
			}	

			// Resolve the drill image name to a drawable resource
			String tmpString = drills.getString(2).replace(".png","");
			// Strips ".png" from the file name in column 2 and looks the result up as a drawable
			// by name. If no drawable has that name, getIdentifier returns 0, and getDrawable(0)
			// then throws Resources.NotFoundException.
			String uri = "drawable/"+tmpString;
			int imageResource = getResources().getIdentifier(uri,null,getPackageName());


			// Creating the Image
			ImageView imageView = new ImageView(this);
			Drawable image = getResources().getDrawable(imageResource);
			imageView.setImageDrawable(image);
			LinearLayout.LayoutParams imagelayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)getResources().getDimension(R.dimen.height_maincardimage));
			//Set up the margins from the values written in the xml resources values/dimens.xml
			imagelayoutParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftmaincardimage), (int)getResources().getDimension(R.dimen.margin_topmaincardimage), (int)getResources().getDimension(R.dimen.margin_rightmaincardimage), (int)getResources().getDimension(R.dimen.margin_bottommaincardimage));



			// Apparatus Texview
			TextView balls = new TextView(this); 
			TextView cones = new TextView(this); 
			TextView markers = new TextView(this); 
			TextView poles = new TextView(this); 
			TextView players = new TextView(this); 
			TextView tackles = new TextView(this);
			TextView hoops = new TextView(this);

			// Each count is shown as text and also kept as a string for the zero check further
			// down. The mapping is balls 5, cones 4, markers 7, poles 10, players 6, tackles 8 and
			// hoops 9.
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

			// The Apparatus used view
			LinearLayout apparatusView = new LinearLayout(this);
			apparatusView.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams apparatusViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Matching icon and count pairs are appended in a fixed order: balls, cones, markers,
			// poles, players, tackles, hoops. One shared LinearLayout.LayoutParams object gives
			// every icon and label the same margins.
			apparatusView.setLayoutParams(apparatusViewParams);


			// Create the layout parameters - We could use the same parameters for all the layouts, as their all going to be same size. 
			LinearLayout.LayoutParams apparatuslayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			//Set up the margins from the values written in the xml resources values/dimens.xml
			apparatuslayoutParams.setMargins((int)getResources().getDimension(R.dimen.margin_leftapparatus), (int)getResources().getDimension(R.dimen.margin_topapparatus), (int)getResources().getDimension(R.dimen.margin_rightapparatus), (int)getResources().getDimension(R.dimen.margin_bottomapparatus));

			// Only show the apparatus that the drill uses
			if(new Integer(balls_value) != 0){
				ImageView ballImg = new ImageView(this);
				ballImg.setImageResource(R.drawable.ball);
				// add the parameters to the imageview
				apparatusView.addView(ballImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(balls,apparatuslayoutParams);

			}

			// Each check works like the ball check above it: it parses the string and hides the
			// pair when the value is zero. Example: balls "2" and cones "0" show a ball icon
			// followed by "2", with no cone. A non-numeric or null count throws
			// NumberFormatException while the card is being built.
			if (new Integer(cones_value) != 0){
				ImageView conesImg = new ImageView(this);
				conesImg.setImageResource(R.drawable.cone);
				// add the parameters to the imageview
				apparatusView.addView(conesImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(cones,apparatuslayoutParams);
			}

			if (new Integer(markers_value) != 0){
				ImageView markersImg = new ImageView(this);
				markersImg.setImageResource(R.drawable.marker);
				// add the parameters to the imageview
				apparatusView.addView(markersImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(markers,apparatuslayoutParams);
			}

			if (new Integer(poles_value) != 0){
				ImageView polesImg = new ImageView(this);
				polesImg.setImageResource(R.drawable.pole);
				// add the parameters to the imageview
				apparatusView.addView(polesImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(poles,apparatuslayoutParams);
			}

			if (new Integer(players_value) != 0){
				ImageView playersImg = new ImageView(this);
				playersImg.setImageResource(R.drawable.player);
				// add the parameters to the imageview
				apparatusView.addView(playersImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(players,apparatuslayoutParams);
			}

			if (new Integer(tackles_value) != 0){
				ImageView tacklesImg = new ImageView(this);
				tacklesImg.setImageResource(R.drawable.tacklebag);
				// add the parameters to the imageview
				apparatusView.addView(tacklesImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(tackles,apparatuslayoutParams);
			}

			if (new Integer(hoops_value) != 0){
				ImageView hoopsImg = new ImageView(this);
				hoopsImg.setImageResource(R.drawable.hoop);
				// add the parameters to the imageview
				apparatusView.addView(hoopsImg, apparatuslayoutParams);
				// add the texview
				apparatusView.addView(hoops,apparatuslayoutParams);
			}


			//Text View
			LinearLayout informationView = new LinearLayout(this);
			informationView.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams informationViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			informationView.setLayoutParams(informationViewParams);


			// The scroll view gets a fixed height from height_cardinfotext, so long tab text
			// scrolls inside it rather than growing the card.
			ScrollView cardinfo = new ScrollView(this); 

			// Create the layout parameters - We could use the same parameters for all the layouts, as their all going to be same size. 
			LinearLayout.LayoutParams cardinfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.height_cardinfotext) );

			//Set up the margins from the values written in the xml resources values/dimens.xml
			cardinfoParams.setMargins( (int)getResources().getDimension(R.dimen.margin_leftapparatus), (int)getResources().getDimension(R.dimen.margin_topapparatus), (int)getResources().getDimension(R.dimen.margin_rightapparatus), (int)getResources().getDimension(R.dimen.margin_bottomapparatus));

			// Declared final because all three tab listeners capture it and write into it. One
			// text view therefore serves every tab of this card.
			final TextView cardinfotext = new TextView(this);
			// The first text is rendered as HTML with links, as the How to do it tab does.
			cardinfotext.setText(Html.fromHtml(drills.getString(11)));
			Linkify.addLinks(cardinfotext, Linkify.ALL);
			cardinfotext.setTextColor(Color.BLACK);
			cardinfotext.setFadingEdgeLength(10);
			cardinfo.addView(cardinfotext);


			// Column 11 also supplies the initial text above, which is why the how-to tab starts
			// in the on state. Coaching text comes from column 12 and change-it text from column
			// 13.
			final String howtodoittext = drills.getString(11);
			final String changeittext = drills.getString(13); 
			final String coachittext = drills.getString(12); 

			// Creating the info buttons
			final Button howtodoit = new Button(this);
			final Button coaching = new Button(this);
			final Button changeit = new Button(this);

			// Drawable names join a fixed prefix to the colour name. For "red" they are
			// roundedcornerleftred for off and roundedcornerleftonred for on. A name with no
			// matching drawable resolves to 0, and setBackgroundResource(0) then leaves the button
			// without a background.
			final String howtodoit_imageNameOff = "drawable/roundedcornerleft" + CardColor; 
			final String howtodoit_imageNameOn = "drawable/roundedcornerlefton" + CardColor; 
			final int  howtodoit_res_imageNameOff = getResources().getIdentifier(howtodoit_imageNameOff,null,getPackageName());
			final int howtodoit_res_imageNameOn = getResources().getIdentifier(howtodoit_imageNameOn,null,getPackageName());

			final String coaching_imageNameOff = "drawable/noroundedcorner" + CardColor; 
			final String coaching_imageNameOn = "drawable/noroundedcorneron" + CardColor; 
			final int coaching_res_imageNameOff = getResources().getIdentifier(coaching_imageNameOff,null,getPackageName());
			final int coaching_res_imageNameOn = getResources().getIdentifier(coaching_imageNameOn,null,getPackageName());

			final String changeit_imageNameOff = "drawable/roundedcornerright" + CardColor; 
			final String changeit_imageNameOn = "drawable/roundedcornerrighton" + CardColor; 
			final int changeit_res_imageNameOff = getResources().getIdentifier(changeit_imageNameOff,null,getPackageName());
			final int changeit_res_imageNameOn = getResources().getIdentifier(changeit_imageNameOn,null,getPackageName());

			howtodoit.setText("How to do it");
			howtodoit.setTextColor(Color.WHITE);
			howtodoit.setTextSize(14);
			//Set the height of the button
			howtodoit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
			// Starts on to match the how-to text already loaded; the other two buttons start off.
			howtodoit.setBackgroundResource( howtodoit_res_imageNameOn );
			howtodoit.setOnClickListener(new View.OnClickListener() {
				// Each tab click replaces the text, runs Linkify again because setText drops the
				// earlier link spans, and sets exactly one of the three buttons to its on image.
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
			// Set the height of the button
			coaching.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
			coaching.setBackgroundResource( coaching_res_imageNameOff );
			coaching.setOnClickListener(new View.OnClickListener() {
				// The same pattern as the how-to tab, with the coaching text and the coaching
				// button set on.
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
			// Set the height of the button
			changeit.setHeight((int)getResources().getDimension(R.dimen.height_buttoncardinfo));
			changeit.setBackgroundResource( changeit_res_imageNameOff );
			changeit.setOnClickListener(new View.OnClickListener() {
				// The same pattern again, with the change-it text and the change-it button set on.
				public void onClick(View v) {
					cardinfotext.setText(Html.fromHtml(changeittext));
					Linkify.addLinks(cardinfotext, Linkify.ALL);
					howtodoit.setBackgroundResource(howtodoit_res_imageNameOff);
					coaching.setBackgroundResource(coaching_res_imageNameOff);
					changeit.setBackgroundResource(changeit_res_imageNameOn);
				}
			});

			// Add the button to the cardinfo view
			informationView.addView(howtodoit);
			// The tabs sit side by side in the horizontal information row, in the order how-to,
			// coaching, change-it.
			informationView.addView(coaching);
			informationView.addView(changeit);

			// Add all the elements to the cardbackground
			cardBackground.addView(AddToSessionView);
			// Children stack top to bottom in this order: the add button row, the title, the
			// category bar, the image, the tab buttons, the scrolling text and the apparatus row.
			cardBackground.addView(cardTitle);
			cardBackground.addView(TitleBarView);
			cardBackground.addView(imageView, imagelayoutParams);
			cardBackground.addView(informationView);
			// add the text to the scrolvield then put it in the layout below the buttons
			cardBackground.addView(cardinfo, cardinfoParams);
			cardBackground.addView(apparatusView);

			mainBackground.addView(cardBackground, cardlayoutParams);

			// Appending in loop order is what makes a card's flipper index equal to its cursor row
			// index.
			viewFlipper.addView(mainBackground);

			// Advancing past the last row makes isAfterLast true, which ends the loop.
			drills.moveToNext();

		}

		// Close the cursor
		drills.close();

	}

	/**
	 * Walks one card at a time and updates the counter on each step, so both the animation and the
	 * direction are set per step. Example: going from 0 to 2 makes two showNext calls, each
	 * sliding in from the right. Flings move the flipper without changing mCurrentLayoutState, so
	 * the counter only tracks calls to this method. ViewFlipper wraps past either end, so
	 * out-of-range targets still stop once the counter matches.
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

	protected Animation inFromRightAnimation() {

	    // Moves horizontally from one full parent width to the right back to the resting position.
	    // The vertical parameters are zero, so there is no vertical motion. It lasts 500 ms and
	    // speeds up as it goes.
	    Animation inFromRight = new TranslateAnimation(
	            Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromRight.setDuration(500);
	    inFromRight.setInterpolator(new AccelerateInterpolator());
	    return inFromRight;
	}

	protected Animation outToLeftAnimation() {
	    // Moves from the resting position to one full parent width to the left, over 500 ms.
	    Animation outtoLeft = new TranslateAnimation(
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoLeft.setDuration(500);
	    outtoLeft.setInterpolator(new AccelerateInterpolator());
	    return outtoLeft;
	}

	protected Animation inFromLeftAnimation() {
	    // Enters from one parent width to the left, the mirror of inFromRightAnimation. It is used
	    // with outToRightAnimation when stepping back.
	    Animation inFromLeft = new TranslateAnimation(
	            Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    inFromLeft.setDuration(500);
	    inFromLeft.setInterpolator(new AccelerateInterpolator());
	    return inFromLeft;
	}

	protected Animation outToRightAnimation() {
	    // Leaves toward one parent width to the right. It is paired with inFromLeftAnimation for
	    // showPrevious.
	    Animation outtoRight = new TranslateAnimation(
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	    );
	    outtoRight.setDuration(500);
	    outtoRight.setInterpolator(new AccelerateInterpolator());
	    return outtoRight;
	}

	/**
	 * Turns a qualifying horizontal fling into a card change, using the slide animations loaded in
	 * onCreate.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	        try {
	            // Example: a fling from (400,300) to (200,320) at velocityX -900 drifts only 20
	            // vertically. Its horizontal travel is 200, which exceeds 120, and 900 exceeds
	            // 100, so the right-to-left branch calls showNext.
	            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
	                return false;
	            }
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
	        // Any exception thrown inside the check is discarded. The result is false whether or
	        // not a card changed, so onTouchEvent receives false for flings.
	        return false;
	    }
	}

}
