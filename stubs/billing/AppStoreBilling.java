/*
 * Stand-in for the app store's billing service, which can't be had here. It is no store: every
 * purchase answers unpaid, unless a test's own call has set it paid.
 */
package billing;

public final class AppStoreBilling {
	private static boolean paid;

	private AppStoreBilling() {
	}

	/** Only a test calls this. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	/** Asks the store to buy the item; true when it is paid. */
	public static boolean purchase(String itemId) {
		return paid;
	}
}
