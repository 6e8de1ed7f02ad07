/*
 * Holds one drill row for the list screens: name, time, reps and key as strings, plus integer
 * codes that choose which drawables the row shows.
 */
package elevate.sports;

public class drill {
	private String drillName;
	private String drillTime;
	private String drillReps;
	private String drillKey;
	public int option = -1;
	/**
	 * Both codes start at NA; background codes 1 to 4 match the category constants below.
	 */
	public int backgroundOption = -1;
	
	public static final int NA = -1;

	/**
	 * Values meant for setImage.
	 */
	public static final int selected = 1;
	public static final int notselected = 0;
	
	public static final int attack = 1;
	public static final int defence = 2;
	public static final int skills = 3;
	public static final int passing = 4;
	
	public String getDrillName() {
		return drillName;
	}
	public void setDrillName(String drillname) {
		this.drillName = drillname;
	}
	public String getDrillTime() {
		return drillTime;
	}
	public void setDrillTime(String drilltime) {
		this.drillTime = drilltime;
	}	
	public String getDrillReps() {
		return drillReps;
	}
	public void setDrillReps(String drillreps) {
		this.drillReps = drillreps;
	}
	public String getDrillKey() {
		return drillKey;
	}
	public void setDrillKey(String drillkey) {
		this.drillKey = drillkey;
	}		
	public void setImage(int option) {
		this.option = option;
	}
	public int getImage() {
		if(option == selected)
			return R.drawable.delete;
		else 
			return R.drawable.delete;
	}
	
	public void setBackgroundImage(int backgroundOption) {
		this.backgroundOption = backgroundOption;
	}
	/**
	 * Maps the category code to its list-row tile, so backgroundOption 2 gives
	 * R.drawable.defenceinactive; NA or any code outside 1 to 4 falls through to
	 * R.drawable.delete.
	 */
	public int getBackgroundImage() {
		if(backgroundOption == attack)
			return R.drawable.attackinactive;
		else if(backgroundOption == defence)
			return R.drawable.defenceinactive;
		else if(backgroundOption == skills)
			return R.drawable.skillsinactive_new;
		else if(backgroundOption == passing)
			return R.drawable.passinginactive_new;
		else
			return R.drawable.delete;
	}

	/**
	 * Same mapping as getBackgroundImage, but to the session-details drawables; for example code 3
	 * gives R.drawable.sessiondetailsskills3.
	 */
	public int getBackgroundImage2() {
		if(backgroundOption == attack)
			return R.drawable.sessiondetailsattack3;
		else if(backgroundOption == defence)
			return R.drawable.sessiondetailsdefence3;
		else if(backgroundOption == skills)
			return R.drawable.sessiondetailsskills3;
		else if(backgroundOption == passing)
			return R.drawable.sessiondetailspassing3;
		else
			return R.drawable.delete;		
	}

}
