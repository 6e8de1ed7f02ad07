/*
 * Holds a session's name and key, plus an option flag (NA by default) that getImage maps to the
 * ok, empty or delete drawable for list rows.
 */
package elevate.sports;

public class session {
	
	private String sessionName;
	private String sessionKey;
	public int option;
	public static final int selected = 1;
	public static final int notselected = 0;
	public static final int NA = -1;
	
	public session()
	{
		option = NA;
	}
		
	public String getSessionName() {
		return sessionName;
	}
	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public void setImage(int option) {
		this.option = option;
	}
	public int getImage() {
		int val;
		
		// Only 1 and 0 have their own drawable, so the default NA and any other value show the
		// delete drawable.
		switch(option)
		{
			case selected: val = R.drawable.ok; break;
			case notselected: val = R.drawable.empty; break;
			default: val = R.drawable.delete;
		}

		return val;
	}

	public int getSessionBackgroundImage() {
		return R.drawable.trainingsessionslistrollover;
	}
	
	

}
